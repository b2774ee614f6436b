// Stand-in for launchwrapper's LaunchClassLoader as a dedicated server runs it: loads the game and the mods from the
// class path without Minecraft's client classes and LWJGL (a server has none), passing each class through FML's
// SideTransformer (the loader and the transformer come from the class path's own loader, as launchwrapper's
// exceptions do).
package net.minecraft.launchwrapper;

import cpw.mods.fml.common.asm.transformers.SideTransformer;
import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

public class LaunchClassLoader extends URLClassLoader {
    private final SideTransformer transformer;

    public LaunchClassLoader(URL[] sources, Side side) {
        super(sources, ClassLoader.getSystemClassLoader().getParent());
        this.transformer = new SideTransformer(side);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("net.minecraft.client.") || name.startsWith("org.lwjgl.")) {
            throw new ClassNotFoundException(name);
        }
        if (name.startsWith("net.minecraft.launchwrapper.") || name.startsWith("cpw.mods.fml.common.asm.") || name.startsWith("org.objectweb.asm.")) {
            return LaunchClassLoader.class.getClassLoader().loadClass(name);
        }
        return super.loadClass(name, resolve);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        URL resource = findResource(name.replace('.', '/') + ".class");
        if (resource == null) {
            throw new ClassNotFoundException(name);
        }
        try (InputStream in = resource.openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            byte[] transformed = transformer.transform(name, name, bytes.toByteArray());
            return defineClass(name, transformed, 0, transformed.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}

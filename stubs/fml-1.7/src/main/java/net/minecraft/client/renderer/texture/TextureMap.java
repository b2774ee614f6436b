// Stand-in for Minecraft 1.7.10's TextureMap: collects the item sprites registered at resource load (no atlas is stitched).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextureMap implements IIconRegister {
    private final Map<String, IIcon> registered = new LinkedHashMap<String, IIcon>();

    public IIcon func_94245_a(final String name) {
        IIcon icon = registered.get(name);
        if (icon == null) {
            icon = new IIcon() {
                public String func_94215_i() {
                    return name;
                }
            };
            registered.put(name, icon);
        }
        return icon;
    }

    public Map<String, IIcon> getRegistered() {
        return registered;
    }
}

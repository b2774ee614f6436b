// Stand-in for FML 1.12's ModContainer: one loaded mod, its metadata and its instance.
package net.minecraftforge.fml.common;

/**
 * A class here; in FML ModContainer is an interface, implemented by FMLModContainer.
 */
public class ModContainer {
    private final Class<?> modClass;
    private final Mod mod;
    private Object instance;

    public ModContainer(Class<?> modClass, Mod mod) {
        this.modClass = modClass;
        this.mod = mod;
    }

    public String getModId() {
        return mod.modid();
    }

    public String getName() {
        return mod.name().isEmpty() ? mod.modid() : mod.name();
    }

    public String getVersion() {
        return mod.version();
    }

    public Mod getAnnotation() {
        return mod;
    }

    public Class<?> getModClass() {
        return modClass;
    }

    public Object getMod() {
        return instance;
    }

    void setMod(Object instance) {
        this.instance = instance;
    }

    @Override
    public String toString() {
        return getModId() + " " + getVersion();
    }
}

// Stand-in for Forge 1.12's IForgeRegistryEntry: an object that a registry holds under its registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName = null;

        /** A name without a domain takes the modid of the mod that is being loaded. */
        public final T setRegistryName(String name) {
            if (getRegistryName() != null)
                throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + getRegistryName());
            // Unlike Forge, a domain given in the name is kept without the warning Forge logs when
            // it differs from the active mod's id.
            int index = name.lastIndexOf(':');
            String prefix;
            if (index == -1) {
                ModContainer mc = Loader.instance().activeModContainer();
                prefix = mc == null ? "minecraft" : mc.getModId();
            } else {
                prefix = name.substring(0, index);
                name = name.substring(index + 1);
            }
            this.registryName = new ResourceLocation(prefix, name);
            return (T) this;
        }

        @Override
        public final T setRegistryName(ResourceLocation name) {
            return setRegistryName(name.toString());
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}

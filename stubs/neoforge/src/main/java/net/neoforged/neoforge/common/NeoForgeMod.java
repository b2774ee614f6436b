// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForgeMod (the attributes NeoForge adds).
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class NeoForgeMod {
    /**
     * Registered when this class loads; NeoForge registers it through a deferred register.
     */
    public static final Holder<Attribute> SWIM_SPEED = Registry.registerForHolder(BuiltInRegistries.getOrCreate(Registries.ATTRIBUTE),
            ResourceKey.create(Registries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("neoforge", "swim_speed")),
            new RangedAttribute("neoforge.swim_speed", 1.0, 0.0, 1024.0));
}

// Stand-in for Minecraft's net.minecraft.server.Bootstrap: installs the game's translated brigadier errors and registers the vanilla content.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.BrigadierExceptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.common.NeoForgeMod;

public final class Bootstrap {
    private static volatile boolean isBootstrapped;

    private Bootstrap() {
    }

    public static void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        CommandSyntaxException.BUILT_IN_EXCEPTIONS = new BrigadierExceptions();
        // the game's (and NeoForge's) own attributes are in their registry before any mod loads
        Attributes.bootstrap(BuiltInRegistries.getOrCreate(Registries.ATTRIBUTE));
        NeoForgeMod.SWIM_SPEED.value();
        Stats.bootstrap();
        // the vanilla menu types and the items the stand-in knows are registered before any mod loads
        net.minecraft.world.inventory.MenuType.GENERIC_9x6.toString();
        net.minecraft.world.item.Items.PAPER.toString();
        // The vanilla content is registered before any mod's, so it is in place when registries freeze.
        for (Class<?> vanilla : new Class<?>[]{net.minecraft.world.level.block.Blocks.class, net.minecraft.world.entity.EntityType.class, net.minecraft.world.effect.MobEffects.class, net.minecraft.world.item.alchemy.Potions.class}) {
            try {
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

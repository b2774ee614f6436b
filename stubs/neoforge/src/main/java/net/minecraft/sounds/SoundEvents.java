// Stand-in for Minecraft's SoundEvents: the vanilla sounds the code plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.player.levelup"));
}

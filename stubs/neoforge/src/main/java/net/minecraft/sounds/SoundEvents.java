// Stand-in for Minecraft's SoundEvents: the vanilla sounds the code plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent TURTLE_EGG_BREAK = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.turtle_egg.break"));
    public static final SoundEvent PLAYER_LEVELUP = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.player.levelup"));
    /**
     * Direct holders lack a registry key, so CODEC writes them in full, unlike the game's.
     */
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("ui.button.click")));
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.note_block.bell")));
    public static final Holder<SoundEvent> AMBIENT_CAVE = Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("ambient.cave")));
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.note_block.pling")));
}

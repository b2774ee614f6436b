/*
 * Plays a single positioned sound on the client, at a battle subject's position plus an offset.
 * CODEC decodes the data, and soundSource reads the sound category from a string. play fires the
 * sound once through the client level and returns NONE, so no playback is left to tick or clean
 * up. durationTicks only decides how long the action counts as unfinished.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.sound;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;

import java.util.Locale;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record BattleSoundAnimationAction(Holder<SoundEvent> sound, SoundSource source, BattleAnimationSubject subject, Vec3 offset,
                                         float volume, float pitch, int durationTicks)
        implements ClientBackedBattleAnimationAction {
    /**
     * Encodes a source as its getName string; decoding goes through soundSource, which accepts
     * that name or the enum constant name.
     */
    private static final Codec<SoundSource> SOUND_SOURCE_CODEC = Codec.STRING.comapFlatMap(
            BattleSoundAnimationAction::soundSource,
            SoundSource::getName
    );

    public static final MapCodec<BattleSoundAnimationAction> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            SoundEvent.CODEC.fieldOf("sound").forGetter(BattleSoundAnimationAction::sound),
                            SOUND_SOURCE_CODEC.fieldOf("source").forGetter(BattleSoundAnimationAction::source),
                            BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(BattleSoundAnimationAction::subject),
                            Vec3.CODEC.fieldOf("offset").forGetter(BattleSoundAnimationAction::offset),
                            Codec.FLOAT.fieldOf("volume").forGetter(BattleSoundAnimationAction::volume),
                            Codec.FLOAT.fieldOf("pitch").forGetter(BattleSoundAnimationAction::pitch),
                            Codec.INT.fieldOf("duration_ticks").forGetter(BattleSoundAnimationAction::durationTicks)
                    )
                    .apply(instance, BattleSoundAnimationAction::new)
    );

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.SOUND;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        ClientLevel level = context.minecraft().level;
        // Without a loaded client level there is nowhere to play the sound, so nothing happens.
        if (level == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // Example: a subject at (10, 64, 5) with offset (0, 1, 0) plays at (10, 65, 5); if the
        // subject has no position, the offset alone, (0, 1, 0), is used as the world position.
        Vec3 position = context.position(this.subject)
                .map(pos -> pos.add(this.offset))
                .orElse(this.offset);
        // The final false turns off playLocalSound's distance delay, so the sound starts at once
        // however far away the listener is.
        level.playLocalSound(position.x, position.y, position.z, this.sound.value(), this.source, this.volume, this.pitch, false);
        // The sound is fire-and-forget, so this action provides no hook that stops it when it
        // finishes.
        return ClientBattleAnimationPlayback.NONE;
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // Only the animation's tick count is compared; the sound's actual length is not checked,
        // so durationTicks just holds the action open.
        return animation.ticks() >= this.durationTicks;
    }

    /**
     * Checks each source in declaration order and returns the first match, either an exact getName
     * match or an enum constant name match after upper-casing the input, so any capitalisation of
     * the constant name works.
     */
    private static DataResult<SoundSource> soundSource(String name) {
        for (SoundSource source : SoundSource.values()) {
            if (source.getName().equals(name) || source.name().equals(name.toUpperCase(Locale.ROOT))) {
                return DataResult.success(source);
            }
        }
        // An unknown name gives an error result rather than a default source, so decoding of the
        // whole action fails.
        return DataResult.error(() -> "Unknown sound source: " + name);
    }
}

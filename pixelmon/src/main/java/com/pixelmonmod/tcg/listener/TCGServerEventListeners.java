package com.pixelmonmod.tcg.listener;

import java.awt.Color;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import org.joml.Vector3f;

/**
 * Server-side effects of the TCG.
 */
public class TCGServerEventListeners {

    /**
     * Shows essence going into a jar: one dust particle of the jar's colour per essence added (at
     * most 20), and a chime when this addition is the one that fills the jar.
     */
    public static void playEssenceJarEffect(int stored, int added, int uncapped, int target, ServerLevel level, BlockPos pos, Color color) {
        if (added > 0) {
            DustParticleOptions dust = new DustParticleOptions(new Vector3f(color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F), 1.0F);
            level.sendParticles(dust, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, Math.min(added, 20), 0.2D, 0.3D, 0.2D, 0.0D);
        }
        if (stored >= target && uncapped - added < target) {
            level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }
}

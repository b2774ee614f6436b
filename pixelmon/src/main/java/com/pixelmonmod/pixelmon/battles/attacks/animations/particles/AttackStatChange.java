/*
 * Draws the stat-change particles on the client and carries the data that triggers them.
 * StatChangeData is the sent form: the server writes the stat and the amount. The client reads
 * them into an empty instance made through EffectType.STAT_CHANGE. createSystem then passes the
 * amount to execute at the end position. execute lays a ring of StatParticle motes around that
 * point, and the sign of the amount sets their direction and colour.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations.particles;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;
import com.pixelmonmod.pixelmon.client.particle.ParticleSystem;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.level.Level;

/**
 * The stat change effect: particles rise around the Pokémon when a stat goes up and fall when it
 * goes down, more of them the more stages changed.
 */
public class AttackStatChange extends ParticleSystem {
    /**
     * extraData[0] is the number of stages, negative for a drop.
     */
    @Override
    public void execute(Minecraft mc, Level level, double x, double y, double z, float scaleMod, boolean entity, double... extraData) {
        // Particles can only be added to a client level; on any other Level nothing is drawn.
        if (!(level instanceof ClientLevel clientLevel)) {
            return;
        }
        // Without extra data it acts as a one-stage raise; the cast truncates, so 2.9 counts as 2.
        int stages = extraData.length > 0 ? (int) extraData[0] : 1;
        double speed = stages >= 0 ? 0.1 : -0.1;
        // Ten motes per stage, never fewer than ten: +2 gives 20, -3 gives 30, and 0 still gives
        // 10 rising ones.
        int count = 10 * Math.max(1, Math.abs(stages));
        for (int i = 0; i < count; i++) {
            // Motes are spread evenly round a circle of radius 0.6 × scaleMod; with 20 motes they
            // sit 18 degrees apart.
            double angle = 2 * Math.PI * i / count;
            double px = x + Math.cos(angle) * 0.6 * scaleMod;
            double pz = z + Math.sin(angle) * 0.6 * scaleMod;
            // Drops start 1.5 × scaleMod higher so they fall past the body; i % 5 stacks the motes
            // in five layers 0.1 apart, from 0 to 0.4.
            double py = y + (stages >= 0 ? 0 : 1.5 * scaleMod) + (i % 5) * 0.1;
            mc.particleEngine.add(new StatParticle(clientLevel, px, py, pz, speed, stages >= 0));
        }
    }

    /**
     * A rising blue mote for a raise, a falling red one for a drop; it lives 20 ticks.
     */
    private static class StatParticle extends Particle {
        StatParticle(ClientLevel level, double x, double y, double z, double speed, boolean raise) {
            super(level, x, y, z);
            this.yd = speed;
            this.lifetime = 20;
            // Zero gravity stops the mote being pulled down, and no physics lets it pass through
            // blocks; only yd moves it.
            this.gravity = 0.0F;
            this.hasPhysics = false;
            this.rCol = raise ? 0.3F : 1.0F;
            this.gCol = 0.3F;
            this.bCol = raise ? 1.0F : 0.3F;
        }

        @Override
        public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        }

        @Override
        public ParticleRenderType getRenderType() {
            return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
        }
    }

    /**
     * Wire layout is the stat as an enum ordinal, then the amount as an int; readFromByteBuffer
     * must read them in the same order.
     */
    public static class StatChangeData extends AttackAnimationData {
        private BattleStatsType stat;
        private int amount;

        /**
         * The empty instance that the EffectType supplier and Gson create before the fields are
         * read in.
         */
        public StatChangeData() {
        }

        public StatChangeData(BattleStatsType stat, int amount) {
            this.stat = stat;
            this.amount = amount;
        }

        public BattleStatsType getStat() {
            return stat;
        }

        public int getAmount() {
            return amount;
        }

        @Override
        public EffectType getEffectEnum() {
            return EffectType.STAT_CHANGE;
        }

        @Override
        public void writeToByteBuffer(RegistryFriendlyByteBuf buf) {
            buf.writeEnum(stat);
            buf.writeInt(amount);
        }

        @Override
        public AttackAnimationData readFromByteBuffer(RegistryFriendlyByteBuf buf) {
            stat = buf.readEnum(BattleStatsType.class);
            amount = buf.readInt();
            return this;
        }

        /**
         * The change shows on the Pokémon it happens to, at the end position.
         */
        @Override
        public void createSystem(Minecraft mc, ClientLevel level, int startID, float[] startPos, int endID, float[] endPos) {
            // endID != -1 tells execute whether the position follows an entity; the scale is fixed
            // at 1, and only the amount reaches the particles, so every stat looks alike.
            new AttackStatChange().execute(mc, level, endPos[0], endPos[1], endPos[2], 1.0F, endID != -1, amount);
        }
    }
}

/*
 * Makes a kelp plant whose collision fills its whole block and which hurts any entity inside it;
 * players are also slowed and blinded, and their party is put to sleep. The head and body
 * overrides pair this block with the ultra deep kelp plant blocks instead of vanilla kelp, so
 * growth and the head/body swap stay within that pair.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class UltraDeepKelpBlock extends KelpBlock {
    public UltraDeepKelpBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Returns a full cube instead of the inherited plant shape, so the block fills its whole
     * space.
     */
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected GrowingPlantHeadBlock getHeadBlock() {
        // The cast holds only while ULTRA_DEEP_KELP is registered as a growing plant head, as this
        // class is through KelpBlock.
        return (GrowingPlantHeadBlock) BlockRegistration.ULTRA_DEEP_KELP.get();
    }

    protected Block getBodyBlock() { return BlockRegistration.ULTRA_DEEP_KELP_PLANT.get(); }

    /**
     * Runs for every entity inside, not only players. Each call deals 2.0 cactus-type damage.
     * Server players also get slowness and blindness for 100 ticks (5 seconds) at amplifier 3,
     * which is level IV.
     */
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        entity.hurt(entity.damageSources().cactus(), 2.0F);
        if (entity instanceof ServerPlayer) {
            ((Player)entity).addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 3, false, true, true));
            ((Player)entity).addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 3, false, true, true));
            // The null check skips empty slots. Party members that cannot battle keep their
            // current status.
            for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer)entity).getAll()) {
                if (pokemon != null && pokemon.canBattle()) {
                    pokemon.setStatus(new Sleep());
                }
            }
        }
    }


}

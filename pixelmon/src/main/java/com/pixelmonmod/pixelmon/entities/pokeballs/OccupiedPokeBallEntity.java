package com.pixelmonmod.pixelmon.entities.pokeballs;

import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A ball that holds a Pokemon (one sent out of a party). It is thrown full and opens where it lands.
 */
public class OccupiedPokeBallEntity extends PokeBallEntity {

    public OccupiedPokeBallEntity(EntityType<? extends OccupiedPokeBallEntity> type, Level level) {
        super(type, level);
        this.mode = PokeBallMode.FULL;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.animation == AnimationType.BOUNCEOPEN) {
            return;
        }
        this.moveOneTick();
        if (!this.level().getBlockState(this.blockPosition()).isAir()) {
            this.motion = Vec3.ZERO;
            this.animation = AnimationType.BOUNCEOPEN;
        }
    }
}

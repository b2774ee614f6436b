package com.pixelmonmod.pixelmon.entities.pixelmon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * How a Pokémon entity moves: on the ground, or flying (held in the air for a battle).
 */
public abstract class AbstractMovesEntity extends AbstractClientEntity {

    protected boolean flyingForBattle;

    protected AbstractMovesEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Keeps a flying Pokémon in the air while it battles; ground Pokémon are unaffected.
     */
    public void setPixelmonToFlyForBattle() {
        if (this.getForm() != null && this.getForm().getMovement() != null && this.getForm().getMovement().canFly()) {
            this.flyingForBattle = true;
            this.setNoGravity(true);
        }
    }

    public boolean isFlyingForBattle() {
        return this.flyingForBattle;
    }

    public void stopFlyingForBattle() {
        this.flyingForBattle = false;
        this.setNoGravity(false);
    }

    /**
     * The height of the middle of the body.
     */
    public double getYCentre() {
        return this.getY() + this.getBbHeight() / 2.0;
    }
}

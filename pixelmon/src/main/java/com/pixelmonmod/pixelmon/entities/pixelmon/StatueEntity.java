package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * A statue of a Pokémon: shows the Pokémon's model, but does not move, take damage or despawn.
 */
public class StatueEntity extends AbstractClientEntity {

    /** The text shown under the statue. */
    protected Component label = Component.empty();
    /** Whether the statue's model may be posed to walk (it never moves itself). */
    protected boolean canMove = true;

    public StatueEntity(Level level) {
        this(EntityRegistration.STATUE.get(), level);
    }

    public StatueEntity(EntityType<? extends StatueEntity> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
        this.setInvulnerable(true);
        this.setPersistenceRequired();
    }

    public StatueEntity(EntityType<? extends StatueEntity> type, Level level, Pokemon pokemon) {
        this(type, level);
        this.setPokemon(pokemon);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 1.0).add(Attributes.MOVEMENT_SPEED, 0.0);
    }

    public void setLabel(Component label) {
        this.label = label;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public boolean isPushable() {
        return false;
    }
}

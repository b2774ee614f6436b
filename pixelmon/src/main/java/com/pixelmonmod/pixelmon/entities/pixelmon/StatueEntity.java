package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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
    protected EnumStatueTextureType textureType = EnumStatueTextureType.Original;
    protected EnumBoundingBoxMode boundingMode = EnumBoundingBoxMode.Normal;
    /** Whether the model is posed flying rather than standing. */
    protected boolean flying;
    /** The frame the animation stands still at while the statue is not animated. */
    protected int animationFrame;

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

    public void setLabel(String label) {
        this.setLabel(Component.literal(label));
    }

    public void setTextureType(EnumStatueTextureType textureType) {
        this.textureType = textureType;
    }

    public void setBoundingMode(EnumBoundingBoxMode boundingMode) {
        this.boundingMode = boundingMode;
    }

    public void setIsFlying(boolean flying) {
        this.flying = flying;
    }

    public void setAnimationFrame(int animationFrame) {
        this.animationFrame = animationFrame;
    }

    public void setForm(Stats form) {
        this.getPokemon().setForm(form);
    }

    public void setPalette(String palette) {
        this.getPokemon().setPalette(palette);
    }

    public void setGender(Gender gender) {
        this.getPokemon().setGender(gender);
    }

    /**
     * Gives the shown Pokémon the size class of the growth registry named (e.g. pixelmon:small);
     * a name that is none changes nothing.
     */
    public void setGrowth(String growth) {
        ResourceLocation id = ResourceLocation.tryParse(growth);
        if (id != null) {
            RegistryHelper.registryAccess().registryOrThrow(PixelmonRegistry.GROWTH_REGISTRY).getHolder(id).ifPresent(holder -> this.getPokemon().setGrowth(holder));
        }
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public boolean isPushable() {
        return false;
    }
}

/*
 * Stores the Pokémon a display shows along with the form and palette it had when placed, so the
 * shown Pokémon can be changed while its starting look is still known. setStoredPoke records all
 * three and marks the block entity changed; the show setters and setLocked only assign their
 * field. The lock lives in memory as a player UUID and is left out of the save, so it is gone
 * after a reload. Form and palette are saved by name and resolved again on load through the
 * reloaded Pokémon.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Poké display's block entity: the Pokémon it shows, with the form and palette it had when it
 * was put there, how it is shown (label, texture, animation, standing or flying), and the player
 * editing it (the lock), if any. The Pokémon, its original form and palette, and how it is shown
 * are saved; the lock is not.
 */
public class PokeDisplayTileEntity extends BlockEntity {
    private Pokemon storedPoke;
    /**
     * Holds what getForm returned when setStoredPoke ran; null whenever no Pokémon is stored.
     */
    private Stats originalForm;
    private PaletteProperties originalPalette;
    /**
     * UUID of the player holding the lock; null when nobody does.
     */
    private UUID lockedBy;
    /**
     * These defaults are also what loadAdditional falls back to when a key is missing.
     */
    private String label = "";
    private EnumStatueTextureType textureMode = EnumStatueTextureType.Original;
    private AnimationType animation = AnimationType.IDLE;
    private boolean animate;
    private boolean flying;
    private int animationFrame;

    public PokeDisplayTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKE_DISPLAY.get(), pos, state);
    }

    public Optional<Pokemon> getStoredPoke() {
        return Optional.ofNullable(this.storedPoke);
    }

    public void setStoredPoke(@Nullable Pokemon pokemon) {
        this.storedPoke = pokemon;
        // A null Pokémon clears both originals, so they never outlive the Pokémon they describe.
        this.originalForm = pokemon == null ? null : pokemon.getForm();
        this.originalPalette = pokemon == null ? null : pokemon.getPalette();
        this.setChanged();
    }

    @Nullable
    public Stats getOriginalForm() {
        return this.originalForm;
    }

    @Nullable
    public PaletteProperties getOriginalPalette() {
        return this.originalPalette;
    }

    /**
     * The Pokémon the display shows (null when empty), as the editor changes it.
     */
    @Nullable
    public Pokemon getStoredEntity() {
        // Same field as getStoredPoke, returned bare instead of wrapped in an Optional.
        return this.storedPoke;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextureMode(EnumStatueTextureType textureMode) {
        this.textureMode = textureMode;
    }

    public void setAnimation(AnimationType animation) {
        this.animation = animation;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public void setAnimationFrame(int animationFrame) {
        this.animationFrame = animationFrame;
    }

    public boolean isLocked() {
        return this.lockedBy != null;
    }

    public boolean isLockedBy(Player player) {
        // Calls equals on the player's UUID, so with no lock (null) the answer is false rather
        // than an exception.
        return player.getUUID().equals(this.lockedBy);
    }

    public void setLocked(@Nullable Player player) {
        this.lockedBy = player == null ? null : player.getUUID();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (this.storedPoke != null) {
            // The originals are written only alongside a Pokémon, since loading resolves them
            // through it.
            tag.put("storedPoke", this.storedPoke.writeToNBT(new CompoundTag(), registries));
            if (this.originalForm != null) {
                tag.putString("originalForm", this.originalForm.getName());
            }
            if (this.originalPalette != null) {
                tag.putString("originalPalette", this.originalPalette.getName());
            }
        }
        tag.putString("label", this.label);
        tag.putString("textureMode", this.textureMode.name());
        tag.putString("animation", this.animation.name());
        tag.putBoolean("animate", this.animate);
        tag.putBoolean("flying", this.flying);
        tag.putInt("animationFrame", this.animationFrame);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.storedPoke = tag.contains("storedPoke") ? PokemonFactory.create(tag.getCompound("storedPoke"), registries) : null;
        // Needs storedPoke loaded first: the saved form name is looked up in that Pokémon's
        // species, and with no Pokémon the form stays null.
        this.originalForm = this.storedPoke != null && tag.contains("originalForm") ? this.storedPoke.getSpecies().getForm(tag.getString("originalForm")) : null;
        // The palette is found by name in the loaded Pokémon's gender properties; if those are
        // null, or the key is absent, it stays null.
        this.originalPalette = this.storedPoke != null && tag.contains("originalPalette") && this.storedPoke.getGenderProperties() != null
                ? this.storedPoke.getGenderProperties().getPalette(tag.getString("originalPalette")) : null;
        this.label = tag.contains("label") ? tag.getString("label") : "";
        // valueOf throws on a name that matches no constant, so a saved name that no longer exists
        // stops the load.
        this.textureMode = tag.contains("textureMode") ? EnumStatueTextureType.valueOf(tag.getString("textureMode")) : EnumStatueTextureType.Original;
        this.animation = tag.contains("animation") ? AnimationType.valueOf(tag.getString("animation")) : AnimationType.IDLE;
        // getBoolean and getInt give false and 0 for a missing key.
        this.animate = tag.getBoolean("animate");
        this.flying = tag.getBoolean("flying");
        this.animationFrame = tag.getInt("animationFrame");
    }
}

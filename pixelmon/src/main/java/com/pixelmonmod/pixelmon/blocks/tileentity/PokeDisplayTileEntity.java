package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a Poké display: the Pokémon it shows, taken out of its owner's party, with the
 * form and palette it had when put in, and the player editing the display (one at a time).
 */
public class PokeDisplayTileEntity extends BlockEntity {
    @Nullable
    private Pokemon storedPoke;
    @Nullable
    private Stats originalForm;
    @Nullable
    private PaletteProperties originalPalette;
    @Nullable
    private UUID lockedBy;

    public PokeDisplayTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKE_DISPLAY.get(), pos, state);
    }

    public boolean isLocked() {
        return this.lockedBy != null;
    }

    /**
     * The player now editing the display, or null when it is free again.
     */
    public void setLocked(@Nullable Player player) {
        this.lockedBy = player == null ? null : player.getUUID();
    }

    public Optional<Pokemon> getStoredPoke() {
        return Optional.ofNullable(this.storedPoke);
    }

    /**
     * Shows the Pokémon (or none), remembering the form and palette it comes with.
     */
    public void setStoredPoke(@Nullable Pokemon pokemon) {
        this.storedPoke = pokemon;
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
}

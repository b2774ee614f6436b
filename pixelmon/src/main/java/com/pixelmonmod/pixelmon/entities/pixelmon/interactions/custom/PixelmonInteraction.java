package com.pixelmonmod.pixelmon.entities.pixelmon.interactions.custom;

import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBaseEntity;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An interaction a species offers (shearing, collecting honey), allowed a number of times before
 * the Pokémon has to grow back. A subclass checks its own item and, when it has acted, ends with
 * this class's {@link #processInteract}.
 */
public abstract class PixelmonInteraction {

    private static final PixelmonInteraction SHEAR = new ShearInteraction();
    private static final PixelmonInteraction HONEY = new HoneyInteraction();

    protected final int maxInteractions;

    protected PixelmonInteraction(int maxInteractions) {
        this.maxInteractions = maxInteractions;
    }

    /**
     * The interaction has been carried out: it is handled.
     */
    public boolean processInteract(AbstractBaseEntity pixelmon, Player player, InteractionHand hand, ItemStack stack) {
        return true;
    }

    /**
     * The interaction the Pokémon's species offers, asked before the others: shearing where the species has a
     * shorn form, honey from the Combee line; null when it offers none.
     */
    @Nullable
    public static PixelmonInteraction getInteraction(AbstractBaseEntity pixelmon) {
        if (pixelmon.getPokemon().getSpecies().hasForm(PixelmonForms.SHORN)) {
            return SHEAR;
        }
        return pixelmon.getPokemon().isPokemonOptional(PixelmonSpecies.COMBEE, PixelmonSpecies.VESPIQUEN) ? HONEY : null;
    }
}

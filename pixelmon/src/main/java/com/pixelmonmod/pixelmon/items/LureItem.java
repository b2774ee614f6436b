package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * A lure that draws Pokemon of its type (or shiny or hidden-ability ones) while active.
 */
public class LureItem extends PixelmonItem {
    public final LureType type;
    public final LureStrength strength;

    public LureItem(LureType type, LureStrength strength) {
        super(new Item.Properties());
        this.type = type;
        this.strength = strength;
    }

    public enum LureType {
        NORMAL(Type.NORMAL), FIRE(Type.FIRE), WATER(Type.WATER), ELECTRIC(Type.ELECTRIC), GRASS(Type.GRASS), ICE(Type.ICE),
        FIGHTING(Type.FIGHTING), POISON(Type.POISON), GROUND(Type.GROUND), FLYING(Type.FLYING), PSYCHIC(Type.PSYCHIC), BUG(Type.BUG),
        ROCK(Type.ROCK), GHOST(Type.GHOST), DRAGON(Type.DRAGON), DARK(Type.DARK), STEEL(Type.STEEL), FAIRY(Type.FAIRY),
        SHINY(null), HA(null);

        /**
         * The type this lure draws; null for the shiny and hidden-ability lures.
         */
        public final ResourceKey<Type> type;

        LureType(ResourceKey<Type> type) {
            this.type = type;
        }
    }

    public enum LureStrength {
        WEAK,
        STRONG
    }
}

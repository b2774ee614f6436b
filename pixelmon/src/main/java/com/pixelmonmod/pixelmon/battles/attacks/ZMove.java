package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;

/**
 * The Z-Move a move becomes when its user holds the matching Z-Crystal: a damaging move turns
 * into the crystal's Z-Move with a power worked out from the base power, a status move keeps its
 * effect and gains the Z-Power boost.
 */
public class ZMove {

    private static final Map<EnumZCrystals, ResourceKey<Type>> TYPE_CRYSTALS = Map.ofEntries(
            Map.entry(EnumZCrystals.Buginium_Z, Type.BUG), Map.entry(EnumZCrystals.Darkinium_Z, Type.DARK),
            Map.entry(EnumZCrystals.Dragonium_Z, Type.DRAGON), Map.entry(EnumZCrystals.Electrium_Z, Type.ELECTRIC),
            Map.entry(EnumZCrystals.Fairium_Z, Type.FAIRY), Map.entry(EnumZCrystals.Fightinium_Z, Type.FIGHTING),
            Map.entry(EnumZCrystals.Firium_Z, Type.FIRE), Map.entry(EnumZCrystals.Flyinium_Z, Type.FLYING),
            Map.entry(EnumZCrystals.Ghostium_Z, Type.GHOST), Map.entry(EnumZCrystals.Grassium_Z, Type.GRASS),
            Map.entry(EnumZCrystals.Groundium_Z, Type.GROUND), Map.entry(EnumZCrystals.Icium_Z, Type.ICE),
            Map.entry(EnumZCrystals.Normalium_Z, Type.NORMAL), Map.entry(EnumZCrystals.Poisonium_Z, Type.POISON),
            Map.entry(EnumZCrystals.Psychium_Z, Type.PSYCHIC), Map.entry(EnumZCrystals.Rockium_Z, Type.ROCK),
            Map.entry(EnumZCrystals.Steelium_Z, Type.STEEL), Map.entry(EnumZCrystals.Waterium_Z, Type.WATER));

    public final ImmutableAttack baseAttack;
    public final int power;

    public ZMove(ImmutableAttack baseAttack, int power) {
        this.baseAttack = baseAttack;
        this.power = power;
    }

    public ZMove(ImmutableAttack baseAttack) {
        this(baseAttack, getZPower(baseAttack.getBasePower()));
    }

    public boolean isStatus() {
        return !Attack.dealsDamage(this.baseAttack.ofMutable());
    }

    /**
     * The type a type Z-Crystal powers, or null for a crystal of one species' own move.
     */
    @Nullable
    public static ResourceKey<Type> getCrystalType(EnumZCrystals crystal) {
        return TYPE_CRYSTALS.get(crystal);
    }

    /**
     * The power of the Z-Move made from a damaging move of the base power.
     */
    public static int getZPower(int basePower) {
        if (basePower <= 55) {
            return 100;
        } else if (basePower <= 65) {
            return 120;
        } else if (basePower <= 75) {
            return 140;
        } else if (basePower <= 85) {
            return 160;
        } else if (basePower <= 95) {
            return 175;
        } else if (basePower <= 100) {
            return 180;
        } else if (basePower <= 110) {
            return 185;
        } else if (basePower <= 125) {
            return 190;
        } else if (basePower <= 130) {
            return 195;
        }
        return 200;
    }
}

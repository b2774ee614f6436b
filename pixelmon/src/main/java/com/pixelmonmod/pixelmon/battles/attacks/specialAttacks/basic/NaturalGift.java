/*
 * Maps each berry kind to a type and power in a table filled once at class load, and at the start
 * of the move looks up the user's usable berry there. When the berry is in the table, the chosen
 * move takes that type and power and the berry is consumed. Otherwise a failure message is sent
 * and the berry stays.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

/**
 * Natural Gift: the user's berry gives the move its type and power, and is used up; it fails
 * without a berry the user can use.
 */
public class NaturalGift extends SpecialAttackBase {

    /**
     * One table entry: the type the move takes and the power it is given.
     */
    private record Gift(ResourceKey<Type> type, int power) {
    }

    /**
     * Declared above the static block so it exists before the block fills it; a berry absent from
     * it makes the move fail.
     */
    private static final Map<BerryType, Gift> GIFTS = new EnumMap<>(BerryType.class);

    /**
     * Registers every listed berry with the same type and power; a berry given twice keeps its
     * last entry.
     */
    private static void gift(ResourceKey<Type> type, int power, BerryType... berries) {
        for (BerryType berry : berries) {
            GIFTS.put(berry, new Gift(type, power));
        }
    }

    static {
        // Entries run in tiers of 80, 90 and 100 power, each tier listing types in the same order,
        // so Cheri gives Fire at 80 and Bluk gives Fire at 90.
        gift(Type.FIRE, 80, BerryType.CHERI, BerryType.OCCA);
        gift(Type.WATER, 80, BerryType.CHESTO, BerryType.PASSHO);
        gift(Type.ELECTRIC, 80, BerryType.PECHA, BerryType.WACAN);
        gift(Type.GRASS, 80, BerryType.RAWST, BerryType.RINDO);
        gift(Type.ICE, 80, BerryType.ASPEAR, BerryType.YACHE);
        gift(Type.FIGHTING, 80, BerryType.LEPPA, BerryType.CHOPLE);
        gift(Type.POISON, 80, BerryType.ORAN, BerryType.KEBIA);
        gift(Type.GROUND, 80, BerryType.PERSIM, BerryType.SHUCA);
        gift(Type.FLYING, 80, BerryType.LUM, BerryType.COBA);
        gift(Type.PSYCHIC, 80, BerryType.SITRUS, BerryType.PAYAPA);
        gift(Type.BUG, 80, BerryType.FIGY, BerryType.TANGA);
        gift(Type.ROCK, 80, BerryType.WIKI, BerryType.CHARTI);
        gift(Type.GHOST, 80, BerryType.MAGO, BerryType.KASIB);
        gift(Type.DRAGON, 80, BerryType.AGUAV, BerryType.HABAN);
        gift(Type.DARK, 80, BerryType.IAPAPA, BerryType.COLBUR);
        gift(Type.STEEL, 80, BerryType.RAZZ, BerryType.BABIRI);
        gift(Type.NORMAL, 80, BerryType.CHILAN);
        gift(Type.FAIRY, 80, BerryType.ROSELI);
        gift(Type.FIRE, 90, BerryType.BLUK);
        gift(Type.WATER, 90, BerryType.NANAB);
        gift(Type.ELECTRIC, 90, BerryType.WEPEAR);
        gift(Type.GRASS, 90, BerryType.PINAP);
        gift(Type.ICE, 90, BerryType.POMEG);
        gift(Type.FIGHTING, 90, BerryType.KELPSY);
        gift(Type.POISON, 90, BerryType.QUALOT);
        gift(Type.GROUND, 90, BerryType.HONDEW);
        gift(Type.FLYING, 90, BerryType.GREPA);
        gift(Type.PSYCHIC, 90, BerryType.TAMATO);
        gift(Type.BUG, 90, BerryType.CORNN);
        gift(Type.ROCK, 90, BerryType.MAGOST);
        gift(Type.GHOST, 90, BerryType.RABUTA);
        gift(Type.DRAGON, 90, BerryType.NOMEL);
        gift(Type.DARK, 90, BerryType.SPELON);
        gift(Type.STEEL, 90, BerryType.PAMTRE);
        gift(Type.FIRE, 100, BerryType.WATMEL);
        gift(Type.WATER, 100, BerryType.DURIN);
        gift(Type.ELECTRIC, 100, BerryType.BELUE);
        gift(Type.GRASS, 100, BerryType.LIECHI);
        gift(Type.ICE, 100, BerryType.GANLON);
        gift(Type.FIGHTING, 100, BerryType.SALAC);
        gift(Type.POISON, 100, BerryType.PETAYA);
        gift(Type.GROUND, 100, BerryType.APICOT);
        gift(Type.FLYING, 100, BerryType.LANSAT);
        gift(Type.PSYCHIC, 100, BerryType.STARF);
        gift(Type.BUG, 100, BerryType.ENIGMA);
        gift(Type.ROCK, 100, BerryType.MICLE);
        gift(Type.GHOST, 100, BerryType.CUSTAP);
        gift(Type.DRAGON, 100, BerryType.JABOCA);
        gift(Type.DARK, 100, BerryType.ROWAP, BerryType.MARANGA);
        gift(Type.FAIRY, 100, BerryType.KEE);
    }

    /**
     * Gives the user's chosen move the type and power of its berry; false when it has no berry to
     * use (it keeps it either way).
     */
    public static boolean applyGift(PixelmonWrapper user) {
        // A held item that is not a berry, or a berry missing from the table, yields null; a
        // Sitrus Berry, for example, yields Psychic at 80.
        Gift gift = user.getUsableHeldItem() instanceof BerryItem berry ? GIFTS.get(berry.berry) : null;
        // With no chosen move there is nothing to change, so this also counts as failure.
        if (gift == null || user.attack == null) {
            return false;
        }
        user.attack.overrideType(gift.type());
        user.attack.setOverridePower(gift.power());
        return true;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // applyGift only changes the move; the berry is consumed here, and only when the lookup
        // succeeded.
        if (!applyGift(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.consumeItem();
        return AttackResult.proceed;
    }
}

/*
 * Decides which Z-Move replaces a move and applies it. ImmutableAttack.getZMove chooses between
 * the type path (TYPE_CRYSTALS, then TYPE_Z_MOVES) and getSignatureZMove (SIGNATURES). The
 * resulting ZMove carries the base move, the move to use and its power. applyTo then rewrites an
 * Attack slot in place, and applyZPower acts on the user in the status-move case. A type Z-Move
 * gets its power from getZPower, while a signature Z-Move keeps its own base power. The tables are
 * static and immutable; each instance holds only its three final fields.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;

/**
 * The Z-Move a move becomes when its user holds the matching Z-Crystal: a damaging move turns
 * into the crystal's Z-Move with a power worked out from the base power, a status move keeps its
 * effect and gains the Z-Power boost.
 */
public class ZMove {

    /**
     * Only the eighteen type crystals are keys. A species crystal is absent, so getCrystalType
     * returns null for it, and ImmutableAttack.getZMove then switches to the signature lookup.
     */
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

    /** The Z-Move each type's Z-Crystal turns a damaging move of that type into. */
    private static final Map<ResourceKey<Type>, RegistryValue<ImmutableAttack>> TYPE_Z_MOVES = Map.ofEntries(
            Map.entry(Type.BUG, AttackRegistry.SAVAGE_SPIN_OUT), Map.entry(Type.DARK, AttackRegistry.BLACK_HOLE_ECLIPSE),
            Map.entry(Type.DRAGON, AttackRegistry.DEVASTATING_DRAKE), Map.entry(Type.ELECTRIC, AttackRegistry.GIGAVOLT_HAVOC),
            Map.entry(Type.FAIRY, AttackRegistry.TWINKLE_TACKLE), Map.entry(Type.FIGHTING, AttackRegistry.ALL_OUT_PUMMELING),
            Map.entry(Type.FIRE, AttackRegistry.INFERNO_OVERDRIVE), Map.entry(Type.FLYING, AttackRegistry.SUPERSONIC_SKYSTRIKE),
            Map.entry(Type.GHOST, AttackRegistry.NEVER_ENDING_NIGHTMARE), Map.entry(Type.GRASS, AttackRegistry.BLOOM_DOOM),
            Map.entry(Type.GROUND, AttackRegistry.TECTONIC_RAGE), Map.entry(Type.ICE, AttackRegistry.SUBZERO_SLAMMER),
            Map.entry(Type.NORMAL, AttackRegistry.BREAKNECK_BLITZ), Map.entry(Type.POISON, AttackRegistry.ACID_DOWNPOUR),
            Map.entry(Type.PSYCHIC, AttackRegistry.SHATTERED_PSYCHE), Map.entry(Type.ROCK, AttackRegistry.CONTINENTAL_CRUSH),
            Map.entry(Type.STEEL, AttackRegistry.CORKSCREW_CRASH), Map.entry(Type.WATER, AttackRegistry.HYDRO_VORTEX));

    /** A species' own Z-Crystal: the holder (species, and form where it matters), the move it upgrades and the Z-Move. */
    private record Signature(EnumZCrystals crystal, RegistryValue<ImmutableAttack> base, RegistryValue<ImmutableAttack> zMove,
                             RegistryValue<Species> species, String... forms) {
    }

    /**
     * Entries are searched in list order and the first full match wins. A crystal shared by
     * several holders has one entry per holder (Tapunium Z appears four times). Pikachu appears
     * under two crystals that upgrade different moves. An entry with no forms accepts any form of
     * the species.
     */
    private static final List<Signature> SIGNATURES = List.of(
            new Signature(EnumZCrystals.Aloraichium_Z, AttackRegistry.THUNDERBOLT, AttackRegistry.STOKED_SPARKSURFER, PixelmonSpecies.RAICHU, "alolan"),
            new Signature(EnumZCrystals.Decidium_Z, AttackRegistry.SPIRIT_SHACKLE, AttackRegistry.SINISTER_ARROW_RAID, PixelmonSpecies.DECIDUEYE),
            new Signature(EnumZCrystals.Eevium_Z, AttackRegistry.LAST_RESORT, AttackRegistry.EXTREME_EVOBOOST, PixelmonSpecies.EEVEE),
            new Signature(EnumZCrystals.Incinium_Z, AttackRegistry.DARKEST_LARIAT, AttackRegistry.MALICIOUS_MOONSAULT, PixelmonSpecies.INCINEROAR),
            new Signature(EnumZCrystals.Kommonium_Z, AttackRegistry.CLANGING_SCALES, AttackRegistry.CLANGOROUS_SOULBLAZE, PixelmonSpecies.KOMMOO),
            new Signature(EnumZCrystals.Lunalium_Z, AttackRegistry.MOONGEIST_BEAM, AttackRegistry.MENACING_MOONRAZE_MAELSTROM, PixelmonSpecies.LUNALA),
            new Signature(EnumZCrystals.Lunalium_Z, AttackRegistry.MOONGEIST_BEAM, AttackRegistry.MENACING_MOONRAZE_MAELSTROM, PixelmonSpecies.NECROZMA, "dawn"),
            new Signature(EnumZCrystals.Lycanium_Z, AttackRegistry.STONE_EDGE, AttackRegistry.SPLINTERED_STORMSHARDS, PixelmonSpecies.LYCANROC),
            new Signature(EnumZCrystals.Marshadium_Z, AttackRegistry.SPECTRAL_THIEF, AttackRegistry.SOUL_STEALING_7_STAR_STRIKE, PixelmonSpecies.MARSHADOW),
            new Signature(EnumZCrystals.Mewnium_Z, AttackRegistry.PSYCHIC, AttackRegistry.GENESIS_SUPERNOVA, PixelmonSpecies.MEW),
            new Signature(EnumZCrystals.Mimikium_Z, AttackRegistry.PLAY_ROUGH, AttackRegistry.LETS_SNUGGLE_FOREVER, PixelmonSpecies.MIMIKYU),
            new Signature(EnumZCrystals.Pikanium_Z, AttackRegistry.VOLT_TACKLE, AttackRegistry.CATASTROPIKA, PixelmonSpecies.PIKACHU),
            new Signature(EnumZCrystals.Pikashunium_Z, AttackRegistry.THUNDERBOLT, AttackRegistry.TEN_MILLION_VOLT_THUNDERBOLT, PixelmonSpecies.PIKACHU),
            new Signature(EnumZCrystals.Primarium_Z, AttackRegistry.SPARKLING_ARIA, AttackRegistry.OCEANIC_OPERETTA, PixelmonSpecies.PRIMARINA),
            new Signature(EnumZCrystals.Snorlium_Z, AttackRegistry.GIGA_IMPACT, AttackRegistry.PULVERIZING_PANCAKE, PixelmonSpecies.SNORLAX),
            new Signature(EnumZCrystals.Solganium_Z, AttackRegistry.SUNSTEEL_STRIKE, AttackRegistry.SEARING_SUNRAZE_SMASH, PixelmonSpecies.SOLGALEO),
            new Signature(EnumZCrystals.Solganium_Z, AttackRegistry.SUNSTEEL_STRIKE, AttackRegistry.SEARING_SUNRAZE_SMASH, PixelmonSpecies.NECROZMA, "dusk"),
            new Signature(EnumZCrystals.Tapunium_Z, AttackRegistry.NATURES_MADNESS, AttackRegistry.GUARDIAN_OF_ALOLA, PixelmonSpecies.TAPU_KOKO),
            new Signature(EnumZCrystals.Tapunium_Z, AttackRegistry.NATURES_MADNESS, AttackRegistry.GUARDIAN_OF_ALOLA, PixelmonSpecies.TAPU_LELE),
            new Signature(EnumZCrystals.Tapunium_Z, AttackRegistry.NATURES_MADNESS, AttackRegistry.GUARDIAN_OF_ALOLA, PixelmonSpecies.TAPU_BULU),
            new Signature(EnumZCrystals.Tapunium_Z, AttackRegistry.NATURES_MADNESS, AttackRegistry.GUARDIAN_OF_ALOLA, PixelmonSpecies.TAPU_FINI),
            new Signature(EnumZCrystals.Ultranecrozium_Z, AttackRegistry.PHOTON_GEYSER, AttackRegistry.LIGHT_THAT_BURNS_THE_SKY, PixelmonSpecies.NECROZMA, "ultra"));

    /**
     * The move as chosen, before any Z conversion. applyTo compares zAttack against it to tell the
     * status case from a replaced move.
     */
    public final ImmutableAttack baseAttack;
    /**
     * Given to the slot by applyTo only when zAttack differs from the base move.
     */
    public final int power;
    /** The move used: the type's or the species' Z-Move, or for a status move the move itself. */
    public final ImmutableAttack zAttack;

    /**
     * Uses the type's Z-Move with a power chosen by the caller instead of the computed one.
     */
    public ZMove(ImmutableAttack baseAttack, int power) {
        this(baseAttack, typeZMove(baseAttack), power);
    }

    /**
     * The usual path: the power comes from getZPower of the base move, so a 90-power move gives
     * 175.
     */
    public ZMove(ImmutableAttack baseAttack) {
        this(baseAttack, getZPower(baseAttack));
    }

    /**
     * Private, so that a signature Z-Move can name its own Z-Move, which typeZMove would not pick.
     */
    private ZMove(ImmutableAttack baseAttack, ImmutableAttack zAttack, int power) {
        this.baseAttack = baseAttack;
        this.zAttack = zAttack;
        this.power = power;
    }

    private static ImmutableAttack typeZMove(ImmutableAttack baseAttack) {
        // A status move, or one with no type, stays as it is. applyTo treats zAttack being the
        // base move as the status case.
        if (baseAttack.getAttackCategory() == AttackCategory.STATUS || baseAttack.getAttackType() == null) {
            return baseAttack;
        }
        // The map has one entry per type, so at most one key matches. If that type's Z-Move is not
        // loaded, the base move is kept.
        for (Map.Entry<ResourceKey<Type>, RegistryValue<ImmutableAttack>> entry : TYPE_Z_MOVES.entrySet()) {
            if (baseAttack.getAttackType().is(entry.getKey())) {
                return entry.getValue().getValue().orElse(baseAttack);
            }
        }
        // Reached when the move's type is none of the eighteen listed.
        return baseAttack;
    }

    /**
     * The Z-Move of a species' own Z-Crystal: only when the holder (as it is now, also transformed)
     * is the crystal's species and form and the move is the one the crystal upgrades.
     */
    @Nullable
    public static ZMove getSignatureZMove(EnumZCrystals crystal, PixelmonWrapper user, ImmutableAttack move) {
        Species species = user.getSpecies();
        // A missing form reads as the empty string, which passes only entries that list no forms.
        String form = user.getForm() == null ? "" : user.getForm().getName();
        // A transformed user counts as the Pokémon it copied. Transforming into an Alolan Raichu
        // lets Aloraichium Z work, and the user's own species no longer counts.
        if (user.getStatus(StatusType.Transformed) instanceof Transformed transformed) {
            species = transformed.transformedPokemon;
            form = transformed.transformedForm;
        }
        for (Signature signature : SIGNATURES) {
            // Skips entries with another crystal, another base move, a Z-Move not yet loaded, or
            // another species. A null species never matches.
            if (signature.crystal() != crystal || !move.isAttack(signature.base()) || !signature.zMove().isInitialized()
                    || species == null || !species.is(signature.species().getValueUnsafe())) {
                continue;
            }
            // The form is lowercased before the check, so the listed forms are written in lower
            // case. A Necrozma in form "Dusk" holding Lunalium Z fails here, because that entry
            // lists only "dawn".
            if (signature.forms().length > 0 && !List.of(signature.forms()).contains(form.toLowerCase(java.util.Locale.ROOT))) {
                continue;
            }
            ImmutableAttack zMove = signature.zMove().getValueUnsafe();
            // A signature Z-Move uses its own base power from the move data, not getZPower of the
            // move it comes from.
            return new ZMove(move, zMove, zMove.getBasePower());
        }
        // No entry matched. ImmutableAttack.getZMove passes this null on, so the move has no
        // Z-Move.
        return null;
    }

    /**
     * Whether the move is itself a Z-Move (one no Z-Crystal can turn into another).
     */
    public static boolean isZMove(ImmutableAttack move) {
        // Checks both tables by name through isAttack, which skips Z-Moves that are not loaded.
        for (RegistryValue<ImmutableAttack> zMove : TYPE_Z_MOVES.values()) {
            if (move.isAttack(zMove)) {
                return true;
            }
        }
        for (Signature signature : SIGNATURES) {
            if (move.isAttack(signature.zMove())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns this use of the move slot into the Z-Move: a damaging move becomes the Z-Move with this
     * power (a type's Z-Move keeps the category of the move it is made from) and never misses.
     */
    public void applyTo(Attack attack) {
        // Set first so that the slot is marked as Z even for status moves, whose move and numbers
        // stay as they were.
        attack.isZ = true;
        // For a status move zAttack is the base move, so this leaves the move unchanged.
        attack.setMove(this.zAttack);
        if (this.zAttack != this.baseAttack) {
            // Only a replaced move gets the stored power, and its accuracy is taken from the
            // Z-Move's data instead of the base move's.
            attack.movePower = this.power;
            attack.moveAccuracy = this.zAttack.getAccuracy();
            // A type Z-Move takes the category of the move it came from, so Inferno Overdrive made
            // from Flamethrower is special and made from Fire Punch is physical. A signature
            // Z-Move fails this check, because typeZMove of its base move gives the type's Z-Move
            // instead, so it keeps its own category.
            if (this.zAttack.getAttackCategory() != AttackCategory.STATUS && typeZMove(this.baseAttack) == this.zAttack) {
                attack.overrideAttackCategory(this.baseAttack.getAttackCategory());
            }
        }
    }

    public boolean isStatus() {
        // Judged from a fresh Attack of the base move, so it reflects the move data, not changes
        // made to this slot.
        return !Attack.dealsDamage(this.baseAttack.ofMutable());
    }

    /**
     * The Z-Power of a status move used as a Z-Move, on its user before the move itself: Z-Mirror Move raises
     * Attack by two stages, Z-Perish Song clears the lowered stats.
     */
    public void applyZPower(PixelmonWrapper user) {
        // Only Mirror Move and Perish Song have a Z-Power here; any other status move leaves the
        // user unchanged.
        if (this.baseAttack.isAttack(AttackRegistry.MIRROR_MOVE)) {
            user.getBattleStats().modifyStat(2, com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.ATTACK, user, true);
        } else if (this.baseAttack.isAttack(AttackRegistry.PERISH_SONG)) {
            user.getBattleStats().resetLoweredBattleStats();
        }
    }

    /**
     * The type a type Z-Crystal powers, or null for a crystal of one species' own move.
     */
    @Nullable
    public static ResourceKey<Type> getCrystalType(EnumZCrystals crystal) {
        return TYPE_CRYSTALS.get(crystal);
    }

    /**
     * The power of the Z-Move made from the damaging move: from its base power (tripled for a move
     * that hits up to five times), except for the moves the games give their own Z-power.
     */
    public static int getZPower(ImmutableAttack move) {
        int basePower = move.getBasePower();
        for (EffectBase effect : move.effects) {
            // Each effect that hits up to five times triples the power before the bands. For
            // example, 25 becomes 75, which gives 140. A move with a fixed Z-power below ignores
            // this tripled value.
            if (effect instanceof MultipleHit multipleHit && multipleHit.maxHits == 5) {
                basePower *= 3;
            }
        }
        // Moves with a fixed Z-power are matched by name before the bands. The lists do not
        // overlap, so their order does not change the result.
        if (move.isAttack(AttackRegistry.V_CREATE)) {
            return 220;
        } else if (move.isAttack(AttackRegistry.MULTI_ATTACK)) {
            return 185;
        } else if (move.isAttack(AttackRegistry.DOUBLE_IRON_BASH, AttackRegistry.WRING_OUT)) {
            return 190;
        } else if (move.isAttack(AttackRegistry.LANDS_WRATH)) {
            return 185;
        } else if (move.isAttack(AttackRegistry.FINAL_GAMBIT, AttackRegistry.FISSURE, AttackRegistry.GEAR_GRIND, AttackRegistry.GUILLOTINE,
                AttackRegistry.HARD_PRESS, AttackRegistry.HORN_DRILL, AttackRegistry.SHEER_COLD, AttackRegistry.THOUSAND_ARROWS)) {
            return 180;
        } else if (move.isAttack(AttackRegistry.FLYING_PRESS)) {
            return 170;
        } else if (move.isAttack(AttackRegistry.ELECTRO_BALL, AttackRegistry.ENDEAVOR, AttackRegistry.FLAIL, AttackRegistry.FRUSTRATION,
                AttackRegistry.GRASS_KNOT, AttackRegistry.GYRO_BALL, AttackRegistry.HEAT_CRASH, AttackRegistry.HEX, AttackRegistry.HEAVY_SLAM,
                AttackRegistry.LOW_KICK, AttackRegistry.NATURAL_GIFT, AttackRegistry.POWER_TRIP, AttackRegistry.PUNISHMENT, AttackRegistry.RETURN,
                AttackRegistry.REVERSAL, AttackRegistry.STORED_POWER, AttackRegistry.TRUMP_CARD, AttackRegistry.WEATHER_BALL)) {
            return 160;
        } else if (move.isAttack(AttackRegistry.CORE_ENFORCER, AttackRegistry.DOUBLE_HIT, AttackRegistry.MAGNITUDE, AttackRegistry.SCALE_SHOT)) {
            return 140;
        } else if (move.isAttack(AttackRegistry.MEGA_DRAIN, AttackRegistry.TRIPLE_KICK)) {
            return 120;
        } else if (move.isAttack(AttackRegistry.SPIKE_CANNON)) {
            return 100;
        }
        // Every other damaging move goes through the bands with its base power, tripled if it is a
        // five-hit move.
        return getZPower(basePower);
    }

    /**
     * The power of the Z-Move made from a damaging move of the base power.
     */
    public static int getZPower(int basePower) {
        // Each upper bound is inclusive: 55 gives 100, 56 gives 120, 100 gives 180 and 101 gives
        // 185. Zero or negative power lands in the first band, and anything above 130 gets 200.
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

/*
 * Builds the Max Move for a move slot by looking a move name up in a fixed table and fetching that
 * move from AttackRegistry. The new Attack gets a power worked out from the original move, not the
 * Max Move's own power. getGMaxMoveFromAttack tries the species table first and falls back to
 * getMaxMoveFromAttack, which handles status moves and the per-type table. The tables and power
 * bands are static, so the class keeps no state.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import net.minecraft.resources.ResourceKey;

import javax.annotation.Nullable;
import java.util.Map;
import java.util.Optional;

/**
 * Turns a move into the Max Move a Dynamaxed Pokémon uses in its place: the Max Move of the move's
 * type (Max Guard for status moves), or the species' G-Max Move for that type when it can
 * Gigantamax. The Max Move's power follows the base move's power. Returns null when the Max Move
 * is not among the loaded moves.
 */
public class MaxMoveConverter {

    /**
     * Keyed by type registry key. A move whose type is not one of these eighteen gets no Max Move.
     */
    private static final Map<ResourceKey<Type>, String> MAX_MOVES = Map.ofEntries(
            Map.entry(Type.NORMAL, "Max Strike"), Map.entry(Type.FIRE, "Max Flare"), Map.entry(Type.WATER, "Max Geyser"),
            Map.entry(Type.ELECTRIC, "Max Lightning"), Map.entry(Type.GRASS, "Max Overgrowth"), Map.entry(Type.ICE, "Max Hailstorm"),
            Map.entry(Type.FIGHTING, "Max Knuckle"), Map.entry(Type.POISON, "Max Ooze"), Map.entry(Type.GROUND, "Max Quake"),
            Map.entry(Type.FLYING, "Max Airstream"), Map.entry(Type.PSYCHIC, "Max Mindstorm"), Map.entry(Type.BUG, "Max Flutterby"),
            Map.entry(Type.ROCK, "Max Rockfall"), Map.entry(Type.GHOST, "Max Phantasm"), Map.entry(Type.DRAGON, "Max Wyrmwind"),
            Map.entry(Type.DARK, "Max Darkness"), Map.entry(Type.STEEL, "Max Steelspike"), Map.entry(Type.FAIRY, "Max Starfall"));

    /** Species name and move type to the G-Max Move replacing that type's Max Move. */
    private static final Map<String, String> G_MAX_MOVES = Map.ofEntries(
            Map.entry("Venusaur/grass", "G-Max Vine Lash"), Map.entry("Charizard/fire", "G-Max Wildfire"),
            Map.entry("Blastoise/water", "G-Max Cannonade"), Map.entry("Butterfree/bug", "G-Max Befuddle"),
            Map.entry("Pikachu/electric", "G-Max Volt Crash"), Map.entry("Meowth/normal", "G-Max Gold Rush"),
            Map.entry("Machamp/fighting", "G-Max Chi Strike"), Map.entry("Gengar/ghost", "G-Max Terror"),
            Map.entry("Kingler/water", "G-Max Foam Burst"), Map.entry("Lapras/ice", "G-Max Resonance"),
            Map.entry("Eevee/normal", "G-Max Cuddle"), Map.entry("Snorlax/normal", "G-Max Replenish"),
            Map.entry("Garbodor/poison", "G-Max Malodor"), Map.entry("Melmetal/steel", "G-Max Meltdown"),
            Map.entry("Rillaboom/grass", "G-Max Drum Solo"), Map.entry("Cinderace/fire", "G-Max Fireball"),
            Map.entry("Inteleon/water", "G-Max Hydrosnipe"), Map.entry("Corviknight/flying", "G-Max Wind Rage"),
            Map.entry("Orbeetle/psychic", "G-Max Gravitas"), Map.entry("Drednaw/water", "G-Max Stonesurge"),
            Map.entry("Coalossal/rock", "G-Max Volcalith"), Map.entry("Flapple/grass", "G-Max Tartness"),
            Map.entry("Appletun/grass", "G-Max Sweetness"), Map.entry("Sandaconda/ground", "G-Max Sandblast"),
            Map.entry("Toxtricity/electric", "G-Max Stun Shock"), Map.entry("Centiskorch/fire", "G-Max Centiferno"),
            Map.entry("Hatterene/fairy", "G-Max Smite"), Map.entry("Grimmsnarl/dark", "G-Max Snooze"),
            Map.entry("Alcremie/fairy", "G-Max Finale"), Map.entry("Copperajah/steel", "G-Max Steelsurge"),
            Map.entry("Duraludon/dragon", "G-Max Depletion"), Map.entry("Urshifu/dark", "G-Max One Blow"),
            Map.entry("Urshifu/water", "G-Max Rapid Flow"));

    private MaxMoveConverter() {
    }

    @Nullable
    public static Attack getMaxMoveFromAttack(Attack attack, @Nullable PixelmonWrapper user) {
        // Checked before the type, so a status move never reaches the type table. Max Guard is
        // built directly rather than through create, so it gets no override power.
        if (attack.getAttackCategory() == AttackCategory.STATUS) {
            return AttackRegistry.getAttackBase("Max Guard").map(Attack::new).orElse(null);
        }
        // Each step can come up empty: unwrapKey for a holder without a key, MAX_MOVES.get for an
        // unlisted type, and create for a name not in AttackRegistry. Any of these ends in null.
        return attack.getType().unwrapKey().map(MAX_MOVES::get).map(name -> create(name, attack)).orElse(null);
    }

    /**
     * The G-Max Move of the species for the move's type when the form can Gigantamax, otherwise the
     * Max Move.
     */
    @Nullable
    public static Attack getGMaxMoveFromAttack(Attack attack, @Nullable PixelmonWrapper user, Species species, Stats form) {
        // A null form or a status move skips the G-Max table and goes straight to the ordinary
        // lookup.
        if (attack.getAttackCategory() != AttackCategory.STATUS && form != null && form.getGigantamax().canGigantamax()) {
            // The key joins the species name and the type id's path, so a fire move of Charizard
            // looks up "Charizard/fire". The species name must match the table's capitalisation
            // exactly.
            Optional<String> gmax = attack.getType().unwrapKey().map(type -> G_MAX_MOVES.get(species.getName() + "/" + type.location().getPath()));
            if (gmax.isPresent()) {
                // If the G-Max Move is listed but not loaded, create returns null and the type's
                // ordinary Max Move is used instead.
                Attack gmaxAttack = create(gmax.get(), attack);
                if (gmaxAttack != null) {
                    return gmaxAttack;
                }
            }
        }
        return getMaxMoveFromAttack(attack, user);
    }

    /**
     * Max Move power for a base power: Fighting and Poison Max Moves are weaker.
     */
    public static int getMaxPower(Attack attack) {
        int base = attack.getMove().getBasePower();
        boolean weak = attack.getType().is(Type.FIGHTING) || attack.getType().is(Type.POISON);
        // A base power up to each limit gets the power at the same index; anything above the last
        // limit gets the seventh entry. For example, base 80 passes 40, 50, 60 and 70 and stops at
        // 100 (index 4), giving 130, or 90 for Fighting or Poison. Base 150 passes all six limits
        // and gets 150, or 100 for Fighting or Poison.
        int[] limits = {40, 50, 60, 70, 100, 140};
        int[] powers = weak ? new int[]{70, 75, 80, 85, 90, 95, 100} : new int[]{90, 100, 110, 120, 130, 140, 150};
        for (int i = 0; i < limits.length; i++) {
            if (base <= limits[i]) {
                return powers[i];
            }
        }
        return powers[limits.length];
    }

    @Nullable
    private static Attack create(String name, Attack base) {
        return AttackRegistry.getAttackBase(name).map(move -> {
            Attack maxAttack = new Attack(move);
            // The power comes from the original move, so the same Max Move is stronger when made
            // from a stronger move.
            maxAttack.setOverridePower(getMaxPower(base));
            return maxAttack;
        }).orElse(null);
    }
}

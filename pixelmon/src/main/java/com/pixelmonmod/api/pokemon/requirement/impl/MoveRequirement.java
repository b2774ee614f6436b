/*
 * Requirements that a Pokémon knows a move, either in a set slot from 1 to 4 or anywhere in its
 * moveset. fits accepts a keyed word with optional slot digits, and create turns each value into a
 * slot and an attack looked up in AttackRegistry. Matching checks that slot alone, or the whole
 * moveset for slot -1. Applying writes the attack into that slot, or adds it to the moveset when
 * no slot is set, first creating a form and moveset if they are missing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class MoveRequirement implements Requirement<Pokemon, PixelmonEntity, Pair<Integer, ImmutableAttack>> {

    private static final Set<String> KEYS = Sets.newHashSet("moves", "move", "attacks", "attack");
    /**
     * Matches a key, up to two slot digits from 1 to 4, a colon and a word, e.g. "move2:tackle" or
     * "attack:tackle"; \b stops a match from starting mid-word.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("\\b(" + String.join( "|", KEYS  ) + ")([1-4]?)([1-4]?):\\w+");

    private int pos; // -1 for add, 1/2/3/4 for index
    private ImmutableAttack attack;

    public MoveRequirement() {}

    public MoveRequirement(int pos, ImmutableAttack attack) {
        this.pos = pos;
        this.attack = attack;
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(KEYS);
    }

    public MoveRequirement(Pair<Integer, ImmutableAttack> data) {
        this(data.getFirst(), data.getSecond());
    }

    @Override
    public boolean fits(String spec) {
        for (String subSpec : spec.split(" ")) {
            // Either shape fits: the pattern found anywhere in a word, or a word that starts with
            // a key and a colon.
            if (KEY_PATTERN.matcher(subSpec).find()) return true;
            for (String key : KEYS) {
                if (subSpec.startsWith(key + ":")) return true;
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {

        String[] wordsInSpec = spec.split("[ :]+");
        if (KEYS.isEmpty()) return ParseAttempt.error("No keys provided for move requirement used in " + spec);
        if (wordsInSpec.length == 0) return ParseAttempt.error("Invalid spec as there is no words " + spec);

        for (String key : KEYS) {

            // No exact-word test runs first here; the first key, in HashSet order, whose lookup
            // returns values is used.
            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if (afterKey.length == 0) continue;

            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();

            for (String data : afterKey) {
                String[] args = data.split(":");

                // A value "3:tackle" gives slot 3; a missing or out-of-range slot becomes -1,
                // meaning any slot, and does not cause an error.
                int pos = args.length > 0 ? NumberHelper.parseInt(args[0]).orElse(-1) : -1;
                if (pos > 4 || pos < 1) pos = -1;

                // Underscores become spaces before the registry lookup, and an unknown name ends
                // the whole parse.
                if(!AttackRegistry.getAttackBase(args[1].replace("_", " ")).isPresent()) return ParseAttempt.error("Invalid attack name " + args[1]);

                requirements.add(createInstance(Pair.of(pos, AttackRegistry.getAttackBase(args[1].replace("_", " ")).orElse(null))).get());

            }
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Invalid spec. No keys found in " + spec);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, ImmutableAttack>>> createInstance(Pair<Integer, ImmutableAttack> value) {
        return ParseAttempt.success(new MoveRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {

        Moveset moveset = pixelmon.getMoveset();

        if(pos > 0 && pos < 5) {

            int index = pos-1; //1-1 = 0
            // Only the chosen slot is compared; an empty slot gives false.
            if(moveset.get(index) != null) { return moveset.get(index).isAttack(attack); }
        }
        else {
            // Slot -1 accepts the attack in any slot.
            return moveset.hasAttack(attack);
        }

        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon)
    {
        if(pixelmon.getForm() == null){ pixelmon.setForm(pixelmon.getSpecies().getDefaultForm());}

        if(pixelmon.getMoveset() == null) { pixelmon.rerollMoveset(); }
        if(pos > 0 && pos < 5) {
            int moveslot = pos-1;
            // Overwrites whatever the slot held with a mutable attack built from the stored one.
            pixelmon.getMoveset().set(moveslot, attack.ofMutable());
        }
        else{
            //If pos is equal to or less than 0, or if more than 4, then add it to the moveset.
            pixelmon.getMoveset().add(attack.ofMutable());
        }
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }

    @Override
    public Pair<Integer, ImmutableAttack> getValue() {
        // Returns slot and attack as the pair that createInstance and the pair constructor accept.
        return Pair.of(pos, attack);
    }
}

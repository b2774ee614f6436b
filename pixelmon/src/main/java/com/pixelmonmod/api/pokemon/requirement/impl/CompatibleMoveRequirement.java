/*
 * Builds requirements that hold when a Pokémon's current form can learn a given move, parsed from
 * values that follow any of four learn-related keys. create resolves each value's move name
 * through AttackRegistry and wraps the attack with createInstance; matching is left to the form's
 * move list. Applying changes nothing, so these instances only filter Pokémon and never reshape
 * them.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

public class CompatibleMoveRequirement implements Requirement<Pokemon, PixelmonEntity, ImmutableAttack> {

    private static final Set<String> KEYS = Sets.newHashSet("canlearn", "can_learn", "compatiblemove", "compatible_move");
    private ImmutableAttack attack;

    public CompatibleMoveRequirement() {}

    public CompatibleMoveRequirement(ImmutableAttack attack) {
        this.attack = attack;
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(KEYS);
    }

    @Override
    public boolean fits(String spec) {
        // A plain substring test, so a key anywhere in the spec, even inside a longer word, makes
        // it fit.
        for (String key : KEYS) if (spec.contains(key)) return true;
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        // HashSet iteration order decides which key is tried first; the first key that yields
        // values ends the loop with a result.
        for (String key : KEYS) {
            if (!spec.contains(key)) continue;

            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if (afterKey.length == 0) continue;

            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();

            for (String data : afterKey) {

                // The move name is the part after the first colon; a value with no colon is
                // reported as an invalid move.
                String[] args = data.split(":");
                if (args.length >= 2) {

                    // Underscores stand for spaces, so "ice_beam" is looked up as "ice beam"; an
                    // unknown name ends the whole parse with an error.
                    if (!AttackRegistry.getAttackBase(args[1].replace("_", " ")).isPresent()) return ParseAttempt.error("Invalid move provided " + args[1] + " for spec " + spec);

                    // Repeats the lookup already checked above, so this orElse(null) is not
                    // reached when the line runs.
                    requirements.add(createInstance(AttackRegistry.getAttackBase(args[1].replace("_", " ")).orElse(null)).get());
                } else return ParseAttempt.error("Invalid move provided " + args[0] + " for spec " + spec);
            }
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Invalid spec");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, ImmutableAttack>> createInstance(ImmutableAttack value) {
        return ParseAttempt.success(new CompatibleMoveRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Asks the current form's move data whether the stored attack can be learned.
        return pixelmon.getForm().getMoves().canLearn(attack);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        //We can't apply this.
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }

    @Override
    public ImmutableAttack getValue() {
        return attack;
    }
}

package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Transform or Imposter: the Pokémon takes the species, form, types, stats and moves of the
 * target while it stays in.
 */
public class Transformed extends StatusBase {

    public final Species transformedPokemon;
    public final String transformedForm;
    private final int[] baseStats;
    public final float weight;

    public Transformed(PixelmonWrapper user, PixelmonWrapper target) {
        super(StatusType.Transformed);
        this.transformedPokemon = target.getSpecies();
        this.transformedForm = target.getForm().getName();
        this.baseStats = target.getBattleStats().getBaseBattleStats();
        this.weight = target.getWeight(false);
    }

    /**
     * The transformed Pokémon has the target's stats, all but its own HP.
     */
    @Override
    public int[] modifyBaseStats(PixelmonWrapper user, int[] stats) {
        int hp = stats[BattleStatsType.HP.getStatIndex()];
        int[] copied = this.baseStats.clone();
        copied[BattleStatsType.HP.getStatIndex()] = hp;
        return copied;
    }

    /**
     * The user becomes a copy of the target unless either is already transformed.
     */
    public static boolean transform(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasStatus(StatusType.Transformed) || target.hasStatus(StatusType.Transformed) || !target.isAlive()) {
            return false;
        }
        // A Pokémon Terastallized into the Stellar type cannot transform.
        if (user.isTerastallized() && user.getTeraType().is(com.pixelmonmod.pixelmon.api.pokemon.type.Type.STELLAR)) {
            return false;
        }
        if (target.getBattleAbility() instanceof com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Illusion illusion && illusion.disguisedPokemon != null) {
            return false;
        }
        if (!user.addStatus(new Transformed(user, target), user)) {
            return false;
        }
        // The target's own types and its added type (Trick-or-Treat) are copied apart.
        java.util.List<net.minecraft.core.Holder<com.pixelmonmod.pixelmon.api.pokemon.type.Type>> types = new java.util.ArrayList<>(target.getTypes(false));
        types.remove(target.getAddedType());
        user.setTempType(types);
        user.setAddedType(target.getAddedType());
        user.getBattleStats().copyStats(target.getBattleStats());
        // The copied ability acts as on entry (setTempAbility), unless the user had it already.
        user.setTempAbility(target.getBattleAbility().getNewInstance());
        // Focus Energy and Dragon Cheer are copied at the target's strength, or lost when it has neither.
        user.removeStatus(StatusType.Pumped, false);
        if (target.getStatus(StatusType.Pumped) instanceof Pumped pumped) {
            user.addStatus(new Pumped(pumped.stages), user);
        }
        user.modifyStats();
        user.bc.sendToAll("pixelmon.effect.transform", user.getNickname(), target.getNickname());
        return true;
    }
}

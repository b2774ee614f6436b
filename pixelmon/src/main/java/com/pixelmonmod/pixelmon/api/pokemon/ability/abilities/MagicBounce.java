package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;

/**
 * Magic Bounce: another Pokémon's status move aimed at this one is reflected back at its user, once
 * (a bounced move is not bounced again). Not while the Pokémon is out of reach (Fly, Dig, ...), nor against Mycelium Might.
 */
public class MagicBounce extends AbstractAbility {

    private static final List<String> NOT_REFLECTED = List.of("Perish Song", "Transform", "Sketch", "Curse", "Helping Hand",
            "Mirror Move", "Instruct", "Skill Swap", "Role Play", "Destiny Bond", "Acupressure", "Aromatic Mist", "Psych Up",
            "Spite", "Imprison", "Pain Split", "Snatch", "Trick", "Switcheroo", "Bestow", "Conversion 2", "Sleep Talk");

    private transient boolean bouncing;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if (user == pokemon || attack.getAttackCategory() != AttackCategory.STATUS || pokemon.hasStatus(StatusType.Vanish)
                || (user.getBattleAbility() instanceof MagicBounce other && other.bouncing) || "MyceliumMight".equals(user.getBattleAbility().getName())
                || NOT_REFLECTED.contains(attack.getMove().getAttackName())) {
            return true;
        }
        sendActivatedMessage(pokemon);
        this.bouncing = true;
        try {
            pokemon.useTempAttack(new Attack(attack.getActualMove()), List.of(user), false);
        } finally {
            this.bouncing = false;
        }
        return false;
    }
}

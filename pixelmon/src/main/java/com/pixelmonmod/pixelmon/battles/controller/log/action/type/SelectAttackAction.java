/*
 * Log entry for one Pokémon's chosen attack, its targets and whether Mega Evolution or
 * Terastallization was requested.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class SelectAttackAction extends BattleAction {

    private final Component participantName;
    private final String pokemonName;
    protected final String attackName;
    protected final List<PixelmonWrapper> targets;
    protected final boolean megaEvolve;
    protected final boolean terastallize;

    public SelectAttackAction(int turn, PixelmonWrapper pokemon, Attack attack, List<PixelmonWrapper> targets, boolean megaEvolve, boolean terastallize) {
        super(turn);
        // The participant, Pokémon and attack names are captured when the action is created rather
        // than when it is logged.
        this.participantName = pokemon.getParticipant().getName();
        this.pokemonName = pokemon.getPokemonName();
        this.attackName = attack.getMove().getAttackName();
        // Copies the list so later changes to the caller's list don't alter the entry, though
        // target names are read only when the log is written.
        this.targets = Lists.newArrayList(targets);
        this.megaEvolve = megaEvolve;
        this.terastallize = terastallize;
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        // Example: "Trainer selected attack Tackle for Pikachu targeting Eevee, Onix and opted to
        // mega evolve"; an empty target list leaves nothing after "targeting ".
        builder.append(participantName.getString())
                .append(" selected attack ").append(attackName)
                .append(" for ").append(pokemonName)
                .append(" targeting ")
                .append(targets.stream().map(PixelmonWrapper::getPokemonName).collect(Collectors.joining(", ")));
        if (megaEvolve) {
            builder.append(" and opted to mega evolve");
        }
        if (terastallize) {
            builder.append(" and opted to Terastallize");
        }
        return true;
    }
}

/*
 * Records one participant using a bag item during a turn. The constructor captures the names and a
 * copy of the item stack, and appendLog writes one log line naming the user, the item, whoever
 * received it, the extra number and the saved item data.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class SelectBagItemAction extends BattleAction {

    private final Component participantName;
    private final String pokemonName;
    private final String targetName;
    private final ItemStack itemStack;
    private final int additionalInfo;

    public SelectBagItemAction(int turn, PixelmonWrapper pokemon, PixelmonWrapper target,
            ItemStack itemStack, int additionalInfo) {
        super(turn);
        this.participantName = pokemon.getParticipant().getName();
        this.pokemonName = pokemon.getPokemonName();
        // A null target is stored as an empty name, which appendLog reads as the item being used
        // on the acting Pokemon.
        this.targetName = target == null ? "" : target.getPokemonName();
        // The stack is copied so that later changes to the caller's stack don't alter what this
        // entry logs.
        this.itemStack = itemStack.copy();
        this.additionalInfo = additionalInfo;
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        builder.append(this.participantName.getString()).append(" used ")
                .append(this.itemStack.getHoverName().getString()).append(" on ");
        if (!this.targetName.isEmpty()) {
            builder.append(this.targetName);
        } else {
            builder.append(this.pokemonName);
        }
        builder.append(" (additional info: ").append(this.additionalInfo).append(")");
        // Serializing the stack needs the running server's registry access, so logging requires a
        // current server.
        builder.append(" (ItemStack: ").append(this.itemStack.save(
                ServerLifecycleHooks.getCurrentServer().registryAccess()
        )).append(")");
        return true;
    }
}

/*
 * Listens on the Pixelmon event bus for a battle participant swapping one Pokémon for another, and
 * turns each qualifying swap into an NPC interaction trigger. The handler drops swaps that lack a
 * participant entity or either Pokémon, and swaps in any simulated battle. For the rest it builds
 * a stored context anchored on the participant's entity, fills in the battle keys and passes it to
 * triggerInteraction. The player is attached when the participant has one.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.SwitchPokemonEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;

public class SwitchPokemonInteractionEventLogic extends ListeningEventLogic {

    /**
     * Unit codec: the type carries no configuration, so encoding writes no fields and decoding
     * just constructs a fresh instance.
     */
    public static final MapCodec<SwitchPokemonInteractionEventLogic> CODEC = MapCodec.unit(SwitchPokemonInteractionEventLogic::new);

    public SwitchPokemonInteractionEventLogic() {
        super(Pixelmon.EVENT_BUS);
    }

    @Override
    public MapCodec<SwitchPokemonInteractionEventLogic> codec() {
        return CODEC;
    }

    @Override
    public InteractionEventType<? extends InteractionEventLogic> type() {
        return PixelmonInteractionEventTypes.SWITCH_POKEMON;
    }

    @SubscribeEvent
    public void onSwitchPokemon(SwitchPokemonEvent event) {
        // The participant's entity anchors the context built below, so a swap without one cannot
        // be turned into an interaction.
        if (event.getParticipant() == null || event.getParticipant().getEntity() == null) {
            return;
        }

        // Both sides of the swap are stored in the context, so a swap missing either Pokémon is
        // ignored.
        if (event.getSwitchedOut() == null || event.getSwitchedIn() == null) {
            return;
        }

        // Either simulate flag ends the handler, so swaps inside simulated battles never trigger
        // NPC interactions.
        if (event.getBattleController().simulateMode() || event.getBattleController().isSimulatedBattle()) {
            return;
        }

        // The outgoing Pokémon is stored as the animation user, and the incoming one as both the
        // animation target and the POKEMON key.
        StoredContext context = this.createContext(event.getParticipant().getEntity())
                .setContext(ContextKeys.BATTLE_CONTROLLER, event.getBattleController())
                .setContext(ContextKeys.BATTLE_PARTICIPANT, event.getParticipant())
                .setContext(ContextKeys.BATTLE_ANIMATION_USER, event.getSwitchedOut())
                .setContext(ContextKeys.BATTLE_ANIMATION_TARGET, event.getSwitchedIn())
                .setContext(ContextKeys.PLAYERS, event.getBattleController().getPlayerEntities())
                .setContext(ContextKeys.POKEMON, event.getSwitchedIn());

        // If a player is involved, this should have with_player as well
        ServerPlayer player = event.getParticipant().getPlayer();
        // When the participant has no player, the context is triggered without one.
        if (player != null) {
            this.triggerInteraction(context.withPlayer(player));
        } else {
            this.triggerInteraction(context);
        }
    }
}

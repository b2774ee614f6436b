/*
 * Turns a Pokémon's Terastallization in battle into an NPC interaction trigger by listening on the
 * Pixelmon event bus for the post battle-evolve event. It reaches the battle controller through
 * the Pokémon and skips missing or simulated battles. It then picks an entity to anchor the
 * context, builds the context with battle keys and triggers it, attaching the owning player when
 * there is one.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.TerastallizeEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;

public class TerastallizeInteractionEventLogic extends ListeningEventLogic {

    /**
     * Unit codec with no fields: every decode simply constructs a new listener.
     */
    public static final MapCodec<TerastallizeInteractionEventLogic> CODEC = MapCodec.unit(TerastallizeInteractionEventLogic::new);

    public TerastallizeInteractionEventLogic() {
        super(Pixelmon.EVENT_BUS);
    }

    @Override
    public MapCodec<TerastallizeInteractionEventLogic> codec() {
        return CODEC;
    }

    @Override
    public InteractionEventType<? extends InteractionEventLogic> type() {
        return PixelmonInteractionEventTypes.TERASTALLIZE;
    }

    @SubscribeEvent
    public void onTerastallize(TerastallizeEvent.BattleEvolve.Post event) {
        PixelmonWrapper pokemon = event.getPokemon();
        BattleController battleController = pokemon.getBattleController();

        // The controller is null-checked first, so the simulate calls never run on a null
        // controller.
        if (battleController == null || battleController.simulateMode() || battleController.isSimulatedBattle()) {
            return;
        }

        ServerPlayer player = pokemon.getOwnerPlayer();
        // Anchor entity fallback: the owning player if there is one, else the Pokémon's own
        // entity, else the participant's entity. For example, with no owner player and a null
        // Pokémon entity, the participant's entity is used.
        Entity contextEntity = player != null ? player : pokemon.getEntity();
        if (contextEntity == null && pokemon.getParticipant() != null) {
            contextEntity = pokemon.getParticipant().getEntity();
        }

        // With no entity from any of the three sources no context can be created, so the event is
        // ignored.
        if (contextEntity == null) {
            return;
        }

        // Unlike the switch and move handlers, no animation target is set; only the Terastallizing
        // Pokémon is recorded, as both POKEMON and animation user.
        StoredContext context = this.createContext(contextEntity)
                .setContext(ContextKeys.POKEMON, pokemon)
                .setContext(ContextKeys.BATTLE_CONTROLLER, battleController)
                .setContext(ContextKeys.BATTLE_PARTICIPANT, pokemon.getParticipant())
                .setContext(ContextKeys.BATTLE_ANIMATION_USER, pokemon)
                .setContext(ContextKeys.PLAYERS, battleController.getPlayerEntities());

        // If a player is involved, this should have with_player as well
        if (player != null) {
            // The same player found for the anchor is attached, so a player-owned Pokémon's
            // context carries its owner twice: as anchor and as player.
            this.triggerInteraction(context.withPlayer(player));
        } else {
            this.triggerInteraction(context);
        }
    }
}

/*
 * Converts each move use in a non-simulated battle into an NPC interaction trigger by listening on
 * the Pixelmon event bus for AttackEvent.Use. The handler skips simulated battles and users
 * without an entity. It then builds a stored context anchored on the user's entity, carrying the
 * user, the move, the target and the attack, and triggers it with the owning player attached when
 * present.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;

public class UseMoveInteractionEventLogic extends ListeningEventLogic {

    /**
     * Unit codec: no configuration is serialized, and decoding yields a fresh listener.
     */
    public static final MapCodec<UseMoveInteractionEventLogic> CODEC = MapCodec.unit(UseMoveInteractionEventLogic::new);

    public UseMoveInteractionEventLogic() {
        super(Pixelmon.EVENT_BUS);
    }

    @Override
    public MapCodec<UseMoveInteractionEventLogic> codec() {
        return CODEC;
    }

    @Override
    public InteractionEventType<? extends InteractionEventLogic> type() {
        return PixelmonInteractionEventTypes.USE_MOVE;
    }

    @SubscribeEvent
    public void onAttackUse(AttackEvent.Use event) {
        // Simulation is checked before the user, so simulated battles return regardless of the
        // user's state.
        if (event.getBattleController().simulateMode() || event.getBattleController().isSimulatedBattle()) {
            return;
        }

        if (event.user == null || event.user.getEntity() == null) {
            return;
        }

        // ATTACK holds the move taken from the event's attack field, while BATTLE_ANIMATION_ATTACK
        // holds the attack returned by getAttack. The target is stored as given, without a null
        // check.
        StoredContext context = this.createContext(event.user.getEntity())
                .setContext(ContextKeys.POKEMON, event.user)
                .setContext(ContextKeys.ATTACK, event.attack.getMove())
                .setContext(ContextKeys.BATTLE_CONTROLLER, event.getBattleController())
                .setContext(ContextKeys.BATTLE_ANIMATION_USER, event.user)
                .setContext(ContextKeys.BATTLE_ANIMATION_TARGET, event.target)
                .setContext(ContextKeys.BATTLE_ANIMATION_ATTACK, event.getAttack());

        // If a player is involved, this should have with_player as well
        ServerPlayer player = event.user.getPlayerOwner();
        // When the user has no owning player, the context is triggered without one.
        if (player != null) {
            this.triggerInteraction(context.withPlayer(player));
        } else {
            this.triggerInteraction(context);
        }
    }
}

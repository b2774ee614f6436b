/*
 * Raises a damage-dealt interaction whenever a battle attack deals damage, keyed to the attacking
 * Pokemon's entity. The context carries the controller, attacker, target, attack and the battle's
 * players. POKEMON holds the target's original Pokemon, not the attacker's, so interactions can
 * react to either side of the hit.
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

import net.neoforged.bus.api.SubscribeEvent;

public class DamageDealtInteractionEventLogic extends ListeningEventLogic {

  public static final MapCodec<DamageDealtInteractionEventLogic> CODEC = MapCodec.unit(
      DamageDealtInteractionEventLogic::new);

  public DamageDealtInteractionEventLogic() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<DamageDealtInteractionEventLogic> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.DAMAGE_DEALT;
  }

  @SubscribeEvent
  public void onDamageDealt(final AttackEvent.DamageDealt event) {
    // Returns before building anything when either side is missing or the attacker has no entity
    // to key the context to. It also returns when the controller is in simulate mode or running a
    // simulated battle, so only real damage triggers.
    if (event.user == null || event.target == null || event.user.getEntity() == null ||
        event.getBattleController().simulateMode() || event.getBattleController().isSimulatedBattle())
      return;

    StoredContext context = this.createContext(event.user.getEntity())
        .setContext(ContextKeys.BATTLE_CONTROLLER, event.getBattleController())
        .setContext(ContextKeys.BATTLE_ANIMATION_USER, event.user)
        .setContext(ContextKeys.BATTLE_ANIMATION_TARGET, event.target)
        .setContext(ContextKeys.BATTLE_ANIMATION_ATTACK, event.getAttack())
        .setContext(ContextKeys.PLAYERS, event.getBattleController().getPlayerEntities())
        .setContext(ContextKeys.POKEMON, event.target.getOriginalPokemon());
    this.triggerInteraction(context);
  }
}

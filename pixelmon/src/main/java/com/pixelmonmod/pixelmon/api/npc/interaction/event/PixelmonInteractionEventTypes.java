package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.EquipHeldItemInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.PickUpItemInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.BattleEndInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.BattleStartInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.DamageDealtInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.DefeatTrainerInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.HealPokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.KnockoutPokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.RemovePokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.RevivedPokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.SwitchPokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.TerastallizeInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.UseMoveInteractionEventLogic;

/**
 * The mod's interaction event types; the registry registers each under its id.
 */
public class PixelmonInteractionEventTypes {
    public static final InteractionEventType<PickUpItemInteractionEventLogic> PICK_UP_ITEM = new InteractionEventType<>(PickUpItemInteractionEventLogic.CODEC);
    public static final InteractionEventType<EquipHeldItemInteractionEventLogic> EQUIP_HELD_ITEM = new InteractionEventType<>(EquipHeldItemInteractionEventLogic.CODEC);
    public static final InteractionEventType<BattleStartInteractionEvent> BATTLE_START = new InteractionEventType<>(BattleStartInteractionEvent.CODEC);
    public static final InteractionEventType<BattleEndInteractionEventLogic> BATTLE_END = new InteractionEventType<>(BattleEndInteractionEventLogic.CODEC);
    public static final InteractionEventType<DefeatTrainerInteractionEventLogic> DEFEAT_TRAINER = new InteractionEventType<>(DefeatTrainerInteractionEventLogic.CODEC);
    public static final InteractionEventType<UseMoveInteractionEventLogic> USE_MOVE = new InteractionEventType<>(UseMoveInteractionEventLogic.CODEC);
    public static final InteractionEventType<DamageDealtInteractionEventLogic> DAMAGE_DEALT = new InteractionEventType<>(DamageDealtInteractionEventLogic.CODEC);
    public static final InteractionEventType<HealPokemonInteractionEventLogic> HEAL_POKEMON = new InteractionEventType<>(HealPokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<KnockoutPokemonInteractionEventLogic> KNOCKOUT_POKEMON = new InteractionEventType<>(KnockoutPokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<RemovePokemonInteractionEventLogic> REMOVE_POKEMON = new InteractionEventType<>(RemovePokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<RevivedPokemonInteractionEventLogic> REVIVED_POKEMON = new InteractionEventType<>(RevivedPokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<SwitchPokemonInteractionEventLogic> SWITCH_POKEMON = new InteractionEventType<>(SwitchPokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<TerastallizeInteractionEventLogic> TERASTALLIZE = new InteractionEventType<>(TerastallizeInteractionEventLogic.CODEC);
}

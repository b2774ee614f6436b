/*
 * Each battle action kind is paired with the stream codec that reads and writes it, and kinds are
 * registered under one registry key. BattleAction.CODEC writes an action by encoding its type
 * through that registry and then the action's own fields with that type's codec. So each action's
 * type() must return one of these constants, and that constant must be registered.
 */
package com.pixelmonmod.pixelmon.api.battles.action;

import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.DynamaxCheerBattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.StruggleBattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.SwitchBattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.TeraCheerBattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.UseBagItemBattleAction;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;

/**
 * The type of a {@link BattleAction}, responsible for storing its codec.
 * @param codec the codec for this type of BattleAction
 */
public record BattleActionType<T extends BattleAction>(StreamCodec<RegistryFriendlyByteBuf, T> codec) {
    /**
     * Registry key for action types. BattleAction.registryKey looks a type up in the registry
     * returned by PixelmonRegistry and throws if the type is not registered there.
     */
    public static final ResourceKey<Registry<BattleActionType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/action_type"));
    public static final BattleActionType<AttackBattleAction> ATTACK = new BattleActionType<>(AttackBattleAction.CODEC);
    public static final BattleActionType<StruggleBattleAction> STRUGGLE = new BattleActionType<>(StruggleBattleAction.CODEC);
    public static final BattleActionType<UseBagItemBattleAction> USE_BAG_ITEM = new BattleActionType<>(UseBagItemBattleAction.CODEC);
    public static final BattleActionType<SwitchBattleAction> SWITCH = new BattleActionType<>(SwitchBattleAction.CODEC);
    public static final BattleActionType<TeraCheerBattleAction> TERA_CHEER = new BattleActionType<>(TeraCheerBattleAction.CODEC);
    public static final BattleActionType<DynamaxCheerBattleAction> DYNAMAX_CHEER = new BattleActionType<>(DynamaxCheerBattleAction.CODEC);
}

package com.pixelmonmod.pixelmon.api.battles.action;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Represents an action that a battle participant can take in a battle.
 * <p>
 * BattleActions enqueue tasks to the {@link BattleController}.
 *
 * @see {@link SwitchBattleAction}
 * @see {@link UseBagItemBattleAction}
 * @see {@link AttackBattleAction}
 * @see {@link StruggleBattleAction}
 */
public interface BattleAction {
    /**
     * Writes the action's registered type first, then lets that type's codec write the rest.
     * Decoding reads the type to pick the codec, so every type must be registered under
     * BattleActionType.REGISTRY.
     */
    StreamCodec<RegistryFriendlyByteBuf, BattleAction> CODEC = ByteBufCodecs.registry(BattleActionType.REGISTRY)
        .dispatch(
            BattleAction::type,
            BattleActionType::codec
        );

    BattleActionType<? extends BattleAction> type();

    /**
     * Whether the battle action was queued on the {@link BattleController}.
     * @param controller the battle controller that the battle action is being applied to
     * @param participant the battle participant who originated the battle action
     * @return whether it was able to queue the action, or false if it cannot
     */
    boolean execute(BattleController controller, BattleParticipant participant);

    /**
     * Throws if this action's type is not in the battle action type registry.
     */
    default ResourceKey<BattleActionType<?>> registryKey() {
        Registry<BattleActionType<?>> registry = PixelmonRegistry.getBattleActionTypeRegistry();
        return registry.getResourceKey(this.type()).orElseThrow();
    }

    /**
     * Same lookup as registryKey, so it throws in the same case.
     */
    default ResourceLocation id() {
        return this.registryKey().location();
    }
}

/*
 * Selects a bag item for use in battle. execute first confirms the participant is a server player
 * who owns the named Pokémon. It then looks up the requested stack for that player through
 * BattleItemScanner, and lets Pre-event listeners cancel the action or replace the found stack.
 * Finally it registers the use with the controller, logs it and publishes a Post event. There are
 * two forms: an item aimed at a party target (fromPokemon true, info 0) and an item with an
 * integer of additional info and no target.
 */
package com.pixelmonmod.pixelmon.api.battles.action.type;

import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.BattleActionType;
import com.pixelmonmod.pixelmon.api.events.battles.BagItemEvent;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.SelectBagItemAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public record UseBagItemBattleAction(UUID pokemonUUID, UUID targetPokemonUUID, ItemStack usedStack, int additionalInfo,
                                     boolean fromPokemon) implements BattleAction {
    /**
     * The target UUID uses the nullable codec because the additional-info constructor leaves it
     * null.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UseBagItemBattleAction> CODEC = StreamCodec.composite(
        PixelmonCodecs.UUID_STREAM_CODEC, UseBagItemBattleAction::pokemonUUID,
        PixelmonCodecs.NULLABLE_UUID_STREAM_CODEC, UseBagItemBattleAction::targetPokemonUUID,
        ItemStack.STREAM_CODEC, UseBagItemBattleAction::usedStack,
        ByteBufCodecs.INT, UseBagItemBattleAction::additionalInfo,
        ByteBufCodecs.BOOL, UseBagItemBattleAction::fromPokemon,
        (pokemonId, targetId, stack, info, fromPoke) -> new UseBagItemBattleAction(pokemonId, targetId, stack, info, fromPoke)
    );

    /**
     * Additional-info form: no target, and fromPokemon is false.
     */
    public UseBagItemBattleAction(UUID pokemonUUID, ItemStack usedStack, int additionalInfo) {
        this(pokemonUUID, null, usedStack, additionalInfo, false);
    }

    /**
     * Targeted form: info is fixed at 0, and fromPokemon is true.
     */
    public UseBagItemBattleAction(UUID pokemonUUID, UUID targetPokemonUUID, ItemStack usedStack) {
        this(pokemonUUID, targetPokemonUUID, usedStack, 0, true);
    }

    @Override
    public BattleActionType<? extends BattleAction> type() {
        return BattleActionType.USE_BAG_ITEM;
    }

    @Override
    public boolean execute(BattleController controller, BattleParticipant participant) {
        if (!(participant.getEntity() instanceof ServerPlayer player))
            return false;
        if (participant.getPokemonFromUUID(this.pokemonUUID) == null)
            return false;
        ItemStack foundStack = BattleItemScanner.findMatchingItem(this.usedStack, player);
        BagItemEvent.SelectItem.Pre preEvent = new BagItemEvent.SelectItem.Pre(controller, "", player, this.usedStack, foundStack);
        if (controller.publishEvent(preEvent).isCanceled())
            return false;
        // The Pre event can swap the found stack, so its result is what is used from here on.
        foundStack = preEvent.getFoundItem();
        // When no stack is found, the action fails, but the participant's wait flag and the
        // Pokémon's wait field are still cleared and an item-not-found message is sent.
        if (foundStack == null) {
            participant.setWait(false);
            participant.sendBattleMessage("bagpacket.itemnotfound");
            PixelmonWrapper pokemon = controller.getPokemonFromUUID(this.pokemonUUID);
            if (pokemon != null)
                pokemon.wait = false;
            return false;
        }
        // The stack is copied into an effectively final local because the log lambdas below
        // capture it, and foundStack itself was reassigned.
        ItemStack finalUsedStack = foundStack;
        // The targeted path is taken when fromPokemon is set or when the controller is not
        // waiting. For example, fromPokemon false while the controller is not waiting still lands
        // here, and getPokemonFromParty must then find targetPokemonUUID.
        if (this.fromPokemon || !controller.isWaiting()) {
            if (participant.getPokemonFromParty(this.targetPokemonUUID) == null)
                return false;
            controller.setUseItem(this.pokemonUUID, player, foundStack, this.targetPokemonUUID);
            // The log entry is built through a supplier passed to logEvent; on this path the
            // logged info is always 0.
            controller.battleLog().logEvent(() -> new SelectBagItemAction(controller.battleTurn(), controller.getPokemonFromUUID(this.pokemonUUID), controller.getPokemonFromUUID(this.targetPokemonUUID), finalUsedStack, 0));
        } else {
            controller.setUseItem(this.pokemonUUID, player, foundStack, this.additionalInfo);
            // The untargeted path logs a null target and passes additionalInfo through to both the
            // controller and the log.
            controller.battleLog().logEvent(() -> new SelectBagItemAction(controller.battleTurn(), controller.getPokemonFromUUID(this.pokemonUUID), null, finalUsedStack, this.additionalInfo));
        }
        // The Post event reports both the originally requested stack and the found stack, which
        // may differ after the Pre event.
        controller.publishEvent(new BagItemEvent.SelectItem.Post(controller, "", player, this.usedStack, foundStack));
        participant.setWait(false);
        return true;
    }
}

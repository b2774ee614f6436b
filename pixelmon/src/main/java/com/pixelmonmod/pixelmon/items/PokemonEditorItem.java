package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.PokemonEditorPermission;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdateSinglePokemonPacket;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * The operator tool for editing Pokemon.
 */
public class PokemonEditorItem extends PixelmonItem {
    public PokemonEditorItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }

    /** Used in the air, it opens the editor on the user's own party. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer editor) openEditor(editor, editor);
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }

    /** Used on another player, it opens the editor on that player's party. */
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (player instanceof ServerPlayer editor && target instanceof ServerPlayer edited) openEditor(editor, edited);
        return target instanceof Player ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /** A player whose party another opens is told so until that editor's team screen closes. */
    private static void openEditor(ServerPlayer editor, ServerPlayer edited) {
        if (!checkPermission(editor)) return;
        NetworkHelper.sendPacket(editor, new SetEditedPlayerPacket(edited.getUUID(), StorageProxy.getPartyNow(edited).getAll()));
        if (edited != editor) NetworkHelper.sendPacket(edited, new SetEditingPlayerPacket());
    }

    /**
     * Whether the player may use the editor; a player who may not is told so.
     */
    public static boolean checkPermission(ServerPlayer player) {
        return PokemonEditorPermission.check(player);
    }

    /**
     * Sends the editing player the edited player's party slot as it now is.
     */
    public static void updateSinglePokemon(ServerPlayer editor, UUID playerUUID, int slot) {
        NetworkHelper.sendPacket(editor, new UpdateSinglePokemonPacket(slot, StorageProxy.getPartyNow(playerUUID).get(slot)));
    }
}

/*
 * Handles a client's request, sent to the server, to photograph an entity with the camera; the
 * only payload is the target's entity id, written as one VarInt. The server looks the id up in the
 * sender's level and does nothing unless it finds a Pixelmon entity. If the config forbids repeat
 * photos, a player already recorded on that entity is refused unless a listener cancels the
 * duplicate-photo event. Otherwise one film is taken, the player is recorded, and a photo stack is
 * built. A take-photo event can then veto or replace the photo before stats, inventory and sound
 * are applied.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.camera;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.CameraEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ItemCameraPacket extends AbstractPixelmonPacket {
    /**
     * Target entity id; it stays 0 from the no-arg constructor until decode fills it.
     */
    private int entityId;

    public ItemCameraPacket() {
        super(true);
    }

    public ItemCameraPacket(int entityID) {
        super(true);
        this.entityId = entityID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        // Reads exactly what encode writes, one VarInt, so the two must change together.
        this.entityId = buf.readVarInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(this.entityId);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The cast relies on the packet only arriving on the server side.
        ServerPlayer player = (ServerPlayer) context.player();
        // No Pokemon found, stop
        if (!(player.level().getEntity(entityId) instanceof PixelmonEntity pixelmon))
            return;

        // Check for duplicate Pokemon Photo
        if (!PixelmonConfigProxy.getItems().isMultiplePhotosOfSamePokemon() &&
                pixelmon.cameraCapturedPlayers.contains(player.getUUID())
                && !Pixelmon.EVENT_BUS.post(new CameraEvent.DuplicatePhoto(player, pixelmon)).isCanceled()) {
            player.sendSystemMessage(Component.translatable("camera.error.samepokemon", pixelmon.getLocalizedName()));
            return;
        }

        // Consume one film unless the event is canceled; stop if the player has none
        if (!Pixelmon.EVENT_BUS.post(
                        new CameraEvent.ConsumeFilm(player, pixelmon))
                .isCanceled() &&
                this.clearMatchingItems(player, ItemRegistration.FILM.value()) != 1)
            return;

        // If not set to multiple photos of the same Pokemon, add the player's UUID to the cameraCapturedPlayers list
        if (!PixelmonConfigProxy.getItems().isMultiplePhotosOfSamePokemon())
            pixelmon.cameraCapturedPlayers.add(player.getUUID());

        // Give the player a photo of the Pokemon
        ItemStack photo = SpriteItemHelper.getPhoto(pixelmon.getPokemon());

        // Listeners may swap the photo, so the stack given below is taken from the event, not from
        // the local variable; by here the film is already spent and the player recorded.
        CameraEvent.TakePhoto event = new CameraEvent.TakePhoto(player, pixelmon, photo);
        if (Pixelmon.EVENT_BUS.post(event).isCanceled())
            return;

        player.awardStat(Stats.ITEM_USED.get(ItemRegistration.CAMERA.value()));
        player.awardStat(Stats.ITEM_USED.get(ItemRegistration.FILM.value()));
        player.getInventory().add(event.getPhoto());
        player.awardStat(Stats.ITEM_CRAFTED.get(ItemRegistration.PIXELMON_SPRITE.value()));
        // A null player argument plays the shutter for everyone nearby, the photographer included.
        pixelmon.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundRegistration.CAMERA_SHUTTER.get(), SoundSource.AMBIENT, 1.0f, 1);
    }

    /**
     * Returns 1 when a film counts as spent and 0 when none was found; creative players always get
     * 1 and lose nothing. For example, a stack of 3 film shrinks to 2.
     */
    private int clearMatchingItems(ServerPlayer player, Item item) {
        if (player.isCreative()) {
            return 1;
        }

        int slot = player.getInventory().findSlotMatchingUnusedItem(new ItemStack(item));
        // -1 means no slot holds a matching film.
        if (slot == -1) {
            return 0;
        }

        ItemStack found = player.getInventory().getItem(slot);
        if (found == ItemStack.EMPTY) {
            return 0;
        }

        found.shrink(1);
        return 1;
    }
}

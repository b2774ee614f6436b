/*
 * Handles a request to photograph a Pixelmon entity by its id. The packet carries only that id.
 * The server-side handler looks the entity up in the sender's world and checks the repeat-photo
 * rule. It then takes one film and gives the player a sprite item tagged with a sprite path, and
 * plays the shutter sound.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.camera;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity1Base;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.sounds.PixelSounds;
import com.pixelmonmod.pixelmon.util.helpers.SpriteHelper;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ItemCameraPacket implements IMessage {

	/**
	 * Id of the target entity in the sending player's world, and the only data sent.
	 */
	public int entityId;

	public ItemCameraPacket() {
	}

	public ItemCameraPacket(int entityID) {
		this.entityId = entityID;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Uses the same varint length limit of 4 as toBytes, so both sides agree on the encoding.
		this.entityId = ByteBufUtils.readVarInt(buf, 4);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeVarInt(buf, this.entityId, 4);
	}

	public static class Handler implements IMessageHandler<ItemCameraPacket, IMessage> {
		@Override
		public IMessage onMessage(ItemCameraPacket message, MessageContext ctx) {
			EntityPlayer playerEntity = ctx.getServerHandler().field_147369_b;
			Entity entity = ctx.getServerHandler().field_147369_b.field_70170_p
					.func_73045_a(message.entityId);
			// Ids that resolve to nothing, or to an entity that isn't an EntityPixelmon, are
			// ignored without any reply.
			if (!(entity instanceof EntityPixelmon)) {
				return null;
			}
			EntityPixelmon pixelmon = (EntityPixelmon) entity;
			// When repeats are disallowed, each entity keeps the UUIDs of players who already
			// photographed it. A repeat only gets an error message and uses no film.
			if (!PixelmonConfig.allowMultiplePhotosOfSamePokemon
					&& pixelmon.cameraCapturedPlayers.contains(playerEntity.func_110124_au())) {
				playerEntity.func_145747_a(new TextComponentTranslation("camera.error.samepokemon", new Object[] {
						Entity1Base.getLocalizedName(pixelmon.baseStats.pixelmonName) }));
			} else if (playerEntity.field_71071_by.func_174925_a(PixelmonItems.filmItem, 0, 1, null) == 1) {
				// Reached only when the inventory call reports exactly one film removed. The
				// player is recorded before the photo is built.
				if (!PixelmonConfig.allowMultiplePhotosOfSamePokemon) {
					pixelmon.cameraCapturedPlayers.add(playerEntity.func_110124_au());
				}
				Optional<BaseStats> stats = Entity3HasStats.getBaseStats(pixelmon.baseStats.pixelmonName);
				if (stats.isPresent()) {
					ItemStack itemStack = new ItemStack(PixelmonItems.itemPixelmonSprite);
					NBTTagCompound tagCompound = new NBTTagCompound();
					String displayName = Entity1Base.getLocalizedName(pixelmon.baseStats.pixelmonName) + " "
							+ I18n.func_74838_a("item.PixelmonSprite.name");
					String filePath = "pixelmon:sprites/";
					if (pixelmon.getIsShiny()) {
						filePath += "shiny";
						displayName = I18n.func_74838_a("gui.trainereditor.shiny") + " " + displayName;
					}
					// For example, national number 25 gives "pixelmon:sprites/pokemon/025" plus
					// the form suffix from SpriteHelper, and a shiny one gives
					// "pixelmon:sprites/shinypokemon/025" plus that suffix.
					filePath += "pokemon/" + String.format("%03d", stats.get().nationalPokedexNumber)
							+ SpriteHelper.getSpriteExtra(pixelmon.baseStats.pixelmonName, pixelmon.getForm());
					// The sprite path goes under "SpriteName" in the item's tag. The name built
					// above, with its optional shiny prefix, is set on the stack next.
					tagCompound.func_74778_a("SpriteName", filePath);
					itemStack.func_77982_d(tagCompound);
					itemStack.func_151001_c(displayName);
					playerEntity.field_71071_by.func_70441_a(itemStack);
					// The sound plays at the player's position, not the entity's.
					pixelmon.field_70170_p.func_184148_a(null, playerEntity.field_70165_t, playerEntity.field_70163_u,
							playerEntity.field_70161_v, PixelSounds.cameraShutter, SoundCategory.AMBIENT, 1.0f, 1f);
				}
			}
			return null;
		}
	}
}

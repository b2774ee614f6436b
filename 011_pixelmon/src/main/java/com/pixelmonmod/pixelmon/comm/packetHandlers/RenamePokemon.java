/*
 * Message that sets a Pokémon's nickname on the server from a two-int id and a string. On the
 * server thread, the handler looks for the Pokémon in three places in order and changes the first
 * match only. These are the live entity in the player's world, then the party NBT, then the PC
 * storage. The player is saved afterwards, even when none of the three matched.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class RenamePokemon implements IMessage {
    int[] id;
    String name;

    public RenamePokemon() {
    }

    public RenamePokemon(int[] pokemonID, String name) {
        this.id = pokemonID;
        this.name = name;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // Wire order: the two id ints, then the name as a length-prefixed UTF-8 string; toBytes
        // writes the same order.
        this.id = new int[] { buffer.readInt(), buffer.readInt() };
        this.name = ByteBufUtils.readUTF8String(buffer);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(id[0]);
        buffer.writeInt(id[1]);
        ByteBufUtils.writeUTF8String(buffer, this.name);
    }

    public static class Handler implements IMessageHandler<RenamePokemon, IMessage> {

        @Override
        public IMessage onMessage(final RenamePokemon message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> {
                processMessage(message, player);
            });
            return null;
        }

        private void processMessage(RenamePokemon message, EntityPlayerMP player) {
            try {
                PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);

                // The live entity is checked first so the nickname changes on the Pokémon that is
                // out in the world.
                Optional<EntityPixelmon> entityPixelmonOptional = storage.getAlreadyExists(message.id, player.field_70170_p);
                if (entityPixelmonOptional.isPresent()) {
                    entityPixelmonOptional.get().setNickname(message.name);
                } else if (storage.getNBT(message.id) != null) {
                    NBTTagCompound nbt = storage.getNBT(message.id);
                    if (nbt != null) {
                        nbt.func_74778_a("Nickname", message.name);
                    }
                } else if (PixelmonStorage.computerManager.getPlayerStorage(player).contains(message.id)) {
                    PlayerComputerStorage comp = PixelmonStorage.computerManager.getPlayerStorage(player);
                    NBTTagCompound nbt = comp.getPokemonNBT(message.id);
                    if (nbt != null) {
                        nbt.func_74778_a("Nickname", message.name);
                        comp.updatePokemonNBT(message.id, nbt);
                    }
                }
                // The save runs whether or not any branch renamed anything; a
                // PlayerNotLoadedException skips the save and is dropped silently.
                PixelmonStorage.save(player);
            } catch (PlayerNotLoadedException ignored) {
            }
        }
    }
}

/*
 * Carries a two-int Pokémon id from the client and, on the server, flips that Pokémon's DoesLevel
 * flag wherever it is found for the player. The handler tries three places in order: a live
 * EntityPixelmon matching the id in the player's field_70170_p, then the NBT held by the pokeball
 * storage, then the computer storage. Only the first place that matches is changed. A
 * PlayerNotLoadedException from any lookup ends handling silently, and no reply is sent.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class StopStartLevelling implements IMessage {

    /**
     * Exactly two ints go on the wire. toBytes reads indices 0 and 1, so an array shorter than two
     * throws and any extra entries are dropped.
     */
    int[] pokemonId;

    /**
     * The no-argument constructor lets the message be created empty before fromBytes fills it.
     */
    public StopStartLevelling() {

    }

    public StopStartLevelling(int[] pokemonId) {
        this.pokemonId = pokemonId;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        pokemonId = new int[] { buffer.readInt(), buffer.readInt() };
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(pokemonId[0]);
        buffer.writeInt(pokemonId[1]);
    }

    public static class Handler implements IMessageHandler<StopStartLevelling, IMessage> {
        @Override
        public IMessage onMessage(StopStartLevelling message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            try {
                int[] pokemonId = message.pokemonId;

                if (PixelmonStorage.pokeBallManager.getPlayerStorage(player).entityAlreadyExists(pokemonId, player.field_70170_p)) {
                    PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
                    Optional<EntityPixelmon> pixelmonOptional = storage.getAlreadyExists(pokemonId, player.field_70170_p);
                    if (pixelmonOptional.isPresent()) {
                        EntityPixelmon pixelmon = pixelmonOptional.get();
                        // The live entity's field is toggled, then pushed out as a CanLevel update
                        // through the same storage.
                        pixelmon.doesLevel = !pixelmon.doesLevel;
                        storage.update(pixelmon, EnumUpdateType.CanLevel);
                    }
                } else if (PixelmonStorage.pokeBallManager.getPlayerStorage(player).getNBT(pokemonId) != null) {
                    PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
                    NBTTagCompound nbt = storage.getNBT(pokemonId);
                    if (nbt != null) {
                        invertValue(nbt);
                        storage.updateClient(nbt, EnumUpdateType.CanLevel);
                    }
                } else if (PixelmonStorage.computerManager.getPlayerStorage(player).contains(pokemonId)) {
                    PlayerComputerStorage comp = PixelmonStorage.computerManager.getPlayerStorage(player);

                    if (comp.contains(pokemonId)) {
                        NBTTagCompound nbt = comp.getPokemonNBT(pokemonId);
                        if (nbt != null) {
                            invertValue(nbt);
                            comp.updatePokemonNBT(pokemonId, nbt);
                        }
                    }
                }
            } catch (PlayerNotLoadedException ignored) {

            }

            return null;
        }

        /**
         * A missing key counts as false, so the first toggle sets it to true. For example, absent
         * becomes true, true becomes false, and false becomes true.
         */
        public void invertValue(NBTTagCompound nbt) {
            if (nbt.func_74764_b("DoesLevel")) {
                if (nbt.func_74767_n("DoesLevel")) {
                    nbt.func_74757_a("DoesLevel", false);
                } else {
                    nbt.func_74757_a("DoesLevel", true);
                }
            } else {
                nbt.func_74757_a("DoesLevel", true);
            }
        }
    }
}

/*
 * Lets the client ask the server to apply the revive held by the player to a stored Pokémon given
 * by a two-int id. The handler checks that the func_184614_ca stack is an ItemPotion whose type
 * reports isRevive. It then looks up the target's NBT in the pokeball storage and calls
 * useFromBagNBT. Only when that returns true is func_174925_a called on the inventory for a count
 * of one. Each failed check returns without effect or reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.items.ItemPotion;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class UseRevive implements IMessage {

    /**
     * toBytes writes every element but fromBytes reads only two, so the array must hold exactly
     * two ints for sender and receiver to line up.
     */
    int[] id;

    public UseRevive() {

    }

    public UseRevive(int[] id) {
        this.id = id;
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        for (int i : id)
            buffer.writeInt(i);
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        id = new int[] { buffer.readInt(), buffer.readInt() };
    }

    public static class Handler implements IMessageHandler<UseRevive, IMessage> {

        @Override
        public IMessage onMessage(UseRevive message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The item is taken from the player's func_184614_ca stack rather than from the
            // packet; a null stack ends handling.
            ItemStack itemStack = player.func_184614_ca();
            if (itemStack != null) {
                Item item = itemStack.func_77973_b();
                if (item instanceof ItemPotion) {
                    ItemPotion revive = (ItemPotion) item;
                    if (revive.type.isRevive()) { // check for revive

                        try {
                            PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
                            NBTTagCompound targetNBT = storage.getNBT(message.id);
                            if (targetNBT != null && revive.useFromBagNBT(player, targetNBT, storage)) {
                                // The call passes a count of 1 with the held stack's func_77960_j
                                // and func_77978_p values, and it is made only after useFromBagNBT
                                // reports success.
                                player.field_71071_by.func_174925_a(item, itemStack.func_77960_j(), 1,
                                        itemStack.func_77978_p());
                            }
                        } catch (PlayerNotLoadedException ignored) {

                        }
                    }
                }
            }

            return null;
        }
    }
}

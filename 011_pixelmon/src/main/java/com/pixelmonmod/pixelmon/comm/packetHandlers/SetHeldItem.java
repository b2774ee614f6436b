/*
 * Message that gives a party Pokémon a held item and works out what stays on the player's cursor.
 * The client sends the id, the cursor stack before the change and the cursor stack after it. For
 * players not in creative mode, the handler checks the client's stack against the server's cursor
 * stack, aborts on a mismatch, and recomputes the result from the server's own state. The
 * Pokémon's NBT gets the new stack, and a live entity gets it too. Any previous held item is
 * merged into the cursor stack or added to the inventory.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SetHeldItem implements IMessage {
    int[] pokemonID;
    ItemStack item;
    ItemStack playerHeldItem;

    public SetHeldItem() {
    }

    public SetHeldItem(int[] pokemonID, EntityPlayer player) {
        this.pokemonID = pokemonID;
        // item is the cursor stack at construction time; setResultingItem must be called before
        // sending, or playerHeldItem is written as null.
        this.item = player.field_71071_by.func_70445_o();
    }

    public void setResultingItem(EntityPlayer player) {
        this.playerHeldItem = player.field_71071_by.func_70445_o();
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // Wire order: two id ints, then the given item, then the resulting cursor item; toBytes
        // matches.
        this.pokemonID = new int[] { buffer.readInt(), buffer.readInt() };
        this.item = ByteBufUtils.readItemStack(buffer);
        this.playerHeldItem = ByteBufUtils.readItemStack(buffer);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(pokemonID[0]);
        buffer.writeInt(pokemonID[1]);
        ByteBufUtils.writeItemStack(buffer, item);
        ByteBufUtils.writeItemStack(buffer, playerHeldItem);
    }

    public static class Handler implements IMessageHandler<SetHeldItem, IMessage> {

        @Override
        public IMessage onMessage(SetHeldItem message, MessageContext ctx) {
            // The handler's return value is dropped; the work runs later on the server thread.
            FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> handle(message, ctx));
            return null;
        }

        private IMessage handle(SetHeldItem message, MessageContext ctx) {
            try {
                int[] pokemonID = message.pokemonID;

                ItemStack newItem = message.item;
                if (newItem != null) {
                    // The held item is always a single item, whatever count the client sent.
                    newItem.field_77994_a = 1;
                }
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                ItemStack playerHeldItem = message.playerHeldItem;
                // Outside creative mode, the server's own cursor stack replaces both client-sent
                // stacks.
                if (!player.field_71075_bZ.field_75098_d) {
                    ItemStack test = player.field_71071_by.func_70445_o();
                    // Nothing changes unless the client and server agree on whether the cursor is
                    // empty.
                    if (test == null && newItem != null || test != null && newItem == null) {
                        return null;
                    }
                    // Nothing changes if the two stacks are of different item types.
                    if (test != null && newItem != null && test.func_77973_b() != newItem.func_77973_b()) {
                        return null;
                    }
                    if (test != null) {
                        // A copy taken through an NBT round trip is used, so the Pokémon never
                        // shares the cursor's ItemStack object.
                        newItem = copyStack(test);
                        newItem.field_77994_a = 1;
                    }
                    playerHeldItem = test;
                }
                Item playerItemType = playerHeldItem == null ? null : playerHeldItem.func_77973_b();
                PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
                NBTTagCompound nbt = storage.getNBT(pokemonID);
                // If the id is not in the party, the NBT is left alone, and a survival cursor is
                // just set back to its current stack at the end.
                if (nbt != null) {
                    // Check legacy item code by fetching old int value item ID
                    NBTBase oldTag = nbt.func_74781_a("HeldItem");
                    // An integer HeldItem tag is the legacy form. It is turned into a
                    // HeldItemStack compound when the id is not -1 and resolves to an item, and
                    // the int tag is always removed.
                    if (oldTag instanceof NBTTagInt) {
                        int oldID = nbt.func_74762_e("HeldItem");
                        if (oldID != -1 && Item.func_150899_d(oldID) != null) {
                            ItemStack oldType = new ItemStack(Item.func_150899_d(oldID), 1);
                            nbt.func_74782_a("HeldItemStack", oldType.func_77955_b(new NBTTagCompound()));
                        }
                        nbt.func_82580_o("HeldItem");
                    }
                    ItemStack oldItem = ItemStack.func_77949_a(nbt.func_74775_l("HeldItemStack"));
                    if (!player.field_71075_bZ.field_75098_d) {
                        // Survival cursor result is computed from the server's cursor and the item
                        // being replaced; see getResultingHeldItem.
                        playerHeldItem = getResultingHeldItem(player.field_71071_by.func_70445_o(), oldItem);
                        playerItemType = playerHeldItem == null ? null : playerHeldItem.func_77973_b();
                    }
                    Optional<EntityPixelmon> pixelmonOptional = storage.getAlreadyExists(pokemonID, player.field_70170_p);
                    // A Pokémon that is out in the world gets the same held item as its stored
                    // NBT.
                    if (pixelmonOptional.isPresent()) {
                        EntityPixelmon pixelmon = pixelmonOptional.get();
                        if (newItem != null) {
                            pixelmon.heldItem = newItem;
                        } else {
                            pixelmon.heldItem = null;
                        }
                    }
                    if (newItem != null) {
                        nbt.func_74782_a("HeldItemStack", newItem.func_77955_b(new NBTTagCompound()));
                    } else {
                        nbt.func_82580_o("HeldItemStack");
                    }
                    if (oldItem != null) {
                        // An old stack with count 0 is treated as count 1 before being returned to
                        // the player.
                        if (oldItem.field_77994_a == 0) {
                            oldItem.field_77994_a = 1;
                        }
                        Item oldItemType = oldItem.func_77973_b();
                        if (playerItemType != null) {
                            // If the old item differs in type from what stays on the cursor, and
                            // that stack is not empty, it goes to the inventory instead. Example:
                            // 3 berries held, old item a potion, so 2 berries stay on the cursor
                            // and the potion is added to the inventory.
                            if (oldItemType != playerItemType && playerHeldItem.field_77994_a > 0) {
                                player.field_71071_by.func_70441_a(oldItem);
                            } else if (playerHeldItem.field_77994_a > 64) {
                                ItemStack excessItem = new ItemStack(playerHeldItem.func_77973_b());
                                player.field_71071_by.func_70441_a(excessItem);
                                playerHeldItem.field_77994_a = 64;
                            }
                        }
                    }
                }
                if (!player.field_71075_bZ.field_75098_d) {
                    // Creative players' cursors are never changed here.
                    player.field_71071_by.func_70437_b(playerHeldItem);
                }
            } catch (PlayerNotLoadedException e) {
            }
            return null;
        }

        /**
         * One item of held goes to the Pokémon, and the rest is returned, merged with oldItem when
         * the types match. Example: 5 potions held and an old potion give 4 + 1 = 5. A single held
         * item with an old berry returns a copy of the berry, a swap. A null or single held stack
         * with no old item returns null. If the types differ, the remainder alone is returned.
         */
        private static ItemStack getResultingHeldItem(ItemStack held, ItemStack oldItem) {
            ItemStack remaining = null;
            if (held != null && held.field_77994_a > 1) {
                remaining = copyStack(held);
                remaining.field_77994_a--;
            }
            if (oldItem == null) {
                return remaining;
            }
            if (remaining == null) {
                ItemStack result = copyStack(oldItem);
                if (result != null && result.field_77994_a == 0) {
                    result.field_77994_a = 1;
                }
                return result;
            }
            if (remaining.func_77973_b() == oldItem.func_77973_b()) {
                remaining.field_77994_a += Math.max(oldItem.field_77994_a, 1);
            }
            return remaining;
        }

        private static ItemStack copyStack(ItemStack stack) {
            // Copies a stack by writing it to a new compound and reading it back.
            return ItemStack.func_77949_a(stack.func_77955_b(new NBTTagCompound()));
        }
    }
}

/*
 * Item that, when used on a block face with side 1 while world.field_72995_K is false, builds an
 * EntityStatue initialised as "Abra" and gives it a random two-int id. It positions the statue
 * above the clicked point, passes it to world.func_72838_d and faces it back toward the player. It
 * then sends that id to the player in a StatuePacketClient and opens the StatueEditor GUI.
 * Left-clicking an EntityStatue with this item calls func_70106_y on it before the inherited
 * handling runs.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.StatuePacketClient;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityStatue;
import com.pixelmonmod.pixelmon.enums.EnumGui;

import java.util.UUID;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemStatueMaker extends PixelmonItem {

    public ItemStatueMaker() {
        super("chisel", "chisel");
        this.func_77637_a(CreativeTabs.field_78040_i);
    }

    public boolean onItemUseFirst(
            ItemStack stack,
            EntityPlayer player,
            World world,
            int x,
            int y,
            int z,
            int side,
            float hitX,
            float hitY,
            float hitZ) {

        // Only side 1 goes on; any other face returns false and creates nothing.
        if (side != 1) {
            return false;
        }

        if (!world.field_72995_K) {

            //create a statue
            EntityStatue statue = new EntityStatue(world);

            statue.init("Abra");

            // assign the statue a random pokemonID
            UUID uuid = UUID.randomUUID();
            // The narrowing casts keep the low 32 bits of each UUID half, and this pair is the id
            // sent in the packet below.
            statue.setPokemonId(new int[]{(int) uuid.getMostSignificantBits(), (int) uuid.getLeastSignificantBits()});

            statue.func_70107_b(x + hitX, y + 1, z + hitZ);

            world.func_72838_d(statue);

            // The same position is set before and after func_72838_d: x and z keep the hit offsets
            // within the block, and y is one above the clicked block.
            statue.func_70107_b(x + hitX, y + 1, z + hitZ);

            // Adding 180 reverses the player's yaw, so a player at 90 gives the statue 270.
            statue.setRotation(player.field_70177_z + 180f);

            StatuePacketClient packet = new StatuePacketClient(statue.getPokemonId());
            // The cast assumes the player is an EntityPlayerMP whenever this branch runs.
            Pixelmon.network.sendTo(packet, ((EntityPlayerMP) player));

            player.openGui(Pixelmon.instance, EnumGui.StatueEditor.getIndex(), world, 0, 0, 0);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {

        if (entity instanceof EntityStatue) {
            entity.func_70106_y();
        }

        // The inherited result is returned whether or not a statue was hit.
        return super.onLeftClickEntity(stack, player, entity);
    }
}

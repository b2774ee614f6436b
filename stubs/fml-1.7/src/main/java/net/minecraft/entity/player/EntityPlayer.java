// Stand-in for Minecraft 1.7.10's EntityPlayer (with Forge's openGui and getDisplayName): inventory, the open
// container, chat, interacting with entities, dropping items. An offline player's UUID comes from its name.
package net.minecraft.entity.player;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz;
    public Container field_71070_bA;
    private final String username;

    public EntityPlayer(World world, String username) {
        super(world);
        this.username = username;
        this.field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
        this.field_71069_bz = new ContainerPlayer(field_71071_by);
        this.field_71070_bA = field_71069_bz;
    }

    public String func_70005_c_() {
        return username;
    }

    public String getDisplayName() {
        return username;
    }

    public abstract void func_146105_b(IChatComponent message);

    public void func_71053_j() {
        this.field_71070_bA = field_71069_bz;
    }

    public boolean func_70998_m(Entity entity) {
        return entity.func_130002_c(this);
    }

    /**
     * Unlike vanilla, the randomly flag is ignored, and the dropped item gets no throw motion or
     * pickup delay.
     */
    public EntityItem func_71019_a(ItemStack stack, boolean randomly) {
        if (stack == null || stack.field_77994_a == 0) {
            return null;
        }
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.32D, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** Forge: opens a mod's GUI. A client player shows the client screen of the mod's GUI handler here. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler != null && FMLCommonHandler.instance().getSide().isClient()) {
            net.minecraft.client.Minecraft.func_71410_x().func_147108_a(
                    (net.minecraft.client.gui.GuiScreen) handler.getClientGuiElement(modGuiId, this, world, x, y, z));
        }
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && field_71070_bA != null && !field_71070_bA.func_75145_c(this)) {
            func_71053_j();
            this.field_71070_bA = field_71069_bz;
        }
    }

    /**
     * Vanilla also saves the inventory, selected slot, experience, food and abilities; here only
     * the health written by the living base is saved.
     */
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
    }
}

// Stand-in for Minecraft 1.7.10's ItemStack: an item, a count and a damage value, saved as {id, Count, Damage}.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Stacks here carry no tag compound, so copying, splitting and saving keep only item, count and
 * damage; the game's stacks carry the tag too.
 */
public final class ItemStack {
    public int field_77994_a;
    private Item field_151002_e;
    private int itemDamage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.field_151002_e = item;
        this.field_77994_a = size;
        this.itemDamage = damage < 0 ? 0 : damage;
    }

    private ItemStack() {
    }

    public static ItemStack func_77949_a(NBTTagCompound tag) {
        ItemStack stack = new ItemStack();
        stack.func_77963_c(tag);
        return stack.field_151002_e != null ? stack : null;
    }

    public Item func_77973_b() {
        return field_151002_e;
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public int func_77952_i() {
        return itemDamage;
    }

    public void func_77964_b(int damage) {
        this.itemDamage = damage < 0 ? 0 : damage;
    }

    public int func_77976_d() {
        return field_151002_e.func_77639_j();
    }

    /**
     * Only the stack limit counts here; the game also treats a damaged item that takes wear as
     * unstackable.
     */
    public boolean func_77985_e() {
        return func_77976_d() > 1;
    }

    public ItemStack func_77979_a(int amount) {
        ItemStack split = new ItemStack(field_151002_e, amount, itemDamage);
        field_77994_a -= amount;
        return split;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(field_151002_e, field_77994_a, itemDamage);
    }

    public boolean func_77969_a(ItemStack other) {
        return other != null && field_151002_e == other.field_151002_e && itemDamage == other.itemDamage;
    }

    public ItemStack func_77957_a(World world, EntityPlayer player) {
        return field_151002_e.func_77659_a(this, world, player);
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) Item.func_150891_b(field_151002_e));
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) itemDamage);
        return tag;
    }

    public void func_77963_c(NBTTagCompound tag) {
        this.field_151002_e = Item.func_150899_d(tag.func_74765_d("id"));
        this.field_77994_a = tag.func_74771_c("Count");
        this.itemDamage = Math.max(0, tag.func_74765_d("Damage"));
    }

    public String toString() {
        return field_77994_a + "x " + field_151002_e + (itemDamage != 0 ? "@" + itemDamage : "");
    }
}

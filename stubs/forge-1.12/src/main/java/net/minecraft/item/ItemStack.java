// Stand-in for Minecraft 1.12.2's ItemStack: an item, a count, a metadata value and its enchantments.
package net.minecraft.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Items;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int meta;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = Math.max(0, meta);
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    /** getItem */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    /** getCount */
    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    /** setCount */
    public void func_190920_e(int count) {
        this.count = count;
    }

    /** grow */
    public void func_190917_f(int n) {
        this.count += n;
    }

    /** shrink */
    public void func_190918_g(int n) {
        this.count -= n;
    }

    /** getMetadata */
    public int func_77952_i() {
        return meta;
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return func_77973_b().func_77639_j();
    }

    /** copy */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count, meta);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** addEnchantment */
    public void func_77966_a(Enchantment enchantment, int level) {
        // Replaces the level of an enchantment already present, unlike Minecraft, which appends
        // another entry to the stack's enchantment list.
        enchantments.put(enchantment, level);
    }

    /** isItemEnchanted */
    public boolean func_77948_v() {
        return !enchantments.isEmpty();
    }

    /** The enchantments and their levels (what the host keeps in the stack's "ench" tag). */
    public Map<Enchantment, Integer> enchantmentLevels() {
        return Collections.unmodifiableMap(enchantments);
    }

    /** Same item, metadata and enchantments, so the two may stack. */
    public boolean canStackWith(ItemStack other) {
        return func_77973_b() == other.func_77973_b() && meta == other.meta && enchantments.equals(other.enchantments);
    }

    @Override
    public String toString() {
        if (func_190926_b())
            return "nothing";
        // Minecraft prints the count, the unlocalized name and always the metadata; this names the
        // item by registry name and lists enchantments.
        StringBuilder s = new StringBuilder().append(count).append(" x ").append(item.getRegistryName());
        if (meta != 0)
            s.append('@').append(meta);
        enchantments.forEach((e, l) -> s.append(' ').append(e.getRegistryName().func_110623_a()).append('=').append(l));
        return s.toString();
    }
}

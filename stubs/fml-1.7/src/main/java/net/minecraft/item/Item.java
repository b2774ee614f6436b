// Stand-in for Minecraft 1.7.10's Item: the item registry and the members items use and override.
package net.minecraft.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import java.util.LinkedHashMap;
import java.util.Map;

public class Item {
    /** The item registry, by registry name ("minecraft:bone", "modid:name"). */
    public static final Registry field_150901_e = new Registry();

    protected int field_77777_bU = 64;
    protected IIcon field_77791_bV;
    protected String field_111218_cA;
    private CreativeTabs tabToDisplayOn;
    private String unlocalizedName;

    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return tabToDisplayOn;
    }

    public Item func_111206_d(String textureName) {
        this.field_111218_cA = textureName;
        return this;
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public int func_77639_j() {
        return field_77777_bU;
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
        this.field_77791_bV = register.func_94245_a(field_111218_cA == null ? "MISSING_ICON_ITEM_" + unlocalizedName : field_111218_cA);
    }

    public String toString() {
        String name = field_150901_e.func_148750_c(this);
        return name != null ? name : func_77658_a();
    }

    public static int func_150891_b(Item item) {
        return item == null ? 0 : field_150901_e.getId(item);
    }

    public static Item func_150899_d(int id) {
        return field_150901_e.byId.get(id);
    }

    /** Names and numeric ids of the registered items; mods' items get the free ids from 4096 up. */
    public static class Registry {
        private final Map<String, Item> byName = new LinkedHashMap<String, Item>();
        private final Map<Integer, Item> byId = new LinkedHashMap<Integer, Item>();
        private final Map<Item, Integer> ids = new java.util.IdentityHashMap<Item, Integer>();

        public Item get(String name) {
            // The name is looked up exactly as given, so "bone" does not find "minecraft:bone";
            // the game's registry adds "minecraft:" to a name that has no namespace.
            return byName.get(name);
        }

        public void put(int id, String name, Item item) {
            byName.put(name, item);
            byId.put(id, item);
            ids.put(item, id);
        }

        public void put(String name, Item item) {
            int id = 4096;
            while (byId.containsKey(id)) {
                id++;
            }
            put(id, name, item);
        }

        public int getId(Item item) {
            Integer id = ids.get(item);
            return id == null ? -1 : id;
        }

        public String func_148750_c(Item item) {
            for (Map.Entry<String, Item> e : byName.entrySet()) {
                if (e.getValue() == item) {
                    return e.getKey();
                }
            }
            return null;
        }

        public Iterable<String> names() {
            return byName.keySet();
        }

        /** Drops every entry not of "minecraft:" (a new game loads its mods again). */
        public void removeModEntries() {
            java.util.Iterator<Map.Entry<String, Item>> it = byName.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Item> e = it.next();
                if (!e.getKey().startsWith("minecraft:")) {
                    byId.remove(ids.remove(e.getValue()));
                    it.remove();
                }
            }
        }
    }
}

// Stand-in for FML 1.7.10's GameRegistry: item registration (under the active mod's id) and recipes.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.FMLCommonHandler;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;

public class GameRegistry {
    public static Item registerItem(Item item, String name, String modId) {
        String id = FMLCommonHandler.instance().getActiveModId() + ":" + name;
        Item present = Item.field_150901_e.get(id);
        if (present != null) {
            throw new IllegalArgumentException(String.format("The name %s has been registered twice, for %s and %s.", id, present, item));
        }
        Item.field_150901_e.put(id, item);
        return item;
    }

    public static void addShapelessRecipe(ItemStack output, Object... params) {
        CraftingManager.func_77594_a().func_77596_b(output, params);
    }
}

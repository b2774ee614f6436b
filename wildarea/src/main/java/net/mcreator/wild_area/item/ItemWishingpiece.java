/*
 * Registers one plain item through the shared elements supply list and, on the client, points its
 * metadata-0 inventory model at the same name.
 */
package net.mcreator.wild_area.item;

import net.mcreator.wild_area.ElementsTheWildArea;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The wishing piece, "wild_area:wishingpiece": what the wishing-piece ore smelts into and drops
 * extra of.
 */
@ElementsTheWildArea.ModElement.Tag
public class ItemWishingpiece extends ElementsTheWildArea.ModElement {
    /**
     * Stays null until Forge fills it with the item registered as wild_area:wishingpiece;
     * registerModels passes it on, so that must run after item registration.
     */
    @GameRegistry.ObjectHolder("wild_area:wishingpiece")
    public static final Item block = null;

    public ItemWishingpiece(ElementsTheWildArea instance) {
        super(instance, 92);
    }

    @Override
    public void initElements() {
        elements.items.add(() -> new ItemCustom());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerModels(ModelRegistryEvent event) {
        ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("wild_area:wishingpiece", "inventory"));
    }

    public static class ItemCustom extends Item {
        public ItemCustom() {
            this.func_77656_e(0);
            this.field_77777_bU = 64;
            func_77655_b("wishingpiece");
            // The registry name is set in the constructor, so the supplier above needs no
            // setRegistryName; it must match the holder and model names.
            setRegistryName("wishingpiece");
            func_77637_a(CreativeTabs.field_78035_l);
        }
    }
}

/*
 * Defines and registers a non-damageable item, stacking to 64, with the registry name maxhoney.
 * initElements queues a supplier that builds ItemCustom. Once the registry has created that item,
 * it injects the instance into the static holder field. The client-only model hook then binds that
 * instance's metadata-0 model to the wild_area:maxhoney inventory variant, so it relies on the
 * holder already being filled.
 */
package net.mcreator.wild_area.item;

import net.mcreator.wild_area.ElementsTheWildArea;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsTheWildArea.ModElement.Tag
public class ItemMaxHoney extends ElementsTheWildArea.ModElement {
    /**
     * Declared null but filled in by Forge's object holder injection after wild_area:maxhoney is
     * registered, so reading it earlier yields null.
     */
    @GameRegistry.ObjectHolder("wild_area:maxhoney")
    public static final Item block = null;

    public ItemMaxHoney(ElementsTheWildArea instance) {
        super(instance, 7);
    }

    @Override
    public void initElements() {
        // The supplier defers construction until the element registry collects its items.
        elements.items.add(() -> new ItemCustom());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerModels(ModelRegistryEvent event) {
        ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("wild_area:maxhoney", "inventory"));
    }

    public static class ItemCustom extends Item {
        public ItemCustom() {
            this.func_77656_e(0);
            this.field_77777_bU = 64;
            func_77655_b("maxhoney");
            
            setRegistryName("maxhoney");
            func_77637_a(CreativeTabs.field_78035_l);
        }

        @SideOnly(Side.CLIENT)
        public boolean func_77636_d(ItemStack itemstack) {
            // Always true for every stack of this item, whatever its contents or tags.
            return true;
        }

        public int func_77619_b() {
            return 0;
        }

        public int func_77626_a(ItemStack itemstack) {
            return 0;
        }

        public float func_150893_a(ItemStack stack, IBlockState state) {
            return 1F;
        }
    }
}

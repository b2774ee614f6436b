/*
 * Registers one ore block and its ItemBlock through supplier lists on the shared elements object,
 * gives the item its inventory model on the client, and hooks player breaking so a procedure runs
 * at the broken position. The block is built first. The item supplier reads the block back from
 * the static holder, so it only works once block registration has filled that holder.
 */
package net.mcreator.wild_area.block;

import java.util.HashMap;

import net.mcreator.wild_area.ElementsTheWildArea;
import net.mcreator.wild_area.procedure.ProcedureWishingPieceOreBlockDestroyedByPlayer;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The wishing-piece ore, "wild_area:wishingpieceore", and its item. It needs an iron pickaxe or
 * better to drop itself; breaking it runs ProcedureWishingPieceOreBlockDestroyedByPlayer.
 */
@ElementsTheWildArea.ModElement.Tag
public class BlockWishingPieceOre extends ElementsTheWildArea.ModElement {
    /**
     * Stays null until Forge fills it with the block registered under this name; the item supplier
     * and the model call both read it.
     */
    @GameRegistry.ObjectHolder("wild_area:wishingpieceore")
    public static final Block block = null;

    public BlockWishingPieceOre(ElementsTheWildArea instance) {
        super(instance, 93);
    }

    @Override
    public void initElements() {
        elements.blocks.add(() -> new BlockCustom().setRegistryName("wishingpieceore"));
        // Runs in the item registration, after the holder above was filled from the block registry.
        elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerModels(ModelRegistryEvent event) {
        ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0, new ModelResourceLocation("wild_area:wishingpieceore", "inventory"));
    }

    public static class BlockCustom extends Block {
        public BlockCustom() {
            super(Material.field_151576_e);
            func_149663_c("wishingpieceore");
            // Below level 2 a pickaxe still breaks the block but gets no ore back, as the tests
            // show for a wooden pickaxe.
            setHarvestLevel("pickaxe", 2);
            func_149647_a(CreativeTabs.field_78030_b);
        }

        @Override
        public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer entity, boolean willHarvest) {
            // The parent removal runs before the procedure, so the procedure sees the block
            // already gone; its result is returned unchanged whatever the procedure does.
            boolean retval = super.removedByPlayer(state, world, pos, entity, willHarvest);
            int x = pos.func_177958_n();
            int y = pos.func_177956_o();
            int z = pos.func_177952_p();
            {
                // The procedure looks its values up by these keys; the tests show that without
                // "entity" it prints an error and spawns nothing.
                HashMap<String, Object> dependencies = new HashMap<>();
                dependencies.put("entity", entity);
                dependencies.put("x", x);
                dependencies.put("y", y);
                dependencies.put("z", z);
                dependencies.put("world", world);
                ProcedureWishingPieceOreBlockDestroyedByPlayer.executeProcedure(dependencies);
            }
            return retval;
        }
    }
}

/*
 * Decides how many wishing piece items drop when an entity breaks the wishing piece ore.
 * executeProcedure reads entity, x, y, z and world from the dependency map and stops with a
 * message on stderr if any of them is missing. It spawns drops only on the server, and only when
 * the breaker is not a creative-mode player, its main-hand item can harvest the ore and that item
 * carries the checked enchantment at level 1 or higher. The enchantment level picks the branch:
 * higher levels give more guaranteed drops and a smaller random bonus, up to a flat three.
 */
package net.mcreator.wild_area.procedure;

import java.util.HashMap;

import net.mcreator.wild_area.ElementsTheWildArea;
import net.mcreator.wild_area.block.BlockWishingPieceOre;
import net.mcreator.wild_area.item.ItemWishingpiece;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

@ElementsTheWildArea.ModElement.Tag
public class ProcedureWishingPieceOreBlockDestroyedByPlayer extends ElementsTheWildArea.ModElement {
    public ProcedureWishingPieceOreBlockDestroyedByPlayer(ElementsTheWildArea instance) {
        super(instance, 95);
    }

    /**
     * x, y and z must be boxed Integers; any other numeric type makes the int casts below throw
     * ClassCastException.
     */
    public static void executeProcedure(HashMap<String, Object> dependencies) {
        // Keys are checked in order, and the first missing one ends the call before anything is
        // spawned.
        if (dependencies.get("entity") == null) {
            System.err.println("Failed to load dependency entity for procedure WishingPieceOreBlockDestroyedByPlayer!");
            return;
        }
        if (dependencies.get("x") == null) {
            System.err.println("Failed to load dependency x for procedure WishingPieceOreBlockDestroyedByPlayer!");
            return;
        }
        if (dependencies.get("y") == null) {
            System.err.println("Failed to load dependency y for procedure WishingPieceOreBlockDestroyedByPlayer!");
            return;
        }
        if (dependencies.get("z") == null) {
            System.err.println("Failed to load dependency z for procedure WishingPieceOreBlockDestroyedByPlayer!");
            return;
        }
        if (dependencies.get("world") == null) {
            System.err.println("Failed to load dependency world for procedure WishingPieceOreBlockDestroyedByPlayer!");
            return;
        }
        Entity entity = (Entity) dependencies.get("entity");
        int x = (int) dependencies.get("x");
        int y = (int) dependencies.get("y");
        int z = (int) dependencies.get("z");
        World world = (World) dependencies.get("world");
        // A non-living entity is treated as holding the empty stack. At enchantment level 0 the
        // whole block is skipped, so an unenchanted tool gets no drops from this method.
        if ((!((entity instanceof EntityPlayer) && ((EntityPlayer) entity).field_71075_bZ.field_75098_d)) && ((entity instanceof EntityLivingBase ? ((EntityLivingBase) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b().func_150897_b(BlockWishingPieceOre.block.func_176223_P())
                && EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, (entity instanceof EntityLivingBase ? ((EntityLivingBase) entity).func_184614_ca() : ItemStack.field_190927_a)) > 0)) {
            // The level is read again for each comparison. At level 1, Math.random() returns a
            // value in [0,1), so the > 0.5 test yields one piece about half the time and none
            // otherwise.
            if (EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, (entity instanceof EntityLivingBase ? ((EntityLivingBase) entity).func_184614_ca() : ItemStack.field_190927_a)) == 1) {
                if ((Math.random() > 0.5 && !world.field_72995_K)) {
                    // Drops appear at the block's integer corner coordinates rather than its
                    // centre, and each has a 10-tick pickup delay.
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
            } else if (EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, (entity instanceof EntityLivingBase ? ((EntityLivingBase) entity).func_184614_ca() : ItemStack.field_190927_a)) == 2) {
                // The world check limits spawning to the server side.
                if (!world.field_72995_K) {
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
                // Each bonus roll calls Math.random() separately, so it is independent of every
                // other roll.
                if ((Math.random() > 0.66 && !world.field_72995_K)) {
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
            } else if (EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, (entity instanceof EntityLivingBase ? ((EntityLivingBase) entity).func_184614_ca() : ItemStack.field_190927_a)) == 3) {
                if (!world.field_72995_K) {
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
                if (!world.field_72995_K) {
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
                if ((Math.random() > 0.8 && !world.field_72995_K)) {
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
            } else {
                if (!world.field_72995_K) {
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
                if (!world.field_72995_K) {
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
                if (!world.field_72995_K) {
                    EntityItem entityToSpawn = new EntityItem(world, x, y, z,
                            new ItemStack(ItemWishingpiece.block, 1));
                    entityToSpawn.func_174867_a(10);
                    world.func_72838_d(entityToSpawn);
                }
            }
        }
    }
}

/*
 * Makes a mining tool that harvests the three tumblestone blocks and any block whose harvest tool
 * is PICKAXE, provided its tier level is high enough. When a server player breaks a block with it,
 * the tool also tries to break the eight neighbours in a 3x3 plane around that block. The player's
 * field_70125_A decides whether that plane is flat or upright, and the player's facing axis
 * decides which way an upright plane runs. The area code and the speed lookup both use
 * func_150897_b as the same test of whether a block can be harvested. The inSmash flag stops the
 * area logic from running again while the neighbours are being handled.
 */
package com.pixelmonmod.pixelmon.items;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;
import com.pixelmonmod.pixelmon.init.registry.PixelmonTags;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTier;
import net.minecraft.item.ToolItem;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

public class HammerItem extends ToolItem {
    /**
     * Set only while the neighbour loop runs. It lives on the item object, not on the ItemStack,
     * so every stack of this item shares it.
     */
    private boolean inSmash = false;

    /**
     * Passed to ToolItem as the effective block set and checked again in func_150897_b, alongside
     * every pickaxe-harvested block.
     */
    private static final Set<Block> EFFECTIVE_BLOCKS = Sets.newHashSet(
            PixelmonBlocks.red_tumblestone,
            PixelmonBlocks.black_tumblestone,
            PixelmonBlocks.blue_tumblestone
    );

    /**
     * Both branches give the HAMMER tool type at the tier's func_200925_d level; only the
     * NETHERITE tier also gets func_234689_a_. The 2 and -2 are fixed for every tier.
     */
    public HammerItem(IItemTier tier) {
        super(2, -2, tier, EFFECTIVE_BLOCKS, tier == ItemTier.NETHERITE ?
                new Item.Properties().func_200916_a(ItemGroup.field_78040_i).addToolType(PixelmonTags.HAMMER, tier.func_200925_d()).func_234689_a_() :
                new Item.Properties().func_200916_a(ItemGroup.field_78040_i).addToolType(PixelmonTags.HAMMER, tier.func_200925_d())
        );
    }

    @Override
    public boolean func_150897_b(BlockState state) {
        // Both parts must hold. For example, a tier at level 2 against a block with harvest level
        // 3 fails even when the block is a tumblestone.
        return func_200891_e().func_200925_d() >= state.getHarvestLevel() &&
                (EFFECTIVE_BLOCKS.contains(state.func_177230_c()) || state.getHarvestTool() == ToolType.PICKAXE);
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        // The speed depends only on the tier, and only for blocks that pass func_150897_b. For
        // example, GOLD gives 3.0, while WOOD gives 0.5. Any tier not named below, NETHERITE
        // included, falls through to 1.0, the same value an unharvestable block gets.
        if (func_150897_b(state)) {
            if (func_200891_e() == ItemTier.WOOD) {
                return 0.5f;
            } else if (func_200891_e() == ItemTier.STONE) {
                return 0.75f;
            } else if (func_200891_e() == PixelmonItemTiers.ALUMINIUM || func_200891_e() == ItemTier.IRON) {
                return 1.0f;
            } else if (func_200891_e() == ItemTier.GOLD) {
                return 3.0f;
            } else if (func_200891_e() == ItemTier.DIAMOND || func_200891_e() == PixelmonItemTiers.CRYSTAL ||
                    func_200891_e() == PixelmonItemTiers.AMETHYST || func_200891_e() == PixelmonItemTiers.RUBY ||
                    func_200891_e() == PixelmonItemTiers.SAPPHIRE) {
                return 2.0f;
            } else if (func_200891_e() == PixelmonItemTiers.DAWNSTONE || func_200891_e() == PixelmonItemTiers.DUSKSTONE ||
                    func_200891_e() == PixelmonItemTiers.FIRESTONE || func_200891_e() == PixelmonItemTiers.LEAFSTONE ||
                    func_200891_e() == PixelmonItemTiers.WATERSTONE || func_200891_e() == PixelmonItemTiers.THUNDERSTONE ||
                    func_200891_e() == PixelmonItemTiers.MOONSTONE || func_200891_e() == PixelmonItemTiers.SUNSTONE) {
                return 4.0f;
            }
        }
        return 1.0f;
    }

    // Breaks the surrounding 3x3 area facing the player, charging extra durability per extra block
    @Override
    public boolean func_179218_a(ItemStack stack, World world, BlockState blockState, BlockPos blockPos, LivingEntity entity) {
        // Calls from the client, from non-player entities, or made while inSmash is true skip the
        // area break and go straight to super.
        if (entity instanceof ServerPlayerEntity && !inSmash) {
            ServerPlayerEntity player = (ServerPlayerEntity) entity;
            BlockState mainBlock = world.func_180495_p(blockPos);

            //Blacklist Tumblestones.
            if (mainBlock.func_177230_c() instanceof TumblestoneBlock) {
                // Returns without calling super, so a tumblestone gets neither the area break nor
                // the parent handling.
                return false;
            }

            int outerBlocksBroken = 0;
            try {
                // Set before any neighbour is touched, so a call back into this method during the
                // loop only reaches super.
                inSmash = true;
                // When the absolute value of field_70125_A is above 45, the 3x3 lies flat at the
                // same y. For example, a value of 60 gives offsets in x and z only.
                if (Math.abs(player.field_70125_A) > 45) {
                    BlockPos pos;
                    for (int x = -1; x <= 1; x++) {
                        for (int z = -1; z <= 1; z++) {
                            // Leaves out offset (0,0), which is blockPos itself, so at most eight
                            // neighbours are counted.
                            if (x != 0 || z != 0) {
                                pos = blockPos.func_177982_a(x, 0, z);
                                BlockState state = world.func_180495_p(pos);
                                // A neighbour is broken only if it is harvestable and its
                                // func_185887_b value is not above the main block's value.
                                // func_180237_b comes last, so it runs only when both earlier
                                // checks pass.
                                if (func_150897_b(state) &&
                                        state.func_185887_b(world, pos) <= mainBlock.func_185887_b(world, pos) &&
                                        player.field_71134_c.func_180237_b(pos)) {
                                    outerBlocksBroken++;
                                }
                            }
                        }
                    }
                } else {
                    // On the X axis the plane spans y and z; on any other axis it spans y and x.
                    // For example, with axis X, xz=1 and y=-1, the offset is (0,-1,1).
                    Direction.Axis axis = player.func_174811_aO().func_176740_k();
                    BlockPos pos;
                    for (int y = -1; y <= 1; y++) {
                        for (int xz = -1; xz <= 1; xz++) {
                            if (y != 0 || xz != 0) {
                                pos = blockPos.func_177982_a(
                                        axis == Direction.Axis.X ? 0 : xz,
                                        y,
                                        axis == Direction.Axis.X ? xz : 0
                                );
                                BlockState state = world.func_180495_p(pos);
                                if (func_150897_b(world.func_180495_p(pos)) &&
                                        state.func_185887_b(world, pos) <= mainBlock.func_185887_b(world, pos) &&
                                        player.field_71134_c.func_180237_b(pos)) {
                                    outerBlocksBroken++;
                                }
                            }
                        }
                    }
                }

                // This works out to broken × (multiplier − 1). For example, 8 neighbours with a
                // multiplier of 3 give 24 − 8 = 16. A multiplier of 1 gives 0, and a multiplier of
                // 0 gives a negative value; neither passes the check below.
                int extraDamage = outerBlocksBroken * PixelmonConfigProxy.getGeneral().getHammerDurabilityLossMultiplier() - outerBlocksBroken;
                if (extraDamage > 0) {
                    stack.func_222118_a(extraDamage, player, (playerEntity) -> playerEntity.func_213361_c(EquipmentSlotType.MAINHAND));
                }
            } finally {
                // Runs even if a break throws, so the flag can never stay stuck at true.
                this.inSmash = false;
            }
        }
        // Reached on every path except the tumblestone early return.
        return super.func_179218_a(stack, world, blockState, blockPos, entity);
    }
}

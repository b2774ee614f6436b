/*
 * Defines a hammer that, when it breaks a block, also tries to break the eight blocks around it in
 * the plane facing the player. mineBlock picks that plane from the view direction through
 * getMinedOffsets, getOrthogonalPlane and getOffset. It filters each neighbour, breaks it through
 * the server game mode, and charges extra durability for each extra block. A 20-tick cooldown on
 * the item marks that an area break is in progress.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;
import com.pixelmonmod.pixelmon.init.registry.PixelmonBlockTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class HammerItem extends DiggerItem {

   public HammerItem(Tier tier) {
      // Netherite hammers are fire resistant. Every tier uses the HAMMERABLE block tag for
      // correct-tool checks.
      super(tier, PixelmonBlockTags.HAMMERABLE, tier == Tiers.NETHERITE ? new Item.Properties().rarity(Rarity.COMMON).fireResistant() : new Item.Properties().rarity(Rarity.COMMON));
   }

   public float getDestroySpeed(ItemStack stack, BlockState state) {
      if (this.isCorrectToolForDrops(stack, state)) {
         // Mining speed is a quarter of the tier's speed, so a tier speed of 8 gives 2.
         return getTier().getSpeed() / 4;
      }
      return 1.0F;
   }

   @Override
   public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
      if (!(entity instanceof ServerPlayer serverPlayer)) {
         return super.mineBlock(stack, level, state, pos, entity);
      } else {
         // The cooldown is set before the neighbours are broken. The nested mineBlock calls that
         // destroyBlock makes for each neighbour therefore take this branch and do not spread
         // further.
         if (serverPlayer.getCooldowns().isOnCooldown(this)) {
            return super.mineBlock(stack, level, state, pos, entity);
         } else {
            BlockState mainBlock = level.getBlockState(pos);
            // A Tumblestone in the centre cancels the area break and returns false.
            if (mainBlock.getBlock() instanceof TumblestoneBlock) {
               return false;
            }
            serverPlayer.getCooldowns().addCooldown(this, 20);
            int outerBlocksBroken = 0;
            Direction facingDirection = serverPlayer.getNearestViewDirection();
            List<BlockPos> minedOffsets = this.getMinedOffsets(facingDirection);
   
            for (BlockPos offset : minedOffsets) {
               BlockPos offsetPos = pos.offset(offset);
               BlockState offsetState = level.getBlockState(offsetPos);
               if (offsetState.isAir()) {
                  continue;
               }
   
               BlockPos baseBlock = this.findBaseBlock(level, offsetPos, offsetState);
               // A neighbour breaks only if every condition holds: it is not part of a multiblock
               // or is that multiblock's base, the hammer is correct for it, and it is no harder
               // than the centre block. Only successful breaks are counted.
               if ((baseBlock == null || baseBlock.equals(offsetPos)) && this.isCorrectToolForDrops(stack, offsetState) && offsetState.getDestroySpeed(level, offsetPos) <= mainBlock.getDestroySpeed(level, offsetPos) && serverPlayer.gameMode.destroyBlock(offsetPos)) {
                  ++outerBlocksBroken;
               }
            }
   
            // Extra damage is broken × (multiplier − 1). With 8 blocks broken and a multiplier of
            // 3, it costs 16 extra; a multiplier of 1 costs nothing extra.
            int extraDamage = outerBlocksBroken * PixelmonConfigProxy.getGeneral().getHammerDurabilityLossMultiplier() - outerBlocksBroken;
            if (extraDamage > 0) {
               stack.hurtAndBreak(extraDamage, serverPlayer, EquipmentSlot.MAINHAND);
            }
   
            // The superclass still applies the usual durability loss for the centre block.
            return super.mineBlock(stack, level, state, pos, entity);
         }
      }
   }

   private BlockPos findBaseBlock(Level level, BlockPos offsetPos, BlockState offsetState) {
      if (offsetState.getBlock() instanceof MultiBlock multiBlock)
         return multiBlock.findBaseBlock(level, offsetPos.mutable(), offsetState);
      return null;
   }

   private List<BlockPos> getMinedOffsets(Direction facingDirection) {
      Direction.Plane orthogonalPlane = this.getOrthogonalPlane(facingDirection);
      List<BlockPos> offsets = new ArrayList<>(8);

      // Covers a 3×3 grid minus the centre, giving eight offsets.
      for(int i = -1; i <= 1; ++i) {
         for(int j = -1; j <= 1; ++j) {
            if (i != 0 || j != 0) {
               BlockPos offset = this.getOffset(orthogonalPlane, facingDirection, i, j);
               offsets.add(offset);
            }
         }
      }

      return offsets;
   }

   private Direction.Plane getOrthogonalPlane(Direction direction) {
      // A horizontal view direction yields the vertical plane and a vertical one yields the
      // horizontal plane, which is the plane facing the player.
      return switch (direction.getAxis().getPlane()) {
         case HORIZONTAL -> Direction.Plane.VERTICAL;
         case VERTICAL -> Direction.Plane.HORIZONTAL;
      };
   }

   private BlockPos getOffset(Direction.Plane orthogonalPlane, Direction facingDirection, int x, int y) {
      return switch (orthogonalPlane) {
         case HORIZONTAL -> new BlockPos(x, 0, y);
         case VERTICAL -> switch (facingDirection) {
            case NORTH, SOUTH -> new BlockPos(x, y, 0);
            // For east and west the first grid index moves along Z instead of X, which keeps the
            // grid perpendicular to the view.
            case EAST, WEST -> new BlockPos(0, y, x);
            // Not reached from getMinedOffsets, since the vertical plane is only chosen for a
            // horizontal view direction.
            default -> throw new IllegalStateException("Facing direction cannot be vertical");
         };
      };
   }
}

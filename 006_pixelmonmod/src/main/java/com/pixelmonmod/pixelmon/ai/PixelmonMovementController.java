/*
 * Drives the mob's movement each tick from the action held in field_188491_h. STRAFE scales the
 * requested offsets by the movement-speed attribute, checks the block they lead into with
 * isWalkable and applies them. MOVE_TO turns toward the stored target, sets speed and may start a
 * jump, and JUMPING keeps speed until landing. STRAFE and MOVE_TO reset to WAIT in the same tick
 * and JUMPING does so on landing, so movement must be requested again every tick.
 */
package com.pixelmonmod.pixelmon.ai;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.pathfinding.NodeProcessor;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.VoxelShape;

public class PixelmonMovementController extends MovementController
{
    public PixelmonMovementController(MobEntity entity) {
        super(entity);
    }

    public void func_75641_c()
    {
        if (this.field_188491_h == Action.STRAFE) {
            float f = (float)this.field_75648_a.func_233637_b_(Attributes.field_233821_d_);
            float f1 = (float)this.field_75645_e * f;
            float f2 = this.field_188489_f;
            float f3 = this.field_188490_g;
            // f1 is the requested speed times the attribute, and dividing by the input length
            // (floored at 1) caps the strafe vector at f1: f2=3, f3=4, f1=0.5 gives length 5,
            // f4=0.1, so f2=0.3 and f3=0.4, while inputs shorter than 1 are only multiplied by f1.
            float f4 = MathHelper.func_76129_c(f2 * f2 + f3 * f3);
            if (f4 < 1.0F) {
                f4 = 1.0F;
            }

            f4 = f1 / f4;
            f2 = f2 * f4;
            f3 = f3 * f4;
            // 0.017453292 turns yaw degrees into radians, so f7 and f8 are the world x/z offsets.
            // If that block is not walkable, the stored strafe becomes forward 1 and sideways 0,
            // and the unscaled stored values, not f2 and f3, are what reach the mob.
            float f5 = MathHelper.func_76126_a(this.field_75648_a.field_70177_z * 0.017453292F);
            float f6 = MathHelper.func_76134_b(this.field_75648_a.field_70177_z * 0.017453292F);
            float f7 = f2 * f6 - f3 * f5;
            float f8 = f3 * f6 + f2 * f5;
            if (!this.isWalkable(f7, f8)) {
                this.field_188489_f = 1.0F;
                this.field_188490_g = 0.0F;
            }

            this.field_75648_a.func_70659_e(f1);
            this.field_75648_a.func_191989_p(this.field_188489_f);
            this.field_75648_a.func_184646_p(this.field_188490_g);
            this.field_188491_h = MovementController.Action.WAIT;
        } else if (this.field_188491_h == MovementController.Action.MOVE_TO) {
            this.field_188491_h = MovementController.Action.WAIT;
            double d0 = this.field_75646_b - this.field_75648_a.func_226277_ct_();
            double d2 = this.field_75644_d - this.field_75648_a.func_226281_cx_();
            double d1 = this.field_75647_c - this.field_75648_a.func_226278_cu_();
            double d3 = d0 * d0 + d1 * d1 + d2 * d2;
            // d3 is a squared distance, so a target closer than about 0.0005 blocks only stops
            // forward motion, without turning.
            if (d3 < (double)2.5000003E-7F) {
                this.field_75648_a.func_191989_p(0.0F);
                return;
            }

            // atan2 of z over x, converted to degrees and minus 90, is the yaw facing the target,
            // and func_75639_a gets 90 as the limit for turning from the current yaw.
            float f9 = (float)(MathHelper.func_181159_b(d2, d0) * (double)(180F / (float)Math.PI)) - 90.0F;
            this.field_75648_a.field_70177_z = this.func_75639_a(this.field_75648_a.field_70177_z, f9, 90.0F);
            this.field_75648_a.func_70659_e((float)(this.field_75645_e * this.field_75648_a.func_233637_b_(Attributes.field_233821_d_)));
            BlockPos blockpos = this.field_75648_a.func_233580_cy_();
            BlockState blockstate = this.field_75648_a.field_70170_p.func_180495_p(blockpos);
            Block block = blockstate.func_177230_c();
            VoxelShape voxelshape = blockstate.func_196952_d(this.field_75648_a.field_70170_p, blockpos);
            // A jump starts when the target is above step height and the squared horizontal
            // distance is below max(1, width), or when the mob stands inside a non-empty collision
            // shape below its top, unless the block carries either tag.
            if (d1 > (double)this.field_75648_a.field_70138_W && d0 * d0 + d2 * d2 < (double)Math.max(1.0F, this.field_75648_a.func_213311_cf()) || !voxelshape.func_197766_b() && this.field_75648_a.func_226278_cu_() < voxelshape.func_197758_c(Direction.Axis.Y) + (double)blockpos.func_177956_o() && !block.func_203417_a(BlockTags.field_200029_f) && !block.func_203417_a(BlockTags.field_219748_G)) {
                this.field_75648_a.func_70683_ar().func_75660_a();
                this.field_188491_h = MovementController.Action.JUMPING;
            }
        } else if (this.field_188491_h == MovementController.Action.JUMPING) {
            this.field_75648_a.func_70659_e((float)(this.field_75645_e * this.field_75648_a.func_233637_b_(Attributes.field_233821_d_)));
            if (this.field_75648_a.func_233570_aj_()) {
                this.field_188491_h = MovementController.Action.WAIT;
            }
        } else {
            this.field_75648_a.func_191989_p(0.0F);
        }

    }

    /**
     * Floors the mob position plus the offset to a block and asks the navigator's node processor
     * for its type; a missing navigator or processor counts as walkable.
     */
    private boolean isWalkable(float x, float z) {
        PathNavigator pathnavigator = this.field_75648_a.func_70661_as();
        if (pathnavigator != null) {
            NodeProcessor nodeprocessor = pathnavigator.func_189566_q();
            if (nodeprocessor != null && nodeprocessor.func_186330_a(this.field_75648_a.field_70170_p, MathHelper.func_76128_c(this.field_75648_a.func_226277_ct_() + (double)x), MathHelper.func_76128_c(this.field_75648_a.func_226278_cu_()), MathHelper.func_76128_c(this.field_75648_a.func_226281_cx_() + (double)z)) != PathNodeType.WALKABLE) {
                return false;
            }
        }

        return true;
    }
}

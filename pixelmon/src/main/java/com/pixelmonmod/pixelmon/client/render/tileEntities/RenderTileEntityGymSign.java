/*
 * Draws the item held by a gym sign block as a fixed-display item model placed against the sign.
 * render reads the stack and the sign type, then picks an offset. It calls renderItemAtLocation
 * once for a wall sign, or twice for floor and hanging signs, with one copy per face and the z
 * offset mirrored. renderItemAtLocation wraps its transforms in a push/pop pair, so each copy
 * starts from the block's own pose.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class RenderTileEntityGymSign extends TileEntityRenderer<GymSignTileEntity> {

    /**
     * Every placement uses this scale, so items are drawn at half size on each axis.
     */
    public static final Vector3f ITEM_SCALE = new Vector3f(0.5f, 0.5f, 0.5f);
    public static final Vector3f FLOOR_POSITION_OFFSET = new Vector3f(0f, -0.5f, 0.2f);
    public static final Vector3f WALL_POSITION_OFFSET = new Vector3f(0f, -0.5f, 0.4f);
    public static final Vector3f HANGING_POSITION_OFFSET = new Vector3f(0f, -0.43f, 0.08f);
    /**
     * Degrees of X-axis tilt for floor signs, passed as rotation, where -1 means no tilt.
     */
    public static final int FLOOR_ITEM_ROTATION = 23;
    public static final int FLIPPED_SPRITE_ROTATION = 180;

    public RenderTileEntityGymSign(BlockEntityRendererProvider.Context tileEntityRenderDispatcher) {
        super(tileEntityRenderDispatcher);
        super.disableCulling = true;
    }

    @Override
    public void render(GymSignTileEntity gymSign, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        ItemStack itemstack = gymSign.getItemInSign();
        // Nothing is drawn when the sign has no stack, or when isEmpty is true for the stack
        // it has.
        if (itemstack == null || itemstack.isEmpty()) {
            return;
        }

        // Sign types other than these three fall through and draw nothing.
        if (gymSign.getGymSignType() == GymSignType.WALL) {
            renderItemAtLocation(matrix, buffer, combinedLight, WALL_POSITION_OFFSET, ITEM_SCALE, true, false, -1, itemstack);
        } else if (gymSign.getGymSignType() == GymSignType.FLOOR) {
            // Front copy of a floor sign: z becomes 0.2 + 0.03 = 0.23, and it is turned 180
            // degrees about Y so it faces away from the back copy, which is drawn next at z -0.2.
            renderItemAtLocation(matrix, buffer, combinedLight, new Vector3f(FLOOR_POSITION_OFFSET.x(), FLOOR_POSITION_OFFSET.y(), FLOOR_POSITION_OFFSET.z() + 0.03f), ITEM_SCALE, true, true, FLOOR_ITEM_ROTATION, itemstack);
            renderItemAtLocation(matrix, buffer, combinedLight, new Vector3f(FLOOR_POSITION_OFFSET.x(), FLOOR_POSITION_OFFSET.y(), -FLOOR_POSITION_OFFSET.z()), ITEM_SCALE, true, false, FLOOR_ITEM_ROTATION, itemstack);
        } else if (gymSign.getGymSignType() == GymSignType.HANGING) {
            // Hanging signs draw the same front and back pair at z 0.08 and -0.08, with no tilt.
            renderItemAtLocation(matrix, buffer, combinedLight, HANGING_POSITION_OFFSET, ITEM_SCALE, true, true, -1, itemstack);
            renderItemAtLocation(matrix, buffer, combinedLight, new Vector3f(HANGING_POSITION_OFFSET.x(), HANGING_POSITION_OFFSET.y(), -HANGING_POSITION_OFFSET.z()), ITEM_SCALE, true, false, -1, itemstack);
        }
    }

    /**
     * Transforms apply to the pose in code order: translating first makes the turns pivot at the
     * item's own spot, and scaling last keeps the offset in block units.
     */
    private void renderItemAtLocation(PoseStack matrix, MultiBufferSource buffer, int combinedLight, Vector3f position, Vector3f scale, boolean flipSprite, boolean rotateSprite, int rotation, ItemStack itemstack) {
        Minecraft mc = Minecraft.getInstance();
        matrix.pushPose();

        matrix.translate(position.x(), position.y(), position.z());
        if (flipSprite) {
            matrix.mulPose(Axis.ZP.rotationDegrees(FLIPPED_SPRITE_ROTATION));
        }
        if (rotateSprite) {
            matrix.mulPose(Axis.YP.rotationDegrees(180f));
        }
        // -1 is the no-tilt marker; any other value, such as 23, tilts the item about X by that
        // many degrees.
        if (rotation != -1) {
            matrix.mulPose(Axis.XP.rotationDegrees(rotation));
        }
        matrix.scale(scale.x(), scale.y(), scale.z());

        // Draws the stack with the FIXED display context, the given light, no overlay and seed 0.
        mc.getItemRenderer().renderStatic(itemstack, ItemDisplayContext.FIXED, combinedLight, OverlayTexture.NO_OVERLAY, matrix, buffer, mc.level, 0);

        // Undoes this call's transforms; without it, the second copy on a floor or hanging sign
        // would stack on the first copy's offset and turns.
        matrix.popPose();
    }
}

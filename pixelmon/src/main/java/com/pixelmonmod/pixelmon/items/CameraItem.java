/*
 * A single-stack camera item that, on the client, toggles a camera overlay when used in the main
 * hand and starts a use lasting up to 1200 ticks. While the overlay is on, a swing by the local
 * player looks for a target up to 20 blocks away; if it is a PixelmonEntity, its entity id goes to
 * the server in an ItemCameraPacket and the overlay closes. Finishing the use or dropping the item
 * also closes the overlay through stopUsing, so all these paths share the overlay state held by
 * CameraOverlayScreen.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.CameraOverlayScreen;
import com.pixelmonmod.pixelmon.client.keybindings.TargetKeyBinding;
import com.pixelmonmod.pixelmon.comm.packetHandlers.camera.ItemCameraPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class CameraItem extends PixelmonItem {
    public CameraItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
    }

    @Override
    public int getUseDuration(@NotNull ItemStack itemStack) {
        // At 20 ticks per second this is one minute; when it runs out, finishUsingItem closes the
        // overlay.
        return 1200;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean onEntitySwing(ItemStack stack, LivingEntity entityLiving, InteractionHand hand) {
        if (!entityLiving.level.isClientSide) {
            return false;
        } else if (!CameraOverlayScreen.isCameraGuiOn()) {
            return false;
        } else if (!Objects.equals(entityLiving.getUUID(), Minecraft.getInstance().player.getUUID())) {
            return false;
        } else {
            HitResult objectPosition = TargetKeyBinding.getTarget(false, 20.0D);
            if (objectPosition != null) {
                // A block hit, a non-Pixelmon entity hit or no hit at all still returns true, so
                // the swing is consumed but nothing is sent and the overlay stays on.
                if (objectPosition.getType() != HitResult.Type.ENTITY) {
                    return true;
                }

                if (!(((EntityHitResult)(Object) objectPosition).getEntity() instanceof PixelmonEntity)) {
                    return true;
                }

                PixelmonEntity pixelmon = (PixelmonEntity)((EntityHitResult)(Object) objectPosition).getEntity();
                // The packet carries only the entity's numeric id, so the server must look the
                // entity up itself.
                NetworkHelper.sendToServer(new ItemCameraPacket(pixelmon.getId()));
                CameraOverlayScreen.turnOffCameraUI();
            }

            return true;
        }
    }

    @Override
    public boolean canAttackBlock(@NotNull BlockState state, @NotNull Level worldIn, @NotNull BlockPos pos, @NotNull Player player) {
        // Returning false stops the camera from breaking blocks while the player swings to take a
        // photo.
        return false;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public @NotNull InteractionResultHolder<ItemStack> use(Level worldIn, @NotNull Player playerIn, @NotNull InteractionHand hand) {
        if (worldIn.isClientSide && hand == InteractionHand.MAIN_HAND) {
            CameraOverlayScreen.toggleCameraUI();
            return ItemUtils.startUsingInstantly(worldIn, playerIn, hand);
        } else {
            // On the server, or in the off hand, the use succeeds without toggling the overlay or
            // starting a use.
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, playerIn.getItemInHand(hand));
        }
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack itemStack, @NotNull Level level, @NotNull LivingEntity livingEntity) {
        this.stopUsing(livingEntity);
        return itemStack;
    }

    @Override
    public boolean onDroppedByPlayer(ItemStack item, Player player) {
        this.stopUsing(player);
        return super.onDroppedByPlayer(item, player);
    }

    private void stopUsing(LivingEntity livingEntity) {
        CameraOverlayScreen.turnOffCameraUI();
    }
}

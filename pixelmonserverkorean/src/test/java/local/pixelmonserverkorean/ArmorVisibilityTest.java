/*
 * Puts full armour on the client player and sends a visibility state that hides one slot. It then
 * renders the player once and reads which slots the renderer's armour layer recorded as drawn.
 * Afterwards it sends an all-visible state and empties the armour slots, so later tests on the
 * same client start from a bare, fully visible player.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;

import local.pixelmonserverkorean.appearance.ArmorVisibilitySync;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The armour visibility the server sends for a player decides which of the player's armour pieces the client draws. */
class ArmorVisibilityTest {
    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    @Test
    void aSlotTheServerHidesIsNotDrawnOnThePlayer() {
        var player = AddonHost.CLIENT.player;
        // All four armour slots are filled, so a slot missing from the drawn list can only come
        // from the visibility state, not from an empty slot.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ItemRegistration.ALUMINUM_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ItemRegistration.ALUMINUM_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ItemRegistration.ALUMINUM_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemRegistration.ALUMINUM_BOOTS.get()));
        // Given the expected list below, the first flag maps to the head slot. Setting only that
        // flag to false leaves the chest, legs and feet drawn.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new ArmorVisibilitySync.State(player.getStringUUID(), false, true, true, true));
        var renderer = (LivingEntityRenderer<?, ?>) AddonHost.CLIENT.getEntityRenderDispatcher().getRenderer(player);
        // The buffer source is fresh and never flushed. The render only has to run so the armour
        // layer records its slots.
        AddonHost.CLIENT.getEntityRenderDispatcher().getRenderer(player).render(player, 0F, 0F, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0);
        // The armour layer is found among the renderer's layers by its type. If the renderer has
        // no such layer, orElseThrow fails the test.
        var armour = (HumanoidArmorLayer<?, ?, ?>) renderer.getLayers().stream().filter(HumanoidArmorLayer.class::isInstance).findFirst().orElseThrow();
        assertEquals(List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET), armour.drawn);
        // This reset runs only when the assertion above passes, since there is no finally block.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new ArmorVisibilitySync.State(player.getStringUUID(), true, true, true, true));
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) player.setItemSlot(slot, ItemStack.EMPTY);
    }
}

/*
 * Draws an enlarged preview over an item tooltip on the client when the hovered stack is a card, a
 * card back or a coin. Each case checks that its data component is present, resolves it to a
 * registry holder and draws at a horizontal offset taken from the mouse. The draw runs between
 * pushPose and popPose so the translation stays local to the preview. The handler returns early
 * when the stack is empty, when no screen is open, or when the component is missing.
 */
package com.pixelmonmod.tcg.listener;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.item.CardBackItem;
import com.pixelmonmod.tcg.item.CardItem;
import com.pixelmonmod.tcg.item.CoinItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

@EventBusSubscriber(modid = "tcg", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class TCGClientEventListeners {

    /**
     * Runs before each tooltip render. It leaves the event uncancelled, so the normal tooltip is
     * still drawn alongside the preview.
     */
    @SubscribeEvent
    public static void onItemTooltip(RenderTooltipEvent.Pre event) {
        if (event.getItemStack().isEmpty()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        ItemStack itemStack = event.getItemStack();
        Player player = mc.player;
        PoseStack matrix = event.getGraphics().pose();

        if (player != null && player.level() != null && FMLEnvironment.dist == Dist.CLIENT) {
            // Tooltips drawn with no screen open (for example in the in-game HUD) get no preview.
            if (mc.screen == null) {
                return;
            }
            RegistryAccess registryAccess = player.level().registryAccess();
            if (itemStack.getItem() instanceof CardItem) {
                if (!itemStack.has(PixelmonDataComponents.CARD)) {
                    return;
                }
                // The stored component is a registry key, so the card itself is looked up through
                // the level's registries rather than kept on the stack.
                Holder<ImmutableCard> card = registryAccess.holderOrThrow((ResourceKey) itemStack.get(PixelmonDataComponents.CARD));
                if (card == null) {
                    return;
                }
                // Converts raw mouse x to GUI-scaled units, then takes half the scaled screen
                // width and 65 off it. For example, at scale 2 with mouse x 600 and scaled width
                // 480: 300 - 240 - 65 = -5.
                int x = (int) ((mc.mouseHandler.xpos() / mc.getWindow().getGuiScale()) - mc.getWindow().getGuiScaledWidth() / 2 - 65);
                matrix.pushPose();
                // The z of 400 lifts the card above the items and tooltip drawn beneath it.
                matrix.translate(x, 0, 400);
                // Wraps the card holder in a duel-state object because drawCard renders from a
                // state rather than from a bare card.
                CommonCardState state = new CommonCardState(card);
                CardRenderingHelper.drawCard(event.getGraphics(), state, mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight(), 0, 1, 0, null, null);
                matrix.popPose();
            }
            else if (itemStack.getItem() instanceof CardBackItem) {
                if (!itemStack.has(PixelmonDataComponents.CARD_BACK)) {
                    return;
                }
                Holder<CardBack> cardBack = registryAccess.holderOrThrow((ResourceKey) itemStack.get(PixelmonDataComponents.CARD_BACK));
                if (cardBack == null) {
                    return;
                }
                // The offset is the same as for cards, so a card back appears where a card front
                // would.
                int x = (int) ((mc.mouseHandler.xpos() / mc.getWindow().getGuiScale()) - mc.getWindow().getGuiScaledWidth() / 2 - 65);
                matrix.pushPose();
                matrix.translate(x, 0, 1000);
                CardRenderingHelper.drawCardBack(event.getGraphics(), mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight(), 0, (CardBack) cardBack.value());
                matrix.popPose();
            }
            else if (itemStack.getItem() instanceof CoinItem) {
                if (!itemStack.has(PixelmonDataComponents.COIN)) {
                    return;
                }
                Holder<Coin> coin = registryAccess.holderOrThrow((ResourceKey) itemStack.get(PixelmonDataComponents.COIN));
                if (coin == null) {
                    return;
                }
                // The offset is only 40 here, to match the smaller coin image.
                int x = (int) ((mc.mouseHandler.xpos() / mc.getWindow().getGuiScale()) - mc.getWindow().getGuiScaledWidth() / 2 - 40);
                matrix.pushPose();
                matrix.translate(x, 0, 1000);
                // Draws the coin's heads image as a 40x40 quad using the full texture (UV 0 to 1),
                // placed 10 units up and left of the screen centre before the translation.
                ScreenHelper.drawImageQuad(((Coin) coin.value()).getHeads().get(), event.getGraphics(), (float) mc.getWindow().getGuiScaledWidth() / 2 - 10, (float) mc.getWindow().getGuiScaledHeight() / 2 - 10,40, 40, 0.0F, 0.0F, 1.0F, 1.0F, 0);
                matrix.popPose();
            }
        }
    }
}

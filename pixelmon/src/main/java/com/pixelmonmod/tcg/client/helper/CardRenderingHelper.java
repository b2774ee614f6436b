package com.pixelmonmod.tcg.client.helper;

import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.duel.state.CommonCardState;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws cards: a card's face is its picture (textures/cards/<card id>.png of the card's namespace) with its name
 * under it; a card back is the back's texture. A card is 63 by 88, the proportions of a printed card, and is drawn
 * from the middle of the screen rightwards.
 */
public class CardRenderingHelper {
    public static final int CARD_WIDTH = 63;
    public static final int CARD_HEIGHT = 88;

    /**
     * Draws the card's face at the given scale, moved down by yOffset and lifted to z, tinted by the colour (white when
     * none), with the label under it (the card's name when none).
     */
    public static void drawCard(GuiGraphics graphics, CommonCardState card, int screenWidth, int screenHeight, int yOffset, float scale, int z,
                                @Nullable Color tint, @Nullable Component label) {
        float width = CARD_WIDTH * scale;
        float height = CARD_HEIGHT * scale;
        float x = screenWidth / 2.0F;
        float y = (screenHeight - height) / 2.0F + yOffset;
        ScreenHelper.drawImageQuad(getTexture(card.getCard().unwrapKey().orElseThrow()), graphics, x, y, width, height, 0.0F, 0.0F, 1.0F, 1.0F,
                tint == null ? Color.WHITE : tint, z);
        Component name = label != null ? label : Component.translatable(RegistryHelper.getTranslationKey(card.getCard()));
        graphics.drawString(Minecraft.getInstance().font, name, (int) x, (int) (y + height) + 2, 0xFFFFFF);
    }

    /**
     * Draws the card back where a card would be drawn at scale 1.
     */
    public static void drawCardBack(GuiGraphics graphics, int screenWidth, int screenHeight, int yOffset, CardBack back) {
        ScreenHelper.drawImageQuad(back.getTexture(), graphics, screenWidth / 2.0F, (screenHeight - CARD_HEIGHT) / 2.0F + yOffset, CARD_WIDTH, CARD_HEIGHT,
                0.0F, 0.0F, 1.0F, 1.0F, Color.WHITE, 0);
    }

    private static ResourceLocation getTexture(ResourceKey<ImmutableCard> card) {
        return ResourceLocation.fromNamespaceAndPath(card.location().getNamespace(), "textures/cards/" + card.location().getPath() + ".png");
    }
}

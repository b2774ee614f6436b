/*
 * Screen that keeps one card holder for callers to read back; the title is built once, in the
 * constructor, from the card's translation key.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.tcg.api.card.ImmutableCard;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

/**
 * Shows one card up close; its title is the card's name.
 */
public class CardScreen extends Screen {
    private final Holder<ImmutableCard> card;

    public CardScreen(Holder<ImmutableCard> card) {
        super(Component.translatable(RegistryHelper.getTranslationKey(card)));
        this.card = card;
    }

    public Holder<ImmutableCard> getCard() {
        return card;
    }
}

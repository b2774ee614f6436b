package com.pixelmonmod.tcg.duel.state;

import com.pixelmonmod.tcg.api.card.ImmutableCard;

import net.minecraft.core.Holder;

/**
 * A card as both players of a duel (and any onlooker) see it.
 */
public class CommonCardState {
    private final Holder<ImmutableCard> card;

    public CommonCardState(Holder<ImmutableCard> card) {
        this.card = card;
    }

    public Holder<ImmutableCard> getCard() {
        return this.card;
    }
}

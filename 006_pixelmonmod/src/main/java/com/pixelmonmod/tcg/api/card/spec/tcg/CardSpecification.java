/*
 * Specification matched against Card data and Minecraft item stacks, built from the raw spec
 * string and its parsed requirements, which are passed to the generic base together with both
 * class tokens.
 */
package com.pixelmonmod.tcg.api.card.spec.tcg;

import com.pixelmonmod.tcg.api.card.Card;
import com.pixelmonmod.tcg.api.card.spec.AbstractSpecification;
import com.pixelmonmod.tcg.api.card.spec.requirement.Requirement;

import java.util.List;

import net.minecraft.item.ItemStack;

public class CardSpecification extends AbstractSpecification<Card, ItemStack> {

    public CardSpecification(String originalSpec, List<Requirement<Card, ItemStack, ? extends Object>> requirements) {
        super(Card.class, ItemStack.class, originalSpec, requirements);
    }

    @Override
    public CardSpecification clone() {
        // Clones by handing the stored original spec string back to the proxy rather than copying
        // the requirement list.
        return CardSpecificationProxy.create(originalSpec);
    }

    @Override
    public Card create() {
        // A plain create is a non-shallow build.
        return create(false);
    }

    @Override
    public Card create(boolean shallow) {
        return null;
    }

}

/*
 * Base for card requirements that links item stacks to card data: each Minecraft-side apply or
 * match reads a Card from the stack through the proxy, then passes it to applyData or isDataMatch.
 */
package com.pixelmonmod.tcg.api.card.spec.tcg.requirement;

import com.pixelmonmod.tcg.api.card.Card;
import com.pixelmonmod.tcg.api.card.CardProxy;
import com.pixelmonmod.tcg.api.card.spec.requirement.AbstractRequirement;
import com.pixelmonmod.tcg.api.card.spec.requirement.Requirement;

import java.util.List;
import java.util.Set;

import net.minecraft.item.ItemStack;

public abstract class AbstractCardRequirement<A> extends AbstractRequirement<Card, ItemStack, A> {

    public AbstractCardRequirement(Set<String> keys) {
        super(keys);
    }

    /**
     * Subclasses build the concrete requirement list from a parsed key and its argument text.
     */
    @Override
    public abstract List<Requirement<Card, ItemStack, ? extends Object>> createSimple(String key, String arguments);

    @Override
    public void applyMinecraft(ItemStack itemStack) {
        applyData(CardProxy.readCard(itemStack));
    }

    @Override
    public boolean isMinecraftMatch(ItemStack itemStack) {
        // The card is read from the stack on every call, so nothing is cached between checks.
        return isDataMatch(CardProxy.readCard(itemStack));
    }

}

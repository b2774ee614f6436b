/*
 * Defines single-use items that, on the server, unlock a battle feature or a charm on the player's
 * party. use() reads the party, hands the item's Type to giveCharm, and consumes one item only
 * when something new was unlocked. The Type overload either flips a party unlock flag and opens a
 * screen, or delegates to the ResourceKey overload that marks a charm as available. A false result
 * from either overload means the player already had it.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class KeyItem extends PixelmonItem
{
    public enum Type
    {
        KEY_STONE,
        SHINY_CHARM,
        OVAL_CHARM,
        WISHING_STAR,
        EXP_CHARM,
        CATCHING_CHARM,
        MARK_CHARM
    }

    /**
     * Fixed at construction and chosen per registered item; decides which unlock branch use()
     * takes.
     */
    private final Type item;

    public KeyItem(Type item)
    {
        // Stacks of one, so shrinking by one in use() always empties the hand.
        super(new Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.item = item;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
    {
        ItemStack itemInHand = player.getItemInHand(hand);
        // The client only passes, so party state changes, the message and item consumption all
        // happen once, on the server.
        if (level.isClientSide())
        {
            return InteractionResultHolder.pass(itemInHand);
        }
        PlayerPartyStorage party = player.getPartyNow();
        boolean given = giveCharm(party, item);
        if (given)
        {
            // Creative players keep the item even after a successful unlock.
            if (!player.isCreative())
            {
                itemInHand.shrink(1);
            }
            return InteractionResultHolder.success(itemInHand);
        }
        else
        {
            // The item is left untouched here, so a duplicate unlock costs nothing.
            player.sendSystemMessage(Component.translatable("pixelmon.items.alreadyhave").withStyle(ChatFormatting.GRAY));
            return InteractionResultHolder.fail(itemInHand);
        }
    }

    /**
     * Charm-backed types delegate to the charm overload; KEY_STONE and WISHING_STAR instead check
     * and set party unlock flags, then open the same screen.
     */
    private boolean giveCharm(PlayerPartyStorage party, Type charm)
    {
        switch (charm)
        {
            case KEY_STONE:
                // Checking first keeps a second Key Stone from being consumed once mega is already
                // unlocked.
                if (party.getMegaItemsUnlocked().canMega())
                {
                    return false;
                }
                party.unlockMega(true);
                OpenScreenPacket.open(party.getPlayer(), EnumGuiScreen.MegaItem);
                return true;
            case SHINY_CHARM:
                return giveCharm(party, Charm.SHINY_CHARM);
            case OVAL_CHARM:
                return giveCharm(party, Charm.OVAL_CHARM);
            case WISHING_STAR:
                if (party.getMegaItemsUnlocked().canDynamax())
                {
                    return false;
                }
                party.unlockDynamax(true);
                // Same screen as the Key Stone branch, opened with an extra argument of 1.
                OpenScreenPacket.open(party.getPlayer(), EnumGuiScreen.MegaItem, 1);
                return true;
            case EXP_CHARM:
                return giveCharm(party, Charm.EXP_CHARM);
            case CATCHING_CHARM:
                return giveCharm(party, Charm.CATCHING_CHARM);
            case MARK_CHARM:
                return giveCharm(party, Charm.MARK_CHARM);
        }
        // None of the seven current constants reaches this line, since each case returns.
        return false;
    }

    /**
     * Returns false without changing state when the party already has the charm; otherwise sets it
     * to AVAILABLE.
     */
    private boolean giveCharm(PlayerPartyStorage party, ResourceKey<Charm> charm)
    {
        if (party.hasCharm(charm))
        {
            return false;
        }
        party.setCharmState(charm, CharmState.AVAILABLE);
        return true;
    }
}

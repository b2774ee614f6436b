package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Flee;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The red card held item: when a move hits its holder, the card is used up and the attacker is
 * forced out for another Pokémon of its party (unless something holds it on the field).
 */
public class RedCardItem extends HeldItem {
    public RedCardItem() {
        super(EnumHeldItems.redCard, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        if (damageType != DamageTypeEnum.ATTACK || user == null || user == target || !user.isAlive() || target.bc.simulateMode()) {
            return;
        }
        target.consumeItem();
        target.bc.sendToAll("pixelmon.helditems.redcard", target.getNickname(), user.getNickname());
        if (user.stopsForcedSwitches(target)) {
            return;
        }
        PixelmonWrapper next = new Flee().getForcedSwitchPokemon(user.getParticipant());
        if (next != null) {
            user.nextSwitchIsMove = true;
            user.bc.switchPokemon(user.getPokemonUUID(), next.getPokemonUUID(), true);
            user.nextSwitchIsMove = false;
        }
    }
}

/*
 * Reacts after an attack lands on the holder. A damaging Electric move that leaves the holder
 * unfainted modifies its Attack stat by 1, announces the item, and consumes it.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemCellBattery extends ItemHeld 
{
    public ItemCellBattery() 
    {
        super(EnumHeldItems.cellbattery, "Cell Battery");
    }
    
    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage)
    {
        // All three checks must pass, so a zero-damage hit, a non-Electric move or a hit that
        // faints the holder leaves the item in place.
        if (attack.baseAttack.attackType == EnumType.Electric && damage > 0 && !target.getIsFainted())
        {
        	target.bc.sendToAll("pixelmon.helditems.cellbattery", target.pokemon.getNickname());
            // The stat change comes before consumeItem, so the boost is applied while the item is
            // still held.
            target.pokemon.battleStats.modifyStat(1, StatsType.Attack);
            target.consumeItem();
        }
    }
}

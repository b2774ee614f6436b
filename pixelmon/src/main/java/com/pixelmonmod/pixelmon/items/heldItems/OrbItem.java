package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * One of the primal orbs, made from its shards.
 */
public class OrbItem extends HeldItem {
    public final EnumOrbShard orb;

    public OrbItem(EnumOrbShard orb) {
        super(EnumHeldItems.redBlueJadeOrb, new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.orb = orb;
    }

    /**
     * Primal Reversion: Groudon holding the Red Orb or Kyogre holding the Blue Orb takes its
     * primal form, with that form's ability, as it enters battle.
     */
    public void primalRevert(PixelmonWrapper pw) {
        Species species = pw.getSpecies();
        boolean matches = (this.orb == EnumOrbShard.RED && species.is(PixelmonSpecies.GROUDON))
                || (this.orb == EnumOrbShard.BLUE && species.is(PixelmonSpecies.KYOGRE));
        if (matches && species.hasForm("primal") && !pw.getForm().isForm("primal")) {
            pw.setForm(species.getForm("primal"));
            pw.bc.sendToAll("pixelmon.battletext.primalreversion", pw.getNickname());
        }
    }
}

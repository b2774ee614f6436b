package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.action.type.UseBagItemBattleAction;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon.ChoosePokemon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import com.pixelmonmod.pixelmon.items.ReviveItem;

/**
 * The Pokémon the bag item chosen in UseBag is used on, the one out or one in the party; Back
 * returns to the pocket's items.
 */
public class ApplyToPokemon extends ChoosePokemon {

    public ApplyToPokemon(BattleScreen parent) {
        super(parent, BattleMode.APPLY_TO_POKEMON);
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        if (mouseX > width / 2f + 63 && mouseX < width / 2f + 63 + 48 && mouseY > height - 27 && mouseY < (height - 27) + 17) {
            bm.setMode(BattleMode.USE_BAG);
            return;
        }
        PixelmonClientData target = choosePokemonSlot(width, height, mouseX, mouseY);
        // A revive only on a fainted Pokémon, anything else only on one that has not fainted.
        if (target != null && (bm.itemToUse.getItemStack().getItem() instanceof ReviveItem) == (target.health.get() <= 0)) {
            bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex,
                    new UseBagItemBattleAction(bm.getCurrentPokemon().pokemonUUID, target.pokemonUUID, bm.itemToUse.getItemStack().copyWithCount(1))));
            bm.itemToUse = null;
            selectedMove();
        }
    }
}

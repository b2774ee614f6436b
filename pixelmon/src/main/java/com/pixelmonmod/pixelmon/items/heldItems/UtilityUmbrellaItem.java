/*
 * Shields the holder from sun and rain and keeps its ability informed of which weather it sees.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class UtilityUmbrellaItem extends HeldItem {
    public UtilityUmbrellaItem() {
        super(EnumHeldItems.utilityUmbrella, new Item.Properties().rarity(Rarity.RARE));
    }

    @Override
    public boolean preventsEffectsOfWeather(Weather weather) {
        // Null, or any weather type other than Sunny and Rainy, returns false.
        return weather != null && (weather.type == StatusType.Sunny || weather.type == StatusType.Rainy);
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Passing null tells the ability that the holder sees no weather once it is on the field.
        newPokemon.getBattleAbility().onWeatherChange(newPokemon, null);
    }

    @Override
    public void onItemLost(PixelmonWrapper pw) {
        // Once the umbrella is gone, the ability is handed the field's actual weather again.
        pw.getBattleAbility().onWeatherChange(pw, pw.bc.globalStatusController().getWeather());
    }
}

/*
 * Ball logic whose catch bonus is 5.0 for Ultra Beasts, 1.0 for forms tagged
 * "transformsonbeastball", and the reduced Ultra Beast rate for everything else. After capture, it
 * switches the Pokémon to the "alien" palette when its gender offers that palette for its form.
 * The switch happens between a cancellable Pre and a Post ItemFormChangeEvent.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class BeastBall implements BallLogic
{
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        // The Ultra Beast tag is read from the form's tags and checked first, so an Ultra Beast
        // that also carries the transform tag still gets 5.0.
        if(pokemon.getForm().getTags().isUltraBeast()) return 5.0;
        if(pokemon.getForm().getTags().hasTag("transformsonbeastball")) return 1.0;
        return BallLogic.ULTRA_BEAST_RATE;
    }

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon) {
        if (pokemon.getGender().hasPalette(pokemon.getForm(), "alien")) {
            PixelmonEntity pixelmonEntity = pokemon.getEntity();
            // A cancelled Pre event leaves the palette unchanged. With no server-side entity, Pre
            // is skipped, but the palette is still set and Post is still posted.
            if(pixelmonEntity != null && !pixelmonEntity.level().isClientSide() && Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Pre(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity)).isCanceled()) {
                return;
            }
            pokemon.setPalette("alien");
            Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Post(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity));
        }
    }
}

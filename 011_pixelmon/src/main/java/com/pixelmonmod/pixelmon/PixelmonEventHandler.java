package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity1Base;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PixelmonEventHandler
{
    @SubscribeEvent
    public void onBeatPokemon(BeatWildPixelmonEvent event)
    {
        if (!PixelmonConfig.awardTokens) return;
        // Each Pokémon on the beaten wild side gives its own token.
        for (PixelmonWrapper wrapper : event.wpp.controlledPokemon) {
            EntityPixelmon pokemon = wrapper.pokemon;
            ItemStack stack = new ItemStack(PixelmonItems.itemPixelmonSprite);
            // %03d pads the dex number to three digits, so 25 becomes "025" and a regular one gets
            // "pixelmon:sprites/pokemon/025". Numbers above 999 keep all their digits.
            String dexID = String.format("%03d", pokemon.baseStats.nationalPokedexNumber);
            String texPath = "pixelmon:sprites/";
            if (pokemon.getIsShiny())
                texPath += "shinypokemon/";
            else
                texPath += "pokemon/";
            texPath += dexID;
            NBTTagCompound nbtTagCompound = new NBTTagCompound();
            nbtTagCompound.func_74778_a("SpriteName", texPath);
            stack.func_77982_d(nbtTagCompound);
            String tokenName = Entity1Base.getLocalizedName(pokemon.baseStats.pokemon.name) + " " + I18n.func_74838_a("item.PixelmonSprite.name");
            if (pokemon.getIsShiny())
                tokenName = I18n.func_74838_a("gui.trainereditor.shiny") + " " + tokenName;
            stack.func_151001_c(tokenName);
            event.player.field_71071_by.func_70441_a(stack);
        }
    }

    /**
     * This runs on every wild win, whether or not awardTokens is set.
     */
    @SubscribeEvent
    public void christmasGifts(BeatWildPixelmonEvent event) {
        String pokename = event.wpp.getName().func_150260_c();
        if (pokename.equalsIgnoreCase("delibird"))
        {
            PlayerStorage storage = null;
            try
            {
                storage = PixelmonStorage.pokeBallManager.getPlayerStorage(event.player);
            }
            catch (PlayerNotLoadedException e)
            {
                e.printStackTrace();
                // If the storage is not loaded, no gift is given.
                return;
            }
            String[] date = storage.playerData.getDate();
            int day = Integer.parseInt(date[2]);
            // Only December 20 to 31 inclusive counts. The month is compared as the text "12", and
            // the day from index 2 is parsed as a number.
            if(date[1].equalsIgnoreCase("12") && day > 19 && day < 32)
            {
                // The gifted flag limits this to one gift. receivedGift is called only after the
                // item is handed out.
                if(!storage.playerData.getWasGifted())
                {
                    ChatHandler.sendChat(event.player, "christmas.received");
                    event.player.field_71071_by.func_70441_a(new ItemStack(PixelmonItems.gift));
                    storage.playerData.receivedGift();
                }
            }
        }
    }
}

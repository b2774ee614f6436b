/*
 * Receives Pixelmon capture and trade events and decides whether each should be announced. It
 * builds the text with MessageUtils and sends it to every online player whose UUID is not in the
 * plugin's hide list. Config flags are read on each event, so they apply as currently loaded.
 */
package uk.co.vellavio.pixelannouncer.listeners;

import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonTradeEvent;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.spongepowered.api.Sponge;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.text.Text;

import uk.co.vellavio.pixelannouncer.PixelAnnouncer;
import uk.co.vellavio.pixelannouncer.utils.MessageUtils;

public class AnnoucerListener {

    @SubscribeEvent
    public void pokemonCapture(CaptureEvent.SuccessfulCapture event) {
        // Shiny or legendary captures are always announced; any other capture is announced only
        // when the non-shiny flag is true, and a missing flag reads as false. For example, a
        // non-shiny, non-legendary catch with the flag off sends nothing.
        if (event.getPokemon().getIsShiny() ||
                EnumPokemon.legendaries.contains(event.getPokemon().getPokemonName()) ||
                PixelAnnouncer.getInstance().getConfigurationNode().getNode("PixelAnnouncer Configuration", "Enable Non-Shiny Broadcast").getBoolean()) {

            Text outputMessage = MessageUtils.handleCaptureMessage((Player) event.player, event.getPokemon());

            // Null means the template key was absent, and MessageUtils has already logged a
            // warning.
            if (outputMessage == null)
                return;

            for (Player player : Sponge.getServer().getOnlinePlayers()) {
                if (!PixelAnnouncer.getInstance().getHideMessages().contains(player.getUniqueId()))
                    player.sendMessage(outputMessage);
            }
        }
    }

    @SubscribeEvent
    public void pokemonTrade(PixelmonTradeEvent event) {
        if (PixelAnnouncer.getInstance().getConfigurationNode().getNode("PixelAnnouncer Configuration", "Enable Trade Broadcast").getBoolean()) {
            // The trade event carries both Pokémon as NBT data, so each is rebuilt as an entity,
            // using its own trader's field_70170_p, to read its name and shininess.
            EntityPixelmon pokemon1 = (EntityPixelmon) PixelmonEntityList.createEntityFromNBT(event.pokemon1, event.player1.field_70170_p);
            EntityPixelmon pokemon2 = (EntityPixelmon) PixelmonEntityList.createEntityFromNBT(event.pokemon2, event.player2.field_70170_p);
            Text outputMessage = MessageUtils.handleTradeMessage((Player) event.player1, (Player) event.player2, pokemon1, pokemon2);

            if (outputMessage == null)
                return;

            for (Player player : Sponge.getServer().getOnlinePlayers()) {
                if (!PixelAnnouncer.getInstance().getHideMessages().contains(player.getUniqueId()))
                    player.sendMessage(outputMessage);
            }
        }
    }
}

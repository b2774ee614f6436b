/*
 * Turns the configured message templates into formatted chat text. Each method reads its template
 * key from the plugin's config node and, if that key is absent, logs a warning and returns null.
 * Otherwise it replaces the $...$ placeholders with player and Pokémon details, then parses &
 * colour codes into Sponge Text.
 */
package uk.co.vellavio.pixelannouncer.utils;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.text.Text;
import org.spongepowered.api.text.serializer.TextSerializers;

import uk.co.vellavio.pixelannouncer.PixelAnnouncer;

public class MessageUtils {

    public static Text handleCaptureMessage(Player player, EntityPixelmon pixelmon) {
        String template = PixelAnnouncer.getInstance().getConfigurationNode().getNode("PixelAnnouncer Configuration", "Capture Display Message").getString();

        if (template == null) {
            PixelAnnouncer.getInstance().getLogger().warn("Unable to display Pixelmon Announcement message, seems your config is out of date/invalid.");
            return null;
        }

        // The shiny and legendary words carry a leading space so the template can put them
        // straight after "a". For example, a shiny, non-legendary Pikachu caught by Red turns
        // "a$shiny$$legendary$ &d$pokemon$" into "a Shiny &dPikachu".
        template = template
                .replace("$shiny$", pixelmon.getIsShiny() ? " Shiny" : "")
                .replace("$legendary$", EnumPokemon.legendaries.contains(pixelmon.getPokemonName()) ? " Legendary" : "")
                .replace("$player$", player.getName())
                .replace("$pokemon$", pixelmon.getPokemonName());

        return TextSerializers.formattingCode('&').deserialize(template);
    }

    public static Text handleTradeMessage(Player player1, Player player2, EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        String template = PixelAnnouncer.getInstance().getConfigurationNode().getNode("PixelAnnouncer Configuration", "Trade Display Message").getString();

        if (template == null) {
            PixelAnnouncer.getInstance().getLogger().warn("Unable to display Pixelmon Announcement message, seems your config is out of date/invalid.");
            return null;
        }

        template = template
                .replace("$shiny$", pixelmon1.getIsShiny() ? " Shiny" : "")
                .replace("$shiny2$", pixelmon2.getIsShiny() ? " Shiny" : "")
                .replace("$legendary$", EnumPokemon.legendaries.contains(pixelmon1.getPokemonName()) ? " Legendary" : "")
                .replace("$legendary2$", EnumPokemon.legendaries.contains(pixelmon2.getPokemonName()) ? " Legendary" : "")
                .replace("$player$", player1.getName())
                .replace("$player2$", player2.getName())
                .replace("$pokemon$", pixelmon1.getPokemonName())
                .replace("$pokemon2$", pixelmon2.getPokemonName());

        return TextSerializers.formattingCode('&').deserialize(template);
    }

    public static Text handleBossKill(Player player, EntityPixelmon pixelmon) {
        // The defaults written by PixelAnnouncer set no Boss Kill key, so this returns null with a
        // warning until that key is present in the file.
        String template = PixelAnnouncer.getInstance().getConfigurationNode().getNode("PixelAnnouncer Configuration", "Boss Kill Display Message").getString();

        if (template == null) {
            PixelAnnouncer.getInstance().getLogger().warn("Unable to display Pixelmon Announcement message, seems your config is out of date/invalid.");
            return null;
        }

        template = template
                .replace("$shiny$", pixelmon.getIsShiny() ? "Shiny" : "")
                .replace("$legendary$", EnumPokemon.legendaries.contains(pixelmon.getPokemonName()) ? "Legendary" : "")
                .replace("$player$", player.getName())
                .replace("$pokemon$", pixelmon.getPokemonName());

        return TextSerializers.formattingCode('&').deserialize(template);
    }
}

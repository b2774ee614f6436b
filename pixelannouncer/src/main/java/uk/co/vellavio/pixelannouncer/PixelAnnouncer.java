/*
 * Sets up a Sponge plugin that announces Pixelmon captures and trades to online players. On
 * initialization it stores itself in a static instance, registers the toggle command and loads the
 * configuration, writing defaults first when the file is missing. When the server is about to
 * start, it registers the Pixelmon event listener. Other classes reach the logger, the config node
 * and the shared list of hidden players' UUIDs through getInstance(), which returns null until
 * onInit has run.
 */
package uk.co.vellavio.pixelannouncer;

import com.google.inject.Inject;
import com.pixelmonmod.pixelmon.Pixelmon;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ninja.leaping.configurate.commented.CommentedConfigurationNode;
import ninja.leaping.configurate.loader.ConfigurationLoader;

import org.slf4j.Logger;
import org.spongepowered.api.Game;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.command.spec.CommandSpec;
import org.spongepowered.api.config.DefaultConfig;
import org.spongepowered.api.event.Listener;
import org.spongepowered.api.event.game.state.GameAboutToStartServerEvent;
import org.spongepowered.api.event.game.state.GameInitializationEvent;
import org.spongepowered.api.plugin.Plugin;

import uk.co.vellavio.pixelannouncer.commands.PixelAnnouncerHide;
import uk.co.vellavio.pixelannouncer.listeners.AnnoucerListener;

@Plugin(id = "pixelannouncer", name = "Pixel Announcer", description = "Announces Pixelmon stuff", url = "https://www.pixelmonmod.com", version = "1.0.2")
public class PixelAnnouncer {

    @Inject private Logger logger;
    @Inject private Game game;

    /**
     * With sharedRoot false, Sponge injects a file and a loader for this plugin's own config
     * directory rather than the shared config folder.
     */
    @Inject @DefaultConfig(sharedRoot = false) private File defaultConfig;
    @Inject @DefaultConfig(sharedRoot = false) private ConfigurationLoader<CommentedConfigurationNode> configurationLoader;

    /**
     * onInit replaces this node on each load, so callers fetch it through the getter at each use.
     */
    private CommentedConfigurationNode configurationNode;

    private static PixelAnnouncer instance;

    // UUIDs of players who have turned announcements off
    private List hideMessages = new ArrayList<>();

    @Listener
    public void onInit(GameInitializationEvent event) {
        // Set first so that getInstance() returns this plugin to the command executor and the
        // listeners.
        instance = this;

        CommandSpec announcerHide = CommandSpec.builder()
                .executor(new PixelAnnouncerHide())
                .permission("pixelannouncer.command.toggleann")
                .build();

        Sponge.getCommandManager().register(this, announcerHide, "toggleann", "ta");

        try {
            // Defaults are written only when the file is missing; an existing file lacking keys is
            // left as is. Readers then treat a missing flag as false, and a missing message is
            // logged and skipped.
            if (!defaultConfig.exists()) {
                defaultConfig.createNewFile();
                configurationNode = configurationLoader.load();

                configurationNode.getNode("PixelAnnouncer Configuration", "Enable Non-Shiny Broadcast").setValue(false);
                configurationNode.getNode("PixelAnnouncer Configuration", "Enable Trade Broadcast").setValue(true);
                configurationNode.getNode("PixelAnnouncer Configuration", "Capture Display Message").setValue("&f[&cProf. Oak&f]&d $player$&7 has captured a$shiny$$legendary$ &d$pokemon$ &7!");
                configurationNode.getNode("PixelAnnouncer Configuration", "Trade Display Message").setValue("&f[&cProf. Oak&f]&d $player$&7 has traded their$shiny$$legendary$ &d$pokemon$ &7to &d$player2$&7 for " +
                                                                                                                   "their$shiny2$$legendary2$ &d$pokemon2$ &7!");
                configurationNode.getNode("PixelAnnouncer Configuration").setComment("Wildcards; $player$ = players name e.g. Alex. $shiny$ if Pokemon is a shiny this will be replaced with Shiny, $legendary$ same format as shiny but with Legendary.");
                // Reads back the comment just set and appends a second line, so the node keeps
                // both lines joined by a newline.
                configurationNode.getNode("PixelAnnouncer Configuration").setComment(configurationNode.getNode("PixelAnnouncer Configuration").getComment().orElse("") + "\nFor any issues/suggestions, ask Alex.");

                configurationLoader.save(configurationNode);
            }

            // Loaded again after the save so the node reflects the file on disk, including hand
            // edits. If loading throws, the error is only printed and configurationNode keeps its
            // previous value, or is an empty node (every key missing) when there was none.
            configurationNode = configurationLoader.load();
        } catch (IOException e) {
            e.printStackTrace();
            if (configurationNode == null)
                configurationNode = configurationLoader.createEmptyNode();
        }
    }

    @Listener
    public void onServerStart(GameAboutToStartServerEvent event) {
        // Registered on Pixelmon's own event bus, since the capture and trade handlers use
        // @SubscribeEvent on Pixelmon events.
        Pixelmon.EVENT_BUS.register(new AnnoucerListener());
    }

    public Logger getLogger() {
        return logger;
    }

    public Game getGame() {
        return game;
    }

    public File getDefaultConfig() {
        return defaultConfig;
    }

    public ConfigurationLoader getConfigurationLoader() {
        return configurationLoader;
    }

    public CommentedConfigurationNode getConfigurationNode() {
        return configurationNode;
    }

    public static PixelAnnouncer getInstance() {
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so the toggle command's add and remove calls
     * change what the listeners check.
     */
    public List getHideMessages() {
        return hideMessages;
    }
}

/*
 * Toggles whether the calling player receives announcements by adding or removing their UUID in
 * the plugin's shared hide list, then tells them the new state.
 */
package uk.co.vellavio.pixelannouncer.commands;

import org.spongepowered.api.command.CommandException;
import org.spongepowered.api.command.CommandResult;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.command.args.CommandContext;
import org.spongepowered.api.command.spec.CommandExecutor;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.text.Text;
import org.spongepowered.api.text.format.TextColors;

import uk.co.vellavio.pixelannouncer.PixelAnnouncer;

public class PixelAnnouncerHide implements CommandExecutor {

    @Override
    public CommandResult execute(CommandSource src, CommandContext args) throws CommandException {
        // Console and other non-player sources have no UUID to store, so the command does nothing
        // for them and returns an empty result.
        if (!(src instanceof Player))
            return CommandResult.empty();

        Player player = (Player) src;
        if (PixelAnnouncer.getInstance().getHideMessages().contains(player.getUniqueId())) {
            PixelAnnouncer.getInstance().getHideMessages().remove(player.getUniqueId());
            player.sendMessage(Text.of(TextColors.YELLOW, "Announcer messages now SHOWING"));
        } else {
            // A UUID is added only when it is absent, so each appears at most once and the single
            // remove above fully un-hides it.
            PixelAnnouncer.getInstance().getHideMessages().add(player.getUniqueId());
            player.sendMessage(Text.of(TextColors.YELLOW, "Announcer messages now HIDDEN"));
        }

        return CommandResult.success();
    }
}

/*
 * Toggles whether the target player can terastallize: a party that cannot yet is unlocked and
 * notified, and one that already can is locked again. PixelCommand receives the name, usage and
 * permission level 2, and PixelmonCommandUtils resolves the optional [player] target.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class TeraOrbCommand extends PixelCommand {

    public TeraOrbCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "teraorb", "/teraorb [player]", 2);
    }

    /**
     * Called when a user calls this command
     * @param sender CommandSource, cannot be null
     * @param args Syntax: [player]
     */
    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandSyntaxException {
        // Setup command targets, sends error message to sender if there is one.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);

        // Resolve the target player; toggles the tera orb on or off for them.
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The party's current ability decides which way the toggle goes.
        if (!party.getMegaItemsUnlocked().canTerastallize()) {
            party.unlockTerastal(false);
            // The sender is told only when targeting someone else, since the target receives its
            // own message on the next line.
            if (sender.getEntity() != player) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.teraorb.success", player.getName());
            }
            PixelmonCommandUtils.sendMessage(player, "pixelmon.command.teraorb.received");
            // Also notifies command listeners of who granted the orb to whom.
            PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.teraorb.notify", sender.getTextName(), player.getName());
        } else {
            // Locking reports only to the sender; the target player gets no message.
            party.lockTerastal();
            PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.teraorb.remove", player.getName());
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Usernames are suggested only for the first argument, and only when the sender may target
        // other players.
        if(args.length == 1 && hasPermissionOtherTarget(sender)) return PixelmonCommandUtils.tabCompleteUsernames();
        return super.getTabCompletions(server, sender, args, pos);
    }
}

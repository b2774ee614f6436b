/*
 * Implements the /pokebattle command, which starts a battle between two named players. execute
 * rejects a wrong argument count, the same player named twice, either player already in a battle,
 * or players in different levels. It then wraps each player's first able Pokémon in a
 * PlayerParticipant and starts the battle through BattleBuilder. An optional third argument gives
 * a level cap that is applied once the battle has started.
 */
package com.pixelmonmod.pixelmon.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Battle extends PixelCommand
{
    /**
     * Both fields are overwritten on each run, so they hold only the latest pair; the battle
     * callback reads the local team arrays instead.
     */
    private PlayerParticipant player1;
    private PlayerParticipant player2;
    
    public Battle(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokebattle", "/pokebattle <player1> <player2>", 2);
    }
    
    @Override
    public void execute(final CommandSourceStack sender, final String[] args) throws CommandSyntaxException {
        // Two or three arguments are accepted, and any other count falls through to the
        // invalid-usage messages at the end.
        if (args.length >= 2 && args.length <= 3) {
            ServerPlayer entityPlayerMP1 = PixelmonCommandUtils.requireEntityPlayer(args[0]);
            ServerPlayer entityPlayerMP2 = PixelmonCommandUtils.requireEntityPlayer(args[1]);
            // A reference comparison, true when both names resolve to the same player.
            if (entityPlayerMP1 == entityPlayerMP2) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.battle.sameperson");
                return;
            }
            if (BattleRegistry.getBattle(entityPlayerMP1) != null) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.battle.cannotchallenge", args[0]);
                return;
            }
            if (BattleRegistry.getBattle(entityPlayerMP2) != null) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.battle.cannotchallenge", args[1]);
                return;
            }
            // Both players must share the same level object; otherwise the sender is notified and
            // nothing starts.
            if (entityPlayerMP1.level() != entityPlayerMP2.level()) {
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.battle.dimension", new Object[0]);
                return;
            }
            try {
                final Pokemon player1FirstPokemon = PixelmonCommandUtils.getPlayerStorage(entityPlayerMP1).getFirstAblePokemon();
                this.player1 = new PlayerParticipant(entityPlayerMP1, player1FirstPokemon);
                final Pokemon player2FirstPokemon = PixelmonCommandUtils.getPlayerStorage(entityPlayerMP2).getFirstAblePokemon();
                this.player2 = new PlayerParticipant(entityPlayerMP2, player2FirstPokemon);
                // The cap is parsed after both participants are built. A non-numeric cap, as in
                // "/pokebattle a b x", throws into the catch below before the started notice is
                // sent, so no battle begins.
                final int cap = args.length == 3 ? Integer.parseInt(args[2]) : 0;
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.battle.started", new Object[] { entityPlayerMP1.getDisplayName(), entityPlayerMP2.getDisplayName() });
                BattleParticipant[] team1 = { this.player1 };
                BattleParticipant[] team2 = { this.player2 };
                // The cap is applied in thenAccept, after start() completes, rather than while the
                // battle is being built.
                BattleBuilder.builder().teamOne(team1).teamTwo(team2).start().thenAccept(bc -> {
                    // A level cap above 0 sets every Pokémon of both players to that level for the battle.
                    if (cap > 0) {
                        for (BattleParticipant participant : new BattleParticipant[] { team1[0], team2[0] }) {
                            for (PixelmonWrapper pw : participant.allPokemon) {
                                pw.setTempLevel(cap);
                            }
                        }
                    }
                });
            }
            catch (Exception e) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.general.invalid");
                if (PixelmonConfigProxy.getGeneral().getDebug().isPrintErrors()) {
                    System.out.println("Error loading player for command /pokebattle: " + args[0] + " " + args[1]);
                    e.printStackTrace();
                }
            }
            // Returning here keeps the usage text for the wrong-argument-count path only.
            return;
        }
        PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.general.invalid");
        PixelmonCommandUtils.sendMessage(sender, this.getUsage(sender));
    }
    
    @Override
    public List<String> getTabCompletions(final MinecraftServer server, final CommandSourceStack sender, final String[] args, BlockPos pos) throws CommandSyntaxException {
        // Player names are offered for the first two arguments, and other positions fall back to
        // the parent's completions.
        return (args.length != 1 && args.length != 2) ? super.getTabCompletions(server, sender, args, pos) : PixelmonCommandUtils.tabCompleteUsernames();
    }
}

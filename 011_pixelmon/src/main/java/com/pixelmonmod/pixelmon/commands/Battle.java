package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.CommandChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.PlayerNotFoundException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class Battle extends CommandBase
{
    private PlayerParticipant player1;
    private PlayerParticipant player2;
    
    public String func_71517_b() {
        return "pokebattle";
    }
    
    public String func_71518_a(final ICommandSender sender) {
        return "/pokebattle <player1> <player2>";
    }
    
    public int func_82362_a() {
        return 2;
    }
    
    public void func_184881_a(final MinecraftServer server, final ICommandSender sender, final String[] args) throws CommandException {
        if (args.length >= 2 && args.length <= 3) {
            EntityPlayerMP entityPlayerMP1 = func_184888_a(server, sender, args[0]);
            if (entityPlayerMP1 == null) {
                throw new PlayerNotFoundException();
            }
            EntityPlayerMP entityPlayerMP2 = func_184888_a(server, sender, args[1]);
            if (entityPlayerMP2 == null) {
                throw new PlayerNotFoundException();
            }
            if (entityPlayerMP1 == entityPlayerMP2) {
                CommandChatHandler.sendChat(sender, "pixelmon.command.battle.sameperson");
                return;
            }
            if (BattleRegistry.getBattle(entityPlayerMP1) != null) {
                CommandChatHandler.sendChat(sender, "pixelmon.command.battle.cannotchallenge", args[0]);
                return;
            }
            if (BattleRegistry.getBattle(entityPlayerMP2) != null) {
                CommandChatHandler.sendChat(sender, "pixelmon.command.battle.cannotchallenge", args[1]);
                return;
            }
            if (entityPlayerMP1.field_70170_p != entityPlayerMP2.field_70170_p) {
                func_152374_a(sender, this, 0, "pixelmon.command.battle.dimension", new Object[0]);
                return;
            }
            try {
                final EntityPixelmon player1FirstPokemon = PixelmonStorage.pokeBallManager.getPlayerStorage(entityPlayerMP1).getFirstAblePokemon(entityPlayerMP1.field_70170_p);
                this.player1 = new PlayerParticipant(entityPlayerMP1, player1FirstPokemon);
                final EntityPixelmon player2FirstPokemon = PixelmonStorage.pokeBallManager.getPlayerStorage(entityPlayerMP2).getFirstAblePokemon(entityPlayerMP2.field_70170_p);
                this.player2 = new PlayerParticipant(entityPlayerMP2, player2FirstPokemon);
                if (args.length == 3) {
                    final int cap = Integer.parseInt(args[2]);
                    if (cap > 0) {
                        this.player1.setTempLevels(cap);
                        this.player2.setTempLevels(cap);
                    }
                }
                func_152374_a(sender, this, 0, "pixelmon.command.battle.started", new Object[] { entityPlayerMP1.getDisplayNameString(), entityPlayerMP2.getDisplayNameString() });
                this.player1.startedBattle = true;
                BattleParticipant[] team1 = { this.player1 };
                BattleParticipant[] team2 = { this.player2 };
                new BattleControllerBase(team1, team2);
            }
            catch (Exception e) {
                if (PixelmonConfig.printErrors) {
                    System.out.println("Error loading player for command /pokebattle: " + args[0] + " " + args[1]);
                    e.printStackTrace();
                }
            }
            return;
        }
        CommandChatHandler.sendChat(sender, "pixelmon.command.general.invalid");
        CommandChatHandler.sendChat(sender, this.func_71518_a(sender));
    }
    
    public List<String> func_184883_a(final MinecraftServer server, final ICommandSender sender, final String[] args, BlockPos pos) {
        return (args.length != 1 && args.length != 2) ? null : func_71530_a(args, server.func_71213_z());
    }
}

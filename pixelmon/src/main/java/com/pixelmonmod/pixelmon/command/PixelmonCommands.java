/*
 * Builds every Pixelmon command against the dispatcher it is given at command registration. The
 * created objects are not kept, so their constructors are the only place where each command gets
 * into the dispatcher.
 */
package com.pixelmonmod.pixelmon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.pixelmonmod.pixelmon.command.impl.CharmsCommand;
import com.pixelmonmod.pixelmon.command.impl.RedeemFossilCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeTakeCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeTestCommand;
import com.pixelmonmod.pixelmon.command.impl.ShinyCharmCommand;
import com.pixelmonmod.pixelmon.command.impl.SpecTestCommand;
import com.pixelmonmod.pixelmon.command.impl.TMCommand;
import com.pixelmonmod.pixelmon.commands.Battle;
import com.pixelmonmod.pixelmon.commands.CheckSpawns;
import com.pixelmonmod.pixelmon.commands.GivePixelSprite;
import com.pixelmonmod.pixelmon.command.impl.SetRaidCommand;
import com.pixelmonmod.pixelmon.command.impl.StarterCommand;
import com.pixelmonmod.pixelmon.command.impl.SpecTestCommand;
import com.pixelmonmod.pixelmon.command.impl.TeraOrbCommand;
import com.pixelmonmod.pixelmon.command.impl.npc.NPCCommand;
import com.pixelmonmod.pixelmon.command.impl.research.ResearchCommand;
import com.pixelmonmod.tcg.commands.TCGCommands;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * Registers every Pixelmon command with the server's dispatcher. Building it is the registration;
 * it is built on each RegisterCommandsEvent.
 */
public class PixelmonCommands {

    /**
     * Only SetRaidCommand and TCGCommands get the build context, which commands that parse
     * registry-backed arguments need. TCGCommands also gets the command selection, which tells it
     * which kind of server the commands are being registered for.
     */
    public PixelmonCommands(CommandDispatcher<CommandSourceStack> dispatcher, Commands.CommandSelection environment, CommandBuildContext context) {
        // The constructors run in this order on every registration. In Brigadier, a later command
        // that registers a literal already present merges into the existing node.
        new CharmsCommand(dispatcher);
        new NPCCommand(dispatcher);
        new ResearchCommand(dispatcher);
        new SetRaidCommand(dispatcher, context);
        new TeraOrbCommand(dispatcher);
        new TCGCommands(dispatcher, environment, context);
        new StarterCommand(dispatcher);
        new RedeemFossilCommand(dispatcher);
        new PokeTestCommand(dispatcher);
        new PokeTakeCommand(dispatcher);
        new ShinyCharmCommand(dispatcher);
        new TMCommand(dispatcher);
        new SpecTestCommand(dispatcher);
        new Battle(dispatcher);
        new GivePixelSprite(dispatcher);
        new CheckSpawns(dispatcher);
    }
}

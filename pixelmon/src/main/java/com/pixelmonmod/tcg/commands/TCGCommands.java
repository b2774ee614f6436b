/*
 * Registers the TCG commands by building a TCGGiveCommand on the dispatcher, which adds the whole
 * /tcg tree. The environment type and build context are taken but not read.
 */
package com.pixelmonmod.tcg.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class TCGCommands {

    public TCGCommands(CommandDispatcher<CommandSourceStack> dispatcher, Commands.CommandSelection environmentType, CommandBuildContext context) {
        new TCGGiveCommand(dispatcher);
    }

}

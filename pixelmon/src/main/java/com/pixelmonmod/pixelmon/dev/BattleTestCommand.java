package com.pixelmonmod.pixelmon.dev;

import com.mojang.brigadier.CommandDispatcher;
import com.pixelmonmod.pixelmon.api.test.BattleTestRegistry;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/**
 * "/battletest": runs every battle test that is not experimental; "/battletest Class.method" runs
 * one. Each failure is reported with its reason, then how many passed.
 */
public class BattleTestCommand extends PixelCommand {

    public BattleTestCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "battletest", "/battletest [Class.method]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) {
        Map<String, TestResult> results;
        if (args.length == 0) {
            results = BattleTestRegistry.runAll(sender.getServer().registryAccess());
        } else {
            results = Map.of(args[0], BattleTestRegistry.runTest(args[0], sender.getServer().registryAccess()));
        }
        int passed = 0;
        for (Map.Entry<String, TestResult> result : results.entrySet()) {
            if (result.getValue().isSuccess()) {
                passed++;
            } else {
                sender.sendFailure(Component.literal(result.getKey() + ": " + result.getValue().message()));
            }
        }
        String summary = passed + " of " + results.size() + " battle tests passed";
        sender.sendSuccess(() -> Component.literal(summary), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) {
        List<String> names = new ArrayList<>();
        if (args.length == 1) {
            for (String name : BattleTestRegistry.getTests().keySet()) {
                if (name.toLowerCase(Locale.ROOT).startsWith(args[0].toLowerCase(Locale.ROOT))) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}

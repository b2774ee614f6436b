/*
 * Keeps a static, lazily built list of /wiki strategies and sends a subcommand id to the first one
 * that matches it. The first call to getOrLoadStrategies fills the list with six built-in
 * strategies, with a MainStrategy both first in the list and stored as the fallback for ids no
 * strategy matches.
 */
package com.pixelmonmod.pixelmon.api.command;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.command.impl.wiki.DayCareStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.EvolutionStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.FormsPaletteStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.MainStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.MovesStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.SpawningStrategy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.command.CommandSource;

public class WikiCommandStrategyLoader {

    private static List<WikiCommandStrategy> strategies;
    private static WikiCommandStrategy defaultStrategy;

    public static void executeStrategy(CommandSource sender, Pokemon pokemon, String[] specs, String strategyId) {
        // getStrategy runs before orElse reads defaultStrategy, so the first lookup loads the list
        // and sets the fallback before it is used.
        WikiCommandStrategy strategy = getStrategy(strategyId).orElse(defaultStrategy);
        strategy.execute(sender, pokemon, specs);
    }

    public static Optional<WikiCommandStrategy> getStrategy(String strategyId) {
        return getOrLoadStrategies().stream().filter(it -> it.matches(strategyId)).findFirst();
    }

    public static void registerStrategy(WikiCommandStrategy strategy) {
        // Each registered strategy is tested against each id of the new one, so {"attacks",
        // "moves"} is refused if any existing strategy matches "moves". The call also loads the
        // built-ins first, so they are always present.
        if (getOrLoadStrategies().stream().anyMatch((s) -> strategy.ids.stream().anyMatch(s::matches))) {
            Pixelmon.LOGGER.error("A WikiCommandStrategy already exist matching (any of) the Ids! Unable to register");
            return;
        }

        strategies.add(strategy);
    }

    public static void unregisterStrategy(WikiCommandStrategy strategy) {
        // defaultStrategy keeps its reference, so executeStrategy can still fall back to it after
        // it is removed here.
        strategies.remove(strategy);
    }

    public static List<WikiCommandStrategy> getStrategies() {
        return getOrLoadStrategies();
    }

    public static List<WikiCommandStrategy> getStrategiesPrioritized() {
        List<WikiCommandStrategy> strategies = new ArrayList<>(getStrategies());
        // Highest priority comes first, and List.sort is stable, so equal priorities keep
        // registration order.
        strategies.sort(Comparator.comparing(WikiCommandStrategy::getPriority).reversed());
        return strategies;
    }

    private static List<WikiCommandStrategy> getOrLoadStrategies() {
        if (strategies == null) {
            defaultStrategy = new MainStrategy();

            strategies = new ArrayList<>();
            strategies.add(defaultStrategy);
            strategies.add(new DayCareStrategy());
            strategies.add(new SpawningStrategy());
            strategies.add(new FormsPaletteStrategy());
            strategies.add(new MovesStrategy());
            strategies.add(new EvolutionStrategy());
        }

        return strategies;
    }
}

package com.pixelmonmod.pixelmon.api.command;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.command.CommandSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

/**
 * A strategy for a subcommand of /wiki, matched by any of its ids.
 * The banner runs <code>/wiki args id</code> with the strategy's first id when clicked.
 */
public abstract class WikiCommandStrategy {

    /**
     * Matching uses set membership, so ids are case-sensitive exact strings.
     */
    protected final Set<String> ids;

    public WikiCommandStrategy(String... ids) {
        // LinkedHashSet keeps argument order, so the id the banner uses is the first one
        // passed here.
        this(new LinkedHashSet<>(Arrays.asList(ids)));
    }

    public WikiCommandStrategy(Set<String> ids) {
        if (ids.isEmpty()) {
            throw new IllegalArgumentException("Parameter 'ids' can't be empty!");
        }
        // Keeps the caller's set itself, so later changes to that set change what this strategy
        // matches.
        this.ids = ids;
    }

    public abstract void execute(CommandSource sender, Pokemon pokemon, String[] args);

    public Optional<ITextComponent> getBanner(CommandSource sender, Pokemon pokemon, String[] args) {
        String id = ids.iterator().next();
        // For example, args ["pikachu"] with id "moves" gives "/wiki pikachu moves".
        String newCmd = "/wiki " + String.join(" ", args) + " " + id;
        return Optional.of(PixelmonCommandUtils.format("pixelmon.command.wiki." + id + ".banner")
                .func_240700_a_(s -> s
                .func_240716_a_(new HoverEvent(HoverEvent.Action.field_230550_a_, new TranslationTextComponent("pixelmon.command.wiki.banner.hover")))
                .func_240715_a_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, newCmd))));
    }

    public boolean matches(String strategyId) {
        return ids.contains(strategyId);
    }

    /**
     * Strategies with higher values come first in getStrategiesPrioritized.
     */
    public int getPriority() {
        return 10;
    }
}

/*
 * Draws a Pokémon sprite on a tinted ellipse, mainly for raid screens, and hands clicks to a
 * function supplied by the caller. Raid slots carry a RaidState with the raid, an optional raid
 * player and that player's tab-list info. tick marks that state as selected, and render reads it
 * back as a SelectableState to choose the ellipse colour. A Pokémon set directly is drawn in
 * preference to the raid player's. Slots built from a Pokémon alone get no RaidState from this
 * class, and the colouring, sprite and skin are all drawn only inside RaidState callbacks.
 */
package com.pixelmonmod.api.client.screen.widget.input;

import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.ActionFunction;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.api.client.screen.widget.state.SelectableState;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.awt.Color;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * A slot showing a {@link Pokemon}, optionally tied to a {@link com.pixelmonmod.pixelmon.battles.raids.data.RaidData.RaidPlayer};
 * a set {@link Pokemon} is drawn in preference to the player's
 */
public class PokemonSlot extends StatefulWidget<PokemonSlot> {

    /**
     * A null value means the slot has no Pokémon of its own, so hovered returns false and render
     * treats the slot as disabled.
     */
    private Pokemon pokemon;

    private final ActionFunction<PokemonSlot> onClick;
    /**
     * Starts as white and changes only inside the RaidState callback in render; the holder lets
     * that lambda write to it.
     */
    private final AtomicReference<Color> color = new AtomicReference<>(Color.WHITE);

    /**
     * Shared base for the raid constructors: it attaches a RaidState that carries the raid and
     * turns hovering on.
     */
    protected PokemonSlot(RaidData raid, ActionFunction<PokemonSlot> onClick) {
        this.state(RaidState.create().raid(raid));
        hoverable(true);

        this.onClick = onClick;
    }

    /**
     * A null player leaves the Pokémon and the info empty. A player with an id has its PlayerInfo
     * looked up through the local client connection, which needs a client player to be present.
     */
    protected PokemonSlot(RaidData raid, RaidData.RaidPlayer player, ActionFunction<PokemonSlot> onClick) {
        this(raid, onClick);

        this.pokemon = player == null ? null : player.pokemon;
        RaidState state = (RaidState) this.state();
        state.player(player);
        if (player != null && player.player != null) {
            state.info(minecraft().player.connection.getPlayerInfo(player.player));
        } else {
            state.info(null);
        }
    }

    /**
     * Clears the player and info so that only the given Pokémon is shown.
     */
    protected PokemonSlot(RaidData raid, Pokemon pokemon, ActionFunction<PokemonSlot> onClick) {
        this(raid, onClick);
        this.pokemon = pokemon;

        RaidState state = (RaidState) this.state();
        state.player(null).info(null);
    }

    /**
     * Sets no RaidState and no hover flag.
     */
    protected PokemonSlot(Pokemon pokemon, ActionFunction<PokemonSlot> onClick) {
        this.pokemon = pokemon;

        this.onClick = onClick;
    }

    public static PokemonSlot create(RaidData raid, RaidData.RaidPlayer player, ActionFunction<PokemonSlot> onClick) {
        return new PokemonSlot(raid, player, onClick);
    }

    public static PokemonSlot create(RaidData raid, Pokemon pokemon, ActionFunction<PokemonSlot> onClick) {
        return new PokemonSlot(raid, pokemon, onClick);
    }

    public static PokemonSlot create(Pokemon pokemon, ActionFunction<PokemonSlot> onClick) {
        return new PokemonSlot(pokemon, onClick);
    }

    /**
     * Replaces the current state with an empty RaidState that has no raid, player or info, and
     * returns it so the caller can fill it in.
     */
    public RaidState applyRaidState() {
        RaidState state = RaidState.create();
        state(state);
        return state;
    }

    public PokemonSlot pokemon(Pokemon pokemon) {
        this.pokemon = pokemon;
        return this;
    }

    @Override
    public boolean hovered() {
        return this.pokemon != null && super.hovered();
    }

    @Override
    public void tick() {
        // Operator precedence reads this as (found and index matches) or isPlayer. For example, a
        // slot whose index() is 14 is selected when the raid player found for player() has index
        // 1, or when the slot's info profile id matches player().
        this.state(RaidState.class, raid -> {
            RaidData.RaidPlayer player = raid.raid.getPlayer(player().getUUID());
            raid.selected(player != null && player.index == index() - 13 || raid.isPlayer(player()));
        });
    }

    /**
     * Gray marks a disabled slot. Otherwise the slot is coloured only when hovered or selected,
     * and is white in every other case.
     */
    @Override
    @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
    public void render(WidgetRenderState<PokemonSlot> state) {
        // True when the widget is switched off, or has no Pokémon or one that cannot battle.
        boolean disabled = !state.widget().enabled() || (this.pokemon == null || !this.pokemon.canBattle());
        // This is filled from any SelectableState; RaidState is one, so raid slots pick up the
        // flag that tick set.
        AtomicBoolean selected = new AtomicBoolean(false);
        this.state(SelectableState.class, selectable -> selected.set(selectable.selected()));

        // A selected slot that is not hovered takes the den's first UI colour, or a light red when
        // no den is found. Every other enabled case takes the den's second UI colour, or a darker
        // red.
        this.state(RaidState.class, raid -> {
            if (disabled) {
                this.color.set(new Color(100, 100, 100));
            } else {
                // use the den's colours when the den can be found
                Optional<DenEntity> den = raid.raid().getDenEntity(minecraft().level);
                if (raid.selected() && !state.widget().hovered()) {
                    if (den.isPresent()) {
                        this.color.set(den.get().getColorUIA());
                    } else {
                        this.color.set(new Color(255, 108, 92));
                    }
                } else {
                    if (den.isPresent()) {
                        this.color.set(den.get().getColorUIB());
                    } else {
                        this.color.set(new Color(168, 59, 57));
                    }
                }
            }
        });

        // smooth style draws the ellipse with less aliasing
        state.render(ScreenStyle.SMOOTH, () -> ScreenHelper.drawEllipse(state.graphics(), state.position().x(), state.position().y(), state.position().z() - 1, state.size().x(), state.size().y(), 40, (disabled || state.widget().hovered() || selected.get()) ? this.color.get() : Color.WHITE), ScreenStyle.VANILLA, () -> {});

        // Drawing needs a raid player or a set Pokémon. When both exist, the set Pokémon's sprite
        // is used.
        this.state(RaidState.class, raid -> {
            if (raid.player == null && this.pokemon == null) {
                return;
            }
            ResourceLocation rl = this.pokemon == null ? raid.player.pokemon.getSprite() : this.pokemon.getSprite();
            // A disabled sprite is drawn at 40% on each colour channel.
            float c = disabled ? 0.4F : 1.0F;
            // The sprite is a square one twenty-fourth of the owner's width, so 20 pixels for an
            // owner 480 wide. It sits 0.5% of that width to the right and 6% of the owner's height
            // above the slot.
            ScreenHelper.drawImage(state.graphics(), rl, state.position().xF() + owner().width() * 0.005F, state.position().yF() - owner().height() * 0.06F, owner().width() / 24F, owner().width() / 24F, c, c, c, 1.0F, state.position().zF());
            // we can get skins through players
            if (raid.info != null) {
                // The skin patch is a square one sixty-fourth of the owner's width, placed 4% of
                // the width to the right and 1% of the height below the slot.
                ScreenHelper.drawImageQuadUV(raid.info.getSkin().texture(), state.graphics(), state.position().xF() + owner().width() * 0.04F, state.position().yF() + owner().height() * 0.01F, owner().width() / 64F, owner().width() / 64F, 8F, 8F, 8F, 8F, 1.0F, 1.0F, 1.0F, 1.0F, state.position().zF());
            }
        });
    }

    /**
     * The Action returned by the caller's function replaces the incoming one.
     */
    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
        return this.onClick.apply(this, action);
    }

    @Getter
    @Setter
    @Accessors(fluent = true)
    public static class RaidState extends SelectableState {

        private int index = -1;
        private RaidData raid;
        private RaidData.RaidPlayer player;
        private PlayerInfo info;

        private RaidState() {}

        public static RaidState create() {
            return new RaidState();
        }

        public boolean isPlayer(Player player) {
            return this.isPlayer(player.getUUID());
        }

        /**
         * Returns false when there is no info or no profile, so a slot with no player, or one that
         * shows a set Pokémon, never counts as the given player.
         */
        public boolean isPlayer(UUID uuid) {
            return info != null && info.getProfile() != null && info.getProfile().getId().equals(uuid);
        }
    }
}

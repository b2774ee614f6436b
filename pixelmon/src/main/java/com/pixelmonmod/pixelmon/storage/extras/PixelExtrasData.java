package com.pixelmonmod.pixelmon.storage.extras;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

/**
 * A player's cosmetic extras as the client knows them: whether they have arrived yet, which kinds
 * the player has switched on, the wings worn, and the species whose special textures the player
 * may see.
 */
public class PixelExtrasData {
    public final UUID id;
    private final boolean ready;
    private final Set<Category> enabled;
    private final WingType wingType;
    private final Set<Species> visibleTextures;

    public PixelExtrasData(UUID id, boolean ready, Set<Category> enabled, WingType wingType, Set<Species> visibleTextures) {
        this.id = id;
        this.ready = ready;
        this.enabled = enabled.isEmpty() ? EnumSet.noneOf(Category.class) : EnumSet.copyOf(enabled);
        this.wingType = wingType;
        this.visibleTextures = Set.copyOf(visibleTextures);
    }

    /**
     * The extras of a player the client has heard nothing about yet.
     */
    public PixelExtrasData(Player player) {
        this(player.getUUID(), false, Set.of(), WingType.NONE, Set.of());
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled(Category category) {
        return enabled.contains(category);
    }

    public WingType getWingType() {
        return wingType;
    }

    public boolean canSeeTexture(Species species) {
        return visibleTextures.contains(species);
    }

    public enum Category {
        WINGS
    }

    public enum WingType {
        NONE,
        CHRISTMAS_ARTICUNO,
        VALENTINES_HEART,
        CHARIZARD,
        SHINY_CHARIZARD
    }
}

/*
 * An immutable record of one raid shield: whether it is up, whether it has been activated, how
 * many segments show, its current and maximum health, its configured strength, how many uses
 * remain and which Pokemon last hit it. Every change goes through a factory or with-method that
 * returns a new instance, and CODEC saves and loads it, with strength, uses and last hitter
 * optional.
 */
package com.pixelmonmod.pixelmon.battles.raids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.util.Optional;
import java.util.UUID;

public record RaidShieldState(boolean active, boolean activated, int shieldsRaised, float health, float maxHealth,
                              int shieldStrength, int remainingUses, Optional<UUID> lastHitter) {
    /**
     * shield_strength and remaining_uses decode to 0 when absent, and last_hitter to an empty
     * Optional, so data holding only the first five fields still loads.
     */
    public static final Codec<RaidShieldState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("active").forGetter(RaidShieldState::active),
            Codec.BOOL.fieldOf("activated").forGetter(RaidShieldState::activated),
            Codec.INT.fieldOf("shields_raised").forGetter(RaidShieldState::shieldsRaised),
            Codec.FLOAT.fieldOf("health").forGetter(RaidShieldState::health),
            Codec.FLOAT.fieldOf("max_health").forGetter(RaidShieldState::maxHealth),
            Codec.INT.optionalFieldOf("shield_strength", 0).forGetter(RaidShieldState::shieldStrength),
            Codec.INT.optionalFieldOf("remaining_uses", 0).forGetter(RaidShieldState::remainingUses),
            PixelmonCodecs.UUID_CODEC.optionalFieldOf("last_hitter").forGetter(RaidShieldState::lastHitter)
    ).apply(instance, RaidShieldState::new));

    /**
     * Five-field form that leaves strength and uses at 0 and stores no last hitter.
     */
    public RaidShieldState(boolean active, boolean activated, int shieldsRaised, float health, float maxHealth) {
        this(active, activated, shieldsRaised, health, maxHealth, 0, 0, Optional.empty());
    }

    public static final RaidShieldState EMPTY = new RaidShieldState(false, false, 0, 0, 0, 0, 0, Optional.empty());

    public static RaidShieldState inactive(int shieldStrength, int remainingUses) {
        return new RaidShieldState(false, false, 0, 0, 0, shieldStrength, remainingUses, Optional.empty());
    }

    public static RaidShieldState raised(int shieldStrength, int remainingUses) {
        // At least one segment is raised even for a strength of 0 or below; for strength 0 the
        // shield gets 1 segment with health and max health 1, while shieldStrength itself stays 0.
        int shields = Math.max(1, shieldStrength);
        return new RaidShieldState(true, true, shields, shields, shields, shieldStrength, remainingUses, Optional.empty());
    }

    /**
     * Unlike the other raised factory, this sets health and max health directly and leaves
     * strength and uses at 0.
     */
    public static RaidShieldState raised(int shieldsRaised, float health, float maxHealth) {
        return new RaidShieldState(true, true, shieldsRaised, health, maxHealth);
    }

    public int visibleSegments() { return this.shieldsRaised; }
    public float durability() { return this.health; }
    public float maxDurability() { return this.maxHealth; }

    public boolean wasLastHitBy(UUID pokemon) {
        // Returns false when no hitter is stored, and true only when the stored UUID equals the
        // one given.
        return this.lastHitter.map(pokemon::equals).orElse(false);
    }
    public boolean hasLastHitter() { return this.lastHitter.isPresent(); }

    public RaidShieldState withActivated(boolean activated) {
        return new RaidShieldState(this.active, activated, this.shieldsRaised, this.health, this.maxHealth, this.shieldStrength, this.remainingUses, this.lastHitter);
    }

    public RaidShieldState withActive(boolean active) {
        return new RaidShieldState(active, this.activated, this.shieldsRaised, this.health, this.maxHealth, this.shieldStrength, this.remainingUses, this.lastHitter);
    }

    public RaidShieldState withRemainingUses(int remainingUses) {
        return new RaidShieldState(this.active, this.activated, this.shieldsRaised, this.health, this.maxHealth, this.shieldStrength, remainingUses, this.lastHitter);
    }

    public RaidShieldState withShieldStrength(int shieldStrength) {
        return new RaidShieldState(this.active, this.activated, this.shieldsRaised, this.health, this.maxHealth, shieldStrength, this.remainingUses, this.lastHitter);
    }

    public RaidShieldState withDiscreteShields(int shieldsRaised) {
        // Health is set to the segment count, so 3 segments means health 3, while max health is
        // kept as it was.
        return new RaidShieldState(this.active, this.activated, shieldsRaised, shieldsRaised, this.maxHealth, this.shieldStrength, this.remainingUses, this.lastHitter);
    }

    public RaidShieldState withDurability(float health, int shieldsRaised) {
        return new RaidShieldState(this.active, this.activated, shieldsRaised, health, this.maxHealth, this.shieldStrength, this.remainingUses, this.lastHitter);
    }
    public RaidShieldState withHealth(float health, int shieldsRaised) {
        return this.withDurability(health, shieldsRaised);
    }

    public RaidShieldState broken() {
        // Breaking clears active, segments, health and the last hitter, but keeps activated true
        // and keeps max health, strength and remaining uses, so those stay readable after the
        // break.
        return new RaidShieldState(false, true, 0, 0, this.maxHealth, this.shieldStrength, this.remainingUses, Optional.empty());
    }

    public RaidShieldState withLastHitter(UUID lastHitter) {
        // Passing null stores an empty Optional, the same result as withNoLastHitter.
        return new RaidShieldState(this.active, this.activated, this.shieldsRaised, this.health, this.maxHealth, this.shieldStrength, this.remainingUses, Optional.ofNullable(lastHitter));
    }

    public RaidShieldState withNoLastHitter() {
        return new RaidShieldState(this.active, this.activated, this.shieldsRaised, this.health, this.maxHealth, this.shieldStrength, this.remainingUses, Optional.empty());
    }
}

/*
 * Describes how an NPC entity is set up: an age flag, damage and movement flags, whether it can be
 * pushed, nameplate and wild flags, health, eye height, hitbox size, an icon and a title. The
 * record is immutable, so each setter-style method (setChild, withHealth and the like) builds a
 * new instance that copies all other components and changes one. CODEC reads and writes the same
 * data, two shared constants give ready adult and child presets, and the mutable Builder collects
 * values from its own starting point before build() turns them into a record.
 */
package com.pixelmonmod.pixelmon.api.npc.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.codec.PixelmonCodec;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.entity.EntityDimensions;

public record EntityProperties(boolean child, boolean invulnerable, boolean immovable, boolean pushable,
                               boolean nameplate, boolean wild, float health, float eyeHeight,
                               EntityDimensions dimensions, ResourceWithFallback icon, Component title) {
    /**
     * The child, invulnerable, immovable, nameplate, health, eyeHeight and dimensions keys are
     * required, and decoding fails without them. Pushable falls back to true, wild to false, icon
     * to ResourceWithFallback.NONE and title to an empty component. With optionalFieldOf and a
     * default, a value equal to that default is left out when encoding, so an entity that is
     * pushable and has no title writes neither key.
     */
    public static final Codec<EntityProperties> CODEC = RecordCodecBuilder.<EntityProperties>create(instance -> instance.group(
                    Codec.BOOL.fieldOf("child").forGetter(o -> o.child),
                    Codec.BOOL.fieldOf("invulnerable").forGetter(o -> o.invulnerable),
                    Codec.BOOL.fieldOf("immovable").forGetter(o -> o.immovable),
                    Codec.BOOL.optionalFieldOf("pushable", true).forGetter(o -> o.pushable),
                    Codec.BOOL.fieldOf("nameplate").forGetter(o -> o.nameplate),
                    Codec.BOOL.optionalFieldOf("wild", false).forGetter(o -> o.wild),
                    Codec.FLOAT.fieldOf("health").forGetter(o -> o.health),
                    Codec.FLOAT.fieldOf("eyeHeight").forGetter(o -> o.eyeHeight),
                    PixelmonCodec.DIMENSIONS_CODEC.fieldOf("dimensions").forGetter(o -> o.dimensions),
                    ResourceWithFallback.CODEC.optionalFieldOf("icon", ResourceWithFallback.NONE).forGetter(o -> {
                        // An icon equal to NONE is handed back as the shared NONE constant, and
                        // any other icon is returned unchanged.
                        if (Objects.equals(o.icon(), ResourceWithFallback.NONE)) {
                            return ResourceWithFallback.NONE;
                        } else {
                            return o.icon();
                        }
                    }),
                    ComponentSerialization.CODEC.optionalFieldOf("title", Component.empty()).forGetter(o -> o.title)
            )
            .apply(instance, EntityProperties::new));

    /**
     * Shared adult preset: pushable, with a nameplate, 20 health, eye height 1.9 and a fixed 0.65
     * by 2.0 hitbox, so the eyes sit 0.1 below the top.
     */
    private static final EntityProperties DEFAULT = new EntityProperties(false, false, false,
            true, true, false, 20f, 1.9f,
            EntityDimensions.fixed(0.65F, 2.0F), ResourceWithFallback.NONE,
            Component.empty());

    /**
     * Differs from the adult preset only in the child flag, eye height 0.9 and a hitbox 1.0 tall,
     * which again puts the eyes 0.1 below the top.
     */
    private static final EntityProperties DEFAULT_CHILD = new EntityProperties(true, false, false,
            true, true, false, 20f, 0.9f,
            EntityDimensions.fixed(0.65F, 1.0F), ResourceWithFallback.NONE,
            Component.empty());

    /**
     * Returns the same shared instance on every call; because the record is immutable, the
     * with-style methods give callers new copies and leave the preset as it is.
     */
    public static final EntityProperties defaultProperties() {
        return DEFAULT;
    }

    public static final EntityProperties defaultChildProperties() {
        return DEFAULT_CHILD;
    }

    /**
     * Only the child flag changes; eye height and dimensions keep their values, so an adult preset
     * turned into a child keeps the 1.9 eye height and the 2.0 tall hitbox, unlike
     * defaultChildProperties(), unless withEyeHeight and withDimensions are also called.
     */
    public EntityProperties asChild() {
        return setChild(true);
    }

    public EntityProperties asAdult() {
        return setChild(false);
    }

    /**
     * Copies every other component into the canonical constructor in declaration order; adding a
     * component means updating this call, each similar one in the file, the codec and
     * Builder.build().
     */
    public EntityProperties setChild(boolean child) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties makeInvulnerable() {
        return setInvulnerable(true);
    }

    public EntityProperties makeVulnerable() {
        return setInvulnerable(false);
    }

    public EntityProperties setInvulnerable(boolean invulnerable) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties makeMovable() {
        return setImmovable(false);
    }

    public EntityProperties makeImmovable() {
        return setImmovable(true);
    }

    public EntityProperties setImmovable(boolean immovable) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    /**
     * Narrows to float before storing, so a double that float cannot hold exactly, such as 0.1, is
     * rounded to the nearest float; the float overload stores its value as given.
     */
    public EntityProperties withHealth(double health) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, (float) health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties withHealth(float health) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    /**
     * Same narrowing as withHealth(double): the double is cast to float before the copy is made.
     */
    public EntityProperties withEyeHeight(double eyeHeight) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, (float) eyeHeight, dimensions, icon, title);
    }

    public EntityProperties withEyeHeight(float eyeHeight) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties withDimensions(EntityDimensions dimensions) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties withNamePlate() {
        return withNamePlate(true);
    }

    public EntityProperties withoutNamePlate() {
        return withNamePlate(false);
    }

    public EntityProperties withNamePlate(boolean nameplate) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties asWild() {
        return setWild(true);
    }

    public EntityProperties asNotWild() {
        return setWild(false);
    }

    public EntityProperties setWild(boolean wild) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties withIcon(ResourceWithFallback icon) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties withPushable(boolean pushable) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    public EntityProperties withTitle(Component title) {
        return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
    }

    /**
     * Each setter writes one field and returns this same Builder, so calls chain; build() can be
     * called repeatedly, and each call takes the fields as they are at that moment.
     */
    public static class Builder {
        private boolean child = false, invulnerable = false, immovable = false, pushable = true, nameplate = true, wild = false;
        /**
         * These starting values differ from defaultProperties(): eye height starts at 1 rather
         * than 1.9 and the hitbox at 1 by 2 rather than 0.65 by 2, so a Builder with only health
         * set does not produce the adult preset.
         */
        private float health = 20f, eyeHeight = 1f;
        private EntityDimensions dimensions = EntityDimensions.fixed(1F, 2F);
        private ResourceWithFallback icon = ResourceWithFallback.NONE;
        private Component title = Component.empty();

        /**
         * Private, so instances come only from EntityProperties.builder().
         */
        private Builder() {}

        public Builder child(boolean child) {
            this.child = child;
            return this;
        }

        public Builder child() {
            return child(true);
        }

        public Builder adult() {
            return child(false);
        }

        public Builder invulnerable(boolean invulnerable) {
            this.invulnerable = invulnerable;
            return this;
        }
        public Builder invulnerable() {
            return this.invulnerable(true);
        }

        public Builder vulnerable() {
            return this.invulnerable(false);
        }

        public Builder immovable(boolean immovable) {
            this.immovable = immovable;
            return this;
        }

        public Builder nameplate(boolean nameplate) {
            this.nameplate = nameplate;
            return this;
        }

        public Builder nameplate() {
            return this.nameplate(true);
        }

        public Builder noNameplate() {
            return this.nameplate(false);
        }

        public Builder immovable() {
            return this.immovable(true);
        }

        public Builder moveable() {
            return this.immovable(false);
        }

        public Builder wild(boolean wild) {
            this.wild = wild;
            return this;
        }

        public Builder wild() {
            return wild(true);
        }

        public Builder notWild() {
            return wild(false);
        }

        public Builder health(float health) {
            this.health = health;
            return this;
        }

        public Builder eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        public Builder dimensions(EntityDimensions dimensions) {
            this.dimensions = dimensions;
            return this;
        }

        /**
         * Wraps width and height in a fixed EntityDimensions; for example dimensions(0.65F, 2.0F)
         * gives the adult preset's hitbox.
         */
        public Builder dimensions(float width, float height) {
            return this.dimensions(EntityDimensions.fixed(width, height));
        }

        public Builder icon(ResourceWithFallback icon) {
            this.icon = icon;
            return this;
        }

        public Builder notPushable() {
            return this.pushable(false);
        }

        public Builder pushable() {
            return this.pushable(true);
        }

        public Builder pushable(boolean pushable) {
            this.pushable = pushable;
            return this;
        }

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        /**
         * Passes the current field values into a new record, so later setter calls on this Builder
         * do not affect records it has already built.
         */
        public EntityProperties build() {
            return new EntityProperties(child, invulnerable, immovable, pushable, nameplate, wild, health, eyeHeight, dimensions, icon, title);
        }
    }

    /**
     * Each call gives a fresh Builder holding its starting values, not a copy of any existing
     * record.
     */
    public static Builder builder() {
        return new Builder();
    }
}

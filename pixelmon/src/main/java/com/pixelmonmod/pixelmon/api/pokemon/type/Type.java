package com.pixelmonmod.pixelmon.api.pokemon.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/**
 * The elemental typing of a Pokémon, item, or attack. It determines the effectiveness of attacks on a Pokémon.
 */
public record Type (Component name, Color color, TextureProvider icon, Color iconColor, ModelData hat, List<TypeRelation> relations) {

    /**
     * The direct {@link Codec codec} for decoding and encoding types, which doesn't support resource keys.
     */
    public static final Codec<Type> DIRECT_CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(in ->
            in.group(
                    ComponentSerialization.CODEC.fieldOf("name").forGetter(Type::name),
                    PixelmonCodecs.COLOR_CODEC.fieldOf("color").forGetter(Type::color),
                    TextureProvider.CODEC.fieldOf("icon").forGetter(Type::icon),
                    PixelmonCodecs.COLOR_CODEC.optionalFieldOf("icon_color").forGetter(type -> Optional.ofNullable(type.iconColor)),
                    ModelData.MODEL_DATA_CODEC.fieldOf("hat").forGetter(Type::hat),
                    TypeRelation.CODEC.listOf().fieldOf("relations").forGetter(Type::relations)
                ).apply(in, (name, color, icon, iconColor, hat, relations) -> new Type(name, color, icon, iconColor.orElse(null), hat, relations))
            )
    );

    /**
     * The {@link Codec codec} for encoding and decoding type registry entries, either by reference or inline.
     */
    public static final Codec<Holder<Type>> CODEC = RegistryFileCodec.create(PixelmonRegistry.TYPE_REGISTRY, DIRECT_CODEC, false);

    /**
     * The {@link ResourceKey key} for the type.
     */
    public static final ResourceKey<Type> NORMAL = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("normal"));
    public static final ResourceKey<Type> FIRE = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("fire"));
    public static final ResourceKey<Type> WATER = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("water"));
    public static final ResourceKey<Type> ELECTRIC = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("electric"));
    public static final ResourceKey<Type> GRASS = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("grass"));
    public static final ResourceKey<Type> ICE = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("ice"));
    public static final ResourceKey<Type> FIGHTING = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("fighting"));
    public static final ResourceKey<Type> POISON = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("poison"));
    public static final ResourceKey<Type> GROUND = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("ground"));
    public static final ResourceKey<Type> FLYING = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("flying"));
    public static final ResourceKey<Type> PSYCHIC = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("psychic"));
    public static final ResourceKey<Type> BUG = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("bug"));
    public static final ResourceKey<Type> ROCK = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("rock"));
    public static final ResourceKey<Type> GHOST = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("ghost"));
    public static final ResourceKey<Type> DRAGON = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("dragon"));
    public static final ResourceKey<Type> DARK = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("dark"));
    public static final ResourceKey<Type> STEEL = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("steel"));
    /**
     * ignoreType falls back to this key when every type is removed, so it must be present in the
     * registry or holderOrThrow fails.
     */
    public static final ResourceKey<Type> MYSTERY = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("mystery"));
    
    public static final ResourceKey<Type> FAIRY = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("fairy"));
    public static final ResourceKey<Type> STELLAR = ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon("stellar"));

    /**
     * Gets the overall effectiveness of this type against the given types.
     *
     * @param elements The types to check.
     * @return The overall effectiveness of this type.
     */
    public double getTotalEffectiveness(List<Holder<Type>> elements) {
        // Uses the relations as written, with no flipping.
        return getTotalEffectiveness(elements, false);
    }

    /**
     * Gets the overall effectiveness of this type against the given types.
     *
     * @param elements The types to check.
     * @param inverse Whether the relations get flipped for the calculation.
     * @return The overall effectiveness of the type.
     */
    public double getTotalEffectiveness(List<Holder<Type>> elements, boolean inverse) {
        // Start at 1 so an empty list, or one holding only nulls, comes out neutral.
        double f = 1;

        for (Holder<Type> type : elements) {
            if (type != null) {
                // Multipliers compound across the defending types: 2 against one and 0.5 against
                // the other gives 1.0. A single 0 gives 0 unless inverse is set.
                f *= getEffectivenessAgainst(type, inverse);
            }
        }

        return f;
    }

    /**
     * Gets the effectiveness of this type against another type.
     *
     * @param element The type to check.
     * @param inverse Whether the relation gets flipped for the calculation.
     * @return The effectiveness of this type.
     */
    public double getEffectivenessAgainst(Holder<Type> element, boolean inverse) {
        // The first relation that lists the type wins, so the order of relations matters when a
        // type appears in more than one.
        for (TypeRelation relation : this.relations) {
            if (relation.types().contains(element)) {
                return inverse ? calculateInverseEffectiveness(relation.effectiveness()) : relation.effectiveness();
            }
        }
        // A type with no relation counts as NORMAL, and is flipped too when inverse is set.
        return inverse ? calculateInverseEffectiveness(Effectiveness.NORMAL.value()) : Effectiveness.NORMAL.value();
    }

    public static double calculateInverseEffectiveness(double standardEffectiveness) {
        // An immunity becomes SUPER instead of being divided, because 1 / 0 would give Infinity.
        // All other values are reciprocals: 0.5 becomes 2.0 and 2.0 becomes 0.5.
        if (standardEffectiveness == 0) return Effectiveness.SUPER.value();
        return 1 / standardEffectiveness;
    }

    @OnlyIn(Dist.CLIENT)
    public void renderIcon(GuiGraphics graphics, float x, float y, float width, float height, ResourceLocation background, Color backgroundColor, Color iconColor, float zLevel) {
        ScreenHelper.drawImageQuad(background, graphics, x, y, width, height, 0, 0, 1, 1, backgroundColor, zLevel);
        // The icon is drawn one z step above the background so it renders over it.
        ScreenHelper.drawImageQuad(this.icon().getTexture(), graphics, x, y, width, height, 0, 0, 1, 1, iconColor, zLevel + 1);
    }

    @OnlyIn(Dist.CLIENT)
    public void renderIcon(GuiGraphics graphics, float x, float y, float width, float height, ResourceLocation background, float zLevel) {
        // Tints the background with the type's icon color and draws the icon with WHITE.
        this.renderIcon(graphics, x, y, width, height, background, this.iconColor(), Color.WHITE, zLevel);
    }

    /**
     * Gets the icon color of this type.
     *
     * @return The icon color of this type.
     */
    public Color iconColor() {
        // DIRECT_CODEC stores a missing icon_color as null, so the main color is used instead.
        return this.iconColor != null ? this.iconColor : this.color;
    }

    /**
     * Gets a type from a string name.
     * If the type has no namespace, then the Pixelmon namespace will be presumed.
     * @param type The type name.
     * @return The type.
     */
    public static ResourceKey<Type> parseOrNull(String type) {
        // Names without a colon are put in the Pixelmon namespace without further checks here. A
        // null argument throws NullPointerException from contains.
        if (!type.contains(":")) {
            return ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocationHelper.pixelmon(type));
        }
        // For a namespaced id, a null result from the helper is turned into an
        // IllegalArgumentException rather than a null return.
        ResourceLocation key = ResourceLocationHelper.of(type);
        if (key == null) {
            throw new IllegalArgumentException("Invalid type resource location: " + type);
        }
        return ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, key);
    }

    /**
     * Gets the overall effectiveness of the attack type against the given types.
     *
     * @param elements The types to check.
     * @param attackType The attacking type.
     * @param inverse Whether the relations get flipped for the calculation.
     * @return The overall effectiveness of the attack type.
     */
    public static double getTotalEffectiveness(List<Holder<Type>> elements, Holder<Type> attackType, boolean inverse) {
        // Unlike the instance method, null entries are not skipped here. attackType must be bound
        // for value() to succeed.
        double f = 1;

        for (Holder<Type> type : elements) {
            f *= attackType.value().getEffectivenessAgainst(type, inverse);
        }

        return f;
    }

    /**
     * Builds a new list and leaves origTypes unchanged. A pure Flying list with FLYING ignored
     * becomes [MYSTERY].
     */
    public static List<Holder<Type>> ignoreType(RegistryAccess access, List<Holder<Type>> origTypes, ResourceKey<Type> ignoreType) {
        List<Holder<Type>> elements = Lists.newArrayList();
        for (Holder<Type> origType : origTypes) {
            if (!origType.is(ignoreType)) {
                elements.add(origType);
            }
        }
        // The result is never empty, so the effectiveness that follows uses MYSTERY's relations
        // rather than the neutral empty product of 1.
        if (elements.isEmpty()) {
            elements.add(access.holderOrThrow(MYSTERY));
        }
        return elements;
    }

    @Override
    public @NotNull String toString() {
        // iconColor and relations are left out of this text.
        return "Type{" +
            "name=" + this.name.getString() +
            ", color=" + this.color +
            ", icon=" + this.icon +
            ", hat=" + this.hat +
            '}';
    }
}

package com.pixelmonmod.pixelmon.api.pokemon.species.gender;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * A Pokémon's gender. Saved by ordinal, so the order of the constants must not change.
 */
public enum Gender {
    MALE,
    FEMALE,
    NONE;

    public static final Codec<Gender> CODEC = Codec.STRING.xmap(Gender::fromName, gender -> gender.name().toLowerCase(Locale.ROOT));

    /**
     * The gender with the given ordinal; NONE for any other number.
     */
    public static Gender getGender(short ordinal) {
        return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : NONE;
    }

    public static Gender fromName(String name) {
        for (Gender gender : values()) {
            if (gender.name().equalsIgnoreCase(name)) {
                return gender;
            }
        }
        return NONE;
    }

    /**
     * Draws a gender for the form from its male percentage: genderless, single-gender and mixed forms.
     */
    public static Gender getRandomGender(Stats form) {
        if (form == null || form.isGenderless()) {
            return NONE;
        }
        if (form.isMaleOnly()) {
            return MALE;
        }
        if (form.isFemaleOnly()) {
            return FEMALE;
        }
        List<Gender> possible = form.getPossibleGenders();
        if (possible != null && possible.size() == 1) {
            return possible.get(0);
        }
        return RandomHelper.getRandom().nextFloat() * 100.0F < form.getMalePercentage() ? MALE : FEMALE;
    }

    /**
     * Whether two Pokémon of these genders are of opposite genders (a genderless one is never).
     */
    public boolean isCompatible(Gender other) {
        return (this == MALE && other == FEMALE) || (this == FEMALE && other == MALE);
    }

    /**
     * Whether the form has a palette of the given name for this gender.
     */
    public boolean hasPalette(Stats form, String palette) {
        GenderProperties properties = form.getGenderProperties(this);
        return properties != null && properties.getPalette(palette) != null;
    }

    public String getTranslationKey() {
        return "gui.trainereditor." + this.name().toLowerCase(Locale.ROOT);
    }

    public MutableComponent getTranslatedName() {
        return Component.translatable(this.getTranslationKey());
    }

    public String getLocalizedName() {
        return this.getTranslatedName().getString();
    }

    /**
     * The translated name with its first letter in upper case ("Male").
     */
    public MutableComponent getTranslatedNameCapitalized() {
        String name = this.getLocalizedName();
        return Component.literal(name.isEmpty() ? name : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1));
    }
}

package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.Font;

/**
 * A tab-completing field whose completions are things with a translated name: it completes the
 * names in the player's language and maps the typed name back to the thing.
 */
public class TabCompleteTranslateableTextField<T extends ITranslatable> extends TabCompleteTextField {

    private final Map<String, T> valuesByName = new LinkedHashMap<>();

    public TabCompleteTranslateableTextField(int componentId, Font font, int x, int y, int width, int height, Pokemon pokemon) {
        super(componentId, font, x, y, width, height, pokemon);
    }

    public TabCompleteTranslateableTextField<T> setCompletions(Iterable<T> values) {
        valuesByName.clear();
        for (T value : values) {
            valuesByName.putIfAbsent(value.getLocalizedName().toLowerCase(Locale.ROOT), value);
        }
        super.setCompletions(new ArrayList<>(names(values)));
        return this;
    }

    private static <T extends ITranslatable> ArrayList<String> names(Iterable<T> values) {
        ArrayList<String> names = new ArrayList<>();
        for (T value : values) names.add(value.getLocalizedName());
        return names;
    }

    public void setValue(T value) {
        setValue(value == null ? "" : value.getLocalizedName());
    }

    /** The completion whose translated name is the field's text, ignoring case, or null. */
    public T getTranslatableValue() {
        return valuesByName.get(getValue().trim().toLowerCase(Locale.ROOT));
    }
}

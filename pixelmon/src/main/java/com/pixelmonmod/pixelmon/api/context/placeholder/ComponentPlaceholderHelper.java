package com.pixelmonmod.pixelmon.api.context.placeholder;

import net.minecraft.network.chat.Component;

/**
 * Fills placeholders into chat components.
 */
public class ComponentPlaceholderHelper {

    /**
     * The component with the placeholders filled in from the value; a component that contains
     * none of them is returned as it is, keeping its style.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Component replace(Component component, Object value, ContextPlaceholder... placeholders) {
        String text = component.getString();
        String replaced = text;
        for (ContextPlaceholder placeholder : placeholders) {
            replaced = placeholder.replace(replaced, value);
        }
        if (replaced.equals(text)) {
            return component;
        }
        return Component.literal(replaced).withStyle(component.getStyle());
    }
}

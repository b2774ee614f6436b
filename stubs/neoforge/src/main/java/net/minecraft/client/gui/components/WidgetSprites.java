// Stand-in for Minecraft's WidgetSprites: the sprites of a widget for each enabled/focused state.
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

public record WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused, ResourceLocation disabledFocused) {
    public WidgetSprites(ResourceLocation sprite, ResourceLocation focused) {
        this(sprite, sprite, focused, focused);
    }

    public WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation focused) {
        this(enabled, disabled, focused, disabled);
    }

    public ResourceLocation get(boolean enabled, boolean focused) {
        if (enabled) return focused ? enabledFocused : this.enabled;
        return focused ? disabledFocused : disabled;
    }
}

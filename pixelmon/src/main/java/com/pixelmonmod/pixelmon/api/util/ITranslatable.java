package com.pixelmonmod.pixelmon.api.util;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Something with a translation key, so its name can be shown in the player's language.
 */
public interface ITranslatable {

    String getTranslationKey();

    default MutableComponent getTranslatedName() {
        return Component.translatable(this.getTranslationKey());
    }

    default String getLocalizedName() {
        return this.getTranslatedName().getString();
    }
}

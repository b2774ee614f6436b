/*
 * Accessor mixin that adds a setter for Screen's title; @Mutable lets it write that final field,
 * so open screens can be retitled.
 */
package local.pixelmonserverkorean.mixin;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Screen.class)
public interface MenuTitleAccess {
    @Mutable
    @Accessor("title")
    void pixelmonServerKorean$setTitle(Component title);
}

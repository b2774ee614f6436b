/*
 * Client input handler that lets a held key plus a letter toggle global rendering debug flags in
 * the graphics config and reports each change in chat. keyDown filters the event and dispatches on
 * the key code. Each branch flips one flag through PixelmonConfigProxy.getGraphics() and then
 * passes the new value to sendToggledDebugFeedback, which picks an .on or .off translation key and
 * hands it to debugFeedbackTranslated to format and post. The flags live in the shared config
 * object, so a toggle affects every reader of those getters.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.NewChatGui;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DebugKeyBindings {
    /**
     * This handler is not static, so Forge delivers events only to an instance registered on the
     * event bus.
     */
    @SubscribeEvent
    public void keyDown(InputEvent.KeyInputEvent event) {
        // Action 0 is a GLFW key release, so only presses and repeats get through, and holding a
        // letter toggles its flag again on every repeat. Nothing happens while field_71462_r holds
        // a value.
        if (event.getAction() == 0 || Minecraft.func_71410_x().field_71462_r != null) {
            return;
        }
        // This acts only while key code 292 is reported as down for the handle from
        // func_228018_at_().func_198092_i(); any other letter falls through with no effect.
        if (InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), 292)) {
            if (event.getKey() == 74) { // J for wireframe
                // The flag is read back after it is set, so the chat message reports the value
                // actually stored and not the one that was requested.
                PixelmonConfigProxy.getGraphics().setGlobalWireFrame(!PixelmonConfigProxy.getGraphics().isGlobalWireFrame());
                sendToggledDebugFeedback("pixelmon.keybind.debug.wireframe", PixelmonConfigProxy.getGraphics().isGlobalWireFrame());
            } else if (event.getKey() == 79) { // O for animation
                PixelmonConfigProxy.getGraphics().setGlobalAnimationToggle(!PixelmonConfigProxy.getGraphics().isGlobalAnimationToggle());
                sendToggledDebugFeedback("pixelmon.keybind.debug.animation", PixelmonConfigProxy.getGraphics().isGlobalAnimationToggle());
            } else if (event.getKey() == 86) { // V for vertex
                PixelmonConfigProxy.getGraphics().setGlobalVertexToggle(!PixelmonConfigProxy.getGraphics().isGlobalVertexToggle());
                sendToggledDebugFeedback("pixelmon.keybind.debug.vertex", PixelmonConfigProxy.getGraphics().isGlobalVertexToggle());
            } else if (event.getKey() == 75) { // K for emissive
                PixelmonConfigProxy.getGraphics().setGlobalEmissiveToggle(!PixelmonConfigProxy.getGraphics().isGlobalEmissiveToggle());
                sendToggledDebugFeedback("pixelmon.keybind.debug.emissive", PixelmonConfigProxy.getGraphics().isGlobalEmissiveToggle());
            } else if (event.getKey() == 88) {  // X for sprite
                PixelmonConfigProxy.getGraphics().setGlobalSpriteToggle(!PixelmonConfigProxy.getGraphics().isGlobalSpriteToggle());
                sendToggledDebugFeedback("pixelmon.keybind.debug.sprite", PixelmonConfigProxy.getGraphics().isGlobalSpriteToggle());
            } else if (event.getKey() == 81) { // Q for help
                // Q only prints the five help lines and changes no flag.
                NewChatGui newchatgui = Minecraft.func_71410_x().field_71456_v.func_146158_b();
                newchatgui.func_146227_a(new TranslationTextComponent("debug.wireframe.help"));
                newchatgui.func_146227_a(new TranslationTextComponent("debug.vertex.help"));
                newchatgui.func_146227_a(new TranslationTextComponent("debug.animation.help"));
                newchatgui.func_146227_a(new TranslationTextComponent("debug.emissive.help"));
                newchatgui.func_146227_a(new TranslationTextComponent("debug.sprite.help"));
            }
        }
    }

    /**
     * The suffix is chosen from mode. For example, pixelmon.keybind.debug.wireframe with true
     * becomes pixelmon.keybind.debug.wireframe.on. Parameters pass through untouched, and every
     * caller here passes none.
     */
    private void sendToggledDebugFeedback(String translationKey, boolean mode, Object... parameters) {
        if (mode) {
            debugFeedbackTranslated(translationKey + ".on", parameters);
        } else {
            debugFeedbackTranslated(translationKey + ".off", parameters);
        }
    }

    /**
     * Builds one chat line from an empty root: the debug.prefix translation styled yellow and
     * bold, a single space, then the translated message with its arguments, all added to the chat
     * GUI in one func_146227_a call.
     */
    private void debugFeedbackTranslated(String translationKey, Object... parameters) {
        Minecraft.func_71410_x().field_71456_v.func_146158_b()
                .func_146227_a(new StringTextComponent("")
                        .func_230529_a_(new TranslationTextComponent("debug.prefix")
                                .func_240701_a_(new TextFormatting[]{TextFormatting.YELLOW, TextFormatting.BOLD})).func_240702_b_(" ")
                        .func_230529_a_(new TranslationTextComponent(translationKey, parameters)));
    }


}

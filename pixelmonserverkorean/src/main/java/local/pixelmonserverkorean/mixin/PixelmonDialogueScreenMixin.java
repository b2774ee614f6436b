/*
 * Translates Pixelmon dialogue box text at draw time. In DialogueScreen.render, the title
 * (argument 2) and message list (argument 3) passed to ScreenHelper.drawDialogueBox are replaced
 * by the NpcDialogueKoreanText results.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.client.gui.custom.dialogue.DialogueScreen;

import java.util.List;

import local.pixelmonserverkorean.NpcDialogueKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = DialogueScreen.class, remap = false)
public abstract class PixelmonDialogueScreenMixin {

    @ModifyArg(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/pixelmon/client/gui/ScreenHelper;drawDialogueBox(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/screens/Screen;Ljava/lang/String;Ljava/util/List;F)V"),
            index = 2)
    private String pixelmonServerKorean$translateTitle(String title) {
        // Runs on every render call, so the translation is applied each frame and never stored in
        // the screen.
        return NpcDialogueKoreanText.translateTitle(title);
    }

    @ModifyArg(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/pixelmon/client/gui/ScreenHelper;drawDialogueBox(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/screens/Screen;Ljava/lang/String;Ljava/util/List;F)V"),
            index = 3)
    private List<String> pixelmonServerKorean$translateMessages(List<String> messages) {
        // Whatever list is returned is what gets drawn; the screen's own message list is not
        // replaced.
        return NpcDialogueKoreanText.translateMessages(messages);
    }
}

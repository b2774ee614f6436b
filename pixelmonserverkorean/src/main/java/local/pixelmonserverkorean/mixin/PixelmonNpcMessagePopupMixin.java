/*
 * Turns an NPC message interaction into a single named dialogue popup in place of Pixelmon's
 * default handling. It needs a player, an NPC and at least one message in the context; otherwise
 * the original handle runs. The title comes from the NPC's custom name, then its title, then a
 * fixed Korean fallback. Every message, passed through context.replace, is joined into one
 * description before the dialogue is sent and the original is cancelled.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueFactory;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.MessagePlayerInteractionResult;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MessagePlayerInteractionResult.class, remap = false)
public abstract class PixelmonNpcMessagePopupMixin {

    @Shadow @Final protected List<Component> messages;

    @Inject(method = "handle", at = @At("HEAD"), cancellable = true, remap = false)
    private void pixelmonServer$showNamedDialogue(StoredContext context, CallbackInfo callback) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if (player == null || npc == null || messages.isEmpty()) return;

        Component title = npc.getCustomName();
        // Blank names count as missing: a custom name of only spaces falls through to the NPC
        // title.
        if (title == null || title.getString().isBlank()) title = npc.getTitle();
        if (title == null || title.getString().isBlank()) title = Component.literal("주민");

        MutableComponent description = Component.empty();
        for (int i = 0; i < messages.size(); i++) {
            // A newline goes before every message except the first, so messages a, b and c become
            // "a\nb\nc".
            if (i > 0) description.append(Component.literal("\n"));
            description.append(context.replace(messages.get(i)));
        }

        DialogueFactory.builder()
                .title(title.copy())
                .description(description)
                .closeOnEscape()
                .hideInput()
                .sendTo(player);
        callback.cancel();
    }
}

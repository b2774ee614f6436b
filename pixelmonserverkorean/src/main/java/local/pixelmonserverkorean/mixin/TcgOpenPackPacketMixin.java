/*
 * Replaces the chat message sent from OpenPackPacket.handlePacket with one that uses the
 * pixelmonserver.tcg.fullinventory key, keeping only a card count read from the first argument.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.tcg.network.packets.OpenPackPacket;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = OpenPackPacket.class, remap = false)
public abstract class TcgOpenPackPacketMixin {
    /**
     * Matches only the decimal digits at the very start of the text.
     */
    private static final Pattern CARD_COUNT = Pattern.compile("^(\\d+)");

    @Redirect(
            method = "handlePacket",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/pixelmon/comm/ChatHandler;sendFormattedChat(Lnet/minecraft/commands/CommandSource;Lnet/minecraft/ChatFormatting;Ljava/lang/String;[Ljava/lang/Object;)V"
            ),
            remap = false
    )
    private void pixelmonServer$sendKoreanFullInventory(CommandSource source, ChatFormatting formatting, String key, Object[] args) {
        // The count defaults to 1 when there are no args or when the first arg does not start with
        // digits; for example, "5 cards" yields 5. Every sendFormattedChat call in handlePacket is
        // replaced, whatever key it had.
        int cardCount = 1;
        if (args.length > 0) {
            Matcher matcher = CARD_COUNT.matcher(String.valueOf(args[0]));
            if (matcher.find()) {
                cardCount = Integer.parseInt(matcher.group(1));
            }
        }
        ChatHandler.sendFormattedChat(source, formatting, "pixelmonserver.tcg.fullinventory", new Object[]{cardCount});
    }
}

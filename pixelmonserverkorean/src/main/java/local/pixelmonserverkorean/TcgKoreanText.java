package local.pixelmonserverkorean;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

/**
 * Korean text for the TCG part of Pixelmon. Keys resolve through the loaded language (the UI
 * pack's lang files sit on top of the mod's); plain English text goes through the addon's table
 * and comes back unchanged where the table has nothing for it.
 */
public final class TcgKoreanText {
    private TcgKoreanText() {
    }

    public static String translate(String text) {
        return PixelmonKoreanText.translate(text);
    }

    /**
     * A key the language lacks shows as the key itself, as Component.translatable would.
     */
    public static String translateKey(String key) {
        if (key == null) return null;
        return translate(Language.getInstance().getOrDefault(key));
    }

    public static String stringify(Component component) {
        return component == null ? "" : translate(component.getString());
    }
}

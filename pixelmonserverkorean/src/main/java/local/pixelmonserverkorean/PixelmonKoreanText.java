package local.pixelmonserverkorean;

import local.pixelmonserverkorean.screen.AddonUiText;

/**
 * Korean text for strings Pixelmon's own screens draw. The addon's English to Korean table
 * (AddonUiText) is the only source: text it has no entry or phrase for is returned unchanged,
 * formatting codes included.
 */
public final class PixelmonKoreanText {
    private PixelmonKoreanText() {
    }

    public static String translate(String text) {
        if (text == null || text.isEmpty()) return text;
        String translated = AddonUiText.translate(text);
        // AddonUiText always hands back the cleaned text; only a real translation replaces the
        // original, so untranslated labels keep their colour codes and spacing.
        return translated.equals(AddonUiText.clean(text)) ? text : translated;
    }
}

package local.pixelmonserverkorean;

import java.util.ArrayList;
import java.util.List;

/**
 * Korean text for the title and lines of Pixelmon's NPC dialogue box, through the same table as
 * PixelmonKoreanText. Lines without a translation are drawn as they came.
 */
public final class NpcDialogueKoreanText {
    private NpcDialogueKoreanText() {
    }

    public static String translateTitle(String title) {
        return PixelmonKoreanText.translate(title);
    }

    public static List<String> translateMessages(List<String> messages) {
        if (messages == null) return null;
        List<String> translated = new ArrayList<>(messages.size());
        for (String message : messages) translated.add(PixelmonKoreanText.translate(message));
        return translated;
    }
}

// Stand-in for Sponge API 7's FormattingCodeTextSerializer: reads text with legacy formatting codes (the code
// character, then 0-9 or a-f for a colour, r to reset) into a Text. Style codes (k-o) are dropped, as the stand-in's
// Text has no styles; any other pair stays as written.
package org.spongepowered.api.text.serializer;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.api.text.Text;
import org.spongepowered.api.text.format.TextColor;
import org.spongepowered.api.text.format.TextColors;

public class FormattingCodeTextSerializer {
    private final char code;

    FormattingCodeTextSerializer(char code) {
        this.code = code;
    }

    public Text deserialize(String input) {
        List<Text> parts = new ArrayList<>();
        TextColor color = TextColors.NONE;
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            char next = i + 1 < input.length() ? Character.toLowerCase(input.charAt(i + 1)) : 0;
            TextColor coded = c == code ? colorOf(next) : null;
            if (coded == null && !(c == code && next >= 'k' && next <= 'o')) {
                run.append(c);
                continue;
            }
            if (run.length() > 0)
                parts.add(new Text(color, run.toString(), new ArrayList<>()));
            run.setLength(0);
            if (coded != null)
                color = coded;
            i++;
        }
        if (run.length() > 0)
            parts.add(new Text(color, run.toString(), new ArrayList<>()));
        return new Text(TextColors.NONE, "", parts);
    }

    private static TextColor colorOf(char c) {
        for (TextColor color : TextColors.CODED)
            if (color.getCode() == c)
                return color;
        return null;
    }
}

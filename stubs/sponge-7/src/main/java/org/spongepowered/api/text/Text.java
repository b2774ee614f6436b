// Stand-in for Sponge API 7's Text: a piece of chat text with a colour and the texts that follow it.
package org.spongepowered.api.text;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.api.text.format.TextColor;
import org.spongepowered.api.text.format.TextColors;

public class Text {
    private final TextColor color;
    private final String content;
    private final List<Text> children;

    public Text(TextColor color, String content, List<Text> children) {
        this.color = color;
        this.content = content;
        this.children = children;
    }

    /** Strings and texts in order; a colour applies to the strings after it. */
    public static Text of(Object... objects) {
        TextColor color = TextColors.NONE;
        List<Text> children = new ArrayList<>();
        for (Object o : objects) {
            if (o instanceof TextColor)
                color = (TextColor) o;
            else if (o instanceof Text)
                children.add((Text) o);
            else
                children.add(new Text(color, String.valueOf(o), new ArrayList<>()));
        }
        return new Text(TextColors.NONE, "", children);
    }

    /** The text without formatting. */
    public String toPlain() {
        StringBuilder b = new StringBuilder(content);
        for (Text child : children)
            b.append(child.toPlain());
        return b.toString();
    }
}

// Stand-in for Minecraft's net.minecraft.network.chat.Component (chat text: contents, style, siblings).
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends com.mojang.brigadier.Message, FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    /** The plain text of this component and its siblings, translated. */
    default String getString() {
        StringBuilder sb = new StringBuilder();
        appendTo(this, sb);
        return sb.toString();
    }

    private static void appendTo(Component c, StringBuilder sb) {
        c.getContents().visit(sb);
        for (Component s : c.getSiblings()) appendTo(s, sb);
    }

    /** The component's own text (without siblings). */
    default String contentText() {
        StringBuilder sb = new StringBuilder();
        getContents().visit(sb);
        return sb.toString();
    }

    /** Walks this component then its siblings, each with its style over the parent's; stops at the first answer. */
    @Override
    default <T> java.util.Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style parent) {
        Style style = getStyle().applyTo(parent);
        java.util.Optional<T> result = consumer.accept(style, contentText());
        if (result.isPresent()) return result;
        for (Component sibling : getSiblings()) {
            result = sibling.visit(consumer, style);
            if (result.isPresent()) return result;
        }
        return java.util.Optional.empty();
    }

    default net.minecraft.util.FormattedCharSequence getVisualOrderText() {
        return net.minecraft.util.FormattedCharSequence.forward(getString(), getStyle());
    }

    default MutableComponent plainCopy() {
        return MutableComponent.create(getContents());
    }

    default MutableComponent copy() {
        MutableComponent m = MutableComponent.create(getContents()).setStyle(getStyle());
        for (Component s : getSiblings()) m.append(s.copy());
        return m;
    }

    static Component nullToEmpty(String text) {
        return text != null ? literal(text) : CommonComponents.EMPTY;
    }

    static MutableComponent literal(String text) {
        return MutableComponent.create(PlainTextContents.create(text));
    }

    static MutableComponent empty() {
        return MutableComponent.create(PlainTextContents.EMPTY);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.create(new TranslatableContents(key, null, null));
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, null, args));
    }

    /** Like translatable, with every argument that is not a number, boolean or Component turned to its string. */
    static MutableComponent translatableEscape(String key, Object... args) {
        Object[] escaped = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            escaped[i] = a instanceof Component || a instanceof Number || a instanceof Boolean || a instanceof String ? a : String.valueOf(a);
        }
        return translatable(key, escaped);
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return MutableComponent.create(new TranslatableContents(key, fallback, null));
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, fallback, args));
    }
}

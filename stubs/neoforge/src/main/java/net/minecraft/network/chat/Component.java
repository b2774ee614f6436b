// Stand-in for Minecraft's chat Component: text (literal or translatable key) with a style and
// siblings. Translatable text reads as its key (the stand-in ships no language files).
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    String contents();

    Style getStyle();

    List<Component> getSiblings();

    /** The text of this component and its siblings, without styling. */
    default String getString() {
        StringBuilder builder = new StringBuilder(contents());
        for (Component sibling : getSiblings()) builder.append(sibling.getString());
        return builder.toString();
    }

    default MutableComponent copy() {
        MutableComponent copy = new MutableComponent(contents(), translationKey(), translationArgs(), getStyle());
        for (Component sibling : getSiblings()) copy.append(sibling.copy());
        return copy;
    }

    default MutableComponent plainCopy() {
        return new MutableComponent(contents(), translationKey(), translationArgs(), Style.EMPTY);
    }

    /** Walks this component then its siblings, each with its style over the parent's; stops at the first answer. */
    @Override
    default <T> java.util.Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) {
        Style style = getStyle().applyTo(parent);
        java.util.Optional<T> result = consumer.accept(style, contents());
        if (result.isPresent()) return result;
        for (Component sibling : getSiblings()) {
            result = sibling.visit(consumer, style);
            if (result.isPresent()) return result;
        }
        return java.util.Optional.empty();
    }

    /** Null for literal text. */
    String translationKey();

    Object[] translationArgs();

    default FormattedCharSequence getVisualOrderText() {
        return FormattedCharSequence.forward(getString(), getStyle());
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0], Style.EMPTY);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, key, args, Style.EMPTY);
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return new MutableComponent(fallback == null ? key : fallback, key, args, Style.EMPTY);
    }
}

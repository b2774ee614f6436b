// Stand-in for Minecraft's net.minecraft.network.chat.Component (chat text: contents, style, siblings).
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/**
 * Models chat text as its own contents, a style and child siblings, with getString and visit
 * walking a component and then each sibling depth-first, and visit merging each style over its
 * parent's and stopping at the first present result. The factories wrap a contents object in a new
 * MutableComponent. Serializer maps components to and from text or translate JSON with extra
 * siblings; unlike Minecraft's serializer, it ignores the registries argument and neither writes
 * nor reads style. getVisualOrderText applies only this component's style to the whole flattened
 * string, so sibling styles are lost, whereas Minecraft orders each styled part on its own.
 */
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

    /** Component JSON: {"text": ...} or {"translate": key, "with": [args]}, with "extra" siblings. */
    class Serializer {
        public static String toJson(Component component, net.minecraft.core.HolderLookup.Provider registries) {
            return toJsonTree(component).toString();
        }

        public static MutableComponent fromJson(String json, net.minecraft.core.HolderLookup.Provider registries) {
            if (json == null || json.isEmpty()) return null;
            com.google.gson.JsonElement tree = com.google.gson.JsonParser.parseString(json);
            return tree.isJsonNull() ? null : fromJsonTree(tree);
        }

        private static com.google.gson.JsonElement toJsonTree(Component component) {
            com.google.gson.JsonObject object = new com.google.gson.JsonObject();
            if (component.getContents() instanceof TranslatableContents t) {
                object.addProperty("translate", t.getKey());
                if (t.getFallback() != null) object.addProperty("fallback", t.getFallback());
                if (t.getArgs() != null && t.getArgs().length > 0) {
                    com.google.gson.JsonArray with = new com.google.gson.JsonArray();
                    for (Object arg : t.getArgs()) {
                        if (arg instanceof Component c) with.add(toJsonTree(c));
                        else if (arg instanceof Number n) with.add(n);
                        else if (arg instanceof Boolean b) with.add(b);
                        else with.add(String.valueOf(arg));
                    }
                    object.add("with", with);
                }
            } else {
                StringBuilder text = new StringBuilder();
                component.getContents().visit(text);
                object.addProperty("text", text.toString());
            }
            if (!component.getSiblings().isEmpty()) {
                com.google.gson.JsonArray extra = new com.google.gson.JsonArray();
                for (Component sibling : component.getSiblings()) extra.add(toJsonTree(sibling));
                object.add("extra", extra);
            }
            return object;
        }

        private static MutableComponent fromJsonTree(com.google.gson.JsonElement tree) {
            if (tree.isJsonPrimitive()) return literal(tree.getAsString());
            com.google.gson.JsonObject object = tree.getAsJsonObject();
            MutableComponent component;
            if (object.has("translate")) {
                Object[] args = new Object[0];
                if (object.has("with")) {
                    com.google.gson.JsonArray with = object.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        com.google.gson.JsonElement arg = with.get(i);
                        args[i] = arg.isJsonPrimitive() && arg.getAsJsonPrimitive().isNumber() ? arg.getAsNumber()
                                : arg.isJsonPrimitive() && arg.getAsJsonPrimitive().isBoolean() ? (Object) arg.getAsBoolean()
                                : arg.isJsonPrimitive() ? arg.getAsString() : fromJsonTree(arg);
                    }
                }
                String fallback = object.has("fallback") ? object.get("fallback").getAsString() : null;
                component = MutableComponent.create(new TranslatableContents(object.get("translate").getAsString(), fallback, args));
            } else {
                component = literal(object.has("text") ? object.get("text").getAsString() : "");
            }
            if (object.has("extra")) {
                for (com.google.gson.JsonElement sibling : object.getAsJsonArray("extra")) component.append(fromJsonTree(sibling));
            }
            return component;
        }
    }
}

// Stand-in for Minecraft's net.minecraft.network.chat.contents.TranslatableContents (a language key with arguments).
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private static final Object[] NO_ARGS = new Object[0];
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args == null ? NO_ARGS : args;
    }

    public String getKey() {
        return key;
    }

    public String getFallback() {
        return fallback;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public void visit(StringBuilder out) {
        Language language = Language.getInstance();
        String pattern = fallback != null ? language.getOrDefault(key, fallback) : language.getOrDefault(key);
        int argIndex = 0;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < pattern.length()) {
                char n = pattern.charAt(i + 1);
                if (n == '%') {
                    out.append('%');
                    i += 2;
                    continue;
                }
                if (n == 's') {
                    appendArg(out, argIndex++);
                    i += 2;
                    continue;
                }
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    appendArg(out, Integer.parseInt(pattern.substring(i + 1, j)) - 1);
                    i = j + 2;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
    }

    private void appendArg(StringBuilder out, int index) {
        // An out-of-range index silently drops the placeholder in this stub, whereas Minecraft
        // treats it as a format error and shows the whole pattern untranslated.
        if (index < 0 || index >= args.length) return;
        Object arg = args[index];
        out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents t && key.equals(t.key) && Objects.equals(fallback, t.fallback) && Arrays.equals(args, t.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, fallback, Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        // Leaves out the fallback, which Minecraft's toString includes when it is set.
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}

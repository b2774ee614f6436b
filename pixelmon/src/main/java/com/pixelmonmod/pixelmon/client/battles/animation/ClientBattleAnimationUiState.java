/*
 * Holds one static set of hidden battle UI element names that every caller shares. hide and show
 * lowercase the names; a null or empty list, or one with only blank entries, stands for ALL, which
 * makes isHidden true for every element. snapshot copies the set so a caller can put it back later
 * with restore.
 */
package com.pixelmonmod.pixelmon.client.battles.animation;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class ClientBattleAnimationUiState {
    public static final String ALL = "all";
    public static final String POKEMON = "pokemon";
    public static final String CONTROLS = "controls";
    public static final String TEXT = "text";
    public static final String GLOBAL = "global";
    public static final String SPECTATE = "spectate";
    public static final String CHAT = "chat";

    private static final Set<String> HIDDEN = new HashSet<>();

    private ClientBattleAnimationUiState() {
    }

    public static Set<String> snapshot() {
        return Set.copyOf(HIDDEN);
    }

    public static void restore(Set<String> snapshot) {
        HIDDEN.clear();
        HIDDEN.addAll(snapshot);
    }

    public static void hide(Collection<String> elements) {
        HIDDEN.addAll(normalize(elements));
    }

    /**
     * Called with an empty list this removes only "all", so elements hidden by name stay hidden.
     */
    public static void show(Collection<String> elements) {
        HIDDEN.removeAll(normalize(elements));
    }

    public static boolean isHidden(String element) {
        return HIDDEN.contains(ALL) || HIDDEN.contains(normalize(element));
    }

    /**
     * Also true when ALL is hidden, because isHidden checks ALL first.
     */
    public static boolean areControlsHidden() {
        return isHidden(CONTROLS) || isHidden(TEXT);
    }

    private static Set<String> normalize(Collection<String> elements) {
        if (elements == null || elements.isEmpty()) {
            return Set.of(ALL);
        }
        HashSet<String> normalized = new HashSet<>();
        for (String element : elements) {
            if (element != null && !element.isBlank()) {
                String value = normalize(element);
                normalized.add(value);
                // Example: hide(["Messages"]) stores "messages" and "text", so areControlsHidden
                // becomes true.
                if ("messages".equals(value) || "battle_text".equals(value)) {
                    normalized.add(TEXT);
                }
            }
        }
        return normalized.isEmpty() ? Set.of(ALL) : normalized;
    }

    private static String normalize(String element) {
        return element.toLowerCase(Locale.ROOT);
    }
}

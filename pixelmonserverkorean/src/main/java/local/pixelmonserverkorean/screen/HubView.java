/*
 * Carries the hub screen's summary values inside a title component. title stores this record as
 * JSON behind a versioned prefix in the style's insertion text, and read parses it back, returning
 * null for missing, oversized, malformed or invalid data.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import net.minecraft.network.chat.Component;

public record HubView(String money, String cash, long guide, long minutes, int products, long caught, boolean attended, boolean voted, String reward) {
    private static final String PREFIX = "psc:hub:v1:";
    private static final Gson JSON = new Gson();
    // The view is carried as JSON in the title component's insertion text
    public Component title(Component base) { return base.copy().withStyle(s -> s.withInsertion(PREFIX + JSON.toJson(this))); }
    public static HubView read(Component title) {
        String raw = title.getStyle().getInsertion(); if (raw == null || !raw.startsWith(PREFIX) || raw.length() > 4096) return null;
        // Rejects insertions over 4096 characters, null strings and negative guide, minutes or
        // product counts.
        try { HubView view = JSON.fromJson(raw.substring(PREFIX.length()), HubView.class); return view != null && view.money != null && view.cash != null && view.reward != null && view.guide >= 0 && view.minutes >= 0 && view.products >= 0 ? view : null; } catch (RuntimeException ex) { return null; }
    }
}

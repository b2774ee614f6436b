/*
 * Describes a scene as a title, a size and a node list, carried inside a text component's
 * insertion style as a prefixed JSON string. title(Component) writes it onto a copy of a
 * component. read parses it back and returns null for anything missing, malformed or out of
 * bounds.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;

public record ContentExperienceView(String title, int width, int height, List<Node> nodes) {
    private static final String PREFIX = "psc:scene:v2:";
    private static final Gson JSON = new Gson();
    /**
     * The node types drawNode can draw; any other type rejects the whole view.
     */
    private static final Set<String> TYPES = Set.of("round", "rect", "circle", "icon", "item", "text", "paragraph",
            "hit", "input");
    private static final Set<String> ALIGN = Set.of("left", "center", "right");

    public record Node(String type, int slot, float x, float y, float w, float h, String text, String icon,
                       float size, int color, int fill, int hover, float radius, boolean bold, boolean enabled,
                       int lines, String align) {
    }

    public Component title(Component base) {
        return base.copy().withStyle(style -> style.withInsertion(PREFIX + JSON.toJson(this)));
    }

    public static ContentExperienceView read(Component title) {
        var insert = title.getStyle().getInsertion();
        // The length cap is checked before Gson parses anything.
        if (insert == null || !insert.startsWith(PREFIX) || insert.length() > 60_000)
            return null;
        try {
            var view = JSON.fromJson(insert.substring(PREFIX.length()), ContentExperienceView.class);
            // Accepted sizes run from 320 to 1600 by 240 to 1200, with at most 180 nodes.
            if (view == null || view.title == null || view.title.length() > 256 || view.width < 320
                    || view.width > 1600 || view.height < 240
                    || view.height > 1200 || view.nodes == null || view.nodes.size() > 180)
                return null;
            for (var n : view.nodes) {
                // One bad node rejects the whole view. Nodes may reach 128 units past each edge,
                // and slots above 89 are refused.
                if (n == null || n.type == null || !TYPES.contains(n.type) || n.text == null || n.icon == null ||
                        n.align == null || !ALIGN.contains(n.align) || n.text.length() > 4096
                        || n.icon.length() > 128 || !finite(n.x) || !finite(n.y) || !finite(n.w) || !finite(n.h)
                        || !finite(n.size) || !finite(n.radius) || n.x < -128 || n.y < -128 || n.w < 0 || n.h < 0
                        || n.x + n.w > view.width + 128 || n.y + n.h > view.height + 128 || n.size < 0 || n.size > 128
                        || n.radius < 0 || n.radius > 256 || n.lines < 0 || n.lines > 32 || n.slot < -32768
                        || n.slot > 89)
                    return null;
            }
            return view;
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Needed because NaN fails every comparison, so it would pass all the range checks above.
     */
    private static boolean finite(float value) {
        return Float.isFinite(value);
    }
}

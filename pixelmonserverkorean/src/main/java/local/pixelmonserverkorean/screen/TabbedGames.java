/*
 * Draws one casino game panel inside a fixed 988×468 box: a shared header, a stake editor with
 * minus and plus buttons, up to four preset buttons, a play button and a status line, with one of
 * four game views on the left (slot reels, horse race, roulette wheel, or an odd/even die) chosen
 * from the CasinoView flags. casino runs every frame between the panel's begin and end calls, and
 * first hands any new view object to CasinoState. CasinoState keeps a local clock so animations
 * keep moving between server snapshots. Every animation derives from CasinoState.progress, a 0–1
 * share of the round's duration, or from elapsedNow in milliseconds. Hit regions are registered on
 * the panel while drawing, so input uses the same rectangles as the layout.
 */
package local.pixelmonserverkorean.screen;

import com.mojang.math.Axis;

import java.math.BigDecimal;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

final class TabbedGames {
    /**
     * Size of the panel in layout units; every coordinate below assumes this box, with the game
     * view left of the divider at x 426 and the controls spanning x 454 to 962.
     */
    static final float CASINO_W = 988f;
    static final float CASINO_H = 468f;

    private static final double TAU = Math.PI * 2.0;
    /**
     * Pocket colours for black, red and zero, shared by the wheel and the number grid so both
     * always match.
     */
    private static final int NAVY = 0xFF25303D;
    private static final int RED_SEC = 0xFF873F4E;
    private static final int GREEN_SEC = 0xFF276E57;

    private TabbedGames() {}

    static void casino(TabbedScreen.Panel p, CasinoView view, CasinoState runtime, int epoch) {
        // This is an identity check, so the clock is resynced once per new snapshot object and
        // keeps running while the same object is passed each frame.
        if (runtime.state != view) runtime.accept(view);
        GuiGraphics g = p.g; GoUi ui = p.ui; p.begin();
        GoUi.round(g, 0, 0, CASINO_W, CASINO_H, 14, 0x12FFFFFF);
        GoUi.round(g, 1, 1, CASINO_W - 2, CASINO_H - 2, 13, 0x0DFFFFFF);
        ui.text(g, view.name(), 26, 23, 23, 0xFFF5F7FA, true);
        ui.right(g, payoutTitle(view), 962, 31, 17, 0xFFF4C76A, true);
        GoUi.rect(g, 426, 90, 1, 348, 0x12FFFFFF);
        // Slot is checked first, then horse, then roulette, and any other view falls through to
        // the odd/even die.
        if (view.slot()) {
slot(p, view, runtime);
} else if (view.horse()) {
horse(p, view, runtime);
} else if (view.roulette()) {
roulette(p, view, runtime, epoch);
} else {
oddEven(p, view, runtime);
}
        if (!view.slot()) {
            ui.text(g, "\uB0B4 \uC120\uD0DD", 454, 240, 11, 0xFF98A2B3, false);
            ui.text(g, view.selection(), 540, 236, 16, 0xFFF5F7FA, true);
        }
        GoUi.rect(g, 454, 268, 508, 1, 0x12FFFFFF);
        ui.text(g, "\uBCA0\uD305 \uAE08\uC561", 454, 285, 10, 0xFF98A2B3, false);
        // getFirst throws on an empty list, so the minimum label is drawn only when presets exist.
        if (!view.stakes().isEmpty()) ui.right(g, "\uCD5C\uC18C " + money(view.stakes().getFirst()), 962, 285, 9, 0xFF98A2B3, false);
        boolean spinning = view.spinning();
        GoUi.round(g, 454, 303, 508, 46, 8, 0x17FFFFFF);
        p.pill("minus", 458, 307, 38, 38, "\u2212", false, !spinning && !view.minimum(), 16);
        p.field("amount", 500, 303, 416, 46, 20);
        // The formatted stake is hidden while the field is being edited, so it never overlaps the
        // typed text.
        if (!p.editing("amount")) {
            String stake = money(view.stake());
            ui.center(g, stake, 708, 315, ui.fitSize(stake, 380f, 20f, true), 0xFFF5F7FA, true);
        }
        p.pill("plus", 920, 307, 38, 38, "+", false, !spinning && !view.maximum(), 16);
        int presets = Math.min(4, view.stakes().size());
        for (int i = 0; i < presets; i++) {
            // With four presets each button is (508 − 24) / 4 = 121 wide and steps 129, so the
            // last one ends exactly at x 962; Math.max only guards the division, since the loop
            // doesn't run at zero.
            float width = (508f - (presets - 1) * 8f) / Math.max(1, presets);
            p.pill("preset" + i, 454 + i * (width + 8), 358, width, 30, "+" + money(view.stakes().get(i)), false, !spinning, 10);
        }
        p.pill("play", 454, 398, 508, 46, actionLabel(view), true, !spinning && view.canPlay(), 14);
        // A server message takes precedence; otherwise the result text appears only in the result
        // phase and only once spinning has stopped.
        String status = view.message().isEmpty()
                ? view.spinning() ? "" : view.phase().equals("result") ? resultText(view) : ""
                : view.message();
        if (!status.isBlank()) {
            // Colour follows the same precedence: red for a message, green for a paid result, grey
            // otherwise.
            ui.center(g, status, 708, 451, ui.fitSize(status, 508f, 9f, false),
                    view.message().isEmpty()
                            ? view.phase().equals("result")
                            ? view.payout() > 0 ? 0xFF4ADE80 : 0xFF98A2B3
                            : 0xFF98A2B3
                            : 0xFFF87171, false);
        }
        p.end();
    }

    private static String payoutTitle(CasinoView view) {
        if (view.slot()) return "3\uAC1C \uC77C\uCE58 " + view.payoutRate() + "\uBC30 \u00B7 \uC7AD\uD31F";
        // Uses the selected horse's own payout only when the index is inside choicePayouts, and
        // falls back to the general rate otherwise.
        if (view.horse()) return view.selected() >= 0 && view.selected() < view.choicePayouts().size()
                ? "\uC6B0\uC2B9 \uC2DC " + rate(view.choicePayouts().get(view.selected())) + "\uBC30"
                : "\uBC30\uB2F9 " + view.payoutRate() + "\uBC30";
        return "\uC801\uC911 \uC2DC " + view.payoutRate() + "\uBC30";
    }

    private static String actionLabel(CasinoView view) {
        String amount = money(view.stake());
        // Each game has two button wordings, one for the result phase (play again) and one for the
        // first play.
        if (view.horse()) return amount + (view.phase().equals("result") ? "\uC73C\uB85C \uB2E4\uC2DC \uACBD\uC8FC" : "\uC73C\uB85C \uACBD\uC8FC \uC2DC\uC791");
        if (view.slot()) return amount + (view.phase().equals("result") ? "\uC73C\uB85C \uB2E4\uC2DC \uB3CC\uB9AC\uAE30" : "\uC73C\uB85C \uB9B4 \uB3CC\uB9AC\uAE30");
        return amount + (view.phase().equals("result") ? "\uC73C\uB85C \uB2E4\uC2DC \uB3CC\uB9AC\uAE30" : "\uC73C\uB85C \uB3CC\uB9AC\uAE30");
    }

    private static String resultText(CasinoView view) {
        // The outcome text is built per game: the three slot faces when exactly three exist, the
        // horse name when the winner index is in range, the roulette number, or the die face with
        // its parity taken from winner % 2 == 1.
        String outcome = view.slot()
                ? view.faces().size() == 3 ? String.join(" \u00B7 ", view.faces()) : "\uB9B4 \uACB0\uACFC"
                : view.horse()
                ? view.winner() >= 0 && view.winner() < view.choices().size() ? view.choices().get(view.winner()) + " \uC6B0\uC2B9" : "\uACBD\uC8FC \uC885\uB8CC"
                : view.roulette() ? view.winner() + "\uBC88" : view.winner() + " \u00B7 " + (view.winner() % 2 == 1 ? "\uD640" : "\uC9DD");
        return "\uACB0\uACFC " + outcome + "  \u00B7  "
                + (view.payout() > 0 ? money(view.payout()) + " \uC9C0\uAE09" : "\uC774\uBC88 \uD310\uC740 \uB2F9\uCCA8\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4");
    }


    private static void slot(TabbedScreen.Panel panel, CasinoView view, CasinoState runtime) {
        GuiGraphics g = panel.g; GoUi ui = panel.ui; double progress = runtime.progress();
        for (int i = 0; i < 3; i++) {
            int x = 34 + i * 124;
            int y = 126;
            int width = 112;
            int height = 218;
            // Reel i stops at progress 0.43 + 0.18·i, so the three reels stop in turn at 0.43,
            // 0.61 and 0.79.
            boolean stopped = !view.spinning() || progress >= .43 + i * .18;
            GoUi.round(g, x, y, width, height, 14, view.phase().equals("result")
                    && view.payout() > 0 ? 0x99F4C76A : 0x12FFFFFF);
            GoUi.round(g, x + 1, y + 1, width - 2, height - 2, 13, 0x17FFFFFF);
            GoUi.round(g, x + 14, y + 18, width - 28, 104, 13, 0xFF11151D);
            String symbol = "\u2014";
            int choiceIndex = -1;
            if (view.spinning() && !stopped && !view.choices().isEmpty()) {
                // A spinning reel advances one symbol every 95 ms, offset by 3 per reel; at 500 ms
                // reel 1 shows index (5 + 3) mod size, and floorMod keeps the index non-negative.
                choiceIndex = Math.floorMod((int) (runtime.elapsedNow() / 95) + i * 3, view.choices().size());
                symbol = view.choices().get(choiceIndex);
            } else if (view.faces().size() == 3) {
symbol = view.faces().get(i);
} else if (!view.choices().isEmpty()) {
symbol = view.choices().get(i % view.choices().size());
}
            // A rolling reel looks up its icon by "symbol" plus the choice index, and a stopped
            // reel uses "reel" plus its position; if neither has an icon, a placeholder icon and
            // bar are drawn instead.
            var rolling = choiceIndex >= 0 ? panel.item("symbol" + choiceIndex) : ItemStack.EMPTY;
            var fixed = panel.item("reel" + i);
            if (!rolling.isEmpty()) {
GoUi.item(g, rolling, x + 30, y + 35, 52);
} else if (stopped && !fixed.isEmpty()) {
GoUi.item(g, fixed, x + 30, y + 35, 52);
} else {
                GoUi.icon(g, "slot", x + 43, y + 45, 28);
                GoUi.rect(g, x + 28, y + 83, 56, 2, 0x44FFFFFF);
            }
            ui.center(g, ui.fit(symbol, width - 18, 13, true), x + width / 2f, y + 141,
                    13, 0xFFF5F7FA, true);
        }
        // The guide rows on the right show the triple-match rate, the jackpot win for the current
        // stake, and the accumulated jackpot.
        ui.text(g, "\uBC30\uB2F9 \uC548\uB0B4", 454, 95, 12, 0xFFF5F7FA, true);
        GoUi.round(g, 454, 122, 508, 30, 7, 0x17FFFFFF); ui.text(g, "\uAC19\uC740 \uD3EC\uCF13\uBAAC 3\uAC1C", 468, 131, 10, 0xFFF5F7FA, true);
        ui.right(g, view.payoutRate() + "\uBC30", 948, 131, 10, 0xFFF4C76A, true);
        GoUi.round(g, 454, 159, 508, 30, 7, 0x17FFFFFF); ui.text(g, "\uB2D8\uD53C\uC544 3\uAC1C \u00B7 \uB0B4 \uBCA0\uD305 \uAE30\uC900 \uC7AD\uD31F", 468, 168, 10, 0xFFF5F7FA, true);
        ui.right(g, money(view.jackpotWin()), 948, 168, 10, 0xFFF4C76A, true);
        GoUi.round(g, 454, 196, 508, 30, 7, 0x17FFFFFF); ui.text(g, "\uB204\uC801 \uC7AD\uD31F", 468, 205, 10, 0xFF98A2B3, true);
        ui.right(g, money(view.jackpot()), 948, 205, 10, 0xFFF5F7FA, true);
    }

    private static void horse(TabbedScreen.Panel panel, CasinoView view, CasinoState runtime) {
        GuiGraphics g = panel.g; GoUi ui = panel.ui; double progress = runtime.progress();
        // At most eight lanes are drawn, 40 units apart from y 117.
        int count = Math.min(8, view.choices().size());
        ui.text(g, "\uD3EC\uCF13\uBAAC \uACBD\uC8FC", 26, 95, 12, 0xFFF5F7FA, true);
        ui.right(g, "\uACB0\uC2B9\uC120", 400, 97, 9, 0xFF98A2B3, false);
        for (int i = 0; i < count; i++) {
            int y = 117 + i * 40;
            boolean selected = i == view.selected(), won = view.phase().equals("result") && i == view.winner();
            GoUi.round(g, 26, y, 376, 34, 9, selected || won ? 0x33F4C76A : 0x17FFFFFF);
            if (selected || won) GoUi.round(g, 26, y, 376, 34, 9, 0x66F4C76A);
            ui.text(g, ui.fit(view.choices().get(i), 84, 10, true), 36, y + 11, 10,
                    0xFFF5F7FA, true);
            GoUi.rect(g, 123, y + 16, 246, 2, 0x30FFFFFF);
            GoUi.rect(g, 374, y + 4, 2, 26, 0xFF9F8B55);
            // Ready puts every runner at 0.03. In the result phase the winner sits at 1 and the
            // others sit at 0.72–0.885. While racing, each lane moves at 0.8–0.875 times progress,
            // the winner gets an extra 0.17·progress, and a sine wobble fades out as progress
            // reaches 1; the clamp at 0.98 keeps everyone short of the line until the result. At
            // progress 0.5 a non-winning lane 1 sits near 0.41.
            double value = view.phase().equals("ready") ? 0.03
                    : view.phase().equals("result") ? i == view.winner() ? 1 : 0.72 + (i % 4) * .055
                    : Math.clamp(progress * (.8 + i % 4 * .025) + (i == view.winner() ? progress * .17 : 0)
                    + Math.sin(runtime.elapsedNow() / 180 + i * 1.7) * .025 * (1 - progress), 0, .98);
            // Maps 0–1 onto x 126–336, so 0.03 gives about 132 and 1 gives 336.
            float x = (float) (126 + value * 210); var icon = panel.item("horse" + i);
            if (!icon.isEmpty()) {
GoUi.item(g, icon, x, y + 3, 28);
} else {
GoUi.icon(g, "flag", x + 5, y + 7, 20);
}
            if (won) ui.right(g, "\uC6B0\uC2B9", 114, y + 11, 8, 0xFF4ADE80, true);
            else if (selected) ui.right(g, "\uB0B4 \uC120\uD0DD", 114, y + 11, 8, 0xFFF4C76A, true);
        }
        ui.text(g, "\uC6B0\uC2B9 \uD3EC\uCF13\uBAAC \uC120\uD0DD", 454, 95, 12, 0xFFF5F7FA, true);
        for (int i = 0; i < count; i++) {
            // Selection buttons sit in two columns 258 apart and rows 28 apart, in the same lane
            // order as the track.
            int col = i % 2, row = i / 2, x = 454 + col * 258, y = 117 + row * 28; float width = 250, height = 25;
            String payout = i < view.choicePayouts().size() ? rate(view.choicePayouts().get(i)) + "\uBC30" : "\u2014";
            // A horse is clickable only while idle and only when the panel knows a "horse" key for
            // that index.
            boolean selected = i == view.selected(), enabled = !view.spinning() && panel.has("horse" + i);
            boolean hovered = enabled && panel.over(x, y, width, height);
            GoUi.round(g, x, y, width, height, 7, selected ? 0xFFF4C76A
                    : hovered ? 0x24FFFFFF : 0x17FFFFFF);
            ui.center(g, ui.fit(view.choices().get(i) + "  \u00B7  " + payout, width - 18, 9, true),
                    x + width / 2f, y + (height - TabbedScreen.shown(9)) / 2f - .5f, 9,
                    selected ? 0xFF3A2A05 : 0xFFF5F7FA, true);
            // The hit region is registered even when disabled, with the enabled flag passed along.
            panel.hit("horse" + i, x, y, width, height, enabled);
        }
    }

    private static void roulette(TabbedScreen.Panel panel, CasinoView view, CasinoState runtime, int epoch) {
        GuiGraphics g = panel.g; GoUi ui = panel.ui; double progress = runtime.progress();
        // Cubic ease-out over the first 88% of progress, so the wheel is fully settled by progress
        // 0.88 and still for the rest.
        double eased = 1 - Math.pow(1 - Math.min(1, progress / .88), 3.0);
        // Finds the winner's position on the wheel; if the winner isn't listed, index stays 0.
        int index = 0; for (int i = 0; i < CasinoView.WHEEL.length; i++) {
if (CasinoView.WHEEL[i] == view.winner()) {
index = i;
}
}
        // Two full turns plus 0–36 pockets taken from the round id hash, so every frame of a round
        // lands on the same final angle while different rounds end at different angles; floorMod
        // keeps negative hashes in range.
        double base = TAU * 2 + Math.floorMod(view.roundId().hashCode(), 37) * TAU / 37;
        double spin = view.roundId().isEmpty() ? 0 : base * eased;
        int wheelX = 218, wheelY = 262, radius = 159;
        GoUi.circle(g, wheelX + 1, wheelY + 3, radius, 0x28000000);
        GoUi.circle(g, wheelX, wheelY, radius, 0xFF7D7251);
        GoUi.circle(g, wheelX, wheelY, radius - 4, 0xFFE0CA8A);
        GoUi.circle(g, wheelX, wheelY, radius - 7, NAVY);
        // Pocket i is drawn at spin − π/2 + i·TAU/37, so pocket position 0 starts at the top,
        // where the marker is, because screen y grows downward.
        for (int i = 0; i < 37; i++) {
            double angle = spin - Math.PI / 2 + i * TAU / 37; int pocket = CasinoView.WHEEL[i];
            int color = pocket == 0 ? GREEN_SEC : CasinoView.red(pocket) ? RED_SEC : NAVY;
            GoUi.sector(g, wheelX, wheelY, radius - 44, radius - 9, angle - 0.08490790955648089, angle + 0.08490790955648089, color);
            float tx = (float) (wheelX + Math.cos(angle) * (radius - 25)), ty = (float) (wheelY + Math.sin(angle) * (radius - 25));
            ui.center(g, "" + pocket, tx, ty - 5, 9, 0xFFFFFFFF, false);
        }
        GoUi.circle(g, wheelX, wheelY, radius - 45, 0xFFE0CA8A);
        GoUi.circle(g, wheelX, wheelY, radius - 48, 0xFF1B4036); GoUi.circle(g, wheelX, wheelY, radius - 63, 0xFF244A40); GoUi.circle(g, wheelX, wheelY, radius - 64, 0xFF1B4036);
        String center = view.phase().equals("result") ? "\uC774\uBC88 \uD310\uC758 \uACB0\uACFC" : "\uB0B4\uAC00 \uC120\uD0DD\uD55C \uBC88\uD638";
        String value = view.phase().equals("result") ? "" + view.winner() : view.selected() < 0 ? "\u2014" : "" + view.selected();
        ui.center(g, center, wheelX, wheelY - 38, 10, 0xFFB6CFC3, false);
        ui.center(g, value, wheelX, wheelY - 13, 46, 0xFFEDF7F0, true);
        if (!view.roundId().isEmpty()) {
            // the ball settles on the winning pocket once the wheel has eased out
            double marble = base - Math.PI / 2 + index * TAU / 37 + TAU * 5 * (1 - eased);
            // Between progress 0.57 and 0.88 the track shrinks by 17 units, moving the ball from
            // the rim in onto the pocket ring as the wheel stops.
            double track = radius - 10 - 17 * Math.min(1, Math.max(0, (progress - .57) / .31));
            double mx = wheelX + Math.cos(marble) * track, my = wheelY + Math.sin(marble) * track;
            GoUi.circle(g, (float) mx + 1, (float) my + 1, 5, 0x88000000); GoUi.circle(g, (float) mx, (float) my, 4.4f, 0xFFFFFFFF);
        }
        ui.center(g, "\u25BC", wheelX, wheelY - radius - 5, 19, 0xFFF4C76A, true);
        ui.text(g, "\uBC88\uD638 \uC120\uD0DD", 454, 95, 12, 0xFFF5F7FA, true);
        // The zero cell is 92 tall, spanning all three rows of the grid (3·28 plus two 4-unit
        // gaps).
        number(panel, view, epoch, 0, 454, 126, 24, 92);
        for (int column = 0; column < 12; column++) {
for (int row = 0; row < 3; row++) {
            // column·3 + 3 − row puts 3, 6 … 36 on the top row and 1, 4 … 34 on the bottom; column
            // 0, row 2 gives 1.
            number(panel, view, epoch, column * 3 + 3 - row, 484 + column * 40, 126 + row * 32, 36, 28);
}
}
    }

    private static void number(TabbedScreen.Panel p, CasinoView view, int epoch, int value, float x, float y, float w, float h) {
        GuiGraphics g = p.g; GoUi ui = p.ui;
        int base = value == 0 ? GREEN_SEC : CasinoView.red(value) ? RED_SEC : NAVY;
        // Cells accept clicks only while idle and only when epoch is non-negative.
        boolean selected = value == view.selected(), enabled = !view.spinning() && epoch >= 0;
        boolean hovered = enabled && p.over(x, y, w, h);
        GoUi.round(g, x, y, w, h, 4, selected ? 0xFFF4C76A : hovered ? 0xFFC4D0E5 : 0x12FFFFFF);
        GoUi.round(g, x + 1, y + 1, w - 2, h - 2, 3, selected ? 0xFFF4C76A : base);
        ui.center(g, "" + value, x + w / 2, y + (h - 11) / 2 - 1, 11, selected
                ? 0xFF3A2A05 : 0xFFFFFFFF, selected);
        // Each value is split into a base of epoch + value / 13 and a variant of value % 13; for
        // example 27 becomes (epoch + 2, 1) and 0 becomes (epoch, 0).
        if (enabled) p.hitVariant(epoch + value / 13, value % 13, x, y, w, h, true);
    }

    private static void oddEven(TabbedScreen.Panel p, CasinoView view, CasinoState runtime) {
        GuiGraphics g = p.g; GoUi ui = p.ui; double progress = runtime.progress();
        // The die tumbles until progress 0.85 and then shows the server's winner.
        boolean rolling = view.spinning() && progress < .85;
        // While rolling, the face cycles 1 to 6 every 90 ms; afterwards it is the winner, which
        // may be below 1 before any result exists.
        int face = rolling ? 1 + (int) (runtime.elapsedNow() / 90) % 6 : view.winner();
        double xOffset = rolling ? Math.sin(runtime.elapsedNow() / 55) * (1 - progress) * 8 : 0;
        // The pose is moved to the die's centre so the rotation pivots there; the matching popPose
        // must stay so later drawing isn't shifted or rotated.
        g.pose().pushPose(); g.pose().translate(218 + xOffset, 253, 0);
        g.pose().mulPose(Axis.ZP.rotationDegrees((float) (rolling
                ? Math.sin(runtime.elapsedNow() / 95) * (1 - progress) * 18 : 0)));
        GoUi.round(g, -72, -68, 148, 148, 18, 0x30000000); GoUi.round(g, -74, -74, 148, 148, 18, 0xFFF2F4F8);
        // Faces below 1 show a question mark instead of pips.
        if (face < 1) {
            ui.center(g, "?", 0, -19, 36, 0xFF53627A, true);
        } else {
            // Each row is a 3×3 pip grid in row-major order for faces 1 to 6; row 0 is empty
            // because this branch only runs for faces of 1 or more.
            boolean[][] pips = {{}, {false, false, false, false, true, false, false, false, false},
                    {true, false, false, false, false, false, false, false, true},
                    {true, false, false, false, true, false, false, false, true},
                    {true, false, true, false, false, false, true, false, true},
                    {true, false, true, false, true, false, true, false, true},
                    {true, false, true, true, false, true, true, false, true}};
            for (int i = 0; i < 9; i++) if (pips[face][i]) {
// Column and row map to offsets −39, 0 and 39 around the die centre.
GoUi.circle(g, -39 + i % 3*39, -39 + i / 3*39, 10, 0xFF263141);
}
        }
        g.pose().popPose();
        // The face and parity label appears only after the die has stopped and has a real face.
        if (!rolling && face > 0) {
ui.center(g, face + " \u00B7 " + (face % 2 == 1 ? "\uD640" : "\uC9DD"), 218, 365, 14,
                0xFFF5F7FA, true);
}
        ui.text(g, "\uACB0\uACFC \uC120\uD0DD", 454, 95, 12, 0xFFF5F7FA, true);
        // Odd is compared as value 1 and even as value 0 against view.selected.
        choice(p, view, "odd", 1, 454, 126, 246, 92, "\uD640"); choice(p, view, "even", 0, 716, 126, 246, 92, "\uC9DD");
    }

    private static void choice(TabbedScreen.Panel p, CasinoView view, String key, int value, float x, float y, float w, float h, String text) {
        GuiGraphics g = p.g; GoUi ui = p.ui; boolean selected = value == view.selected();
        // Clickable only while idle and only when the panel knows this key; hover highlighting
        // follows the same rule.
        boolean enabled = !view.spinning() && p.has(key); boolean hovered = enabled && p.over(x, y, w, h);
        GoUi.round(g, x, y, w, h, 10, selected ? 0x99F4C76A : 0x12FFFFFF);
        GoUi.round(g, x + 1, y + 1, w - 2, h - 2, 9, selected ? 0x33F4C76A : hovered ? 0x24FFFFFF : 0x17FFFFFF);
        ui.center(g, text, x + w / 2, y + 32, 25, selected ? 0xFFF4C76A : 0xFFF5F7FA, true);
        p.hit(key, x, y, w, h, enabled);
    }

    static final class CasinoState {
        /**
         * state is the last snapshot, received is the System.nanoTime reading when it arrived, and
         * elapsed is the round time in milliseconds at that moment.
         */
        CasinoView state; long received; double elapsed;
        void accept(CasinoView value) {
            // Within the same round, while it is still spinning, the local clock is kept unless
            // the server reports more time, so the animation never jumps backward; local 1200 ms
            // against server 1100 ms keeps 1200. A new round or a stopped one takes the server
            // value.
            double current = state != null && state.roundId().equals(value.roundId()) && state.spinning() ? elapsedNow() : 0;
            state = value; elapsed = Math.max(current, value.elapsed()); received = System.nanoTime();
        }
        /**
         * Server-relative round time plus the local time since the snapshot arrived, in
         * milliseconds.
         */
        double elapsedNow() { return elapsed + (System.nanoTime() - received) / 1_000_000.0; }
        /**
         * Needs accept to have run first, because state is read directly. While spinning, progress
         * is elapsed/duration clamped to 0–1, with Math.max guarding a zero duration; for example
         * 1500 of 3000 ms gives 0.5. The result phase counts as 1, and any other phase counts as
         * 0.
         */
        double progress() { return state.spinning() ? Math.clamp(elapsedNow() / Math.max(1, state.duration()), 0, 1)
                : state.phase().equals("result") ? 1 : 0; }
    }

    /**
     * Groups digits in the Korean locale and appends the currency suffix; 1234567 becomes
     * 1,234,567 followed by the suffix.
     */
    private static String money(long value) { return String.format(Locale.KOREA, "%,d\uC6D0", value); }

    /**
     * Drops trailing zeros without scientific notation: 2.50 becomes "2.5", and 10.0 becomes "10"
     * instead of "1E+1".
     */
    private static String rate(double value) { return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString(); }
}

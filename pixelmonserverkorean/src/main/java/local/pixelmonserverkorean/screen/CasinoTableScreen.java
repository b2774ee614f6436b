/*
 * Draws a client-side casino table with four games (slot reels, a horse race, odd/even dice and a
 * roulette wheel), chosen each frame from the current CasinoView. accept stores each new view and
 * a local timer, so elapsedNow and progress can keep the spin animation moving between server
 * updates. draw lays out the header, sidebar, stage and betting form, then hands the stage to one
 * game painter that reads the same state and timer. Clicks on numbered areas reach activate,
 * except id 37, which opens an inline amount editor. That editor captures keys and text until it
 * is committed to the server with a MenuRequest or cancelled.
 */
package local.pixelmonserverkorean.screen;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.math.BigDecimal;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Matrix4f;

public final class CasinoTableScreen extends GoScreen {
    /**
     * Fill for the black roulette pockets and number cells, and for the wheel's inner face.
     */
    private static final int NAVY = 0xFF25303D;
    private static final double TAU = Math.PI * 2.0;
    private static final String[] GAMES = { "슬롯머신", "경마", "홀짝", "룰렛" };
    private static final String[] ICONS = { "slot", "flag", "casino", "roulette" };

    /**
     * Last view passed to accept. draw and all the game painters read it on every frame.
     */
    private CasinoView state;
    /**
     * System.nanoTime() at the moment the current state arrived; elapsedNow measures local time
     * from here.
     */
    private long received;
    /**
     * Milliseconds into the round at the moment recorded in received.
     */
    private double elapsed;
    private EditBox amount;
    /**
     * While true, keys and typed characters go to amount instead of the screen, and the form shows
     * the raw digits.
     */
    private boolean editingAmount;

    @Override
    protected void init() {
        super.init();
        amount = new EditBox(font, 0, 0, 350, 24, Component.literal("베팅 금액"));
        // Allows up to 19 digits, the digit count of Long.MAX_VALUE.
        amount.setMaxLength(19);
        // The * pattern also accepts an empty string, so the box can be cleared completely before
        // typing.
        amount.setFilter(v -> v.matches("[0-9]*"));
    }

    private void editAmount() {
        // Ignored during a spin so the stake cannot change mid-round, and ignored while already
        // editing so the typed text is not reset.
        if (state.spinning() || editingAmount) return;
        editingAmount = true;
        // Prefills the current stake. With the cursor at the end and the highlight anchored at 0,
        // the whole value is selected and the first keystroke replaces it.
        amount.setValue(Long.toString(state.stake()));
        amount.setFocused(true);
        amount.setCursorPosition(amount.getValue().length());
        amount.setHighlightPos(0);
    }

    private void submitAmount() {
        if (!editingAmount) return;
        editingAmount = false;
        amount.setFocused(false);
        // Sends the raw digit string tagged with id 37, the same id the amount area uses. The new
        // stake shows only once a later view arrives through accept.
        PacketDistributor.sendToServer(
                new MenuRequest(menu.containerId, 0, 37, 0, false, amount.getValue()));
    }

    @Override
    protected void activate(int slot, int button, boolean shift) {
        // The amount field is marked with id 37 by hit in draw. It opens the local editor instead
        // of taking the normal activate path.
        if (slot == 37) {
            editAmount();
            return;
        }
        super.activate(slot, button, shift);
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        double gx = localX(x), gy = localY(y);
        // This rectangle matches the hit area of id 37. A click outside it commits the amount and
        // is consumed, so the button under the pointer is not pressed in the same click. A click
        // inside falls through.
        if (editingAmount && !(gx >= 712 && gx < 1128 && gy >= 397 && gy < 443)) {
            submitAmount();
            return true;
        }
        return super.mouseClicked(x, y, button);
    }

    @Override
    public boolean keyPressed(int key, int scan, int modifiers) {
        if (editingAmount) {
            // Escape cancels the edit without sending anything. The stake shown goes back to
            // state.stake().
            if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE) {
                editingAmount = false;
                amount.setFocused(false);
                return true;
            }
            if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER
                    || key == org.lwjgl.glfw.GLFW.GLFW_KEY_KP_ENTER
                    || key == org.lwjgl.glfw.GLFW.GLFW_KEY_TAB) {
                submitAmount();
                return true;
            }
            // Every other key goes to the box and is consumed, so no screen shortcut fires while
            // typing.
            amount.keyPressed(key, scan, modifiers);
            return true;
        }
        return super.keyPressed(key, scan, modifiers);
    }

    @Override
    public boolean charTyped(char typed, int modifiers) {
        // When not editing this returns false without calling super, so typed characters are
        // dropped.
        return editingAmount && amount.charTyped(typed, modifiers);
    }

    public CasinoTableScreen(ChestMenu menu, Inventory inventory, Component title, CasinoView state) {
        super(menu, inventory, title, 1200, 680);
        // state is still null here, so accept starts the timer at the server's elapsed value
        // alone.
        accept(state);
    }

    public CasinoView state() { return state; }

    public void accept(CasinoView value) {
        // Reads elapsedNow from the previous state before it is replaced. When the same round is
        // still spinning, the local estimate is kept as a floor.
        double visual = state != null && state.roundId().equals(value.roundId()) && state.spinning()
                ? elapsedNow() : 0;
        state = value;
        // Taking the larger value keeps the animation from jumping back. Example: the local clock
        // says 1200 ms and the server reports 1100 ms, so elapsed stays 1200.
        elapsed = Math.max(visual, value.elapsed());
        received = System.nanoTime();
    }

    /**
     * nanoTime differences divided by 1,000,000 give milliseconds, the same unit as elapsed and
     * duration.
     */
    private double elapsedNow() { return elapsed + (System.nanoTime() - received) / 1_000_000.0; }

    public double progress() {
        if (state.spinning()) {
            // The divisor is at least 1, so a zero duration cannot divide by zero. Example: 1500
            // ms into a 3000 ms spin gives 0.5, and any overrun clamps to 1.
            return Math.clamp(elapsedNow() / Math.max(1, state.duration()), 0, 1);
        }
        // Outside a spin, painters draw the finished pose only in the result phase and the start
        // pose otherwise.
        return state.phase().equals("result") ? 1 : 0;
    }

    /**
     * Korean grouping with the won suffix, for example 12345 becomes "12,345원".
     */
    private static String money(long won) { return String.format(Locale.KOREA, "%,d원", won); }

    @Override
    protected void draw(GuiGraphics graphics, double mouseX, double mouseY, float delta) {
        // Header.
        GoUi.card(graphics, 0, 10, 38, 38);
        GoUi.icon(graphics, "ball", 9, 19, 20);
        ui.text(graphics, "카지노", 54, 27, 24, 0xFFF2F5FE, true);
        ui.right(graphics, state.balance(), 1040, 11, ui.fitSize(state.balance(), 270, 22, true), 0xFFF2F5FE, true);
        pill(graphics, 51, 1044, 11, 32, 38, "", 0xAF202B3B, !state.spinning(), mouseX, mouseY);
        GoUi.icon(graphics, "help", 1051, 21, 18);
        pill(graphics, 53, 1080, 11, 120, 38, "나가기  ESC", 0xAF202B3B, true, mouseX, mouseY); // ESC key exit

        // Sidebar.
        for (int i = 0; i < 4; i++) {
            int y = 116 + i * 68;
            // The highlighted card follows the server's gameIndex, and GAMES and ICONS share the
            // same index.
            if (i == state.gameIndex()) GoUi.selected(graphics, 0, y, 184, 62, 9); else GoUi.card(graphics, 0, y, 184, 62);
            GoUi.icon(graphics, ICONS[i], 16, y + 17, 28);
            ui.text(graphics, GAMES[i], 58, y + 23, 15, 0xFFF2F5FE, true);
            // Sidebar cards use ids 46 to 49 and are clickable only outside a spin.
            hit(46 + i, 0, y, 184, 62, !state.spinning());
        }
        pill(graphics, 45, 0, 591, 184, 42, "‹  카지노 목록", 0xAF202B3B, !state.spinning(), mouseX, mouseY);

        // Main stage.
        GoUi.card(graphics, 212, 94, 988, 468);
        ui.text(graphics, state.name(), 238, 117, 23, 0xFFF2F5FE, true);
        ui.right(graphics, payoutTitle(), 1174, 125, 17, 0xFFE7CA83, true);
        GoUi.rect(graphics, 638, 184, 1, 348, 0x5D7387A8);

        // The flags are tested in order and odd/even is the fallback, so a view with none of the
        // flags set shows the dice.
        if (state.slot()) slot(graphics, mouseX, mouseY);
        else if (state.horse()) horse(graphics, mouseX, mouseY);
        else if (state.roulette()) roulette(graphics, mouseX, mouseY);
        else oddEven(graphics, mouseX, mouseY);

        // The slot machine shows no selection summary.
        if (!state.slot()) {
            ui.text(graphics, "내 선택", 666, 334, 11, 0xFFBAC7DB, false);
            ui.text(graphics, state.selection(), 752, 330, 16, 0xFFF2F5FE, true);
        }
        GoUi.rect(graphics, 666, 362, 508, 1, 0x5D7387A8);

        ui.text(graphics, "베팅 금액", 666, 379, 10, 0xFFBAC7DB, false);
        // Uses the first preset stake as the minimum label, and skips the label when there are no
        // presets.
        if (!state.stakes().isEmpty()) ui.right(graphics, "최소 " + money(state.stakes().getFirst()),
                1174, 379, 9, 0xFFBAC7DB, false);
        GoUi.round(graphics, 666, 397, 508, 46, 8, 0xAF202B3B);
        // The minus pill is disabled at the minimum and the plus pill at the maximum. Both are
        // also disabled during a spin.
        pill(graphics, 38, 670, 401, 38, 38, "−", 0xAF202B3B, !state.spinning() && !state.minimum(), mouseX, mouseY);
        // While editing, the box shows the raw digits without grouping, so the cursor index lines
        // up with the characters drawn.
        String text = editingAmount ? amount.getValue() : money(state.stake());
        float textSize = ui.fitSize(text, 380, 20, true);
        if (editingAmount) graphics.renderOutline(712, 398, 416, 44, 0xFF597DEC);
        ui.center(graphics, text, 920, 409, textSize, 0xFFF2F5FE, true);
        // Blinking caret while the amount is being edited.
        if (editingAmount && System.currentTimeMillis() % 1000 < 500) {
            // The caret x is the centre 920, minus half the full text width, plus the width of the
            // text before the cursor. Math.min keeps substring inside the text if the cursor index
            // runs past it.
            GoUi.rect(graphics, 920 - ui.width(text, textSize, true) / 2
                    + ui.width(text.substring(0, Math.min(amount.getCursorPosition(), text.length())),
                    textSize, true), 407, 1, 26, 0xFFF2F5FE);
        }
        hit(37, 712, 397, 416, 46, !state.spinning());
        pill(graphics, 40, 1132, 401, 38, 38, "+", 0xAF202B3B, !state.spinning() && !state.maximum(), mouseX, mouseY);
        int presets = Math.min(4, state.stakes().size());
        for (int i = 0; i < presets; i++) {
            long value = state.stakes().get(i);
            // Four presets share 508 px with three 8 px gaps: (508 - 24) / 4 = 121 px each, placed
            // 129 px apart.
            float width = (508 - (presets - 1) * 8f) / Math.max(1, presets);
            // Each preset pill takes its id from CasinoView.PRESETS at the same index as its
            // stake.
            pill(graphics, CasinoView.PRESETS[i], 666 + i * (width + 8), 452, width, 30,
                    "+" + money(value), 0xAF202B3B, !state.spinning(), mouseX, mouseY);
        }
        pill(graphics, 42, 666, 492, 508, 46, actionLabel(), 0xFF597DEC,
                !state.spinning() && state.canPlay(), mouseX, mouseY);
        // Bottom of the form.
        String message = state.message().isEmpty() ? state.spinning() ? "" : state.phase().equals("result")
                ? resultText(): "" : state.message();
        // Server messages use their own colour. Results use one colour for a payout and the
        // neutral grey for a loss or no result.
        if (!message.isBlank()) ui.center(graphics, message, 920, 545,
                ui.fitSize(message, 508, 9, false),
                state.message().isEmpty() ? state.phase().equals("result")
                ? state.payout() > 0 ? 0xFF8BE2CB : 0xFFBAC7DB : 0xFFBAC7DB : 0xFFF099A6, false);

        GoUi.card(graphics, 212, 577, 988, 56);
        GoUi.icon(graphics, "clock", 234, 594, 22);
        ui.text(graphics, "최근 결과", 270, 589, 12, 0xFFF2F5FE, true);
        pill(graphics, 52, 1058, 587, 116, 36, "기록 보기  ›", 0xAF202B3B, !state.spinning(), mouseX, mouseY);

        ui.text(graphics, "PIXELMON", 0, 663, 8, 0xFF95A8C4, false);
        ui.right(graphics, footerHint(), 1200, 663, 9, 0xFFBAC7DB, false);
    }

    private String payoutTitle() {
        if (state.slot()) return "3개 일치 " + state.payoutRate() + "배 · 잭팟";
        // Shows the chosen horse's own odds only when the selected index lies inside
        // choicePayouts, and the table-wide rate otherwise.
        if (state.horse()) return state.selected() >= 0 && state.selected() < state.choicePayouts().size()
                ? "우승 시 " + rate(state.choicePayouts().get(state.selected())) + "배"
                : "배당 " + state.payoutRate() + "배";
        return "적중 시 " + state.payoutRate() + "배";
    }

    private String actionLabel() {
        String won = money(state.stake());
        if (state.horse()) return won + (state.phase().equals("result") ? "으로 다시 경주" : "으로 경주 시작");
        if (state.slot()) return won + (state.phase().equals("result") ? "으로 다시 돌리기" : "으로 릴 돌리기");
        return won + (state.phase().equals("result") ? "으로 다시 돌리기" : "으로 돌리기");
    }

    private String footerHint() {
        return "";
    }

    private static String rate(double value) {
        // Drops trailing zeros without scientific notation: 2.50 becomes "2.5" and 3.0 becomes
        // "3".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private String resultText() {
        String winner;
        // Each branch falls back to a generic label when the winner data is incomplete, for
        // example fewer than three reel faces or a horse index out of range.
        if (state.slot()) winner = state.faces().size() == 3 ? String.join(" · ", state.faces()) : "릴 결과";
        else if (state.horse()) winner = state.winner() >= 0 && state.winner() < state.choices().size()
                ? state.choices().get(state.winner()) + " 우승" : "경주 종료";
        else if (state.roulette()) winner = state.winner() + "번";
        else winner = state.winner() + " · " + (state.winner() % 2 == 1 ? "홀" : "짝");
        String prize = state.payout() > 0 ? money(state.payout()) + " 지급" : "이번 판은 당첨되지 않았습니다";
        return "결과 " + winner + "  ·  " + prize;
    }

    private void slot(GuiGraphics graphics, double mouseX, double mouseY) {
        double value = progress();
        // Menu slots whose items are shown on the stopped reels, left to right.
        int[] winners = { 20, 22, 24 };
        for (int i = 0; i < 3; i++) {
            int x = 246 + i * 124, y = 220, width = 112, height = 218;
            // Reels stop one after another at 43%, 61% and 79% of the spin; after the spin every
            // reel counts as stopped.
            boolean stopped = !state.spinning() || value >= .43 + i * .18;
            // Every reel gets the highlighted frame when the result pays out.
            boolean jackpot = state.phase().equals("result") && state.payout() > 0;
            if (jackpot) GoUi.selected(graphics, x, y, width, height, 14); else GoUi.card(graphics, x, y, width, height);
            GoUi.round(graphics, x + 14, y + 18, width - 28, 104, 13, 0xFF1D2836);
            String face = "—";
            int spinSlot = -1;
            if (state.spinning() && !stopped && !state.choices().isEmpty()) {
                // The face advances every 95 ms. The i * 3 offset keeps the three reels on
                // different faces, and floorMod keeps the index inside choices.
                int step = (int) (elapsedNow() / 95);
                spinSlot = Math.floorMod(step + i * 3, state.choices().size());
                face = state.choices().get(spinSlot);
            } else if (state.faces().size() == 3) {
                face = state.faces().get(i);
            } else if (!state.choices().isEmpty()) {
                face = state.choices().get(i % state.choices().size());
            }
            // A spinning reel shows the item in the menu slot whose index matches the cycling
            // face. A stopped reel shows its slot from winners. The placeholder icon covers empty
            // or missing slots.
            if (spinSlot >= 0 && spinSlot < menu.slots.size()
                    && !menu.getSlot(spinSlot).getItem().isEmpty()) {
                GoUi.item(graphics, menu.getSlot(spinSlot).getItem(), x + 30, y + 35, 52);
            } else if (stopped && winners[i] < menu.slots.size()
                    && !menu.getSlot(winners[i]).getItem().isEmpty()) {
                GoUi.item(graphics, menu.getSlot(winners[i]).getItem(), x + 30, y + 35, 52);
            } else {
                GoUi.icon(graphics, "slot", x + 43, y + 45, 28);
                GoUi.rect(graphics, x + 28, y + 83, 56, 2, 0x445F7190);
            }
            ui.center(graphics, ui.fit(face, width - 18, 13, true), x + width / 2f, y + 141, 13, 0xFFF2F5FE, true);
        }
        ui.text(graphics, "배당 안내", 666, 189, 12, 0xFFF2F5FE, true);
        GoUi.round(graphics, 666, 216, 508, 30, 7, 0xAF202B3B);
        ui.text(graphics, "같은 포켓몬 3개", 680, 225, 10, 0xFFF2F5FE, true);
        ui.right(graphics, state.payoutRate() + "배", 1160, 225, 10, 0xFFE7CA83, true);
        GoUi.round(graphics, 666, 253, 508, 30, 7, 0xAF202B3B);
        ui.text(graphics, "님피아 3개 · 내 베팅 기준 잭팟", 680, 262, 10, 0xFFF2F5FE, true);
        ui.right(graphics, money(state.jackpotWin()), 1160, 262, 10, 0xFFE7CA83, true);
        GoUi.round(graphics, 666, 290, 508, 30, 7, 0xAF202B3B);
        ui.text(graphics, "누적 잭팟", 680, 299, 10, 0xFFBAC7DB, true);
        ui.right(graphics, money(state.jackpot()), 1160, 299, 10, 0xFFF2F5FE, true);
    }

    private void horse(GuiGraphics graphics, double mouseX, double mouseY) {
        double value = progress();
        // At most eight lanes are drawn, and the selection grid uses the same count.
        int tracks = Math.min(8, state.choices().size());
        ui.text(graphics, "포켓몬 경주", 238, 189, 12, 0xFFF2F5FE, true);
        ui.right(graphics, "결승선", 612, 191, 9, 0xFFBAC7DB, false);
        for (int i = 0; i < tracks; i++) {
            int y = 211 + i * 48;
            boolean mine = i == state.selected();
            boolean winner = state.phase().equals("result") && i == state.winner();
            if (mine || winner) GoUi.selected(graphics, 238, y, 376, 40, 9); else GoUi.round(graphics, 238, y, 376, 40, 9, 0xAF202B3B);
            ui.text(graphics, ui.fit(state.choices().get(i), 84, 10, true), 248, y + 14, 10, 0xFFF2F5FE, true);
            GoUi.rect(graphics, 335, y + 19, 246, 2, 0x385B6C83);
            GoUi.rect(graphics, 586, y + 4, 2, 32, 0xFF9F8B55);
            // Once the result is in, only the winner stands at the finish line.
            double distance;
            if (state.phase().equals("ready")) distance = .03;
            else if (state.phase().equals("result")) distance = i == state.winner() ? 1 : .72 + i % 4 * .055;
            else {
                // A sine wobble with a different phase per lane, fading to zero as progress
                // approaches 1.
                double drift = Math.sin(elapsedNow() / 180 + i * 1.7) * .025 * (1 - value);
                // Each lane moves at 0.80 to 0.875 of progress, and the winner gets 0.17 more.
                // Capping at 0.98 keeps every horse short of the line until the result. Example:
                // at 0.5 progress, non-winner lane 1 sits near 0.5 * 0.825 = 0.41.
                distance = Math.clamp(value * (0.80 + i % 4 * 0.025) + (i == state.winner() ? value * .17 : 0) + drift, 0, .98);
            }
            // Maps distance 0 to 1 onto x 338 to 548 inside the lane.
            float x = (float) (338 + distance * 210);
            // Lane i draws the item in menu slot i, or a flag icon when that slot is empty or
            // absent.
            if (i < menu.slots.size() && !menu.getSlot(i).getItem().isEmpty()) GoUi.item(graphics, menu.getSlot(i).getItem(), x, y + 5, 30);
            else GoUi.icon(graphics, "flag", x + 5, y + 10, 20);
            if (winner) ui.right(graphics, "우승", 326, y + 14, 8, 0xFF8BE2CB, true);
            else if (mine) ui.right(graphics, "내 선택", 326, y + 14, 8, 0xFFE7CA83, true);
        }
        ui.text(graphics, "우승 포켓몬 선택", 666, 189, 12, 0xFFF2F5FE, true);
        for (int i = 0; i < tracks; i++) {
            // Two columns on a 258 px pitch and rows 28 px apart. The pill id is the horse index,
            // so lane, odds and selection share one number.
            int column = i % 2, row = i / 2;
            float x = 666 + column * 258, y = 211 + row * 28, width = 250, height = 25;
            String odds = i < state.choicePayouts().size() ? rate(state.choicePayouts().get(i)) + "배" : "—";
            pill(graphics, i, x, y, width, height, ui.fit(state.choices().get(i) + "  ·  " + odds, width - 18, 9, true),
                    i == state.selected() ? 0xFF597DEC : 0xAF202B3B, !state.spinning(), mouseX, mouseY);
        }
    }

    private void roulette(GuiGraphics graphics, double mouseX, double mouseY) {
        double value = progress();
        // Cubic ease-out that reaches 1 at 88% progress. Example: at 0.44 progress, 1 - 0.5³ =
        // 0.875 of the turn is done.
        double spin = 1 - Math.pow(1 - Math.min(1, value / .88), 3);
        int winnerIndex = 0;
        // Finds the wheel position of the winning number; it stays 0 if the number is not on the
        // wheel.
        for (int i = 0; i < CasinoView.WHEEL.length; i++) if (CasinoView.WHEEL[i] == state.winner()) winnerIndex = i;
        // Two full turns plus a per-round pocket offset.
        double target = 2 * TAU + Math.floorMod(state.roundId().hashCode(), 37) * TAU / 37;
        // Without a round id the wheel stays still.
        double rotation = state.roundId().isEmpty() ? 0 : target * spin;
        int cx = 430, cy = 356;
        circle(graphics, cx + 1, cy + 3, 159, 0x28000000);
        circle(graphics, cx, cy, 159, 0xFF7D7251);
        circle(graphics, cx, cy, 155, 0xFFE0CA8A);
        circle(graphics, cx, cy, 152, NAVY);
        for (int i = 0; i < 37; i++) {
            // Subtracting π/2 puts pocket 0 straight up at zero rotation, because screen y grows
            // downward.
            double mid = rotation - Math.PI / 2 + i * TAU / 37;
            double half = TAU / 37 / 2;
            int number = CasinoView.WHEEL[i];
            int color = number == 0 ? 0xFF276E57 : CasinoView.red(number) ? 0xFF873F4E : NAVY;
            // Each pocket is an arc of the ring between radius 115 and 150, with its number drawn
            // at radius 134, the middle of the band.
            sector(graphics, cx, cy, 115, 150, mid - half, mid + half, color);
            float lx = (float) (cx + Math.cos(mid) * 134), ly = (float) (cy + Math.sin(mid) * 134);
            ui.center(graphics, String.valueOf(number), lx, ly - 5, 9, 0xFFFFFFFF, false);
        }
        circle(graphics, cx, cy, 114, 0xFFE0CA8A);
        circle(graphics, cx, cy, 111, 0xFF1B4036);
        circle(graphics, cx, cy, 96, 0xFF244A40);
        circle(graphics, cx, cy, 95, 0xFF1B4036);
        String mark = state.phase().equals("result") ? "이번 판의 결과" : "내가 선택한 번호";
        String big = state.phase().equals("result") ? String.valueOf(state.winner())
                : state.selected() < 0 ? "—" : String.valueOf(state.selected());
        ui.center(graphics, mark, cx, 318, 10, 0xFFB6CFC3, false);
        ui.center(graphics, big, cx, 343, 46, 0xFFEDF7F0, true);
        if (!state.roundId().isEmpty()) {
            // The ball starts five turns ahead and unwinds as the wheel turns the other way. At
            // spin 1 its angle equals the winner's pocket angle at rotation target, so it lands in
            // that pocket.
            double ball = target - Math.PI / 2 + winnerIndex * TAU / 37 + 5 * TAU * (1 - spin);
            // The ball rides the rim at radius 149 until 57% progress, then drops linearly to 132
            // by 88%. Example: at 0.725 progress it is at 140.5.
            double radius = 149 - 17 * Math.min(1, Math.max(0, (value - .57) / .31));
            double bx = cx + Math.cos(ball) * radius, by = cy + Math.sin(ball) * radius;
            circle(graphics, bx + 1, by + 1, 5, 0x88000000);
            circle(graphics, bx, by, 4.4, 0xFFFFFFFF);
        }
        ui.center(graphics, "▼", cx, 192, 19, 0xFFE7CA83, true);
        ui.text(graphics, "번호 선택", 666, 189, 12, 0xFFF2F5FE, true);
        // Zero gets a tall cell spanning the three rows on the left.
        number(graphics, 0, 666, 220, 24, 92, mouseX, mouseY);
        for (int column = 0; column < 12; column++) {
            for (int row = 0; row < 3; row++) {
                // column * 3 + 3 - row puts 3, 6 … 36 on the top row and 1, 4 … 34 on the bottom,
                // for example column 0, row 0 gives 3.
                number(graphics, column * 3 + 3 - row, 696 + column * 40, 220 + row * 32, 36, 28, mouseX, mouseY);
            }
        }
    }

    private void oddEven(GuiGraphics graphics, double mouseX, double mouseY) {
        double value = progress();
        // The die settles for the last 15% of the spin, so the real face shows before the round
        // ends.
        boolean shaking = state.spinning() && value < .85;
        // While shaking, the face cycles 1 to 6 every 90 ms. Afterwards it shows the winner, and a
        // value below 1 gives the "?" face.
        int faceValue = shaking ? 1 + (int) (elapsedNow() / 90) % 6 : state.winner();
        double shake = shaking ? Math.sin(elapsedNow() / 55) * (1 - value) * 8 : 0;
        // push and pop confine the translation and tilt to the die. The text and choice cards
        // after popPose are drawn untransformed.
        graphics.pose().pushPose();
        graphics.pose().translate(430 + shake, 347, 0);
        graphics.pose().mulPose(Axis.ZP.rotationDegrees(
                (float) (shaking ? Math.sin(elapsedNow() / 95) * (1 - value) * 18 : 0)));
        GoUi.round(graphics, -72, -68, 148, 148, 18, 0x30000000);
        GoUi.round(graphics, -74, -74, 148, 148, 18, 0xFFF2F4F8);
        if (faceValue < 1) ui.center(graphics, "?", 0, -19, 36, 0xFF53627A, true);
        else {
            // Each face is a 3 × 3 pip grid in row-major order. Row 0 is empty because face values
            // below 1 draw "?" instead.
            boolean[][] pips = {
                    {}, {false,false,false,false,true,false,false,false,false},
                    {true,false,false,false,false,false,false,false,true},
                    {true,false,false,false,true,false,false,false,true},
                    {true,false,true,false,false,false,true,false,true},
                    {true,false,true,false,true,false,true,false,true},
                    {true,false,true,true,false,true,true,false,true}
            };
            for (int i = 0; i < 9; i++) {
                // Grid index i maps to column i % 3 and row i / 3, at offsets of -39, 0 and 39 px
                // from the die centre.
                if (pips[faceValue][i]) circle(graphics, -39 + i % 3 * 39, -39 + i / 3 * 39, 10, 0xFF263141);
            }
        }
        graphics.pose().popPose();
        // The face label appears only once the die has settled on a real face.
        if (!shaking && faceValue > 0) {
            ui.center(graphics, faceValue + " · " + (faceValue % 2 == 1 ? "홀" : "짝"), 430, 459, 14, 0xFFF2F5FE, true);
        }
        ui.text(graphics, "결과 선택", 666, 189, 12, 0xFFF2F5FE, true);
        // Odd uses id 1 and even uses id 0, matching the value % 2 used for parity.
        choice(graphics, 1, 666, 220, 246, 92, "홀", "", mouseX, mouseY);
        choice(graphics, 0, 928, 220, 246, 92, "짝", "", mouseX, mouseY);
    }

    private void choice(GuiGraphics graphics, int value, int x, int y, int width, int height,
                        String title, String subtitle, double mouseX, double mouseY) {
        // Selection compares the server's selected value with this card's id.
        boolean selected = value == state.selected();
        if (selected) GoUi.selected(graphics, x, y, width, height, 10); else {
            GoUi.card(graphics, x, y, width, height);
            // Hover shading shows only on unselected cards and only outside a spin.
            if (!state.spinning() && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
                GoUi.round(graphics, x + 1, y + 1, width - 2, height - 2, 9, 0x273D5D93);
            }
        }
        ui.center(graphics, title, x + width / 2f, y + 32, 25, 0xFFF2F5FE, true);
        hit(value, x, y, width, height, !state.spinning());
    }

    private void number(GuiGraphics graphics, int n, int x, int y, int width, int height,
                        double mouseX, double mouseY) {
        // Uses the same colour rule as the wheel pockets, so a cell matches its pocket.
        int fill = n == 0 ? 0xFF276E57 : CasinoView.red(n) ? 0xFF873F4E : NAVY;
        GoUi.round(graphics, x, y, width, height, 4, 0x5D7387A8);
        GoUi.round(graphics, x + 1, y + 1, width - 2, height - 2, 3,
                n == state.selected() ? 0xFF597DEC : fill);
        // The selected cell gets a bright outline; otherwise an idle, hovered cell gets a lighter
        // one.
        if (n == state.selected()) graphics.renderOutline(x, y, width, height, 0xFFAEC6FF);
        else if (!state.spinning() && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
            graphics.renderOutline(x, y, width, height, 0xFFC4D0E5);
        }
        ui.center(graphics, String.valueOf(n), x + width / 2f, y + (height - 11) / 2f - 1, 11, 0xFFFFFFFF, n == state.selected());
        // The hit id is the roulette number itself, 0 to 36.
        hit(n, x, y, width, height, !state.spinning());
    }

    private static void circle(GuiGraphics graphics, double cx, double cy, double radius, int color) {
        GoUi.circle(graphics, (float) cx, (float) cy, (float) radius, color);
    }

    private static void sector(GuiGraphics graphics, double cx, double cy, double inner, double outer,
                               double a1, double a2, int color) {
        VertexConsumer vertices = graphics.bufferSource()
                .getBuffer(RenderType.gui());
        Matrix4f matrix = graphics.pose().last().pose();
        // Roughly one quad per 5 px of outer arc, with at least 2. Example: one pocket spans TAU /
        // 37 ≈ 0.17 rad, and at radius 150 that is about 25.5 px, giving 6 quads.
        int segments = Math.max(2, (int) Math.ceil((a2 - a1) * outer / 5));
        for (int i = 0; i < segments; i++) {
            double r1 = a1 + (a2 - a1) * i / segments;
            double r2 = a1 + (a2 - a1) * (i + 1) / segments;
            // Each quad runs from the inner edge at r1 and r2 to the outer edge at r2 and r1. The
            // current pose matrix is applied, so the arcs follow any pose transform that is
            // active.
            vertices.addVertex(matrix, (float) (cx + inner * Math.cos(r1)),
                    (float) (cy + inner * Math.sin(r1)), 0).setColor(color);
            vertices.addVertex(matrix, (float) (cx + inner * Math.cos(r2)),
                    (float) (cy + inner * Math.sin(r2)), 0).setColor(color);
            vertices.addVertex(matrix, (float) (cx + outer * Math.cos(r2)),
                    (float) (cy + outer * Math.sin(r2)), 0).setColor(color);
            vertices.addVertex(matrix, (float) (cx + outer * Math.cos(r1)),
                    (float) (cy + outer * Math.sin(r1)), 0).setColor(color);
        }
    }
}

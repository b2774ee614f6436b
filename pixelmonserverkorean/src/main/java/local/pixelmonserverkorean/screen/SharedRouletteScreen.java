/*
 * Shows a client screen for one shared roulette round, drawn entirely from the SharedRouletteView
 * snapshot that accept stores. accept also records how far the local clock is from server time, so
 * countdowns and the spin animation follow server time. On each frame draw paints the header,
 * wheel, recent results, the five bet rows, the chip pills and the summary, and passes each
 * clickable area's slot and bounds to hit or pill. Clicks on the amount slot stay on the client:
 * editAmount opens an EditBox, and submitAmount sends the typed digits to the server in a
 * MenuRequest.
 */
package local.pixelmonserverkorean.screen;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.neoforge.network.PacketDistributor;

public final class SharedRouletteScreen extends GoScreen {
	private static final double TAU = Math.PI * 2.0D;
	/**
	 * Wheel centre and the radii of the ring that holds the number sectors, in the same local
	 * units used for every other draw position.
	 */
	private static final int WHEEL_X = 210;
	private static final int WHEEL_Y = 330;
	private static final int R_OUT = 150;
	private static final int R_IN = 98;
	private SharedRouletteView state;
	private EditBox amount;
	private boolean editingAmount;
	// Difference between the server clock and the local clock.
	private long offset;
	public SharedRouletteScreen(ChestMenu menu, Inventory inventory, Component title, SharedRouletteView state) {
		super(menu, inventory, title, 900, 600);
		// Calling accept here sets offset before the first frame reads now().
		accept(state);
	}
	public SharedRouletteView state() {
		return state;
	}
	public void accept(SharedRouletteView state) {
		this.state = state;
		// Example: serverNow 10_000 and local time 9_000 give offset 1_000, so now() runs one
		// second ahead of the local clock.
		offset = state.serverNow() - System.currentTimeMillis();
	}
	@Override
	protected void init() {
		super.init();
		amount = new EditBox(font, 0, 0, 200, 24, Component.literal("칩 금액"));
		// Thirteen digits stay below Long.MAX_VALUE, and the filter lets through only digits, so
		// the text holds no sign or separators; an empty string still passes.
		amount.setMaxLength(13);
		amount.setFilter(text -> text.matches("[0-9]*"));
	}
	private long now() {
		return System.currentTimeMillis() + offset;
	}
	private static String money(long value) {
		// Groups digits with the Korean locale and adds the won suffix, e.g. 1234567 becomes
		// "1,234,567원".
		return String.format(Locale.KOREA, "%,d원", value);
	}
	private void editAmount() {
		editingAmount = true;
		// Fills the box with the current chip and puts the cursor at the end with the highlight
		// from 0, so the whole value is selected and the first keystroke replaces it.
		amount.setValue(Long.toString(state.chip()));
		amount.setFocused(true);
		amount.setCursorPosition(amount.getValue().length());
		amount.setHighlightPos(0);
	}
	private void submitAmount() {
		// The guard stops a second call from sending the same value again.
		if (!editingAmount) return;
		editingAmount = false;
		amount.setFocused(false);
		// Empty text closes the editor without sending anything; otherwise the request carries the
		// revision of the snapshot on screen and the raw digit string.
		if (!amount.getValue().isEmpty()) {
			PacketDistributor.sendToServer(new MenuRequest(menu.containerId, state.revision(), SharedRouletteView.SLOT_AMOUNT, 0, false, amount.getValue()));
		}
	}
	@Override
	protected void activate(int slot, int button, boolean shiftClick) {
		if (slot == SharedRouletteView.SLOT_AMOUNT) {
			// The amount slot never reaches super.activate; it only opens the editor.
			if (!editingAmount) editAmount();
			return;
		}
		super.activate(slot, button, shiftClick);
	}
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		double x = localX(mouseX);
		double y = localY(mouseY);
		// A click outside the amount box (local 776–900 by 420–456) commits the edit and is
		// consumed; a click inside the box goes on to super.
		if (editingAmount && !(x >= 776 && x < 900 && y >= 420 && y < 456)) {
			submitAmount();
			return true;
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (editingAmount) {
			// GLFW Escape cancels the edit without sending.
			if (keyCode == 256) {
				editingAmount = false;
				amount.setFocused(false);
				return true;
			}
			// Enter, keypad Enter and Tab commit; any other key goes to the EditBox, and every key
			// is consumed while editing.
			if (keyCode == 257 || keyCode == 335 || keyCode == 258) submitAmount();
			else amount.keyPressed(keyCode, scanCode, modifiers);
			return true;
		}
		return super.keyPressed(keyCode, scanCode, modifiers);
	}
	@Override
	public boolean charTyped(char character, int modifiers) {
		// Typed characters reach only the EditBox and are never passed to super.
		return editingAmount && amount.charTyped(character, modifiers);
	}
	// Eases out over the spin, making three extra full turns before stopping on the winner.
	private double rotation() {
		int index = state.winnerIndex();
		// With no winner index the wheel rests at zero.
		if (index < 0) return 0.0D;
		// Each sector spans TAU/25. Example: index 5 gives stop = -5·TAU/25 = -0.4π.
		double stop = -index * TAU / SharedRouletteView.WHEEL.length;
		if (!state.spinning()) return stop;
		// Progress runs from 0 to 1 over spinSeconds, starting at spinStartedAt; the Math.max
		// keeps the divisor at least 1 ms.
		double progress = Math.min(1.0D, (now() - state.spinStartedAt()) / Math.max(1.0D, state.spinSeconds() * 1000.0D));
		// Cubic ease-out: at progress 0.5 the factor is 1 − 0.5³ = 0.875. At progress 1 the angle
		// is stop − 6π, which is the same direction as stop, so the wheel shows no jump when the
		// phase leaves spinning.
		return (stop - TAU * 3.0D) * (1.0D - Math.pow(1.0D - progress, 3.0D));
	}
	@Override
	protected void draw(GuiGraphics graphics, double mouseX, double mouseY, float partialTick) {
		// Rounds the remaining time up to whole seconds: 1 ms left shows 1, 1001 ms shows 2, and a
		// past deadline shows 0.
		long seconds = Math.max(0L, (state.phaseEndsAt() - now() + 999L) / 1000L);
		GoUi.card(graphics, 0, 10, 44, 44);
		GoUi.icon(graphics, "wheel", 10, 20, 24);
		ui.text(graphics, "공동 룰렛", 58, 14, 22, 0xFFF2F5FE, true);
		ui.text(graphics, state.round() + "회차 · 참여 " + state.participants() + "명", 58, 42, 10, 0xFFBAC7DB, false);
		String status = state.betting() ? "베팅 접수" : state.spinning() ? "회전 중" : "결과";
		// Keeps the RGB of the phase colour and replaces its alpha with 0x30, giving a faint tint.
		GoUi.round(graphics, 520, 14, 110, 36, 10, (state.betting() ? 0xFF8BE2CB : state.spinning() ? 0xFF597DEC : 0xFFE7CA83) & 0x00FFFFFF | 0x30000000);
		ui.center(graphics, status, 575, 25, 12, 0xFFF2F5FE, true);
		String counter = state.betting() ? seconds + "초" : state.spinning() ? "…" : state.winnerNumber() + " · " + SharedRouletteView.MULTIPLIERS[SharedRouletteView.indexOf(state.winnerNumber())] + "배";
		// The countdown turns red for the last three seconds of betting.
		ui.right(graphics, counter, 900, 12, 30, state.betting() && seconds <= 3 ? 0xFFF099A6 : 0xFFF2F5FE, true);
		ui.right(graphics, state.betting() ? "마감까지" : state.spinning() ? "곧 결과" : "이번 판", 900, 50, 9, 0xFFBAC7DB, false);

		GoUi.card(graphics, 0, 70, 420, 470);
		double angle = rotation();
		GoUi.circle(graphics, WHEEL_X, WHEEL_Y, R_OUT + 7, 0xFF3A4556);
		GoUi.circle(graphics, WHEEL_X, WHEEL_Y, R_OUT + 4, 0xFF1C2431);
		int count = SharedRouletteView.WHEEL.length;
		for (int i = 0; i < count; i++) {
			// The -π/2 term puts sector 0 at the top. When angle equals stop, sector winnerIndex
			// also lands at -π/2, under the pointer drawn above the wheel.
			double start = -Math.PI / 2.0D + i * TAU / count + angle;
			int number = SharedRouletteView.WHEEL[i];
			// Each sector extends half a step on both sides of its centre, minus 0.012 rad, which
			// leaves a gap between neighbours.
			GoUi.sector(graphics, WHEEL_X, WHEEL_Y, R_IN, R_OUT, start - TAU / (count * 2.0D) + 0.012D, start + TAU / (count * 2.0D) - 0.012D, SharedRouletteView.color(number));
			// The label sits on the sector's centre line, 26 units inside the outer edge.
			float tx = (float) (WHEEL_X + Math.cos(start) * (R_OUT - 26));
			float ty = (float) (WHEEL_Y + Math.sin(start) * (R_OUT - 26));
			ui.center(graphics, String.valueOf(number), tx, ty - 7, number >= 10 ? 11 : 13, 0xFFFFFFFF, true);
		}
		GoUi.circle(graphics, WHEEL_X, WHEEL_Y, R_IN - 2, 0xFF1C2431);
		GoUi.circle(graphics, WHEEL_X, WHEEL_Y, R_IN - 6, 0xFF243040);
		if (state.betting()) {
			ui.center(graphics, "베팅 접수", WHEEL_X, 308, 11, 0xFFBAC7DB, false);
			ui.center(graphics, seconds + "초", WHEEL_X, 326, 34, 0xFFF2F5FE, true);
		} else if (state.spinning()) {
			ui.center(graphics, "회전 중", WHEEL_X, 322, 16, 0xFFF2F5FE, true);
		} else {
			ui.center(graphics, "결과", WHEEL_X, 306, 11, 0xFFBAC7DB, false);
			ui.center(graphics, String.valueOf(state.winnerNumber()), WHEEL_X, 324, 40, SharedRouletteView.color(state.winnerNumber()), true);
		}
		ui.center(graphics, "▼", WHEEL_X, 152, 20, 0xFFE7CA83, true);

		ui.text(graphics, "최근 결과", 18, 494, 10, 0xFFBAC7DB, true);
		List<Integer> history = state.history();
		int visible = Math.min(12, history.size());
		for (int i = 0; i < visible; i++) {
			// Takes the last `visible` entries from oldest to newest. Example: with 20 entries,
			// indices 8–19 are drawn left to right.
			int value = history.get(history.size() - visible + i);
			float center = 30 + i * 31f;
			GoUi.circle(graphics, center, 522, 12, SharedRouletteView.color(value));
			ui.center(graphics, String.valueOf(value), center, 516, value >= 10 ? 8 : 10, 0xFFFFFFFF, true);
		}
		if (history.isEmpty()) ui.text(graphics, "—", 18, 512, 12, 0xFF95A8C4, false);

		boolean betting = state.betting();
		for (int i = 0; i < 5; i++) {
			// Row i uses NUMBERS[i], SLOT_NUMBER[i], MULTIPLIERS[i] and mine[i], so those arrays
			// must stay in the same order.
			int number = SharedRouletteView.NUMBERS[i];
			int slot = SharedRouletteView.SLOT_NUMBER[i];
			float x = 440;
			float y = 70 + i * 66f;
			long my = state.mine().get(i);
			boolean hover = mouseX >= x && mouseX < x + 460 && mouseY >= y && mouseY < y + 58;
			// The winning row is highlighted only in the result phase.
			boolean won = !state.betting() && !state.spinning() && state.winnerNumber() == number;
			if (won) GoUi.selected(graphics, x, y, 460, 58, 12);
			else GoUi.round(graphics, x, y, 460, 58, 12, hover && betting ? 0xD1364762 : 0xAF202B3B);
			GoUi.round(graphics, x + 12, y + 11, 36, 36, 10, SharedRouletteView.color(number));
			ui.center(graphics, String.valueOf(number), x + 30, y + 20, number >= 10 ? 13 : 16, 0xFFFFFFFF, true);
			ui.text(graphics, SharedRouletteView.MULTIPLIERS[i] + "배", x + 60, y + 13, 14, 0xFFF2F5FE, true);
			// These labels match WHEEL: of its 25 sectors, twelve hold 1, six hold 3, four hold 5,
			// two hold 10 and one holds 20, e.g. 12/25 = 48%.
			ui.text(graphics, switch (i) {
				case 0 -> "12칸 · 48%";
				case 1 -> "6칸 · 24%";
				case 2 -> "4칸 · 16%";
				case 3 -> "2칸 · 8%";
				default -> "1칸 · 4%";
			}, x + 60, y + 35, 9, 0xFFBAC7DB, false);
			if (my > 0) ui.right(graphics, money(my), x + 444, y + 13, 15, SharedRouletteView.color(number), true);
			else ui.right(graphics, betting ? "+ 칩" : "—", x + 444, y + 16, 11, 0xFF95A8C4, false);
			if (betting && my > 0) ui.right(graphics, "우클릭 빼기", x + 444, y + 38, 8, 0xFF95A8C4, false);
			// Bet rows are clickable only while betting.
			hit(slot, x, y, 460, 58, betting);
		}

		ui.text(graphics, "칩", 440, 408, 10, 0xFFBAC7DB, true);
		float chipX = 440;
		List<Long> values = state.chips();
		// At most five chips are drawn, even when the snapshot lists more.
		for (int i = 0; i < Math.min(5, values.size()); i++) {
			long value = values.get(i);
			boolean selected = value == state.chip();
			pill(graphics, SharedRouletteView.SLOT_CHIP[i], chipX, 424, 62, 28, shortMoney(value), selected ? 0xFF597DEC : 0xAF202B3B, true, mouseX, mouseY);
			chipX += 66;
		}
		boolean amountHover = mouseX >= 776 && mouseX < 900 && mouseY >= 420 && mouseY < 456;
		GoUi.round(graphics, 776, 420, 124, 36, 9, editingAmount ? 0x5D7387A8 : amountHover ? 0xD1364762 : 0xAF202B3B);
		String amountText = editingAmount ? amount.getValue() : money(state.chip());
		// The caret blinks on the local clock, shown for half of each second.
		if (editingAmount && System.currentTimeMillis() % 1000L < 500L) amountText += "|";
		ui.text(graphics, "직접 입력", 786, 424, 7, 0xFFBAC7DB, false);
		ui.right(graphics, ui.fit(amountText, 108, 12, true), 892, 436, 12, 0xFFF2F5FE, true);
		hit(SharedRouletteView.SLOT_AMOUNT, 776, 420, 124, 36, true);

		GoUi.round(graphics, 440, 476, 460, 56, 12, 0xAF202B3B);
		ui.text(graphics, "내 베팅", 454, 486, 9, 0xFFBAC7DB, false);
		ui.text(graphics, money(state.totalBet()), 454, 502, 16, 0xFFF2F5FE, true);
		ui.right(graphics, "잔액", 886, 486, 9, 0xFFBAC7DB, false);
		ui.right(graphics, state.balance(), 886, 502, 16, 0xFFF2F5FE, true);

		// The last round's result is shown when nothing is bet yet or betting has closed.
		// Otherwise the server message is shown if present, and failing that the minimum-bet hint.
		if (state.lastRound() > 0 && (state.totalBet() == 0 || !state.betting())) {
			long net = state.lastNet();
			// The sign is printed separately from the absolute value, so a loss shows as
			// "-1,000원".
			String result = String.format(Locale.KOREA, "%d회차 지급 %,d원 · 순손익 %s%,d원", state.lastRound(), state.lastPayout(), net >= 0 ? "+" : "-", Math.abs(net));
			ui.text(graphics, result, 440, 542, 11, net > 0 ? 0xFF8BE2CB : net < 0 ? 0xFFF099A6 : 0xFFBAC7DB, true);
		} else if (!state.message().isEmpty()) {
			ui.text(graphics, ui.fit(state.message(), 460, 11, true), 440, 542, 11, 0xFFF099A6, true);
		} else {
			ui.text(graphics, String.format(Locale.KOREA, "숫자당 최소 %,d원 · 마감 뒤에는 바꿀 수 없음", state.minBet()), 440, 542, 10, 0xFF95A8C4, false);
		}
		// Clear-all is enabled only during betting with a bet placed.
		pill(graphics, SharedRouletteView.SLOT_CLEAR, 440, 562, 120, 32, "전체 취소", 0xAF202B3B, betting && state.totalBet() > 0, mouseX, mouseY);
		pill(graphics, SharedRouletteView.SLOT_HELP, 572, 562, 80, 32, "도움말", 0xAF202B3B, true, mouseX, mouseY);
		pill(graphics, SharedRouletteView.SLOT_CLOSE, 780, 562, 120, 32, "닫기  ESC", 0xAF202B3B, true, mouseX, mouseY);
	}
	private static String shortMoney(long value) {
		// Example: 30000 → "3만", 5000 → "5천", 1500 → "1,500".
		if (value % 10_000 == 0) return (value / 10_000) + "만";
		if (value % 1_000 == 0) return (value / 1_000) + "천";
		return String.format(Locale.KOREA, "%,d", value);
	}
}

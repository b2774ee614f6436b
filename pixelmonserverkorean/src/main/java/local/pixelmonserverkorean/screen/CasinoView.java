/*
 * Carries a whole casino screen state inside a chat Component. title() builds a short label and
 * embeds the record as prefixed JSON in the style's insertion. read() parses it back and returns
 * null for anything malformed or out of range. The other helpers derive labels and flags from
 * game, phase and selected.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public record CasinoView(String game, long stake, boolean minimum, boolean maximum, int selected, String phase,
		int winner, long elapsed, long duration, String roundId, long payout, String balance, String payoutRate,
		String message, List<Long> stakes, List<String> choices, List<Double> choicePayouts, List<String> faces,
		long jackpot, long jackpotWin) {
	/**
	 * Absent lists become empty and the rest become unmodifiable copies. List.copyOf throws
	 * NullPointerException on a null element.
	 */
	public CasinoView {
		stakes = stakes == null ? List.of() : List.copyOf(stakes);
		choices = choices == null ? List.of() : List.copyOf(choices);
		choicePayouts = choicePayouts == null ? List.of() : List.copyOf(choicePayouts);
		faces = faces == null ? List.of() : List.copyOf(faces);
	}
	private static final String PREFIX = "psc:casino:v1:";
	private static final Gson JSON = new Gson();
	public static final int AMOUNT = 37, MINUS = 38, PLUS = 40, PLAY = 42, BACK = 45, HELP = 51, CLOSE = 53;
	public static final int[] PRESETS = { 39, 41, 43, 44 };
	public static final int[] WHEEL = { 0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10, 5, 24,
			16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26 };

	public boolean slot() { return game.equals("slot"); }
	public boolean horse() { return game.equals("horse"); }
	public boolean oddEven() { return game.equals("odd_even"); }
	public boolean roulette() { return game.equals("roulette"); }
	public boolean spinning() { return phase.equals("spinning"); }
	/**
	 * Any game name other than slot, horse or odd_even maps to 3, but read accepts only the four
	 * known names.
	 */
	public int gameIndex() { return slot() ? 0 : horse() ? 1 : oddEven() ? 2 : 3; }
	public boolean needsSelection() { return !slot(); }
	public boolean canPlay() { return slot() || selected >= 0; }
	public String name() {
		return slot() ? "슬롯머신" : horse() ? "경마" : oddEven() ? "홀짝" : "룰렛";
	}
	public String selection() {
		if (slot()) return "자동 결과";
		if (selected < 0) return "선택 전";
		if (horse()) return selected < choices.size() ? choices.get(selected) : "선택 전";
		// For odd_even, 1 gives the odd label and 0 the even one. A horse index past the end of
		// choices falls back to the not-chosen label.
		return roulette() ? selected + "번" : selected == 1 ? "홀" : "짝";
	}
	public static boolean red(int n) {
		return switch (n) {
		case 1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36 -> true;
		default -> false;
		};
	}
	public Component title() {
		// The whole view is carried as JSON in the title's insertion so read() can rebuild it.
		return Component.literal(String.format(Locale.KOREA, "%s · 베팅 %,d원", name(), stake))
				.withStyle((UnaryOperator<Style>) s -> s.withInsertion(PREFIX + JSON.toJson(this)));
	}
	public static CasinoView read(Component title) {
		String insertion = title.getStyle().getInsertion();
		// The prefix and the 4096-character limit are checked before any parsing.
		if (insertion == null || !insertion.startsWith(PREFIX) || insertion.length() > 4096)
			return null;
		try {
			CasinoView view = JSON.fromJson(insertion.substring(PREFIX.length()), CasinoView.class);
			// The allowed range depends on the game. selected may be -1..36 for roulette, -1..1
			// for odd_even, -1..choices.size()-1 for horse and -1..0 for slot. winner is capped at
			// 36, 6 and choices.size()-1, and must be -1 for slot. Example: a horse view with
			// three choices accepts selected -1..2, and with none only -1.
			if (view == null || !Set.of("slot", "horse", "roulette", "odd_even").contains(view.game)
					|| !Set.of("ready", "spinning", "result").contains(view.phase) || view.stake <= 0
					|| view.selected < -1 || view.selected > (view.roulette() ? 36
							: view.oddEven() ? 1 : view.horse() ? Math.max(-1, view.choices.size() - 1) : 0)
					|| view.winner < -1 || view.winner > (view.roulette() ? 36
							: view.oddEven() ? 6 : view.horse() ? Math.max(-1, view.choices.size() - 1) : -1)
					|| view.elapsed < 0 || view.duration < 0 || view.duration > 60_000 || view.roundId == null || view.balance == null
					|| view.payoutRate == null || view.message == null || view.jackpot < 0 || view.jackpotWin < 0 || view.stakes.size() > 64
					|| view.stakes.stream().anyMatch(value -> value == null || value <= 0) || view.choices.size() > 64
					|| view.choices.stream().anyMatch(value -> value == null || value.length() > 64)
					|| view.choicePayouts.size() > 64
					|| view.choicePayouts.stream().anyMatch(value -> value == null || value < 0
							|| !Double.isFinite(value))
					|| view.faces.size() > 3 || view.faces.stream()
							.anyMatch(value -> value == null || value.length() > 64)
					|| ((view.slot() || view.horse()) && view.choicePayouts.size() != view.choices.size()))
				return null;
			return view;
		} catch (RuntimeException ex) {
			return null;
		}
	}
}

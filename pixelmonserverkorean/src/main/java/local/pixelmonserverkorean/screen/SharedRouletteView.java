/*
 * Holds an immutable snapshot of the shared roulette state, passed to the client inside a title
 * Component. title() writes the record as JSON into the title's insertion style after a versioned
 * prefix, and read() parses and checks it, returning null for anything malformed or out of range.
 * The static tables fix the pay numbers, their multipliers, the wheel layout and the menu slot ids
 * that the screen uses.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.network.chat.Component;

public record SharedRouletteView(int revision, long round, String phase, long phaseEndsAt, long serverNow, long spinStartedAt, int winnerIndex, List<Long> mine, long totalBet, String balance, long chip, List<Long> chips, long minBet, List<Integer> history, int participants, long lastPayout, long lastNet, long lastRound, String message, int betSeconds, int spinSeconds) {
	/**
	 * NUMBERS, MULTIPLIERS and the five entries of mine are parallel by index.
	 */
	public static final int[] NUMBERS = {1, 3, 5, 10, 20};
	public static final int[] MULTIPLIERS = {2, 4, 6, 11, 21};
	/**
	 * Twenty-five sectors; winnerIndex points into this array.
	 */
	public static final int[] WHEEL = {3, 1, 5, 1, 3, 1, 10, 1, 3, 1, 5, 1, 3, 1, 20, 1, 3, 1, 5, 1, 3, 1, 10, 1, 5};
	public static final int[] SLOT_NUMBER = {0, 1, 2, 3, 4};
	public static final int[] SLOT_CHIP = {9, 10, 11, 12, 13};
	public static final int SLOT_AMOUNT = 14;
	public static final int SLOT_CLEAR = 17;
	public static final int SLOT_HELP = 51;
	public static final int SLOT_CLOSE = 53;
	private static final String PREFIX = "psc:sroulette:v1:";
	private static final Gson JSON = new Gson();
	/**
	 * Null lists become defaults and the others are copied into unmodifiable lists; mine defaults
	 * to five zero bets.
	 */
	public SharedRouletteView(int revision, long round, String phase, long phaseEndsAt, long serverNow, long spinStartedAt, int winnerIndex, List<Long> mine, long totalBet, String balance, long chip, List<Long> chips, long minBet, List<Integer> history, int participants, long lastPayout, long lastNet, long lastRound, String message, int betSeconds, int spinSeconds) {
		this.revision = revision;
		this.round = round;
		this.phase = phase;
		this.phaseEndsAt = phaseEndsAt;
		this.serverNow = serverNow;
		this.spinStartedAt = spinStartedAt;
		this.winnerIndex = winnerIndex;
		this.mine = mine == null ? List.of(0L, 0L, 0L, 0L, 0L) : List.copyOf(mine);
		this.totalBet = totalBet;
		this.balance = balance;
		this.chip = chip;
		this.chips = chips == null ? List.of() : List.copyOf(chips);
		this.minBet = minBet;
		this.history = history == null ? List.of() : List.copyOf(history);
		this.participants = participants;
		this.lastPayout = lastPayout;
		this.lastNet = lastNet;
		this.lastRound = lastRound;
		this.message = message;
		this.betSeconds = betSeconds;
		this.spinSeconds = spinSeconds;
	}
	public static int indexOf(int number) {
		// Linear search that returns -1 for a number that pays nothing.
		for (int i = 0; i < NUMBERS.length; i++) if (NUMBERS[i] == number) return i;
		return -1;
	}
	public static int color(int number) {
		return switch (number) {
			case 1 -> 0xFFE0B341;
			case 3 -> 0xFF3FA65B;
			case 5 -> 0xFF3B7DD8;
			case 10 -> 0xFF8E5BD9;
			// Twenty and any unknown number share the last colour.
			default -> 0xFFD9484F;
		};
	}
	public boolean betting() {
		return phase.equals("betting");
	}
	public boolean spinning() {
		return phase.equals("spinning");
	}
	public int winnerNumber() {
		// An out-of-range index yields 0 rather than a wheel number.
		return winnerIndex >= 0 && winnerIndex < WHEEL.length ? WHEEL[winnerIndex] : 0;
	}
	public Component title() {
		return Component.literal(String.format(Locale.KOREA, "공동 룰렛 · %d회차", round)).withStyle(style -> style.withInsertion(PREFIX + JSON.toJson(this)));
	}
	public static SharedRouletteView read(Component title) {
		String marker = title.getStyle().getInsertion();
		// Length is capped before any JSON parsing.
		if (marker == null || !marker.startsWith(PREFIX) || marker.length() > 8192) return null;
		try {
			SharedRouletteView value = JSON.fromJson(marker.substring(PREFIX.length()), SharedRouletteView.class);
			if (value == null || value.phase == null || !Set.of("betting", "spinning", "result").contains(value.phase)) return null;
			// winnerIndex may be -1 for no winner, otherwise a valid WHEEL index.
			if (value.round < 0 || value.winnerIndex < -1 || value.winnerIndex >= WHEEL.length) return null;
			if (value.mine.size() != 5 || value.mine.stream().anyMatch(item -> item == null || item < 0)) return null;
			if (value.totalBet < 0 || value.balance == null || value.chip < 0 || value.minBet < 0) return null;
			if (value.chips.size() > 16 || value.chips.stream().anyMatch(item -> item == null || item <= 0)) return null;
			// Each history entry must be one of NUMBERS, so the screen's color lookups stay
			// meaningful.
			if (value.history.size() > 32 || value.history.stream().anyMatch(item -> item == null || indexOf(item) < 0)) return null;
			// Positive spinSeconds keeps the spin duration non-zero; lastNet is left unchecked
			// because it may be negative.
			if (value.participants < 0 || value.lastPayout < 0 || value.message == null || value.betSeconds <= 0 || value.spinSeconds <= 0) return null;
			return value;
		} catch (RuntimeException exception) {
			return null;
		}
	}
}

/*
 * Parses user text into numbers without throwing: each parser trims the text and gives an empty
 * result for null or unparsable input. Also formats percentages for display and clamps ints.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.regex.Pattern;

/**
 * Parsing and formatting of numbers typed by users and found in specs.
 */
public class NumberHelper {

    /**
     * An optionally signed decimal number, such as 5, -1.5 or .25.
     */
    public static final Pattern DOUBLE_PATTERN = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

    public static OptionalInt parseInt(String text) {
        if (text == null) {
            return OptionalInt.empty();
        }
        try {
            // Trimming lets " 12 " parse as 12; values beyond the int range fail and give empty.
            return OptionalInt.of(Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return OptionalInt.empty();
        }
    }

    public static OptionalDouble parseDouble(String text) {
        if (text == null) {
            return OptionalDouble.empty();
        }
        try {
            // Double.parseDouble also accepts forms such as NaN, Infinity or 1e3, which
            // DOUBLE_PATTERN would not match.
            return OptionalDouble.of(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return OptionalDouble.empty();
        }
    }

    public static Optional<Float> parseFloat(String text) {
        OptionalDouble value = parseDouble(text);
        // Narrowing can lose precision, and a double too large for a float becomes infinity.
        return value.isPresent() ? Optional.of((float) value.getAsDouble()) : Optional.empty();
    }

    /**
     * A percentage for display: whole numbers without decimals ("50%"), others with up to two ("12.5%").
     */
    public static String formatPercentage(double percentage) {
        // Example: 50.0 equals its rounded value and prints as 50%.
        if (percentage == Math.rint(percentage)) {
            return (long) percentage + "%";
        }
        // Example: 12.5 formats as 12.50 and loses the trailing 0 to print 12.5%, while 33.333
        // prints as 33.33%; ROOT keeps the decimal point a dot in every locale.
        String text = String.format(java.util.Locale.ROOT, "%.2f", percentage);
        while (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
        }
        // A value that rounds to a whole number, such as 2.999, formats as 3.00 and would be left
        // as "3." without this step.
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        return text + "%";
    }

    public static int clamp(int value, int min, int max) {
        // When min is above max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }}

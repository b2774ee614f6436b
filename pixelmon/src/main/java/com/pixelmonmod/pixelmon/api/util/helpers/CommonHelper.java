package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Helpers shared by both sides. Log lines a class's logger would write can be silenced by a
 * pattern; the logging consults {@link #isLogMessageDisabled} before writing.
 */
public class CommonHelper {

    private static final Map<String, List<Pattern>> DISABLED_LOG_MESSAGES = new ConcurrentHashMap<>();

    /**
     * Silences the messages of the class's logger that match the regular expression.
     */
    public static void disableLogMessage(Class<?> loggerClass, String regex) {
        DISABLED_LOG_MESSAGES.computeIfAbsent(loggerClass.getName(), name -> new CopyOnWriteArrayList<>()).add(Pattern.compile(regex));
    }

    public static boolean isLogMessageDisabled(Class<?> loggerClass, String message) {
        for (Pattern pattern : DISABLED_LOG_MESSAGES.getOrDefault(loggerClass.getName(), List.of())) {
            if (pattern.matcher(message).matches()) {
                return true;
            }
        }
        return false;
    }
}

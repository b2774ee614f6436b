package com.pixelmonmod.pixelmon.api.config.api.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a setting is offered in the config screen: the range it may be set to there and whether it
 * is shown as a slider. Values read from the file are not clamped.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigSetting {
    double minValue() default -Double.MAX_VALUE;

    double maxValue() default Double.MAX_VALUE;

    boolean useSlider() default false;
}

// Stand-in for Sponge API 7's @DefaultConfig: the Guice binding annotation for a plugin's default config file
// and its loader (sharedRoot = false: the file <id>.conf in the plugin's own folder config/<id>/).
package org.spongepowered.api.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.google.inject.BindingAnnotation;

@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
public @interface DefaultConfig {
    boolean sharedRoot();
}

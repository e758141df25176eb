/*
 * Marker annotation for types. CLASS retention keeps it in class files but not at runtime through
 * reflection.
 */
package com.dorberia.pentabitessentials.ads_manager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PackagePrivate {
}

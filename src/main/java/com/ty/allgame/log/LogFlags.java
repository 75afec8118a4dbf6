/*
 * Empty annotation with SOURCE retention, so it has no members and is dropped from compiled
 * classes.
 */
package com.ty.allgame.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogFlags {
}

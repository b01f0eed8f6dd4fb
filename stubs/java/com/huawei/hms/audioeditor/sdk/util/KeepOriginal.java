/*
 * Stand-in for the editor SDK's marker of public API members kept by the shrinker.
 */
package com.huawei.hms.audioeditor.sdk.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface KeepOriginal {
}

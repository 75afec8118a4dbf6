/*
 * Runtime-visible marker for methods and constructors that should run only for a logged-in user,
 * carrying the refusal message.
 */
package com.ty.allgame.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface LoginIntercept {

    String content() default "此功能仅对注册用户开放";

}

/*
 * Intercepts execution of methods annotated with LoginIntercept. When the user SDK reports a
 * login, the original body proceeds. Otherwise the body is skipped, and a LoginInterceptEvent
 * carrying the annotation's content is sent to MainActivity. A second advice prints any exception
 * that escapes an annotated method to standard output.
 */
package com.ty.allgame.aspect;

import com.TYUserSDK;
import com.ty.allgame.ui.main.MainActivity;
import com.tallenor.framework.event.YaboEvent;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class LoginInterceptAspect {

    private final static String path = "com.ty.allgame.aspect.LoginIntercept";
    private static final LoginInterceptAspect INSTANCE = new LoginInterceptAspect();

    // Callers woven by hand (AddBankFragment) reach the aspect here; ajc keeps this singleton.
    public static LoginInterceptAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Matches method executions carrying the annotation, named here by its fully qualified name.
     */
    @Pointcut("execution(@com.ty.allgame.aspect.LoginIntercept * *(..))")
    public void pointcut() {
    }


    @Around("pointcut()")
    public void around(ProceedingJoinPoint point) throws Throwable {
        boolean userLogin = TYUserSDK.with(null).isUserLogin();
        if (userLogin) {
            point.proceed();
        } else {
            // The cast to MethodSignature holds because the pointcut matches methods; the
            // annotation is read from that Method so its content reaches the event.
            MethodSignature signature = (MethodSignature) point.getSignature();
            Method method = signature.getMethod();
            LoginIntercept annotation = method.getAnnotation(LoginIntercept.class);
            String content = annotation.content();
            LoginInterceptEvent event = new LoginInterceptEvent();
            event.setContent(content);
            YaboEvent.getDefault().what(2).obj(event).sendEvent(MainActivity.class);
        }

    }


    /**
     * Runs after an annotated method throws; the exception still propagates to the caller after
     * these prints.
     */
    @AfterThrowing(value = "pointcut()", throwing = "ex")
    public void afterThrowing(Throwable ex) {
        System.out.println("@afterThrowing");
        System.out.println("ex = " + ex.getMessage());
    }
}

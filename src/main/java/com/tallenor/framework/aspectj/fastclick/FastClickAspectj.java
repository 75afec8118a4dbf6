package com.tallenor.framework.aspectj.fastclick;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Filters repeated clicks: a click on a view within MIN_CLICK_INTERVAL ms of the last accepted
 * click on the same view is dropped. The click bodies are woven by hand in the callers, which pass
 * a ProceedingJoinPoint whose first argument is the clicked view.
 */
@Aspect
public class FastClickAspectj {
    public static final long MIN_CLICK_INTERVAL = 500;
    private static final FastClickAspectj INSTANCE = new FastClickAspectj();

    /** Last accepted click per view (or per target when a join point has no arguments). */
    private final Map<Object, Long> mLastClick = new WeakHashMap<>();

    public static FastClickAspectj aspectOf() {
        return INSTANCE;
    }

    @Around("execution(* android.view.View.OnClickListener.onClick(..))")
    public void onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        Object key = args != null && args.length > 0 && args[0] != null ? args[0] : joinPoint.getTarget();
        if (accept(key, SystemClock.elapsedRealtime())) {
            joinPoint.proceed();
        }
    }

    /** True when the click counts; it then becomes the last click of that key. */
    synchronized boolean accept(Object key, long now) {
        if (key == null) {
            return true;
        }
        Long last = mLastClick.get(key);
        if (last != null && now - last >= 0 && now - last < MIN_CLICK_INTERVAL) {
            return false;
        }
        mLastClick.put(key, now);
        return true;
    }
}

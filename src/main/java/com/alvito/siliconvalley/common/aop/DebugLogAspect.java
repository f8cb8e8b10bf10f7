/*
 * The woven code fetches the one shared instance through aspectOf() and passes each join point to
 * aroundJoinPoint. That method builds an entry line from the code signature, proceeds with the
 * call, then logs the elapsed time under the same tag.
 */
package com.alvito.siliconvalley.common.aop;

import android.os.Looper;
import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

import timber.log.Timber;

/**
 * Advice of {@link DebugLog}, as a plain class called by the woven code: logs the call with its
 * arguments, runs it and logs how long it took.
 */
public class DebugLogAspect {

    private static final DebugLogAspect INSTANCE = new DebugLogAspect();

    public static DebugLogAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, DebugLog debugLog) throws Throwable {
        CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();
        String className = codeSignature.getDeclaringType().getName();
        String methodName = codeSignature.getName();
        String[] parameterNames = codeSignature.getParameterNames();
        Object[] args = joinPoint.getArgs();

        StringBuilder builder = new StringBuilder("\u21E2 ").append(className).append(".").append(methodName).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // Names and values pair by index: an argument named id holding 5 appears as id=5, and
            // a null one as id=null.
            builder.append(parameterNames[i]).append('=').append(args[i]);
        }
        builder.append(')');
        if (Looper.myLooper() != Looper.getMainLooper()) {
            builder.append(" [Thread:\"").append(Thread.currentThread().getName()).append("\"]");
        }
        Timber.tag("DebugLog");
        Timber.d(builder.toString());

        long startNanos = SystemClock.elapsedRealtimeNanos();
        Object result = joinPoint.proceed();
        // Elapsed-realtime nanos divided by 1,000,000 gives whole milliseconds, truncated:
        // 2,600,000 ns logs as 2ms.
        long lengthMillis = (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000000;

        Timber.tag("DebugLog");
        // A null result, which includes every void method, leaves the suffix empty; otherwise " =
        // " and the result's toString follow.
        Timber.d("\u21E0 %s.%s [%dms]%s", className, methodName, lengthMillis, result == null ? "" : " = " + result);
        return result;
    }
}

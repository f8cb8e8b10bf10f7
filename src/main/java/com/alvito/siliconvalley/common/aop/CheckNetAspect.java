package com.alvito.siliconvalley.common.aop;

/**
 * Advice of {@link CheckNet}, as a plain class: no weaver runs in this build. The woven methods
 * get it from {@link #aspectOf()} and do the network check themselves.
 */
public class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }
}

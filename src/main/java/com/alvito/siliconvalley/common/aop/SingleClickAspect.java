package com.alvito.siliconvalley.common.aop;

/**
 * Advice of {@link SingleClick}, as a plain class: no weaver runs in this build. The woven methods
 * call {@link #aspectOf()} and read and write the last click's time and key through the ajc-named
 * static accessors below.
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** Time of the last accepted click. */
    private long mLastTime;

    /** Key (method and arguments) of the last accepted click. */
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static long ajc$inlineAccessFieldGet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long value) {
        aspect.mLastTime = value;
    }

    public static String ajc$inlineAccessFieldGet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String value) {
        aspect.mLastTag = value;
    }
}

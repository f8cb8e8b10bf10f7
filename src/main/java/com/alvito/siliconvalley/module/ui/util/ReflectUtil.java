/*
 * Finds a field by name on an object's runtime class or the nearest superclass that declares it,
 * makes it accessible, and returns null when no class up to Object has it.
 */
package com.alvito.siliconvalley.module.ui.util;

import java.lang.reflect.Field;

public class ReflectUtil {
    /**
     * 反射获取声明的字段（含父类中的字段），并设为可访问
     * @param name 字段名
     */
    public static Field getDeclareField(Object obj, String name) {
        Class<?> cls = obj.getClass();
        Field declareField = null;
        while (declareField == null && cls != null) {
            try {
                declareField = cls.getDeclaredField(name);
                declareField.setAccessible(true);
                return declareField;
            } catch (NoSuchFieldException e) {
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}

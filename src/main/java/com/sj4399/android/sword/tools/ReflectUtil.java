package com.sj4399.android.sword.tools;

import com.sj4399.android.sword.tools.logger.Logger;

import java.lang.reflect.Method;

/**
 * Calls into classes that may be absent at run time.
 */
public class ReflectUtil {

    private ReflectUtil() {
    }

    /**
     * Calls the static method name(paramTypes) of cls with args and returns its result. A null
     * class or any failure to find or call the method is logged and gives null.
     */
    public static Object invokeStaticMethod(Class cls, String name, Class[] paramTypes, Object... args) {
        if (cls == null) {
            return null;
        }
        try {
            Method method = cls.getMethod(name, paramTypes);
            return method.invoke(null, args);
        } catch (Exception e) {
            Logger.warn("ReflectUtil", cls.getName() + "." + name + ": " + e);
            return null;
        }
    }
}

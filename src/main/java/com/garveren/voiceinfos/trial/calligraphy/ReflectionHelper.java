package com.garveren.voiceinfos.trial.calligraphy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A simple wrapper around reflection methods.
 */
class ReflectionHelper {
    /**
     * Finds the declared field with the given name and makes it accessible.
     *
     * @param clazz Class to look for field on.
     * @param name  Name of field.
     * @return Field, if found.
     */
    static Field findField(Class<?> clazz, String name) {
        // Only fields declared on clazz itself are searched, not superclasses. Returns null when
        // the field is absent.
        Field f = null;
        try {
            f = clazz.getDeclaredField(name);
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {/* Nothing to do here */}
        return f;
    }

    /**
     * Get the value of a field on the given object.
     *
     * @param field  Field to retrieve.
     * @param object Object instance which field belongs to.
     * @return Value of field (could be null).
     */
    static Object readField(Field field, Object object) {
        try {
            // An access failure also returns null, so callers cannot tell it apart from a null
            // value.
            return field.get(object);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Sets a value to a field on a given object.
     *
     * @param field  Field to write to.
     * @param object Object instance which field belongs to.
     * @param value  Value to assign.
     */
    static void writeField(Field field, Object object, Object value) {
        try {
            // Access failures are ignored, leaving the field unchanged.
            field.set(object, value);
        } catch (IllegalAccessException e) {/* Nothing to do here */}
    }

    /**
     * Finds the first public method on the given class with the given name.
     *
     * @param clazz      Class to look on.
     * @param methodName Name of method.
     * @return Method, if found.
     */
    static Method findMethod(Class<?> clazz, String methodName) {
        // getMethods includes inherited public methods. The first name match wins whatever its
        // parameters, so with overloads the method returned depends on array order.
        Method[] methods = clazz.getMethods();
        for (Method m : methods) {
            if (m.getName().equals(methodName)) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }

    /**
     * Calls method on given object.
     *
     * @param object      Object to invoke on.
     * @param method      Method to invoke.
     * @param paramValues Arguments for method.
     */
    static void invokeMethod(Object object, Method method, Object... paramValues) {
        // A null method is a no-op, so a failed findMethod result can be passed straight in.
        if (method == null) return;

        try {
            // Exceptions thrown by the called method are printed, not rethrown, and the return
            // value is discarded.
            method.invoke(object, paramValues);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}

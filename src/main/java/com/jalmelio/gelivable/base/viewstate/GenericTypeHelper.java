/*
 * Finds by reflection which concrete class a subclass passed as a type argument to a generic
 * superclass, e.g. the view state class of a screen.
 */
package com.jalmelio.gelivable.base.viewstate;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class GenericTypeHelper {

    /**
     * Walks up the superclass chain and returns the first class type argument
     * assignable to targetClz, or null if none is found.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> findTypeArgument(Class clz, Class targetClz) {
        Type superGenericType = clz.getGenericSuperclass();
        if (superGenericType instanceof ParameterizedType) {
            Type[] superGenericInterfaces = ((ParameterizedType) superGenericType).getActualTypeArguments();
            for (Type superGenericInterface : superGenericInterfaces) {
                // Only plain classes count; type variables and parameterized arguments are
                // skipped.
                if (superGenericInterface instanceof Class) {
                    Class<T> cls = (Class<T>) superGenericInterface;
                    if (targetClz.isAssignableFrom(cls)) {
                        return cls;
                    }
                }
            }
        }
        Class superClz = clz.getSuperclass();
        if (superClz == null) {
            return null;
        }
        // Checks one superclass level per call; past Object, getSuperclass is null and the search
        // ends with null.
        return findTypeArgument(superClz, targetClz);
    }
}

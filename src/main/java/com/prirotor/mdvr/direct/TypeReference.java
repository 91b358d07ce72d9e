package com.prirotor.mdvr.direct;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps the full generic type T at run time: create it as an anonymous subclass, e.g.
 * {@code new TypeReference<List<Integer>>() {}}, and read it from {@link #getType()}.
 */
public abstract class TypeReference<T> {

    private final Type type;

    protected TypeReference() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}

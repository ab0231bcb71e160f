/*
 * Immutable wrapper for an enumerated property code; getCode and getKind both return the same
 * stored code.
 */
package com.aspose.engine.model.values;

/**
 * An enumerated property value, by its code.
 */
public class Modifier {
    private final int code;

    public Modifier(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getKind() {
        return code;
    }
}

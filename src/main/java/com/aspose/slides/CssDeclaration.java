/*
 * An immutable name-value pair. CssParser trims both parts and lower-cases the name before it
 * builds one.
 */
package com.aspose.slides;

/**
 * One CSS property and its value.
 */
public class CssDeclaration {
    private final String name;
    private final String value;

    public CssDeclaration(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Identifies a custom shape property by its name; equal names give equal keys and equal hashes, so
 * keys work in hash maps.
 */
package com.aspose.slides.drawing.render.system;

/**
 * The key of a custom shape property handed to an export with the shape.
 */
public class PropertyKey {
    private final String name;

    /**
     * The name must not be null, because equals and hashCode call methods on it.
     */
    public PropertyKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PropertyKey && name.equals(((PropertyKey) obj).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

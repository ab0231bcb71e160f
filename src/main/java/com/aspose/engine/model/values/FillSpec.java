/*
 * Immutable text decoration made of three optional line colours and a blink flag. Each hasX check
 * is only a null test on its colour, so a null colour turns that line off and any colour turns it
 * on.
 */
package com.aspose.engine.model.values;

import com.aspose.slides.ms.system.drawing.Color;

/**
 * The text decoration: underline (primary), overline (secondary) and line-through (tertiary),
 * each with its colour, and blink (the marker). A line is on when it has a colour.
 */
public class FillSpec {
    private final Color primaryColor;
    private final Color secondaryColor;
    private final Color tertiaryColor;
    private final boolean marker;

    /**
     * Any colour may be null; for a red underline only, pass red, null, null and false, and then
     * hasPrimary alone returns true.
     */
    public FillSpec(Color primaryColor, Color secondaryColor, Color tertiaryColor, boolean marker) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.marker = marker;
    }

    public boolean hasPrimary() {
        return primaryColor != null;
    }

    public Color getPrimaryColor() {
        return primaryColor;
    }

    public boolean hasSecondary() {
        return secondaryColor != null;
    }

    public Color getSecondaryColor() {
        return secondaryColor;
    }

    public boolean hasTertiary() {
        return tertiaryColor != null;
    }

    public Color getTertiaryColor() {
        return tertiaryColor;
    }

    public boolean hasMarker() {
        return marker;
    }
}

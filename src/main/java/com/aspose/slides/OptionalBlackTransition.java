/*
 * Holds one flag for an effect; it starts false, so a new holder means the effect does not pass
 * through black.
 */
package com.aspose.slides;

/**
 * Whether an effect passes through black.
 */
public class OptionalBlackTransition {
    private boolean fromBlack;

    public boolean getFromBlack() {
        return fromBlack;
    }

    public void setFromBlack(boolean value) {
        fromBlack = value;
    }
}

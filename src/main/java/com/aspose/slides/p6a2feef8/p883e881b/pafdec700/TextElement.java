/*
 * Wraps one Settings object that is created with the element and never replaced, so changes made
 * through getSettings persist.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pafdec700;

/**
 * The settings form fields are drawn with.
 */
public class TextElement {
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        /**
         * Defaults to true, so frames are drawn until they are turned off.
         */
        private boolean drawFrames = true;

        /** Whether fields get their background, border and radio button rings. */
        public boolean isDrawFrames() {
            return drawFrames;
        }

        public void setDrawFrames(boolean value) {
            drawFrames = value;
        }
    }
}

/*
 * Getter and setter pairs for how a slide enters: the effect type and speed, advancing on click or
 * after a time, and the sound with its mode and looping. getValue has no setter and returns the
 * effect's own settings object.
 */
package com.aspose.slides;

/**
 * How a slide show enters a slide: the effect, its speed and direction, the sound and the advance.
 */
public interface ISlideShowTransition {
    /**
     * The time in milliseconds after which the slide advances; 0 for none.
     */
    long getAdvanceAfterTime();

    /**
     * For example, 5000 advances the slide after five seconds.
     */
    void setAdvanceAfterTime(long value);

    boolean getAdvanceOnClick();

    void setAdvanceOnClick(boolean value);

    Audio getSound();

    void setSound(Audio value);

    /**
     * A write-only flag recording whether the sound is a built-in one.
     */
    void setSoundIsBuiltIn(boolean value);

    boolean getSoundLoop();

    void setSoundLoop(boolean value);

    /**
     * 0 starts the sound, 1 stops the previous sound, -1 leaves it as it is.
     */
    int getSoundMode();

    void setSoundMode(int value);

    /**
     * The effect; 0 is none.
     */
    int getType();

    void setType(int value);

    /**
     * The effect's own settings, such as its direction, or null for an effect that has none.
     */
    Object getValue();

    /**
     * 0 is fast, 1 medium and 2 slow.
     */
    int getSpeed();

    void setSpeed(int value);
}

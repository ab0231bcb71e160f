/*
 * Holds a slide's transition settings: when it advances, its sound and how that sound plays, and
 * its type, its speed and a value holder specific to the type. Only setType assigns the holder,
 * and it builds a fresh one through createValue when the type changes. The holder's class
 * therefore always follows the current type, and its settings are lost on a change of type. The
 * sound reference keeps the stored sound's id next to the Audio.
 */
package com.aspose.slides;

/**
 * A slide's transition. Setting the type gives the value holder that the type's settings use.
 */
public class SlideShowTransition implements ISlideShowTransition {
    private long advanceAfterTime;
    /**
     * A new transition advances on click until told otherwise.
     */
    private boolean advanceOnClick = true;
    private Audio sound;
    private boolean soundIsBuiltIn;
    private boolean soundLoop;
    /**
     * Starts at -1, unlike the other int fields here, which start at 0.
     */
    private int soundMode = -1;
    private int type;
    private Object value;
    private int speed;
    private final SoundReference soundReference = new SoundReference();

    public long getAdvanceAfterTime() {
        return advanceAfterTime;
    }

    public void setAdvanceAfterTime(long value) {
        advanceAfterTime = value;
    }

    public boolean getAdvanceOnClick() {
        return advanceOnClick;
    }

    public void setAdvanceOnClick(boolean value) {
        advanceOnClick = value;
    }

    public Audio getSound() {
        return sound;
    }

    public void setSound(Audio value) {
        sound = value;
    }

    public boolean getSoundIsBuiltIn() {
        return soundIsBuiltIn;
    }

    public void setSoundIsBuiltIn(boolean value) {
        soundIsBuiltIn = value;
    }

    public boolean getSoundLoop() {
        return soundLoop;
    }

    public void setSoundLoop(boolean value) {
        soundLoop = value;
    }

    public int getSoundMode() {
        return soundMode;
    }

    public void setSoundMode(int value) {
        soundMode = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        // Rebuilds the holder when the type changes or no holder exists yet, so repeating the same
        // type keeps the holder and its settings: setType(13) twice keeps one
        // SideDirectionTransition, while setType(13) then setType(20) replaces it with a new one
        // at its defaults.
        if (value != type || this.value == null) {
            this.value = createValue(value);
        }
        // Assigned after the check, because the check compares against the old type.
        type = value;
    }

    public Object getValue() {
        return value;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int value) {
        speed = value;
    }

    /**
     * The id of the stored sound the transition's sound came from.
     */
    public SoundReference getSoundReference() {
        return soundReference;
    }

    /**
     * Maps type codes to holder classes; codes not listed, 0 included, give null, so getValue
     * returns null for those types.
     */
    private static Object createValue(int type) {
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 15:
                return new OrientationTransition();
            case 13:
            case 20:
                return new SideDirectionTransition();
            case 21:
                return new InOutTransition();
            case 6:
            case 9:
                return new OptionalBlackTransition();
            case 19:
                return new WheelTransition();
            case 5:
            case 12:
                return new EightDirectionTransition();
            case 17:
                return new CornerDirectionTransition();
            case 16:
                return new SplitTransition();
            default:
                return null;
        }
    }

    /**
     * Holds only the id, which starts at 0; the transition owns this object and never replaces it.
     */
    public static class SoundReference {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long value) {
            id = value;
        }
    }
}

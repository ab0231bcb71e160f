/*
 * Holds a paragraph bullet's settings, each with its own unset marker, and merges another bullet's
 * set values over its own through overrideWith, so several layers can be combined by applying them
 * one after another.
 */
package com.aspose.slides;

/**
 * A paragraph's bullet. Values not set are -1 (the character 0, the font and picture null) and
 * are taken from elsewhere when the paragraph is shown.
 */
public class BulletFormat {
    private int type = BulletType.NotDefined;
    /**
     * A char of 0 is the unset marker that overrideWith skips.
     */
    private char bulletChar;
    private byte bulletHardFont = -1;
    private FontData font;
    private byte numberedBulletStyle = -1;
    private short numberedBulletStartWith = -1;
    /**
     * Final and owned by this bullet; overrideWith copies only the other picture's image into it
     * and never replaces the object.
     */
    private final PictureFillFormat picture = new PictureFillFormat();

    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    public char getChar() {
        return bulletChar;
    }

    public void setChar(char value) {
        bulletChar = value;
    }

    /**
     * 1 when the bullet has its own font, 0 when it takes the text's.
     */
    public byte getBulletHardFont() {
        return bulletHardFont;
    }

    public void setBulletHardFont(byte value) {
        bulletHardFont = value;
    }

    public FontData getFont() {
        return font;
    }

    public void setFont(FontData value) {
        font = value;
    }

    public byte getNumberedBulletStyle() {
        return numberedBulletStyle;
    }

    public void setNumberedBulletStyle(byte value) {
        numberedBulletStyle = value;
    }

    public short getNumberedBulletStartWith() {
        return numberedBulletStartWith;
    }

    public void setNumberedBulletStartWith(short value) {
        numberedBulletStartWith = value;
    }

    public PictureFillFormat getPicture() {
        return picture;
    }

    /**
     * Takes the values that the other bullet sets.
     */
    void overrideWith(BulletFormat other) {
        // Each field is taken only when the other bullet sets it, so an unset value there never
        // clears one here; BulletType.None (0) counts as set and does replace a Symbol type.
        // Example: here style 3, start 1; other style -1, start 5 gives style 3, start 5.
        if (other.type != BulletType.NotDefined) {
            type = other.type;
        }
        if (other.bulletChar != 0) {
            bulletChar = other.bulletChar;
        }
        if (other.bulletHardFont != -1) {
            bulletHardFont = other.bulletHardFont;
        }
        if (other.font != null) {
            font = other.font;
        }
        if (other.numberedBulletStyle != -1) {
            numberedBulletStyle = other.numberedBulletStyle;
        }
        if (other.numberedBulletStartWith != -1) {
            numberedBulletStartWith = other.numberedBulletStartWith;
        }
        if (other.picture.getImage() != null) {
            picture.setImage(other.picture.getImage());
        }
    }
}

/*
 * Holds a paragraph's spacing, depth, indent, alignment and bullet, with markers for values not
 * set: NaN for the floats, -1 for alignment and 0 for depth. The copying constructor takes every
 * value as it stands, while overrideWith lays only the values another format sets over this one.
 * Several formats applied in order therefore leave the last set value of each field. The bullet
 * belongs to the format and is always merged into, never replaced.
 */
package com.aspose.slides;

/**
 * The format of a paragraph.
 */
public class ParagraphFormat implements IParagraphFormat {
    /**
     * NaN marks the value as not set; overrideWith tests it with Float.isNaN because NaN never
     * equals itself.
     */
    private float spaceWithin = Float.NaN;
    private float spaceBefore = Float.NaN;
    private float spaceAfter = Float.NaN;
    private short depth;
    private float indent = Float.NaN;
    /**
     * -1 is the not-set marker that overrideWith skips.
     */
    private int alignment = -1;
    /**
     * Final and owned by this format, so copying and overriding change its values instead of
     * sharing another format's bullet.
     */
    private final BulletFormat bullet = new BulletFormat();

    /**
     * A format with no value set, for the given paragraph (or none).
     */
    public ParagraphFormat(Paragraph paragraph) {
    }

    /**
     * A copy of the source's values, for the given paragraph (or none).
     */
    public ParagraphFormat(IParagraphFormat source, Paragraph paragraph) {
        // The not-set markers are copied too, so a value the source leaves unset stays unset here.
        spaceWithin = source.getSpaceWithin();
        spaceBefore = source.getSpaceBefore();
        spaceAfter = source.getSpaceAfter();
        depth = source.getDepth();
        indent = source.getIndent();
        alignment = source.getAlignment();
        // Only the bullet goes through overrideWith, so just the source bullet's set values
        // replace this new bullet's defaults.
        bullet.overrideWith(source.getBullet());
    }

    public float getSpaceWithin() {
        return spaceWithin;
    }

    public void setSpaceWithin(float value) {
        spaceWithin = value;
    }

    public float getSpaceBefore() {
        return spaceBefore;
    }

    public void setSpaceBefore(float value) {
        spaceBefore = value;
    }

    public float getSpaceAfter() {
        return spaceAfter;
    }

    public void setSpaceAfter(float value) {
        spaceAfter = value;
    }

    public short getDepth() {
        return depth;
    }

    public void setDepth(short value) {
        depth = value;
    }

    public float getIndent() {
        return indent;
    }

    public void setIndent(float value) {
        indent = value;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public BulletFormat getBullet() {
        return bullet;
    }

    /**
     * Takes the values that the other format sets.
     */
    public void overrideWith(ParagraphFormat other) {
        if (!Float.isNaN(other.spaceWithin)) {
            spaceWithin = other.spaceWithin;
        }
        if (!Float.isNaN(other.spaceBefore)) {
            spaceBefore = other.spaceBefore;
        }
        if (!Float.isNaN(other.spaceAfter)) {
            spaceAfter = other.spaceAfter;
        }
        // Depth 0 counts as not set, so another format can never bring a depth back to 0: with
        // this depth at 2 and the other's at 0, the result stays 2.
        if (other.depth != 0) {
            depth = other.depth;
        }
        if (!Float.isNaN(other.indent)) {
            indent = other.indent;
        }
        if (other.alignment != -1) {
            alignment = other.alignment;
        }
        bullet.overrideWith(other.bullet);
    }
}

/*
 * Getter and setter pairs for a paragraph's spacing, depth, indent and alignment, plus read access
 * to its bullet. CssFormatHelper sets the spacing and alignment through it.
 */
package com.aspose.slides;

/**
 * The format of a paragraph. Spacing values are percents of a line when positive and points when
 * negative; NaN, -1, a depth of 0 and the bullet's unset values mean "not set".
 */
public interface IParagraphFormat {
    /**
     * Under the sign rule, 150 means one and a half lines and -12 means 12 points.
     */
    float getSpaceWithin();

    void setSpaceWithin(float value);

    float getSpaceBefore();

    void setSpaceBefore(float value);

    float getSpaceAfter();

    void setSpaceAfter(float value);

    /**
     * The outline level: 0 outside lists, 1 for the items of a first-level list.
     */
    short getDepth();

    void setDepth(short value);

    /**
     * The first line's indent in points.
     */
    float getIndent();

    void setIndent(float value);

    /**
     * 0 left, 1 center, 2 right, 3 justify.
     */
    int getAlignment();

    void setAlignment(int value);

    BulletFormat getBullet();
}

/*
 * Int constants for bullet kinds; NotDefined (-1) is the unset marker BulletFormat.overrideWith
 * skips, and the private constructor blocks instances.
 */
package com.aspose.slides;

/**
 * The kind of a paragraph's bullet.
 */
public final class BulletType {
    public static final int NotDefined = -1;
    public static final int None = 0;
    public static final int Symbol = 1;
    public static final int Numbered = 2;
    public static final int Picture = 3;

    private BulletType() {
    }
}

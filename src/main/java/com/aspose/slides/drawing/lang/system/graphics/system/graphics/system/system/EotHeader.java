/*
 * Carries the results of one EotConverter.convert call back to its caller: the total output size,
 * the raw font length, the weight and italic flag read from OS/2, and the family and full names.
 * The names are null when they were not read or not found.
 */
package com.aspose.slides.drawing.lang.system.graphics.system.graphics.system.system;

/**
 * The values of an Embedded OpenType header that a conversion wrote.
 */
public class EotHeader {
    private final int eotSize;
    private final int fontDataSize;
    private final int weight;
    private final boolean italic;
    private final String familyName;
    private final String fullName;

    public EotHeader(int eotSize, int fontDataSize, int weight, boolean italic, String familyName, String fullName) {
        this.eotSize = eotSize;
        this.fontDataSize = fontDataSize;
        this.weight = weight;
        this.italic = italic;
        this.familyName = familyName;
        this.fullName = fullName;
    }

    public int getEotSize() {
        return eotSize;
    }

    public int getFontDataSize() {
        return fontDataSize;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isItalic() {
        return italic;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFullName() {
        return fullName;
    }
}

/*
 * Reads a block's hyphenate value and the first character of its hyphenation-character text once,
 * when built, and later measures that character in any font it is given.
 */
package com.aspose.typesetting.model.properties;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fop.fonts.Font;

/**
 * The hyphenation properties of a block.
 */
public class PaddingSpec
{
    /** hyphenate: true (149) or false. */
    public final PropertyValue mode;
    /** hyphenation-character */
    public final char character;

    public PaddingSpec(PropertyReader propertyReader)
    {
        mode = propertyReader.get(Constants.PR_HYPHENATE);
        // charAt(0) throws when the hyphenation-character text is empty, and any characters after
        // the first are ignored.
        character = propertyReader.get(Constants.PR_HYPHENATION_CHARACTER).getText().charAt(0);
    }

    /**
     * The width of the hyphenation character in the font.
     */
    public int if__2(Font font)
    {
        return font.getCharWidth(character);
    }
}

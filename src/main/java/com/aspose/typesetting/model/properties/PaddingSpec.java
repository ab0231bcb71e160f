package com.aspose.typesetting.model.properties;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.PropertyValue;

/**
 * The hyphenation properties of a block.
 */
public class PaddingSpec
{
    /** hyphenate: true (149) or false. */
    public final PropertyValue mode;

    public PaddingSpec(PropertyReader propertyReader)
    {
        mode = propertyReader.get(Constants.PR_HYPHENATE);
    }
}

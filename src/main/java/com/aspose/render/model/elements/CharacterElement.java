package com.aspose.render.model.elements;

import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.flow.FlowBlock;

/**
 * A block that stands for one character of a line, such as a line break: its character code is
 * the first character of its text.
 */
public class CharacterElement extends FlowBlock
{
    public CharacterElement(FoContext context)
    {
        super(context);
    }

    /**
     * The code of the character; 0 when the element has no text.
     */
    public int getCharCode()
    {
        String text = getText();
        return (text == null || text.length() == 0) ? 0 : text.charAt(0);
    }
}

package com.aspose.p883e881b.p6a2feef8.pa2137a2a.visitors;

import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;

/**

 Represents the group element.
 */
public class GroupElement extends StyleNode {
    /**

     Initializes a new instance of the GroupElement class.
     @param data The element data.
     @param owner The owner document.
     */
    public GroupElement(ElementData data, Document owner) {
        super(data, owner);
    }

    /**

     Accepts the visitor.
     @param visitor The visitor instance.
     */
    @Override
    public void accept(HtmlVisitor visitor)

    {
        // enterGroup, children, then exitGroup: this order lets a visitor pair the two calls
        // around all nested nodes.
        visitor.enterGroup(this);
        acceptChildren(visitor);
        visitor.exitGroup(this);
    }
}

/*
 * Comment node whose text lives in the inherited content. getData reads that text, and cloneNode
 * has the owner document create a new comment with the same text.
 */
package com.aspose.xml.dom;

import com.aspose.xml.dom.api.XmlElementNode;

/**
 * Comment node; its content is the comment text.
 */
public class CommentNode extends XmlContentNode
{
    CommentNode(java.lang.String data, Document doc)
    {
        super(data, doc);
    }

    public final java.lang.String getData()
    {
        return this.getContent();
    }

    @Override
    public java.lang.String getNodeName()
    {
        return "#comment";
    }

    @Override
    public byte getNodeType()
    {
        // DOM node type 8, COMMENT_NODE.
        return 8;
    }

    @Override
    public XmlElementNode cloneNode(boolean deep)
    {
        // deep has no effect here.
        return this.getOwnerDocument().createComment(this.getContent());
    }
}

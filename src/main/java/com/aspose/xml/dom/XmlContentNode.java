package com.aspose.xml.dom;

import com.aspose.slides.ms.system.InvalidOperationException;
import com.aspose.slides.ms.system.StringHelper;

/**
 * A node that holds character data.
 */
public abstract class XmlContentNode extends com.aspose.xml.dom.Node
{
    private java.lang.String content;

    protected XmlContentNode(java.lang.String content, com.aspose.xml.dom.Document ownerDocument)
    {
        super(ownerDocument);
        this.content = content == null ? StringHelper.EMPTY : content;
    }

    public final java.lang.String getContent()
    {
        return this.content;
    }

    final void setContent(java.lang.String value)
    {
        this.content = value;
    }

    public final int getLength()
    {
        return this.content.length();
    }

    public final java.lang.String substringData(int offset, int count)
    {
        return StringHelper.substring(this.content, offset, count);
    }

    public final void deleteData(int offset, int count)
    {
        this.content = StringHelper.remove(this.content, offset, count);
    }

    public final void appendData(java.lang.String data)
    {
        this.content = this.content + data;
    }

    /**
     * Content under an entity or an entity reference is read-only.
     */
    protected final void checkModifiable()
    {
        for (com.aspose.xml.dom.Node node = this.getParentNode(); node != null; node = node.getParentNode())
        {
            if (node.getNodeType() == 5 || node.getNodeType() == 6)
                throw new InvalidOperationException("The node is read-only.");
        }
    }

    @Override
    public java.lang.String toString()
    {
        return this.content;
    }
}

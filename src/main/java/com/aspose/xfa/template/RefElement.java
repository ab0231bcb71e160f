/*
 * Models a leaf "ref" element with use and usehref attributes that default to empty strings.
 * Rendering hands the element to the render context's visitRef. Loading first lets the reader
 * consume the node's content and then runs the base load.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class RefElement extends LayoutElement2
{
    public RefElement()
    {
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.visitRef(this);
    }

	@Override
    public void load(DocumentLoader reader, XmlNode namespace)
    {
        // The result of consumeContent is not kept, and the inherited load then runs on the same
        // node.
        reader.consumeContent(namespace);
        super.load(reader, namespace);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new RefElement();
    }

    public static String tagName()
    {
        return "ref";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }
}

package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.xfa.layout.ElementReader;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.layout.LayoutVisitor;

/**
 * Leaf element for the "ref" tag, with empty "use" and "usehref" defaults.
 */
public class RefElement extends LayoutElement2
{
    public RefElement()
    {
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

	@Override
    public void render(LayoutVisitor handler)
    {
        handler.visitRef(this);
    }

	@Override
    public void load(ElementReader reader, XmlNode namespace)
    {
        // The element's content is consumed and not kept, and this happens before the base class
        // load runs.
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

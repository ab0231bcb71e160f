/*
 * Models a "script" leaf element whose text body is captured at load time and kept in a private
 * field exposed through getContent. Loading reads the node's content before the inherited load
 * runs, copying carries that content into the clone, and rendering passes the element to
 * visitScript on the render context.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class ScriptElement extends LayoutElement2
{
    public final String getContent()
    {
        return content;
    }

    /**
     * Only load and copy assign this field, so it stays null until one of them runs.
     */
    private String content;

    public ScriptElement()
    {
        AttributeDefaults.addString(this, "binding", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "contentType", StringHelper.EMPTY);
        // runAt starts at ordinal 0 of the RunAt enum; binding and contentType start empty.
        AttributeDefaults.addEnum(this, "runAt", Operators.typeOf(AttributeEnums.RunAt.class), 0);
    }
	@Override
    public Object copy()
    {
        // The base copy builds the clone, and the private content field is then assigned directly
        // because there is no setter.
        ScriptElement scriptElement = (ScriptElement)super.copy();
        scriptElement.content = getContent();
        return scriptElement;
    }
	@Override
    public void render(RenderContext handler)
    {
        handler.visitScript(this);
    }

	@Override
    public void load(DocumentLoader reader, XmlNode namespace)
    {
        // Content is read before the inherited load runs on the same node.
        content = reader.readContent(namespace);
        super.load(reader, namespace);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new ScriptElement();
    }

    public static String tagName()
    {
        return "script";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }
}

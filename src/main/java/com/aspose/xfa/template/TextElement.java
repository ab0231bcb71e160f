/*
 * Models a "text" leaf element that holds its body string and lays it out and paints it through a
 * private TextLayout helper. load stores the node's content, and layout wraps a trimmed copy of
 * that content in a one-item property list and measures it. paint draws through the same helper
 * unless the parent is an items element. Each element owns one helper, which layout and paint
 * share, and copy gives each clone a helper of its own.
 */
package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.BoxInfo;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.TextLayout;
import com.aspose.shapes.layout.TextProperties;

public class TextElement extends LayoutElement2
{
	public TextElement()
	{
		// maxChars is the only attribute registered and defaults to 0.
		AttributeDefaults.addInt(this, "maxChars", 0);
	}
	
    public static final String TEXT_NAME = "text";

    public final String getContent() { return content; }
    
    public final void setContent(String value) { content = value; }

    /**
     * The content is null until load or setContent assigns it; layout treats null as an empty
     * string.
     */
    private String content;

    /**
     * This helper belongs to one element and is shared by its layout and paint; copy replaces it
     * so a clone does not share the helper instance with its source.
     */
    private TextLayout layoutHelper = new TextLayout();

	@Override
    public Object copy()
    {
        TextElement textElement = (TextElement)super.copy();
        // A new helper is assigned before the content is set on the clone.
        textElement.layoutHelper = new TextLayout();
        textElement.setContent(getContent());
        return textElement;
    }
	
	@Override
	public void render(RenderContext handler)
	{
		handler.visitText(this);
	}

	@Override
    public void load(DocumentLoader reader, XmlNode namespace)
    {
        // The content is stored before the inherited load runs on the same node.
        setContent(reader.readContent(namespace));
        super.load(reader, namespace);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new TextElement();
    }

	/**
	 * Returns the size that the helper's layoutText computes for a single-item list built from
	 * token; the other arguments pass straight through.
	 */
	public final SizeF layout(TextProperties token, Para para, MarginElement margin, BoxInfo shapeInfo, ObjectKey key, HyphenationElement hyphenation, LayoutContainer container)
    {
        List props = new List<>();

        // token is changed here. Key 16 is set to the content trimmed with space as the trim
        // character, or to an empty string when the content is null, so the caller's
        // TextProperties object carries this text after the call.
        token.setValue(16, content == null ? StringHelper.EMPTY : StringHelper.trim(content, ' '));

        props.addItem(token);

        // The list holds exactly one entry, the token just filled.
        return layoutHelper.layoutText(props, para, margin, shapeInfo, key, hyphenation, container);
    }

    public final void paint(ShapeGroup token, PointF container, SizeF bmp, float y)
    {
        // text inside an items element is not painted here
        if (Operators.isInstance(getParent(), ItemsElement.class))
            return;
        // Draws through the helper that layout used, passing the results of copy() on the origin
        // point and the size together with y.
        layoutHelper.draw(token, container.copy(), bmp.copy(), y);
    }

	@Override
    public String getTypeName()
    {
        return TEXT_NAME;
    }
}

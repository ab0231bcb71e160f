/*
 * External data element that stores the text of its XML node as a string and lays that text out
 * through its own TextLayout. load reads the text, then runs the base load. layout turns the
 * content into a list with TextCollector and hands it to the TextLayout, returning the measured
 * size. paint draws through the same TextLayout. Clones get a separate TextLayout and the same
 * content string.
 */
package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.BoxInfo;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.TextCollector;
import com.aspose.shapes.layout.TextLayout;
import com.aspose.shapes.layout.TextProperties;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;

public class ExData extends LayoutElement2
{

	/**
	 * Shared by layout and paint: layout lays out text through it, and paint draws through it.
	 */
	private TextLayout pool = new TextLayout();

	@Override
	public Object clone()
	{
		ExData result = (ExData)super.clone();
		// Gives the copy a TextLayout of its own, so laying out or painting the clone does not go
		// through this element's object. The content string is carried over afterwards.
		result.pool = new TextLayout();
		result.setContent(getContent());
		return result;
	}


	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitExData(this);
	}

	public ExData()
	{
		AttributeDefaults.addString(this, "contentType", StringHelper.EMPTY);
		// maxLength defaults to -1 when the document gives none.
		AttributeDefaults.addInt(this, "maxLength", -1);
		AttributeDefaults.addEnum(this, "transferEncoding", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.TransferEncoding.class), 0);
		AttributeDefaults.addString(this, "href", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	private String content;

	@Override
	public void load(DocumentLoader context, XmlNode reader)
	{
		// The node's text is captured before the base class load processes the same node.
		this.content = context.readText(reader);
		super.load(context, reader);
	}

	public final String getContentType()
	{
		return (String)getAttribute("contentType").getValue();
	}

	public final String getContent()
	{
		return this.content;
	}
	public final void setContent(String value)
	{
		this.content = value;
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ExData();
	}

	@Override
	public String getTypeName()
	{
		return EX_DATA_NAME;
	}

	public final SizeF layout(TextProperties properties, Para paragraph, MarginElement margin, BoxInfo box, ObjectKey style, HyphenationElement hyphenation, LayoutContainer parent)
	{
		List content = new List();
		// Builds a fresh list from the current content on every call, so a content change through
		// setContent applies at the next layout.
		TextCollector.collect(this.content, properties, content);
		return pool.layoutText(content, paragraph, margin, box, style, hyphenation, parent);
	}

	public final void paint(ShapeGroup attrs, PointF offset, SizeF region, float angle)
	{
		// Offset and region are passed as copy() results rather than the caller's own objects.
		pool.draw(attrs, offset.copy(), region.copy(), angle);
	}


	public static final String EX_DATA_NAME = "exData";
}

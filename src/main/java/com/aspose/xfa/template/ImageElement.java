/*
 * Keeps an image element's text content in a field beside its attributes. load reads the node's
 * text into that field before the base load runs, and clone carries it over to the copy.
 * renderImage turns the content and the attributes into a drawing image inside a new shape group
 * added to the canvas, and the visitor reaches the element through visitImage.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

import java.util.Base64;

/**
 * An image value: base64 content with its content type, or an href.
 */
public class ImageElement extends LayoutElement2
{
	/**
	 * Starts empty, so renderImage on an element that was never loaded passes null data.
	 */
	private String content = StringHelper.EMPTY;

	public ImageElement()
	{
		AttributeDefaults.addString(this, "aspect", "fit");
		AttributeDefaults.addString(this, "contentType", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "href", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		// The default 1 is base64 in AttributeEnums.TransferEncoding, so decoding is on unless the
		// element states another encoding.
		AttributeDefaults.addEnum(this, "transferEncoding", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.TransferEncoding.class), 1);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	public final String getContent()
	{
		return content;
	}

	/**
	 * Adds the image, decoded when its transfer encoding is base64, in a group of its own.
	 */
	public final void renderImage(Canvas canvas, PointF location, SizeF size)
	{
		byte[] data = null;
		// Only base64 content that is not blank after trimming is decoded. For none, for package,
		// or for blank content, data stays null, and the content type and href still go to the
		// image.
		if ((Integer)getAttribute("transferEncoding").getValue() == 1 && !StringHelper.isNullOrEmpty(content.trim()))
		{
			// The MIME decoder skips line breaks and other characters outside the base64 alphabet,
			// so content wrapped across lines still decodes.
			data = Base64.getMimeDecoder().decode(content.trim());
		}
		ShapeGroup group = new ShapeGroup();
		group.add(new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement(data, (String)getAttribute("contentType").getValue(), (String)getAttribute("href").getValue(), location, size));
		canvas.add(group);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitImage(this);
	}

	@Override
	public Object clone()
	{
		ImageElement copy = (ImageElement)super.clone();
		// content is a field, not an attribute, so it is set on the copy here after the base
		// clone.
		copy.content = content;
		return copy;
	}

	@Override
	public void load(DocumentLoader loader, XmlNode node)
	{
		// The text is read before super.load, so content is already set when the base load runs.
		content = loader.readText(node);
		super.load(loader, node);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ImageElement();
	}

	public static String getElementName()
	{
		return "image";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}
}

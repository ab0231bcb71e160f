/*
 * Draws a timeStamp node as a TextBox at the point and size passed to draw. The box is created
 * during load, and only when a Field ancestor already exists at that point. It is made editable
 * unless the Field's access is 3 or 1. Without the box, draw only adds the layout model.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.Canvas;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.ContentElement;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.drawing.render.model.TextBox;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.Size;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class TimeStampElement extends LayoutElement2 implements ContentElement
{
	private TextBox stamp;

	public TimeStampElement()
	{
		AttributeDefaults.setStringDefault(this, "server", StringHelper.EMPTY);
		AttributeDefaults.setEnumDefault(this, "type", Operators.typeOf(AttributeEnums.TimeStampType.class), 0);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitTimeStamp(this);
	}

	@Override
	public void load(DocumentLoader loader, XmlNode reader)
	{

		// The parent must already be set when load runs, because findStyle walks upward from it.
		Field f = TextEditElement.findStyle(getParent());
		if (f != null)
		{
			stamp = new TextBox(PointF.EMPTY.clone(), StringHelper.EMPTY, Size.toSizeF(Size.EMPTY).clone(), true);
			stamp.setEditable(f.getAccess() != 3 && f.getAccess() != 1);
		}

		super.load(loader, reader);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new TimeStampElement();
	}

	public static String defaultName()
	{
		return "timeStamp";
	}

	@Override
	public String getTypeName()
	{
		return defaultName();
	}

	@Override
	public final void draw(ShapeGroup layoutModel, ShapeGroup layoutModelElement, Canvas reader, PointF font, SizeF page)
	{
			if (stamp != null)
			{
				stamp.setSize(page.clone());
				stamp.setLocation(font.clone());
				// The same layoutModel is given to the box and is also added directly to the
				// canvas below.
				stamp.setLayoutModel(layoutModel);

				reader.addBox(stamp);
			}

			reader.add(layoutModel);
	}
}

/*
 * Models the area element of a template: a layout container that takes a column span, an x/y
 * position, a relevant string and use references as attributes. It places itself by its x and y
 * attributes and reports zero width, height and size bounds. Rendering wraps the base container's
 * output between the builder's enterArea and leaveArea calls. The static name "area" is shared by
 * getTypeName and by the child lists of both this class and PageAreaElement.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.BoxInfo;
import com.aspose.shapes.layout.Canvas;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.lang.Operators;

public class AreaElement extends com.aspose.shapes.layout.LayoutContainer implements com.aspose.shapes.layout.BoxInfo, com.aspose.shapes.layout.LayoutElement {
	public AreaElement() {
		// These defaults are what getColumnSpan, getX and getY read back for an element whose
		// attributes were never set: 1, 0 and 0.
		AttributeDefaults.defineInt(this, "colSpan", 1);
		AttributeDefaults.defineString(this, "relevant", StringHelper.EMPTY);

		AttributeDefaults.defineFloat(this, "x", 0f);
		AttributeDefaults.defineFloat(this, "y", 0f);

		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		// Whatever the base container's render emits falls between enterArea and leaveArea, so the
		// builder sees it nested in this area; the leave call has to come last to close the pair.
		builder.enterArea(this);
		super.render(builder);
		builder.leaveArea(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new AreaElement();
	}

    public static String elementName() {
        return "area";
    }

    @Override
    public String getTypeName()
    {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
		// A new array is built on each call. The list allows nested areas, and it mixes static
		// name lookups with literal names such as draw and field.
		return new String[] { 
				DescElement.tagName(), 
				Extras.getTagName(), 
				elementName(), 
				"draw", 
				ExObject.getElementName(), 
				"exclGroup", 
				"field", 
				"subform",
				SubformSetElement.tagName()
		};
	}
	
	@Override
	public final int getLayout() {
		return 0;
	}

	/**
	 * Each call returns a new MarginElement, and its four insets default to 0, so an area applies
	 * no inset.
	 */
	@Override
	public final MarginElement getMargin() {
		return new MarginElement();
	}
		
	@Override
	public final int getAnchorType() {
		return 0;
	}

	@Override
	public final float getX() {
		// The stored value is run through Operators.convert to float and then unboxed; with the
		// default this gives 0.
		Object length = getAttribute("x").getValue();
		Float x = (Float)Operators.convert(length, float.class);
		return x.floatValue();
	}

	public final void setX(float value) {
	}

	@Override
	public final float getY() {
		Object length = getAttribute("y").getValue();
		Float y = (Float)Operators.convert(length, float.class);
		return y.floatValue();
	}
	
	public final void setY(float value) {
	}

	/**
	 * An area has no extent of its own: width, height and every min and max bound report 0.
	 */
	@Override
	public final float getWidth() {
		return 0;
	}

	@Override
	public final float getHeight() {
		return 0;
	}

	@Override
	public final float getMinWidth() {
		return 0;
	}

	@Override
	public final float getMaxWidth() {
		return 0;
	}

	@Override
	public final float getMinHeight() {
		return 0;
	}

	@Override
	public final float getMaxHeight() {
		return 0;
	}

	@Override
	public final int getColumnSpan() {
		// Converted like x and y, but to int, so a fresh area spans 1 column.
		Object length = getAttribute("colSpan").getValue();
		Integer colSpan = (Integer)Operators.convert(length, int.class);
		return colSpan.intValue();
	}

	public final Color getColor() {
		return Color.EMPTY;
	}

	public final void setColor(Color value) {
	}

	@Override
	public final void render(com.aspose.shapes.layout.Canvas reader, PointF location, SizeF size) {
	}
}

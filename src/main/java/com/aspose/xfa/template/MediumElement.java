/*
 * Models the medium element, a leaf with long and short float lengths, an orientation enum,
 * imagingBBox and stock strings, and use references. Getters read short, long and orientation back
 * from the attributes. Rendering is one visitMedium call on the builder.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;

public class MediumElement extends com.aspose.shapes.layout.LayoutElement2 {
	public MediumElement() {
		AttributeDefaults.defineString(this, "imagingBBox", StringHelper.EMPTY);
		AttributeDefaults.defineFloat(this, "long", 0f);
		AttributeDefaults.defineEnum(this, "orientation", Operators.typeOf(AttributeEnums.Orientation.class), 0);
		AttributeDefaults.defineFloat(this, "short", 0f);
		AttributeDefaults.defineString(this, "stock", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
    public final float getShort() {
    	// Both short and long default to 0 and are converted to float before unboxing.
    	Object length = getAttribute("short").getValue();
    	Float shrt = (Float)Operators.convert(length, float.class);
    	return shrt.floatValue();
    }

    public final float getLong() {
    	Object length = getAttribute("long").getValue();
    	Float lng = (Float)Operators.convert(length, float.class);
    	return lng.floatValue();
    }

    public final int getOrientation() {
    	// Unlike short and long, orientation is cast straight to Integer with no conversion, so a
    	// stored value of any other type throws ClassCastException.
    	int orientation = ((Integer)getAttribute("orientation").getValue()).intValue();
    	return orientation;
    }

	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.visitMedium(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new MediumElement();
	}

    public static String elementName() {
        return "medium";
    }

    @Override
    public String getTypeName()
    {
        return elementName();
    }
}

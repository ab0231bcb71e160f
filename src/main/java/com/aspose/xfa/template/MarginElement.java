/*
 * Models the margin element: four float insets (bottom, left, right and top), each defaulting to
 * 0, plus use references. Each inset getter reads its attribute and converts it to float.
 * Rendering wraps the base container's output with enterMargin and leaveMargin.
 * AreaElement.getMargin hands out fresh instances, so those read all four insets as 0.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;

public class MarginElement extends com.aspose.shapes.layout.LayoutContainer {
	public MarginElement() {
		AttributeDefaults.defineFloat(this, "bottomInset", 0f);
		AttributeDefaults.defineFloat(this, "leftInset", 0f);
		AttributeDefaults.defineFloat(this, "rightInset", 0f);
		AttributeDefaults.defineFloat(this, "topInset", 0f);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.enterMargin(this);
		super.render(builder);
		builder.leaveMargin(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new MarginElement();
	}

    public static String elementName() {
        return "margin";
    }

    public final float getBottomInset() {
    	// All four getters follow one pattern: fetch the attribute value, convert it with
    	// Operators.convert to float and unbox it. The Float cast expects convert to return a
    	// Float when asked for float.class, or a ClassCastException follows.
    	Object inset = getAttribute("bottomInset").getValue();
    	return ((Float)Operators.convert(inset, float.class)).floatValue();
    }

    public final float getLeftInset() {
		Object inset = getAttribute("leftInset").getValue();
    	return ((Float)Operators.convert(inset, float.class)).floatValue();
    }

    public final float getRightInset() {
    	Object inset = getAttribute("rightInset").getValue();
    	return ((Float)Operators.convert(inset, float.class)).floatValue();
    }

    public final float getTopInset() {
    	Object inset = getAttribute("topInset").getValue();
    	return ((Float)Operators.convert(inset, float.class)).floatValue();
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
		return new String[] { 
				Extras.getTagName() 
		};
	}
}

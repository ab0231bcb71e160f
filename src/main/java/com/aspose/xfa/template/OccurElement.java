/*
 * Models the occur element, a container with three integer counts (initial, max and min), each
 * defaulting to 1, plus use references. Only max has accessors.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;

public class OccurElement extends com.aspose.shapes.layout.LayoutContainer {
	public OccurElement() {
		AttributeDefaults.defineInt(this, "initial", 1);
		AttributeDefaults.defineInt(this, "max", 1);
		AttributeDefaults.defineInt(this, "min", 1);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.enterOccur(this);
		super.render(builder);
		builder.leaveOccur(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new OccurElement();
	}

    public static String elementName() {
        return "occur";
    }
    
    public final int getMax() {
    	// Read through Operators.convert to int, so a fresh occur reports 1.
    	Object max = getAttribute("max").getValue();
		return ((Integer)Operators.convert(max, int.class)).intValue();
	}

    public final void setMax(int value) {
    	// The int is autoboxed to Integer on the way in, and getMax converts it back to int when
    	// read.
    	getAttribute("max").setValue(value);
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

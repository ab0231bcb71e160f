/*
 * Models the message element, a container that takes only use references and whose sole listed
 * child is text.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;

public class MessageElement extends com.aspose.shapes.layout.LayoutContainer {
	public MessageElement() {
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		// Whatever the base render emits reaches the builder between enterMessage and
		// leaveMessage, so it stays inside this message's bracket.
		builder.enterMessage(this);
		super.render(builder);
		builder.leaveMessage(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new MessageElement();
	}

    public static String elementName() {
        return "message";
    }

    @Override
    public String getTypeName()
    {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
		return new String[] { 
				"text"
		};
	}
}

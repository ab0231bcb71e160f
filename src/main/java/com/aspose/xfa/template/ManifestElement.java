/*
 * Models the manifest element, a container whose action attribute comes from
 * AttributeEnums.ManifestAction with default 0, and which lists only Extras and RefElement as
 * children.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;

public class ManifestElement extends com.aspose.shapes.layout.LayoutContainer {
	public ManifestElement() {
		AttributeDefaults.defineEnum(this, "action", Operators.typeOf(AttributeEnums.ManifestAction.class), 0);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		// The base render runs between enterManifest and leaveManifest, so whatever it emits
		// reaches the builder inside this manifest's bracket, which keeps the nesting intact.
		builder.enterManifest(this);
		super.render(builder);
		builder.leaveManifest(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new ManifestElement();
	}

    public static String elementName() {
        return "manifest";
    }

    @Override
    public String getTypeName()
    {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
		return new String[] { 
				Extras.getTagName(), 
				RefElement.tagName() 
		};
	}
}

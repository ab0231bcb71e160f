/*
 * Template container for an external object. The constructor registers six string attributes, each
 * defaulting to empty. Rendering wraps the base render between beginExObject and endExObject.
 * Allowed children are extras, the listed value type names, exData, image and exObject itself, so
 * these objects can nest.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class ExObject extends LayoutContainer
{
	public ExObject()
	{
		AttributeDefaults.addString(this, "archive", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "classId", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "codeBase", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "codeType", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.beginExObject(this);
		super.render(visitor);
		visitor.endExObject(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ExObject();
	}


	public static String getElementName()
	{
		return "exObject";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}


	@Override
	public String[] getChildNames()
	{
		// Lists exObject among its own child names, so an exObject may contain further exObject
		// elements to any depth.
		return new String[] {Extras.getTagName(), "boolean", "date", "dateTime", "decimal", "exData", ExObject.getElementName(), "float", ImageElement.getElementName(), "integer", "text", "time"};
	}

}

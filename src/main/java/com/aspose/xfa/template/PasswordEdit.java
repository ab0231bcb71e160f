/*
 * Holds a password edit control's settings: a scroll-policy enum defaulting to 0 and the masking
 * character. Border, margin and extras are the accepted children. render runs the base rendering
 * between enterPasswordEdit and leavePasswordEdit.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class PasswordEdit extends LayoutContainer
{
	public PasswordEdit()
	{
		AttributeDefaults.addEnum(this, "hScrollPolicy", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.ScrollPolicy.class), 0);
		// The mask is a string attribute whose default is a single asterisk. Nothing here limits a
		// loaded value to one character.
		AttributeDefaults.addString(this, "passwordChar", "*");
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterPasswordEdit(this);
		super.render(visitor);
		visitor.leavePasswordEdit(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new PasswordEdit();
	}

	public static String tagName()
	{
		return "passwordEdit";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {BorderElement.elementName(), MarginElement.elementName(), Extras.getTagName()};
	}
}

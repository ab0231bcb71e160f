/*
 * Template container for an event. The constructor registers activity and listen (enum index 0)
 * and empty ref, use and usehref. Loading first runs an EventBinder over the node and then the
 * base load. Rendering wraps the base render between beginEvent and endEvent, and extras is the
 * only name listed in getChildNames.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.EventBinder;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;

public class Event extends LayoutContainer
{
	public Event()
	{

		AttributeDefaults.addEnum(this, "activity", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Activity.class), 0);
		AttributeDefaults.addEnum(this, "listen", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Listen.class), 0);
		AttributeDefaults.addString(this, "ref", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.beginEvent(this);
		super.render(visitor);
		visitor.endEvent(this);
	}

	@Override
	public void load(DocumentLoader context, XmlNode reader)
	{
		// The binder receives the execute, script, signData and submit tag names, with this
		// element passed both to its constructor and to bind. These action tags are handled here,
		// which is why getChildNames lists only extras.
		new EventBinder(new String[] {ExecuteElement.getTagName(), ScriptElement.tagName(), SignDataElement.tagName(), SubmitElement.tagName()}, this).bind(context, reader, this);
		super.load(context, reader);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Event();
	}

	public static String getElementName()
	{
		return "event";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}


	@Override
	public String[] getChildNames()
	{
		return new String[] {Extras.getTagName()};
	}
}

package com.aspose.css.engine.properties;

/**
 * A property that stands for several others, such as margin or font. It has no initial value of
 * its own.
 */
public class ShorthandPropertyDefinition extends PropertyDefinition
{
	public ShorthandPropertyDefinition(int id, String name, boolean inherited)
	{
		super(id, name, inherited, null, false);
	}
}

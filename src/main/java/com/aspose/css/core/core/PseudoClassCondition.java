package com.aspose.css.core.core;

/**
 * A pseudo-class, with its argument for the functional ones (nth-child, lang, dir).
 */
public class PseudoClassCondition implements Condition
{
	private final short type;
	private final String name;
	private final Object argument;

	PseudoClassCondition(short type, String name, Object argument)
	{
		this.type = type;
		this.name = name;
		this.argument = argument;
	}

	@Override
	public short getConditionType()
	{
		return type;
	}

	public final String getName()
	{
		return name;
	}

	/**
	 * The argument: the an+b expression, the list of languages, or the direction; null when the
	 * pseudo-class takes none.
	 */
	public final Object getArgument()
	{
		return argument;
	}

	@Override
	public String getCssText()
	{
		if (argument == null)
			return ":" + name;
		return ":" + name + "(" + argument + ")";
	}
}

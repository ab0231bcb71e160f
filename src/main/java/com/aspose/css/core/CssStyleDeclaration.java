package com.aspose.css.core;

import com.aspose.css.StyleDeclaration;
import com.aspose.css.engine.CssEngine;
import com.aspose.css.io.LexicalUnit;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.text.TextBuilder;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The declarations of one block, in source order. A property set twice keeps its first place and
 * takes the later value, unless the earlier one was important and the later one is not.
 */
public class CssStyleDeclaration implements StyleDeclaration
{
	private final CssEngine context;
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<LexicalUnit> values = new ArrayList<LexicalUnit>();
	private final ArrayList<Boolean> priorities = new ArrayList<Boolean>();

	public CssStyleDeclaration(CssEngine context)
	{
		this.context = context;
	}

	public final CssEngine getContext()
	{
		return context;
	}

	public final void setProperty(String name, LexicalUnit value, boolean important)
	{
		name = name.toLowerCase(Locale.ROOT);
		int index = names.indexOf(name);
		if (index < 0)
		{
			names.add(name);
			values.add(value);
			priorities.add(important);
		}
		else if (important || !priorities.get(index))
		{
			values.set(index, value);
			priorities.set(index, important);
		}
	}

	public final LexicalUnit getPropertyUnit(String name)
	{
		int index = names.indexOf(name.toLowerCase(Locale.ROOT));
		return index < 0 ? null : values.get(index);
	}

	@Override
	public final int getLength()
	{
		return names.size();
	}

	@Override
	public final String item(int index)
	{
		return index >= 0 && index < names.size() ? names.get(index) : StringHelper.EMPTY;
	}

	@Override
	public final String getPropertyValue(String propertyName)
	{
		int index = names.indexOf(propertyName.toLowerCase(Locale.ROOT));
		return index < 0 ? StringHelper.EMPTY : LexicalUnit.chainText(values.get(index));
	}

	@Override
	public final String getPropertyPriority(String propertyName)
	{
		int index = names.indexOf(propertyName.toLowerCase(Locale.ROOT));
		return index >= 0 && priorities.get(index) ? "important" : StringHelper.EMPTY;
	}

	@Override
	public final String getCssText()
	{
		TextBuilder text = new TextBuilder();
		for (int i = 0; i < names.size(); i++)
		{
			if (i > 0)
				text.append(' ');
			text.append(names.get(i)).append(": ").append(LexicalUnit.chainText(values.get(i)));
			if (priorities.get(i))
				text.append(" !important");
			text.append(';');
		}
		return text.toString();
	}
}

package com.aspose.css.engine.properties;

import com.aspose.css.io.LexicalUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * A property that stands for several others, such as margin or font. It has no initial value of
 * its own; a declaration of it declares its longhands.
 */
public class ShorthandPropertyDefinition extends PropertyDefinition
{
	private static final List<String> WIDTHS = Arrays.asList("thin", "medium", "thick");
	private static final List<String> BORDER_STYLES = Arrays.asList("none", "hidden", "dotted", "dashed", "solid", "double",
			"groove", "ridge", "inset", "outset");
	private static final List<String> LIST_POSITIONS = Arrays.asList("inside", "outside");
	private static final List<String> REPEATS = Arrays.asList("repeat", "repeat-x", "repeat-y", "no-repeat");
	private static final List<String> ATTACHMENTS = Arrays.asList("scroll", "fixed");
	private static final List<String> POSITIONS = Arrays.asList("left", "right", "top", "bottom", "center");
	private static final List<String> FONT_STYLES = Arrays.asList("italic", "oblique");
	private static final List<String> FONT_WEIGHTS = Arrays.asList("bold", "bolder", "lighter", "100", "200", "300", "400", "500",
			"600", "700", "800", "900");
	private static final List<String> FONT_SIZES = Arrays.asList("xx-small", "x-small", "small", "medium", "large", "x-large",
			"xx-large", "larger", "smaller");

	private final boolean repeated;
	private final String[] longhands;

	/**
	 * A repeated shorthand is a box of one to four values for its top, right, bottom and left, or
	 * a pair of one or two for its before and after; border gives its whole value to each side,
	 * font reads its parts in their order, and any other takes for each part the first value of
	 * its kind.
	 */
	public ShorthandPropertyDefinition(int id, String name, boolean inherited, boolean repeated, String... longhands)
	{
		super(id, name, inherited, null, false);
		this.repeated = repeated;
		this.longhands = longhands;
	}

	/**
	 * The longhands a declared value stands for, in the order of the longhands, each with its
	 * value; a longhand the value leaves out maps to null, for its initial value. A value that
	 * does not fit the shorthand declares no longhand.
	 */
	public final LinkedHashMap<String, LexicalUnit> expand(LexicalUnit value)
	{
		LinkedHashMap<String, LexicalUnit> declared = new LinkedHashMap<String, LexicalUnit>();
		List<LexicalUnit> units = new ArrayList<LexicalUnit>();
		for (LexicalUnit unit = value; unit != null; unit = unit.getNextLexicalUnit())
			units.add(unit);
		if (units.size() == 1 && value.getLexicalUnitType() == 12 || "border".equals(getName()))
		{
			for (String longhand : longhands)
				declared.put(longhand, value);
			return declared;
		}
		List<List<LexicalUnit>> parts = "font".equals(getName()) ? fontParts(units) : repeated ? repeated(units) : typedParts(units);
		if (parts != null)
		{
			for (int i = 0; i < longhands.length; i++)
				declared.put(longhands[i], chain(parts.get(i)));
		}
		return declared;
	}

	/**
	 * Box and pair values: a missing right takes the top, a missing bottom the top and a missing
	 * left the right; a missing after takes the before.
	 */
	private List<List<LexicalUnit>> repeated(List<LexicalUnit> units)
	{
		if (units.size() > longhands.length)
			return null;
		List<List<LexicalUnit>> parts = new ArrayList<List<LexicalUnit>>();
		for (int i = 0; i < longhands.length; i++)
			parts.add(i < units.size() ? units.subList(i, i + 1) : parts.get(i == 3 ? 1 : 0));
		return parts;
	}

	/**
	 * Each value goes to the first longhand that takes its kind and has none yet; a background
	 * position takes a second value that follows the first.
	 */
	private List<List<LexicalUnit>> typedParts(List<LexicalUnit> units)
	{
		List<List<LexicalUnit>> parts = emptyParts();
		int last = -1;
		for (LexicalUnit unit : units)
		{
			int part = -1;
			if (last >= 0 && longhands[last].equals("background-position") && parts.get(last).size() == 1 && takes(longhands[last], unit))
				part = last;
			for (int i = 0; part < 0 && i < longhands.length; i++)
			{
				if (parts.get(i).isEmpty() && takes(longhands[i], unit))
					part = i;
			}
			if (part < 0)
				return null;
			parts.get(part).add(unit);
			last = part;
		}
		return parts;
	}

	private static boolean takes(String longhand, LexicalUnit unit)
	{
		String keyword = keyword(unit);
		if (longhand.endsWith("-width"))
			return WIDTHS.contains(keyword) || isLength(unit);
		if (longhand.endsWith("-color"))
			return unit.getLexicalUnitType() == 35 || unit.getLexicalUnitType() == 27 || unit.getLexicalUnitType() == 41;
		switch (longhand)
		{
			case "list-style-position":
				return LIST_POSITIONS.contains(keyword);
			case "list-style-type":
				return keyword != null;
			case "list-style-image":
			case "background-image":
				return unit.getLexicalUnitType() == 24 || "none".equals(keyword);
			case "background-repeat":
				return REPEATS.contains(keyword);
			case "background-attachment":
				return ATTACHMENTS.contains(keyword);
			case "background-position":
				return POSITIONS.contains(keyword) || isLength(unit) || unit.getLexicalUnitType() == 23;
			default:
				return BORDER_STYLES.contains(keyword);
		}
	}

	/**
	 * font: style, variant and weight in any order (normal leaves one out), the size, a line height
	 * after a slash, then the families.
	 */
	private List<List<LexicalUnit>> fontParts(List<LexicalUnit> units)
	{
		List<List<LexicalUnit>> parts = emptyParts();
		int i = 0;
		for (; i < units.size(); i++)
		{
			String keyword = units.get(i).getLexicalUnitType() == 13 ? units.get(i).getCssText() : keyword(units.get(i));
			int part = FONT_STYLES.contains(keyword) ? 0 : "small-caps".equals(keyword) ? 1 : FONT_WEIGHTS.contains(keyword) ? 2 : -1;
			if (part >= 0 && parts.get(part).isEmpty())
				parts.get(part).add(units.get(i));
			else if (!"normal".equals(keyword))
				break;
		}
		if (i >= units.size() || !(FONT_SIZES.contains(keyword(units.get(i))) || isLength(units.get(i)) || units.get(i).getLexicalUnitType() == 23))
			return null;
		parts.get(3).add(units.get(i++));
		if (i + 1 < units.size() && units.get(i).getLexicalUnitType() == 4)
		{
			parts.get(4).add(units.get(i + 1));
			i += 2;
		}
		if (i >= units.size())
			return null;
		parts.get(5).addAll(units.subList(i, units.size()));
		return parts;
	}

	private List<List<LexicalUnit>> emptyParts()
	{
		List<List<LexicalUnit>> parts = new ArrayList<List<LexicalUnit>>();
		for (int i = 0; i < longhands.length; i++)
			parts.add(new ArrayList<LexicalUnit>());
		return parts;
	}

	/**
	 * Copies of the units, linked as a value of their own; null for none.
	 */
	private static LexicalUnit chain(List<LexicalUnit> units)
	{
		LexicalUnit last = null;
		for (LexicalUnit unit : units)
			last = unit.copy(last);
		return last == null ? null : last.getFirst();
	}

	private static String keyword(LexicalUnit unit)
	{
		return unit.getLexicalUnitType() == 35 ? unit.getStringValue().toLowerCase(Locale.ROOT) : null;
	}

	/**
	 * A length unit, a dimension, or a plain number such as 0.
	 */
	private static boolean isLength(LexicalUnit unit)
	{
		short type = unit.getLexicalUnitType();
		return type == 13 || type == 14 || type >= 15 && type <= 22 || type == 42;
	}
}

/*
 * Stores one declaration block as three parallel lists of lowercase names, parsed values and
 * important flags. Parsed rules feed it through setProperty, which keeps the priority rule and
 * recurses into the longhands of any shorthand. Script-style setters go through setPropertyText,
 * which parses text with a fresh StyleSheetParser and writes over entries without checking
 * priority. The engine must also be a StyleResolver, because property lookup, indexing and value
 * creation all cast to it. Getters read one stored entry by name and never build a shorthand from
 * its longhands.
 */
package com.aspose.css.core;

import com.aspose.css.CssValue;
import com.aspose.css.engine.CssEngine;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.engine.properties.PropertyDefinition;
import com.aspose.css.engine.properties.ShorthandPropertyDefinition;
import com.aspose.css.io.StyleSheetParser;
import com.aspose.css.io.LexicalUnit;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.text.TextBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The declarations of one block, in source order. A property set twice keeps its first place and
 * takes the later value, unless the earlier one was important and the later one is not.
 */
public class CssStyleDeclaration implements com.aspose.css.CssStyleDeclaration
{
	/**
	 * Passed to every parser this block creates and cast to StyleResolver for property
	 * definitions; an engine of another kind fails with ClassCastException on the first
	 * setProperty, since every call looks up longhands.
	 */
	private final CssEngine context;
	/**
	 * names, values and priorities always stay the same length, and position i in each describes
	 * one declaration, so every add, set and remove must touch all three together.
	 */
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<LexicalUnit> values = new ArrayList<LexicalUnit>();
	private final ArrayList<Boolean> priorities = new ArrayList<Boolean>();

	/**
	 * The block starts empty; the engine given here is the one every later parse and lookup uses.
	 */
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
		// Lowercasing makes Color and color one entry; the getters and removeProperty lowercase
		// too, so lookups match whatever case the source used.
		name = name.toLowerCase(Locale.ROOT);
		int index = names.indexOf(name);
		// Example: the block holds color red marked important, and setProperty for color blue with
		// important false finds index 0 with a stored flag of true, so nothing changes; with
		// important true the value and flag are replaced in place at position 0.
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
		// Runs even when the entry above was kept, so each longhand applies the priority rule to
		// its own entry with the same flag; a longhand that is itself a shorthand expands further
		// through this same call.
		for (Map.Entry<String, LexicalUnit> longhand : longhands(name, value).entrySet())
		{
			setProperty(longhand.getKey(), longhand.getValue(), important);
		}
	}

	/**
	 * The longhands a shorthand sets, in its order; empty for a property that is no shorthand. A
	 * longhand the shorthand leaves out takes its initial value, where it has one.
	 */
	private Map<String, LexicalUnit> longhands(String name, LexicalUnit value)
	{
		// LinkedHashMap keeps the order that expand gives, so new longhands are appended to the
		// block in that order.
		Map<String, LexicalUnit> result = new LinkedHashMap<String, LexicalUnit>();
		PropertyDefinition definition = ((StyleResolver)context).findProperty(name);
		if (definition instanceof ShorthandPropertyDefinition)
		{
			for (Map.Entry<String, LexicalUnit> longhand : ((ShorthandPropertyDefinition)definition).expand(value).entrySet())
			{
				LexicalUnit unit = longhand.getValue();
				// The longhand's own definition supplies the initial value used when expand gives
				// no unit for it.
				CssValue initial = ((StyleResolver)context).findProperty(longhand.getKey()).getInitialValue();
				if (unit == null && initial != null)
					unit = parseUnit(longhand.getKey(), initial.getCssText());
				// A longhand with neither an expanded unit nor a parsable initial value is left
				// out, so whatever the block already held for it stays.
				if (unit != null)
					result.put(longhand.getKey(), unit);
			}
		}
		return result;
	}

	/**
	 * Null for an absent name; parseUnit relies on this to report text that did not parse.
	 */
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
		// An index out of range gives StringHelper.EMPTY instead of throwing.
		return index >= 0 && index < names.size() ? names.get(index) : StringHelper.EMPTY;
	}

	@Override
	public final String getPropertyValue(String propertyName)
	{
		int index = names.indexOf(propertyName.toLowerCase(Locale.ROOT));
		// An absent name gives StringHelper.EMPTY, not null.
		return index < 0 ? StringHelper.EMPTY : LexicalUnit.chainText(values.get(index));
	}

	@Override
	public final String getPropertyPriority(String propertyName)
	{
		int index = names.indexOf(propertyName.toLowerCase(Locale.ROOT));
		// Gives the word important without an exclamation mark, and StringHelper.EMPTY both for
		// absent entries and for normal ones.
		return index >= 0 && priorities.get(index) ? "important" : StringHelper.EMPTY;
	}

	@Override
	public final String getCssText()
	{
		TextBuilder text = new TextBuilder();
		// Entries are joined by one space and each ends in a semicolon; given chainText output red
		// and 0, color marked important and margin print as color: red !important; margin: 0;.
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

	/**
	 * The engine's index of the i-th property; -1 for a property the engine does not know.
	 */
	public final int getPropertyIndex(int index)
	{
		// The argument is a position in this block, not an engine index; a position out of range
		// throws IndexOutOfBoundsException from the list.
		return ((StyleResolver)context).indexOfName(names.get(index));
	}

	/**
	 * The i-th value as the engine reads it; null for a property the engine does not know.
	 */
	public final CssValue getValue(int index)
	{
		int propertyIndex = getPropertyIndex(index);
		// The definition at the engine index turns the stored unit into a value on each call; the
		// block itself keeps only units.
		return propertyIndex < 0 ? null : ((StyleResolver)context).getPropertyAt(propertyIndex).createValue(values.get(index));
	}

	public final boolean isImportant(int index)
	{
		// Unboxes the stored flag; a position out of range throws rather than giving false.
		return priorities.get(index);
	}

	public final void removeProperty(String name)
	{
		// Only the named entry is removed; longhands a shorthand wrote earlier stay in the block.
		// The three lists shrink together, so later positions move down by one.
		int index = names.indexOf(name.toLowerCase(Locale.ROOT));
		if (index >= 0)
		{
			names.remove(index);
			values.remove(index);
			priorities.remove(index);
		}
	}

	private LexicalUnit parseUnit(String name, String value)
	{
		// Builds one declaration as text, such as color: red, parses it as an inline style with
		// this engine and takes back only that name's unit. The parser's result is cast to this
		// class, and text it rejects leaves the name absent, so the result is null.
		return ((CssStyleDeclaration)new StyleSheetParser(context).parseInlineStyle(name + ": " + value)).getPropertyUnit(name);
	}

	/**
	 * Sets a property from its value text, as a script does; text that parses to no value removes
	 * the property.
	 */
	private void setPropertyText(String name, String value)
	{
		LexicalUnit unit = null;
		// Null, empty and whitespace-only text skip parsing and lead to removal; for example
		// setColor with three spaces removes color.
		if (value != null && value.trim().length() != 0)
		{
			unit = parseUnit(name, value);
		}
		// Also reached when parsing gives no unit, so text the parser rejects removes the old
		// entry instead of leaving it in place.
		if (unit == null)
		{
			removeProperty(name);
			return;
		}
		setPropertyUnit(name, unit);
	}

	/**
	 * Sets a property, and the longhands it stands for, over what they held, important or not.
	 */
	private void setPropertyUnit(String name, LexicalUnit unit)
	{
		// The name is used as given, without lowercasing; the setters pass lowercase literals.
		int index = names.indexOf(name);
		if (index < 0)
		{
			names.add(name);
			values.add(unit);
			priorities.add(false);
		}
		else
		{
			values.set(index, unit);
			// Unlike setProperty, a script write always wins: color red marked important followed
			// by setColor with blue leaves color blue with no priority.
			priorities.set(index, false);
		}
		// Longhands are overwritten the same way, each losing any important flag it had.
		for (Map.Entry<String, LexicalUnit> longhand : longhands(name, unit).entrySet())
		{
			setPropertyUnit(longhand.getKey(), longhand.getValue());
		}
	}

	@Override
	public final String getAzimuth()
	{
		// Like every getter below, reads the stored entry for one CSS 2 property name and gives
		// StringHelper.EMPTY when the block has none.
		return getPropertyValue("azimuth");
	}

	@Override
	public final void setAzimuth(String value)
	{
		// Like every setter below, parses the text and overwrites the entry as not important;
		// blank or unparsable text removes it.
		setPropertyText("azimuth", value);
	}

	@Override
	public final String getBackground()
	{
		// Returns only the background entry itself; when only its longhands were set, this is
		// empty even though they are present.
		return getPropertyValue("background");
	}

	@Override
	public final void setBackground(String value)
	{
		// When the engine defines background as a shorthand, its longhands are written too, and
		// the ones the text leaves out are filled from initial values that parse.
		setPropertyText("background", value);
	}

	@Override
	public final String getBackgroundAttachment()
	{
		return getPropertyValue("background-attachment");
	}

	@Override
	public final void setBackgroundAttachment(String value)
	{
		setPropertyText("background-attachment", value);
	}

	@Override
	public final String getBackgroundColor()
	{
		return getPropertyValue("background-color");
	}

	@Override
	public final void setBackgroundColor(String value)
	{
		// Changes only background-color; a stored background entry keeps its old text, so
		// getBackground and getBackgroundColor can disagree afterwards.
		setPropertyText("background-color", value);
	}

	@Override
	public final String getBackgroundImage()
	{
		return getPropertyValue("background-image");
	}

	@Override
	public final void setBackgroundImage(String value)
	{
		setPropertyText("background-image", value);
	}

	@Override
	public final String getBackgroundPosition()
	{
		return getPropertyValue("background-position");
	}

	@Override
	public final void setBackgroundPosition(String value)
	{
		setPropertyText("background-position", value);
	}

	@Override
	public final String getBackgroundRepeat()
	{
		return getPropertyValue("background-repeat");
	}

	@Override
	public final void setBackgroundRepeat(String value)
	{
		setPropertyText("background-repeat", value);
	}

	@Override
	public final String getBorder()
	{
		// Gives the border entry's own text only; border sides set one by one do not show up here.
		return getPropertyValue("border");
	}

	@Override
	public final void setBorder(String value)
	{
		// Expansion recurses, so if a longhand of border is itself a shorthand, its own longhands
		// are written as well, all of them not important.
		setPropertyText("border", value);
	}

	@Override
	public final String getBorderCollapse()
	{
		return getPropertyValue("border-collapse");
	}

	@Override
	public final void setBorderCollapse(String value)
	{
		setPropertyText("border-collapse", value);
	}

	@Override
	public final String getBorderColor()
	{
		return getPropertyValue("border-color");
	}

	@Override
	public final void setBorderColor(String value)
	{
		setPropertyText("border-color", value);
	}

	@Override
	public final String getBorderSpacing()
	{
		return getPropertyValue("border-spacing");
	}

	@Override
	public final void setBorderSpacing(String value)
	{
		setPropertyText("border-spacing", value);
	}

	@Override
	public final String getBorderStyle()
	{
		return getPropertyValue("border-style");
	}

	@Override
	public final void setBorderStyle(String value)
	{
		setPropertyText("border-style", value);
	}

	@Override
	public final String getBorderTop()
	{
		return getPropertyValue("border-top");
	}

	@Override
	public final void setBorderTop(String value)
	{
		setPropertyText("border-top", value);
	}

	@Override
	public final String getBorderRight()
	{
		return getPropertyValue("border-right");
	}

	@Override
	public final void setBorderRight(String value)
	{
		setPropertyText("border-right", value);
	}

	@Override
	public final String getBorderBottom()
	{
		return getPropertyValue("border-bottom");
	}

	@Override
	public final void setBorderBottom(String value)
	{
		setPropertyText("border-bottom", value);
	}

	@Override
	public final String getBorderLeft()
	{
		return getPropertyValue("border-left");
	}

	@Override
	public final void setBorderLeft(String value)
	{
		setPropertyText("border-left", value);
	}

	@Override
	public final String getBorderTopColor()
	{
		return getPropertyValue("border-top-color");
	}

	@Override
	public final void setBorderTopColor(String value)
	{
		// Writes this one entry only; any border-top, border-color or border entry keeps its
		// previous text.
		setPropertyText("border-top-color", value);
	}

	@Override
	public final String getBorderRightColor()
	{
		return getPropertyValue("border-right-color");
	}

	@Override
	public final void setBorderRightColor(String value)
	{
		setPropertyText("border-right-color", value);
	}

	@Override
	public final String getBorderBottomColor()
	{
		return getPropertyValue("border-bottom-color");
	}

	@Override
	public final void setBorderBottomColor(String value)
	{
		setPropertyText("border-bottom-color", value);
	}

	@Override
	public final String getBorderLeftColor()
	{
		return getPropertyValue("border-left-color");
	}

	@Override
	public final void setBorderLeftColor(String value)
	{
		setPropertyText("border-left-color", value);
	}

	@Override
	public final String getBorderTopStyle()
	{
		return getPropertyValue("border-top-style");
	}

	@Override
	public final void setBorderTopStyle(String value)
	{
		setPropertyText("border-top-style", value);
	}

	@Override
	public final String getBorderRightStyle()
	{
		return getPropertyValue("border-right-style");
	}

	@Override
	public final void setBorderRightStyle(String value)
	{
		setPropertyText("border-right-style", value);
	}

	@Override
	public final String getBorderBottomStyle()
	{
		return getPropertyValue("border-bottom-style");
	}

	@Override
	public final void setBorderBottomStyle(String value)
	{
		setPropertyText("border-bottom-style", value);
	}

	@Override
	public final String getBorderLeftStyle()
	{
		return getPropertyValue("border-left-style");
	}

	@Override
	public final void setBorderLeftStyle(String value)
	{
		setPropertyText("border-left-style", value);
	}

	@Override
	public final String getBorderTopWidth()
	{
		return getPropertyValue("border-top-width");
	}

	@Override
	public final void setBorderTopWidth(String value)
	{
		setPropertyText("border-top-width", value);
	}

	@Override
	public final String getBorderRightWidth()
	{
		return getPropertyValue("border-right-width");
	}

	@Override
	public final void setBorderRightWidth(String value)
	{
		setPropertyText("border-right-width", value);
	}

	@Override
	public final String getBorderBottomWidth()
	{
		return getPropertyValue("border-bottom-width");
	}

	@Override
	public final void setBorderBottomWidth(String value)
	{
		setPropertyText("border-bottom-width", value);
	}

	@Override
	public final String getBorderLeftWidth()
	{
		return getPropertyValue("border-left-width");
	}

	@Override
	public final void setBorderLeftWidth(String value)
	{
		setPropertyText("border-left-width", value);
	}

	@Override
	public final String getBorderWidth()
	{
		return getPropertyValue("border-width");
	}

	@Override
	public final void setBorderWidth(String value)
	{
		// An empty string removes the border-width entry only; the side widths it wrote earlier
		// remain.
		setPropertyText("border-width", value);
	}

	@Override
	public final String getBottom()
	{
		return getPropertyValue("bottom");
	}

	@Override
	public final void setBottom(String value)
	{
		setPropertyText("bottom", value);
	}

	@Override
	public final String getCaptionSide()
	{
		return getPropertyValue("caption-side");
	}

	@Override
	public final void setCaptionSide(String value)
	{
		setPropertyText("caption-side", value);
	}

	@Override
	public final String getClear()
	{
		return getPropertyValue("clear");
	}

	@Override
	public final void setClear(String value)
	{
		setPropertyText("clear", value);
	}

	@Override
	public final String getClip()
	{
		return getPropertyValue("clip");
	}

	@Override
	public final void setClip(String value)
	{
		setPropertyText("clip", value);
	}

	@Override
	public final String getColor()
	{
		return getPropertyValue("color");
	}

	@Override
	public final void setColor(String value)
	{
		// setColor with red parses color: red in a throwaway block and stores the resulting unit,
		// clearing any important flag the entry had.
		setPropertyText("color", value);
	}

	@Override
	public final String getContent()
	{
		// Reads the content property, not anything about this object's own contents.
		return getPropertyValue("content");
	}

	@Override
	public final void setContent(String value)
	{
		setPropertyText("content", value);
	}

	@Override
	public final String getCounterIncrement()
	{
		return getPropertyValue("counter-increment");
	}

	@Override
	public final void setCounterIncrement(String value)
	{
		setPropertyText("counter-increment", value);
	}

	@Override
	public final String getCounterReset()
	{
		return getPropertyValue("counter-reset");
	}

	@Override
	public final void setCounterReset(String value)
	{
		setPropertyText("counter-reset", value);
	}

	@Override
	public final String getCue()
	{
		// Aural properties such as cue are stored and returned like any other, as long as the
		// parser accepts their text.
		return getPropertyValue("cue");
	}

	@Override
	public final void setCue(String value)
	{
		setPropertyText("cue", value);
	}

	@Override
	public final String getCueAfter()
	{
		return getPropertyValue("cue-after");
	}

	@Override
	public final void setCueAfter(String value)
	{
		setPropertyText("cue-after", value);
	}

	@Override
	public final String getCueBefore()
	{
		return getPropertyValue("cue-before");
	}

	@Override
	public final void setCueBefore(String value)
	{
		setPropertyText("cue-before", value);
	}

	@Override
	public final String getCursor()
	{
		return getPropertyValue("cursor");
	}

	@Override
	public final void setCursor(String value)
	{
		setPropertyText("cursor", value);
	}

	@Override
	public final String getDirection()
	{
		return getPropertyValue("direction");
	}

	@Override
	public final void setDirection(String value)
	{
		setPropertyText("direction", value);
	}

	@Override
	public final String getDisplay()
	{
		return getPropertyValue("display");
	}

	@Override
	public final void setDisplay(String value)
	{
		setPropertyText("display", value);
	}

	@Override
	public final String getElevation()
	{
		return getPropertyValue("elevation");
	}

	@Override
	public final void setElevation(String value)
	{
		setPropertyText("elevation", value);
	}

	@Override
	public final String getEmptyCells()
	{
		return getPropertyValue("empty-cells");
	}

	@Override
	public final void setEmptyCells(String value)
	{
		setPropertyText("empty-cells", value);
	}

	@Override
	public final String getCssFloat()
	{
		// The stored property name is float; cssFloat is the name the DOM binding gives it.
		return getPropertyValue("float");
	}

	@Override
	public final void setCssFloat(String value)
	{
		// Writes under float, so getPropertyValue with float and getCssFloat read the same entry.
		setPropertyText("float", value);
	}

	@Override
	public final String getFont()
	{
		return getPropertyValue("font");
	}

	@Override
	public final void setFont(String value)
	{
		// The whole text is parsed as one font value; when font is a shorthand in the engine, each
		// longhand it expands to is written, with unset ones taken from initial values.
		setPropertyText("font", value);
	}

	@Override
	public final String getFontFamily()
	{
		return getPropertyValue("font-family");
	}

	@Override
	public final void setFontFamily(String value)
	{
		setPropertyText("font-family", value);
	}

	@Override
	public final String getFontSize()
	{
		return getPropertyValue("font-size");
	}

	@Override
	public final void setFontSize(String value)
	{
		// Writes font-size alone; a stored font entry keeps its own text and is not rebuilt.
		setPropertyText("font-size", value);
	}

	@Override
	public final String getFontSizeAdjust()
	{
		return getPropertyValue("font-size-adjust");
	}

	@Override
	public final void setFontSizeAdjust(String value)
	{
		setPropertyText("font-size-adjust", value);
	}

	@Override
	public final String getFontStretch()
	{
		return getPropertyValue("font-stretch");
	}

	@Override
	public final void setFontStretch(String value)
	{
		setPropertyText("font-stretch", value);
	}

	@Override
	public final String getFontStyle()
	{
		return getPropertyValue("font-style");
	}

	@Override
	public final void setFontStyle(String value)
	{
		setPropertyText("font-style", value);
	}

	@Override
	public final String getFontVariant()
	{
		return getPropertyValue("font-variant");
	}

	@Override
	public final void setFontVariant(String value)
	{
		setPropertyText("font-variant", value);
	}

	@Override
	public final String getFontWeight()
	{
		return getPropertyValue("font-weight");
	}

	@Override
	public final void setFontWeight(String value)
	{
		setPropertyText("font-weight", value);
	}

	@Override
	public final String getHeight()
	{
		return getPropertyValue("height");
	}

	@Override
	public final void setHeight(String value)
	{
		setPropertyText("height", value);
	}

	@Override
	public final String getLeft()
	{
		return getPropertyValue("left");
	}

	@Override
	public final void setLeft(String value)
	{
		setPropertyText("left", value);
	}

	@Override
	public final String getLetterSpacing()
	{
		return getPropertyValue("letter-spacing");
	}

	@Override
	public final void setLetterSpacing(String value)
	{
		setPropertyText("letter-spacing", value);
	}

	@Override
	public final String getLineHeight()
	{
		// Declared text only; nothing here computes the height against the font size.
		return getPropertyValue("line-height");
	}

	@Override
	public final void setLineHeight(String value)
	{
		setPropertyText("line-height", value);
	}

	@Override
	public final String getListStyle()
	{
		return getPropertyValue("list-style");
	}

	@Override
	public final void setListStyle(String value)
	{
		setPropertyText("list-style", value);
	}

	@Override
	public final String getListStyleImage()
	{
		return getPropertyValue("list-style-image");
	}

	@Override
	public final void setListStyleImage(String value)
	{
		setPropertyText("list-style-image", value);
	}

	@Override
	public final String getListStylePosition()
	{
		return getPropertyValue("list-style-position");
	}

	@Override
	public final void setListStylePosition(String value)
	{
		setPropertyText("list-style-position", value);
	}

	@Override
	public final String getListStyleType()
	{
		return getPropertyValue("list-style-type");
	}

	@Override
	public final void setListStyleType(String value)
	{
		setPropertyText("list-style-type", value);
	}

	@Override
	public final String getMargin()
	{
		// Empty unless margin itself was set, even when all four margin sides are present.
		return getPropertyValue("margin");
	}

	@Override
	public final void setMargin(String value)
	{
		// The margin entry is stored first, if new, and its longhands follow in the order expand
		// gives, each not important.
		setPropertyText("margin", value);
	}

	@Override
	public final String getMarginTop()
	{
		return getPropertyValue("margin-top");
	}

	@Override
	public final void setMarginTop(String value)
	{
		setPropertyText("margin-top", value);
	}

	@Override
	public final String getMarginRight()
	{
		return getPropertyValue("margin-right");
	}

	@Override
	public final void setMarginRight(String value)
	{
		setPropertyText("margin-right", value);
	}

	@Override
	public final String getMarginBottom()
	{
		return getPropertyValue("margin-bottom");
	}

	@Override
	public final void setMarginBottom(String value)
	{
		setPropertyText("margin-bottom", value);
	}

	@Override
	public final String getMarginLeft()
	{
		return getPropertyValue("margin-left");
	}

	@Override
	public final void setMarginLeft(String value)
	{
		// A later setMargin overwrites this side again, since expansion writes every longhand the
		// shorthand yields.
		setPropertyText("margin-left", value);
	}

	@Override
	public final String getMarkerOffset()
	{
		return getPropertyValue("marker-offset");
	}

	@Override
	public final void setMarkerOffset(String value)
	{
		setPropertyText("marker-offset", value);
	}

	@Override
	public final String getMarks()
	{
		return getPropertyValue("marks");
	}

	@Override
	public final void setMarks(String value)
	{
		setPropertyText("marks", value);
	}

	@Override
	public final String getMaxHeight()
	{
		return getPropertyValue("max-height");
	}

	@Override
	public final void setMaxHeight(String value)
	{
		setPropertyText("max-height", value);
	}

	@Override
	public final String getMaxWidth()
	{
		return getPropertyValue("max-width");
	}

	@Override
	public final void setMaxWidth(String value)
	{
		setPropertyText("max-width", value);
	}

	@Override
	public final String getMinHeight()
	{
		return getPropertyValue("min-height");
	}

	@Override
	public final void setMinHeight(String value)
	{
		setPropertyText("min-height", value);
	}

	@Override
	public final String getMinWidth()
	{
		return getPropertyValue("min-width");
	}

	@Override
	public final void setMinWidth(String value)
	{
		setPropertyText("min-width", value);
	}

	@Override
	public final String getOrphans()
	{
		return getPropertyValue("orphans");
	}

	@Override
	public final void setOrphans(String value)
	{
		setPropertyText("orphans", value);
	}

	@Override
	public final String getOutline()
	{
		return getPropertyValue("outline");
	}

	@Override
	public final void setOutline(String value)
	{
		// Behaves like the other shorthand setters: the outline entry and, where the engine
		// expands it, its longhands are all written not important.
		setPropertyText("outline", value);
	}

	@Override
	public final String getOutlineColor()
	{
		return getPropertyValue("outline-color");
	}

	@Override
	public final void setOutlineColor(String value)
	{
		setPropertyText("outline-color", value);
	}

	@Override
	public final String getOutlineStyle()
	{
		return getPropertyValue("outline-style");
	}

	@Override
	public final void setOutlineStyle(String value)
	{
		setPropertyText("outline-style", value);
	}

	@Override
	public final String getOutlineWidth()
	{
		return getPropertyValue("outline-width");
	}

	@Override
	public final void setOutlineWidth(String value)
	{
		setPropertyText("outline-width", value);
	}

	@Override
	public final String getOverflow()
	{
		return getPropertyValue("overflow");
	}

	@Override
	public final void setOverflow(String value)
	{
		setPropertyText("overflow", value);
	}

	@Override
	public final String getPadding()
	{
		return getPropertyValue("padding");
	}

	@Override
	public final void setPadding(String value)
	{
		// Same flow as setMargin: the padding entry first, then each side the engine's expansion
		// yields.
		setPropertyText("padding", value);
	}

	@Override
	public final String getPaddingTop()
	{
		return getPropertyValue("padding-top");
	}

	@Override
	public final void setPaddingTop(String value)
	{
		setPropertyText("padding-top", value);
	}

	@Override
	public final String getPaddingRight()
	{
		return getPropertyValue("padding-right");
	}

	@Override
	public final void setPaddingRight(String value)
	{
		setPropertyText("padding-right", value);
	}

	@Override
	public final String getPaddingBottom()
	{
		return getPropertyValue("padding-bottom");
	}

	@Override
	public final void setPaddingBottom(String value)
	{
		setPropertyText("padding-bottom", value);
	}

	@Override
	public final String getPaddingLeft()
	{
		return getPropertyValue("padding-left");
	}

	@Override
	public final void setPaddingLeft(String value)
	{
		setPropertyText("padding-left", value);
	}

	@Override
	public final String getPage()
	{
		return getPropertyValue("page");
	}

	@Override
	public final void setPage(String value)
	{
		// Stores the page property text on this block only; named page styles are kept elsewhere.
		setPropertyText("page", value);
	}

	@Override
	public final String getPageBreakAfter()
	{
		return getPropertyValue("page-break-after");
	}

	@Override
	public final void setPageBreakAfter(String value)
	{
		setPropertyText("page-break-after", value);
	}

	@Override
	public final String getPageBreakBefore()
	{
		return getPropertyValue("page-break-before");
	}

	@Override
	public final void setPageBreakBefore(String value)
	{
		setPropertyText("page-break-before", value);
	}

	@Override
	public final String getPageBreakInside()
	{
		return getPropertyValue("page-break-inside");
	}

	@Override
	public final void setPageBreakInside(String value)
	{
		setPropertyText("page-break-inside", value);
	}

	@Override
	public final String getPause()
	{
		return getPropertyValue("pause");
	}

	@Override
	public final void setPause(String value)
	{
		setPropertyText("pause", value);
	}

	@Override
	public final String getPauseAfter()
	{
		return getPropertyValue("pause-after");
	}

	@Override
	public final void setPauseAfter(String value)
	{
		setPropertyText("pause-after", value);
	}

	@Override
	public final String getPauseBefore()
	{
		return getPropertyValue("pause-before");
	}

	@Override
	public final void setPauseBefore(String value)
	{
		setPropertyText("pause-before", value);
	}

	@Override
	public final String getPitch()
	{
		return getPropertyValue("pitch");
	}

	@Override
	public final void setPitch(String value)
	{
		setPropertyText("pitch", value);
	}

	@Override
	public final String getPitchRange()
	{
		return getPropertyValue("pitch-range");
	}

	@Override
	public final void setPitchRange(String value)
	{
		setPropertyText("pitch-range", value);
	}

	@Override
	public final String getPlayDuring()
	{
		return getPropertyValue("play-during");
	}

	@Override
	public final void setPlayDuring(String value)
	{
		setPropertyText("play-during", value);
	}

	@Override
	public final String getPosition()
	{
		// Reads the position property itself; top, right, bottom and left are separate entries.
		return getPropertyValue("position");
	}

	@Override
	public final void setPosition(String value)
	{
		setPropertyText("position", value);
	}

	@Override
	public final String getQuotes()
	{
		return getPropertyValue("quotes");
	}

	@Override
	public final void setQuotes(String value)
	{
		setPropertyText("quotes", value);
	}

	@Override
	public final String getRichness()
	{
		return getPropertyValue("richness");
	}

	@Override
	public final void setRichness(String value)
	{
		setPropertyText("richness", value);
	}

	@Override
	public final String getRight()
	{
		return getPropertyValue("right");
	}

	@Override
	public final void setRight(String value)
	{
		setPropertyText("right", value);
	}

	@Override
	public final String getSize()
	{
		return getPropertyValue("size");
	}

	@Override
	public final void setSize(String value)
	{
		// Parsed like any other property; whether the text is accepted is up to the parser for the
		// size name.
		setPropertyText("size", value);
	}

	@Override
	public final String getSpeak()
	{
		return getPropertyValue("speak");
	}

	@Override
	public final void setSpeak(String value)
	{
		setPropertyText("speak", value);
	}

	@Override
	public final String getSpeakHeader()
	{
		return getPropertyValue("speak-header");
	}

	@Override
	public final void setSpeakHeader(String value)
	{
		setPropertyText("speak-header", value);
	}

	@Override
	public final String getSpeakNumeral()
	{
		return getPropertyValue("speak-numeral");
	}

	@Override
	public final void setSpeakNumeral(String value)
	{
		setPropertyText("speak-numeral", value);
	}

	@Override
	public final String getSpeakPunctuation()
	{
		return getPropertyValue("speak-punctuation");
	}

	@Override
	public final void setSpeakPunctuation(String value)
	{
		setPropertyText("speak-punctuation", value);
	}

	@Override
	public final String getSpeechRate()
	{
		return getPropertyValue("speech-rate");
	}

	@Override
	public final void setSpeechRate(String value)
	{
		setPropertyText("speech-rate", value);
	}

	@Override
	public final String getStress()
	{
		return getPropertyValue("stress");
	}

	@Override
	public final void setStress(String value)
	{
		setPropertyText("stress", value);
	}

	@Override
	public final String getTableLayout()
	{
		return getPropertyValue("table-layout");
	}

	@Override
	public final void setTableLayout(String value)
	{
		setPropertyText("table-layout", value);
	}

	@Override
	public final String getTextAlign()
	{
		return getPropertyValue("text-align");
	}

	@Override
	public final void setTextAlign(String value)
	{
		setPropertyText("text-align", value);
	}

	@Override
	public final String getTextDecoration()
	{
		return getPropertyValue("text-decoration");
	}

	@Override
	public final void setTextDecoration(String value)
	{
		// A rejected value removes text-decoration rather than keeping the earlier one, as with
		// every setter here.
		setPropertyText("text-decoration", value);
	}

	@Override
	public final String getTextIndent()
	{
		return getPropertyValue("text-indent");
	}

	@Override
	public final void setTextIndent(String value)
	{
		setPropertyText("text-indent", value);
	}

	@Override
	public final String getTextShadow()
	{
		return getPropertyValue("text-shadow");
	}

	@Override
	public final void setTextShadow(String value)
	{
		setPropertyText("text-shadow", value);
	}

	@Override
	public final String getTextTransform()
	{
		return getPropertyValue("text-transform");
	}

	@Override
	public final void setTextTransform(String value)
	{
		setPropertyText("text-transform", value);
	}

	@Override
	public final String getTop()
	{
		return getPropertyValue("top");
	}

	@Override
	public final void setTop(String value)
	{
		setPropertyText("top", value);
	}

	@Override
	public final String getUnicodeBidi()
	{
		return getPropertyValue("unicode-bidi");
	}

	@Override
	public final void setUnicodeBidi(String value)
	{
		setPropertyText("unicode-bidi", value);
	}

	@Override
	public final String getVerticalAlign()
	{
		return getPropertyValue("vertical-align");
	}

	@Override
	public final void setVerticalAlign(String value)
	{
		setPropertyText("vertical-align", value);
	}

	@Override
	public final String getVisibility()
	{
		return getPropertyValue("visibility");
	}

	@Override
	public final void setVisibility(String value)
	{
		setPropertyText("visibility", value);
	}

	@Override
	public final String getVoiceFamily()
	{
		return getPropertyValue("voice-family");
	}

	@Override
	public final void setVoiceFamily(String value)
	{
		setPropertyText("voice-family", value);
	}

	@Override
	public final String getVolume()
	{
		return getPropertyValue("volume");
	}

	@Override
	public final void setVolume(String value)
	{
		setPropertyText("volume", value);
	}

	@Override
	public final String getWhiteSpace()
	{
		return getPropertyValue("white-space");
	}

	@Override
	public final void setWhiteSpace(String value)
	{
		setPropertyText("white-space", value);
	}

	@Override
	public final String getWidows()
	{
		return getPropertyValue("widows");
	}

	@Override
	public final void setWidows(String value)
	{
		setPropertyText("widows", value);
	}

	@Override
	public final String getWidth()
	{
		// Declared width text only; percentages and other relative lengths are not resolved here.
		return getPropertyValue("width");
	}

	@Override
	public final void setWidth(String value)
	{
		setPropertyText("width", value);
	}

	@Override
	public final String getWordSpacing()
	{
		return getPropertyValue("word-spacing");
	}

	@Override
	public final void setWordSpacing(String value)
	{
		setPropertyText("word-spacing", value);
	}

	@Override
	public final String getZIndex()
	{
		// Gives the text form of the stored unit, so a number comes back as a string.
		return getPropertyValue("z-index");
	}

	@Override
	public final void setZIndex(String value)
	{
		// Each getter and setter pair routes through getPropertyValue and setPropertyText, so a
		// change to those two methods changes every property at once.
		setPropertyText("z-index", value);
	}
}

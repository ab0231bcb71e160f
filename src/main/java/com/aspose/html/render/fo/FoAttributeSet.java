/*
 * Gathers XSL-FO attribute name/value strings in a dictionary keyed by name and fills them from a
 * node's computed CSS style. applyProperties walks the style's numeric property keys and drops
 * keys that do not apply to the node. It hands each remaining key to one of the named setters,
 * sometimes through a converter object or a parent-relative calculation. Every named setter goes
 * through putAttribute, which adds, updates or, for a null or empty value, removes the entry.
 * toString prints the stored pairs as name="value" text, and mergeFrom copies another set's
 * entries over this one. The renderer given at construction is the only outside state; it supplies
 * the id and is passed to LinkConverter.
 */
package com.aspose.html.render.fo;

import com.aspose.p6a2feef8.syntax.SyntaxNode;
import com.aspose.css.syntax.units.LengthValue;
import com.aspose.css.syntax.values.AlignmentBaseline;
import com.aspose.css.syntax.values.BackgroundAttachment;
import com.aspose.css.syntax.values.BorderCollapse;
import com.aspose.css.syntax.values.BorderStyle;
import com.aspose.css.syntax.values.BreakValue;
import com.aspose.css.syntax.values.CaptionSide;
import com.aspose.css.syntax.values.Clear;
import com.aspose.css.syntax.values.Direction;
import com.aspose.css.syntax.values.DominantBaseline;
import com.aspose.css.syntax.values.EmptyCells;
import com.aspose.css.syntax.values.FontStretch;
import com.aspose.css.syntax.values.FontStyle;
import com.aspose.css.syntax.values.FontVariant;
import com.aspose.css.syntax.values.LineHeight;
import com.aspose.css.syntax.values.Overflow;
import com.aspose.css.syntax.values.PageBreak;
import com.aspose.css.syntax.values.Position;
import com.aspose.css.syntax.values.TableLayout;
import com.aspose.css.syntax.values.TextAlign;
import com.aspose.css.syntax.values.TextAlignLast;
import com.aspose.css.syntax.values.TextTransform;
import com.aspose.css.syntax.values.UnicodeBidi;
import com.aspose.css.syntax.values.Visibility;
import com.aspose.css.syntax.values.WhiteSpace;
import com.aspose.css.syntax.values.WordBreak;
import com.aspose.css.syntax.values.WritingMode;
import com.aspose.css.util.EnumConverter;
import com.aspose.html.ContextNode;
import com.aspose.html.dom.BlockNode;
import com.aspose.markup.dom.StyleNode;
import com.aspose.p883e881b.p6a2feef8.html.FlowNode;
import com.aspose.p883e881b.p6a2feef8.html.HtmlInput;
import com.aspose.p883e881b.p6a2feef8.html.ListItem;
import com.aspose.p883e881b.p6a2feef8.html.MarkerNode;
import com.aspose.p883e881b.p6a2feef8.html.ObjectElement;
import com.aspose.p883e881b.p6a2feef8.html.TableCell;
import com.aspose.p883e881b.p6a2feef8.html.TableNode;
import com.aspose.html.render.fo.converters.ColorConverter;
import com.aspose.html.render.fo.converters.ContentConverter;
import com.aspose.html.render.fo.converters.LinkConverter;
import com.aspose.html.render.fo.converters.MarkerConverter;
import com.aspose.html.render.fo.converters.NumberConverter;
import com.aspose.html.render.fo.converters.ReferenceConverter;
import com.aspose.html.render.fo.converters.TableConverter;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.Node;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.Predicate;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.text.TextBuilder;

import java.util.Iterator;

/** 
 Set of XSL-FO attributes keyed by attribute name.
*/
class FoAttributeSet implements IGenericEnumerable<FoAttributeSet.Attribute>
{
	/**
	 * Keyed by attribute name. Each stored Attribute carries the same name as its key, because
	 * putAttribute creates it with the key it stores it under. Iteration, toString and mergeFrom
	 * all follow the order that getValues() yields.
	 */
	private Dictionary<String, Attribute> attributes = new Dictionary<String, Attribute>();
	/**
	 * Renderer given at construction. applyProperties calls its getImageResolver().resolve(node)
	 * to get the id and passes it to LinkConverter for background-image. Nothing checks it for
	 * null, so applyProperties needs a non-null renderer before it runs.
	 */
	private HtmlTreeRenderer stylesheet;

	/**
	 * Holds fixed lower-case strings as public constants. The class has no fields or methods, and
	 * the code here never creates an instance of it.
	 */
	public static class ControlType
	{

		public static final String END = "end";

		public static final String CONTENT = "content";

		public static final String EDIT_BOX = "editbox";

		public static final String COMBO_BOX = "combobox";

		public static final String BUTTON = "button";

		public static final String RADIO_BUTTON = "radiobutton";

		public static final String CHECK_BOX = "checkbox";

	}

	/**
	 * Name/value pair stored in the dictionary. The name is fixed at construction while the value
	 * can change. putAttribute updates an existing Attribute in place, so an Attribute taken
	 * earlier from iteration shows later values written for the same name.
	 */
	public static class Attribute
	{

		private String name;

		public final String getName()
		{
			return name;
		}

		private String value;

		public final String getValue()
		{
			return value;
		}

		/**
		 * Writes the value directly, without the empty-value removal that putAttribute applies. An
		 * empty string set here therefore stays in the dictionary and is printed by toString as
		 * name="".
		 */
		public final void setValue(String value)
		{
			this.value = value;
		}

		/**
		 * Stores both strings as given; only putAttribute calls this constructor here, and always
		 * with a non-empty value.
		 */
		public Attribute(String name, String value)
		{
			this.name = name;
			this.value = value;
		}
	}

	/**
	 * Counts the entries held at this moment. For example, after setColor("red") and setId("a1")
	 * the count is 2, and a later setColor("") brings it back to 1.
	 */
	public final int getCount()
	{
		return attributes.size();
	}

	/**
	 * Starts with an empty dictionary; nothing is read from the renderer until applyProperties
	 * runs.
	 */
	public FoAttributeSet(HtmlTreeRenderer stylesheet)
	{
		this.stylesheet = stylesheet;
	}

	/**
	 * Uses the node's own getStyle() as the computed style, so this matches the four-argument
	 * constructor called with styleNode.getStyle().
	 */
	public FoAttributeSet(HtmlTreeRenderer stylesheet, StyleNode styleNode, ContextNode context)
	{
		this(stylesheet, styleNode, styleNode.getStyle(), context);
	}

	public FoAttributeSet(HtmlTreeRenderer stylesheet, StyleNode styleNode, SyntaxNode syntaxNode, ContextNode context)
	{
		this(stylesheet);
		// Runs only after this(stylesheet) has set the renderer field, because applyProperties
		// reads that field for the id and for background-image.
		applyProperties(styleNode, syntaxNode, context);
	}

	@Override
	public final IGenericEnumerator<Attribute> iterator()
	{
		// Iterates the dictionary's Attribute values, not its names; toString and mergeFrom read
		// both the name and the value from each Attribute.
		return attributes.getValues().iterator();
	}

	public final IEnumerator getEnumerator()
	{
		// Returns the same iterator under the non-generic enumerator type.
		return iterator();
	}

	private Attribute findAttribute(String name)
	{
		// Checks containsKey before get_Item so that an absent name yields null instead of
		// reaching get_Item with a missing key.
		if (attributes.containsKey(name))
		{
			return attributes.get_Item(name);
		}

		return null;
	}

	// an empty value removes the attribute
	private void putAttribute(String name, String value)
	{
		// Has three outcomes. A null or empty value removes any entry with that name and does
		// nothing if there is none. A present name has its Attribute's value replaced in place. A
		// new name gets a fresh Attribute. For example, putAttribute("color", "red") followed by
		// putAttribute("color", "") leaves the set as it was before both calls.
		if (StringHelper.isNullOrEmpty(value))
		{
			if (attributes.containsKey(name))
			{
				attributes.removeItemByKey(name);
			}
		}
		else if (attributes.containsKey(name))
		{
			attributes.get_Item(name).setValue(value);
		}
		else
		{
			attributes.addItem(name, new Attribute(name, value));
		}
	}

	/**
	 * Returns null when the name is absent. Because putAttribute never stores null or empty text,
	 * null from the named getters means the attribute is not set.
	 */
	private String getAttributeValue(String name)
	{
		Attribute attribute = findAttribute(name);

		if (attribute != null)
		{
			return attribute.getValue();
		}

		return null;
	}

	/**
	 * Every accessor pair from here to the end follows one pattern. The getter returns the stored
	 * string for a fixed attribute name, or null. The setter passes through putAttribute, so
	 * handing it null or "" clears the attribute. The name strings are both the dictionary keys
	 * and the text that toString prints.
	 */
	public final String getAbsolutePosition()
	{
		return getAttributeValue("absolute-position");
	}

	public final void setAbsolutePosition(String value)
	{
		putAttribute("absolute-position", value);
	}

	public final String getActiveState()
	{
		return getAttributeValue("active-state");
	}

	public final void setActiveState(String value)
	{
		putAttribute("active-state", value);
	}

	/**
	 * Written by applyProperties under key 3 from the toString() of css.getAlignmentAdjust().
	 */
	public final String getAlignmentAdjust()
	{
		return getAttributeValue("alignment-adjust");
	}

	public final void setAlignmentAdjust(String value)
	{
		putAttribute("alignment-adjust", value);
	}

	/**
	 * Written under key 4 with EnumConverter's string for the numeric AlignmentBaseline value.
	 */
	public final String getAlignmentBaseline()
	{
		return getAttributeValue("alignment-baseline");
	}

	public final void setAlignmentBaseline(String value)
	{
		putAttribute("alignment-baseline", value);
	}

	public final String getAllowedHeightScale()
	{
		return getAttributeValue("allowed-height-scale");
	}

	public final void setAllowedHeightScale(String value)
	{
		putAttribute("allowed-height-scale", value);
	}

	public final String getAllowedWidthScale()
	{
		return getAttributeValue("allowed-width-scale");
	}

	public final void setAllowedWidthScale(String value)
	{
		putAttribute("allowed-width-scale", value);
	}

	public final String getAutoRestore()
	{
		return getAttributeValue("auto-restore");
	}

	public final void setAutoRestore(String value)
	{
		putAttribute("auto-restore", value);
	}

	/**
	 * Written under key 15 from the azimuth value's toString().
	 */
	public final String getAzimuth()
	{
		return getAttributeValue("azimuth");
	}

	public final void setAzimuth(String value)
	{
		putAttribute("azimuth", value);
	}

	/**
	 * Written under key 17 from the whole background value's toString(). The separate background
	 * keys 18, 20, 21, 23 and 24 also write their own attributes, so both forms can be present at
	 * once.
	 */
	public final String getBackground()
	{
		return getAttributeValue("background");
	}

	public final void setBackground(String value)
	{
		putAttribute("background", value);
	}

	/**
	 * Written under key 18 from css.getBackground().getAttachment(), converted by EnumConverter
	 * with the BackgroundAttachment type.
	 */
	public final String getBackgroundAttachment()
	{
		return getAttributeValue("background-attachment");
	}

	public final void setBackgroundAttachment(String value)
	{
		putAttribute("background-attachment", value);
	}

	/**
	 * Written under key 20 through ColorConverter. It stays untouched for a node whose display
	 * kind is 0 when matchesAncestorWithin finds a display-kind-6 node within two levels below it.
	 */
	public final String getBackgroundColor()
	{
		return getAttributeValue("background-color");
	}

	public final void setBackgroundColor(String value)
	{
		putAttribute("background-color", value);
	}

	/**
	 * Written under key 21 from LinkConverter(node, context, stylesheet). It is the one case that
	 * uses both the context argument of applyProperties and the renderer field.
	 */
	public final String getBackgroundImage()
	{
		return getAttributeValue("background-image");
	}

	public final void setBackgroundImage(String value)
	{
		putAttribute("background-image", value);
	}

	/**
	 * applyProperties never writes this combined name. Key 23 splits the position pair into the
	 * horizontal and vertical attributes that follow.
	 */
	public final String getBackgroundPosition()
	{
		return getAttributeValue("background-position");
	}

	public final void setBackgroundPosition(String value)
	{
		putAttribute("background-position", value);
	}

	/**
	 * Receives getFirst() of the background position pair under key 23, while the vertical
	 * attribute receives getSecond().
	 */
	public final String getBackgroundPositionHorizontal()
	{
		return getAttributeValue("background-position-horizontal");
	}

	public final void setBackgroundPositionHorizontal(String value)
	{
		putAttribute("background-position-horizontal", value);
	}

	public final String getBackgroundPositionVertical()
	{
		return getAttributeValue("background-position-vertical");
	}

	public final void setBackgroundPositionVertical(String value)
	{
		putAttribute("background-position-vertical", value);
	}

	/**
	 * Written under key 24 from MarkerConverter(node).convert(). That converter receives only the
	 * node, not the css argument.
	 */
	public final String getBackgroundRepeat()
	{
		return getAttributeValue("background-repeat");
	}

	public final void setBackgroundRepeat(String value)
	{
		putAttribute("background-repeat", value);
	}

	/**
	 * Written under key 26 from the baseline-shift value's toString().
	 */
	public final String getBaselineShift()
	{
		return getAttributeValue("baseline-shift");
	}

	public final void setBaselineShift(String value)
	{
		putAttribute("baseline-shift", value);
	}

	public final String getBlankOrNotBlank()
	{
		return getAttributeValue("blank-or-not-blank");
	}

	public final void setBlankOrNotBlank(String value)
	{
		putAttribute("blank-or-not-blank", value);
	}

	public final String getBlockProgressionDimension()
	{
		return getAttributeValue("block-progression-dimension");
	}

	public final void setBlockProgressionDimension(String value)
	{
		putAttribute("block-progression-dimension", value);
	}

	/**
	 * Written under key 32 from the whole border value's toString(), independently of the per-side
	 * border keys.
	 */
	public final String getBorder()
	{
		return getAttributeValue("border");
	}

	public final void setBorder(String value)
	{
		putAttribute("border", value);
	}

	public final String getBorderAfterColor()
	{
		return getAttributeValue("border-after-color");
	}

	public final void setBorderAfterColor(String value)
	{
		putAttribute("border-after-color", value);
	}

	public final String getBorderAfterPrecedence()
	{
		return getAttributeValue("border-after-precedence");
	}

	public final void setBorderAfterPrecedence(String value)
	{
		putAttribute("border-after-precedence", value);
	}

	public final String getBorderAfterStyle()
	{
		return getAttributeValue("border-after-style");
	}

	public final void setBorderAfterStyle(String value)
	{
		putAttribute("border-after-style", value);
	}

	public final String getBorderAfterWidth()
	{
		return getAttributeValue("border-after-width");
	}

	public final void setBorderAfterWidth(String value)
	{
		putAttribute("border-after-width", value);
	}

	public final String getBorderBeforeColor()
	{
		return getAttributeValue("border-before-color");
	}

	public final void setBorderBeforeColor(String value)
	{
		putAttribute("border-before-color", value);
	}

	public final String getBorderBeforePrecedence()
	{
		return getAttributeValue("border-before-precedence");
	}

	public final void setBorderBeforePrecedence(String value)
	{
		putAttribute("border-before-precedence", value);
	}

	public final String getBorderBeforeStyle()
	{
		return getAttributeValue("border-before-style");
	}

	public final void setBorderBeforeStyle(String value)
	{
		putAttribute("border-before-style", value);
	}

	public final String getBorderBeforeWidth()
	{
		return getAttributeValue("border-before-width");
	}

	public final void setBorderBeforeWidth(String value)
	{
		putAttribute("border-before-width", value);
	}

	/**
	 * Written under key 33 from the bottom side's toString().
	 */
	public final String getBorderBottom()
	{
		return getAttributeValue("border-bottom");
	}

	public final void setBorderBottom(String value)
	{
		putAttribute("border-bottom", value);
	}

	/**
	 * Written by both key 34 and key 37, since the bottom-style case also sets the bottom color.
	 * Both compute the same ColorConverter text from the same css, so their order in the
	 * enumeration does not change the result.
	 */
	public final String getBorderBottomColor()
	{
		return getAttributeValue("border-bottom-color");
	}

	public final void setBorderBottomColor(String value)
	{
		putAttribute("border-bottom-color", value);
	}

	/**
	 * Written under key 37. It is skipped for HtmlInput nodes, along with the top, right and left
	 * style keys 62, 54 and 49, and with them the color that each of those cases would also set.
	 */
	public final String getBorderBottomStyle()
	{
		return getAttributeValue("border-bottom-style");
	}

	public final void setBorderBottomStyle(String value)
	{
		putAttribute("border-bottom-style", value);
	}

	/**
	 * Written under key 38 from the bottom side's width toString().
	 */
	public final String getBorderBottomWidth()
	{
		return getAttributeValue("border-bottom-width");
	}

	public final void setBorderBottomWidth(String value)
	{
		putAttribute("border-bottom-width", value);
	}

	/**
	 * Written under key 39 with EnumConverter's BorderCollapse string.
	 */
	public final String getBorderCollapse()
	{
		return getAttributeValue("border-collapse");
	}

	public final void setBorderCollapse(String value)
	{
		putAttribute("border-collapse", value);
	}

	public final String getBorderColor()
	{
		return getAttributeValue("border-color");
	}

	public final void setBorderColor(String value)
	{
		putAttribute("border-color", value);
	}

	public final String getBorderEndColor()
	{
		return getAttributeValue("border-end-color");
	}

	public final void setBorderEndColor(String value)
	{
		putAttribute("border-end-color", value);
	}

	public final String getBorderEndPrecedence()
	{
		return getAttributeValue("border-end-precedence");
	}

	public final void setBorderEndPrecedence(String value)
	{
		putAttribute("border-end-precedence", value);
	}

	public final String getBorderEndStyle()
	{
		return getAttributeValue("border-end-style");
	}

	public final void setBorderEndStyle(String value)
	{
		putAttribute("border-end-style", value);
	}

	public final String getBorderEndWidth()
	{
		return getAttributeValue("border-end-width");
	}

	public final void setBorderEndWidth(String value)
	{
		putAttribute("border-end-width", value);
	}

	public final String getBorderLeft()
	{
		return getAttributeValue("border-left");
	}

	public final void setBorderLeft(String value)
	{
		putAttribute("border-left", value);
	}

	/**
	 * Written under key 48 and again under key 49, the left-style case, through ColorConverter on
	 * the left border color.
	 */
	public final String getBorderLeftColor()
	{
		return getAttributeValue("border-left-color");
	}

	public final void setBorderLeftColor(String value)
	{
		putAttribute("border-left-color", value);
	}

	public final String getBorderLeftStyle()
	{
		return getAttributeValue("border-left-style");
	}

	public final void setBorderLeftStyle(String value)
	{
		putAttribute("border-left-style", value);
	}

	/**
	 * Written under key 50 from the left side's width toString().
	 */
	public final String getBorderLeftWidth()
	{
		return getAttributeValue("border-left-width");
	}

	public final void setBorderLeftWidth(String value)
	{
		putAttribute("border-left-width", value);
	}

	public final String getBorderRight()
	{
		return getAttributeValue("border-right");
	}

	public final void setBorderRight(String value)
	{
		putAttribute("border-right", value);
	}

	/**
	 * Written under key 53 and again under key 54, the right-style case, which HtmlInput nodes
	 * skip.
	 */
	public final String getBorderRightColor()
	{
		return getAttributeValue("border-right-color");
	}

	public final void setBorderRightColor(String value)
	{
		putAttribute("border-right-color", value);
	}

	public final String getBorderRightStyle()
	{
		return getAttributeValue("border-right-style");
	}

	public final void setBorderRightStyle(String value)
	{
		putAttribute("border-right-style", value);
	}

	/**
	 * The four corner-radius pairs come from two-part values. getFirst() goes to the -h attribute
	 * and getSecond() to the -w attribute, under keys 60, 61, 36 and 35 for top-left, top-right,
	 * bottom-right and bottom-left.
	 */
	public final String getBorderTopLeftRadiusH()
	{
		return getAttributeValue("border-top-left-radius-h");
	}

	public final void setBorderTopLeftRadiusH(String value)
	{
		putAttribute("border-top-left-radius-h", value);
	}

	public final String getBorderTopLeftRadiusW()
	{
		return getAttributeValue("border-top-left-radius-w");
	}

	public final void setBorderTopLeftRadiusW(String value)
	{
		putAttribute("border-top-left-radius-w", value);
	}

	public final String getBorderTopRightRadiusH()
	{
		return getAttributeValue("border-top-right-radius-h");
	}

	public final void setBorderTopRightRadiusH(String value)
	{
		putAttribute("border-top-right-radius-h", value);
	}

	public final String getBorderTopRightRadiusW()
	{
		return getAttributeValue("border-top-right-radius-w");
	}

	public final void setBorderTopRightRadiusW(String value)
	{
		putAttribute("border-top-right-radius-w", value);
	}

	public final String getBorderBottomRightRadiusH()
	{
		return getAttributeValue("border-bottom-right-radius-h");
	}

	public final void setBorderBottomRightRadiusH(String value)
	{
		putAttribute("border-bottom-right-radius-h", value);
	}

	public final String getBorderBottomRightRadiusW()
	{
		return getAttributeValue("border-bottom-right-radius-w");
	}

	public final void setBorderBottomRightRadiusW(String value)
	{
		putAttribute("border-bottom-right-radius-w", value);
	}

	public final String getBorderBottomLeftRadiusH()
	{
		return getAttributeValue("border-bottom-left-radius-h");
	}

	public final void setBorderBottomLeftRadiusH(String value)
	{
		putAttribute("border-bottom-left-radius-h", value);
	}

	public final String getBorderBottomLeftRadiusW()
	{
		return getAttributeValue("border-bottom-left-radius-w");
	}

	public final void setBorderBottomLeftRadiusW(String value)
	{
		putAttribute("border-bottom-left-radius-w", value);
	}

	/**
	 * Written under key 55 from the right side's width toString().
	 */
	public final String getBorderRightWidth()
	{
		return getAttributeValue("border-right-width");
	}

	public final void setBorderRightWidth(String value)
	{
		putAttribute("border-right-width", value);
	}

	public final String getBorderSeparation()
	{
		return getAttributeValue("border-separation");
	}

	public final void setBorderSeparation(String value)
	{
		putAttribute("border-separation", value);
	}

	/**
	 * Written under key 56 from css.getBorder().getSpacing().
	 */
	public final String getBorderSpacing()
	{
		return getAttributeValue("border-spacing");
	}

	public final void setBorderSpacing(String value)
	{
		putAttribute("border-spacing", value);
	}

	public final String getBorderStartColor()
	{
		return getAttributeValue("border-start-color");
	}

	public final void setBorderStartColor(String value)
	{
		putAttribute("border-start-color", value);
	}

	public final String getBorderStartPrecedence()
	{
		return getAttributeValue("border-start-precedence");
	}

	public final void setBorderStartPrecedence(String value)
	{
		putAttribute("border-start-precedence", value);
	}

	public final String getBorderStartStyle()
	{
		return getAttributeValue("border-start-style");
	}

	public final void setBorderStartStyle(String value)
	{
		putAttribute("border-start-style", value);
	}

	public final String getBorderStartWidth()
	{
		return getAttributeValue("border-start-width");
	}

	public final void setBorderStartWidth(String value)
	{
		putAttribute("border-start-width", value);
	}

	public final String getBorderStyle()
	{
		return getAttributeValue("border-style");
	}

	public final void setBorderStyle(String value)
	{
		putAttribute("border-style", value);
	}

	public final String getBorderTop()
	{
		return getAttributeValue("border-top");
	}

	public final void setBorderTop(String value)
	{
		putAttribute("border-top", value);
	}

	/**
	 * Written under key 59 and again under key 62, the top-style case, which HtmlInput nodes skip.
	 */
	public final String getBorderTopColor()
	{
		return getAttributeValue("border-top-color");
	}

	public final void setBorderTopColor(String value)
	{
		putAttribute("border-top-color", value);
	}

	public final String getBorderTopStyle()
	{
		return getAttributeValue("border-top-style");
	}

	public final void setBorderTopStyle(String value)
	{
		putAttribute("border-top-style", value);
	}

	/**
	 * Written under key 63 from the top side's width toString().
	 */
	public final String getBorderTopWidth()
	{
		return getAttributeValue("border-top-width");
	}

	public final void setBorderTopWidth(String value)
	{
		putAttribute("border-top-width", value);
	}

	public final String getBorderWidth()
	{
		return getAttributeValue("border-width");
	}

	public final void setBorderWidth(String value)
	{
		putAttribute("border-width", value);
	}

	/**
	 * Written under key 65 from css.getBottom().toString().
	 */
	public final String getBottom()
	{
		return getAttributeValue("bottom");
	}

	public final void setBottom(String value)
	{
		putAttribute("bottom", value);
	}

	/**
	 * Break-after and break-before use BreakValue under keys 291 and 292. The page-break-*
	 * attributes further on are separate names filled under keys 203 to 205 with the PageBreak
	 * type.
	 */
	public final String getBreakAfter()
	{
		return getAttributeValue("break-after");
	}

	public final void setBreakAfter(String value)
	{
		putAttribute("break-after", value);
	}

	public final String getBreakBefore()
	{
		return getAttributeValue("break-before");
	}

	public final void setBreakBefore(String value)
	{
		putAttribute("break-before", value);
	}

	/**
	 * Written under key 69 with EnumConverter's CaptionSide string.
	 */
	public final String getCaptionSide()
	{
		return getAttributeValue("caption-side");
	}

	public final void setCaptionSide(String value)
	{
		putAttribute("caption-side", value);
	}

	public final String getCaseName()
	{
		return getAttributeValue("case-name");
	}

	public final void setCaseName(String value)
	{
		putAttribute("case-name", value);
	}

	public final String getCaseTitle()
	{
		return getAttributeValue("case-title");
	}

	public final void setCaseTitle(String value)
	{
		putAttribute("case-title", value);
	}

	public final String getChangeBarClass()
	{
		return getAttributeValue("change-bar-class");
	}

	public final void setChangeBarClass(String value)
	{
		putAttribute("change-bar-class", value);
	}

	public final String getChangeBarColor()
	{
		return getAttributeValue("change-bar-color");
	}

	public final void setChangeBarColor(String value)
	{
		putAttribute("change-bar-color", value);
	}

	public final String getChangeBarOffset()
	{
		return getAttributeValue("change-bar-offset");
	}

	public final void setChangeBarOffset(String value)
	{
		putAttribute("change-bar-offset", value);
	}

	public final String getChangeBarPlacement()
	{
		return getAttributeValue("change-bar-placement");
	}

	public final void setChangeBarPlacement(String value)
	{
		putAttribute("change-bar-placement", value);
	}

	public final String getChangeBarStyle()
	{
		return getAttributeValue("change-bar-style");
	}

	public final void setChangeBarStyle(String value)
	{
		putAttribute("change-bar-style", value);
	}

	public final String getChangeBarWidth()
	{
		return getAttributeValue("change-bar-width");
	}

	public final void setChangeBarWidth(String value)
	{
		putAttribute("change-bar-width", value);
	}

	public final String getCharacter()
	{
		return getAttributeValue("character");
	}

	public final void setCharacter(String value)
	{
		putAttribute("character", value);
	}

	/**
	 * Written under key 70 with EnumConverter's Clear string.
	 */
	public final String getClear()
	{
		return getAttributeValue("clear");
	}

	public final void setClear(String value)
	{
		putAttribute("clear", value);
	}

	/**
	 * Written under key 71 from the clip value's toString().
	 */
	public final String getClip()
	{
		return getAttributeValue("clip");
	}

	public final void setClip(String value)
	{
		putAttribute("clip", value);
	}

	/**
	 * Written under key 72 through ColorConverter on a copy of css.getColor().
	 */
	public final String getColor()
	{
		return getAttributeValue("color");
	}

	public final void setColor(String value)
	{
		putAttribute("color", value);
	}

	public final String getColorProfileName()
	{
		return getAttributeValue("color-profile-name");
	}

	public final void setColorProfileName(String value)
	{
		putAttribute("color-profile-name", value);
	}

	/**
	 * The column count, gap and width attributes come from css.getColumns() under keys 73, 75 and
	 * 82 respectively.
	 */
	public final String getColumnCount()
	{
		return getAttributeValue("column-count");
	}

	public final void setColumnCount(String value)
	{
		putAttribute("column-count", value);
	}

	public final String getColumnGap()
	{
		return getAttributeValue("column-gap");
	}

	public final void setColumnGap(String value)
	{
		putAttribute("column-gap", value);
	}

	public final String getColumnNumber()
	{
		return getAttributeValue("column-number");
	}

	public final void setColumnNumber(String value)
	{
		putAttribute("column-number", value);
	}

	public final String getColumnWidth()
	{
		return getAttributeValue("column-width");
	}

	public final void setColumnWidth(String value)
	{
		putAttribute("column-width", value);
	}

	/**
	 * Set only inside key 142's branch for nodes whose position is not 2. It gets the same text as
	 * height when the raw height is used, and the computed length when a parent-relative height is
	 * worked out.
	 */
	public final String getContentHeight()
	{
		return getAttributeValue("content-height");
	}

	public final void setContentHeight(String value)
	{
		putAttribute("content-height", value);
	}

	public final String getContentType()
	{
		return getAttributeValue("content-type");
	}

	public final void setContentType(String value)
	{
		putAttribute("content-type", value);
	}

	/**
	 * Set only under key 285, for an IMG node among the special node kinds and when a
	 * parent-relative width is worked out. In both cases it equals the width attribute.
	 */
	public final String getContentWidth()
	{
		return getAttributeValue("content-width");
	}

	public final void setContentWidth(String value)
	{
		putAttribute("content-width", value);
	}

	public final String getControlType()
	{
		return getAttributeValue("control-type");
	}

	public final void setControlType(String value)
	{
		putAttribute("control-type", value);
	}

	public final String getControlHeight()
	{
		return getAttributeValue("control-height");
	}

	public final void setControlHeight(String value)
	{
		putAttribute("control-height", value);
	}

	public final String getControlValue()
	{
		return getAttributeValue("control-value");
	}

	public final void setControlValue(String value)
	{
		putAttribute("control-value", value);
	}

	public final String getControlSelected()
	{
		return getAttributeValue("control-selected");
	}

	public final void setControlSelected(String value)
	{
		putAttribute("control-selected", value);
	}

	public final String getControlWidth()
	{
		return getAttributeValue("control-width");
	}

	public final void setControlWidth(String value)
	{
		putAttribute("control-width", value);
	}

	public final String getCountry()
	{
		return getAttributeValue("country");
	}

	public final void setCountry(String value)
	{
		putAttribute("country", value);
	}

	public final String getCue()
	{
		return getAttributeValue("cue");
	}

	public final void setCue(String value)
	{
		putAttribute("cue", value);
	}

	public final String getCueAfter()
	{
		return getAttributeValue("cue-after");
	}

	public final void setCueAfter(String value)
	{
		putAttribute("cue-after", value);
	}

	public final String getCueBefore()
	{
		return getAttributeValue("cue-before");
	}

	public final void setCueBefore(String value)
	{
		putAttribute("cue-before", value);
	}

	public final String getDestinationPlacementOffset()
	{
		return getAttributeValue("destination-placement-offset");
	}

	public final void setDestinationPlacementOffset(String value)
	{
		putAttribute("destination-placement-offset", value);
	}

	/**
	 * Key 91 writes this together with writing-mode, using "lr-tb" for direction 0 and "rl-tb" for
	 * any other value. Key 288 also writes writing-mode, so the final writing-mode depends on
	 * which of the two keys the enumeration reaches last.
	 */
	public final String getDirection()
	{
		return getAttributeValue("direction");
	}

	public final void setDirection(String value)
	{
		putAttribute("direction", value);
	}

	/**
	 * Written only from key 272, for a node whose display kind is 14 and whose vertical-align is a
	 * keyword. Keyword 3 gives "before", 5 gives "center" and 6 gives "after"; any other keyword
	 * leaves it untouched.
	 */
	public final String getDisplayAlign()
	{
		return getAttributeValue("display-align");
	}

	public final void setDisplayAlign(String value)
	{
		putAttribute("display-align", value);
	}

	/**
	 * Written under key 93 with EnumConverter's DominantBaseline string.
	 */
	public final String getDominantBaseline()
	{
		return getAttributeValue("dominant-baseline");
	}

	public final void setDominantBaseline(String value)
	{
		putAttribute("dominant-baseline", value);
	}

	/**
	 * Written under key 100 from the elevation value's toString().
	 */
	public final String getElevation()
	{
		return getAttributeValue("elevation");
	}

	public final void setElevation(String value)
	{
		putAttribute("elevation", value);
	}

	/**
	 * Written under key 101 with EnumConverter's EmptyCells string.
	 */
	public final String getEmptyCells()
	{
		return getAttributeValue("empty-cells");
	}

	public final void setEmptyCells(String value)
	{
		putAttribute("empty-cells", value);
	}

	public final String getEndIndent()
	{
		return getAttributeValue("end-indent");
	}

	public final void setEndIndent(String value)
	{
		putAttribute("end-indent", value);
	}

	public final String getEndsRow()
	{
		return getAttributeValue("ends-row");
	}

	public final void setEndsRow(String value)
	{
		putAttribute("ends-row", value);
	}

	public final String getExtent()
	{
		return getAttributeValue("extent");
	}

	public final void setExtent(String value)
	{
		putAttribute("extent", value);
	}

	public final String getExternalDestination()
	{
		return getAttributeValue("external-destination");
	}

	public final void setExternalDestination(String value)
	{
		putAttribute("external-destination", value);
	}

	/**
	 * Written under key 111 unless the float value is 2. In that case the attribute is left as it
	 * was, not cleared.
	 */
	public final String getFloat()
	{
		return getAttributeValue("float");
	}

	public final void setFloat(String value)
	{
		putAttribute("float", value);
	}

	public final String getFlowMapName()
	{
		return getAttributeValue("flow-map-name");
	}

	public final void setFlowMapName(String value)
	{
		putAttribute("flow-map-name", value);
	}

	public final String getFlowMapReference()
	{
		return getAttributeValue("flow-map-reference");
	}

	public final void setFlowMapReference(String value)
	{
		putAttribute("flow-map-reference", value);
	}

	public final String getFlowName()
	{
		return getAttributeValue("flow-name");
	}

	public final void setFlowName(String value)
	{
		putAttribute("flow-name", value);
	}

	public final String getFlowNameReference()
	{
		return getAttributeValue("flow-name-reference");
	}

	public final void setFlowNameReference(String value)
	{
		putAttribute("flow-name-reference", value);
	}

	/**
	 * Written under key 113 from the whole font value's toString(). The font-* keys write their
	 * own attributes alongside it.
	 */
	public final String getFont()
	{
		return getAttributeValue("font");
	}

	public final void setFont(String value)
	{
		putAttribute("font", value);
	}

	/**
	 * Written under key 114 from ReferenceConverter(node).convert(), which receives only the node.
	 */
	public final String getFontFamily()
	{
		return getAttributeValue("font-family");
	}

	public final void setFontFamily(String value)
	{
		putAttribute("font-family", value);
	}

	public final String getFontSelectionStrategy()
	{
		return getAttributeValue("font-selection-strategy");
	}

	public final void setFontSelectionStrategy(String value)
	{
		putAttribute("font-selection-strategy", value);
	}

	/**
	 * Written under key 116 from NumberConverter(node).convert().
	 */
	public final String getFontSize()
	{
		return getAttributeValue("font-size");
	}

	public final void setFontSize(String value)
	{
		putAttribute("font-size", value);
	}

	/**
	 * Written under key 117 from the font's size-adjust toString().
	 */
	public final String getFontSizeAdjust()
	{
		return getAttributeValue("font-size-adjust");
	}

	public final void setFontSizeAdjust(String value)
	{
		putAttribute("font-size-adjust", value);
	}

	/**
	 * The stretch, style and variant attributes are EnumConverter strings for keys 118, 119 and
	 * 121. The variant is read through getVariant().getValue() rather than directly.
	 */
	public final String getFontStretch()
	{
		return getAttributeValue("font-stretch");
	}

	public final void setFontStretch(String value)
	{
		putAttribute("font-stretch", value);
	}

	public final String getFontStyle()
	{
		return getAttributeValue("font-style");
	}

	public final void setFontStyle(String value)
	{
		putAttribute("font-style", value);
	}

	public final String getFontVariant()
	{
		return getAttributeValue("font-variant");
	}

	public final void setFontVariant(String value)
	{
		putAttribute("font-variant", value);
	}

	/**
	 * Written under key 127 from TableConverter(node).convert().
	 */
	public final String getFontWeight()
	{
		return getAttributeValue("font-weight");
	}

	public final void setFontWeight(String value)
	{
		putAttribute("font-weight", value);
	}

	public final String getForcePageCount()
	{
		return getAttributeValue("force-page-count");
	}

	public final void setForcePageCount(String value)
	{
		putAttribute("force-page-count", value);
	}

	public final String getFormat()
	{
		return getAttributeValue("format");
	}

	public final void setFormat(String value)
	{
		putAttribute("format", value);
	}

	public final String getGlyphOrientationHorizontal()
	{
		return getAttributeValue("glyph-orientation-horizontal");
	}

	public final void setGlyphOrientationHorizontal(String value)
	{
		putAttribute("glyph-orientation-horizontal", value);
	}

	public final String getGlyphOrientationVertical()
	{
		return getAttributeValue("glyph-orientation-vertical");
	}

	public final void setGlyphOrientationVertical(String value)
	{
		putAttribute("glyph-orientation-vertical", value);
	}

	public final String getGroupingSeparator()
	{
		return getAttributeValue("grouping-separator");
	}

	public final void setGroupingSeparator(String value)
	{
		putAttribute("grouping-separator", value);
	}

	public final String getGroupingSize()
	{
		return getAttributeValue("grouping-size");
	}

	public final void setGroupingSize(String value)
	{
		putAttribute("grouping-size", value);
	}

	/**
	 * Written under key 142 by one of three routes described at that case. A node whose own
	 * position is 2 gets the raw height text without content-height.
	 */
	public final String getHeight()
	{
		return getAttributeValue("height");
	}

	public final void setHeight(String value)
	{
		putAttribute("height", value);
	}

	public final String getHyphenate()
	{
		return getAttributeValue("hyphenate");
	}

	public final void setHyphenate(String value)
	{
		putAttribute("hyphenate", value);
	}

	public final String getHyphenationCharacter()
	{
		return getAttributeValue("hyphenation-character");
	}

	public final void setHyphenationCharacter(String value)
	{
		putAttribute("hyphenation-character", value);
	}

	public final String getHyphenationKeep()
	{
		return getAttributeValue("hyphenation-keep");
	}

	public final void setHyphenationKeep(String value)
	{
		putAttribute("hyphenation-keep", value);
	}

	public final String getHyphenationLadderCount()
	{
		return getAttributeValue("hyphenation-ladder-count");
	}

	public final void setHyphenationLadderCount(String value)
	{
		putAttribute("hyphenation-ladder-count", value);
	}

	public final String getHyphenationPushCharacterCount()
	{
		return getAttributeValue("hyphenation-push-character-count");
	}

	public final void setHyphenationPushCharacterCount(String value)
	{
		putAttribute("hyphenation-push-character-count", value);
	}

	public final String getHyphenationRemainCharacterCount()
	{
		return getAttributeValue("hyphenation-remain-character-count");
	}

	public final void setHyphenationRemainCharacterCount(String value)
	{
		putAttribute("hyphenation-remain-character-count", value);
	}

	/**
	 * Set by applyProperties before its key loop, from the renderer's
	 * getImageResolver().resolve(node). A null or empty result removes any id already present.
	 */
	public final String getId()
	{
		return getAttributeValue("id");
	}

	public final void setId(String value)
	{
		putAttribute("id", value);
	}

	public final String getIndexClass()
	{
		return getAttributeValue("index-class");
	}

	public final void setIndexClass(String value)
	{
		putAttribute("index-class", value);
	}

	public final String getIndexKey()
	{
		return getAttributeValue("index-key");
	}

	public final void setIndexKey(String value)
	{
		putAttribute("index-key", value);
	}

	public final String getIndicateDestination()
	{
		return getAttributeValue("indicate-destination");
	}

	public final void setIndicateDestination(String value)
	{
		putAttribute("indicate-destination", value);
	}

	public final String getInitialPageNumber()
	{
		return getAttributeValue("initial-page-number");
	}

	public final void setInitialPageNumber(String value)
	{
		putAttribute("initial-page-number", value);
	}

	public final String getInlineProgressionDimension()
	{
		return getAttributeValue("inline-progression-dimension");
	}

	public final void setInlineProgressionDimension(String value)
	{
		putAttribute("inline-progression-dimension", value);
	}

	public final String getInternalDestination()
	{
		return getAttributeValue("internal-destination");
	}

	public final void setInternalDestination(String value)
	{
		putAttribute("internal-destination", value);
	}

	public final String getIntrinsicScaleValue()
	{
		return getAttributeValue("intrinsic-scale-value");
	}

	public final void setIntrinsicScaleValue(String value)
	{
		putAttribute("intrinsic-scale-value", value);
	}

	public final String getIntrusionDisplace()
	{
		return getAttributeValue("intrusion-displace");
	}

	public final void setIntrusionDisplace(String value)
	{
		putAttribute("intrusion-displace", value);
	}

	/**
	 * The stored key is the camel-case "isLegend", unlike the hyphenated names around it, and
	 * toString prints it exactly that way.
	 */
	public final String getIsLegend()
	{
		return getAttributeValue("isLegend");
	}

	public final void setIsLegend(String value)
	{
		putAttribute("isLegend", value);
	}

	public final String getKeepTogether()
	{
		return getAttributeValue("keep-together");
	}

	public final void setKeepTogether(String value)
	{
		putAttribute("keep-together", value);
	}

	public final String getKeepWithNext()
	{
		return getAttributeValue("keep-with-next");
	}

	public final void setKeepWithNext(String value)
	{
		putAttribute("keep-with-next", value);
	}

	public final String getKeepWithPrevious()
	{
		return getAttributeValue("keep-with-previous");
	}

	public final void setKeepWithPrevious(String value)
	{
		putAttribute("keep-with-previous", value);
	}

	public final String getLanguage()
	{
		return getAttributeValue("language");
	}

	public final void setLanguage(String value)
	{
		putAttribute("language", value);
	}

	public final String getLastLineEndIndent()
	{
		return getAttributeValue("last-line-end-indent");
	}

	public final void setLastLineEndIndent(String value)
	{
		putAttribute("last-line-end-indent", value);
	}

	public final String getLeaderAlignment()
	{
		return getAttributeValue("leader-alignment");
	}

	public final void setLeaderAlignment(String value)
	{
		putAttribute("leader-alignment", value);
	}

	public final String getLeaderLength()
	{
		return getAttributeValue("leader-length");
	}

	public final void setLeaderLength(String value)
	{
		putAttribute("leader-length", value);
	}

	public final String getLeaderPattern()
	{
		return getAttributeValue("leader-pattern");
	}

	public final void setLeaderPattern(String value)
	{
		putAttribute("leader-pattern", value);
	}

	public final String getLeaderPatternWidth()
	{
		return getAttributeValue("leader-pattern-width");
	}

	public final void setLeaderPatternWidth(String value)
	{
		putAttribute("leader-pattern-width", value);
	}

	/**
	 * Written under key 150 from css.getLeft().toString().
	 */
	public final String getLeft()
	{
		return getAttributeValue("left");
	}

	public final void setLeft(String value)
	{
		putAttribute("left", value);
	}

	/**
	 * Written under key 151 from the letter-spacing value's toString().
	 */
	public final String getLetterSpacing()
	{
		return getAttributeValue("letter-spacing");
	}

	public final void setLetterSpacing(String value)
	{
		putAttribute("letter-spacing", value);
	}

	public final String getLetterValue()
	{
		return getAttributeValue("letter-value");
	}

	public final void setLetterValue(String value)
	{
		putAttribute("letter-value", value);
	}

	/**
	 * Set to "preserve" only by key 283 when the white-space value is 1.
	 */
	public final String getLinefeedTreatment()
	{
		return getAttributeValue("linefeed-treatment");
	}

	public final void setLinefeedTreatment(String value)
	{
		putAttribute("linefeed-treatment", value);
	}

	/**
	 * Written under key 153 from the line-height value's toString().
	 */
	public final String getLineHeight()
	{
		return getAttributeValue("line-height");
	}

	public final void setLineHeight(String value)
	{
		putAttribute("line-height", value);
	}

	public final String getLineHeightShiftAdjustment()
	{
		return getAttributeValue("line-height-shift-adjustment");
	}

	public final void setLineHeightShiftAdjustment(String value)
	{
		putAttribute("line-height-shift-adjustment", value);
	}

	/**
	 * Written under key 157 from getLineStacking().getStrategy(), converted with the LineHeight
	 * type rather than a strategy-named type.
	 */
	public final String getLineStackingStrategy()
	{
		return getAttributeValue("line-stacking-strategy");
	}

	public final void setLineStackingStrategy(String value)
	{
		putAttribute("line-stacking-strategy", value);
	}

	/**
	 * Written under key 162 from the whole margin value's toString(), independently of the
	 * per-side margin keys.
	 */
	public final String getMargin()
	{
		return getAttributeValue("margin");
	}

	public final void setMargin(String value)
	{
		putAttribute("margin", value);
	}

	/**
	 * Key 163 may write the literal "auto" here instead of the CSS value; the table-cell rule is
	 * at that case.
	 */
	public final String getMarginBottom()
	{
		return getAttributeValue("margin-bottom");
	}

	public final void setMarginBottom(String value)
	{
		putAttribute("margin-bottom", value);
	}

	/**
	 * Left and right margins come from keys 164 and 165. Both are skipped for a P node whose
	 * isIndexInFlow(getIndex()) is false.
	 */
	public final String getMarginLeft()
	{
		return getAttributeValue("margin-left");
	}

	public final void setMarginLeft(String value)
	{
		putAttribute("margin-left", value);
	}

	public final String getMarginRight()
	{
		return getAttributeValue("margin-right");
	}

	public final void setMarginRight(String value)
	{
		putAttribute("margin-right", value);
	}

	/**
	 * Key 166 may write "auto" here. It uses the same rule as margin-bottom, except that it climbs
	 * with hasParentOfType.
	 */
	public final String getMarginTop()
	{
		return getAttributeValue("margin-top");
	}

	public final void setMarginTop(String value)
	{
		putAttribute("margin-top", value);
	}

	public final String getMarkerClassName()
	{
		return getAttributeValue("marker-class-name");
	}

	public final void setMarkerClassName(String value)
	{
		putAttribute("marker-class-name", value);
	}

	public final String getMasterName()
	{
		return getAttributeValue("master-name");
	}

	public final void setMasterName(String value)
	{
		putAttribute("master-name", value);
	}

	public final String getMasterReference()
	{
		return getAttributeValue("master-reference");
	}

	public final void setMasterReference(String value)
	{
		putAttribute("master-reference", value);
	}

	/**
	 * The max and min height and width attributes are the plain toString() of keys 173 to 176.
	 */
	public final String getMaxHeight()
	{
		return getAttributeValue("max-height");
	}

	public final void setMaxHeight(String value)
	{
		putAttribute("max-height", value);
	}

	public final String getMaximumRepeats()
	{
		return getAttributeValue("maximum-repeats");
	}

	public final void setMaximumRepeats(String value)
	{
		putAttribute("maximum-repeats", value);
	}

	public final String getMaxWidth()
	{
		return getAttributeValue("max-width");
	}

	public final void setMaxWidth(String value)
	{
		putAttribute("max-width", value);
	}

	public final String getMediaUsage()
	{
		return getAttributeValue("media-usage");
	}

	public final void setMediaUsage(String value)
	{
		putAttribute("media-usage", value);
	}

	public final String getMergePagesAcrossIndexKeyReferences()
	{
		return getAttributeValue("merge-pages-across-index-key-references");
	}

	public final void setMergePagesAcrossIndexKeyReferences(String value)
	{
		putAttribute("merge-pages-across-index-key-references", value);
	}

	public final String getMergeRangesAcrossIndexKeyReferences()
	{
		return getAttributeValue("merge-ranges-across-index-key-references");
	}

	public final void setMergeRangesAcrossIndexKeyReferences(String value)
	{
		putAttribute("merge-ranges-across-index-key-references", value);
	}

	public final String getMergeSequentialPageNumbers()
	{
		return getAttributeValue("merge-sequential-page-numbers");
	}

	public final void setMergeSequentialPageNumbers(String value)
	{
		putAttribute("merge-sequential-page-numbers", value);
	}

	public final String getMinHeight()
	{
		return getAttributeValue("min-height");
	}

	public final void setMinHeight(String value)
	{
		putAttribute("min-height", value);
	}

	public final String getMinWidth()
	{
		return getAttributeValue("min-width");
	}

	public final void setMinWidth(String value)
	{
		putAttribute("min-width", value);
	}

	public final String getNumberColumnsRepeated()
	{
		return getAttributeValue("number-columns-repeated");
	}

	public final void setNumberColumnsRepeated(String value)
	{
		putAttribute("number-columns-repeated", value);
	}

	public final String getNumberColumnsSpanned()
	{
		return getAttributeValue("number-columns-spanned");
	}

	public final void setNumberColumnsSpanned(String value)
	{
		putAttribute("number-columns-spanned", value);
	}

	public final String getNumberRowsSpanned()
	{
		return getAttributeValue("number-rows-spanned");
	}

	public final void setNumberRowsSpanned(String value)
	{
		putAttribute("number-rows-spanned", value);
	}

	public final String getOddOrEven()
	{
		return getAttributeValue("odd-or-even");
	}

	public final void setOddOrEven(String value)
	{
		putAttribute("odd-or-even", value);
	}

	/**
	 * Written under key 187 as the decimal text of the integer orphans value, through
	 * IntegerHelper.toString.
	 */
	public final String getOrphans()
	{
		return getAttributeValue("orphans");
	}

	public final void setOrphans(String value)
	{
		putAttribute("orphans", value);
	}

	/**
	 * Keys 196 and 197 both write this one attribute, from getOverflow().getX() and getY()
	 * respectively. With both present, the one enumerated later decides the stored value.
	 */
	public final String getOverflow()
	{
		return getAttributeValue("overflow");
	}

	public final void setOverflow(String value)
	{
		putAttribute("overflow", value);
	}

	public final String getOutline()
	{
		return getAttributeValue("outline");
	}

	public final void setOutline(String value)
	{
		putAttribute("outline", value);
	}

	/**
	 * Outline width is key 192's toString(), and outline style is key 191 converted with the
	 * BorderStyle type.
	 */
	public final String getOutlineWidth()
	{
		return getAttributeValue("outline-width");
	}

	public final void setOutlineWidth(String value)
	{
		putAttribute("outline-width", value);
	}

	public final String getOutlineStyle()
	{
		return getAttributeValue("outline-style");
	}

	public final void setOutlineStyle(String value)
	{
		putAttribute("outline-style", value);
	}

	/**
	 * Written under key 189. A keyword outline color is replaced by the channel-wise inverse of
	 * the background color; any other value goes through ColorConverter as is.
	 */
	public final String getOutlineColor()
	{
		return getAttributeValue("outline-color");
	}

	public final void setOutlineColor(String value)
	{
		putAttribute("outline-color", value);
	}

	/**
	 * Padding and its four physical sides come from keys 198 to 202. The before/after/start/end
	 * padding names below are not among them.
	 */
	public final String getPadding()
	{
		return getAttributeValue("padding");
	}

	public final void setPadding(String value)
	{
		putAttribute("padding", value);
	}

	public final String getPaddingAfter()
	{
		return getAttributeValue("padding-after");
	}

	public final void setPaddingAfter(String value)
	{
		putAttribute("padding-after", value);
	}

	public final String getPaddingBefore()
	{
		return getAttributeValue("padding-before");
	}

	public final void setPaddingBefore(String value)
	{
		putAttribute("padding-before", value);
	}

	public final String getPaddingBottom()
	{
		return getAttributeValue("padding-bottom");
	}

	public final void setPaddingBottom(String value)
	{
		putAttribute("padding-bottom", value);
	}

	public final String getPaddingEnd()
	{
		return getAttributeValue("padding-end");
	}

	public final void setPaddingEnd(String value)
	{
		putAttribute("padding-end", value);
	}

	public final String getPaddingLeft()
	{
		return getAttributeValue("padding-left");
	}

	public final void setPaddingLeft(String value)
	{
		putAttribute("padding-left", value);
	}

	public final String getPaddingRight()
	{
		return getAttributeValue("padding-right");
	}

	public final void setPaddingRight(String value)
	{
		putAttribute("padding-right", value);
	}

	public final String getPaddingStart()
	{
		return getAttributeValue("padding-start");
	}

	public final void setPaddingStart(String value)
	{
		putAttribute("padding-start", value);
	}

	public final String getPaddingTop()
	{
		return getAttributeValue("padding-top");
	}

	public final void setPaddingTop(String value)
	{
		putAttribute("padding-top", value);
	}

	/**
	 * The three page-break attributes are EnumConverter strings with the PageBreak type for keys
	 * 203, 204 and 205.
	 */
	public final String getPageBreakAfter()
	{
		return getAttributeValue("page-break-after");
	}

	public final void setPageBreakAfter(String value)
	{
		putAttribute("page-break-after", value);
	}

	public final String getPageBreakBefore()
	{
		return getAttributeValue("page-break-before");
	}

	public final void setPageBreakBefore(String value)
	{
		putAttribute("page-break-before", value);
	}

	public final String getPageBreakInside()
	{
		return getAttributeValue("page-break-inside");
	}

	public final void setPageBreakInside(String value)
	{
		putAttribute("page-break-inside", value);
	}

	public final String getPageCitationStrategy()
	{
		return getAttributeValue("page-citation-strategy");
	}

	public final void setPageCitationStrategy(String value)
	{
		putAttribute("page-citation-strategy", value);
	}

	public final String getPageHeight()
	{
		return getAttributeValue("page-height");
	}

	public final void setPageHeight(String value)
	{
		putAttribute("page-height", value);
	}

	public final String getPageNumberTreatment()
	{
		return getAttributeValue("page-number-treatment");
	}

	public final void setPageNumberTreatment(String value)
	{
		putAttribute("page-number-treatment", value);
	}

	public final String getPagePosition()
	{
		return getAttributeValue("page-position");
	}

	public final void setPagePosition(String value)
	{
		putAttribute("page-position", value);
	}

	public final String getPageWidth()
	{
		return getAttributeValue("page-width");
	}

	public final void setPageWidth(String value)
	{
		putAttribute("page-width", value);
	}

	public final String getPause()
	{
		return getAttributeValue("pause");
	}

	public final void setPause(String value)
	{
		putAttribute("pause", value);
	}

	public final String getPauseAfter()
	{
		return getAttributeValue("pause-after");
	}

	public final void setPauseAfter(String value)
	{
		putAttribute("pause-after", value);
	}

	public final String getPauseBefore()
	{
		return getAttributeValue("pause-before");
	}

	public final void setPauseBefore(String value)
	{
		putAttribute("pause-before", value);
	}

	/**
	 * Pitch, pitch-range and play-during are the plain toString() of keys 212, 213 and 214.
	 */
	public final String getPitch()
	{
		return getAttributeValue("pitch");
	}

	public final void setPitch(String value)
	{
		putAttribute("pitch", value);
	}

	public final String getPitchRange()
	{
		return getAttributeValue("pitch-range");
	}

	public final void setPitchRange(String value)
	{
		putAttribute("pitch-range", value);
	}

	public final String getPlayDuring()
	{
		return getAttributeValue("play-during");
	}

	public final void setPlayDuring(String value)
	{
		putAttribute("play-during", value);
	}

	/**
	 * Written under key 215. Value 0 leaves it unset, value 1 becomes "absolute" or "relative"
	 * depending on the node's first child, and other values go through EnumConverter.
	 */
	public final String getPosition()
	{
		return getAttributeValue("position");
	}

	public final void setPosition(String value)
	{
		putAttribute("position", value);
	}

	public final String getPrecedence()
	{
		return getAttributeValue("precedence");
	}

	public final void setPrecedence(String value)
	{
		putAttribute("precedence", value);
	}

	public final String getProvisionalDistanceBetweenStarts()
	{
		return getAttributeValue("provisional-distance-between-starts");
	}

	public final void setProvisionalDistanceBetweenStarts(String value)
	{
		putAttribute("provisional-distance-between-starts", value);
	}

	public final String getProvisionalLabelSeparation()
	{
		return getAttributeValue("provisional-label-separation");
	}

	public final void setProvisionalLabelSeparation(String value)
	{
		putAttribute("provisional-label-separation", value);
	}

	public final String getReferenceOrientation()
	{
		return getAttributeValue("reference-orientation");
	}

	public final void setReferenceOrientation(String value)
	{
		putAttribute("reference-orientation", value);
	}

	public final String getRefId()
	{
		return getAttributeValue("ref-id");
	}

	public final void setRefId(String value)
	{
		putAttribute("ref-id", value);
	}

	public final String getRefIndexKey()
	{
		return getAttributeValue("ref-index-key");
	}

	public final void setRefIndexKey(String value)
	{
		putAttribute("ref-index-key", value);
	}

	public final String getRegionName()
	{
		return getAttributeValue("region-name");
	}

	public final void setRegionName(String value)
	{
		putAttribute("region-name", value);
	}

	public final String getRegionNameReference()
	{
		return getAttributeValue("region-name-reference");
	}

	public final void setRegionNameReference(String value)
	{
		putAttribute("region-name-reference", value);
	}

	public final String getRelativeAlign()
	{
		return getAttributeValue("relative-align");
	}

	public final void setRelativeAlign(String value)
	{
		putAttribute("relative-align", value);
	}

	public final String getRelativePosition()
	{
		return getAttributeValue("relative-position");
	}

	public final void setRelativePosition(String value)
	{
		putAttribute("relative-position", value);
	}

	public final String getRenderingIntent()
	{
		return getAttributeValue("rendering-intent");
	}

	public final void setRenderingIntent(String value)
	{
		putAttribute("rendering-intent", value);
	}

	public final String getRetrieveBoundary()
	{
		return getAttributeValue("retrieve-boundary");
	}

	public final void setRetrieveBoundary(String value)
	{
		putAttribute("retrieve-boundary", value);
	}

	public final String getRetrieveBoundaryWithinTable()
	{
		return getAttributeValue("retrieve-boundary-within-table");
	}

	public final void setRetrieveBoundaryWithinTable(String value)
	{
		putAttribute("retrieve-boundary-within-table", value);
	}

	public final String getRetrieveClassName()
	{
		return getAttributeValue("retrieve-class-name");
	}

	public final void setRetrieveClassName(String value)
	{
		putAttribute("retrieve-class-name", value);
	}

	public final String getRetrievePosition()
	{
		return getAttributeValue("retrieve-position");
	}

	public final void setRetrievePosition(String value)
	{
		putAttribute("retrieve-position", value);
	}

	public final String getRetrievePositionWithinTable()
	{
		return getAttributeValue("retrieve-position-within-table");
	}

	public final void setRetrievePositionWithinTable(String value)
	{
		putAttribute("retrieve-position-within-table", value);
	}

	/**
	 * Written under key 221 from the richness value's toString().
	 */
	public final String getRichness()
	{
		return getAttributeValue("richness");
	}

	public final void setRichness(String value)
	{
		putAttribute("richness", value);
	}

	/**
	 * Written under key 222 from css.getRight().toString().
	 */
	public final String getRight()
	{
		return getAttributeValue("right");
	}

	public final void setRight(String value)
	{
		putAttribute("right", value);
	}

	public final String getRole()
	{
		return getAttributeValue("role");
	}

	public final void setRole(String value)
	{
		putAttribute("role", value);
	}

	public final String getRuleStyle()
	{
		return getAttributeValue("rule-style");
	}

	public final void setRuleStyle(String value)
	{
		putAttribute("rule-style", value);
	}

	public final String getRuleThickness()
	{
		return getAttributeValue("rule-thickness");
	}

	public final void setRuleThickness(String value)
	{
		putAttribute("rule-thickness", value);
	}

	public final String getScaleOption()
	{
		return getAttributeValue("scale-option");
	}

	public final void setScaleOption(String value)
	{
		putAttribute("scale-option", value);
	}

	public final String getScaling()
	{
		return getAttributeValue("scaling");
	}

	public final void setScaling(String value)
	{
		putAttribute("scaling", value);
	}

	public final String getScalingMethod()
	{
		return getAttributeValue("scaling-method");
	}

	public final void setScalingMethod(String value)
	{
		putAttribute("scaling-method", value);
	}

	public final String getScoreSpaces()
	{
		return getAttributeValue("score-spaces");
	}

	public final void setScoreSpaces(String value)
	{
		putAttribute("score-spaces", value);
	}

	public final String getScript()
	{
		return getAttributeValue("script");
	}

	public final void setScript(String value)
	{
		putAttribute("script", value);
	}

	public final String getShowDestination()
	{
		return getAttributeValue("show-destination");
	}

	public final void setShowDestination(String value)
	{
		putAttribute("show-destination", value);
	}

	public final String getSize()
	{
		return getAttributeValue("size");
	}

	public final void setSize(String value)
	{
		putAttribute("size", value);
	}

	public final String getSourceDocument()
	{
		return getAttributeValue("source-document");
	}

	public final void setSourceDocument(String value)
	{
		putAttribute("source-document", value);
	}

	public final String getSpaceAfter()
	{
		return getAttributeValue("space-after");
	}

	public final void setSpaceAfter(String value)
	{
		putAttribute("space-after", value);
	}

	public final String getSpaceBefore()
	{
		return getAttributeValue("space-before");
	}

	public final void setSpaceBefore(String value)
	{
		putAttribute("space-before", value);
	}

	public final String getSpaceEnd()
	{
		return getAttributeValue("space-end");
	}

	public final void setSpaceEnd(String value)
	{
		putAttribute("space-end", value);
	}

	public final String getSpaceStart()
	{
		return getAttributeValue("space-start");
	}

	public final void setSpaceStart(String value)
	{
		putAttribute("space-start", value);
	}

	public final String getSpan()
	{
		return getAttributeValue("span");
	}

	public final void setSpan(String value)
	{
		putAttribute("span", value);
	}

	public final String getSpeak()
	{
		return getAttributeValue("speak");
	}

	public final void setSpeak(String value)
	{
		putAttribute("speak", value);
	}

	public final String getSpeakHeader()
	{
		return getAttributeValue("speak-header");
	}

	public final void setSpeakHeader(String value)
	{
		putAttribute("speak-header", value);
	}

	public final String getSpeakNumeral()
	{
		return getAttributeValue("speak-numeral");
	}

	public final void setSpeakNumeral(String value)
	{
		putAttribute("speak-numeral", value);
	}

	public final String getSpeakPunctuation()
	{
		return getAttributeValue("speak-punctuation");
	}

	public final void setSpeakPunctuation(String value)
	{
		putAttribute("speak-punctuation", value);
	}

	public final String getSpeechRate()
	{
		return getAttributeValue("speech-rate");
	}

	public final void setSpeechRate(String value)
	{
		putAttribute("speech-rate", value);
	}

	public final String getSrc()
	{
		return getAttributeValue("src");
	}

	public final void setSrc(String value)
	{
		putAttribute("src", value);
	}

	public final String getStartIndent()
	{
		return getAttributeValue("start-indent");
	}

	public final void setStartIndent(String value)
	{
		putAttribute("start-indent", value);
	}

	public final String getStartingState()
	{
		return getAttributeValue("starting-state");
	}

	public final void setStartingState(String value)
	{
		putAttribute("starting-state", value);
	}

	public final String getStartsRow()
	{
		return getAttributeValue("starts-row");
	}

	public final void setStartsRow(String value)
	{
		putAttribute("starts-row", value);
	}

	public final String getStress()
	{
		return getAttributeValue("stress");
	}

	public final void setStress(String value)
	{
		putAttribute("stress", value);
	}

	public final String getSuppressAtLineBreak()
	{
		return getAttributeValue("suppress-at-line-break");
	}

	public final void setSuppressAtLineBreak(String value)
	{
		putAttribute("suppress-at-line-break", value);
	}

	public final String getSwitchTo()
	{
		return getAttributeValue("switch-to");
	}

	public final void setSwitchTo(String value)
	{
		putAttribute("switch-to", value);
	}

	/**
	 * Written under key 238 with EnumConverter's TableLayout string.
	 */
	public final String getTableLayout()
	{
		return getAttributeValue("table-layout");
	}

	public final void setTableLayout(String value)
	{
		putAttribute("table-layout", value);
	}

	public final String getTableOmitFooterAtBreak()
	{
		return getAttributeValue("table-omit-footer-at-break");
	}

	public final void setTableOmitFooterAtBreak(String value)
	{
		putAttribute("table-omit-footer-at-break", value);
	}

	public final String getTableOmitHeaderAtBreak()
	{
		return getAttributeValue("table-omit-header-at-break");
	}

	public final void setTableOmitHeaderAtBreak(String value)
	{
		putAttribute("table-omit-header-at-break", value);
	}

	public final String getTargetPresentationContext()
	{
		return getAttributeValue("target-presentation-context");
	}

	public final void setTargetPresentationContext(String value)
	{
		putAttribute("target-presentation-context", value);
	}

	public final String getTargetProcessingContext()
	{
		return getAttributeValue("target-processing-context");
	}

	public final void setTargetProcessingContext(String value)
	{
		putAttribute("target-processing-context", value);
	}

	public final String getTargetStylesheet()
	{
		return getAttributeValue("target-stylesheet");
	}

	public final void setTargetStylesheet(String value)
	{
		putAttribute("target-stylesheet", value);
	}

	/**
	 * Text-align and text-align-last are EnumConverter strings for keys 240 and 241.
	 */
	public final String getTextAlign()
	{
		return getAttributeValue("text-align");
	}

	public final void setTextAlign(String value)
	{
		putAttribute("text-align", value);
	}

	public final String getTextAlignLast()
	{
		return getAttributeValue("text-align-last");
	}

	public final void setTextAlignLast(String value)
	{
		putAttribute("text-align-last", value);
	}

	public final String getTextAltitude()
	{
		return getAttributeValue("text-altitude");
	}

	public final void setTextAltitude(String value)
	{
		putAttribute("text-altitude", value);
	}

	/**
	 * Written under key 246 from ContentConverter(node, css).convert(), the one converter that
	 * also receives the css argument.
	 */
	public final String getTextDecoration()
	{
		return getAttributeValue("text-decoration");
	}

	public final void setTextDecoration(String value)
	{
		putAttribute("text-decoration", value);
	}

	public final String getTextDepth()
	{
		return getAttributeValue("text-depth");
	}

	public final void setTextDepth(String value)
	{
		putAttribute("text-depth", value);
	}

	/**
	 * Text-indent and text-shadow are the plain toString() of keys 254 and 258.
	 */
	public final String getTextIndent()
	{
		return getAttributeValue("text-indent");
	}

	public final void setTextIndent(String value)
	{
		putAttribute("text-indent", value);
	}

	public final String getTextShadow()
	{
		return getAttributeValue("text-shadow");
	}

	public final void setTextShadow(String value)
	{
		putAttribute("text-shadow", value);
	}

	/**
	 * Written under key 260 with EnumConverter's TextTransform string.
	 */
	public final String getTextTransform()
	{
		return getAttributeValue("text-transform");
	}

	public final void setTextTransform(String value)
	{
		putAttribute("text-transform", value);
	}

	/**
	 * Written under key 262. For a position-2 child of a BODY element it may be margin-top plus
	 * top minus 8 rather than the CSS top value.
	 */
	public final String getTop()
	{
		return getAttributeValue("top");
	}

	public final void setTop(String value)
	{
		putAttribute("top", value);
	}

	public final String getTreatAsWordSpace()
	{
		return getAttributeValue("treat-as-word-space");
	}

	public final void setTreatAsWordSpace(String value)
	{
		putAttribute("treat-as-word-space", value);
	}

	/**
	 * Written under key 271 with EnumConverter's UnicodeBidi string.
	 */
	public final String getUnicodeBidi()
	{
		return getAttributeValue("unicode-bidi");
	}

	public final void setUnicodeBidi(String value)
	{
		putAttribute("unicode-bidi", value);
	}

	/**
	 * Written under key 272 in every case, even when display-align was set in the same step.
	 */
	public final String getVerticalAlign()
	{
		return getAttributeValue("vertical-align");
	}

	public final void setVerticalAlign(String value)
	{
		putAttribute("vertical-align", value);
	}

	/**
	 * Written under key 273 with EnumConverter's Visibility string.
	 */
	public final String getVisibility()
	{
		return getAttributeValue("visibility");
	}

	public final void setVisibility(String value)
	{
		putAttribute("visibility", value);
	}

	public final String getVoiceFamily()
	{
		return getAttributeValue("voice-family");
	}

	public final void setVoiceFamily(String value)
	{
		putAttribute("voice-family", value);
	}

	public final String getVolume()
	{
		return getAttributeValue("volume");
	}

	public final void setVolume(String value)
	{
		putAttribute("volume", value);
	}

	/**
	 * Written under key 283. White-space value 1 also sets white-space-collapse, wrap-option,
	 * linefeed-treatment and white-space-treatment.
	 */
	public final String getWhiteSpace()
	{
		return getAttributeValue("white-space");
	}

	public final void setWhiteSpace(String value)
	{
		putAttribute("white-space", value);
	}

	/**
	 * Set to the text "false" only by key 283 when the white-space value is 1.
	 */
	public final String getWhiteSpaceCollapse()
	{
		return getAttributeValue("white-space-collapse");
	}

	public final void setWhiteSpaceCollapse(String value)
	{
		putAttribute("white-space-collapse", value);
	}

	public final String getWhiteSpaceTreatment()
	{
		return getAttributeValue("white-space-treatment");
	}

	public final void setWhiteSpaceTreatment(String value)
	{
		putAttribute("white-space-treatment", value);
	}

	/**
	 * Written under key 284 as the decimal text of the integer widows value.
	 */
	public final String getWidows()
	{
		return getAttributeValue("widows");
	}

	public final void setWidows(String value)
	{
		putAttribute("widows", value);
	}

	/**
	 * Written under key 285. For list items, inputs, flow nodes, marker nodes and display-kind-0
	 * nodes, only IMG elements get a width at all.
	 */
	public final String getWidth()
	{
		return getAttributeValue("width");
	}

	public final void setWidth(String value)
	{
		putAttribute("width", value);
	}

	/**
	 * Word-break is key 286's WordBreak string, and word-spacing is key 287's toString().
	 */
	public final String getWordBreak()
	{
		return getAttributeValue("word-break");
	}

	public final void setWordBreak(String value)
	{
		putAttribute("word-break", value);
	}

	public final String getWordSpacing()
	{
		return getAttributeValue("word-spacing");
	}

	public final void setWordSpacing(String value)
	{
		putAttribute("word-spacing", value);
	}

	/**
	 * Set to "no-wrap" only by key 283 when the white-space value is 1.
	 */
	public final String getWrapOption()
	{
		return getAttributeValue("wrap-option");
	}

	public final void setWrapOption(String value)
	{
		putAttribute("wrap-option", value);
	}

	/**
	 * Written by key 288 with the WritingMode type and by key 91 with "lr-tb" or "rl-tb".
	 * Whichever runs last in the enumeration leaves its value.
	 */
	public final String getWritingMode()
	{
		return getAttributeValue("writing-mode");
	}

	public final void setWritingMode(String value)
	{
		putAttribute("writing-mode", value);
	}

	/**
	 * The name carries a namespace prefix and is stored and printed as "xml:lang" verbatim.
	 */
	public final String getXmlLang()
	{
		return getAttributeValue("xml:lang");
	}

	public final void setXmlLang(String value)
	{
		putAttribute("xml:lang", value);
	}

	/**
	 * Written under key 289 from the z-index value's toString().
	 */
	public final String getZIndex()
	{
		return getAttributeValue("z-index");
	}

	public final void setZIndex(String value)
	{
		putAttribute("z-index", value);
	}

	public final String getBackgroundAllPage()
	{
		return getAttributeValue("background-all-page");
	}

	public final void setBackgroundAllPage(String value)
	{
		putAttribute("background-all-page", value);
	}

	public final String getHtmlBody()
	{
		return getAttributeValue("html-body");
	}

	public final void setHtmlBody(String value)
	{
		putAttribute("html-body", value);
	}

	@Override
	public String toString()
	{
		// Builds name="value" pairs, each followed by one space. For color=red and id=a1 the
		// builder holds color="red" id="a1" plus a trailing space. Values are inserted as stored.
		TextBuilder stringBuilder = new TextBuilder();

		Iterator<Attribute> iterator = iterator();
		try
		{
			while (iterator.hasNext())
			{
				Attribute attribute = iterator.next();
				stringBuilder.appendFormat("{0}=\"{1}\" ", attribute.getName(), attribute.getValue());
			}
		}
		finally
		{
			// Disposes the iterator in finally, and only when it is Disposable, so an exception
			// from appendFormat still releases it. The loops in applyProperties and mergeFrom use
			// the same guard.
			if (Operators.canCast(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}

		// Returns StringHelper.EMPTY directly for an empty set. Without this check, taking the
		// length minus one would ask for a substring of length -1.
		if (stringBuilder.getLength() == 0)
		{
			return StringHelper.EMPTY;
		}
		else
		{
			// drop the trailing space
			return stringBuilder.toString(0, stringBuilder.getLength() - 1);
		}
	}

	/** 
	 Sets the attributes from the computed style of a node.
	 
	 @param node The node whose style is applied
	 @param css The computed style of the node
	 @param context The conversion context
	*/
	public final void applyProperties(StyleNode node, SyntaxNode css, ContextNode context)
	{
		// Runs before the property loop, so the id is written even when no style key applies to
		// the node.
		setId(stylesheet.getImageResolver().resolve(node));

		// The computed style yields its property keys as boxed integers. Each key is unboxed and
		// sent through the switch below, and keys without a case reach default and add nothing.
		Iterator iterator = css.getEnumerable().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = Operators.unboxing(iterator.next(), int.class).intValue();

				// don't set properties that don't apply to this node
				if (!css.appliesTo(key, node))
				{
					continue;
				}

				// border styles are not set on input controls
				if (Operators.is(node, HtmlInput.class) && (62 == key || 54 == key || 37 == key || 49 == key))
				{
					continue;
				}

				// Most cases read from css, but background-color, height, top, vertical-align and
				// width also test node.getStyle(). The two can differ when the four-argument
				// constructor receives a syntax node other than the node's own style.
				switch (key)
				{
					// Object-valued properties are written with toString(), so the attribute text
					// is whatever the syntax value prints; keyword properties go through
					// EnumConverter instead.
					case 3: // alignment-adjust
						setAlignmentAdjust(css.getAlignmentAdjust().toString());
						break;

					case 4:	// alignment-baseline
						// EnumConverter.convert turns the numeric style value into a string using
						// the given enum type; the same helper serves every keyword-valued case
						// below.
						setAlignmentBaseline(EnumConverter.convert(Operators.typeOf(AlignmentBaseline.class), css.getAlignmentBaseline()));
						break;
					case 15: // azimuth
						setAzimuth(css.getAzimuth().toString());
						break;

					case 17: // background
						setBackground(css.getBackground().toString());
						break;

					case 18: // background-attachment 
						setBackgroundAttachment(EnumConverter.convert(Operators.typeOf(BackgroundAttachment.class), css.getBackground().getAttachment()));
						break;

					case 20:	// background-color 
						// skipped when a node with display kind 6 is found within two levels
						if (node.getStyle().getDisplay().getKind() == 0 && matchesAncestorWithin(node, displayFilter, 2))
						{
							// Leaves background-color untouched rather than clearing it, so a
							// value already present from an earlier call survives.
							break;
						}

						// ColorConverter receives both the node and a copy of the background
						// color; the resulting string may be null or empty, which clears the
						// attribute through putAttribute.
						setBackgroundColor((new ColorConverter(node, css.getBackground().getColor().copy())
							.convert()));

						break;

					case 21: // background-image	
						setBackgroundImage((new LinkConverter(node, context, stylesheet).convert()));
						break;

					case 23: // background-position
						// Splits the two-part position: the first half becomes the horizontal
						// attribute and the second the vertical one.
						setBackgroundPositionHorizontal(css.getBackground().getPosition().getFirst().toString());
						setBackgroundPositionVertical(css.getBackground().getPosition().getSecond().toString());
						break;

					case 24: // background-repeat
						setBackgroundRepeat((new MarkerConverter(node).convert()));
						break;
					case 26: // baseline-shift
						setBaselineShift(css.getBaselineShift().toString());
						break;

					case 32: // border	
						setBorder(css.getBorder().toString());
						break;

					case 33: // border-bottom
						setBorderBottom(css.getBorder().getBottom().toString());
						break;

					case 34: // border-bottom-color
						setBorderBottomColor((new ColorConverter(node, css.getBorder().getBottom().getColor().copy())
							.convert()));
						break;

					case 35: // border-bottom-left-radius
						setBorderBottomLeftRadiusH(css.getBorder().getRadius().getBottomLeft().getFirst().toString());
						setBorderBottomLeftRadiusW(css.getBorder().getRadius().getBottomLeft().getSecond().toString());
						break;

					case 36: // border-bottom-right-radius
						setBorderBottomRightRadiusH(css.getBorder().getRadius().getBottomRight().getFirst().toString());
						setBorderBottomRightRadiusW(css.getBorder().getRadius().getBottomRight().getSecond().toString());
						break;

					case 37: // border-bottom-style
						// Writes style and color together. The separate color key 34 produces the
						// same color text, so the enumeration order of the two keys does not
						// change the result.
						setBorderBottomStyle(EnumConverter.convert(Operators.typeOf(BorderStyle.class), css.getBorder().getBottom().getStyle()));
						setBorderBottomColor((new ColorConverter(node, css.getBorder().getBottom().getColor().copy())
							.convert()));
						break;

					case 38: // border-bottom-width
						setBorderBottomWidth(css.getBorder().getBottom().getWidth().toString());
						break;

					case 39: // border-collapse
						setBorderCollapse(EnumConverter.convert(Operators.typeOf(BorderCollapse.class), css.getBorder().getCollapse()));
						break;

					case 48: // border-left-color
						setBorderLeftColor((new ColorConverter(node, css.getBorder().getLeft().getColor().copy())
							.convert()));
						break;

					case 49: // border-left-style
						setBorderLeftStyle(EnumConverter.convert(Operators.typeOf(BorderStyle.class), css.getBorder().getLeft().getStyle()));
						setBorderLeftColor((new ColorConverter(node, css.getBorder().getLeft().getColor().copy())
							.convert()));
						break;

					case 50: // border-left-width
						setBorderLeftWidth(css.getBorder().getLeft().getWidth().toString());
						break;

					case 53: // border-right-color
						setBorderRightColor((new ColorConverter(node, css.getBorder().getRight().getColor().copy())
							.convert()));
						break;

					case 54: // border-right-style
						setBorderRightStyle(EnumConverter.convert(Operators.typeOf(BorderStyle.class), css.getBorder().getRight().getStyle()));
						setBorderRightColor((new ColorConverter(node, css.getBorder().getRight().getColor().copy())
							.convert()));
						break;

					case 55: // border-right-width
						setBorderRightWidth(css.getBorder().getRight().getWidth().toString());
						break;

					case 56: // border-spacing
						setBorderSpacing(css.getBorder().getSpacing().toString());
						break;

					case 59: // border-top-color
						setBorderTopColor((new ColorConverter(node, css.getBorder().getTop().getColor().copy())
							.convert()));
						break;

					case 60: // border-top-left-radius
						setBorderTopLeftRadiusH(css.getBorder().getRadius().getTopLeft().getFirst().toString());
						setBorderTopLeftRadiusW(css.getBorder().getRadius().getTopLeft().getSecond().toString());
						break;

					case 61: // border-top-right-radius
						setBorderTopRightRadiusH(css.getBorder().getRadius().getTopRight().getFirst().toString());
						setBorderTopRightRadiusW(css.getBorder().getRadius().getTopRight().getSecond().toString());
						break;

					case 62: // border-top-style
						setBorderTopStyle(EnumConverter.convert(Operators.typeOf(BorderStyle.class), css.getBorder().getTop().getStyle()));
						setBorderTopColor((new ColorConverter(node, css.getBorder().getTop().getColor().copy())
							.convert()));
						break;

					case 63: // border-top-width
						setBorderTopWidth(css.getBorder().getTop().getWidth().toString());
						break;

					case 65: // bottom	
						setBottom(css.getBottom().toString());
						break;

					case 69: // caption-side
						setCaptionSide(EnumConverter.convert(Operators.typeOf(CaptionSide.class), css.getCaptionSide()));
						break;

					case 70: // clear
						setClear(EnumConverter.convert(Operators.typeOf(Clear.class), css.getClear()));
						break;

					case 71: // clip	
						setClip(css.getClip().toString());
						break;

					case 72: // color
						setColor((new ColorConverter(node, css.getColor().copy()).convert()));
						break;

					case 73:	// column-count
						setColumnCount(css.getColumns().getCount().toString());
						break;

					case 75: // column-gap
						setColumnGap(css.getColumns().getGap().toString());
						break;

					case 82: // column-width
						setColumnWidth(css.getColumns().getWidth().toString());
						break;

					case 91: // direction
						if (css.getDirection() == 0)
						{
							// Direction 0 maps to "lr-tb" and any other value to "rl-tb".
							// Direction itself is then written as an EnumConverter string on the
							// next step.
							setWritingMode("lr-tb");
						}
						else
						{
							setWritingMode("rl-tb");
						}

						setDirection(EnumConverter.convert(Operators.typeOf(Direction.class), css.getDirection()));
						break;

					case 93:	// dominant-baseline
						setDominantBaseline(EnumConverter.convert(Operators.typeOf(DominantBaseline.class), css.getDominantBaseline()));
						break;

					case 100: // elevation
						setElevation(css.getElevation().toString());
						break;

					case 101: // empty-cells
						setEmptyCells(EnumConverter.convert(Operators.typeOf(EmptyCells.class), css.getEmptyCells()));
						break;

					case 111: // float
						// Float value 2 writes nothing, so no float attribute appears for it.
						if (css.getFloat() != 2)
						{
							setFloat(EnumConverter.convert(Operators.typeOf(com.aspose.css.syntax.values.Float.class), css.getFloat()));
						}
						break;

					case 113: // font
						setFont(css.getFont().toString());
						break;

					case 114: // font-family
						setFontFamily((new ReferenceConverter(node).convert()));
						break;

					case 116: // font-size
						setFontSize((new NumberConverter(node).convert()));
						break;

					case 117: // font-size-adjust
						setFontSizeAdjust(css.getFont().getSizeAdjust().toString());
						break;

					case 118: // font-stretch
						setFontStretch(EnumConverter.convert(Operators.typeOf(FontStretch.class), css.getFont().getStretch()));
						break;

					case 119: // font-style
						setFontStyle(EnumConverter.convert(Operators.typeOf(FontStyle.class), css.getFont().getStyle()));
						break;

					case 121: // font-variant
						setFontVariant(EnumConverter.convert(Operators.typeOf(FontVariant.class), css.getFont().getVariant().getValue()));
						break;

					case 127: // font-weight
						setFontWeight((new TableConverter(node).convert()));
						break;

					case 142: // height			
						// A node whose own position is 2 takes the height text unchanged and gets
						// no content-height.
						if (node.getStyle().getPosition() == 2)
						{
							setHeight(css.getHeight().toString());
						}
						else
						{
							// Only a StyleNode parent takes part in the parent-relative
							// calculation; any other parent becomes null and sends control to the
							// raw-height branch.
							StyleNode parentNode = Operators.as(node.getParentNode(), StyleNode.class);
							// Keeps the raw height text, copied to content-height as well, when
							// the height is a keyword, its unit is not 1, or there is no StyleNode
							// parent.
							if (css.getHeight().isKeyword()
								|| css.getHeight().getValue().getUnit() != 1 || parentNode == null)
							{
								String result = css.getHeight().toString();
								setHeight(result);
								setContentHeight(result);
							}
							else
							{
								// Resolve percentage of parent.
								if (parentNode.getStyle().getHeight().isKeyword()
									|| parentNode.getStyle().getHeight().getValue().getUnit() == 1)
								{
									// When the parent's height is a keyword or in unit 1 there is
									// nothing to multiply by. Only a parent tagged "body" passes
									// the child height through, and the break that follows skips
									// content-height in every such case.
									if (StringHelper.areEqual(parentNode.getTagName(), "body", (short)5))
									{
										setHeight(css.getHeight().toString());
									}
									break;
								}
								// Parent height 400 in its own unit with a child value of 50 gives
								// 400 / 100 = 4, then 4 * 50 = 200, written in the parent's unit
								// to both height and content-height.
								float parentHeight = parentNode.getStyle().getHeight().getValue()
									.getNumber();
								parentHeight /= 100f;
								float childPercentage = css.getHeight().getValue().getNumber();
								float result = parentHeight * childPercentage;
								String heightStr = (new LengthValue(result, parentNode.getStyle().getHeight().getValue()
									.getUnit())).toString();
								setHeight(heightStr);
								setContentHeight(heightStr);
							}
						}
						break;

					case 150: // left
						setLeft(css.getLeft().toString());
						break;

					case 151: // letter-spacing
						setLetterSpacing(css.getLetterSpacing().toString());
						break;

					case 153: // line-height 
						setLineHeight(css.getLineHeight().toString());
						break;

					case 157: // line-stacking-strategy
						setLineStackingStrategy(EnumConverter.convert(Operators.typeOf(LineHeight.class), css.getLineStacking().getStrategy()));
						break;

					case 162: // margin
						setMargin(css.getMargin().toString());
						break;

					case 163: // margin-bottom
						// A P node whose isIndexInFlow(getIndex()) is false gets no margin-bottom
						// at all; margin-left, margin-right and margin-top apply the same test.
						if (("P".equals(node.getTagName())) && (!node.isIndexInFlow(node.getIndex())))
						{
							break;
						}

						// Only the exact float value 1.12 in unit 2 gets special handling, and
						// only on TableCell nodes. Every other margin-bottom value is written as
						// is.
						if (!css.getMargin().getBottom().isKeyword() && css.getMargin().getBottom().getValue().getNumber() == 1.12f && css.getMargin().getBottom().getValue().getUnit() == 2)
						{
							if (Operators.is(node, TableCell.class))
							{
								// inside a table the margin is kept only for a breaking block, else it becomes auto
								BlockNode parent = Operators.as(node.getOwner(), BlockNode.class);
								// hasAltParentOfType climbs while each level has no meaningful
								// next sibling, so the TableNode counts only when the cell ends
								// that chain. margin-top uses hasParentOfType with previous
								// siblings instead.
								if (hasAltParentOfType(node, TableNode.class))
								{
									// The owner cast to BlockNode may be null, which is treated
									// the same as a block that does not break and yields "auto".
									if (parent != null && parent.isBreak())
									{
										setMarginBottom(css.getMargin().getBottom().toString());
									}
									else
									{
										setMarginBottom("auto");
									}
								}
								else
								{
									setMarginBottom(css.getMargin().getBottom().toString());
								}
							}
							else
							{
								setMarginBottom(css.getMargin().getBottom().toString());
							}
						}
						else
						{
							setMarginBottom(css.getMargin().getBottom().toString());
						}
						break;

					case 164: // margin-left
						if (("P".equals(node.getTagName())) && (!node.isIndexInFlow(node.getIndex())))
						{
							break;
						}

						setMarginLeft(css.getMargin().getLeft().toString());
						break;

					case 165: // margin-right									
						if (("P".equals(node.getTagName())) && (!node.isIndexInFlow(node.getIndex())))
						{
							break;
						}

						setMarginRight(css.getMargin().getRight().toString());
						break;

					case 166: // margin-top
						if (("P".equals(node.getTagName())) && (!node.isIndexInFlow(node.getIndex())))
						{
							break;
						}

						// Same 1.12-in-unit-2 special case as margin-bottom, applied only to
						// TableCell nodes.
						if (!css.getMargin().getTop().isKeyword() && css.getMargin().getTop().getValue().getNumber() == 1.12f && css.getMargin().getTop().getValue().getUnit() == 2)
						{
							if (Operators.is(node, TableCell.class))
							{
								// inside a table the margin is kept only for a breaking block, else it becomes auto
								BlockNode parent = Operators.as(node.getOwner(), BlockNode.class);
								// Climbs by previous siblings, so the table counts only when the
								// cell starts the chain of levels up to it.
								if (hasParentOfType(node, TableNode.class))
								{
									if (parent != null && parent.isBreak())
									{
										setMarginTop(css.getMargin().getTop().toString());
									}
									else
									{
										setMarginTop("auto");
									}
								}
								else
								{
									setMarginTop(css.getMargin().getTop().toString());
								}
							}
							else
							{
								setMarginTop(css.getMargin().getTop().toString());
							}
						}
						else
						{
							setMarginTop(css.getMargin().getTop().toString());
						}
						break;

					case 173: // max-height	
						setMaxHeight(css.getMaxHeight().toString());
						break;

					case 174: // max-width	
						setMaxWidth(css.getMaxWidth().toString());
						break;

					case 175: // min-height
						setMinHeight(css.getMinHeight().toString());
						break;

					case 176: // min-width	
						setMinWidth(css.getMinWidth().toString());
						break;

					case 187: // orphans
						// Converts the integer count to its decimal text; for example, 2 becomes
						// "2".
						setOrphans(IntegerHelper.toString(css.getOrphans()));
						break;

					case 189: // outline-color
						if (css.getOutline().getColor().isKeyword()) // check for keyword
						{
							// take the background color and invert it
							Color outlineColor = css.getBackground().getColor().copy();
							// Each channel is 255 minus the background channel, so a background of
							// R=200, G=100, B=0 becomes 55, 155, 255. The result is written into
							// the working copy through copyTo before conversion.
							Color.fromArgb(255 - Operators.castPrimitive(outlineColor.getR(), 6), 255 - Operators.castPrimitive(outlineColor.getG(), 6), 255 - Operators.castPrimitive(outlineColor.getB(), 6))
								.copyTo(outlineColor);
							setOutlineColor(new ColorConverter(node, outlineColor.copy()).convert());
						}
						else
						{
							setOutlineColor(new ColorConverter(node, css.getOutline().getColor().getValue().copy()).convert());
						}
						break;

					case 191: // outline-style	
						setOutlineStyle(EnumConverter.convert(Operators.typeOf(BorderStyle.class), css.getOutline().getStyle()));
						break;

					case 192: // outline-width
						setOutlineWidth(css.getOutline().getWidth().toString());
						break;

					case 196: // overflow
						// Key 197 below writes the same attribute from the Y axis, so only one
						// axis value remains when both keys appear.
						setOverflow(EnumConverter.convert(Operators.typeOf(Overflow.class), css.getOverflow().getX()));
						break;

					case 197: // overflow
						setOverflow(EnumConverter.convert(Operators.typeOf(Overflow.class), css.getOverflow().getY()));
						break;

					case 198: // padding
						setPadding(css.getPadding().toString());
						break;

					case 199: // padding-bottom 
						setPaddingBottom(css.getPadding().getBottom().toString());
						break;

					case 200: // padding-left
						setPaddingLeft(css.getPadding().getLeft().toString());
						break;

					case 201: // padding-right
						setPaddingRight(css.getPadding().getRight().toString());
						break;

					case 202: // padding-top	
						setPaddingTop(css.getPadding().getTop().toString());
						break;

					case 203: // page-break-after
						setPageBreakAfter(EnumConverter.convert(Operators.typeOf(PageBreak.class), css.getPageBreakAfter()));
						break;

					case 204: // page-break-before
						setPageBreakBefore(EnumConverter.convert(Operators.typeOf(PageBreak.class), css.getPageBreakBefore()));
						break;

					case 205: // page-break-inside
						setPageBreakInside(EnumConverter.convert(Operators.typeOf(PageBreak.class), css.getPageBreakInside()));
						break;


					case 212: // pitch
						setPitch(css.getPitch().toString());
						break;

					case 213: // pitch-range 
						setPitchRange(css.getPitchRange().toString());
						break;

					case 214: // play-during
						setPlayDuring(css.getPlayDuring().toString());
						break;

					case 215: // position
						if (css.getDisplay().getKind() == 3)
						{
						}
						// Position value 1 is not converted by enum; the node's first child
						// decides between "absolute" and "relative".
						if (css.getPosition() == 1)
						{
							// absolute for an svg object child, relative otherwise
							if (node.getFirstChild() != null && node.getFirstChild().getNodeType() == 3
								&& StringHelper.trim(node.getFirstChild().getNodeValue()).length() == 0 && node.getFirstElementChild() != null
								&& node.getFirstElementChild().getNodeType() == 1 && Operators.is(node.getFirstElementChild(), ObjectElement.class)
								&& "image/svg+xml".equals(StringHelper.toLower(((ObjectElement)node.getFirstElementChild())
								.getType())) || node.getFirstChild() != null && node.getFirstChild().getNodeType() == 1
								&& Operators.is(node.getFirstChild(), ObjectElement.class) && "image/svg+xml".equals(StringHelper.toLower(((ObjectElement)node.getFirstElementChild()).getType())))
							{
								// Reached in two ways. In the first, the first child is
								// whitespace-only text and the first element child is an
								// ObjectElement of type image/svg+xml. In the second, the first
								// child is itself an ObjectElement element and the first element
								// child's lower-cased type is image/svg+xml.
								setPosition("absolute");
							}
							else
							{
								setPosition("relative");
							}
						}
						else
						{
							// Position value 0 writes nothing; every other value except 1 goes
							// through EnumConverter with the Position type.
							if (css.getPosition() != 0)
							{
								setPosition(EnumConverter.convert(Operators.typeOf(Position.class), css.getPosition()));
							}
						}
						break;

					case 221: // richness	
						setRichness(css.getRichness().toString());
						break;

					case 222: // right
						setRight(css.getRight().toString());
						break;

					case 238: // table-layout
						setTableLayout(EnumConverter.convert(Operators.typeOf(TableLayout.class), css.getTableLayout()));
						break;

					case 240: // text-align
						setTextAlign(EnumConverter.convert(Operators.typeOf(TextAlign.class), css.getTextAlign()));
						break;

					case 241: // text-align-last
						setTextAlignLast(EnumConverter.convert(Operators.typeOf(TextAlignLast.class), css.getTextAlignLast()));
						break;

					case 246: // text-decoration
						// Uses ContentConverter's text for the decoration; an empty result removes
						// text-decoration.
						String decoration = new ContentConverter(node, css).convert();
						setTextDecoration(decoration);
						break;

					case 254: // text-indent
						setTextIndent(css.getTextIndent().toString());
						break;

					case 258: // text-shadow
						setTextShadow(css.getTextShadow().toString());
						break;

					case 260: // text-transform
						setTextTransform(EnumConverter.convert(Operators.typeOf(TextTransform.class), css.getTextTransform()));
						break;

					case 262: // top
						// Applies only when the node's own position is 2, its parent element is
						// tagged "BODY", neither margin-top nor top is a keyword, and both share
						// one unit. Otherwise css.getTop() is used as is.
						if (node.getStyle().getPosition() == 2 && node.getParentElement() != null && "BODY".equals(node.getParentElement().getTagName()) && (!node.getStyle().getMargin().getTop().isKeyword() && !node.getStyle().getTop().isKeyword()) && node.getStyle().getMargin().getTop().getValue().getUnit() == node.getStyle().getTop().getValue().getUnit())
						{
							// combine the top margin with the top offset, less 8 units
							float topMargin = node.getStyle().getMargin().getTop().getValue().getNumber();
							float top = node.getStyle().getTop().getValue().getNumber();
							// A margin-top of 10 and a top of 20 give 10 + 20 - 8 = 22, written in
							// the margin's unit.
							float newTop = topMargin + top - 8.0f;
							setTop(new LengthValue(newTop, node.getStyle().getMargin().getTop().getValue().getUnit()).toString());
						}
						else
						{
							setTop(css.getTop().toString());
						}
						break;

					case 271: // unicode-bidi
						setUnicodeBidi(EnumConverter.convert(Operators.typeOf(UnicodeBidi.class), css.getUnicodeBidi()));
						break;

					case 272: // vertical-align
						// for display kind 14 a vertical-align keyword also sets display-align
						if (node.getStyle().getDisplay().getKind() == 14 && node.getStyle().getVerticalAlign().isKeyword())
						{
							// Keywords other than 3, 5 and 6 fall to default and leave
							// display-align unset.
							switch (node.getStyle().getVerticalAlign().getKeyword())
							{
								case 3:
									setDisplayAlign("before");
									break;
								case 5:
									setDisplayAlign("center");
									break;
								case 6:
									setDisplayAlign("after");
									break;
								default:
									break;
							}
						}
						// Runs whether or not display-align was set, so the vertical-align text is
						// always kept alongside it.
						setVerticalAlign(css.getVerticalAlign().toString());
						break;

					case 273: // visibility
						setVisibility(EnumConverter.convert(Operators.typeOf(Visibility.class), css.getVisibility()));
						break;

					case 283: // white-space
						// Writes the converted value first; value 1 then adds four companion
						// attributes that are not cleared for other values.
						setWhiteSpace(EnumConverter.convert(Operators.typeOf(WhiteSpace.class), css.getWhiteSpace()));

						// set additional properties
						if (css.getWhiteSpace() == 1)
						{
							setWhiteSpaceCollapse("false");
							setWrapOption("no-wrap");
							setLinefeedTreatment("preserve");
							setWhiteSpaceTreatment("preserve");
						}
						break;

					case 284: // widows
						setWidows(IntegerHelper.toString(css.getWidows()));
						break;

					case 285:  // width
						// Checks the node's own display kind, not css, when choosing the special
						// branch.
						if (Operators.is(node, ListItem.class)
							|| Operators.is(node, HtmlInput.class)
							|| Operators.is(node, FlowNode.class)
							|| Operators.is(node, MarkerNode.class)
							|| node.getStyle().getDisplay().getKind() == 0)
						{
							// Among these node kinds only an IMG element receives a width, and it
							// also gets content-width; the others keep no width from this key.
							if ("IMG".equals(node.getTagName()))
							{
								String widthStr = css.getWidth().toString();
								setWidth(widthStr);
								setContentWidth(widthStr);
							}
						}
						else
						{
							StyleNode parentNode = Operators.as(node.getParentNode(), StyleNode.class);
							// The parent-relative path needs a StyleNode parent, a child width in
							// unit 1, and a parent width that is neither a keyword nor in unit 1.
							if (parentNode != null && css.getWidth().getValue().getUnit() == 1
								&& !parentNode.getStyle().getWidth().isKeyword()
								&& parentNode.getStyle().getWidth().getValue().getUnit() != 1)
							{
								float parentWidth = parentNode.getStyle().getWidth().getValue().getNumber();
								parentWidth /= 100f;
								float childPercentage = css.getWidth().getValue().getNumber();
								// Parent width 600 with a child value of 25 gives 600 / 100 = 6,
								// then 6 * 25 = 150, written in the parent's unit to width and
								// content-width.
								float result = parentWidth * childPercentage;
								String widthStr = (new LengthValue(result, parentNode.getStyle().getWidth().getValue().getUnit()))
									.toString();
								setWidth(widthStr);
								setContentWidth(widthStr);
							}
							else
							{
								// Raw width text without content-width, used whenever the
								// parent-relative conditions are not met.
								setWidth(css.getWidth().toString());
							}
						}
						break;

					case 286: // word-break
						setWordBreak((EnumConverter.convert(Operators.typeOf(WordBreak.class), css.getWordBreak())));
						break;

					case 287: // word-spacing
						setWordSpacing(css.getWordSpacing().toString());
						break;

					case 288: // writing-mode
						// May overwrite the writing-mode that key 91 set, depending on which key
						// the enumeration reaches last.
						setWritingMode((EnumConverter.convert(Operators.typeOf(WritingMode.class), css.getWritingMode())));
						break;

					case 289: // z-index
						setZIndex(css.getZIndex().toString());
						break;

					case 291: // break-after					
						setBreakAfter(EnumConverter.convert(Operators.typeOf(BreakValue.class), css.getBreakAfter()));
						break;

					case 292: // break-before			
						setBreakBefore(EnumConverter.convert(Operators.typeOf(BreakValue.class), css.getBreakBefore()));
						break;

					// Keys with no case add nothing, so unsupported properties are silently
					// dropped.
					default:
						break;
				}
			}
		}
		finally
		{
			// Disposes the key iterator even when a case throws, under the same Disposable check
			// used in toString.
			if (Operators.canCast(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}

	}

	/** 
	 Checks a single level with the filter.
	 
	 @param node node
	 @param filter filter
	 
	 @return true if the filter matches
	*/
	private boolean matchesAncestor(StyleNode node, Predicate<StyleNode> filter)
	{
		// Same as matchesAncestorWithin with a limit of one level, so only the node's first
		// meaningful child is tested.
		return matchesAncestorWithin(node, filter, 1);
	}

	/** 
	 Walks at most the given number of levels from the node and tests element nodes with the filter.
	 
	 @param node node
	 @param filter filter
	 @param limit how many levels are checked
	 
	 @return true if the filter matches within the limit
	*/
	private boolean matchesAncestorWithin(StyleNode node, Predicate<StyleNode> filter, int limit)
	{
		// Starts at the node's first child, not at a parent. Each round tests one node and then
		// moves to that node's first child, so limit 2 tests the first meaningful child and then
		// that child's first child.
		Node current = node.getFirstChild();
		int count = limit;

		while (current != null)
		{
			// skip whitespace-only text nodes
			if (current.getNodeType() == 3 && StringHelper.trim(current.getNodeValue()).length() == 0)
			{
				// Skips one whitespace text node per level; the sibling reached here is tested
				// next without checking whether it is whitespace as well. Running out of siblings
				// returns false at once.
				current = current.getNextSibling();
				if (current == null)
				{
					return false;
				}
			}

			// only element nodes are tested
			if (current.getNodeType() == 1 && filter.invoke(Operators.as(current, StyleNode.class)))
			{
				// Node type 1 is the DOM element type; text and other node kinds, and elements
				// that fail the filter, fall through to the descent below.
				return true;
			}

			// advance one level
			current = current.getFirstChild();

			// With limit 2, the first round tests the child and count becomes 1; the second round
			// tests the grandchild and count becomes 0, which stops the loop. A limit of 0 or less
			// still tests one node, because the count is checked only after a test.
			--count;
			if (count <= 0)
			{
				break;
			}
		}
		// False when the chain of first children ends or the limit is used up before a match.
		return false;
	}

	// climbs while the node has no meaningful previous sibling and tests each parent's class
	private static <TParent extends Element> boolean hasParentOfType(Element node, Class<TParent> classTParent)
	{
		// Starts at the node itself and climbs through element parents. It keeps climbing while
		// the current level has no previous sibling, or has no previous element sibling and its
		// previous sibling is non-text or whitespace-only text. Climbing stops at a meaningful
		// previous sibling or a parent that is not an element.
		Element parent = node;

		while (parent != null && (parent.getPreviousSibling() == null || parent.getPreviousElementSibling() == null
			&& (parent.getPreviousSibling().getNodeType() != 3 || StringHelper.trim(parent.getPreviousSibling().getNodeValue()).length() == 0))
			&& parent.getParentNode() != null && parent.getParentNode().getNodeType() == 1)
		{
			// The cast follows the loop's check that the parent's node type is 1, the DOM element
			// type.
			parent = (Element)parent.getParentNode();
			// Compares exact runtime classes with equals, so a subclass of the requested type does
			// not match.
			if (parent.getClass().equals(classTParent))
			{
				return true;
			}
		}

		// False when climbing stops before an ancestor of exactly that class is seen; the starting
		// node itself is never tested.
		return false;
	}

	// climbs while the node has no meaningful next sibling and tests each parent's class
	private static <TParent extends Element> boolean hasAltParentOfType(Element node, Class<TParent> classTParent)
	{
		// Mirror of hasParentOfType that looks at next siblings: it climbs while the current level
		// has no next sibling, or only a non-text or whitespace-only next sibling and no next
		// element sibling.
		Element parent = node;

		while (parent != null && (parent.getNextSibling() == null || parent.getNextElementSibling() == null
			&& (parent.getNextSibling().getNodeType() != 3 || StringHelper.trim(parent.getNextSibling().getNodeValue()).length() == 0))
			&& parent.getParentNode() != null && parent.getParentNode().getNodeType() == 1)
		{
			parent = (Element)parent.getParentNode();
			// Exact class comparison as in hasParentOfType; the starting node is not tested, only
			// the parents it climbs to.
			if (parent.getClass().equals(classTParent))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Shared stateless predicate used by the background-color case; it is true for a node whose
	 * own style display kind is 6.
	 */
	private static final Predicate<StyleNode> displayFilter = new Predicate<StyleNode>()
	{
		@Override
		public boolean invoke(StyleNode node)
		{
			return node.getStyle().getDisplay().getKind() == 6;
		}
	};

	/** 
	 Merges the attributes from <tt>other</tt> into this set. If an attribute
	 appears in <tt>other</tt> then it will overwrite any value defined in this set.
	 
	 @param other The FoAttributeSet to merge from.
	 @return This object.
	*/
	public final FoAttributeSet mergeFrom(FoAttributeSet other)
	{
		// Copies every entry of other through putAttribute, so a name present in both ends with
		// other's value, and names only in this set are kept unchanged.
		Iterator<Attribute> iterator = other.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Attribute nextAttribute = iterator.next();
				// Because putAttribute drops empty values, an entry of other whose value was
				// emptied through Attribute.setValue removes the same name here instead of copying
				// an empty string.
				putAttribute(nextAttribute.getName(), nextAttribute.getValue());
			}
		}
		finally
		{
			if (Operators.canCast(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}

		// Returning this lets calls chain: in a.mergeFrom(b).mergeFrom(c), c wins over b and b
		// wins over a for shared names.
		return this;
	}
}

/*
 * Lets script code read and write the CSS2 style properties of a native style object by routing
 * named accessor calls to the org.w3c.dom.css.CSS2Properties interface. registerProperties
 * declares 122 property names to the ScriptBinding base, and callProperty looks each call's name
 * up in propertyNames, whose position then picks a switch case. The property at position k owns a
 * getter entry at 2k and a setter entry at 2k+1, and the case labels use the same numbering, so
 * the table and the switch must change together. Getters wrap the string read from the style
 * object; setters need exactly one argument and return the undefined value.
 */
package com.aspose.css.style;

import com.aspose.css.CssStyleDeclaration;
import com.aspose.javascript.ScriptException;
import com.aspose.javascript.ScriptValue;
import com.aspose.script.core.ScriptBinding;
import com.aspose.slides.ms.core.TypeInfo;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.lang.Operators;
import org.w3c.dom.css.CSS2Properties;

/**
 * The handler stores no style object: callProperty takes it from the target of each call, so the
 * handler itself holds only the static name table, the static type and one message string.
 */
public class CssStyleHandler extends ScriptBinding {

    /**
     * Resolved once when the class loads and handed out by getType. It describes the
     * CSS2Properties interface that callProperty casts to, while getOwnerType describes
     * CssStyleDeclaration and looks its value up on every call instead of caching it.
     */
    private static final TypeInfo styleType = Operators.typeOf(CSS2Properties.class);


    /**
     * Message of the ScriptException thrown by every setter case when the argument count is not
     * one. Getter cases never use it, and the default case throws with its own "unknown function"
     * text.
     */
    private final String invalidArgsMessage = "invalid arguments count.";
	
    /**
     * Maps each accessor name to its position among 244 entries, two per registered property:
     * "get_" plus the property name at an even position and "set_" plus it at the next odd one.
     * For example, color is the 34th pair (k = 33), so "get_color" sits at 66 and "set_color" at
     * 67, which are the labels of its two cases in callProperty. Inserting, removing or reordering
     * an entry shifts every later position by one or two, and each case label after it would then
     * point at the wrong accessor unless it were renumbered as well.
     */
    private static final StringSwitchMap propertyNames
        = new StringSwitchMap(
        "get_azimuth",
		"set_azimuth",
		"get_background",
		"set_background",
		"get_backgroundAttachment",
		"set_backgroundAttachment",
		"get_backgroundColor",
		"set_backgroundColor",
		"get_backgroundImage",
		"set_backgroundImage",
		"get_backgroundPosition",
		"set_backgroundPosition",
		"get_backgroundRepeat",
		"set_backgroundRepeat",
		"get_border",
		"set_border",
		"get_borderCollapse",
		"set_borderCollapse",
		"get_borderColor",
		"set_borderColor",
		"get_borderSpacing",
		"set_borderSpacing",
		"get_borderStyle",
		"set_borderStyle",
		"get_borderTop",
		"set_borderTop",
		"get_borderRight",
		"set_borderRight",
		"get_borderBottom",
		"set_borderBottom",
		"get_borderLeft",
		"set_borderLeft",
		"get_borderTopColor",
		"set_borderTopColor",
		"get_borderRightColor",
		"set_borderRightColor",
		"get_borderBottomColor",
		"set_borderBottomColor",
		"get_borderLeftColor",
		"set_borderLeftColor",
		"get_borderTopStyle",
		"set_borderTopStyle",
		"get_borderRightStyle",
		"set_borderRightStyle",
		"get_borderBottomStyle",
		"set_borderBottomStyle",
		"get_borderLeftStyle",
		"set_borderLeftStyle",
		"get_borderTopWidth",
		"set_borderTopWidth",
		"get_borderRightWidth",
		"set_borderRightWidth",
		"get_borderBottomWidth",
		"set_borderBottomWidth",
		"get_borderLeftWidth",
		"set_borderLeftWidth",
		"get_borderWidth",
		"set_borderWidth",
		"get_bottom",
		"set_bottom",
		"get_captionSide",
		"set_captionSide",
		"get_clear",
		"set_clear",
		"get_clip",
		"set_clip",
		"get_color",
		"set_color",
		"get_content",
		"set_content",
		"get_counterIncrement",
		"set_counterIncrement",
		"get_counterReset",
		"set_counterReset",
		"get_cue",
		"set_cue",
		"get_cueAfter",
		"set_cueAfter",
		"get_cueBefore",
		"set_cueBefore",
		"get_cursor",
		"set_cursor",
		"get_direction",
		"set_direction",
		"get_display",
		"set_display",
		"get_elevation",
		"set_elevation",
		"get_emptyCells",
		"set_emptyCells",
		"get_cssFloat",
		"set_cssFloat",
		"get_font",
		"set_font",
		"get_fontFamily",
		"set_fontFamily",
		"get_fontSize",
		"set_fontSize",
		"get_fontSizeAdjust",
		"set_fontSizeAdjust",
		"get_fontStretch",
		"set_fontStretch",
		"get_fontStyle",
		"set_fontStyle",
		"get_fontVariant",
		"set_fontVariant",
		"get_fontWeight",
		"set_fontWeight",
		"get_height",
		"set_height",
		"get_left",
		"set_left",
		"get_letterSpacing",
		"set_letterSpacing",
		"get_lineHeight",
		"set_lineHeight",
		"get_listStyle",
		"set_listStyle",
		"get_listStyleImage",
		"set_listStyleImage",
		"get_listStylePosition",
		"set_listStylePosition",
		"get_listStyleType",
		"set_listStyleType",
		"get_margin",
		"set_margin",
		"get_marginTop",
		"set_marginTop",
		"get_marginRight",
		"set_marginRight",
		"get_marginBottom",
		"set_marginBottom",
		"get_marginLeft",
		"set_marginLeft",
		"get_markerOffset",
		"set_markerOffset",
		"get_marks",
		"set_marks",
		"get_maxHeight",
		"set_maxHeight",
		"get_maxWidth",
		"set_maxWidth",
		"get_minHeight",
		"set_minHeight",
		"get_minWidth",
		"set_minWidth",
		"get_orphans",
		"set_orphans",
		"get_outline",
		"set_outline",
		"get_outlineColor",
		"set_outlineColor",
		"get_outlineStyle",
		"set_outlineStyle",
		"get_outlineWidth",
		"set_outlineWidth",
		"get_overflow",
		"set_overflow",
		"get_padding",
		"set_padding",
		"get_paddingTop",
		"set_paddingTop",
		"get_paddingRight",
		"set_paddingRight",
		"get_paddingBottom",
		"set_paddingBottom",
		"get_paddingLeft",
		"set_paddingLeft",
		"get_page",
		"set_page",
		"get_pageBreakAfter",
		"set_pageBreakAfter",
		"get_pageBreakBefore",
		"set_pageBreakBefore",
		"get_pageBreakInside",
		"set_pageBreakInside",
		"get_pause",
		"set_pause",
		"get_pauseAfter",
		"set_pauseAfter",
		"get_pauseBefore",
		"set_pauseBefore",
		"get_pitch",
		"set_pitch",
		"get_pitchRange",
		"set_pitchRange",
		"get_playDuring",
		"set_playDuring",
		"get_position",
		"set_position",
		"get_quotes",
		"set_quotes",
		"get_richness",
		"set_richness",
		"get_right",
		"set_right",
		"get_size",
		"set_size",
		"get_speak",
		"set_speak",
		"get_speakHeader",
		"set_speakHeader",
		"get_speakNumeral",
		"set_speakNumeral",
		"get_speakPunctuation",
		"set_speakPunctuation",
		"get_speechRate",
		"set_speechRate",
		"get_stress",
		"set_stress",
		"get_tableLayout",
		"set_tableLayout",
		"get_textAlign",
		"set_textAlign",
		"get_textDecoration",
		"set_textDecoration",
		"get_textIndent",
		"set_textIndent",
		"get_textShadow",
		"set_textShadow",
		"get_textTransform",
		"set_textTransform",
		"get_top",
		"set_top",
		"get_unicodeBidi",
		"set_unicodeBidi",
		"get_verticalAlign",
		"set_verticalAlign",
		"get_visibility",
		"set_visibility",
		"get_voiceFamily",
		"set_voiceFamily",
		"get_volume",
		"set_volume",
		"get_whiteSpace",
		"set_whiteSpace",
		"get_widows",
		"set_widows",
		"get_width",
		"set_width",
		"get_wordSpacing",
		"set_wordSpacing",
		"get_zIndex",
		"set_zIndex"
        );

	/**
	 * Announces the 122 properties to the base class, passing the same second argument, 3, for
	 * each one. The names appear in the same order as the pairs in propertyNames, so the name at
	 * position k here is served by cases 2k and 2k+1. Every name listed has both its table pair
	 * and both of its cases, and keeping that alignment means adding any new property in all three
	 * places at matching positions.
	 */
	@Override
	public void registerProperties()
	{
		// Position 0, so azimuth is served by cases 0 and 1, the first get/set pair in
		// propertyNames.
		addProperty("azimuth", 3);
		addProperty("background", 3);
		addProperty("backgroundAttachment", 3);
		addProperty("backgroundColor", 3);
		addProperty("backgroundImage", 3);
		addProperty("backgroundPosition", 3);
		addProperty("backgroundRepeat", 3);
		// Position 7 begins the run of border entries that ends with borderWidth at 28: 22
		// properties covering cases 14 through 57.
		addProperty("border", 3);
		addProperty("borderCollapse", 3);
		addProperty("borderColor", 3);
		addProperty("borderSpacing", 3);
		addProperty("borderStyle", 3);
		// borderTop through borderLeft hold positions 12 to 15 in top, right, bottom, left order,
		// and the per-side color, style and width runs below repeat that order.
		addProperty("borderTop", 3);
		addProperty("borderRight", 3);
		addProperty("borderBottom", 3);
		addProperty("borderLeft", 3);
		addProperty("borderTopColor", 3);
		addProperty("borderRightColor", 3);
		addProperty("borderBottomColor", 3);
		addProperty("borderLeftColor", 3);
		addProperty("borderTopStyle", 3);
		addProperty("borderRightStyle", 3);
		addProperty("borderBottomStyle", 3);
		addProperty("borderLeftStyle", 3);
		addProperty("borderTopWidth", 3);
		addProperty("borderRightWidth", 3);
		addProperty("borderBottomWidth", 3);
		addProperty("borderLeftWidth", 3);
		// borderWidth (position 28, cases 56 and 57) comes after the per-side widths, while
		// borderColor and borderStyle sit at 9 and 11, before their per-side entries. Positions
		// therefore cannot be inferred from the grouping and must be counted.
		addProperty("borderWidth", 3);
		addProperty("bottom", 3);
		addProperty("captionSide", 3);
		addProperty("clear", 3);
		addProperty("clip", 3);
		// Position 33, cases 66 and 67, the pair used as the worked example in propertyNames.
		addProperty("color", 3);
		addProperty("content", 3);
		addProperty("counterIncrement", 3);
		addProperty("counterReset", 3);
		addProperty("cue", 3);
		addProperty("cueAfter", 3);
		addProperty("cueBefore", 3);
		addProperty("cursor", 3);
		addProperty("direction", 3);
		addProperty("display", 3);
		addProperty("elevation", 3);
		addProperty("emptyCells", 3);
		// Position 45, cases 90 and 91. The DOM interface spells this property cssFloat, with
		// accessors getCssFloat and setCssFloat.
		addProperty("cssFloat", 3);
		addProperty("font", 3);
		addProperty("fontFamily", 3);
		// Position 48, so fontSize is served by cases 96 and 97.
		addProperty("fontSize", 3);
		addProperty("fontSizeAdjust", 3);
		addProperty("fontStretch", 3);
		addProperty("fontStyle", 3);
		addProperty("fontVariant", 3);
		addProperty("fontWeight", 3);
		// Position 54, cases 108 and 109.
		addProperty("height", 3);
		addProperty("left", 3);
		addProperty("letterSpacing", 3);
		addProperty("lineHeight", 3);
		addProperty("listStyle", 3);
		addProperty("listStyleImage", 3);
		addProperty("listStylePosition", 3);
		addProperty("listStyleType", 3);
		// Position 62, cases 124 and 125. The four margin sides follow at positions 63 to 66.
		addProperty("margin", 3);
		addProperty("marginTop", 3);
		addProperty("marginRight", 3);
		addProperty("marginBottom", 3);
		addProperty("marginLeft", 3);
		addProperty("markerOffset", 3);
		addProperty("marks", 3);
		addProperty("maxHeight", 3);
		addProperty("maxWidth", 3);
		addProperty("minHeight", 3);
		addProperty("minWidth", 3);
		// Position 73, cases 146 and 147.
		addProperty("orphans", 3);
		addProperty("outline", 3);
		addProperty("outlineColor", 3);
		addProperty("outlineStyle", 3);
		addProperty("outlineWidth", 3);
		addProperty("overflow", 3);
		// Position 79, cases 158 and 159. paddingTop to paddingLeft follow at positions 80 to 83,
		// cases 160 to 167.
		addProperty("padding", 3);
		addProperty("paddingTop", 3);
		addProperty("paddingRight", 3);
		addProperty("paddingBottom", 3);
		addProperty("paddingLeft", 3);
		// Position 84, cases 168 and 169, followed by the three page-break entries.
		addProperty("page", 3);
		addProperty("pageBreakAfter", 3);
		addProperty("pageBreakBefore", 3);
		addProperty("pageBreakInside", 3);
		addProperty("pause", 3);
		addProperty("pauseAfter", 3);
		addProperty("pauseBefore", 3);
		// Position 91, cases 182 and 183.
		addProperty("pitch", 3);
		addProperty("pitchRange", 3);
		addProperty("playDuring", 3);
		addProperty("position", 3);
		addProperty("quotes", 3);
		addProperty("richness", 3);
		addProperty("right", 3);
		addProperty("size", 3);
		// Position 99, cases 198 and 199. This starts the four speak-related entries, which end
		// with speakPunctuation at position 102.
		addProperty("speak", 3);
		addProperty("speakHeader", 3);
		addProperty("speakNumeral", 3);
		addProperty("speakPunctuation", 3);
		addProperty("speechRate", 3);
		addProperty("stress", 3);
		addProperty("tableLayout", 3);
		// Position 106, cases 212 and 213, the first of the five text entries.
		addProperty("textAlign", 3);
		addProperty("textDecoration", 3);
		addProperty("textIndent", 3);
		addProperty("textShadow", 3);
		addProperty("textTransform", 3);
		// Position 111, cases 222 and 223.
		addProperty("top", 3);
		addProperty("unicodeBidi", 3);
		addProperty("verticalAlign", 3);
		addProperty("visibility", 3);
		addProperty("voiceFamily", 3);
		addProperty("volume", 3);
		addProperty("whiteSpace", 3);
		addProperty("widows", 3);
		// Position 119, so width owns cases 238 and 239.
		addProperty("width", 3);
		addProperty("wordSpacing", 3);
		// Last of the 122 names, at position 121, so its cases 242 and 243 are the highest labels
		// in the switch.
		addProperty("zIndex", 3);
	}

    /**
     * Returns the shared static TypeInfo for CSS2Properties, so no type lookup happens per call.
     */
    @Override
    public TypeInfo getType() {
        return styleType;
    }

    /**
     * Runs one named accessor against the target's native style object. Getter cases return
     * straight from the switch; setter cases break out and reach the shared undefinedValue()
     * return at the end. Getters never look at args, so extra arguments passed to a getter are
     * ignored, whereas every setter rejects any count other than one. A name that indexOf does not
     * map to one of the 244 labels ends in the default case.
     */
    @Override
    protected ScriptValue callProperty(String name, ScriptValue target, ScriptValue[] args) {
        // The cast happens before the name is checked, so a target whose native object is not a
        // CSS2Properties raises ClassCastException even for a name that would have hit the default
        // case. A null native object passes the cast and fails with NullPointerException only once
        // a case calls a method on it.
        CSS2Properties styleObj = (CSS2Properties)target.getNativeObject();

        // The switch runs on the entry's position, not on the name, so only the numeric labels tie
        // a name to its accessor. For example, "set_width" is found at 239 and runs the setWidth
        // case.
        switch(propertyNames.indexOf(name)) {

			// Even labels read and odd labels write: label 2k is the getter and 2k+1 the setter of
			// the property at position k, here k = 0.
			case 0:/*get_azimuth()*/
                // CSS2Properties getters return String, and toScriptValue from the base class
                // turns that string into the value handed back to the script.
                return toScriptValue(styleObj.getAzimuth());

			// Label 1 = 2·0 + 1, the setter half of the azimuth pair.
			case 1:/*set_azimuth(String value)*/
                // The count is checked before args[0] is touched. With no arguments the call fails
                // with a ScriptException carrying invalidArgsMessage rather than an
                // ArrayIndexOutOfBoundsException, and with two or more it is refused instead of
                // dropping the extras. A null args array would already fail here with
                // NullPointerException.
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // The value reaches the DOM setter as the text from ScriptValue.toString(). This
                // handler does no other conversion or validation, so whatever the style object
                // does with an unparseable value decides the outcome.
                styleObj.setAzimuth(args[0].toString());
				// This uses break rather than return, so this setter and every other one share the
				// undefinedValue() result at the bottom of the method.
				break;
			case 2:/*get_background()*/
                return toScriptValue(styleObj.getBackground());

			// Odd label 3 = 2·1 + 1: the setter for background, the property at position 1. Every
			// setter case below repeats the same one-argument check and string conversion.
			case 3:/*set_background(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // A shorthand value, such as a color plus an image, goes in as one string; any
                // splitting happens in the style object, not here.
                styleObj.setBackground(args[0].toString());
				break;
			// Label 4 = 2·2, backgroundAttachment, the first of five background sub-properties
			// that follow the background shorthand at position 1.
			case 4:/*get_backgroundAttachment()*/
                return toScriptValue(styleObj.getBackgroundAttachment());

			case 5:/*set_backgroundAttachment(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setBackgroundAttachment(args[0].toString());
				break;
			// Label 6 = 2·3, backgroundColor at position 3. The remaining background entries
			// continue through label 13.
			case 6:/*get_backgroundColor()*/
                return toScriptValue(styleObj.getBackgroundColor());

			case 7:/*set_backgroundColor(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setBackgroundColor(args[0].toString());
				break;
			// Label 8 = 2·4, backgroundImage. The getter returns whatever string the style object
			// holds, with no unquoting or URL handling here.
			case 8:/*get_backgroundImage()*/
                return toScriptValue(styleObj.getBackgroundImage());

			case 9:/*set_backgroundImage(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setBackgroundImage(args[0].toString());
				break;
			// Label 10 = 2·5 for backgroundPosition.
			case 10:/*get_backgroundPosition()*/
                return toScriptValue(styleObj.getBackgroundPosition());

			case 11:/*set_backgroundPosition(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBackgroundPosition(args[0].toString());
				break;
			// Label 12 = 2·6, backgroundRepeat, the last background entry before border at 14.
			case 12:/*get_backgroundRepeat()*/
                return toScriptValue(styleObj.getBackgroundRepeat());

			case 13:/*set_backgroundRepeat(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBackgroundRepeat(args[0].toString());
				break;
			// Label 14 starts the border group at position 7, and the group runs through label 57.
			// An entry added to propertyNames inside that run moves every label after it.
			case 14:/*get_border()*/
                return toScriptValue(styleObj.getBorder());

			case 15:/*set_border(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorder(args[0].toString());
				break;
			// Label 16 = 2·8, borderCollapse. borderColor follows at 18, before borderSpacing.
			case 16:/*get_borderCollapse()*/
                return toScriptValue(styleObj.getBorderCollapse());

			case 17:/*set_borderCollapse(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderCollapse(args[0].toString());
				break;
			case 18:/*get_borderColor()*/
                return toScriptValue(styleObj.getBorderColor());

			case 19:/*set_borderColor(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				// Up to four colors may be given in one value, and the whole text is forwarded
				// unchanged.
				styleObj.setBorderColor(args[0].toString());
				break;
			// Label 20, borderSpacing at position 10, sits between borderColor (18, 19) and
			// borderStyle (22, 23).
			case 20:/*get_borderSpacing()*/
                return toScriptValue(styleObj.getBorderSpacing());

			case 21:/*set_borderSpacing(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderSpacing(args[0].toString());
				break;
			case 22:/*get_borderStyle()*/
                return toScriptValue(styleObj.getBorderStyle());

			case 23:/*set_borderStyle(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderStyle(args[0].toString());
				break;
			// Labels 24 to 31 are the four side shorthands at positions 12 to 15, with each getter
			// directly followed by its setter.
			case 24:/*get_borderTop()*/
                return toScriptValue(styleObj.getBorderTop());

			case 25:/*set_borderTop(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderTop(args[0].toString());
				break;
			case 26:/*get_borderRight()*/
                return toScriptValue(styleObj.getBorderRight());

			case 27:/*set_borderRight(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderRight(args[0].toString());
				break;
			// Label 28 = 2·14 for borderBottom. Like every getter, it needs no arguments and
			// ignores any that are passed.
			case 28:/*get_borderBottom()*/
                return toScriptValue(styleObj.getBorderBottom());

			case 29:/*set_borderBottom(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderBottom(args[0].toString());
				break;
			case 30:/*get_borderLeft()*/
                return toScriptValue(styleObj.getBorderLeft());

			case 31:/*set_borderLeft(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderLeft(args[0].toString());
				break;
			// The per-side colors take labels 32 to 39 (positions 16 to 19), again in top, right,
			// bottom, left order, with each setter right after its getter.
			case 32:/*get_borderTopColor()*/
                return toScriptValue(styleObj.getBorderTopColor());

			case 33:/*set_borderTopColor(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderTopColor(args[0].toString());
				break;
			case 34:/*get_borderRightColor()*/
                return toScriptValue(styleObj.getBorderRightColor());

			case 35:/*set_borderRightColor(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderRightColor(args[0].toString());
				break;
			case 36:/*get_borderBottomColor()*/
                return toScriptValue(styleObj.getBorderBottomColor());

			case 37:/*set_borderBottomColor(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderBottomColor(args[0].toString());
				break;
			case 38:/*get_borderLeftColor()*/
                return toScriptValue(styleObj.getBorderLeftColor());

			case 39:/*set_borderLeftColor(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderLeftColor(args[0].toString());
				break;
			// The per-side styles take labels 40 to 47, positions 20 to 23.
			case 40:/*get_borderTopStyle()*/
                return toScriptValue(styleObj.getBorderTopStyle());

			case 41:/*set_borderTopStyle(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderTopStyle(args[0].toString());
				break;
			case 42:/*get_borderRightStyle()*/
                return toScriptValue(styleObj.getBorderRightStyle());

			case 43:/*set_borderRightStyle(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderRightStyle(args[0].toString());
				break;
			case 44:/*get_borderBottomStyle()*/
                return toScriptValue(styleObj.getBorderBottomStyle());

			case 45:/*set_borderBottomStyle(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderBottomStyle(args[0].toString());
				break;
			case 46:/*get_borderLeftStyle()*/
                return toScriptValue(styleObj.getBorderLeftStyle());

			case 47:/*set_borderLeftStyle(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderLeftStyle(args[0].toString());
				break;
			// The per-side widths take labels 48 to 55, positions 24 to 27; borderTopWidth is 48 =
			// 2·24.
			case 48:/*get_borderTopWidth()*/
                return toScriptValue(styleObj.getBorderTopWidth());

			case 49:/*set_borderTopWidth(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setBorderTopWidth(args[0].toString());
				break;
			case 50:/*get_borderRightWidth()*/
                return toScriptValue(styleObj.getBorderRightWidth());

			case 51:/*set_borderRightWidth(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setBorderRightWidth(args[0].toString());
				break;
			case 52:/*get_borderBottomWidth()*/
                return toScriptValue(styleObj.getBorderBottomWidth());

			case 53:/*set_borderBottomWidth(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setBorderBottomWidth(args[0].toString());
				break;
			case 54:/*get_borderLeftWidth()*/
                return toScriptValue(styleObj.getBorderLeftWidth());

			case 55:/*set_borderLeftWidth(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setBorderLeftWidth(args[0].toString());
				break;
			// Label 56 = 2·28: borderWidth follows the per-side widths rather than sitting next to
			// borderColor and borderStyle, and it is the last entry of the border run.
			case 56:/*get_borderWidth()*/
                return toScriptValue(styleObj.getBorderWidth());

			case 57:/*set_borderWidth(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setBorderWidth(args[0].toString());
				break;
			// Label 58, bottom at position 29, is the first entry after the border run.
			case 58:/*get_bottom()*/
                return toScriptValue(styleObj.getBottom());

			case 59:/*set_bottom(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setBottom(args[0].toString());
				break;
			// Label 60 = 2·30, captionSide, between bottom and clear.
			case 60:/*get_captionSide()*/
                return toScriptValue(styleObj.getCaptionSide());

			case 61:/*set_captionSide(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setCaptionSide(args[0].toString());
				break;
			// Label 62 = 2·31 for clear. clip follows at 64 and color at 66.
			case 62:/*get_clear()*/
                return toScriptValue(styleObj.getClear());

			case 63:/*set_clear(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setClear(args[0].toString());
				break;
			// Label 64 = 2·32, clip. The setter passes the rectangle text on exactly as given,
			// since this handler only forwards the string.
			case 64:/*get_clip()*/
                return toScriptValue(styleObj.getClip());

			case 65:/*set_clip(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setClip(args[0].toString());
				break;
			case 66:/*get_color()*/
                return toScriptValue(styleObj.getColor());

			case 67:/*set_color(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // A value like "red" or "#ff0000" is forwarded exactly as its text; no color
                // parsing or normalization happens here.
                styleObj.setColor(args[0].toString());
				break;
			// Label 68 = 2·34, content. The two counter entries follow at 70 to 73.
			case 68:/*get_content()*/
                return toScriptValue(styleObj.getContent());

			case 69:/*set_content(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setContent(args[0].toString());
				break;
			// counterIncrement and counterReset take labels 70 to 73, positions 35 and 36.
			case 70:/*get_counterIncrement()*/
                return toScriptValue(styleObj.getCounterIncrement());

			case 71:/*set_counterIncrement(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setCounterIncrement(args[0].toString());
				break;
			case 72:/*get_counterReset()*/
                return toScriptValue(styleObj.getCounterReset());

			case 73:/*set_counterReset(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setCounterReset(args[0].toString());
				break;
			// cue and its After and Before variants fill labels 74 to 79, positions 37 to 39.
			case 74:/*get_cue()*/
                return toScriptValue(styleObj.getCue());

			case 75:/*set_cue(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setCue(args[0].toString());
				break;
			case 76:/*get_cueAfter()*/
                return toScriptValue(styleObj.getCueAfter());

			case 77:/*set_cueAfter(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setCueAfter(args[0].toString());
				break;
			case 78:/*get_cueBefore()*/
                return toScriptValue(styleObj.getCueBefore());

			case 79:/*set_cueBefore(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setCueBefore(args[0].toString());
				break;
			// Label 80 = 2·40 for cursor. direction and display follow at 82 and 84.
			case 80:/*get_cursor()*/
                return toScriptValue(styleObj.getCursor());

			case 81:/*set_cursor(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setCursor(args[0].toString());
				break;
			case 82:/*get_direction()*/
                return toScriptValue(styleObj.getDirection());

			case 83:/*set_direction(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setDirection(args[0].toString());
				break;
			case 84:/*get_display()*/
                return toScriptValue(styleObj.getDisplay());

			case 85:/*set_display(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setDisplay(args[0].toString());
				break;
			// Label 86 = 2·43, elevation. emptyCells follows at 88.
			case 86:/*get_elevation()*/
                return toScriptValue(styleObj.getElevation());

			case 87:/*set_elevation(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setElevation(args[0].toString());
				break;
			case 88:/*get_emptyCells()*/
                return toScriptValue(styleObj.getEmptyCells());

			case 89:/*set_emptyCells(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setEmptyCells(args[0].toString());
				break;
			// Label 90 = 2·45. emptyCells, just before it, holds 88 and 89.
			case 90:/*get_cssFloat()*/
                return toScriptValue(styleObj.getCssFloat());

			case 91:/*set_cssFloat(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setCssFloat(args[0].toString());
				break;
			// Label 92 opens the eight font entries at positions 46 to 53, which take labels 92 to
			// 107, with font first and fontWeight last.
			case 92:/*get_font()*/
                return toScriptValue(styleObj.getFont());

			case 93:/*set_font(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // The full font shorthand arrives as a single string, and this handler neither
                // parses nor checks it.
                styleObj.setFont(args[0].toString());
				break;
			case 94:/*get_fontFamily()*/
                return toScriptValue(styleObj.getFontFamily());

			case 95:/*set_fontFamily(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setFontFamily(args[0].toString());
				break;
			// Label 96 = 2·48 for fontSize, with fontSizeAdjust next at 98 and 99.
			case 96:/*get_fontSize()*/
                return toScriptValue(styleObj.getFontSize());

			case 97:/*set_fontSize(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				// Like every setter here, the size goes in as a string, since the CSS2Properties
				// setters take String; a numeric script value is converted by toString() first.
				styleObj.setFontSize(args[0].toString());
				break;
			case 98:/*get_fontSizeAdjust()*/
                return toScriptValue(styleObj.getFontSizeAdjust());

			case 99:/*set_fontSizeAdjust(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setFontSizeAdjust(args[0].toString());
				break;
			// Label 100 = 2·50, fontStretch, followed by fontStyle at 102 and fontVariant at 104.
			case 100:/*get_fontStretch()*/
                return toScriptValue(styleObj.getFontStretch());

			case 101:/*set_fontStretch(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setFontStretch(args[0].toString());
				break;
			case 102:/*get_fontStyle()*/
                return toScriptValue(styleObj.getFontStyle());

			case 103:/*set_fontStyle(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setFontStyle(args[0].toString());
				break;
			case 104:/*get_fontVariant()*/
                return toScriptValue(styleObj.getFontVariant());

			case 105:/*set_fontVariant(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setFontVariant(args[0].toString());
				break;
			// Label 106 = 2·53, the last of the font entries. height follows at 108.
			case 106:/*get_fontWeight()*/
                return toScriptValue(styleObj.getFontWeight());

			case 107:/*set_fontWeight(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setFontWeight(args[0].toString());
				break;
			case 108:/*get_height()*/
                return toScriptValue(styleObj.getHeight());

			case 109:/*set_height(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setHeight(args[0].toString());
				break;
			case 110:/*get_left()*/
                return toScriptValue(styleObj.getLeft());

			case 111:/*set_left(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setLeft(args[0].toString());
				break;
			// Label 112 = 2·56 for letterSpacing, with lineHeight next at 114.
			case 112:/*get_letterSpacing()*/
                return toScriptValue(styleObj.getLetterSpacing());

			case 113:/*set_letterSpacing(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setLetterSpacing(args[0].toString());
				break;
			case 114:/*get_lineHeight()*/
                return toScriptValue(styleObj.getLineHeight());

			case 115:/*set_lineHeight(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setLineHeight(args[0].toString());
				break;
			// Labels 116 to 123 are listStyle and its image, position and type parts, at positions
			// 58 to 61.
			case 116:/*get_listStyle()*/
                return toScriptValue(styleObj.getListStyle());

			case 117:/*set_listStyle(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setListStyle(args[0].toString());
				break;
			case 118:/*get_listStyleImage()*/
                return toScriptValue(styleObj.getListStyleImage());

			case 119:/*set_listStyleImage(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
				styleObj.setListStyleImage(args[0].toString());
				break;
			case 120:/*get_listStylePosition()*/
                return toScriptValue(styleObj.getListStylePosition());

			case 121:/*set_listStylePosition(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setListStylePosition(args[0].toString());
				break;
			case 122:/*get_listStyleType()*/
                return toScriptValue(styleObj.getListStyleType());

			case 123:/*set_listStyleType(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setListStyleType(args[0].toString());
				break;
			// Label 124 = 2·62 for margin. marginTop to marginLeft take labels 126 to 133 in top,
			// right, bottom, left order.
			case 124:/*get_margin()*/
                return toScriptValue(styleObj.getMargin());

			case 125:/*set_margin(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // Passing "1px 2px" sends that exact text; how the style object spreads it over
                // the four sides is outside this handler.
                styleObj.setMargin(args[0].toString());
				break;
			// marginTop, at 126 = 2·63, is the first of the four margin sides.
			case 126:/*get_marginTop()*/
                return toScriptValue(styleObj.getMarginTop());

			case 127:/*set_marginTop(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMarginTop(args[0].toString());
				break;
			case 128:/*get_marginRight()*/
                return toScriptValue(styleObj.getMarginRight());

			case 129:/*set_marginRight(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMarginRight(args[0].toString());
				break;
			case 130:/*get_marginBottom()*/
                return toScriptValue(styleObj.getMarginBottom());

			case 131:/*set_marginBottom(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMarginBottom(args[0].toString());
				break;
			case 132:/*get_marginLeft()*/
                return toScriptValue(styleObj.getMarginLeft());

			case 133:/*set_marginLeft(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMarginLeft(args[0].toString());
				break;
			case 134:/*get_markerOffset()*/
                return toScriptValue(styleObj.getMarkerOffset());

			case 135:/*set_markerOffset(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMarkerOffset(args[0].toString());
				break;
			// Label 136 = 2·68, marks, right after markerOffset at 134.
			case 136:/*get_marks()*/
                return toScriptValue(styleObj.getMarks());

			case 137:/*set_marks(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMarks(args[0].toString());
				break;
			// Labels 138 to 145 are maxHeight, maxWidth, minHeight and minWidth, at positions 69
			// to 72.
			case 138:/*get_maxHeight()*/
                return toScriptValue(styleObj.getMaxHeight());

			case 139:/*set_maxHeight(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMaxHeight(args[0].toString());
				break;
			case 140:/*get_maxWidth()*/
                return toScriptValue(styleObj.getMaxWidth());

			case 141:/*set_maxWidth(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMaxWidth(args[0].toString());
				break;
			case 142:/*get_minHeight()*/
                return toScriptValue(styleObj.getMinHeight());

			case 143:/*set_minHeight(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMinHeight(args[0].toString());
				break;
			case 144:/*get_minWidth()*/
                return toScriptValue(styleObj.getMinWidth());

			case 145:/*set_minWidth(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setMinWidth(args[0].toString());
				break;
			case 146:/*get_orphans()*/
                return toScriptValue(styleObj.getOrphans());

			case 147:/*set_orphans(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // orphans holds a line count in CSS, yet it travels as text like every other value
                // here; this handler does no numeric parsing.
                styleObj.setOrphans(args[0].toString());
				break;
			// Label 148 = 2·74 begins outline, with outlineColor, outlineStyle and outlineWidth
			// running through label 155.
			case 148:/*get_outline()*/
                return toScriptValue(styleObj.getOutline());

			case 149:/*set_outline(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setOutline(args[0].toString());
				break;
			case 150:/*get_outlineColor()*/
                return toScriptValue(styleObj.getOutlineColor());

			case 151:/*set_outlineColor(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setOutlineColor(args[0].toString());
				break;
			case 152:/*get_outlineStyle()*/
                return toScriptValue(styleObj.getOutlineStyle());

			case 153:/*set_outlineStyle(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setOutlineStyle(args[0].toString());
				break;
			// Label 154 = 2·77, outlineWidth, the last outline entry.
			case 154:/*get_outlineWidth()*/
                return toScriptValue(styleObj.getOutlineWidth());

			case 155:/*set_outlineWidth(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setOutlineWidth(args[0].toString());
				break;
			// Label 156 = 2·78, overflow, the entry just before the padding run.
			case 156:/*get_overflow()*/
                return toScriptValue(styleObj.getOverflow());

			case 157:/*set_overflow(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setOverflow(args[0].toString());
				break;
			// Label 158 = 2·79 for padding. The four sides follow through label 167.
			case 158:/*get_padding()*/
                return toScriptValue(styleObj.getPadding());

			case 159:/*set_padding(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPadding(args[0].toString());
				break;
			case 160:/*get_paddingTop()*/
                return toScriptValue(styleObj.getPaddingTop());

			case 161:/*set_paddingTop(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPaddingTop(args[0].toString());
				break;
			case 162:/*get_paddingRight()*/
                return toScriptValue(styleObj.getPaddingRight());

			case 163:/*set_paddingRight(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPaddingRight(args[0].toString());
				break;
			case 164:/*get_paddingBottom()*/
                return toScriptValue(styleObj.getPaddingBottom());

			case 165:/*set_paddingBottom(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPaddingBottom(args[0].toString());
				break;
			// Label 166 = 2·83, paddingLeft, the last side of the padding run.
			case 166:/*get_paddingLeft()*/
                return toScriptValue(styleObj.getPaddingLeft());

			case 167:/*set_paddingLeft(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPaddingLeft(args[0].toString());
				break;
			// Label 168 = 2·84, page. pageBreakAfter, pageBreakBefore and pageBreakInside take
			// labels 170 to 175.
			case 168:/*get_page()*/
                return toScriptValue(styleObj.getPage());

			case 169:/*set_page(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPage(args[0].toString());
				break;
			case 170:/*get_pageBreakAfter()*/
                return toScriptValue(styleObj.getPageBreakAfter());

			case 171:/*set_pageBreakAfter(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPageBreakAfter(args[0].toString());
				break;
			case 172:/*get_pageBreakBefore()*/
                return toScriptValue(styleObj.getPageBreakBefore());

			case 173:/*set_pageBreakBefore(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPageBreakBefore(args[0].toString());
				break;
			case 174:/*get_pageBreakInside()*/
                return toScriptValue(styleObj.getPageBreakInside());

			case 175:/*set_pageBreakInside(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPageBreakInside(args[0].toString());
				break;
			// pause, pauseAfter and pauseBefore fill labels 176 to 181, positions 88 to 90.
			case 176:/*get_pause()*/
                return toScriptValue(styleObj.getPause());

			case 177:/*set_pause(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPause(args[0].toString());
				break;
			case 178:/*get_pauseAfter()*/
                return toScriptValue(styleObj.getPauseAfter());

			case 179:/*set_pauseAfter(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPauseAfter(args[0].toString());
				break;
			case 180:/*get_pauseBefore()*/
                return toScriptValue(styleObj.getPauseBefore());

			case 181:/*set_pauseBefore(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPauseBefore(args[0].toString());
				break;
			// Label 182 = 2·91 for pitch, with pitchRange next at 184.
			case 182:/*get_pitch()*/
                return toScriptValue(styleObj.getPitch());

			case 183:/*set_pitch(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPitch(args[0].toString());
				break;
			case 184:/*get_pitchRange()*/
                return toScriptValue(styleObj.getPitchRange());

			case 185:/*set_pitchRange(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPitchRange(args[0].toString());
				break;
			// Label 186 = 2·93, playDuring, placed after pitchRange and before position.
			case 186:/*get_playDuring()*/
                return toScriptValue(styleObj.getPlayDuring());

			case 187:/*set_playDuring(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setPlayDuring(args[0].toString());
				break;
			// Label 188 = 2·94, position. quotes and richness follow at 190 and 192.
			case 188:/*get_position()*/
                return toScriptValue(styleObj.getPosition());

			case 189:/*set_position(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // Values such as "absolute" go through as text; no check against the CSS keyword
                // list is made here.
                styleObj.setPosition(args[0].toString());
				break;
			case 190:/*get_quotes()*/
                return toScriptValue(styleObj.getQuotes());

			case 191:/*set_quotes(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setQuotes(args[0].toString());
				break;
			// Label 192 = 2·96, richness. right follows at 194.
			case 192:/*get_richness()*/
                return toScriptValue(styleObj.getRichness());

			case 193:/*set_richness(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setRichness(args[0].toString());
				break;
			case 194:/*get_right()*/
                return toScriptValue(styleObj.getRight());

			case 195:/*set_right(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setRight(args[0].toString());
				break;
			// Label 196 = 2·98, size, directly before the speak run.
			case 196:/*get_size()*/
                return toScriptValue(styleObj.getSize());

			case 197:/*set_size(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setSize(args[0].toString());
				break;
			// speak and its Header, Numeral and Punctuation variants hold labels 198 to 205,
			// positions 99 to 102.
			case 198:/*get_speak()*/
                return toScriptValue(styleObj.getSpeak());

			case 199:/*set_speak(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setSpeak(args[0].toString());
				break;
			case 200:/*get_speakHeader()*/
                return toScriptValue(styleObj.getSpeakHeader());

			case 201:/*set_speakHeader(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setSpeakHeader(args[0].toString());
				break;
			case 202:/*get_speakNumeral()*/
                return toScriptValue(styleObj.getSpeakNumeral());

			case 203:/*set_speakNumeral(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setSpeakNumeral(args[0].toString());
				break;
			case 204:/*get_speakPunctuation()*/
                return toScriptValue(styleObj.getSpeakPunctuation());

			case 205:/*set_speakPunctuation(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setSpeakPunctuation(args[0].toString());
				break;
			// Label 206 = 2·103 for speechRate. stress and tableLayout follow at 208 and 210.
			case 206:/*get_speechRate()*/
                return toScriptValue(styleObj.getSpeechRate());

			case 207:/*set_speechRate(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setSpeechRate(args[0].toString());
				break;
			case 208:/*get_stress()*/
                return toScriptValue(styleObj.getStress());

			case 209:/*set_stress(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setStress(args[0].toString());
				break;
			// Label 210 = 2·105, tableLayout, just before the text run.
			case 210:/*get_tableLayout()*/
                return toScriptValue(styleObj.getTableLayout());

			case 211:/*set_tableLayout(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setTableLayout(args[0].toString());
				break;
			// textAlign opens the five text entries, at labels 212 to 221 and positions 106 to
			// 110.
			case 212:/*get_textAlign()*/
                return toScriptValue(styleObj.getTextAlign());

			case 213:/*set_textAlign(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setTextAlign(args[0].toString());
				break;
			case 214:/*get_textDecoration()*/
                return toScriptValue(styleObj.getTextDecoration());

			case 215:/*set_textDecoration(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setTextDecoration(args[0].toString());
				break;
			// Label 216 = 2·108, textIndent, in the middle of the text run.
			case 216:/*get_textIndent()*/
                return toScriptValue(styleObj.getTextIndent());

			case 217:/*set_textIndent(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setTextIndent(args[0].toString());
				break;
			case 218:/*get_textShadow()*/
                return toScriptValue(styleObj.getTextShadow());

			case 219:/*set_textShadow(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setTextShadow(args[0].toString());
				break;
			case 220:/*get_textTransform()*/
                return toScriptValue(styleObj.getTextTransform());

			case 221:/*set_textTransform(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setTextTransform(args[0].toString());
				break;
			// Label 222 = 2·111, top, the first entry after the text run.
			case 222:/*get_top()*/
                return toScriptValue(styleObj.getTop());

			case 223:/*set_top(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setTop(args[0].toString());
				break;
			case 224:/*get_unicodeBidi()*/
                return toScriptValue(styleObj.getUnicodeBidi());

			case 225:/*set_unicodeBidi(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setUnicodeBidi(args[0].toString());
				break;
			// Label 226 = 2·113 for verticalAlign, then visibility at 228.
			case 226:/*get_verticalAlign()*/
                return toScriptValue(styleObj.getVerticalAlign());

			case 227:/*set_verticalAlign(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setVerticalAlign(args[0].toString());
				break;
			// Label 228 = 2·114, visibility. voiceFamily follows at 230.
			case 228:/*get_visibility()*/
                return toScriptValue(styleObj.getVisibility());

			case 229:/*set_visibility(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setVisibility(args[0].toString());
				break;
			// Label 230 = 2·115, voiceFamily. volume and whiteSpace follow at 232 and 234.
			case 230:/*get_voiceFamily()*/
                return toScriptValue(styleObj.getVoiceFamily());

			case 231:/*set_voiceFamily(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setVoiceFamily(args[0].toString());
				break;
			case 232:/*get_volume()*/
                return toScriptValue(styleObj.getVolume());

			case 233:/*set_volume(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setVolume(args[0].toString());
				break;
			// Label 234 = 2·117, whiteSpace, just before widows.
			case 234:/*get_whiteSpace()*/
                return toScriptValue(styleObj.getWhiteSpace());

			case 235:/*set_whiteSpace(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setWhiteSpace(args[0].toString());
				break;
			// Label 236 = 2·118, widows. width at position 119 owns setter case 239, the one
			// reached by "set_width".
			case 236:/*get_widows()*/
                return toScriptValue(styleObj.getWidows());

			case 237:/*set_widows(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // widows also holds a count in CSS, but like orphans it is passed as text and
                // never parsed here.
                styleObj.setWidows(args[0].toString());
				break;
			case 238:/*get_width()*/
                return toScriptValue(styleObj.getWidth());

			case 239:/*set_width(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // This is case 239, reached through the name "set_width"; a value such as "50%" is
                // forwarded as its text.
                styleObj.setWidth(args[0].toString());
				break;
			// Label 240 = 2·120, wordSpacing, the next-to-last property.
			case 240:/*get_wordSpacing()*/
                return toScriptValue(styleObj.getWordSpacing());

			case 241:/*set_wordSpacing(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                styleObj.setWordSpacing(args[0].toString());
				break;
			// Label 242 = 2·121, the last getter, for the property at the final position 121.
			case 242:/*get_zIndex()*/
                return toScriptValue(styleObj.getZIndex());

			// 243 is the highest label: propertyNames has 244 entries, numbered 0 to 243, so no
			// name in the table falls past it.
			case 243:/*set_zIndex(String value)*/
                if (!(args.length == 1)) {
                    throw new ScriptException(invalidArgsMessage);
                }
                // zIndex is an integer or auto in CSS, yet here it is still handed over as the
                // argument's text.
                styleObj.setZIndex(args[0].toString());
				break;
			// Reached for any indexOf result without a label, including any name outside the 244
			// entries. The style object has already been cast by this point but is not used.
			default:
				// This message differs from invalidArgsMessage, so a caller can tell an unknown
				// accessor from a wrong argument count.
				throw new ScriptException("unknown function");
		}
	    // Shared result for all 122 setter cases; getter cases never reach this line.
	    return undefinedValue();
    }

    /**
     * Reports CssStyleDeclaration as the owning type, looked up through Operators.typeOf on each
     * call rather than cached like styleType.
     */
    @Override
    protected TypeInfo getOwnerType() {
        return Operators.typeOf(CssStyleDeclaration.class);
    }
}

/*
 * Holds the settings of one property and turns specified text into a PropertyValue. The settings
 * are its index, its initial text, an inheritance flag and a percentage base. createValue trims
 * the text, parse classifies it, and convertValue passes the result through convertFallback, which
 * here returns it unchanged and can be overridden. computeDefault sends the initial text down the
 * same path, using the reader's node as the context. The setters return this, so settings can be
 * chained after construction.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.system.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the values of one property: parses the specified text, converts it, and gives the
 * initial value when nothing is specified.
 */
public class ValueResolverBase {
	/**
	 * Must match the whole text: an optional sign, digits with an optional point or a leading
	 * point, then an optional unit. For example, 12pt, -.5in and 50% all match, and 3 matches with
	 * no unit group.
	 */
	private static final Pattern NUMBER = Pattern.compile("([+-]?(?:\\d+\\.?\\d*|\\.\\d+))(%|pt|mm|cm|in|pc|px|mpt)?");
	/**
	 * Must match the whole text, and allows spaces inside the parentheses, as in
	 * proportional-column-width( 2 ).
	 */
	private static final Pattern PROPORTIONAL = Pattern.compile("proportional-column-width\\(\\s*([+-]?[\\d.]+)\\s*\\)");
	/**
	 * Shared by all resolvers, filled once in the static block and read only by parse.
	 */
	private static final Dictionary<String, Integer> KEYWORDS = new Dictionary<>();

	static {
		KEYWORDS.addItem("after", Constants.EN_AFTER);
		KEYWORDS.addItem("always", Constants.EN_ALWAYS);
		KEYWORDS.addItem("auto", Constants.EN_AUTO);
		KEYWORDS.addItem("baseline", Constants.EN_BASELINE);
		KEYWORDS.addItem("center", Constants.EN_CENTER);
		KEYWORDS.addItem("collapse", Constants.EN_COLLAPSE);
		KEYWORDS.addItem("column", Constants.EN_COLUMN);
		KEYWORDS.addItem("consider-shifts", Constants.EN_CONSIDER_SHIFTS);
		KEYWORDS.addItem("disregard-shifts", Constants.EN_DISREGARD_SHIFTS);
		KEYWORDS.addItem("discard", Constants.EN_DISCARD);
		KEYWORDS.addItem("dots", Constants.EN_DOTS);
		KEYWORDS.addItem("end", Constants.EN_END);
		KEYWORDS.addItem("error-if-overflow", Constants.EN_ERROR_IF_OVERFLOW);
		KEYWORDS.addItem("even-page", Constants.EN_EVEN_PAGE);
		KEYWORDS.addItem("false", Constants.EN_FALSE);
		KEYWORDS.addItem("fixed", Constants.EN_FIXED);
		KEYWORDS.addItem("font-height", Constants.EN_FONT_HEIGHT);
		KEYWORDS.addItem("hidden", Constants.EN_HIDDEN);
		KEYWORDS.addItem("hide", Constants.EN_HIDE);
		KEYWORDS.addItem("ignore", Constants.EN_IGNORE);
		KEYWORDS.addItem("ignore-if-after-linefeed", Constants.EN_IGNORE_IF_AFTER_LINEFEED);
		KEYWORDS.addItem("ignore-if-before-linefeed", Constants.EN_IGNORE_IF_BEFORE_LINEFEED);
		KEYWORDS.addItem("ignore-if-surrounding-linefeed", Constants.EN_IGNORE_IF_SURROUNDING_LINEFEED);
		KEYWORDS.addItem("justify", Constants.EN_JUSTIFY);
		KEYWORDS.addItem("line-height", Constants.EN_LINE_HEIGHT);
		KEYWORDS.addItem("lr-tb", Constants.EN_LR_TB);
		KEYWORDS.addItem("max-height", Constants.EN_MAX_HEIGHT);
		KEYWORDS.addItem("new", Constants.EN_NEW);
		KEYWORDS.addItem("no-limit", Constants.EN_NO_LIMIT);
		KEYWORDS.addItem("no-repeat", Constants.EN_NO_REPEAT);
		KEYWORDS.addItem("no-wrap", Constants.EN_NO_WRAP);
		KEYWORDS.addItem("none", Constants.EN_NONE);
		KEYWORDS.addItem("odd-page", Constants.EN_ODD_PAGE);
		KEYWORDS.addItem("page", Constants.EN_PAGE);
		KEYWORDS.addItem("relative", Constants.EN_RELATIVE);
		KEYWORDS.addItem("repeat", Constants.EN_REPEAT);
		KEYWORDS.addItem("repeat-x", Constants.EN_REPEAT_X);
		KEYWORDS.addItem("repeat-y", Constants.EN_REPEAT_Y);
		KEYWORDS.addItem("replace", Constants.EN_REPLACE);
		KEYWORDS.addItem("retain", Constants.EN_RETAIN);
		KEYWORDS.addItem("rl-tb", Constants.EN_RL_TB);
		KEYWORDS.addItem("rule", Constants.EN_RULE);
		KEYWORDS.addItem("scale-down-to-fit", Constants.EN_SCALE_DOWN_TO_FIT);
		KEYWORDS.addItem("scale-to-fit", Constants.EN_SCALE_TO_FIT);
		KEYWORDS.addItem("scale-up-to-fit", Constants.EN_SCALE_UP_TO_FIT);
		KEYWORDS.addItem("scroll", Constants.EN_SCROLL);
		KEYWORDS.addItem("separate", Constants.EN_SEPARATE);
		KEYWORDS.addItem("show", Constants.EN_SHOW);
		KEYWORDS.addItem("space", Constants.EN_SPACE);
		KEYWORDS.addItem("solid", Constants.EN_SOLID);
		KEYWORDS.addItem("start", Constants.EN_START);
		KEYWORDS.addItem("tb-lr", Constants.EN_TB_LR);
		KEYWORDS.addItem("tb-rl", Constants.EN_TB_RL);
		KEYWORDS.addItem("true", Constants.EN_TRUE);
		KEYWORDS.addItem("uniform", Constants.EN_UNIFORM);
		KEYWORDS.addItem("use-content", Constants.EN_USE_CONTENT);
		KEYWORDS.addItem("visible", Constants.EN_VISIBLE);
		KEYWORDS.addItem("wrap", Constants.EN_WRAP);
	}

	private final int index;
	/**
	 * Must be set before computeDefault is called, because createValue calls trim on it.
	 */
	private String initialValue;
	private boolean inherited;
	private int percentBase;

	public ValueResolverBase(int index) {
		this.index = index;
		// Percentages use the property's own index as their base kind until setPercentBase changes
		// it.
		this.percentBase = index;
	}

	public final int getIndex() {
		return index;
	}

	public final ValueResolverBase setInitialValue(String value) {
		initialValue = value;
		return this;
	}

	public final boolean isInherited() {
		return inherited;
	}

	public final ValueResolverBase setInherited(boolean value) {
		inherited = value;
		return this;
	}

	/**
	 * The kind of base length that percentages of this property take from the context; the
	 * property's index unless set.
	 */
	public final ValueResolverBase setPercentBase(int value) {
		percentBase = value;
		return this;
	}

	/**
	 * The initial value, made as if it had been specified.
	 */
	public PropertyValue computeDefault(PropertyReader propertyReader) {
		// The reader's node becomes the context that percentages and table units resolve against.
		return createValue(propertyReader, initialValue, propertyReader.getNode());
	}

	public PropertyValue createValue(PropertyReader propertyReader, String text, BlockContainer context) {
		return convertValue(parse(text.trim(), context), propertyReader, context);
	}

	public PropertyValue convertValue(PropertyValue value, PropertyReader reader, BlockContainer iContainer) {
		return convertFallback(value, reader, iContainer);
	}

	protected PropertyValue convertFallback(PropertyValue value, PropertyReader reader, BlockContainer iContainer) {
		return value;
	}

	/**
	 * Keywords give enumerated values, auto an AutoLength; numbers without a unit give an Integer when whole and a
	 * Float otherwise; lengths are kept in millipoints; anything else stays a string.
	 */
	private PropertyValue parse(String text, BlockContainer context) {
		// Tested before the keyword table, so auto never reaches the table and always yields an
		// AutoLength.
		if (StringHelper.areEqual(text, "auto")) {
			return new AutoLength();
		}
		if (KEYWORDS.containsKey(text)) {
			return ValueFactory.createEnum(KEYWORDS.get_Item(text), text);
		}
		Matcher proportional = PROPORTIONAL.matcher(text);
		if (proportional.matches()) {
			// A value such as 1.2.3 matches the pattern but makes Double.parseDouble throw
			// NumberFormatException.
			return new DefaultWidth(Double.parseDouble(proportional.group(1)), context);
		}
		Matcher m = NUMBER.matcher(text);
		if (!m.matches()) {
			// Text the number pattern rejects, such as a colour name or a URI, is kept as a string
			// value.
			return ValueFactory.createString(text);
		}
		double number = Double.parseDouble(m.group(1));
		String unit = m.group(2);
		if (unit == null) {
			// Both tests are needed: 3 gives Integer 3, while 3.0 and 3. give a Float because
			// their text contains a point.
			if (number == Math.rint(number) && m.group(1).indexOf('.') < 0) {
				return ValueFactory.createInteger((int) number);
			}
			return ValueFactory.createNumber(number);
		}
		if (StringHelper.areEqual(unit, "%")) {
			// Keeps the full text, such as 50%, and passes percentBase as the kind the context is
			// asked for.
			return new PercentValue(text, number, percentBase, context);
		}
		// Example: 2.5cm gives round(2.5 × 72000 / 2.54) = 70866, 12pt gives 12000 and 10px gives
		// 7500.
		return ValueFactory.createLength((int) Math.round(number * millipointsPerUnit(unit)), text);
	}

	private static double millipointsPerUnit(String unit) {
		// Rates are millipoints per unit at 72 points to the inch; mpt falls through to the
		// default rate of 1.
		switch (unit) {
			case "pt":
				return 1000;
			case "in":
				return 72000;
			case "cm":
				return 72000 / 2.54;
			case "mm":
				return 7200 / 2.54;
			case "pc":
				return 12000;
			case "px":
				return 750;
			default:
				return 1;
		}
	}
}

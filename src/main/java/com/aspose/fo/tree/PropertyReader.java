/*
 * Resolves the property values of one formatting object. The static tables map attribute names to
 * property indexes and indexes to resolvers. setAttribute records raw text, and get or
 * getSpecified turns that text, or a resolver's default, into a value cached per index. Readers
 * form a chain through parentReader, so inherited properties, and defaults such as the indents and
 * line-height, consult the parent's reader. Attributes may be added at any time, since
 * setAttribute drops the cached value it replaces, and setValue lets layout overwrite a cached
 * value.
 */
package com.aspose.fo.tree;

import com.aspose.fo.Constants;
import com.aspose.fo.table.TableElementBase;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.properties.BodyLayoutSpec;
import com.aspose.fo.tree.properties.BorderInfo;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fo.tree.properties.PercentValue;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.fo.tree.properties.ValueFactory;
import com.aspose.fo.tree.properties.ValueResolverBase;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.Color;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The properties of one formatting object: those its attributes specify, those it inherits from
 * the parent's reader, and the initial values of the rest. Values are made once and kept.
 */
public class PropertyReader {
	/**
	 * Maps attribute names to property indexes; filled only by the static block and shared by
	 * every reader.
	 */
	private static final Dictionary<String, Integer> NAMES = new Dictionary<>();
	/**
	 * Maps each property index to its resolver, which holds the initial value text, the inherited
	 * flag and any percentage base; get and getSpecified look up every index here.
	 */
	private static final Dictionary<Integer, ValueResolverBase> MAKERS = new Dictionary<>();
	/**
	 * Group 1 is the text inside url( ), without optional quotes or leading spaces, so
	 * url('bg.png') gives bg.png. The group stops at a quote or closing parenthesis, and unquoted
	 * trailing spaces stay in it, so url(a.png ) keeps the space after a.png.
	 */
	private static final Pattern URL = Pattern.compile("url\\(\\s*['\"]?([^'\")]*)['\"]?\\s*\\)");

	static {
		// Each entry pairs an attribute name with the resolver for its index. The initial value is
		// given as text, and setInherited(true) marks the properties that get passes up to the
		// parent's reader when they are not given here. The order of entries does not matter,
		// because every lookup is by key.
		register("alignment-adjust", new ValueResolverBase(Constants.PR_ALIGNMENT_ADJUST).setInitialValue("auto"));
		register("alignment-baseline", new ValueResolverBase(Constants.PR_ALIGNMENT_BASELINE).setInitialValue("auto"));
		register("background-attachment", new ValueResolverBase(Constants.PR_BACKGROUND_ATTACHMENT).setInitialValue("scroll"));
		register("background-color", new ValueResolverBase(Constants.PR_BACKGROUND_COLOR).setInitialValue("transparent"));
		register("background-image", new ValueResolverBase(Constants.PR_BACKGROUND_IMAGE).setInitialValue("none"));
		register("background-position-horizontal", new ValueResolverBase(Constants.PR_BACKGROUND_POSITION_HORIZONTAL).setInitialValue("0%")
			.setPercentBase(Constants.BASE_BACKGROUND_POSITION_HORIZONTAL));
		register("background-position-vertical", new ValueResolverBase(Constants.PR_BACKGROUND_POSITION_VERTICAL).setInitialValue("0%")
			.setPercentBase(Constants.BASE_BACKGROUND_POSITION_VERTICAL));
		register("background-repeat", new ValueResolverBase(Constants.PR_BACKGROUND_REPEAT).setInitialValue("repeat"));
		register("baseline-shift", new ValueResolverBase(Constants.PR_BASELINE_SHIFT).setInitialValue("baseline"));
		register("block-progression-dimension", new ValueResolverBase(Constants.PR_BLOCK_PROGRESSION_DIMENSION).setInitialValue("auto"));
		register("border-after-color", new ValueResolverBase(Constants.PR_BORDER_AFTER_COLOR).setInitialValue("black"));
		register("border-after-precedence", new ValueResolverBase(Constants.PR_BORDER_AFTER_PRECEDENCE).setInitialValue("0"));
		register("border-after-style", new ValueResolverBase(Constants.PR_BORDER_AFTER_STYLE).setInitialValue("none"));
		register("border-after-width", new ValueResolverBase(Constants.PR_BORDER_AFTER_WIDTH).setInitialValue("3pt"));
		register("border-after-width.conditionality", new ValueResolverBase(Constants.PR_BORDER_AFTER_WIDTH_CONDITIONALITY).setInitialValue("discard"));
		register("border-before-color", new ValueResolverBase(Constants.PR_BORDER_BEFORE_COLOR).setInitialValue("black"));
		register("border-before-precedence", new ValueResolverBase(Constants.PR_BORDER_BEFORE_PRECEDENCE).setInitialValue("0"));
		register("border-before-style", new ValueResolverBase(Constants.PR_BORDER_BEFORE_STYLE).setInitialValue("none"));
		register("border-before-width", new ValueResolverBase(Constants.PR_BORDER_BEFORE_WIDTH).setInitialValue("3pt"));
		register("border-before-width.conditionality", new ValueResolverBase(Constants.PR_BORDER_BEFORE_WIDTH_CONDITIONALITY).setInitialValue("discard"));
		register("border-collapse", new ValueResolverBase(Constants.PR_BORDER_COLLAPSE).setInitialValue("collapse").setInherited(true));
		register("border-end-color", new ValueResolverBase(Constants.PR_BORDER_END_COLOR).setInitialValue("black"));
		register("border-end-precedence", new ValueResolverBase(Constants.PR_BORDER_END_PRECEDENCE).setInitialValue("0"));
		register("border-end-style", new ValueResolverBase(Constants.PR_BORDER_END_STYLE).setInitialValue("none"));
		register("border-end-width", new ValueResolverBase(Constants.PR_BORDER_END_WIDTH).setInitialValue("3pt"));
		register("border-end-width.conditionality", new ValueResolverBase(Constants.PR_BORDER_END_WIDTH_CONDITIONALITY).setInitialValue("discard"));
		register("border-separation", new ValueResolverBase(Constants.PR_BORDER_SEPARATION).setInitialValue("0pt").setInherited(true));
		register("border-start-color", new ValueResolverBase(Constants.PR_BORDER_START_COLOR).setInitialValue("black"));
		register("border-start-precedence", new ValueResolverBase(Constants.PR_BORDER_START_PRECEDENCE).setInitialValue("0"));
		register("border-start-style", new ValueResolverBase(Constants.PR_BORDER_START_STYLE).setInitialValue("none"));
		register("border-start-width", new ValueResolverBase(Constants.PR_BORDER_START_WIDTH).setInitialValue("3pt"));
		register("border-start-width.conditionality", new ValueResolverBase(Constants.PR_BORDER_START_WIDTH_CONDITIONALITY).setInitialValue("discard"));
		register("break-after", new ValueResolverBase(Constants.PR_BREAK_AFTER).setInitialValue("auto"));
		register("break-before", new ValueResolverBase(Constants.PR_BREAK_BEFORE).setInitialValue("auto"));
		register("character", new ValueResolverBase(Constants.PR_CHARACTER) {
			@Override
			public PropertyValue createValue(PropertyReader propertyReader, String text, BlockContainer context) {
				// A space is a character like any other here, so the text is not trimmed.
				return ValueFactory.createString(text);
			}
		});
		register("color", new ValueResolverBase(Constants.PR_COLOR).setInitialValue("black").setInherited(true));
		register("column-count", new ValueResolverBase(Constants.PR_COLUMN_COUNT).setInitialValue("1"));
		register("column-gap", new ValueResolverBase(Constants.PR_COLUMN_GAP).setInitialValue("12pt"));
		register("column-number", new TableElementBase.CellValueResolver(Constants.PR_COLUMN_NUMBER));
		register("column-width", new ValueResolverBase(Constants.PR_COLUMN_WIDTH).setInitialValue("auto")
			.setPercentBase(Constants.BASE_CONTAINING_BLOCK_WIDTH));
		register("content-height", new ValueResolverBase(Constants.PR_CONTENT_HEIGHT).setInitialValue("auto")
			.setPercentBase(Constants.BASE_IMAGE_INTRINSIC_HEIGHT));
		register("content-width", new ValueResolverBase(Constants.PR_CONTENT_WIDTH).setInitialValue("auto")
			.setPercentBase(Constants.BASE_IMAGE_INTRINSIC_WIDTH));
		register("display-align", new ValueResolverBase(Constants.PR_DISPLAY_ALIGN).setInitialValue("auto").setInherited(true));
		register("dominant-baseline", new ValueResolverBase(Constants.PR_DOMINANT_BASELINE).setInitialValue("auto"));
		register("empty-cells", new ValueResolverBase(Constants.PR_EMPTY_CELLS).setInitialValue("show").setInherited(true));
		// end-indent sums with margin-right at side 3; see IndentResolver.
		register("end-indent", new IndentResolver(Constants.PR_END_INDENT, Constants.PR_MARGIN_RIGHT, 3).setInitialValue("0pt"));
		register("ends-row", new ValueResolverBase(Constants.PR_ENDS_ROW).setInitialValue("false"));
		register("extent", new ValueResolverBase(Constants.PR_EXTENT).setInitialValue("0pt"));
		register("external-destination", new ValueResolverBase(Constants.PR_EXTERNAL_DESTINATION).setInitialValue(""));
		register("font-family", new ValueResolverBase(Constants.PR_FONT_FAMILY).setInitialValue("serif").setInherited(true));
		// font-size is inherited, so the line-height conversion below sees the nearest font size
		// that was given.
		register("font-size", new ValueResolverBase(Constants.PR_FONT_SIZE).setInitialValue("12pt").setInherited(true));
		register("font-weight", new ValueResolverBase(Constants.PR_FONT_WEIGHT).setInitialValue("400").setInherited(true));
		register("height", new ValueResolverBase(Constants.PR_HEIGHT).setInitialValue("auto"));
		register("hyphenate", new ValueResolverBase(Constants.PR_HYPHENATE).setInitialValue("false").setInherited(true));
		register("hyphenation-character", new ValueResolverBase(Constants.PR_HYPHENATION_CHARACTER).setInitialValue("\u2010").setInherited(true));
		register("hyphenation-ladder-count", new ValueResolverBase(Constants.PR_HYPHENATION_LADDER_COUNT).setInitialValue("no-limit").setInherited(true));
		register("id", new ValueResolverBase(Constants.PR_ID).setInitialValue(""));
		register("index-class", new ValueResolverBase(Constants.PR_INDEX_CLASS).setInitialValue(""));
		register("index-key", new ValueResolverBase(Constants.PR_INDEX_KEY).setInitialValue(""));
		register("inline-progression-dimension", new ValueResolverBase(Constants.PR_INLINE_PROGRESSION_DIMENSION).setInitialValue("auto"));
		register("internal-destination", new ValueResolverBase(Constants.PR_INTERNAL_DESTINATION).setInitialValue(""));
		register("keep-together", new ValueResolverBase(Constants.PR_KEEP_TOGETHER).setInitialValue("auto").setInherited(true));
		register("keep-with-next", new ValueResolverBase(Constants.PR_KEEP_WITH_NEXT).setInitialValue("auto"));
		register("keep-with-previous", new ValueResolverBase(Constants.PR_KEEP_WITH_PREVIOUS).setInitialValue("auto"));
		register("last-line-end-indent", new ValueResolverBase(Constants.PR_LAST_LINE_END_INDENT).setInitialValue("0pt").setInherited(true));
		register("letter-spacing", new ValueResolverBase(Constants.PR_LETTER_SPACING).setInitialValue("normal").setInherited(true));
		register("leader-length", new ValueResolverBase(Constants.PR_LEADER_LENGTH).setInitialValue("auto")
			.setPercentBase(Constants.BASE_CONTAINING_BLOCK_WIDTH));
		register("leader-length.minimum", new ValueResolverBase(Constants.PR_LEADER_LENGTH_MINIMUM).setInitialValue("0pt")
			.setPercentBase(Constants.BASE_CONTAINING_BLOCK_WIDTH));
		register("leader-length.optimum", new ValueResolverBase(Constants.PR_LEADER_LENGTH_OPTIMUM).setInitialValue("12pt")
			.setPercentBase(Constants.BASE_CONTAINING_BLOCK_WIDTH));
		register("leader-length.maximum", new ValueResolverBase(Constants.PR_LEADER_LENGTH_MAXIMUM).setInitialValue("100%")
			.setPercentBase(Constants.BASE_CONTAINING_BLOCK_WIDTH));
		register("leader-pattern", new ValueResolverBase(Constants.PR_LEADER_PATTERN).setInitialValue("space").setInherited(true));
		register("leader-pattern-width", new ValueResolverBase(Constants.PR_LEADER_PATTERN_WIDTH).setInitialValue("use-font-metrics")
			.setInherited(true).setPercentBase(Constants.BASE_CONTAINING_BLOCK_WIDTH));
		// line-height is not marked inherited, so get never hands it to the parent; its
		// computeDefault below searches up the reader chain itself.
		register("line-height", new ValueResolverBase(Constants.PR_LINE_HEIGHT) {
			/**
			 * normal is 1.2 times the font size, a number multiplies the font size, and a percentage
			 * is that share of it.
			 */
			@Override
			public PropertyValue convertValue(PropertyValue value, PropertyReader reader, BlockContainer context) {
				// A value of normal with a font size of 10000 gives round(1.2 × 10000) = 12000,
				// and the number 2 gives 20000; a percentage is divided by 100 to give the factor.
				double factor = StringHelper.areEqual(value.getText(), "normal") ? 1.2
					: value.isPercent() ? ((PercentValue) value).getPercent() / 100 : value.getNumericValue();
				// A factor of 0 returns the value unchanged instead of turning it into a zero
				// length.
				if (factor == 0) {
					return value;
				}
				// The font size is read through get, so an inherited size counts as well.
				return ValueFactory.of((int) Math.round(factor * reader.get(Constants.PR_FONT_SIZE).getValue()));
			}

			/**
			 * Not given here: the nearest given value, where normal and a number are inherited as
			 * written and so multiply this object's font size, and a length as computed.
			 */
			@Override
			public PropertyValue computeDefault(PropertyReader reader) {
				// Walks the parent readers, nearest first, for one whose own attributes gave
				// line-height. The reader itself is not checked, because getSpecified calls this
				// only when the reader has no line-height of its own.
				for (PropertyReader given = reader.parentReader; given != null; given = given.parentReader) {
					if (given.specified.containsKey(getIndex())) {
						// Trimmed, so that a trailing space does not hide a final digit.
						String text = given.specified.get_Item(getIndex()).trim();
						// normal, or a bare number such as 1.5, is rebuilt from its text by
						// createValue against this reader and this node. Anything else, such as
						// 14pt or 120%, which ends in a unit or %, takes the ancestor's computed
						// value.
						return StringHelper.areEqual(text, "normal") || Character.isDigit(text.charAt(text.length() - 1))
							? createValue(reader, text, reader.getNode()) : given.get(getIndex());
					}
				}
				// When no ancestor gave line-height, it falls back to the base resolver's default.
				return super.computeDefault(reader);
			}
		}.setInitialValue("normal"));
		register("line-height-shift-adjustment", new ValueResolverBase(Constants.PR_LINE_HEIGHT_SHIFT_ADJUSTMENT).setInitialValue("consider-shifts").setInherited(true));
		register("line-stacking-strategy", new ValueResolverBase(Constants.PR_LINE_STACKING_STRATEGY).setInitialValue("max-height").setInherited(true));
		register("margin-bottom", new ValueResolverBase(Constants.PR_MARGIN_BOTTOM).setInitialValue("0pt"));
		register("margin-left", new ValueResolverBase(Constants.PR_MARGIN_LEFT).setInitialValue("0pt"));
		register("margin-right", new ValueResolverBase(Constants.PR_MARGIN_RIGHT).setInitialValue("0pt"));
		register("margin-top", new ValueResolverBase(Constants.PR_MARGIN_TOP).setInitialValue("0pt"));
		register("number-columns-repeated", new ValueResolverBase(Constants.PR_NUMBER_COLUMNS_REPEATED).setInitialValue("1"));
		register("number-columns-spanned", new ValueResolverBase(Constants.PR_NUMBER_COLUMNS_SPANNED).setInitialValue("1"));
		register("number-rows-spanned", new ValueResolverBase(Constants.PR_NUMBER_ROWS_SPANNED).setInitialValue("1"));
		register("orphans", new ValueResolverBase(Constants.PR_ORPHANS).setInitialValue("2").setInherited(true));
		register("overflow", new ValueResolverBase(Constants.PR_OVERFLOW).setInitialValue("auto"));
		register("padding-after", new ValueResolverBase(Constants.PR_PADDING_AFTER).setInitialValue("0pt"));
		register("padding-after.conditionality", new ValueResolverBase(Constants.PR_PADDING_AFTER_CONDITIONALITY).setInitialValue("discard"));
		register("padding-before", new ValueResolverBase(Constants.PR_PADDING_BEFORE).setInitialValue("0pt"));
		register("padding-before.conditionality", new ValueResolverBase(Constants.PR_PADDING_BEFORE_CONDITIONALITY).setInitialValue("discard"));
		register("padding-end", new ValueResolverBase(Constants.PR_PADDING_END).setInitialValue("0pt"));
		register("padding-end.conditionality", new ValueResolverBase(Constants.PR_PADDING_END_CONDITIONALITY).setInitialValue("discard"));
		register("padding-start", new ValueResolverBase(Constants.PR_PADDING_START).setInitialValue("0pt"));
		register("padding-start.conditionality", new ValueResolverBase(Constants.PR_PADDING_START_CONDITIONALITY).setInitialValue("discard"));
		register("page-height", new ValueResolverBase(Constants.PR_PAGE_HEIGHT).setInitialValue("auto"));
		register("page-width", new ValueResolverBase(Constants.PR_PAGE_WIDTH).setInitialValue("auto"));
		register("precedence", new ValueResolverBase(Constants.PR_PRECEDENCE).setInitialValue("false"));
		register("reference-orientation", new ValueResolverBase(Constants.PR_REFERENCE_ORIENTATION).setInitialValue("0"));
		register("ref-id", new ValueResolverBase(Constants.PR_REF_ID).setInitialValue(""));
		register("region-name", new ValueResolverBase(Constants.PR_REGION_NAME).setInitialValue(""));
		register("role", new ValueResolverBase(Constants.PR_ROLE).setInitialValue("none"));
		register("rule-style", new ValueResolverBase(Constants.PR_RULE_STYLE).setInitialValue("solid").setInherited(true));
		register("rule-thickness", new ValueResolverBase(Constants.PR_RULE_THICKNESS).setInitialValue("1pt").setInherited(true));
		register("scaling", new ValueResolverBase(Constants.PR_SCALING).setInitialValue("uniform"));
		register("show-destination", new ValueResolverBase(Constants.PR_SHOW_DESTINATION).setInitialValue("replace"));
		register("source-document", new ValueResolverBase(Constants.PR_SOURCE_DOCUMENT).setInitialValue("none"));
		register("space-after", new ValueResolverBase(Constants.PR_SPACE_AFTER).setInitialValue("0pt"));
		register("space-before", new ValueResolverBase(Constants.PR_SPACE_BEFORE).setInitialValue("0pt"));
		register("space-end", new ValueResolverBase(Constants.PR_SPACE_END).setInitialValue("0pt"));
		register("space-start", new ValueResolverBase(Constants.PR_SPACE_START).setInitialValue("0pt"));
		register("src", new ValueResolverBase(Constants.PR_SRC).setInitialValue(""));
		// start-indent sums with margin-left at side 2. The side numbers 2 and 3 match the start
		// and end positions in the arrays that readExtentSpec builds.
		register("start-indent", new IndentResolver(Constants.PR_START_INDENT, Constants.PR_MARGIN_LEFT, 2).setInitialValue("0pt"));
		register("starts-row", new ValueResolverBase(Constants.PR_STARTS_ROW).setInitialValue("false"));
		register("table-layout", new ValueResolverBase(Constants.PR_TABLE_LAYOUT).setInitialValue("auto"));
		register("table-omit-header-at-break", new ValueResolverBase(Constants.PR_TABLE_OMIT_HEADER_AT_BREAK).setInitialValue("false"));
		register("text-align", new ValueResolverBase(Constants.PR_TEXT_ALIGN).setInitialValue("start").setInherited(true));
		register("text-align-last", new ValueResolverBase(Constants.PR_TEXT_ALIGN_LAST).setInitialValue("relative").setInherited(true));
		register("text-decoration", new ValueResolverBase(Constants.PR_TEXT_DECORATION).setInitialValue("none"));
		// Registered without a name, so no attribute can set this property; it keeps its initial
		// value unless setValue replaces it.
		register(null, new ValueResolverBase(Constants.PR_ROW_INDEX).setInitialValue("auto"));
		register("text-indent", new ValueResolverBase(Constants.PR_TEXT_INDENT).setInitialValue("0pt").setInherited(true));
		register("white-space-treatment", new ValueResolverBase(Constants.PR_WHITE_SPACE_TREATMENT).setInitialValue("ignore-if-surrounding-linefeed").setInherited(true));
		register("widows", new ValueResolverBase(Constants.PR_WIDOWS).setInitialValue("2").setInherited(true));
		register("width", new ValueResolverBase(Constants.PR_WIDTH).setInitialValue("auto"));
		register("widow-content-limit", new ValueResolverBase(Constants.PR_X_WIDOW_CONTENT_LIMIT).setInitialValue("0pt"));
		register("orphan-content-limit", new ValueResolverBase(Constants.PR_X_ORPHAN_CONTENT_LIMIT).setInitialValue("0pt"));
		register("wrap-option", new ValueResolverBase(Constants.PR_WRAP_OPTION).setInitialValue("wrap").setInherited(true));
		register("writing-mode", new ValueResolverBase(Constants.PR_WRITING_MODE).setInitialValue("lr-tb").setInherited(true));
	}

	/**
	 * start-indent or end-indent: where not given, the parent's indent and the object's own
	 * margin, padding and border on that side.
	 */
	private static final class IndentResolver extends ValueResolverBase {
		/**
		 * Index of the margin property that is added on this side.
		 */
		private final int margin;
		/**
		 * Position of this side among before, after, start and end.
		 */
		private final int side;

		IndentResolver(int index, int margin, int side) {
			super(index);
			this.margin = margin;
			this.side = side;
		}

		@Override
		public PropertyValue computeDefault(PropertyReader propertyReader) {
			// The parent's computed indent, which may itself be derived the same way; 0 when there
			// is no parent reader.
			int inherited = propertyReader.parentReader == null ? 0 : propertyReader.parentReader.get(getIndex()).getValue();
			// Borders and padding of this object, read through this same reader.
			ExtentSpec extent = propertyReader.readExtentSpec();
			// A parent indent of 10000, a margin of 5000, padding of 2000 and a border of 1000
			// give 18000.
			return ValueFactory.of(inherited + propertyReader.get(margin).getValue() + extent.getPadding(side, false, null)
				+ extent.getBorderWidth(side, false));
		}
	}

	private static void register(String name, ValueResolverBase maker) {
		// A null name leaves the property out of NAMES, so it can be reached only by its index.
		if (name != null) {
			NAMES.addItem(name, maker.getIndex());
		}
		MAKERS.addItem(maker.getIndex(), maker);
	}

	/**
	 * Passed to the resolvers as the context when a value is made.
	 */
	private final BlockContainer node;
	private final PropertyReader parentReader;
	/**
	 * Raw attribute text per index, for this object's own attributes only.
	 */
	private final Dictionary<Integer, String> specified = new Dictionary<>();
	/**
	 * Cache of the values made per index, for specified and default values alike.
	 */
	private final Dictionary<Integer, PropertyValue> values = new Dictionary<>();

	/**
	 * @param parentReader the reader of the parent object, for inherited properties; may be null
	 */
	public PropertyReader(BlockContainer node, PropertyReader parentReader) {
		this.node = node;
		this.parentReader = parentReader;
	}

	public final BlockContainer getNode() {
		return node;
	}

	public final BlockContainer getParentFo() {
		// Null for the root object, whose parent is the session.
		return node.getParentNode();
	}

	/**
	 * Attributes that name no known property are ignored.
	 */
	public final void setAttribute(String name, String value) {
		if (NAMES.containsKey(name)) {
			int index = NAMES.get_Item(name);
			// A repeated attribute overwrites the earlier text.
			specified.set_Item(index, value);
			// Dropping the cached value makes the next read build it from the new text.
			values.removeItemByKey(index);
		}
	}

	public final void addAttributes(XmlNamespaces attributes) {
		// Attributes are applied in the list's order, so of two equal names the later one wins.
		for (int i = 0; i < attributes.getCount(); i++) {
			setAttribute(attributes.getName(i), attributes.getValue(i));
		}
	}

	public final PropertyValue getProperty(int index) {
		return get(index);
	}

	/**
	 * The specified value; else, for an inherited property, the parent's; else the initial value.
	 */
	public final PropertyValue get(int index) {
		// Inheritance needs all three conditions: nothing given here, a parent reader, and an
		// inherited resolver. This check comes before the cache, so a setValue on an inherited
		// property that is not given here is seen by getSpecified but not by get.
		if (!specified.containsKey(index) && parentReader != null && MAKERS.get_Item(index).isInherited()) {
			// The parent's object is returned as it is and not cached here; the parent caches it.
			return parentReader.get(index);
		}
		return getSpecified(index);
	}

	/**
	 * The specified value, or the initial value; nothing is inherited.
	 */
	public final PropertyValue getSpecified(int index) {
		// A cached value wins, including one put there by setValue.
		if (values.containsKey(index)) {
			return values.get_Item(index);
		}
		ValueResolverBase maker = MAKERS.get_Item(index);
		// Given text is parsed by createValue against this node; otherwise computeDefault runs,
		// which for the indents and line-height does more than read the initial value.
		PropertyValue value = specified.containsKey(index)
			? maker.createValue(this, specified.get_Item(index), node)
			: maker.computeDefault(this);
		// Cached, so each value is made once until setAttribute clears it.
		values.set_Item(index, value);
		return value;
	}

	/**
	 * Counts only this object's own attributes, not inherited values.
	 */
	public final boolean isSpecified(int index) {
		return specified.containsKey(index);
	}

	/**
	 * Borders, padding and background. A background image is given as url(...) or as the bare URI.
	 */
	public final ExtentSpec readExtentSpec() {
		// Builds a new ExtentSpec on each call, reading every border, padding and background
		// property through get.
		PropertyValue image = get(Constants.PR_BACKGROUND_IMAGE);
		String reference = null;
		// Only an image other than none becomes a URI; otherwise the reference stays null.
		if (image.asEnum() != Constants.EN_NONE) {
			reference = toUri(image.getText());
		}
		// Each array is ordered before, after, start, end, and IndentResolver's side numbers
		// follow that same order.
		return new ExtentSpec(
			new BorderInfo[] {
				readBorder(Constants.PR_BORDER_BEFORE_STYLE, Constants.PR_BORDER_BEFORE_WIDTH, Constants.PR_BORDER_BEFORE_COLOR,
					Constants.PR_BORDER_BEFORE_WIDTH_CONDITIONALITY),
				readBorder(Constants.PR_BORDER_AFTER_STYLE, Constants.PR_BORDER_AFTER_WIDTH, Constants.PR_BORDER_AFTER_COLOR,
					Constants.PR_BORDER_AFTER_WIDTH_CONDITIONALITY),
				readBorder(Constants.PR_BORDER_START_STYLE, Constants.PR_BORDER_START_WIDTH, Constants.PR_BORDER_START_COLOR,
					Constants.PR_BORDER_START_WIDTH_CONDITIONALITY),
				readBorder(Constants.PR_BORDER_END_STYLE, Constants.PR_BORDER_END_WIDTH, Constants.PR_BORDER_END_COLOR,
					Constants.PR_BORDER_END_WIDTH_CONDITIONALITY) },
			new PropertyValue[] {
				get(Constants.PR_PADDING_BEFORE),
				get(Constants.PR_PADDING_AFTER),
				get(Constants.PR_PADDING_START),
				get(Constants.PR_PADDING_END) },
			new boolean[] {
				isDiscard(Constants.PR_PADDING_BEFORE_CONDITIONALITY),
				isDiscard(Constants.PR_PADDING_AFTER_CONDITIONALITY),
				isDiscard(Constants.PR_PADDING_START_CONDITIONALITY),
				isDiscard(Constants.PR_PADDING_END_CONDITIONALITY) },
			toColor(get(Constants.PR_BACKGROUND_COLOR)),
			get(Constants.PR_BACKGROUND_ATTACHMENT).asEnum(),
			reference,
			get(Constants.PR_BACKGROUND_REPEAT).asEnum(),
			get(Constants.PR_BACKGROUND_POSITION_HORIZONTAL),
			get(Constants.PR_BACKGROUND_POSITION_VERTICAL));
	}

	/**
	 * A URI given as url(...) or bare.
	 */
	public static String toUri(String text) {
		Matcher url = URL.matcher(text);
		// matches requires the whole text to fit the pattern, so anything else, such as a bare
		// file name, is returned unchanged.
		return url.matches() ? url.group(1) : text;
	}

	public final ExtentSpec getExtentSpec() {
		// Same as readExtentSpec; nothing is cached.
		return readExtentSpec();
	}

	/**
	 * The colour the property gives.
	 */
	public final Color readColor(int index) {
		// Reads through get, so an inherited colour property such as color comes from the parent
		// when it is not given here.
		return toColor(get(index));
	}

	private BorderInfo readBorder(int style, int width, int color, int conditionality) {
		// The style is read as an enum and the width as a value, the colour is converted, and the
		// discard flag comes from the conditionality property.
		return new BorderInfo(get(style).asEnum(), get(width), toColor(get(color)), null, isDiscard(conditionality));
	}

	/**
	 * True when the conditionality is discard: the length is dropped at a break.
	 */
	private boolean isDiscard(int conditionality) {
		// Any other enum value gives false.
		return get(conditionality).asEnum() == Constants.EN_DISCARD;
	}

	/**
	 * A colour given as #rrggbb, as transparent, or by name.
	 */
	public static Color toColor(PropertyValue value) {
		String text = value.getText();
		// Exactly seven characters starting with #: the six hex digits are parsed and full alpha
		// is ORed in, so #FF8000 gives 0xFFFF8000. A non-hex digit makes Integer.parseInt throw
		// NumberFormatException.
		if (text.length() == 7 && text.charAt(0) == '#') {
			return Color.fromArgb(0xFF000000 | Integer.parseInt(text.substring(1), 16));
		}
		// transparent is checked before the name lookup, so it maps to the transparent colour.
		if (StringHelper.areEqual(text, "transparent")) {
			return Color.getTransparent();
		}
		// Everything else, including short forms such as #abc, goes to fromName.
		return Color.fromName(text);
	}

	/**
	 * A keep given as one value holds within the line, the column and the page alike.
	 */
	public final KeepProperty readKeep(int index) {
		PropertyValue value = get(index);
		// The same value object fills all three parts.
		return new KeepProperty(value, value, value);
	}

	/**
	 * The margins, the size and the indents; the space before and after default to the top and
	 * bottom margins.
	 */
	public final BodyLayoutSpec getBodyLayoutSpec() {
		// The fallback checks this object's own attributes only, so an unset space-before takes
		// margin-top even though space-before has its own initial value.
		return new BodyLayoutSpec(
			get(Constants.PR_MARGIN_LEFT),
			get(Constants.PR_MARGIN_RIGHT),
			get(Constants.PR_MARGIN_TOP),
			get(Constants.PR_MARGIN_BOTTOM),
			new SpaceProperty(specified.containsKey(Constants.PR_SPACE_BEFORE)
				? get(Constants.PR_SPACE_BEFORE) : get(Constants.PR_MARGIN_TOP)),
			new SpaceProperty(specified.containsKey(Constants.PR_SPACE_AFTER)
				? get(Constants.PR_SPACE_AFTER) : get(Constants.PR_MARGIN_BOTTOM)),
			get(Constants.PR_WIDTH),
			get(Constants.PR_HEIGHT),
			get(Constants.PR_START_INDENT),
			get(Constants.PR_END_INDENT));
	}

	/**
	 * Replaces the value of a property, as layout does when it resolves an auto value.
	 */
	public final void setValue(int index, PropertyValue value) {
		// Stored straight into the cache. A later setAttribute for the same index removes it
		// again, and get still defers to the parent for an inherited property that is not given
		// here.
		values.set_Item(index, value);
	}
}

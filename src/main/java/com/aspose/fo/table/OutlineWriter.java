/*
 * Models a table node. bindProperties reads every table property once and keeps it, addChildNode
 * records columns and the header, footer and body regions as children arrive, and the getters hand
 * out the stored values. Columns live in one list indexed by column number minus 1: declared
 * columns fill their slots and mark the ColumnTracker, while setColumnCount appends implicit ones.
 * The PropertyReader is kept for later reads, so bindProperties must run before setColumnCount or
 * getMargins.
 */
package com.aspose.fo.table;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.BodyLayoutSpec;
import com.aspose.fo.tree.properties.BreakSource;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fo.tree.properties.LengthPair;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.engine.dom.properties.MutableProperty;
import com.aspose.render.model.content.table.Region;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

/**
 * The fo:table object. It keeps the columns by number, whether declared or made when a cell
 * reaches past the last one, and collects the cells of its rows.
 */
public class OutlineWriter extends TableElementBase implements ColumnTrackerProvider, BreakSource {
	private ExtentSpec extentSpec;
	private BodyLayoutSpec marginBlock;
	private SpaceProperty inlineSize;
	private int breakBefore;
	private int breakAfter;
	private int borderCollapse;
	private int tableLayout;
	/**
	 * Set by the first declared column and never cleared.
	 */
	private boolean columnsDeclared;
	private PropertyReader propertyReader;
	private KeepProperty keepTogether;
	private KeepProperty keepWithNext;
	private KeepProperty keepWithPrevious;
	private LengthPair borderSpacing;
	private String id;
	private boolean omitHeaderAtBreak;
	private PropertyValue widowContentLimit;
	private PropertyValue orphanContentLimit;
	private final List<TableColumn> columns = new List<>();
	private final ColumnTracker columnTracker = new ColumnTracker();
	private final CellRegistry cellRegistry = new CellRegistry();

	public OutlineWriter(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		// Kept for later reads: implicit columns inherit through it, and getMargins and
		// rereadMargins read from it.
		this.propertyReader = propertyReader;
		extentSpec = propertyReader.readExtentSpec();
		marginBlock = propertyReader.getBodyLayoutSpec();
		PropertyValue size = propertyReader.getProperty(Constants.PR_INLINE_PROGRESSION_DIMENSION);
		// The auto test looks only at the inline-progression-dimension's own type; an auto width
		// is still kept as it is.
		inlineSize = new SpaceProperty(size.getType() == Constants.EN_AUTO ? propertyReader.getProperty(Constants.PR_WIDTH) : size);
		breakBefore = propertyReader.getProperty(Constants.PR_BREAK_BEFORE).asEnum();
		breakAfter = propertyReader.getProperty(Constants.PR_BREAK_AFTER).asEnum();
		borderCollapse = propertyReader.getProperty(Constants.PR_BORDER_COLLAPSE).asEnum();
		tableLayout = propertyReader.getProperty(Constants.PR_TABLE_LAYOUT).asEnum();
		keepTogether = propertyReader.readKeep(Constants.PR_KEEP_TOGETHER);
		keepWithNext = propertyReader.readKeep(Constants.PR_KEEP_WITH_NEXT);
		keepWithPrevious = propertyReader.readKeep(Constants.PR_KEEP_WITH_PREVIOUS);
		PropertyValue separation = propertyReader.getProperty(Constants.PR_BORDER_SEPARATION);
		borderSpacing = new LengthPair(separation, separation);
		id = propertyReader.getProperty(Constants.PR_ID).getText();
		widowContentLimit = propertyReader.getProperty(Constants.PR_X_WIDOW_CONTENT_LIMIT);
		orphanContentLimit = propertyReader.getProperty(Constants.PR_X_ORPHAN_CONTENT_LIMIT);
		// Only EN_TRUE sets the flag; any other enum leaves it false.
		omitHeaderAtBreak = propertyReader.getProperty(Constants.PR_TABLE_OMIT_HEADER_AT_BREAK).asEnum() == Constants.EN_TRUE;
		super.bindProperties(propertyReader);
	}

	/**
	 * A column takes the numbers from its column-number through its repeats; numbers skipped stay
	 * null.
	 */
	@Override
	public void addChildNode(BlockContainer child) {
		if (child.getNodeType() == Constants.FO_TABLE_COLUMN) {
			TableColumn column = (TableColumn) child;
			columnsDeclared = true;
			int first = column.getColumnIndex();
			// Example: column-number 3 with a repeat count of 2 gives first 3 and last 4. The list
			// grows to four slots, slots 2 and 3 hold this column, slots 0 and 1 stay null unless
			// set, and the tracker marks columns 3 and 4.
			int last = first + column.getRepeatCount() - 1;
			// Pads with nulls up to the last number so that set_Item can write to any slot. A
			// later column with the same number overwrites an earlier one in that slot.
			while (columns.size() < last) {
				columns.addItem(null);
			}
			for (int i = first - 1; i < last; i++) {
				columns.set_Item(i, column);
			}
			columnTracker.markColumns(first, last);
		} else if (child.getNodeType() == Constants.FO_TABLE_HEADER) {
			// Header, footer and body children are cast to TableRow to take their regions. A
			// second header or footer replaces the first, while bodies accumulate in order.
			headerRegion = ((TableRow) child).getRegion();
		} else if (child.getNodeType() == Constants.FO_TABLE_FOOTER) {
			footerRegion = ((TableRow) child).getRegion();
		} else if (child.getNodeType() == Constants.FO_TABLE_BODY) {
			bodyRegions.addItem(((TableRow) child).getRegion());
		}
	}

	@Override
	public OutlineWriter getTable() {
		return this;
	}

	@Override
	public ExtentSpec getExtentSpec() {
		return extentSpec;
	}

	/**
	 * Gives the same ExtentSpec as getExtentSpec under a second name.
	 */
	public final ExtentSpec getBorderPadding() {
		return extentSpec;
	}

	/**
	 * The inline-progression-dimension, or the width when that is auto.
	 */
	public final SpaceProperty getInlineSize() {
		return inlineSize;
	}

	public final BodyLayoutSpec getMarginBlock() {
		return marginBlock;
	}

	@Override
	public final int getBreakBefore() {
		return breakBefore;
	}

	@Override
	public final int getBreakAfter() {
		return breakAfter;
	}

	/**
	 * With separate borders, cell borders are not combined.
	 */
	public final boolean isStyleless() {
		return borderCollapse == Constants.EN_SEPARATE;
	}

	public final int getStyleSource() {
		return borderCollapse;
	}

	/**
	 * With automatic table layout a column may leave out its width.
	 */
	public final boolean isColumnWidthOptional() {
		return tableLayout == Constants.EN_AUTO;
	}

	/**
	 * isAutoLayout, hasExplicitColumns and isInterfaceTable all come down to the same table-layout
	 * auto test.
	 */
	public final boolean isAutoLayout() {
		return isColumnWidthOptional();
	}

	/**
	 * True with automatic table layout, where the table layout sizes the columns from the cells.
	 */
	public final boolean hasExplicitColumns() {
		return isAutoLayout();
	}

	/**
	 * The columns by number; a column repeated n times stands at each of its n numbers.
	 */
	public final List<TableColumn> getColumns() {
		return columns;
	}

	/**
	 * True once a column is declared: then the cells may not add columns.
	 */
	public final boolean hasFixedColumnCount() {
		return columnsDeclared;
	}

	/**
	 * Counts every slot, including null gaps left by skipped column numbers.
	 */
	public final int getColumnCount() {
		return columns.size();
	}

	/**
	 * Grows the table to the count with columns of proportional width; it never shrinks.
	 */
	public final void setColumnCount(int count) {
		// Starts one past the current size, so a count at or below the size adds nothing. Example:
		// with 2 columns, setColumnCount(4) adds columns 3 and 4.
		for (int i = columns.size() + 1; i <= count; i++) {
			TableColumn column = new TableColumn(this, true);
			// Each implicit column reads its properties through a reader built on the table's
			// reader, so bindProperties must have run first.
			column.bindProperties(new PropertyReader(column, propertyReader));
			column.setColumnIndex(i);
			// Under the collapsing border model the new column takes the inherited styleClass;
			// with separate borders it gets none.
			if (!isStyleless()) {
				column.attachClass(styleClass);
			}
			columns.addItem(column);
		}
	}

	/**
	 * The column at a 0-based index; null past the last column, where a cell may reach when the
	 * count is fixed.
	 */
	public final TableColumn getColumn(int index) {
		// Null also comes back for a skipped column number inside the list, so callers must check
		// for null either way.
		return index < columns.size() ? columns.get_Item(index) : null;
	}

	public final CellRegistry getCellRegistry() {
		return cellRegistry;
	}

	@Override
	public final ColumnTracker getColumnTracker() {
		return columnTracker;
	}

	@Override
	public String getLocalName() {
		return "table";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_TABLE;
	}

	/** keep-together */
	public final KeepProperty getPackageAccess() {
		return keepTogether;
	}

	/** keep-with-previous */
	public final KeepProperty getPrivateAccess() {
		return keepWithPrevious;
	}

	/** keep-with-next */
	public final KeepProperty getAbstractAccess() {
		return keepWithNext;
	}

	public final boolean isInterfaceTable() {
		return isAutoLayout();
	}

	/**
	 * With table-omit-header-at-break, the header is given once, before the first row.
	 */
	public final boolean isColumnFirst() {
		return omitHeaderAtBreak;
	}

	/**
	 * How much body content must stand before the first break in the body.
	 */
	public final PropertyValue getLeadingSpacing() {
		return widowContentLimit;
	}

	/**
	 * How much body content must stand after the last break in the body.
	 */
	public final PropertyValue getTrailingSpacing() {
		return orphanContentLimit;
	}

	/**
	 * The id; empty when none is given.
	 */
	public final String getStyle() {
		return id;
	}

	/**
	 * The border-separation between cells, one value for both directions.
	 */
	public final LengthPair getBorderSpacing() {
		return borderSpacing;
	}

	/**
	 * The start and end margins as specified. Replacing one through its property updates the
	 * margin block.
	 */
	public final Margins getMargins() {
		// Each call builds a new Margins from the current left and right values. Both
		// MutableProperty objects share rereadMargins as the hook that runs when they change.
		return new Margins(propertyReader.get(Constants.PR_MARGIN_LEFT), propertyReader.get(Constants.PR_MARGIN_RIGHT),
			new MutableProperty(propertyReader, Constants.PR_MARGIN_LEFT, this::rereadMargins),
			new MutableProperty(propertyReader, Constants.PR_MARGIN_RIGHT, this::rereadMargins));
	}

	private void rereadMargins() {
		// Rereads the whole body layout spec, not only the side that changed, so the block matches
		// the reader again.
		marginBlock = propertyReader.getBodyLayoutSpec();
	}

	/**
	 * Filled only by addChildNode, so they stay empty until those children are added.
	 */
	private Region headerRegion;
	private Region footerRegion;
	private final List<Region> bodyRegions = new List<>();

	/**
	 * The table-header as grid rows; null when the table has none.
	 */
	public final Region getHeaderRegion() {
		return headerRegion;
	}

	/**
	 * The table-footer as grid rows; null when the table has none.
	 */
	public final Region getFooterRegion() {
		return footerRegion;
	}

	public final List<Region> getBodyRegions() {
		return bodyRegions;
	}

	/**
	 * The markers of the table by class name: null, as the tree keeps no markers.
	 */
	public final Dictionary<String, BlockContainer> getSpanMap() {
		return null;
	}

	/**
	 * True with the separate border model, where each cell draws its own borders.
	 */
	public final boolean isFlowEnabled() {
		return isStyleless();
	}

	/**
	 * A plain value holder with public final fields: the two margin values read at call time, and
	 * the two properties through which those values can be replaced.
	 */
	public static final class Margins {
		public final PropertyValue startValue;
		public final PropertyValue endValue;
		public final MutableProperty startProperty;
		public final MutableProperty endProperty;

		public Margins(PropertyValue startValue, PropertyValue endValue, MutableProperty startProperty, MutableProperty endProperty) {
			this.startValue = startValue;
			this.endValue = endValue;
			this.startProperty = startProperty;
			this.endProperty = endProperty;
		}
	}
}

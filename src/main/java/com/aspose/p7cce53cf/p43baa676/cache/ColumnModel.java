/*
 * Builds a 1-based table of column definitions from the owner's declared columns and answers width
 * questions about them for table layout. The constructor first fills `columns`, placing each
 * declared column in every slot it repeats into. It then derives `cells`, the list of width specs
 * that the summing methods read. getColumn returns the last column for any index past the declared
 * ones and records that index, so getColumnCount, and every loop bounded by it, grows once a
 * higher column has been requested. The apply and distribute methods write a computed value back
 * onto columns through setBorderStyle.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.table.TableColumn;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.properties.DefaultWidth;
import com.aspose.fo.tree.properties.PercentValue;
import com.aspose.fo.tree.properties.ValueFactory;
import com.aspose.fo.tree.values.RelativeSpec;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.Disposable;

import java.util.Iterator;

public class ColumnModel {
	private OutlineWriter owner;
	private com.aspose.fo.area.LayoutSource layoutSource;
	/**
	 * Slot i-1 holds column i; slots that no declared column covers stay null.
	 */
	private List<TableColumn> columns = new List<TableColumn>();
	/**
	 * Slot 0 is always null, followed by the width specs of the non-null columns in order, so when
	 * there are no gaps slot i matches column i.
	 */
	private List<MarginSpec> cells = new List<MarginSpec>();
	/**
	 * Highest index ever passed to getColumn beyond the declared columns; 0 until then.
	 */
	private int maxRow = 0;

	public ColumnModel(OutlineWriter owner) {
		this.owner = owner;
		layoutSource = com.aspose.fo.area.LayoutSourceFactory.create(owner);
		// Columns must be placed before buildCellList reads them.
		buildColumns();
		buildCellList();
	}

	private void buildColumns() {
		List<TableColumn> declared = owner.getColumns();
		if (declared != null) {
			int sequence = 1;
			com.aspose.fo.ListCursor walker = new com.aspose.fo.SimpleListCursor<TableColumn>(declared);
			while (walker.hasNext()) {
				TableColumn column = (TableColumn) walker.next();
				if (column == null)
					continue;
				// Each repeat fills the next slot, padding with nulls as needed; e.g. index 3 with
				// repeat count 2 grows an empty list to four slots and puts the column in slots 3
				// and 4. A later column with the same index overwrites an earlier one.
				int index = column.getColumnIndex();
				for (int repeat = 0; repeat < column.getRepeatCount(); repeat++) {
					while (index > columns.size())
						columns.addItem(null);
					columns.set_Item(index - 1, column);
					index++;
				}
			}
			com.aspose.fo.ListCursor counter = new com.aspose.fo.SimpleListCursor<TableColumn>(columns);
			while (counter.hasNext()) {
				if ((TableColumn) counter.next() == null) {
				}
				sequence++;
			}
		}
	}

	/**
	 * Takes a 1-based index. Past the last slot it returns the last column and, if the index is a
	 * new high, stores it in maxRow; e.g. asking for column 5 when three are declared makes
	 * getColumnCount return 5.
	 */
	public final TableColumn getColumn(int index) {
		int size = columns.size();
		if (index > size) {
			if (index > maxRow) {
				maxRow = index;
				TableColumn copy = getColumn(1);
				if (size == 1 && copy.isStandalone() || !owner.isAutoLayout()) {
				}
			}
			return columns.get_Item(size - 1);
		}
		return columns.get_Item(index - 1);
	}

	public String toString() {
		return columns.toString();
	}

	public final int getColumnCount() {
		return maxRow > columns.size() ? maxRow : columns.size();
	}

	/**
	 * Walks backwards so that inserting at the front keeps column order; the null inserted last
	 * becomes slot 0.
	 */
	private void buildCellList() {
		int index = columns.size();
		while (--index >= 0) {
			if (columns.get_Item(index) != null) {
				MarginSpec spec = columns.get_Item(index).getWidthSpec();
				cells.insertItem(0, spec);
			}
		}
		cells.insertItem(0, null);
	}

	public final double getSpacing(BlockLayout layout) {
		return computeRatio(layout, layout.getDepth());
	}

	/**
	 * Sums the resolved value of every spec as the fixed part, and the proportions of relative or
	 * default-width specs as the share count. It then splits what the fixed part leaves of target
	 * across the shares: fixed 300, target 500 and proportions totalling 2 give 100 per unit.
	 * Returns 0 when there are no shares or nothing is left.
	 */
	public final float computeRatio(PropertyValue criteria, int target) {
		int absolute = 0;
		float fraction = 0;
		float ratio = 0;
		Iterator iterator = cells.iterator();
		try {
			while (iterator.hasNext()) {
				MarginSpec spec = (MarginSpec) iterator.next();
				if (spec == null)
					continue;
				absolute += spec.getValue(criteria);
				if (com.aspose.slides.ms.lang.Operators
						.isInstance(spec, RelativeSpec.class))
					fraction += (float) ((RelativeSpec) spec).getProportion();
				else if (com.aspose.slides.ms.lang.Operators
						.isInstance(spec, DefaultWidth.class))
					fraction += (float) ((DefaultWidth) spec).getProportion();
			}
		} finally {
			// Releases the iterator when it is disposable, even if a spec throws.
			if (com.aspose.slides.ms.lang.Operators
					.implementsInterface(iterator, Disposable.class))
				((Disposable) iterator).dispose();
		}
		if (fraction > 0 && absolute < target)
			ratio = (target - absolute) / fraction;
		return ratio;
	}

	public final int sumBefore(int index, PropertyValue criteria) {
		return sumBeforeWrapped(index, criteria);
	}

	private int sumAfter(int index, PropertyValue criteria) {
		int total = 0;
		int step = index;
		int bound = cells.size();
		while (++step < bound) {
			int pointer = step;
			if (cells.get_Item(pointer) != null)
				total += cells.get_Item(pointer).getValue(criteria);
		}
		return total;
	}

	/**
	 * Adds the specs in slots max-1 down to 0; indexes past the end read the last slot, so with
	 * three slots and max 5 the last spec counts three times. Slot 0 is null and adds nothing.
	 */
	private int sumBeforeWrapped(int max, PropertyValue criteria) {
		int total = 0;
		int scan = max;
		while (--scan >= 0) {
			int pointer;
			if (scan < cells.size())
				pointer = scan;
			else
				pointer = cells.size() - 1;
			if (cells.get_Item(pointer) != null)
				total += cells.get_Item(pointer).getValue(criteria);
		}
		return total;
	}

	/**
	 * Counts columns 1 to getColumnCount, reusing the last spec for columns past the list, so
	 * requested but undeclared columns take the last declared width.
	 */
	public final int sumAll(PropertyValue criteria) {
		int total = 0;
		int bound = getColumnCount();
		for (int step = 1; step <= bound; step++) {
			int pointer = step;
			if (step >= cells.size())
				pointer = cells.size() - 1;
			if (cells.get_Item(pointer) != null)
				total += cells.get_Item(pointer).getValue(criteria);
		}
		return total;
	}

	/**
	 * Raises each absolute-width column whose style minimum exceeds its resolved width to that
	 * minimum; other columns are left alone.
	 */
	public final void applyWidths(PropertyValue criteria) {
		int bound = getColumnCount();
		for (int index = 1; index <= bound; index++) {
			TableColumn column = getColumn(index);
			if (column.getWidthSpec().isAbsolute()) {
				int width = column.getWidthSpec().getValue(criteria);
				SpaceRange style = column.getStyleContext();
				if (style != null && style.getMinimum() > width)
					column.setBorderStyle(ValueFactory.of(style.getMinimum()));
			}
		}
	}

	/**
	 * Scales columns so their widths fill target, recomputing the factor from what is left after
	 * each column. E.g. target 600 over widths 100 and 300 (reference 400) gives 1.5, so 150; then
	 * 450 over 300 is again 1.5, so 450. A column whose scaled width does not exceed its style
	 * minimum is left unset, and neither remainder changes.
	 */
	public final void distribute(PropertyValue criteria, int target) {
		int bound = getColumnCount();
		int reference = sumVariable(criteria);
		for (int index = 1; index <= bound; index++) {
			TableColumn column = getColumn(index);
			double multiplier;
			multiplier = target / (double) reference;
			int width = column.getWidthSpec().getValue(criteria);
			int scaled = com.aspose.slides.ms.lang.Operators
					.toInt(width * multiplier, 14);
			if (column.getStyleContext() == null || scaled > column.getStyleContext().getMinimum()) {
				reference -= width;
				target -= scaled;
				column.setBorderStyle(ValueFactory.withUnit(scaled, "mpt"));
			}
		}
	}

	/**
	 * Only absolute widths that resolve to a non-zero value count.
	 */
	public final int sumVariable(PropertyValue criteria) {
		int bound = getColumnCount();
		int total = 0;
		for (int index = 1; index <= bound; index++) {
			TableColumn column = getColumn(index);
			if (column.getWidthSpec().isAbsolute()
					&& column.getWidthSpec().getValue(criteria) != 0)
				total += column.getWidthSpec().getValue(criteria);
		}
		return total;
	}

	/**
	 * Percentage columns contribute percent/100 of target, or their style optimum when that share
	 * falls below the style minimum; other columns add nothing. The float total is converted to
	 * int only at the end.
	 */
	public final int sumPercent(PropertyValue criteria, int target) {
		int bound = getColumnCount();
		float total = 0;
		for (int index = 1; index <= bound; index++) {
			TableColumn column = getColumn(index);
			PercentValue length = (PercentValue) com.aspose.slides.ms.lang.Operators
					.castOrNull(column.getWidthSpec(), PercentValue.class);
			if (length != null) {
				float width = (float) (length.getPercent() / 100.0 * target);
				SpaceRange style = column.getStyleContext();
				if (style != null && style.getMinimum() > width)
					width = style.getOptimum();
				total += width;
			}
		}
		return com.aspose.slides.ms.lang.Operators
				.toInt(total, 13);
	}

	/**
	 * Totals columns from start onwards. An absolute non-zero width counts as itself; any other
	 * column counts its style minimum plus four per counter, or nothing when it has no style.
	 */
	private int sumFixed(PropertyValue criteria, int start) {
		int bound = getColumnCount();
		int total = 0;
		for (int index = start; index <= bound; index++) {
			TableColumn column = getColumn(index);
			if (column.getWidthSpec().isAbsolute()
					&& column.getWidthSpec().getValue(criteria) != 0)
				total += column.getWidthSpec().getValue(criteria);
			else {
				SpaceRange style = column.getStyleContext();
				if (style != null)
					total += style.getMinimum() + column.counter
							* 4;
			}
		}
		return total;
	}

	/**
	 * Does nothing unless more than one column is not collapsible. Otherwise it sets each
	 * percentage column to its share of target, raised to the style optimum when the share is
	 * below the style minimum.
	 */
	public final void applyPercent(PropertyValue criteria, int target) {
		int bound = getColumnCount();
		for (int probe = 1; probe <= getColumnCount(); probe++) {
			if (getColumn(probe).collapsible)
				bound--;
		}
		if (bound <= 1)
			return;
		int limit = getColumnCount();
		for (int index = 1; index <= limit; index++) {
			TableColumn column = getColumn(index);
			PercentValue length = (PercentValue) com.aspose.slides.ms.lang.Operators
					.castOrNull(column.getWidthSpec(), PercentValue.class);
			if (length != null) {
				int width = com.aspose.slides.ms.lang.Operators
						.toInt(length.getPercent() / 100.0 * target, 14);
				SpaceRange style = column.getStyleContext();
				if (style != null && style.getMinimum() > width)
					width = style.getOptimum();
				column.setBorderStyle(ValueFactory.of(width));
			}
		}
	}

	/**
	 * Walks columns in order while target holds the width still free. Each percentage column
	 * before the last two first reserves the fixed widths of the columns after it plus four per
	 * counter. Its share is capped at that budget, or set to the style minimum when that exceeds
	 * the budget. E.g. target 1000 with column 1 at 50% followed by absolute 200 and 100, counter
	 * 0: budget 700, width 350, target 650.
	 */
	public final void applyRemaining(PropertyValue criteria, int target, int overhead) {
		int bound = getColumnCount();
		if (bound <= 1)
			return;
		for (int index = 1; index <= bound; index++) {
			TableColumn column = getColumn(index);
			int budget = target;
			PercentValue length = (PercentValue) com.aspose.slides.ms.lang.Operators
					.castOrNull(column.getWidthSpec(), PercentValue.class);
			if (length != null) {
				if (index < bound - 1)
					budget -= sumFixed(criteria, index + 1)
							+ column.counter * 4;
				int width = com.aspose.slides.ms.lang.Operators
						.toInt(length.getPercent() / 100.0 * budget, 14);
				if (width > budget) {
					SpaceRange style = column.getStyleContext();
					if (style != null && style.getMinimum() > budget)
						width = style.getMinimum();
					else
						width = budget;
				}
				column.setBorderStyle(ValueFactory.of(width));
				target -= width;
			} else if (column.getWidthSpec().isAbsolute()
					&& column.getWidthSpec().getValue(criteria) != 0)
				target -= column.getWidthSpec().getValue(criteria);
			else {
				SpaceRange style = column.getStyleContext();
				if (style != null)
					target -= style.getMinimum();
			}
		}
	}

	/**
	 * True as soon as any column lacks an absolute width or its width resolves to 0.
	 */
	public final boolean hasUnsatisfied(PropertyValue criteria) {
		int bound = getColumnCount();
		for (int index = 1; index <= bound; index++) {
			TableColumn column = getColumn(index);
			if (!column.getWidthSpec().isAbsolute()
					|| column.getWidthSpec().getValue(criteria) == 0)
				return true;
		}
		return false;
	}

	/**
	 * Like hasUnsatisfied, except that percentage columns never count as unfixed.
	 */
	public final boolean hasUnfixed(PropertyValue criteria) {
		int bound = getColumnCount();
		for (int index = 1; index <= bound; index++) {
			TableColumn column = getColumn(index);
			if ((!column.getWidthSpec().isAbsolute() || column
					.getWidthSpec().getValue(criteria) == 0)
					&& !com.aspose.slides.ms.lang.Operators.isInstance(
							column.getWidthSpec(), PercentValue.class))
				return true;
		}
		return false;
	}
}

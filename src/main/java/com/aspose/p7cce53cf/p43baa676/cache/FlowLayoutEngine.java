/*
 * Builds a table's layout items and later emits the positioned runs again, region by region.
 * buildItems collects the header, footer and main rows through three RenderState cursors by way of
 * collectItems. layoutPending then sizes columns: placeCell handles each single-span cell and
 * queues the others for layoutCell. On an interface table, a size change makes buildItems rebuild
 * the affected cursors and start over. Cached header and footer lists stand in the main list as
 * fixed-length BoxElements carrying a GroupMarker. emitSequence later recovers header, body runs
 * and footer from those positions and feeds them, in that order, to a RunEmitter inside span-map
 * marks.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.ListCursor;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.p7cce53cf.layout.SyncKind;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.SegmentUtils;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.render.layout.Wrapping;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.render.model.content.table.Child;
import com.aspose.fo.tree.flow.table.GridRow;
import com.aspose.render.model.content.table.Region;
import com.aspose.render.model.content.table.RenderState;
import com.aspose.fo.table.TableColumn;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.properties.DefaultWidth;
import com.aspose.fo.util.BreakUtil;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;

import java.util.Comparator;
import java.util.Iterator;

public class FlowLayoutEngine implements PropertyValue {
    /**
     * Supplies the table element, column model, run writer, sync kind and metrics; every other
     * member reaches the table through it.
     */
    private BlockLayout owner;
    /**
     * Sizes recorded per column, with TableColumn objects as keys, by placeCell and layoutCell; a
     * later differing size for a recorded column is what placeCell reports as a change.
     */
    private Dictionary<BlockContainer, Integer> defaultValues = new Dictionary<>();
    /**
     * Cursors over regions 0, 1 and 2. secondaryCursor exists only when the table has a header
     * region and tertiaryCursor only when it has a footer region. Each is replaced by a fresh
     * RenderState whenever buildItems redoes a pass.
     */
    private RenderState primaryCursor;
    private RenderState secondaryCursor;
    private RenderState tertiaryCursor;
    /**
     * Cached header list from secondaryCursor and footer list from tertiaryCursor; null means not
     * built yet or thrown away for a rebuild, and buildItems only collects them while null.
     */
    private List<LayoutItem> primaryItems;
    private List<LayoutItem> secondaryItems;
    /**
     * Total lengths of the cached lists from SegmentUtils.sumLength; they size the spacer boxes
     * put into the main list.
     */
    private int primaryCount = 0;
    private int secondaryCount = 0;
    /**
     * Cells whose column repeat count is not 1, queued by placeCell during a pass and handled by
     * layoutPending after it.
     */
    private List<GridCell> pendingCells = new List<>();
    /**
     * Added to every column position by getOffsetAt; set only through setOffset.
     */
    private int offset;
    private int totalCount;
    /**
     * Shared by every SegmentBuilder that collectItems creates.
     */
    private OutlineWriter adapter;
    private int flags = 0;

    public FlowLayoutEngine(BlockLayout owner) {
        this.owner = owner;
        com.aspose.fo.table.OutlineWriter tableModel = getOwner().getElement();
        this.primaryCursor = new RenderState(tableModel, 0);
        // A null cursor later tells buildItems to skip that group, so these are only made when the
        // table declares the region.
        if (tableModel.getHeaderRegion() != null) {
            this.secondaryCursor = new RenderState(tableModel, 1);
        }
        if (tableModel.getFooterRegion() != null) {
            this.tertiaryCursor = new RenderState(tableModel, 2);
        }
        this.adapter = new OutlineWriter(this);
    }

    public final BlockLayout getOwner() {
        return this.owner;
    }

    public final boolean isEnabled() {
        return getOwner().getElement().isFlowEnabled();
    }

    public final ColumnModel getContext() {
        return getOwner().getColumnModel();
    }

    public final int getPrimaryCount() {
        return this.primaryCount;
    }

    public final int getSecondaryCount() {
        return this.secondaryCount;
    }

    public final List<LayoutItem> getPrimaryItems() {
        return this.primaryItems;
    }

    public final List<LayoutItem> getSecondaryItems() {
        return this.secondaryItems;
    }

    /**
     * The null result lets callers tell a column with no recorded size from one recorded as 0.
     */
    public final Object lookupDefault(BlockContainer element) {
        return (Object) (this.defaultValues.containsKey(element) ? this.defaultValues.get_Item(element) : null);
    }


    /**
     * Applies one cell's sizing to its column and records its size. Cells whose repeat count is
     * not 1 are queued in pendingCells for layoutCell, and the method returns false. It returns
     * true only when a recorded size changes.
     */
    private boolean placeCell(GridCell cell) {
        if (cell.getColumn().getRepeatCount() != 1) {
            this.pendingCells.addItem(cell);
            return false;
        } else {
            com.aspose.fo.table.OutlineWriter tableModel = this.owner.getElement();
            int columnIndex = cell.getColumnIndex();
            TableColumn column = tableModel.getColumn(columnIndex);
            // Every cell placed here marks its column as not collapsible, and also as not
            // resizable unless its sizing is merged; layoutCell reads resizable later to pick the
            // spanned columns that keep their margins.
            column.collapsible = false;
            if (!cell.getSizing().isMerged()) {
                column.resizable = false;
            }

            // With a repeat count of 1, end is columnIndex + 1, so the loop adds nothing and total
            // is this column's own extent.
            int total = column.getCellFormat().computeExtent(this.getOwner());
            int end = columnIndex + cell.getColumn().getRepeatCount();

            for (int i = columnIndex + 1; i < end; ++i) {
                total += tableModel.getColumn(i).getCellFormat().computeExtent(this.getOwner());
            }

            Object existing = this.lookupDefault(column);
            // The default size is read before reset is called on the sizing, so the value recorded
            // below is the one from before the reset.
            int defaultValue = cell.getSizing().getDefaultSize();
            cell.getSizing().reset();
            // Only the table's last column collects the second value of the cell's bounds into
            // counter.
            if (columnIndex == tableModel.getColumns().size() - 1) {
                column.counter = MathHelper.if__5(column.counter, cell.getSizing().bounds.getValues()[1]);
            }

            // A column whose format is DefaultWidth takes the cell's width spec as border style,
            // but only when the spec's unit is not 9 and it is a MarginSpec.
            if (com.aspose.slides.ms.lang.Operators.if__3(column.getCellFormat(), DefaultWidth.class) && cell.getColumn().isProportional().getUnit() != (byte) 9) {
                boolean isBorder = (MarginSpec) com.aspose.slides.ms.lang.Operators.do__2(cell.getColumn().isProportional(), MarginSpec.class) != null;
                if (isBorder) {
                    column.setBorderStyle(cell.getColumn().isProportional());
                }
            }

            if (cell.getColumn().getRepeatCount() == 1) {
                // Example: margins (5, 40, 60) with a percent width resolving to 90 become (5, 90,
                // 60). An existing context (3, 50, 70) then becomes (5, 50, 60) and keeps its own
                // second value. A column with no context takes (5, 90, 60) whole.
                SpaceRange margins = cell.getSizing().getMargins();
                if (cell.getColumn().isProportional().isPercent()) {
                    int extent = cell.getColumn().isProportional().resolve(this.getOwner());
                    margins = margins.withSecond(extent);
                }

                SpaceRange context = column.getStyleContext();
                if (context != null) {
                    if (margins != null) {
                        context = context.withFirst(margins.getFirst()).withThird(margins.getThird());
                    }
                } else {
                    context = margins;
                }

                column.setStyleContext(context);
            }

            int value;
            // A zero total means the column has no extent yet. The first cell to reach it records
            // its default size in defaultValues, depth and spanLookup, and later cells leave that
            // record alone.
            if (total == 0) {
                if (existing != null) {
                    return false;
                }

                this.defaultValues.set_Item(column, defaultValue);
                column.depth = defaultValue;
                column.spanLookup.set_Item(cell.getKey(), defaultValue);
            } else {
                // This is the only path in placeCell that can return true. It returns true when
                // the value already recorded for the column differs from the new default size. A true
                // result feeds buildItems' rebuild.
                if (total < defaultValue && columnIndex == end - 1 && existing != null) {
                    // Example: recorded 120, total 80 and default 150 overwrite all three stores
                    // with 150 and return true; a default of 120 rewrites the same value and
                    // returns false.
                    this.defaultValues.set_Item(column, defaultValue);
                    column.depth = defaultValue;
                    column.spanLookup.set_Item(cell.getKey(), defaultValue);
                    value = ((Integer)com.aspose.slides.ms.lang.Operators.int__3(existing, int.class)).intValue();
                    return value != defaultValue;
                }

                // Without a record, a non-zero total goes into depth and spanLookup only, not into
                // defaultValues, so lookupDefault still reports null for the column.
                if (existing == null) {
                    column.depth = total;
                    column.spanLookup.set_Item(cell.getKey(), total);
                }
            }

            return false;
        }
    }


    // Spreads the margins of a cell spanning several columns over those columns.
    private boolean layoutCell(GridCell cell) {
        // Runs only for queued cells, after every cell of the pass has gone through placeCell, in
        // ascending order of the cells' first margin value.
        com.aspose.fo.table.OutlineWriter tableModel = this.getOwner().getElement();
        int columnIndex = cell.getColumnIndex();
        TableColumn column = tableModel.getColumn(columnIndex);
        // Example: a cell at column 2 with repeat count 3 sums the extents of columns 2, 3 and 4.
        int total = column.getCellFormat().computeExtent(this.getOwner());
        int end = columnIndex + cell.getColumn().getRepeatCount();

        for (int i = columnIndex + 1; i < end; ++i) {
            total += tableModel.getColumn(i).getCellFormat().computeExtent(this.getOwner());
        }

        Object  existing = this.lookupDefault(column);
        int defaultValue = cell.getSizing().getDefaultSize();
        if (columnIndex == tableModel.getColumns().size() - 1) {
            column.counter = MathHelper.if__5(column.counter, cell.getSizing().bounds.getValues()[1]);
        }

        if (com.aspose.slides.ms.lang.Operators.if__3(column.getCellFormat(), DefaultWidth.class) && cell.getColumn().isProportional().getUnit() != (byte) 9) {
            boolean isBorder = (MarginSpec) com.aspose.slides.ms.lang.Operators.do__2(cell.getColumn().isProportional(), MarginSpec.class) != null;
            if (isBorder) {
                column.setBorderStyle(cell.getColumn().isProportional());
            }
        }

        // A cell with zero margins changes no context and returns false at once, before any size
        // is recorded.
        SpaceRange cellMargins = cell.getSizing().getMargins();
        if (cellMargins.equals(SpaceRange.ZERO)) {
            return false;
        } else {
            // With a percent width, the second and third values both become the resolved extent,
            // and only the first is kept from the cell.
            if (cell.getColumn().isProportional().isPercent()) {
                int extent = cell.getColumn().isProportional().resolve(this.getOwner());
                cellMargins = SpaceRange.of(0, extent, extent).withFirst(cellMargins.getFirst());
            }

            // sums adds the first, second and third values of every spanned column that has a
            // context, and finalSums does the same for the resizable ones only.
            // distributeDifferent counts contexts whose first and second values differ, and
            // marginsHaveValue counts contexts at all.
            double[] sums = new double[3],
                finalSums = new double[3];
            // Slot indices: argMin is the first value, argMax the second and argMid the third.
            int argMin = 0,
                    argMax = 1,
                    argMid = 2;
            // Each slot starts in mode 2, proportional to the column's spread; the modes match the
            // values of DistributionMode.
            int[] distributionMode = new int[] {2, 2, 2};
            int marginsHaveValue = 0,
                distributeDifferent = 0,
                numOfResizable = 0,
                applyCellMargins;
            SpaceRange marginsException = null;

            for (int i = columnIndex; i < end; ++i) {
                marginsException = tableModel.getColumn(i).getStyleContext();
                if (marginsException != null) {
                    sums[Operators.new__2((byte)0, 6)] += marginsException.getFirst();
                    sums[Operators.new__2((byte)1, 6)] += marginsException.getSecond();
                    sums[Operators.new__2((byte)2, 6)] += marginsException.getThird();
                    if (marginsException.getFirst() != marginsException.getSecond()) {
                        distributeDifferent += 1;
                    }

                    marginsHaveValue += 1;
                }

                if (tableModel.getColumn(i).resizable) {
                    numOfResizable += 1;
                    if (marginsException != null) {
                        finalSums[Operators.new__2((byte)0, 6)] += marginsException.getFirst();
                        finalSums[Operators.new__2((byte)1, 6)] += marginsException.getSecond();
                        finalSums[Operators.new__2((byte)2, 6)] += marginsException.getThird();
                    }
                }
            }

            double range = sums[Operators.new__2((byte)argMax, 6)] - sums[Operators.new__2((byte)argMin, 6)];
            double[] newCellMargins = new double[]{0,0,0};
            // A slot gets a target only where the cell asks for more than the spanned columns
            // already hold; other slots stay 0.
            if (cellMargins.getFirst() > sums[Operators.new__2((byte)argMin, 6)]) {
                newCellMargins[Operators.new__2((byte)argMin, 6)] = cellMargins.getFirst();
            }

            if (cellMargins.getSecond() > sums[Operators.new__2((byte)argMax, 6)]) {
                newCellMargins[Operators.new__2((byte)argMax, 6)] = cellMargins.getSecond();
            }

            if (cellMargins.getThird() > sums[Operators.new__2((byte)argMid, 6)]) {
                newCellMargins[Operators.new__2((byte)argMid, 6)] = cellMargins.getThird();
            }

            if (newCellMargins[Operators.new__2(Byte.valueOf((byte)argMax), 6)] != 0.0D || newCellMargins[Operators.new__2(Byte.valueOf((byte)argMid), 6)] != 0.0D || newCellMargins[Operators.new__2(Byte.valueOf((byte)argMin), 6)] != 0.0D) {
                // needed is the span width; with one block of the span resizable and another not,
                // resizable columns drop out of the sums and range, and the loop below forces them
                // to mode 0, so the extra is spread over the rest only.
                double needed = (double)cell.getColumn().getRepeatCount();
                // Resizable columns keep their margins when only some of the spanned columns are resizable.
                applyCellMargins = needed == (double)numOfResizable || numOfResizable == 0 ? 0 : 1;
                if (applyCellMargins != 0) {
                    for (int i = 0; i < 3; i++) {
                        sums[i] -= finalSums[i];
                    }

                    range = sums[Operators.new__2((byte)argMax, 6)] - sums[Operators.new__2((byte)argMin, 6)];
                }

                // Ratio of target to current sum per slot; a zero ratio later turns a proportional
                // slot into mode 0, which keeps old values.
                double[] newMargin = new double[3];
                for (int i = 0; i < 3; i++) {
                    newMargin[i] = newCellMargins[i] / sums[i];
                }

                // Unless every spanned column has a context whose first and second values differ,
                // all slots switch to mode 3, sharing by each column's second value over the
                // summed second.
                if (distributeDifferent < (int)needed) {
                    distributionMode[0] = 3;
                    distributionMode[1] = 3;
                    distributionMode[2] = 3;
                }

                // With no spread or fewer than two columns carrying a context, proportional shares
                // have nothing to go on, so every slot falls back to mode 1, an even share of
                // target divided by needed.
                if (range == 0 || marginsHaveValue < 2) {
                    for (int i = 0; i < 3; i++) {
                        newMargin[i] = Operators.new__2(MathHelper.if__3(newCellMargins[i] / needed), 14);
                        distributionMode[i] = 1;
                    }
                }

                for (int i = 0; i < 3; i++) {
                    if (distributionMode[i] != 1 && newMargin[i] == 0.0D) {
                        distributionMode[i] = 0;
                    }
                }

                for (int i = columnIndex; i < end; i++) {
                    TableColumn currColumn = tableModel.getColumn(i);
                    marginsException = currColumn.getStyleContext();
                    if (marginsException == null) {
                        marginsException = SpaceRange.ZERO;
                    }


                    // Example: two columns with contexts (10, 20, 15) and (10, 40, 25) and cell
                    // margins (30, 80, 50) give sums (20, 60, 40) and range 40. The first column
                    // then gets prop 10 / 40 = 0.25, otherProp 0.75 and diffProp 20 / 60.
                    double prop = (marginsException.getSecond() - marginsException.getFirst()) / range;
                    double otherProp = prop;
                    double diffProp = marginsException.getSecond() / sums[Operators.new__2((byte)argMax, 6)];
                    // For a span of exactly 2, the second and third slots use 1 - prop instead of
                    // prop.
                    if (needed == 2.0D) {
                        otherProp = 1.0D - prop;
                    }

                    double[] newSpan = new double[3];
                    int[] oldSpan = new int[]{marginsException.getFirst(), marginsException.getSecond(), marginsException.getThird()};
                    boolean update = false;

                    for (int j = 0; j < 3; j++) {
                        int mode = distributionMode[j];
                        // When resizable columns were taken out of the sums, they keep all their
                        // old values.
                        if (applyCellMargins != 0 && currColumn.resizable) {
                            mode = 0;
                        }

                        switch(mode) {
                            case 0:
                                newSpan[j] = oldSpan[j];
                                break;

                            case 1:
                                // If the even share is below the column's old value, that column
                                // keeps more, and the share for later columns is recomputed.
                                // Example: target 60 over 2 columns with an old value of 40 gives
                                // (60 - (40 - 30)) / 2 = 25, stored back into newMargin.
                                if (newMargin[j] < oldSpan[j]) {
                                    newMargin[j] = Operators.new__2(MathHelper.if__3((newCellMargins[j] - (oldSpan[j] - newMargin[j])) / needed), 14);
                                }

                                newSpan[j] = MathHelper.if__5(Operators.new__2(newMargin[j], 14), oldSpan[j]);
                                break;

                            case 2:
                                double p = prop;
                                if (j != Operators.new__2(Byte.valueOf((byte)0), 6)) {
                                    p = otherProp;
                                }

                                // In the example above, the first column's first slot gets 30 ×
                                // 0.25 = 7.5, below its old 10. It keeps 10, range drops to 30 and
                                // the first target drops to 20 for the next column.
                                double val = newCellMargins[j] * p;
                                if (val < oldSpan[j]) {
                                    // update makes a column's spread leave range only once, even
                                    // if several of its slots fall back to old values.
                                    if (!update) {
                                        range -= marginsException.getSecond() - marginsException.getFirst();
                                        update = true;
                                    }

                                    newCellMargins[j] -= oldSpan[j];
                                    newSpan[j] = oldSpan[j];
                                } else {
                                    newSpan[j] = MathHelper.if__5(Operators.new__2(val, 14), oldSpan[j]);
                                }
                                break;

                            case 3:
                                // Mode 3 shares each target by the column's second value over the
                                // summed second, whatever the slot.
                                double prop2 = diffProp;
                                newSpan[j] = MathHelper.if__5(Operators.new__2(newCellMargins[j] * prop2, 14), oldSpan[j]);
                                break;

                            default:
                                break;
                        }
                    }

                    // The context is rebuilt from SpaceRange.ZERO so that every slot comes from
                    // newSpan.
                    currColumn.setStyleContext(SpaceRange.ZERO
                                    .withFirst(Operators.new__2(newSpan[Operators.new__2((byte)0, 6)], 14))
                                    .withSecond(Operators.new__2(newSpan[Operators.new__2((byte)1, 6)], 14))
                                    .withThird(Operators.new__2(newSpan[Operators.new__2((byte)2, 6)], 14)));
                }
            }

        // Sizes are recorded as in placeCell, but total here is summed over the whole span.
        if (total == 0) {
            if (existing != null) {
                return false;
            }

            this.defaultValues.set_Item(column, defaultValue);
            column.depth = defaultValue;
            column.spanLookup.set_Item(cell.getKey(), defaultValue);
        } else {
            if (total < defaultValue && columnIndex == end - 1 && existing != null) {
                this.defaultValues.set_Item(column, defaultValue);
                column.depth = defaultValue;
                column.spanLookup.set_Item(cell.getKey(), defaultValue);
                applyCellMargins = ((Integer)com.aspose.slides.ms.lang.Operators.int__3(existing, int.class)).intValue();
                return applyCellMargins == defaultValue;
            }

            if (existing == null) {
                column.depth = total;
                column.spanLookup.set_Item(cell.getKey(), total);
            }
        }

            return false;
        }
    }

    private boolean applyRun(ViewerConfigurator run) {
        boolean changed = false;
        GridRow children = run.getChildList();
        // Only GridCell children are placed; any other child of the row is skipped.
        ListCursor enumerator = new SimpleListCursor<>(children.getChildren());
        while (enumerator.hasNext()) {
            Child child = (Child)enumerator.next();
            if (com.aspose.slides.ms.lang.Operators.if__3(child, GridCell.class)) {
                GridCell cellEntry = (GridCell)child;
                // placeCell sits before || so it runs for every cell, even after an earlier one
                // has reported a change.
                changed = placeCell(cellEntry) || changed;
            }
        }
        return changed;
    }

    private boolean applyRuns(ListCursor<LayoutItem> items) {
        boolean changed = false;
        while (items.hasNext()) {
            LayoutElement element = (LayoutElement)items.next();
            LayoutPosition instruction = element.getPosition();
            // Only positions that are ViewerConfigurator carry rows; other elements are passed
            // over.
            if (com.aspose.slides.ms.lang.Operators.if__3(instruction, ViewerConfigurator.class)) {
                changed = applyRun((ViewerConfigurator)instruction) || changed;
            }
        }
        return changed;
    }
    /**
     * Runs one sizing pass over a collected list: placeCell for each cell, then layoutCell for the
     * queued ones. pendingCells is cleared first because placeCell appends to it. applyRuns always
     * runs, but its change counts only for an interface table.
     */
    private boolean layoutPending(List<LayoutItem> list) {
        pendingCells.clear();
        com.aspose.fo.table.OutlineWriter tableModel = getOwner().getElement();
        boolean changed = applyRuns(new SimpleListCursor<>(list)) && tableModel.isInterfaceTable();
        // Cells with a smaller first margin value are spread first, so later cells read the
        // contexts the earlier ones left.
        pendingCells.sort(new Comparator<GridCell>() {
            @Override
            public int compare(GridCell first, GridCell second) {
                return first.getSizing().getMargins().getFirst() - second.getSizing().getMargins().getFirst();
            }
        });
        Iterator<GridCell> iterator = pendingCells.iterator();
        try {
            while (iterator.hasNext()) {
                GridCell cellEntry = iterator.next();
                layoutCell(cellEntry);
            }
            } finally {
            // The iterator is disposed in finally, whether or not layoutCell throws, when it
            // implements Disposable.
            if (Operators.do__3(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        return changed;
    }

    /**
     * Names the modes that layoutCell keeps as plain ints: 0 keeps the old value, 1 gives an even
     * share, 2 shares by the column's first-to-second spread, and 3 shares by its second value.
     */
    private static final class DistributionMode extends EnumBase
    {
        public static final int NONE = 0;
        public static final int EVEN = 1;
        public static final int PROPORTIONAL = 2;
        public static final int PROPORTIONAL_BY_OPT = 3;

        static
        {
            EnumBase.register(new EnumBase.SimpleEnum(DistributionMode.class, Integer.class)
            {
                {
                    addConstant("None", 0L);
                    addConstant("Even", 1L);
                    addConstant("Proportional", 2L);
                    addConstant("ProportionalByOpt", 3L);
                }
            });
        }
    }

    /**
     * Returns the main item list with header and footer spacer boxes inserted. Header and footer
     * are collected once and cached; the main list is collected on every call. Any pass reporting
     * a change discards the stale lists and calls buildItems again, until a pass reports none.
     */
    public final List<LayoutItem> buildItems(LayoutContext context, int depth) {
        BoxElement startSpacer = null;
        BoxElement endSpacer = null;
        BoxElement spacerSegment = null;
        if (this.secondaryCursor != null && this.primaryItems == null) {
            this.primaryItems = this.collectItems(this.secondaryCursor, context, depth, 1);
            boolean changed = this.layoutPending(this.primaryItems);
            // Column sizes moved while the header was sized, so its cursor is recreated and the
            // whole build restarts.
            if (changed) {
                com.aspose.fo.table.OutlineWriter tableModel = this.getOwner().getElement();
                this.secondaryCursor = new RenderState(tableModel, 1);
                this.primaryItems = null;
                return this.buildItems(context, depth);
            }

            // The header stands in the main list as one box of its total length. Its GroupMarker
            // carries the header items for emitSequence to find. isColumnFirst decides whether the
            // box goes first or last.
            this.primaryCount = SegmentUtils.sumLength(this.primaryItems);
            GroupMarker marker = new GroupMarker(this.getOwner(), true, this.primaryItems);
            BoxElement spacer = new BoxElement(this.primaryCount, marker, false);
            if (this.getOwner().getElement().isColumnFirst()) {
                startSpacer = spacer;
            } else {
                endSpacer = spacer;
            }
        }

        if (this.tertiaryCursor != null && this.secondaryItems == null) {
            this.secondaryItems = this.collectItems(this.tertiaryCursor, context, depth, 2);
            boolean changed = this.layoutPending(this.secondaryItems);
            // A footer change also discards the cached header, so the header is collected again
            // with the new sizes.
            if (changed) {
                com.aspose.fo.table.OutlineWriter tableModel = this.getOwner().getElement();
                if (this.secondaryCursor != null) {
                    this.secondaryCursor = new RenderState(tableModel, 1);
                    this.primaryItems = null;
                }

                this.tertiaryCursor = new RenderState(tableModel, 2);
                this.secondaryItems = null;
                return this.buildItems(context, depth);
            }

            this.secondaryCount = SegmentUtils.sumLength(this.secondaryItems);
            GroupMarker marker = new GroupMarker(this.getOwner(), false, this.secondaryItems);
            spacerSegment = new BoxElement(this.secondaryCount, marker, false);
        }

        List<LayoutItem> items = this.collectItems(this.primaryCursor, context, depth, 0);
        boolean changed = this.layoutPending(items);
        // A change in the main rows discards both cached groups and recreates all existing
        // cursors.
        if (changed) {
            com.aspose.fo.table.OutlineWriter tableModel = this.getOwner().getElement();
            if (this.secondaryCursor != null) {
                this.secondaryCursor = new RenderState(tableModel, 1);
                this.primaryItems = null;
            }

            if (this.tertiaryCursor != null) {
                this.tertiaryCursor = new RenderState(tableModel, 2);
                this.secondaryItems = null;
            }

            this.primaryCursor = new RenderState(tableModel, 0);
            return this.buildItems(context, depth);
        } else {
            int insertAt;
            LayoutElement element;
            // Example: a list starting with a zero-width element gets the header box at index 1,
            // after it; an empty list gets it at 0.
            if (startSpacer != null) {
                insertAt = 0;
                if (items.size() > 0) {
                    element = (LayoutElement)items.get_Item(0);
                    if (element.isZeroWidth()) {
                        ++insertAt;
                    }
                }

                items.insertItem(insertAt, startSpacer);
            } else if (endSpacer != null) {
                // At the end, a zero-width last element stays last, with the box placed just
                // before it.
                insertAt = items.size();
                if (items.size() > 0) {
                    element = (LayoutElement)items.get_Item(items.size() - 1);
                    if (element.isZeroWidth()) {
                        --insertAt;
                    }
                }

                items.insertItem(insertAt, endSpacer);
            }

            // Inserted after any end-placed header box, so the footer box follows it.
            if (spacerSegment != null) {
                insertAt = items.size();
                if (items.size() > 0) {
                    element = (LayoutElement)items.get_Item(items.size() - 1);
                    if (element.isZeroWidth()) {
                        --insertAt;
                    }
                }

                items.insertItem(insertAt, spacerSegment);
            }

            return items;
        }
    }

    /**
     * Builds one region's item list from the successive row groups of cursor. Each new group is
     * joined to the list so far through the break element at its end. kind is handed to
     * SegmentBuilder, and only kind 0 gets leading and trailing spacing.
     */
    private List<LayoutItem> collectItems(RenderState cursor, LayoutContext context, int depth, int kind) {
        List<LayoutItem> list = new List();
        GridRow[] elements = cursor.getElements();
        // Both breaks start at 9 and state starts at 9, so a cursor with no rows restores
        // break-before to 9.
        context.reset();
        context.setBreakBefore(9);
        context.setBreakAfter(9);
        SyncKind alignment = SyncKind.DEFAULT;
        int state = 9;
        if (elements != null) {
            List<LayoutItem> firstItems = (new SegmentBuilder(this.getOwner(), elements, this.adapter)).build(context, depth, kind);
            alignment = alignment.combine(context.getKeepWithPrevious());
            // state keeps the first group's break-before, which is restored at the end; mark holds
            // the break-after of the latest group.
            state = context.getBreakBefore();
            int mark = context.getBreakAfter();
            list.addRange(firstItems);

            GridRow[] nextElements;
            while((nextElements = cursor.getElements()) != null) {
                SegmentBuilder builder = new SegmentBuilder(this.getOwner(), nextElements, this.adapter);
                // The previous group's keep-with-next and the new group's keep-with-previous are
                // read and cleared in turn, so neither carries into the next join.
                SyncKind segAlign = context.getKeepWithNext();
                context.clearKeepWithNext();
                List<LayoutItem> segItems = builder.build(context, depth, kind);
                SyncKind merged = segAlign.combine(context.getKeepWithPrevious());
                context.clearKeepWithPrevious();

                // The owner's own sync kind is folded in, so its keep applies at every join.
                SyncKind combined = merged.combine(this.getOwner().getSyncKind());
                int leadAlignment = combined.getPenalty();
                int trailAlignment = combined.getContext();
                int endState = context.getBreakBefore();
                // A merged mark other than 9 overrides the joined alignment: the start becomes
                // -LayoutElement.INFINITE and the end takes the mark.
                int mergedMark = BreakUtil.compareBreakClass(mark, endState);
                if (mergedMark != 9) {
                    leadAlignment = -LayoutElement.INFINITE;
                    trailAlignment = mergedMark;
                }

                // The marker before the appended segment takes the joined alignment.
                ListCursor tailCursor = new SimpleListCursor<>(list, list.size());
                // When the list ends in glue, the element cast to BreakElement is the one before
                // the glue; otherwise it is the last element itself.
                LayoutElement lastElement = (LayoutElement)tailCursor.previous();
                BreakElement lastMarker;
                if (com.aspose.slides.ms.lang.Operators.if__3(lastElement, GlueElement.class)) {
                    lastMarker = (BreakElement)tailCursor.previous();
                } else {
                    lastMarker = (BreakElement)lastElement;
                }

                lastMarker.setPenalty(leadAlignment);
                lastMarker.setBreakClass(trailAlignment);
                list.addRange(segItems);
                mark = context.getBreakAfter();
            }
        }
        {
            // After collection, the break before a trailing glue is barred. Any other last
            // element is removed.
            ListCursor tailCursor = new SimpleListCursor<>(list, list.size());
            LayoutElement lastElement = null;
            if (tailCursor.hasPrevious()) {
                lastElement = (LayoutElement) tailCursor.previous();
            }

            if (lastElement != null) {
                BreakElement topMarker;
                if (com.aspose.slides.ms.lang.Operators.if__3(lastElement, GlueElement.class)) {
                    topMarker = (BreakElement) tailCursor.previous();
                    topMarker.setPenalty(LayoutElement.INFINITE);
                } else {
                    tailCursor.remove();
                }
            }
        }


        // The context leaves with the first group's keep and break-before, so callers see the
        // region's leading conditions.
        context.updateKeepWithPrevious(alignment);
        context.setBreakBefore(state);
        int leading = this.getOwner().getElement().getLeadingSpacing().getAmount();
        // Leading and trailing spacing go only to kind 0 lists, never to header or footer lists.
        if (leading != 0 && kind == 0) {
            SegmentUtils.applyLeading(list, leading);
        }

        int trailing = this.getOwner().getElement().getTrailingSpacing().getAmount();
        if (trailing != 0 && kind == 0) {
            SegmentUtils.applyTrailing(list, trailing);
        }

        return list;
    }

    public final int getCellOffset(GridCell cell) {
        return this.getOffsetAt(cell.getColumnIndex());
    }

    /**
     * Example: with offset 100 and index 2, the result is 100 plus sumBefore(3, owner) from the
     * column model.
     */
    public final int getOffsetAt(int index) {
        return this.offset + this.getOwner().getColumnModel().sumBefore(index + 1, this.getOwner());
    }

    /**
     * Walks the positions chosen for this part of the table and sorts them into header items,
     * footer items and body runs. It then emits header, body and footer in that order between two
     * span-map marks. totalCount restarts at 0 and ends as the emitter's count.
     */
    public final <T> void emitSequence(PositionIterator<T> sequence, LayoutContext context) {
        this.totalCount = 0;
        RunEmitter emitter = new RunEmitter(this, context);
        List<ViewerConfigurator> bodyRuns = new List();
        List<LayoutItem> headerItems = null;
        List<LayoutItem> footerItems = null;
        LayoutPosition firstInstr = null;
        LayoutPosition lastInstr = null;
        LayoutPosition lastWithStart = null;

        while (sequence.hasNext()) {
            LayoutPosition item = sequence.next();
            // Wrapped positions are unwrapped first, so markers and runs are recognised inside
            // them.
            if (com.aspose.slides.ms.lang.Operators.if__3(item, Wrapping.Inner.class)) {
                item = ((Wrapping.Inner)item).unwrap();
            }

            if (item != null) {

                {
                    if (firstInstr == null) {
                        firstInstr = (LayoutPosition) item;
                    }

                    lastInstr = (LayoutPosition) item;
                    // lastWithStart is the last instruction whose index is not negative. It
                    // bounds the span map region, not lastInstr.
                    if (((LayoutPosition) item).getIndex() >= 0) {
                        lastWithStart = (LayoutPosition) item;
                    }

                    // A GroupMarker brings back the list cached by buildItems; its header flag
                    // tells which group it is.
                    if (com.aspose.slides.ms.lang.Operators.if__3(item, GroupMarker.class)) {
                        GroupMarker marker = (GroupMarker) item;
                        if (marker.header) {
                            headerItems = marker.members;
                        } else {
                            footerItems = marker.members;
                        }
                    } else if (!com.aspose.slides.ms.lang.Operators.if__3(item, RangeMarker.class)) {
                        if (com.aspose.slides.ms.lang.Operators.if__3(item, ViewerConfigurator.class)) {
                            bodyRuns.addItem((ViewerConfigurator) com.aspose.slides.ms.lang.Operators.do__2(item, ViewerConfigurator.class));
                        }
                    }
                }
            }
        }

        // A RangeMarker as the last position replaces the header or footer found from
        // GroupMarkers, each only when its list is non-null.
        if (com.aspose.slides.ms.lang.Operators.if__3(lastInstr, RangeMarker.class)) {
            RangeMarker rangeMarker = (RangeMarker)lastInstr;
            if (rangeMarker.headerItems != null) {
                headerItems = rangeMarker.headerItems;
            }

            if (rangeMarker.footerItems != null) {
                footerItems = rangeMarker.footerItems;
            }
        }

        // The span map is marked as started before any emission and as ended after all of it, over
        // the same first and last positions.
        Dictionary spanMap = this.getOwner().getElement().getSpanMap();
        if (spanMap != null) {
            this.getOwner().getRunWriter().markRegion(spanMap, true, this.getOwner().resolveStart(firstInstr), this.getOwner().resolveEnd(lastWithStart));
        }

        if (headerItems != null) {
            this.emitGroup(headerItems, this.getOwner().getElement().getHeaderRegion(), emitter, false);
        }

        if (bodyRuns.size() != 0) {
            // The body counts as the last run only when no footer follows.
            this.emitRuns(new SimpleListCursor<>(bodyRuns), emitter, footerItems == null);
        }

        if (footerItems != null) {
            this.emitGroup(footerItems, this.getOwner().getElement().getFooterRegion(), emitter, true);
        }

        this.totalCount += emitter.getCount();
        if (spanMap != null) {
            this.getOwner().getRunWriter().markRegion(spanMap, false, this.getOwner().resolveStart(firstInstr), this.getOwner().resolveEnd(lastWithStart));
        }

    }

    /**
     * Emits a whole header or footer list as one region with first, last and member all true;
     * footer is passed as isLastRun, so only a footer gets true there.
     */
    private void emitGroup(List<LayoutItem> items, Region region, RunEmitter emitter, boolean footer) {
        List<ViewerConfigurator> runs = new List(items.size());
        PositionIterator enumerator = new PositionIterator<>(items.iterator());
        while (enumerator.hasNext()) {
            LayoutPosition instruction = (LayoutPosition) enumerator.next();
            // Only ViewerConfigurator items become runs; spacer and break items are dropped.
            if (com.aspose.slides.ms.lang.Operators.if__3(instruction, ViewerConfigurator.class)) {
                runs.addItem((ViewerConfigurator) instruction);
            }
        }

        this.emitRun(runs, emitter, region, true, true, true, footer);
    }

    // Emits the runs grouped by consecutive runs sharing the same block region.
    private void emitRuns(ListCursor<ViewerConfigurator> runs, RunEmitter emitter, boolean isLastRun) {
        emitter.startGroup();
        List<ViewerConfigurator> currGroup = new List();
        // next is called without hasNext, so at least one run is needed; emitSequence only calls
        // this with a non-empty list.
        ViewerConfigurator curr = (ViewerConfigurator)runs.next();
        // The first group counts as first only if both the run and its row carry FLAG_START.
        boolean first = curr.hasFlag(ViewerConfigurator.FLAG_START) && curr.getChildList().hasFlag(GridRow.FLAG_START);
        Region bl = (Region)curr.getBlock();
        currGroup.addItem(curr);

        while(runs.hasNext()) {
            curr = (ViewerConfigurator)runs.next();
            Region currBl = (Region)curr.getBlock();
            // A region change flushes the gathered group as last but not a member, and every later
            // group counts as first.
            if (currBl != bl) {
                this.emitRun(currGroup, emitter, bl, first, true, false, false);
                first = true;
                currGroup.clear();
                bl = currBl;
            }

            currGroup.addItem(curr);
        }

        // The final group counts as last only if both the last run and its row carry FLAG_END.
        boolean last = curr.hasFlag(ViewerConfigurator.FLAG_END) && curr.getChildList().hasFlag(GridRow.FLAG_END);
        this.emitRun(currGroup, emitter, bl, first, last, true, isLastRun);
        emitter.endGroup();
    }

    private void emitRun(List<ViewerConfigurator> list, RunEmitter emitter, Region region, boolean isFirst, boolean isLast, boolean isMember, boolean isLastRun) {
        // Each region is bracketed by run writer marks with the same isFirst and isLast. The begin
        // mark comes before beginRegion, and endRegion runs after the end mark.
        this.getOwner().getRunWriter().markRegion(region.getKey(), true, isFirst, isLast);
        emitter.beginRegion(region);
        ListCursor<ViewerConfigurator> enumerator = new SimpleListCursor<>(list);
        while (enumerator.hasNext()) {
            ViewerConfigurator configurator = enumerator.next();
            emitter.emit(configurator);
        }
        this.getOwner().getRunWriter().markRegion(region.getKey(), false, isFirst, isLast);
        emitter.endRegion(isMember, isLastRun);
    }

    public final void setOffset(int value) {
        this.offset = value;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public final int getMetric(int flags, BlockContainer element) {
        return this.owner.getMetric(flags, element);
    }
}

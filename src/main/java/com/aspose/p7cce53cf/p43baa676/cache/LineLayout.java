/*
 * The cell's work runs in two phases. generate recomputes the border and padding slots, gathers
 * the children's elements and their measured width ranges into margins, and hands the element list
 * to the grid cell. After the row painter's setters, build creates the cell area lazily through
 * createCode and builds the children whose positions reach it. It then sizes and decorates the
 * area, emits it to the parent and drops it, so the next page's build starts a fresh area.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fo.table.TableCell;
import com.aspose.fo.table.TableColumn;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.render.layout.Wrapping;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.system.MathHelper;

/**
 * Lays out the content of one table cell. The content is as wide as the spanned columns less the
 * cell's start and end borders and padding (and half the border separation in the separate border
 * model). Before build the row painter places the cell in the table's content area with
 * setXOffset and setYOffset, gives it the height of the rows it spans on the page (setTotalHeight)
 * and picks its before and after borders (setBorderSelectors).
 */
public class LineLayout extends CodeBlock {
   /**
    * One keep value with all three parts null, shared by the three keep getters, so all of them
    * return the same instance.
    */
   private static final KeepProperty AUTO = new KeepProperty(null, null, null);
   private final GridCell gridCell;
   /**
    * Created by createCode and set back to null at the end of build; emit adds nothing while it is
    * null.
    */
   private BlockArea cellArea;
   private int xOffset;
   private int yOffset;
   private int contentHeight;
   private int totalHeight;
   private int beforeBorder;
   private int afterBorder;
   /**
    * The widest min, opt and max reported by the children in the latest generate; null until a
    * child reports a range.
    */
   private SpaceRange margins;
   /**
    * The cell's start border width, both border widths together and its end border width.
    */
   public SpaceRange bounds = SpaceRange.ZERO;

   public LineLayout(TableCell cell, GridCell gridCell) {
      super(cell);
      this.gridCell = gridCell;
   }

   public final TableCell getCell() {
      return (TableCell)this.node;
   }

   // The table layout up the tree; null when the cell is laid out alone.
   private BlockLayout getTable() {
      LayoutManager layout = this.getParent();
      while(layout != null && !(layout instanceof BlockLayout)) {
         layout = layout.getParent();
      }

      return (BlockLayout)layout;
   }

   @Override
   public void initialize() {
      ExtentSpec spec = this.getCell().getExtentSpec();
      int start = spec.getBorderStartWidth(false);
      int end = spec.getBorderEndWidth(false);
      // Example: start border 1 and end border 2 give bounds (1, 3, 2). constSlots then adds the
      // start padding, e.g. 1 + 4 = 5, and finalSlots adds the end padding. In a styleless table
      // each side also gains half the table's inline spacing.
      this.bounds = SpaceRange.of(start, start + end, end);
      this.constSlots = start + spec.getPaddingStart(false, this);
      this.finalSlots = end + spec.getPaddingEnd(false, this);
      BlockLayout table = this.getTable();
      if(table != null && table.getElement().isStyleless()) {
         this.constSlots += table.getHalfInlineSpacing();
         this.finalSlots += table.getHalfInlineSpacing();
      }
   }

   @Override
   public List<LayoutItem> generate(LayoutContext context, int alignment) {
      // Slots are recomputed and margins cleared on every pass, so a new generation never mixes in
      // widths from an earlier one.
      this.initialize();
      this.margins = null;
      List<LayoutItem> elements = super.generate(context, alignment);
      Wrapping.resolveElementList(elements);
      // The grid cell receives the list only after Wrapping.resolveElementList has processed it.
      this.gridCell.setElements(elements);
      this.gridCell.setAlignment(context.getKeepWithNext());
      return elements;
   }

   @Override
   protected List<LayoutItem> generateChild(LayoutManager child, LayoutContext context, LayoutContext childContext, int alignment, Stack stack, LayoutPosition restartPosition, LayoutManager restartAt) {
      List<LayoutItem> elements = super.generateChild(child, context, childContext, alignment, stack, restartPosition, restartAt);
      SpaceRange range = childContext.getContentRange();
      if(range != null) {
         // Each bound is widened on its own: margins (10, 30, 50) and a child range (20, 25, 60)
         // give (20, 30, 60).
         this.margins = this.margins == null ? range : SpaceRange.of(MathHelper.max(this.margins.getMin(), range.getMin()), MathHelper.max(this.margins.getOpt(), range.getOpt()), MathHelper.max(this.margins.getMax(), range.getMax()));
      }

      return elements;
   }

   /**
    * In an automatic table layout the content may widen the cell, and is measured for it.
    */
   @Override
   protected boolean canGrow() {
      BlockLayout table = this.getTable();
      return table != null && table.getElement().isAutoLayout();
   }

   @Override
   protected boolean isMeasuringContent() {
      return this.canGrow() || super.isMeasuringContent();
   }

   /**
    * The narrowest, natural and widest width of the cell as measured, borders and padding
    * included; zero when nothing was measured.
    */
   public final SpaceRange getMargins() {
      return this.margins == null ? SpaceRange.ZERO : this.margins.plusWidth(this.getTotalSlots());
   }

   /**
    * The width the cell took in its last layout, borders and padding included.
    */
   public final int getDefaultSize() {
      return this.stackHeight;
   }

   /**
    * True when the cell sets no width of its own, so that its width follows its column.
    */
   public final boolean isMerged() {
      return this.getCell().getBorderStyle().getType() == 9;
   }

   public final void setXOffset(int xOffset) {
      this.xOffset = xOffset;
   }

   public final void setYOffset(int yOffset) {
      this.yOffset = yOffset;
   }

   /**
    * The height of the cell's content placed on this page.
    */
   public final void setContentHeight(int contentHeight) {
      this.contentHeight = contentHeight;
   }

   /**
    * The height of the rows the cell spans on this page, which the cell takes with its borders
    * and padding.
    */
   public final void setTotalHeight(int totalHeight) {
      this.totalHeight = totalHeight;
   }

   /**
    * Which before and after borders the cell shows on this page: 0 as it stands, 1 at the start
    * or end of a page, 2 inside a cell broken across pages.
    */
   public final void setBorderSelectors(int before, int after) {
      this.beforeBorder = before;
      this.afterBorder = after;
   }

   @Override
   public <T> void build(PositionIterator<T> positions, LayoutContext context) {
      // createCode runs first, so the area exists before any child emits into it. It is placed at
      // xOffset plus constSlots and at yOffset, with the width getDepth returns.
      this.createCode(null);
      this.beginRender();
      List<LayoutPosition> chain = new List<LayoutPosition>();
      LayoutPosition head = null;
      LayoutPosition tail = null;
      while(positions.hasNext()) {
         LayoutPosition position = positions.next();
         if(position == null) {
            continue;
         }

         // Only positions with an index of zero or more mark the cell's own first and last
         // positions. The inner positions of nested ones that belong to other layouts are queued
         // for the children.
         if(position.getIndex() >= 0) {
            if(head == null) {
               head = position;
            }

            tail = position;
         }

         if(position instanceof NestedPosition && position.getInnerPosition() != null && position.getInnerPosition().getLayout() != this) {
            chain.addItem(position.getInnerPosition());
         }
      }

      // A cell part with no content of its own, as a spanning cell on the page before its content,
      // has no positions: it is neither the first nor the last of the cell.
      boolean first = head != null && this.isFirst(head);
      boolean last = tail != null && this.isLast(tail);
      // markBounds is called with true before the children build and with false after, both times
      // with the same first and last flags.
      this.markBounds(true, first, last);
      PositionIterator<LayoutPosition> children = new PositionIterator<LayoutPosition>(new SimpleListCursor<LayoutPosition>(chain));
      LayoutManager child;
      while((child = children.nextLayout()) != null) {
         LayoutContext childContext = new LayoutContext(0);
         // Each child gets a fresh context that only copies the mode.
         childContext.setMode(context.getMode());
         child.build(children, childContext);
      }

      this.markBounds(false, first, last);
      ExtentSpec spec = this.getCell().getExtentSpec();
      int before = this.gridCell.getBeforeOffset(0, this.beforeBorder);
      // Example: totalHeight 100, before offset 3 and after offset 2 give paddingHeight 95. With
      // paddings of 4 and 4 the area height is max(contentHeight, 87), so content of 60 is
      // stretched to 87 and content of 90 keeps 90.
      int paddingHeight = this.totalHeight - before - this.gridCell.getAfterOffset(this.afterBorder);
      this.cellArea.setHeight(MathHelper.max(this.contentHeight, paddingHeight - spec.getPaddingBefore(false, this) - spec.getPaddingAfter(false, this)));
      this.addColumnBackground(paddingHeight, before);
      BytecodeEmitter.emitSkippableLabels(this.cellArea, spec, false, false, false, false, this);
      BytecodeEmitter.emitClassFlags(this.cellArea, spec, false, false, false, false, this);
      BytecodeEmitter.emitInstructionAtOffset(this.cellArea, spec, this);
      // After the area goes to the parent it is dropped, so the cell's next build, on a later
      // page, creates a new one. finishAt receives the last own position, or null.
      this.getParent().emit(this.cellArea);
      this.cellArea = null;
      this.finishAt(tail);
   }

   // A column with a background gets an area of the cell's padding rectangle, which the table
   // draws it into once its height is known.
   private void addColumnBackground(int height, int borderBefore) {
      BlockLayout table = this.getTable();
      if(table == null) {
         return;
      }

      // The column is looked up at the grid cell's column index plus one.
      TableColumn column = table.getColumnModel().getColumn(this.gridCell.getColumnIndex() + 1);
      if(column.getExtentSpec().isPositioned()) {
         ExtentSpec spec = this.getCell().getExtentSpec();
         BlockArea background = new BlockArea();
         background.setKind(2);
         // Stepping back by the start padding puts the area at the padding edge: x = xOffset +
         // constSlots - paddingStart. The width adds both paddings to the width getDepth returns.
         background.setXOffset(this.xOffset + this.constSlots - spec.getPaddingStart(false, this));
         background.setYOffset(this.yOffset + borderBefore);
         background.setWidth(this.getDepth() + spec.getPaddingStart(false, this) + spec.getPaddingEnd(false, this));
         background.setHeight(height);
         table.addColumnEntry(column, background, -this.constSlots);
      }
   }

   @Override
   public Area createCode(Area child) {
      // Repeated calls before the area is emitted return the same area.
      if(this.cellArea == null) {
         this.cellArea = new BlockArea();
         this.cellArea.setKind(2);
         this.cellArea.setXOffset(this.xOffset + this.constSlots);
         this.cellArea.setYOffset(this.yOffset);
         this.cellArea.setWidth(this.getDepth());
         this.setHeadNode(this.cellArea);
      }

      return this.cellArea;
   }

   @Override
   public void emit(Area area) {
      if(this.cellArea != null) {
         // Each area a child emits is cast to BlockArea and appended; any other Area type throws
         // ClassCastException.
         this.cellArea.addBlock((BlockArea)area);
      }
   }

   @Override
   public KeepProperty getPackageAccess() {
      return AUTO;
   }

   @Override
   public KeepProperty getPrivateAccess() {
      return AUTO;
   }

   @Override
   public KeepProperty getAbstractAccess() {
      return AUTO;
   }
}

/*
 * Lays out a table-like block: it measures its width against the caller's reference width and its
 * margins, sizes its columns, builds the layout items with guard, keep and break elements, and
 * later renders them into one BlockArea. generate runs first. It sets the width, splitOffset and
 * the FlowLayoutEngine that build later reuses to emit child areas into contentGroup, which
 * createCode opens and emit and addToGroup fill. Border callbacks record borders and missing sides
 * in fields that build consumes and resetBorderFlags clears at the end of both generate and build.
 * Column sizing runs inside a per-thread LayoutScope: the layout holding the scope distributes
 * widths across columns, while a different layout nested on the same thread only totals column
 * ranges and reports a width range.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.ListCursor;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fo.util.BreakUtil;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.engine.dom.properties.MutableProperty;
import com.aspose.fo.table.TableColumn;
import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fo.tree.properties.AutoLength;
import com.aspose.fo.tree.properties.PercentValue;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.ValueFactory;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.RelativeSide;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.engine.layout.BreakScanner;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.RenderState;
import com.aspose.p7cce53cf.layout.SyncKind;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.engine.layout.ScanResult;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.fo.table.TableEventReporter;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.ThreadStatic;

import java.util.Iterator;

public class BlockLayout extends CodeBlock implements RenderState {
   /**
    * Set in generate and in layoutColumns; generate creates it after layoutColumns, so build uses
    * the engine from generate's own pass and must run after generate.
    */
   private FlowLayoutEngine flowEngine;
   /**
    * Built from the element, and rebuilt after column sizing so it re-reads the widths just
    * written into the columns.
    */
   private ColumnModel columnModel = null;
   /**
    * The open result area between createCode and the end of build; null outside that window, and
    * emit then drops children.
    */
   public BlockArea contentGroup;
   /**
    * Zero until generate fills it from the column model's spacing for elements without explicit
    * columns; reset zeroes it again, and getMetric returns it as an int for metric 11.
    */
   private double columnWidth;
   /**
    * Cleared by initialize when there are no explicit columns and the optimum inline size has a
    * type other than 9; while false, generate widens the table to the column sum when that is
    * larger.
    */
   private boolean autoWidth = true;
   /**
    * These four flags are set by markBorderSet and markBorderCleared when a side reports no
    * border, and build passes them to the emitters.
    */
   private boolean topStartMissing;
   private boolean topEndMissing;
   private boolean bottomStartMissing;
   private boolean bottomEndMissing;
   /**
    * Borders reported through setBorder: BEFORE fills firstBorder, any other side fills
    * secondBorder.
    */
   private SpaceRange firstBorder;
   private SpaceRange secondBorder;
   /**
    * Half of the inline and block border spacing for styleless elements, zero for the rest.
    */
   private int halfInlineSpacing;
   private int halfBlockSpacing;
   /**
    * Created on first use by addColumnEntry; build emits one instruction per entry and then clears
    * it.
    */
   private List<BlockLayout.ColumnEntry> columnEntries;
   /**
    * Created on first use by getSentinel and shared by both break elements that generate adds.
    */
   private LayoutPosition layoutArea;
   /**
    * Offset from the break scan in generate, copied into the content area when createCode opens
    * it.
    */
   private int splitOffset = 0;

   public BlockLayout(OutlineWriter element) {
      super(element);
      this.columnModel = new ColumnModel(element);
   }

   public final OutlineWriter getElement() {
      return (OutlineWriter)this.node;
   }

   public final ColumnModel getColumnModel() {
      return this.columnModel;
   }

   @Override
   public void initialize() {
      // The margins are cached here because finishAutoWidth and updateWidth may later lower
      // marginEnd.
      this.marginStart = this.getElement().getMarginBlock().start.getValue(this);
      this.marginEnd = this.getElement().getMarginBlock().end.getValue(this);
      if (this.getElement().isStyleless()) {
         // Integer division halves the spacing, so a length of 5 gives 2.
         this.halfInlineSpacing = this.getElement().getBorderSpacing().getInline().getLength().resolve(this) / 2;
         this.halfBlockSpacing = this.getElement().getBorderSpacing().getBlock().getLength().resolve(this) / 2;
      } else {
         this.halfInlineSpacing = 0;
         this.halfBlockSpacing = 0;
      }

      // autoWidth stays true when columns are explicit or the optimum inline size has type 9.
      if (!this.getElement().hasExplicitColumns()) {
         if (this.getElement().getInlineSize().getOptimum(this).getType() != 9) {
            this.autoWidth = false;
         }
      }
   }

   /**
    * Called at the end of generate and of build, so border state never carries from one pass into
    * the next.
    */
   private void resetBorderFlags() {
      this.topStartMissing = false;
      this.topEndMissing = false;
      this.bottomStartMissing = false;
      this.bottomEndMissing = false;
      this.firstBorder = null;
      this.secondBorder = null;
   }

   public final int getHalfInlineSpacing() {
      return this.halfInlineSpacing;
   }

   public final int getHalfBlockSpacing() {
      return this.halfBlockSpacing;
   }

   public final int getSplitOffset() {
      return this.splitOffset;
   }

   @Override
   public List<LayoutItem> generate(LayoutContext constraints, int index) {
      // Breaks are scanned from the current page position. If the scan ends elsewhere or reports a
      // nonzero offset, that offset replaces splitOffset; otherwise the previous value stays.
      int position = this.getFinalFlag().getCurrentPage().getPosition();
      ScanResult scanResult = (new BreakScanner(1, 1, constraints, index, this)).scan(0, 1, position);
      if (scanResult.getEnd() != position || scanResult.getOffset() != 0) {
         this.splitOffset = scanResult.getOffset();
      }

      List items = new List();
      // availableWidth must be set before finishAutoWidth or updateWidth run, since both subtract
      // the margins from it.
      this.availableWidth = constraints.getReferenceWidth();
      // A specified optimum width is used as is; otherwise an event is reported (only without
      // explicit columns) and the width becomes whatever the margins leave.
      if (this.getElement().getInlineSize().getOptimum(this).getType() != 9) {
         this.setWidth(this.getElement().getInlineSize().getOptimum(this).getValue(this));
      } else {
         if (!this.getElement().hasExplicitColumns()) {
            TableEventReporter.get(this.getElement().getSession().getEventSink()).reportFixedAutoWidth(this, this.getElement().getLocator());
         }

         this.finishAutoWidth();
      }

      // For a fixed-width table, columns wider than the set width widen it: width 300 with columns
      // of 120 and 200 becomes 320.
      int columnsWidth = this.columnModel.sumAll(this);
      if (!this.autoWidth && columnsWidth > this.getWidth()) {
         this.setWidth(columnsWidth);
      }

      // Table plus margins beyond the reference width is only reported here, not corrected.
      int available = this.availableWidth - this.getStartOffset();
      if (this.getWidth() > available) {
         TableEventReporter.get(this.getElement().getSession().getEventSink()).reportTooWide(this, this.getElement().getFullName(), this.getWidth(), constraints.getReferenceWidth(), this.getElement().getLocator());
      }

      // Filled only while still zero, so a value from an earlier call in the same pass is kept.
      if (!this.getElement().hasExplicitColumns() && this.columnWidth == 0.0) {
         this.columnWidth = this.columnModel.getSpacing(this);
      }

      // The before guard is added only while prepared is false.
      if (!this.prepared) {
         this.addBeforeGuard(items, index);
      }

      // addEntryGuards is told whether this is the first pass before prepared is set.
      if (this.getElement().isStyleless()) {
         this.addEntryGuards(items, !this.prepared);
         this.prepared = true;
         this.applySpacing(constraints);
      }

      // Explicit columns are sized first; this replaces flowEngine and columnModel before the
      // engine below is created.
      if (this.getElement().hasExplicitColumns()) {
         this.layoutColumns(constraints, index);
      }

      // innerConstraints collects the children's keeps and breaks, which are passed up after the
      // items are built.
      this.flowEngine = new FlowLayoutEngine(this);
      LayoutContext innerConstraints = new LayoutContext(0);
      innerConstraints.setReferenceWidth(constraints.getReferenceWidth());
      innerConstraints.copyFrom(constraints);
      List results = this.flowEngine.buildItems(innerConstraints, index);
      ListCursor cursor = new SimpleListCursor<>(results);

      // Each child position is registered before the results are merged into items.
      while(cursor.moveNext()) {
         this.registerPosition(((LayoutElement)cursor.current()).getPosition());
      }

      this.mergeInto(results, items);
      // With an automatic width, or when the columns outgrow the width, the width follows the
      // column sum, and updateWidth lowers marginEnd on overflow.
      if (this.getElement().getInlineSize().getOptimum(this).getType() == 9 || this.getWidth() < this.getColumnModel().sumAll(this)) {
         this.updateWidth(this.getColumnModel().sumAll(this));
      }

      // The table's own leading and trailing space and the children's keeps are handed up through
      // the caller's constraints.
      constraints.addLeading(this.getLeadingSpace());
      constraints.addLeading(innerConstraints.getKeepWithPrevious());
      constraints.addTrailing(this.getTrailingSpace());
      constraints.addTrailing(innerConstraints.getKeepWithNext());
      if (this.getElement().isStyleless()) {
         // Exit guards follow all content items, matching the entry guards added before them.
         this.addExitGuards(items, true);
      }

      this.addAfterGuard(items, index);
      // compareBreakClass combines the element's break-before with the children's; a result of 9
      // adds nothing, any other value inserts a break element with penalty -INFINITE at index 0.
      if (!constraints.suppressesBreakBefore()) {
         int breakBefore = BreakUtil.compareBreakClass(this.getElement().getBreakBefore(), innerConstraints.getBreakBefore());
         if (breakBefore != 9) {
            items.insertItem(0, new BreakElement(this.getSentinel(), 0, -LayoutElement.INFINITE, breakBefore, constraints));
         }
      }

      // Break-after is combined the same way and appended at the end, and the caller cannot
      // suppress it.
      int breakAfter = BreakUtil.compareBreakClass(this.getElement().getBreakAfter(), innerConstraints.getBreakAfter());
      if (breakAfter != 9) {
         items.addItem(new BreakElement(this.getSentinel(), 0, -LayoutElement.INFINITE, breakAfter, constraints));
      }

      // Finishing the layout and clearing the border flags come last, so nothing recorded in this
      // pass reaches the next.
      this.setLaidOut(true);
      this.resetBorderFlags();
      return items;
   }

   /**
    * Sizes explicit columns and writes each width into its column; the finally block disposes the
    * scope on every exit, including the early returns.
    */
   private void layoutColumns(LayoutContext constraints, int index) {
      BlockLayout.LayoutScope scope = this.createScope();
      try {
         int columnCount = this.getColumnModel().getColumnCount();
         if (columnCount == 0) {
            return;
         }

         // Without a specified optimum width, the caller's reference width is the width to fill.
         boolean hasWidth = this.getElement().getInlineSize().getOptimum(this).getType() != 9;
         int width;
         if (hasWidth) {
            width = this.getElement().getInlineSize().getOptimum(this).getValue(this);
         } else {
            width = constraints.getReferenceWidth();
         }

         // The items built here are not kept; generate creates a new engine afterwards.
         this.flowEngine = new FlowLayoutEngine(this);
         LayoutContext innerConstraints = new LayoutContext(0);
         innerConstraints.setReferenceWidth(width);
         innerConstraints.copyFrom(constraints);
         this.flowEngine.buildItems(innerConstraints, index);
         List flexibleColumns = new List();
         int totalOptimum = 0;
         // Only the layout holding the thread's scope distributes widths; otherwise the else
         // branch totals column ranges and reports a width range through constraints.
         if (scope.isAcquired()) {
            this.getColumnModel().applyWidths(this);
            int fixedWidth = this.getColumnModel().sumVariable(this);
            // When a fixed table width disagrees with the column widths and every column is fixed,
            // the table width is pushed into the model. A fresh model is then built and
            // the method returns without distributing widths.
            if (hasWidth && !this.getColumnModel().hasUnsatisfied(this) && width != fixedWidth) {
               this.getColumnModel().distribute(this, width);
               this.columnModel = new ColumnModel(this.getElement());
               return;
            }

            // Percent columns are resolved against the target width; applyPercent runs only if the
            // fixed and percent widths together fall short of the width and some column can still
            // grow.
            int spacing = this.getColumnModel().sumPercent(this, width);
            boolean canGrow = this.columnModel.hasUnfixed(this);
            if (width > fixedWidth + spacing && canGrow) {
               this.columnModel.applyPercent(this, width);
            }

            // width now holds what the variable columns leave: 600 minus 250 leaves 350 for the
            // loop.
            width -= this.getColumnModel().sumVariable(this);

            for(int i = 1; i <= columnCount; ++i) {
               TableColumn column = this.getColumnModel().getColumn(i);
               // Only columns without an absolute, nonzero width take part.
               if (!column.getBorderStyle().isAbsolute() || column.getBorderStyle().getValue(this) == 0) {
                  PercentValue percent = Operators.as(column.getBorderStyle(), PercentValue.class);
                  if (percent != null) {
                     int maximum;
                     // A percent becomes a range whose optimum and maximum are equal: 25 percent
                     // of 400 gives 100. An existing range with minimum 120, optimum 150 and
                     // maximum 200 lifts that to minimum 120, optimum 150 and maximum 200.
                     int optimum = maximum = Operators.convert(percent.getPercent() / 100.0 * width, 14);
                     SpaceRange range = column.getStyleContext();
                     int minimum = 0;
                     if (range != null) {
                        if (range.getMinimum() > optimum) {
                           optimum = range.getOptimum();
                        }

                        // The maximum never falls below the optimum.
                        maximum = range.getMaximum() > optimum ? range.getMaximum() : optimum;
                        minimum = range.getMinimum();
                     }

                     column.setStyleContext(SpaceRange.of(minimum, optimum, maximum));
                  }

                  SpaceRange range = column.getStyleContext();
                  if (range != null) {
                     // A non-explicit range with optimum -1 is replaced by an equal share of the
                     // reference width: 4 columns over 800 gives 200.
                     if (!range.isExplicit() && range.getOptimum() == -1) {
                        column.setStyleContext(SpaceRange.of(Operators.convert(1.0F / columnCount * innerConstraints.getReferenceWidth(), 13)));
                     }

                     // Each column with a range joins the flexible set and adds its optimum to the
                     // total that the ratio divides.
                     flexibleColumns.addItem(column);
                     totalOptimum += column.getStyleContext().getOptimum();
                  } else if (column.depth == 0) {
                     column.setBorderStyle(ValueFactory.fromValue(0.0));
                  }
               }
            }
         } else {
            // Without the scope, each column's minimum and optimum plus its counter are summed; a
            // missing range is first built from the column's depth.
            int minimumTotal = 0;
            int optimumTotal = 0;

            for(int i = 1; i <= columnCount; ++i) {
               TableColumn column = this.getColumnModel().getColumn(i);
               if (column.getStyleContext() == null) {
                  column.setStyleContext(SpaceRange.of(column.depth));
               }

               minimumTotal += column.getStyleContext().getMinimum() + column.counter;
               optimumTotal += column.getStyleContext().getOptimum() + column.counter;
            }

            // A specified length that is not a percent sets the table width, never below the
            // minimum total: 300 against minimums of 350 gives 350, and the optimum total is
            // raised to at least that.
            if (this.getElement().getInlineSize().getOptimum(this).getType() != 9 && !Operators.is(this.getElement().getInlineSize().getOptimum(this), PercentValue.class)) {
               int tableWidth = MathHelper.max(this.getElement().getInlineSize().getOptimum(this).getValue(this), minimumTotal);
               if (optimumTotal < tableWidth) {
                  optimumTotal = tableWidth;
               }

               this.updateWidth(tableWidth);
               constraints.setWidthRange(SpaceRange.of(tableWidth, optimumTotal, optimumTotal));
            } else {
               // Otherwise the width grows to the column sum and then to the minimum total, and
               // styleless elements add their start and end border widths.
               if (width == 0 || this.getColumnModel().sumAll(this) > width) {
                  width = this.getColumnModel().sumAll(this);
               }

               if (minimumTotal > width) {
                  width = minimumTotal;
               }

               if (this.getElement().isStyleless()) {
                  width = width + this.getElement().getBorderPadding().getBorderStartWidth(false) + this.getElement().getBorderPadding().getBorderEndWidth(false);
               }

               this.updateWidth(width);
               // The range reported upward runs from the minimum total, with the width as both
               // optimum and maximum.
               constraints.setWidthRange(SpaceRange.of(minimumTotal, width, width));
            }
         }

         if (scope.isAcquired()) {
            // ratio scales each optimum to fill the width: 600 over an optimum total of 400 gives
            // 1.5.
            boolean hasSpace = width > 0;
            double ratio = 0.0;
            if (hasSpace) {
               ratio = totalOptimum == 0 ? 0.0 : (double)width / totalOptimum;
               if (ratio < 1.0) {
                  // Columns that cannot shrink keep their minimum and leave the distribution.
                  for(int i = 0; i < flexibleColumns.size(); ++i) {
                     TableColumn column = (TableColumn)flexibleColumns.get_Item(i);
                     SpaceRange range = column.getStyleContext();
                     // A column whose minimum equals its maximum takes that fixed width, which
                     // comes off both the width and the optimum total; i is stepped back so
                     // removeAt does not skip the next column.
                     if (range.getMinimum() == range.getMaximum()) {
                        int minimum = range.getMinimum();
                        column.setBorderStyle(ValueFactory.withUnit(minimum, "mpt"));
                        width -= minimum;
                        totalOptimum -= minimum;
                        flexibleColumns.removeAt(i);
                        --i;
                     }
                  }

                  // Recomputed over the remaining columns only.
                  ratio = totalOptimum == 0 ? 0.0 : (double)width / totalOptimum;
               }
            }

            Iterator iterator = flexibleColumns.iterator();
            try {
               while(iterator.hasNext()) {
                  TableColumn column = (TableColumn)iterator.next();
                  boolean clamped = false;
                  SpaceRange range = column.getStyleContext();
                  int newWidth;
                  if (hasSpace) {
                     // Columns grow past their optimum only when the table width is specified;
                     // without it, spare space leaves each column at its optimum.
                     if (ratio > 1.0 && hasWidth) {
                        newWidth = Operators.convert(range.getOptimum() * ratio, 14);
                     } else if (width < totalOptimum) {
                        newWidth = Operators.convert(range.getOptimum() * ratio, 14);
                        if (newWidth < range.getMinimum()) {
                           newWidth = range.getMinimum();
                           clamped = true;
                        }
                     } else {
                        newWidth = range.getOptimum();
                     }
                  } else {
                     newWidth = range.getOptimum();
                  }

                  // Both remainders shrink as columns are placed, and after a clamp the ratio is
                  // recomputed so later columns absorb the difference. With 300 left over optima
                  // of 200 and 200, the ratio 0.75 gives 150, clamped to 180; then 120 over 200
                  // gives 0.6, so the second column gets 120.
                  width -= newWidth;
                  totalOptimum -= range.getOptimum();
                  if (clamped) {
                     ratio = totalOptimum == 0 ? 0.0 : (double)width / totalOptimum;
                  }

                  // When the margins sum below zero and no width is specified, a column is capped
                  // at the reference width.
                  if (this.getStartOffset() < 0) {
                     int availableWidth = constraints.getReferenceWidth();
                     if (newWidth > availableWidth && !hasWidth) {
                        newWidth = availableWidth;
                     }

                     column.setBorderStyle(ValueFactory.withUnit(newWidth, "mpt"));
                     continue;
                  }

                  column.setBorderStyle(ValueFactory.withUnit(newWidth, "mpt"));
               }
            } finally {
               // The iterator is disposed only if it supports disposal.
               if (Operators.isInstanceOf(iterator, Disposable.class)) {
                  ((Disposable)iterator).dispose();
               }
            }
         }

         // A fresh model picks up the widths just written into the columns.
         this.columnModel = new ColumnModel(this.getElement());
      } finally {
         if (scope != null) {
            scope.dispose();
         }
      }
   }

   @Override
   protected LayoutPosition getSentinel() {
      // Created on the first call and reused afterwards.
      if (this.layoutArea == null) {
         this.layoutArea = new LayoutPosition(this, 0);
      }

      return this.layoutArea;
   }

   /**
    * contentGroup must already be open, since the group is attached at once; the entry waits until
    * build knows the final height.
    */
   public final void addColumnEntry(TableColumn column, BlockArea group, int index) {
      this.addToGroup(group);
      if (this.columnEntries == null) {
         this.columnEntries = new List<>();
      }

      this.columnEntries.addItem(new BlockLayout.ColumnEntry(column, group, index));
   }

   @Override
   public <T> void build(PositionIterator<T> target, LayoutContext constraints) {
      // Opens the content area; createCode ignores its argument and returns the open area if there
      // is one.
      this.createCode(null);
      this.beginRender();
      // A nonzero indentation is emitted as a constant space before the content.
      if (constraints.getIndentation() != 0) {
         this.emitConstant(0.0, SpaceRange.of(constraints.getIndentation()));
      }

      // With both margins automatic the table is centred: each margin is half of the leftover
      // container width, floored at zero. A container 500 wide with a 300 wide table gets margins
      // of 100.
      if (Operators.is(this.getElement().getMargins().startValue, AutoLength.class) && Operators.is(this.getElement().getMargins().endValue, AutoLength.class)) {
         int tableWidth;
         if (this.getElement().getInlineSize().getOptimum(this).getType() == 9) {
            // With an automatic width the table width is the column sum plus the start and end
            // borders.
            tableWidth = this.getColumnModel().sumAll(this) + this.getElement().getBorderPadding().getBorderStartWidth(false) + this.getElement().getBorderPadding().getBorderEndWidth(false);
         } else {
            tableWidth = this.getWidth();
         }

         int margin = (this.getContainerWidth() - tableWidth) / 2;
         if (margin < 0) {
            margin = 0;
         }

         PropertyValue marginValue = ValueFactory.fromValue(margin);
         ((MutableProperty)this.getElement().getMargins().startProperty).replace(this.getElement().getMargins().startValue, marginValue);
         ((MutableProperty)this.getElement().getMargins().endProperty).replace(this.getElement().getMargins().endValue, marginValue);
         // The cached margins are re-read after the properties are replaced.
         this.marginStart = this.getElement().getMarginBlock().start.getValue(this);
         this.marginEnd = this.getElement().getMarginBlock().end.getValue(this);
      }

      // Children are placed after the start margin, within the width fixed during generate.
      int offset = this.getElement().getMarginBlock().start.getValue(this);
      int top = 0;
      LayoutContext innerConstraints = new LayoutContext(0);
      innerConstraints.setReferenceWidth(this.getWidth());
      this.flowEngine.setOffset(offset);
      this.flowEngine.emitSequence(target, innerConstraints);
      // The area's height is the engine's total count, and each column entry below is emitted with
      // that same height.
      int height = top + this.flowEngine.getTotalCount();
      this.contentGroup.setHeight(height);
      if (this.columnEntries != null) {
         ListCursor cursor = new SimpleListCursor<>(this.columnEntries);

         while(cursor.moveNext()) {
            BlockLayout.ColumnEntry entry = (BlockLayout.ColumnEntry)cursor.current();
            // Each entry is placed with a left offset that cancels its group's left and with its
            // column's resolved width.
            BytecodeEmitter.emitInstruction(entry.group, entry.column.getExtentSpec(), this, entry.index, -entry.group.getLeft(), entry.column.getBorderStyle().getValue(this), height);
         }

         // Cleared so a later build does not emit these entries again.
         this.columnEntries.clear();
      }

      // Missing-border flags are passed to the emitters only for styleless elements.
      if (this.getElement().isStyleless()) {
         BytecodeEmitter.emitSkippableLabels(this.contentGroup, this.getElement().getBorderPadding(), this.topStartMissing, this.topEndMissing, false, false, this);
         BytecodeEmitter.emitClassFlags(this.contentGroup, this.getElement().getBorderPadding(), this.bottomStartMissing, this.bottomEndMissing, false, false, this);
      }

      BytecodeEmitter.emitInstructionAtOffset(this.contentGroup, this.getElement().getBorderPadding(), this);
      BytecodeEmitter.emitShortJumps(this.contentGroup, this.getElement().getBorderPadding(), this.marginStart, this.marginEnd, this);
      BytecodeEmitter.emitNoop(this.contentGroup, this.getElement().getBreakBefore(), this.getElement().getBreakAfter());
      BytecodeEmitter.emitThrowWhile(this.contentGroup, constraints.getMode(), this.firstBorder, this.secondBorder);
      // After flushing, the flags and contentGroup are cleared so the next createCode opens a new
      // area.
      this.finishRender();
      this.resetBorderFlags();
      this.contentGroup = null;
      this.endRender();
   }

   @Override
   public Area createCode(Area parent) {
      // Created once per build: it takes the split offset from generate and the current table
      // width, and is handed to the parent before being decorated.
      if (this.contentGroup == null) {
         this.contentGroup = new BlockArea();
         this.contentGroup.setSplitOffset(this.splitOffset);
         this.getParent().createCode(this.contentGroup);
         BytecodeEmitter.emitTryName(this.contentGroup, this.getElement().getStyle());
         this.contentGroup.setWidth(this.getWidth());
         this.decorate(this.contentGroup);
      }

      return this.contentGroup;
   }

   @Override
   public void emit(Area child) {
      // Children emitted while no group is open are dropped. The child must be a BlockArea.
      if (this.contentGroup != null) {
         this.contentGroup.addBlock((BlockArea)child);
      }

   }

   public final void addToGroup(BlockArea group) {
      this.contentGroup.attach(group);
   }

   @Override
   public int computeStackDelta(int position, LayoutElement segment) {
      return 0;
   }

   @Override
   public void resetStackDelta(GlueElement event) {
   }

   @Override
   public KeepProperty getPackageAccess() {
      return this.getElement().getPackageAccess();
   }

   @Override
   public KeepProperty getPrivateAccess() {
      return this.getElement().getPrivateAccess();
   }

   @Override
   public KeepProperty getAbstractAccess() {
      return this.getElement().getAbstractAccess();
   }

   public final boolean hasExplicitColumns() {
      return this.getElement().hasExplicitColumns();
   }

   @Override
   public int getMetric(int metric, BlockContainer node) {
      // Only table columns directly under the owner node get the table width for metric 5 and a
      // column width for metric 11; other nodes still get columnWidth for metric 11, and the
      // superclass answers the rest.
      if (Operators.is(node, TableColumn.class) && node.getParentNode() == this.getOwnerNode()) {
         switch(metric) {
         case 5:
            return this.getWidth();
         case 11:
            // A proportional column under explicit columns uses the engine's stored default, or 0
            // when none is stored.
            if (this.flowEngine != null && this.hasExplicitColumns() && ((TableColumn)node).isProportional()) {
               Object width = this.flowEngine.lookupDefault(node);
               return width == null ? 0 : Operators.unbox(width, int.class).intValue();
            }

            // columnWidth is a double and is converted to int here.
            return Operators.convert(this.columnWidth, 14);
         default:
            return 0;
         }
      } else {
         switch(metric) {
         case 11:
            return Operators.convert(this.columnWidth, 14);
         default:
            return super.getMetric(metric, node);
         }
      }
   }

   @Override
   public final void setBorder(RelativeSide side, SpaceRange border) {
      // Any side other than BEFORE, null included, fills the second border.
      if (RelativeSide.BEFORE == side) {
         this.firstBorder = border;
      } else {
         this.secondBorder = border;
      }

   }

   @Override
   public final void markBorderSet(RelativeSide side, SpaceRange border) {
      // Only a null border sets a flag, and nothing here clears one; flags stay set until
      // resetBorderFlags.
      if (border == null) {
         if (RelativeSide.BEFORE == side) {
            this.topStartMissing = true;
         } else {
            this.topEndMissing = true;
         }
      }

   }

   @Override
   public final void markBorderCleared(RelativeSide side, SpaceRange border) {
      // The same rule as markBorderSet, applied to the bottom flags.
      if (border == null) {
         if (RelativeSide.BEFORE == side) {
            this.bottomStartMissing = true;
         } else {
            this.bottomEndMissing = true;
         }
      }

   }

   @Override
   public void reset() {
      super.reset();
      // Clearing columnWidth makes the next generate compute it again from the column model.
      this.contentGroup = null;
      this.columnWidth = 0.0;
   }

   /**
    * The caller must dispose the scope; layoutColumns does so in its finally block.
    */
   private BlockLayout.LayoutScope createScope() {
      return new BlockLayout.LayoutScope(this);
   }

   // Holds a shared slot so that only the first active layout acquires it; nested ones share it only if they are the same instance.
   private static class LayoutScope implements Disposable {
      @ThreadStatic
      private static final ThreadLocal<BlockLayout> current = new ThreadLocal<>();
      private BlockLayout owner;
      private boolean acquired;

      public LayoutScope(BlockLayout owner) {
         this.owner = owner;
         // Whether this scope holds the slot is decided once, at construction.
         this.acquired = this.tryAcquire(owner);
      }

      public final boolean tryAcquire(BlockLayout layout) {
         if (BlockLayout.LayoutScope.current.get() == null) {
            BlockLayout.LayoutScope.current.set(layout);
            return true;
         } else if (!ObjectHelper.same(BlockLayout.LayoutScope.current.get(), layout)) {
            return false;
         } else {
            // Re-acquiring with the same instance leaves the slot unchanged.
            BlockLayout.LayoutScope.current.set(layout);
            return true;
         }
      }

      public final void release() {
         // Only the owner empties the slot, so disposing a refused scope leaves the outer owner's
         // hold in place.
         if (ObjectHelper.same(this.owner, current.get())) {
            current.remove();
         }

      }

      public final boolean isAcquired() {
         return this.acquired;
      }

      @Override
      public final void dispose() {
         if (current.get() != null) {
            this.release();
         }

      }
   }

   /**
    * Pairs a column with the group attached for it and an index, until build emits them with the
    * final height.
    */
   public static class ColumnEntry {
      public TableColumn column;
      public BlockArea group;
      public int index;

      public ColumnEntry(TableColumn column, BlockArea group, int index) {
         this.column = column;
         this.group = group;
         this.index = index;
      }
   }

   /**
    * Cached margins; marginEnd can drop below the element's value when the width overflows.
    */
   private int marginStart;
   private int marginEnd;
   /**
    * Reference width from the last generate call, used by the width helpers and for centring in
    * build.
    */
   private int availableWidth;
   private int contentWidth;
   /**
    * Set once the styleless entry guards are added; while false, generate adds the before guard.
    */
   private boolean prepared;

   public final int getWidth() {
      return this.contentWidth;
   }

   /**
    * The table's content width, which percentages and proportional columns resolve against.
    */
   @Override
   public int getDepth() {
      return this.getWidth();
   }

   public final void setWidth(int width) {
      this.contentWidth = width;
   }

   private int getStartOffset() {
      // The sum of both margins, which the width calculations subtract.
      return this.marginStart + this.marginEnd;
   }

   private int getContainerWidth() {
      return this.availableWidth;
   }

   // The width left beside the margins; when the margins leave none, the end margin gives way.
   private void finishAutoWidth() {
      // With 500 available and margins of 200 and 100, the width is 200. With margins of 300 and
      // 250 it is -50, so marginEnd drops by 50 to 200 and the width is set to -50.
      int width = this.availableWidth - this.getStartOffset();
      if (width < 0) {
         this.marginEnd += width;
      }

      this.setWidth(width);
   }

   // When the width and the margins overflow the available width, the end margin gives way.
   private void updateWidth(int width) {
      // Available 500, width 420, margins 50 and 50 give a slack of -20, so marginEnd becomes 30
      // and the width stays 420.
      int slack = this.availableWidth - (width + this.getStartOffset());
      if (slack < 0) {
         this.marginEnd += slack;
      }

      this.setWidth(width);
   }

   private SyncKind getLeadingSpace() {
      return this.getPrivateSync();
   }

   private SyncKind getTrailingSpace() {
      return this.getAbstractSync();
   }

   private void applySpacing(LayoutContext context) {
      this.emitCatchHandlers(context);
   }

   private void setLaidOut(boolean laidOut) {
      this.setFinished(laidOut);
   }

   private void finishRender() {
      this.flush();
   }

   private void decorate(BlockArea group) {
      this.setHeadNode(group);
   }

   private BlockContainer getOwnerNode() {
      // The formatting object that getMetric compares with a column's parent.
      return this.getFormattingObject();
   }
}

/*
 * Builds the block-progression element list for a block-level layout manager: it walks its child
 * layouts, merges their element lists, and wraps them in border, padding, space and forced-break
 * elements read from its formatting node. generateWithStack runs these steps in a fixed order: the
 * break-before check in tryTerminate, the prologue, per-child generation with break opportunities
 * and space merging, the epilogue, and then break-after or a held child break. It can also resume
 * at a child taken from a restart stack. The fields stackHeight, constSlots and finalSlots yield
 * the depth returned by getDepth, and that depth grows when a child reports more width. splitAt
 * later regroups a list by owning layout and turns the adjustments gathered by computeStackDelta
 * into space glue.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.ListCursor;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.BlockParentArea;
import com.aspose.fo.properties.ExtentDefaults;
import com.aspose.p7cce53cf.p43baa676.cache.BlockLayout;
import com.aspose.p7cce53cf.p43baa676.cache.LineLayout;
import com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.flow.BinaryOperatorNode;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fo.tree.flow.NullableHandler;
import com.aspose.fo.tree.flow.UnaryHandler;
import com.aspose.fo.table.TableColumn;
import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.tree.properties.AutoLength;
import com.aspose.fo.tree.properties.BreakSource;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.fo.util.BreakUtil;
import com.aspose.fo.util.ListUtil;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.TiffImageException;

import java.util.Iterator;

/**
 * Subclasses must override getPackageAccess, getPrivateAccess and getAbstractAccess, because the
 * sync-kind methods and the isTransient, isFromOuterScope and isNullable predicates all call them,
 * and the versions here throw.
 */
public abstract class CodeBlock extends Node implements StackAware {
   /**
    * Area that emit appends child areas to; flush hands it to the parent layout after each append.
    */
   protected BlockParentArea headNode;
   /**
    * Step size used by computeStackDelta: glue totals from an IndexRange are rounded away from
    * zero to a multiple of it.
    */
   protected int unitSize;
   /**
    * Running adjustment for this layout's own SPACE_BEFORE glue, added to by computeStackDelta,
    * zeroed by resetStackDelta, and emitted by splitAt as leading glue when nonzero.
    */
   protected int exitCount;
   /**
    * Running adjustment for this layout's other glue, handled like exitCount but emitted by
    * splitAt as trailing SPACE_AFTER glue.
    */
   protected int localCount;
   /**
    * Element list that an IndexRange's start and end indexes point into when computeStackDelta
    * walks a range.
    */
   protected List<LayoutElement> children;
   /**
    * Set on the first tryTerminate call so the break-before check runs only once per pass; reset
    * clears it.
    */
   protected boolean visited;
   /**
    * False until the first emitPrologue, which adds space-before and marks the before border and
    * padding as first; reset clears it.
    */
   protected boolean finalized;
   /**
    * Full width including both slot counts; the depth is this minus constSlots and finalSlots.
    */
   protected int stackHeight;
   protected int constSlots;
   /**
    * Reduced by the shortfall when the slots do not fit in stackHeight, so it can end up below its
    * set value.
    */
   protected int finalSlots;
   protected int maxDepth;
   /**
    * Lazily created by getSentinel and then shared by every border, padding, space and
    * forced-break element this layout adds.
    */
   private LayoutPosition sentinel;
   /**
    * Depth computed by updateStackHeight or set by reserveStackHeight, and read through getDepth.
    */
   private int stackDepth;

   private int getStackDepth() {
      return this.stackDepth;
   }

   private void setStackDepth(int stackDepth) {
      this.stackDepth = stackDepth;
   }

   public CodeBlock(BlockContainer container) {
      super(container);
      this.setGeneratesBlockArea(true);
   }

   protected final BlockParentArea getHeadNode() {
      return this.headNode;
   }

   protected final void setHeadNode(BlockParentArea headNode) {
      this.headNode = headNode;
   }

   /**
    * Adds nothing when BytecodeEmitter.computeOffset returns 0; otherwise it passes the parent
    * layout a spacer BlockArea whose block size equals that offset.
    */
   public final void emitConstant(double adjust, SpaceRange range) {
      int offset = BytecodeEmitter.computeOffset(adjust, range);
      if(offset != 0) {
         BlockArea spacer = new BlockArea();
         spacer.setBlockSize(offset);
         this.parentLayout.emit(spacer);
      }

   }

   /**
    * The area must be a BlockArea because of the cast. After appending, the whole head node is
    * re-emitted to the parent layout through flush.
    */
   protected final void appendInstruction(Area area, BlockParentArea parent) {
      parent.addBlock((BlockArea)area);
      this.flush();
   }

   @Override
   public void emit(Area area) {
      // Child areas go into the head node, so it has to be set before children emit into it.
      this.appendInstruction(area, this.getHeadNode());
   }

   protected void flush() {
      // With no head node yet, nothing is passed upward.
      if(this.getHeadNode() != null) {
         this.parentLayout.emit(this.getHeadNode());
      }
   }

   /**
    * The NestedPosition is created on first use with no inner position, and the same instance is
    * returned afterwards.
    */
   protected LayoutPosition getSentinel() {
      LayoutPosition position = this.sentinel;
      if(position == null) {
         NestedPosition created = new NestedPosition(this, null);
         this.sentinel = created;
         position = created;
      }

      return position;
   }

   /**
    * Divides as float and rounds up before conversion; for example, length 25 with unitSize 10
    * gives 2.5, which rounds up to 3.
    */
   protected final int toScaledCount(int length) {
      return Operators.convert(MathHelper.ceiling((float)length / this.unitSize), 14);
   }

   /**
    * Sets the depth to stackHeight minus both slot counts. A negative result is reported through
    * the event broadcaster and clamped to 0. For example, stackHeight 100 with slots 60 and 50
    * gives -10, which is reported, and the depth becomes 0.
    * The end slots give way by the shortfall, so that both slots and the depth fill stackHeight.
    */
   protected final int updateStackHeight() {
      int available = this.stackHeight - (this.constSlots + this.finalSlots);
      if(available < 0) {
         LayoutEvents.get(this.getFormattingObject().getSession().getEventSink()).overconstrainedAdjust(this, this.getFormattingObject().getFullName(), available, this.getFormattingObject().getLocator());
         this.finalSlots += available;
         available = 0;
      }

      this.setStackHeight(available);
      return available;
   }

   /**
    * Unlike updateStackHeight, the depth is set to the requested height even when it does not fit.
    * For example, stackHeight 100, slots 30 and 20, and height 60 give remaining -10: this is
    * reported, finalSlots drops to 10, and the depth is 60.
    */
   protected final int reserveStackHeight(int height) {
      int remaining = this.stackHeight - (height + (this.constSlots + this.finalSlots));
      if(remaining < 0) {
         LayoutEvents.get(this.getFormattingObject().getSession().getEventSink()).overconstrainedAdjust(this, this.getFormattingObject().getFullName(), remaining, this.getFormattingObject().getLocator());
         this.finalSlots += remaining;
      }

      this.setStackHeight(height);
      return height;
   }

   @Override
   public List<LayoutItem> generate(LayoutContext context, int alignment) {
      // Passing no stack means the pass is not a restart, so generation starts at the current
      // child.
      return this.generateWithStack(context, alignment, null, null, null);
   }

   @Override
   public List<LayoutItem> generateWithStack(LayoutContext context, int alignment, Stack stack, LayoutPosition restartPosition, LayoutManager restartAt) {
      // The context's reference width is the full width, and the depth is derived from it right
      // away.
      this.stackHeight = context.getReferenceWidth();
      this.updateStackHeight();
      boolean restarting = stack != null;
      // stackEmpty is true both when there is no stack and when a stack is given but empty; only a
      // non-empty stack supplies the child to resume.
      boolean stackEmpty = restarting && stack.size() != 0 ? false : true;
      List contentList = new List<>();
      List elements = new List<>();
      // False only when a forced break-before was just added; the list then holds only that break
      // and is returned at once. The next call sees visited set and proceeds.
      if(!this.tryTerminate(context, elements)) {
         return elements;
      } else {
         this.emitPrologue(elements, context, alignment);
         BreakElement lastBreak = null;
         LayoutManager child;
         // On restart, the resumed child is either restartAt or the layout popped from the stack,
         // and it becomes the current child before the loop starts.
         if(restarting) {
            if(stackEmpty) {
               child = restartAt;
            } else {
               child = (LayoutManager)stack.pop();
            }

            this.setChildLayout(child);
         } else {
            child = this.getChildLayout();
         }

         for(; child != null; child = this.getChildLayout()) {
            // Each child gets its own context, built from this block's full stackHeight and
            // pending marks.
            LayoutContext childContext = this.createSubContext(context);
            List childItems;
            // A restart with an empty stack resets the child so it regenerates from its start. A
            // non-empty stack is passed only to the first child, after which stackEmpty is set so
            // later children generate normally.
            if(!restarting || stackEmpty) {
               if(restarting) {
                  child.reset();
               }

               childItems = this.generateChild(child, context, childContext, alignment, null, null, null);
            } else {
               childItems = this.generateChild(child, context, childContext, alignment, stack, restartPosition, restartAt);
               stackEmpty = true;
            }

            // Read after generation, because the child may have widened its context while laying
            // out.
            int childWidth = childContext.getReferenceWidth();
            // The child's minimum and optimum are subtracted from this block's limit. When the
            // child's maximum is -1 and the subtracted maximum is 0, the child's limit is used as
            // is.
            SpaceRange limit = context.getStackLimit().subtractMin(childContext.getStackLimit().getMin()).subtractOpt(childContext.getStackLimit().getOpt());
            if(childContext.getStackLimit().getMax() == -1 && limit.getMax() == 0) {
               limit = childContext.getStackLimit();
            }

            context.setStackLimit(limit);
            BlockLayout blockLayout = Operators.castAs(child, BlockLayout.class);
            int width;
            // castAs yields null for children that are not a BlockLayout, which sends them to the
            // LineLayout or generic width branches.
            if(blockLayout != null) {
               if(blockLayout.getElement().isAutoLayout()) {
                  boolean separate = blockLayout.getElement().isStyleless();
                  int columnCount = blockLayout.getColumnModel().getColumnCount();
                  int start = 0;
                  SpaceRange total = SpaceRange.ZERO;

                  // Columns are numbered from 1 to columnCount inclusive. Each column adds its own
                  // width range if it has one, plus either its border and padding (styleless case)
                  // or half of its counter value.
                  for(int index = 1; index <= columnCount; ++index) {
                     TableColumn column = blockLayout.getColumnModel().getColumn(index);
                     SpaceRange columnWidth = column.getStyleContext();
                     if(columnWidth != null) {
                        total = total.plus(columnWidth);
                     }

                     if(separate) {
                        total = total.plusWidth(start + column.getExtentSpec().getBorderStartWidth(false) + column.getExtentSpec().getPaddingStart(false, ExtentDefaults.get()) + column.getExtentSpec().getBorderEndWidth(false) + column.getExtentSpec().getPaddingEnd(false, ExtentDefaults.get()));
                     } else {
                        total = total.plusWidth(column.counter / 2);
                     }
                  }

                  width = total.getOpt();
                  // With an automatic optimum inline size, the nearest LineLayout ancestor is
                  // found, skipping one level when its depth is 0. If that ancestor's depth lies
                  // strictly between the summed minimum and maximum, the width becomes the minimum
                  // plus the block's slots.
                  if((AutoLength)Operators.castAs(blockLayout.getElement().getInlineSize().getOptimum(this), AutoLength.class) != null) {
                     LayoutManager cell = Operators.castAs(this.getParent(), LineLayout.class);
                     if(cell != null && cell.getDepth() == 0) {
                        cell = cell.getParent();
                     }

                     if(cell != null && cell.getDepth() != 0 && cell.getDepth() < total.getMax() && cell.getDepth() > total.getMin()) {
                        width = total.getMin() + blockLayout.getTotalSlots();
                     }
                  }

                  if(blockLayout.getElement().isStyleless()) {
                     width = width + blockLayout.getElement().getBorderPadding().getBorderStartWidth(false) + blockLayout.getElement().getBorderPadding().getBorderEndWidth(false);
                  }
               } else {
                  // For fixed layout, the width is the block's depth minus the counter of the last
                  // column.
                  TableColumn lastColumn = blockLayout.getColumnModel().getColumn(blockLayout.getColumnModel().getColumnCount());
                  width = blockLayout.getDepth() - lastColumn.counter;
               }

               // Here stackHeight is set to the width itself, so the new depth is the width minus
               // both slots. The widened stackHeight is written back to the context so the caller
               // sees it.
               if(this.canGrow() && this.getDepth() < width) {
                  this.stackHeight = width;
                  this.updateStackHeight();
                  context.setReferenceWidth(this.stackHeight);
               }
            } else if(Operators.isType(child, com.aspose.p7cce53cf.p43baa676.layout.LineLayout.class)) {
               if(this.getDepth() < childWidth && this.canGrow()) {
                  // The slots are added back so the depth equals the child width. For example,
                  // slots 5 and 5 with childWidth 80 give stackHeight 90 and depth 80.
                  this.stackHeight = this.constSlots + childWidth + this.finalSlots;
                  this.updateStackHeight();
                  context.setReferenceWidth(this.stackHeight);
               }
            } else if(this.stackHeight < childWidth && this.canGrow()) {
               this.stackHeight = childWidth;
               this.updateStackHeight();
               context.setReferenceWidth(this.stackHeight);
            }

            // While no content has been collected, every child's keep-with-previous is folded into
            // this block's context, including that of children that produced nothing.
            if(contentList.size() == 0) {
               context.updateKeepWithPrevious(childContext.getKeepWithPrevious());
            }

            if(childItems != null && childItems.size() != 0) {
               // A break opportunity is placed between collected content and a child's items
               // unless those items already start with a break. A single zero-width box owned by a
               // ZeroWidthLayout that reports isZeroWidth also needs none.
               if(contentList.size() != 0 && !SegmentUtils.startsWithBreak(childItems)) {
                  boolean needsBreak = true;
                  if(childItems.size() == 1) {
                     BoxElement box = Operators.castAs(childItems.get_Item(0), BoxElement.class);
                     if(box != null && box.getWidth() == 0) {
                        ZeroWidthLayout owner = Operators.castAs(box.getLayoutManager(), ZeroWidthLayout.class);
                        if(owner != null && owner.isZeroWidth()) {
                           needsBreak = false;
                        }
                     }
                  }

                  if(needsBreak) {
                     this.addFinallyEntry(contentList, context, childContext);
                  }
               }

               // A child that returned only a break: if it or a later sibling still has work, the
               // list ends here with that break so the parent can break and resume later. A
               // zero-width box is added first when nothing else precedes it.
               if(childItems.size() == 1 && SegmentUtils.startsWithBreak(childItems)) {
                  if(!child.isFinished() || this.hasNextChildLayout()) {
                     if(contentList.size() == 0) {
                        elements.addItem(this.createReturnBranch());
                     }

                     BranchMerger.merge(contentList, childItems);
                     this.mergeInto(contentList, elements);
                     return elements;
                  }

                  // The final child's break is held back so it can be placed after this block's
                  // epilogue elements.
                  lastBreak = (BreakElement)childItems.get_Item(0);
                  context.clearPendingMarks();
                  break;
               }

               BranchMerger.merge(contentList, childItems);
               // Same handling for a break at the end of longer child output; in the final case it
               // is removed from the content and held.
               if(SegmentUtils.endsWithBreak(childItems)) {
                  if(!child.isFinished() || this.hasNextChildLayout()) {
                     this.mergeInto(contentList, elements);
                     return elements;
                  }

                  lastBreak = (BreakElement)ListUtil.removeLast(contentList);
                  context.clearPendingMarks();
                  break;
               }

               // Only reached when the child did not end in a break, so keep-with-next never
               // carries across a held break.
               context.updateKeepWithNext(childContext.getKeepWithNext());
            }
         }

         if(contentList.size() == 0) {
            // An empty block still yields one zero-width box so it has a position in the list,
            // unless a held break stands in for it.
            if(lastBreak == null) {
               elements.addItem(this.createReturnBranch());
            }
         } else {
            this.mergeInto(contentList, elements);
         }

         this.emitEpilogue(elements, context, alignment);
         // Either this block's own break-after or the held child break is added, never both; the
         // held break loses its marks before it is appended.
         if(lastBreak == null) {
            this.addReturnIfNeeded(elements, context);
         } else {
            lastBreak.clearMarks();
            elements.addItem(lastBreak);
         }

         context.updateKeepWithNext(this.getAbstractSync());
         this.setFinished(true);
         return elements;
      }
   }

   protected LayoutContext createSubContext(LayoutContext context) {
      LayoutContext childContext = new LayoutContext(0);
      childContext.copyPendingMarksFrom(context);
      childContext.setBreakLimit(context.getBreakLimit());
      // Children receive the full stackHeight, not the depth, as their reference width.
      childContext.setReferenceWidth(this.stackHeight);
      return childContext;
   }

   protected void emitPrologue(List<LayoutItem> elements, LayoutContext context, int alignment) {
      // Space-before and keep-with-previous are applied only on the first pass. On later passes
      // the border and padding elements are added without the first flag, and pending marks are
      // queued on every pass.
      if(!this.finalized) {
         this.addBeforeGuard(elements, alignment);
         context.updateKeepWithPrevious(this.getPrivateSync());
      }

      this.addEntryGuards(elements, !this.finalized);
      this.finalized = true;
      this.emitCatchHandlers(context);
   }

   protected final void emitEpilogue(List<LayoutItem> elements, LayoutContext context, int alignment) {
      // Padding and border after are flagged as last, then space after is added. Pending marks are
      // cleared so they do not leak into the next block.
      this.addExitGuards(elements, true);
      this.addAfterGuard(elements, alignment);
      context.clearPendingMarks();
   }

   /**
    * Returns true except when the first visit, with break-before not suppressed by the context,
    * adds a forced break; later calls return true without checking.
    */
   protected final boolean tryTerminate(LayoutContext context, List<LayoutItem> elements) {
      if(!this.visited) {
         this.visited = true;
         if(!context.suppressesBreakBefore() && this.tryAddReturn(elements, context)) {
            return false;
         }
      }

      return this.visited;
   }

   /**
    * The two zero-width boxes differ only in their flag and in whether their position is
    * registered; the penalty and glue factories wrap a NestedPosition with no inner position.
    */
   private BoxElement createThrowBranch() {
      return new BoxElement(0, new NestedPosition(this, null), false);
   }

   private BoxElement createReturnBranch() {
      return new BoxElement(0, this.registerPosition(new LayoutPosition(this)), true);
   }

   private PenaltyElement createCatchJump(int penalty) {
      return new PenaltyElement(0, penalty, false, new NestedPosition(this, null), false);
   }

   private GlueElement createJump(int width, Adjustment adjustment, boolean auxiliary) {
      return new GlueElement(width, 0, 0, adjustment, new NestedPosition(this, null), auxiliary);
   }

   /**
    * The first child in childLayouts gets flag value 16 on its context; a stack switches the call
    * to generateWithStack.
    */
   protected List<LayoutItem> generateChild(LayoutManager child, LayoutContext context, LayoutContext childContext, int alignment, Stack stack, LayoutPosition restartPosition, LayoutManager restartAt) {
      if(child == this.childLayouts.get_Item(0)) {
         childContext.setFlags(16);
      }

      return stack == null?child.generate(childContext, alignment):child.generateWithStack(childContext, alignment, stack, restartPosition, restartAt);
   }

   /**
    * The caller guarantees contentList is non-empty. With no keeps pending and this block not
    * transient, a plain break is added unless the content already ends in glue or a penalty, since
    * either is already a break point.
    */
   protected final void addFinallyEntry(List<LayoutItem> contentList, LayoutContext context, LayoutContext childContext) {
      if(!this.isTransient() && !context.isKeepWithNextPending() && !childContext.isKeepWithPreviousPending()) {
         if(!((LayoutElement)ListUtil.getLast(contentList)).isGlue() && !SegmentUtils.endsWithPenalty(contentList)) {
            contentList.addItem(new BreakElement(new LayoutPosition(this), 0, 9, context));
         }

         return;
      }

      // Otherwise the penalty comes from combining this block's sync kind with both keeps, and
      // both keeps are cleared so each is applied only once.
      SyncKind pending = this.getSyncKind().combine(context.getKeepWithNext());
      context.clearKeepWithNext();
      SyncKind kind = pending.combine(childContext.getKeepWithPrevious());
      childContext.clearKeepWithPrevious();
      contentList.addItem(new BreakElement(new LayoutPosition(this), kind.getPenalty(), kind.getContext(), context));
   }

   @Override
   public int computeStackDelta(int adjustment, LayoutElement element) {
      LayoutPosition inner = element.getPosition().getInnerPosition();
      if(inner == null && element.isGlue()) {
         if(((GlueElement)element).getAdjustment() == Adjustment.SPACE_BEFORE) {
            this.exitCount += adjustment;
         } else {
            this.localCount += adjustment;
         }

         return adjustment;
      } else if(Operators.isType(inner, IndexRange.class)) {
         // Glue over a range walks children from start to end inclusive and offers each stored
         // glue the adjustment still left. The sum is rounded away from zero to whole units: with
         // unitSize 10, a sum of 23 gives 30 and -23 gives -30.
         IndexRange range = (IndexRange)inner;
         if(element.isGlue()) {
            ListCursor cursor = new SimpleListCursor<>(this.children, range.getStart());
            int total = 0;

            while(cursor.nextIndex() <= range.getEnd()) {
               LayoutElement stored = (LayoutElement)cursor.next();
               if(stored.isGlue()) {
                  total += ((StackAware)stored.getLayoutManager()).computeStackDelta(adjustment - total, stored);
               }
            }

            return total > 0?this.unitSize * this.toScaledCount(total):-this.unitSize * this.toScaledCount(-total);
         } else {
            // For a non-glue element, the range's end index must hold a penalty; its owner is
            // asked only when the penalty has positive width, otherwise the adjustment passes
            // through.
            PenaltyElement penalty = (PenaltyElement)this.children.get_Item(range.getEnd());
            return penalty.getWidth() > 0?((StackAware)penalty.getLayoutManager()).computeStackDelta(penalty.getWidth(), penalty):adjustment;
         }
      } else if(inner != null && inner.getLayout() != this) {
         // The inner position is installed only for the duration of the nested call and then
         // restored, so the element keeps this layout's wrapper for later passes.
         NestedPosition saved = (NestedPosition)element.getPosition();
         element.setPosition(inner);
         int delta = ((StackAware)element.getLayoutManager()).computeStackDelta(adjustment, element);
         element.setPosition(saved);
         return delta;
      } else {
         return 0;
      }
   }

   @Override
   public void resetStackDelta(GlueElement glue) {
      // Unwraps and delegates like computeStackDelta; at this layout, only the counter matching
      // the glue's adjustment side is cleared.
      LayoutPosition inner = glue.getPosition().getInnerPosition();
      if(inner != null && inner.getLayout() != this) {
         NestedPosition saved = (NestedPosition)glue.getPosition();
         glue.setPosition(inner);
         ((StackAware)glue.getLayoutManager()).resetStackDelta(glue);
         glue.setPosition(saved);
      } else if(glue.getAdjustment() == Adjustment.SPACE_BEFORE) {
         this.exitCount = 0;
      } else {
         this.localCount = 0;
      }

   }

   @Override
   public List<LayoutItem> splitAt(List<LayoutItem> oldList, int alignment) {
      ListCursor cursor = new SimpleListCursor<>(oldList);
      LayoutElement current = null;
      LayoutElement previous = null;
      List childResults = new List<>();
      List result = new List<>();
      int fromIndex = 0;

      // unwrap positions created by children; mark the rest as created by this layout
      while(cursor.hasNext()) {
         LayoutElement element = (LayoutElement)cursor.next();
         LayoutPosition inner = element.getPosition().getInnerPosition();
         if(inner != null) {
            element.setPosition(inner);
            continue;
         }

         element.setPosition(new LayoutPosition(this));
      }

      ListCursor scan = new SimpleListCursor<>(oldList);
      while(scan.hasNext()) {
         current = (LayoutElement)scan.next();
         // When the owner changes, the finished run runs from fromIndex up to but not including
         // the current element. Runs owned by this layout are dropped instead of being split, and
         // their space reappears through exitCount and localCount glue.
         if(previous != null && previous.getLayoutManager() != current.getLayoutManager()) {
            StackAware previousLayout = (StackAware)previous.getLayoutManager();
            StackAware currentLayout = (StackAware)current.getLayoutManager();
            boolean added = false;
            if(previousLayout != this) {
               // Example: elements 0 to 2 belong to A and element 3 to B. At element 3,
               // previousIndex is 3, so the range (0, 3) covers 0 to 2 and fromIndex moves to 3.
               Iterator iterator = previousLayout.splitAt(oldList.getRange(fromIndex, scan.previousIndex() - fromIndex), alignment).iterator();

               try {
                  while(iterator.hasNext()) {
                     childResults.addItem((LayoutItem)iterator.next());
                  }
               } finally {
                  if(Operators.implementsType(iterator, Disposable.class)) {
                     ((Disposable)iterator).dispose();
                  }

               }

               added = true;
            }

            fromIndex = scan.previousIndex();
            // An infinite penalty after a child's run forbids a break between runs when this block
            // is transient, the previous child is nullable, or the next comes from an outer scope.
            // Otherwise a zero penalty allows one whenever the run did not end in glue.
            if(added && (this.isTransient() || previousLayout.isNullable() || currentLayout.isFromOuterScope())) {
               childResults.addItem(this.createCatchJump(PenaltyElement.INFINITE));
            } else if(added && !((LayoutElement)ListUtil.getLast(childResults)).isGlue()) {
               childResults.addItem(this.createCatchJump(0));
            }
         }

         previous = current;
      }

      // The last run is split the same way. If it belongs to this layout, the last collected
      // element is dropped instead.
      if(current != null) {
         LayoutManager lastLayout = current.getLayoutManager();
         if(lastLayout != this) {
            Iterator iterator = lastLayout.splitAt(oldList.getRange(fromIndex, oldList.size() - fromIndex), alignment).iterator();

            try {
               while(iterator.hasNext()) {
                  childResults.addItem((LayoutItem)iterator.next());
               }
            } finally {
               if(Operators.implementsType(iterator, Disposable.class)) {
                  ((Disposable)iterator).dispose();
               }

            }
         } else if(childResults.size() != 0) {
            ListUtil.removeLast(childResults);
         }
      }

      boolean beforeDiscard = true;
      // Only a FlowBlock node consults its margins; any other node treats both spaces as
      // discardable.
      if(Operators.isType(this.node, FlowBlock.class)) {
         beforeDiscard = this.getStartBounds().isDiscard();
      }

      if(this.exitCount != 0) {
         // A space that must not be discarded gets a zero-width box and an infinite penalty ahead
         // of its glue.
         if(!beforeDiscard) {
            result.addItem(this.createThrowBranch());
            result.addItem(this.createCatchJump(PenaltyElement.INFINITE));
         }

         result.addItem(this.createJump(this.exitCount, Adjustment.SPACE_BEFORE, false));
      }

      // wrap each child element's position so that it refers back to this layout
      Iterator iterator = childResults.iterator();

      try {
         while(iterator.hasNext()) {
            LayoutElement element = (LayoutElement)iterator.next();
            element.setPosition(new NestedPosition(this, element.getPosition()));
            result.addItem(element);
         }
      } finally {
         if(Operators.implementsType(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

      boolean afterDiscard = true;
      if(Operators.isType(this.node, FlowBlock.class)) {
         afterDiscard = this.getEndBounds().isDiscard();
      }

      // The mirror of the leading case: penalty, glue, then box. The glue's auxiliary flag is the
      // discard setting.
      if(this.localCount != 0) {
         if(!afterDiscard) {
            result.addItem(this.createCatchJump(PenaltyElement.INFINITE));
         }

         result.addItem(this.createJump(this.localCount, Adjustment.SPACE_AFTER, afterDiscard));
         if(!afterDiscard) {
            result.addItem(this.createThrowBranch());
         }
      }

      return result;
   }

   /**
    * Inherits the parent's sync kind from a StackAware parent, uses ALWAYS under a paragraph
    * layout that ends a paragraph, and otherwise uses AUTO.
    */
   protected final SyncKind getOwnSyncKind() {
      SyncKind kind = SyncKind.AUTO;
      if(Operators.isType(this.getParent(), StackAware.class)) {
         kind = ((StackAware)this.getParent()).getSyncKind();
      } else if(Operators.isType(this.getParent(), ParagraphLayout.class) && ((ParagraphLayout)this.getParent()).endsParagraph()) {
         kind = SyncKind.ALWAYS;
      }

      return kind;
   }

   @Override
   public final boolean isTransient() {
      return !this.getSyncKind().isAuto();
   }

   @Override
   public final boolean isFromOuterScope() {
      return !this.getPrivateSync().isAuto();
   }

   @Override
   public final boolean isNullable() {
      return !this.getAbstractSync().isAuto();
   }

   @Override
   public SyncKind getSyncKind() {
      // This block's own keep property is combined with the kind inherited from its parent.
      return SyncKind.of(this.getPackageAccess()).combine(this.getOwnSyncKind());
   }

   @Override
   public SyncKind getPrivateSync() {
      return SyncKind.of(this.getPrivateAccess());
   }

   @Override
   public SyncKind getAbstractSync() {
      return SyncKind.of(this.getAbstractAccess());
   }

   @Override
   public KeepProperty getPackageAccess() {
      throw new TiffImageException();
   }

   @Override
   public KeepProperty getPrivateAccess() {
      throw new TiffImageException();
   }

   @Override
   public KeepProperty getAbstractAccess() {
      throw new TiffImageException();
   }

   /**
    * Border and padding are queued as pending marks on the context rather than added to the list;
    * index 0 holds the before values and index 1 the after values.
    */
   protected final void emitCatchHandlers(LayoutContext context) {
      ExtentSpec spec = this.findHandlerSpec();
      if(spec != null) {
         if(spec.getBorderBeforeWidth(false) > 0) {
            context.addPendingBeforeMark(new BorderElement(this.getSentinel(), spec.getBorderInfo(0).getWidth(), RelativeSide.BEFORE, false, false, this));
         }

         if(spec.getPaddingBefore(false, this) > 0) {
            context.addPendingBeforeMark(new PaddingElement(this.getSentinel(), spec.getPaddingLength(0), RelativeSide.BEFORE, false, false, this));
         }

         if(spec.getBorderAfterWidth(false) > 0) {
            context.addPendingAfterMark(new BorderElement(this.getSentinel(), spec.getBorderInfo(1).getWidth(), RelativeSide.AFTER, false, false, this));
         }

         if(spec.getPaddingAfter(false, this) > 0) {
            context.addPendingAfterMark(new PaddingElement(this.getSentinel(), spec.getPaddingLength(1), RelativeSide.AFTER, false, false, this));
         }
      }

   }

   /**
    * Returns the border and padding of the first node type that matches, or null, in which case no
    * border or padding elements are made.
    */
   private ExtentSpec findHandlerSpec() {
      if(Operators.isType(this.node, FlowBlock.class)) {
         return ((FlowBlock)this.node).getBorderAndPadding();
      } else if(Operators.isType(this.node, BinaryOperatorNode.class)) {
         return ((BinaryOperatorNode)this.node).getBorderAndPadding();
      } else if(Operators.isType(this.node, NullableHandler.class)) {
         return ((NullableHandler)this.node).getBorderAndPadding();
      } else if(Operators.isType(this.node, UnaryHandler.class)) {
         return ((UnaryHandler)this.node).getBorderAndPadding();
      } else {
         return Operators.isType(this.node, OutlineWriter.class)?((OutlineWriter)this.node).getBorderPadding():null;
      }
   }

   /**
    * Null for node types not listed here; addBeforeGuard checks for null, and splitAt calls this
    * only for a FlowBlock node.
    */
   protected final SpaceProperty getStartBounds() {
      if(Operators.isType(this.node, FlowBlock.class)) {
         return ((FlowBlock)this.node).getMargins().top;
      } else if(Operators.isType(this.node, BinaryOperatorNode.class)) {
         return ((BinaryOperatorNode)this.node).getMargins().top;
      } else if(Operators.isType(this.node, NullableHandler.class)) {
         return ((NullableHandler)this.node).getMargins().top;
      } else if(Operators.isType(this.node, UnaryHandler.class)) {
         return ((UnaryHandler)this.node).getMargins().top;
      } else {
         return Operators.isType(this.node, OutlineWriter.class)?((OutlineWriter)this.node).getMarginBlock().top:null;
      }
   }

   protected final SpaceProperty getEndBounds() {
      if(Operators.isType(this.node, FlowBlock.class)) {
         return ((FlowBlock)this.node).getMargins().bottom;
      } else if(Operators.isType(this.node, BinaryOperatorNode.class)) {
         return ((BinaryOperatorNode)this.node).getMargins().bottom;
      } else if(Operators.isType(this.node, NullableHandler.class)) {
         return ((NullableHandler)this.node).getMargins().bottom;
      } else if(Operators.isType(this.node, UnaryHandler.class)) {
         return ((UnaryHandler)this.node).getMargins().bottom;
      } else {
         return Operators.isType(this.node, OutlineWriter.class)?((OutlineWriter)this.node).getMarginBlock().bottom:null;
      }
   }

   /**
    * Before elements go border first, then padding; addExitGuards uses the reverse order, so the
    * outer edge stays outermost.
    */
   protected final void addEntryGuards(List<LayoutItem> elements, boolean first) {
      ExtentSpec spec = this.findHandlerSpec();
      if(spec != null) {
         if(spec.getBorderBeforeWidth(false) > 0) {
            elements.addItem(new BorderElement(this.getSentinel(), spec.getBorderInfo(0).getWidth(), RelativeSide.BEFORE, first, false, this));
         }

         if(spec.getPaddingBefore(false, this) > 0) {
            elements.addItem(new PaddingElement(this.getSentinel(), spec.getPaddingLength(0), RelativeSide.BEFORE, first, false, this));
         }
      }

   }

   protected final void addExitGuards(List<LayoutItem> elements, boolean last) {
      ExtentSpec spec = this.findHandlerSpec();
      if(spec != null) {
         if(spec.getPaddingAfter(false, this) > 0) {
            elements.addItem(new PaddingElement(this.getSentinel(), spec.getPaddingLength(1), RelativeSide.AFTER, false, last, this));
         }

         if(spec.getBorderAfterWidth(false) > 0) {
            elements.addItem(new BorderElement(this.getSentinel(), spec.getBorderInfo(1).getWidth(), RelativeSide.AFTER, false, last, this));
         }
      }

   }

   /**
    * Only the four listed break kinds add a forced break, carried as a penalty of -INFINITE with
    * the kind attached.
    */
   protected final boolean tryAddReturn(List<LayoutItem> elements, LayoutContext context) {
      int kind = this.computeExitKind();
      if(kind != 104 && kind != 28 && kind != 44 && kind != 100) {
         return false;
      } else {
         elements.addItem(new BreakElement(this.getSentinel(), 0, -LayoutElement.INFINITE, kind, context));
         return true;
      }
   }

   /**
    * Begins at 9, takes the node's break-before if it has one, and folds in the first child's kind
    * recursively through nested CodeBlock children.
    */
   private int computeExitKind() {
      int kind = 9;
      if(Operators.isType(this.node, BreakSource.class)) {
         kind = ((BreakSource)this.node).getBreakBefore();
      }

      CodeBlock firstChild = Operators.castAs(this.getChildLayout(), CodeBlock.class);
      if(firstChild != null) {
         kind = BreakUtil.compareBreakClass(kind, firstChild.computeExitKind());
      }

      return kind;
   }

   /**
    * Looks only at the node's own break-after, with no child recursion. Without one, the kind
    * stays -1 and no break is added.
    */
   protected final boolean addReturnIfNeeded(List<LayoutItem> elements, LayoutContext context) {
      int kind = -1;
      if(Operators.isType(this.node, BreakSource.class)) {
         kind = ((BreakSource)this.node).getBreakAfter();
      }

      if(kind != 104 && kind != 28 && kind != 44 && kind != 100) {
         return false;
      } else {
         elements.addItem(new BreakElement(this.getSentinel(), 0, -LayoutElement.INFINITE, kind, context));
         return true;
      }
   }

   protected final void addBeforeGuard(List<LayoutItem> elements, int alignment) {
      SpaceProperty bounds = this.getStartBounds();
      // Only the minimum and maximum are checked: a space with minimum 0, optimum 5 and maximum 0
      // adds no element.
      if(bounds != null && (bounds.getMinimum(this).getLength().getValue(this) != 0 || bounds.getMaximum(this).getLength().getValue(this) != 0)) {
         elements.addItem(new SpaceElement(this.getSentinel(), bounds, RelativeSide.BEFORE, true, false, this));
      }

   }

   protected final void addAfterGuard(List<LayoutItem> elements, int alignment) {
      SpaceProperty bounds = this.getEndBounds();
      if(bounds != null && (bounds.getMinimum(this).getLength().getValue(this) != 0 || bounds.getMaximum(this).getLength().getValue(this) != 0)) {
         elements.addItem(new SpaceElement(this.getSentinel(), bounds, RelativeSide.AFTER, false, true, this));
      }

   }

   protected final void mergeInto(List<LayoutItem> source, List<LayoutItem> target) {
      this.flattenInto(source, target, false);
   }

   /**
    * Walks nested lists depth first, so the flattened order matches the source order.
    */
   protected final void flattenInto(List<LayoutItem> source, List<LayoutItem> target, boolean force) {
      Iterator iterator = source.iterator();

      try {
         while(iterator.hasNext()) {
            LayoutItem item = (LayoutItem)iterator.next();
            if(item.isElement()) {
               this.addFlattened(item.getElement(), target, force);
            } else if(item.isList()) {
               this.flattenInto(item.getList(), target, force);
            }
         }
      } finally {
         if(Operators.implementsType(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

   }

   protected final void addFlattened(LayoutElement element, List<LayoutItem> target, boolean force) {
      // Elements from other layouts, or every element when forced, are wrapped in a registered
      // NestedPosition that points to this layout; this layout's own elements are added unchanged.
      if(force || element.getLayoutManager() != this) {
         element.setPosition(this.registerPosition(new NestedPosition(this, element.getPosition())));
      }

      target.addItem(element);
   }

   public int getTotalSlots() {
      return this.constSlots + this.finalSlots;
   }

   @Override
   public int getDepth() {
      return this.getStackDepth();
   }

   /**
    * Despite its name, this sets the depth read by getDepth; the stackHeight field is left
    * unchanged.
    */
   protected void setStackHeight(int height) {
      this.setStackDepth(height);
   }

   @Override
   public int getBreakTarget() {
      return -1;
   }

   @Override
   public void reset() {
      super.reset();
      this.visited = false;
      this.finalized = false;
   }

   /**
    * Scans one element list for its first space-before and the space-after that follows its last
    * box, and notes whether any box has nonzero width.
    */
   private static class BranchMerger {
      private SpaceElement primaryEdge;
      private SpaceElement secondaryEdge;
      private boolean clean = true;

      /**
       * Only a source made of spaces and zero-width boxes with both edges is collapsed. The range
       * with the larger maximum, kept on a tie, moves to the source's trailing space and the
       * others are set to ZERO. Example: target after 12, source before 6 and source after 8 leave
       * 12 on the source after.
       */
      public static void merge(List<LayoutItem> target, List<LayoutItem> source) {
         BranchMerger sourceEdges = new BranchMerger(source);
         BranchMerger targetEdges = new BranchMerger(target);
         if(sourceEdges.isComplete()) {
            SpaceRange larger;
            SpaceRange other;
            if(targetEdges.isComplete()) {
               larger = sourceEdges.primaryEdge.getSpace();
               other = sourceEdges.secondaryEdge.getSpace();
               if(larger.getMax() < other.getMax()) {
                  larger = other;
               }

               sourceEdges.primaryEdge.setSpace(SpaceRange.ZERO);
               sourceEdges.secondaryEdge.setSpace(larger);
               larger = targetEdges.secondaryEdge.getSpace();
               other = sourceEdges.secondaryEdge.getSpace();
               if(larger.getMax() < other.getMax()) {
                  larger = other;
               }

               targetEdges.secondaryEdge.setSpace(SpaceRange.ZERO);
               sourceEdges.secondaryEdge.setSpace(larger);
            } else if(targetEdges.secondaryEdge != null) {
               larger = targetEdges.secondaryEdge.getSpace();
               other = sourceEdges.primaryEdge.getSpace();
               if(larger.getMax() < other.getMax()) {
                  larger = other;
               }

               other = sourceEdges.secondaryEdge.getSpace();
               if(larger.getMax() < other.getMax()) {
                  larger = other;
               }

               targetEdges.secondaryEdge.setSpace(SpaceRange.ZERO);
               sourceEdges.primaryEdge.setSpace(SpaceRange.ZERO);
               sourceEdges.secondaryEdge.setSpace(larger);
            } else {
               larger = sourceEdges.primaryEdge.getSpace();
               other = sourceEdges.secondaryEdge.getSpace();
               if(larger.getMax() < other.getMax()) {
                  larger = other;
               }

               sourceEdges.primaryEdge.setSpace(SpaceRange.ZERO);
               sourceEdges.secondaryEdge.setSpace(larger);
            }
         }

         // The source is appended whether or not any space was collapsed.
         ListUtil.addAll(target, source);
      }

      private BranchMerger(List<LayoutItem> list) {
         SimpleListCursor cursor = new SimpleListCursor<>(list);

         while(cursor.hasNext()) {
            Object item = cursor.next();
            SpaceElement space = Operators.castAs(item, SpaceElement.class);
            if(space != null) {
               if(space.getSide().equals(RelativeSide.BEFORE)) {
                  if(this.primaryEdge == null) {
                     this.primaryEdge = space;
                  }
               } else if(space.getSide().equals(RelativeSide.AFTER)) {
                  // A box seen later resets this to null, so only a space-after following the last
                  // box is kept.
                  this.secondaryEdge = space;
               }
            } else {
               BoxElement box = Operators.castAs(item, BoxElement.class);
               if(box != null) {
                  if(this.clean && box.getWidth() != 0) {
                     this.clean = false;
                  }

                  this.secondaryEdge = null;
               }
            }
         }

      }

      private boolean isComplete() {
         return this.clean && this.primaryEdge != null && this.secondaryEdge != null;
      }
   }

   /**
    * Inclusive start and end indexes into the children list, used by computeStackDelta to walk a
    * run of stored elements.
    */
   protected static class IndexRange extends LayoutPosition {
      private int start;
      private int end;

      public IndexRange(LayoutManager layout, int start, int end) {
         super(layout);
         this.start = start;
         this.end = end;
      }

      public final int getStart() {
         return this.start;
      }

      public final int getEnd() {
         return this.end;
      }
   }
}

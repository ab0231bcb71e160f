/*
 * Base class of the layouts. It holds the formatting object, the parent and the ordered children,
 * and walks the children one at a time, taking them from the cases cursor when one is set or by
 * childIndex over the list otherwise. detach, setChildLayout, getEndMarker and skipMarker keep
 * that walk consistent. It also numbers positions through registerPosition, uses those numbers in
 * isFirst and isLast, and reports where its object starts and ends to the page-sequence layout
 * reached by climbing to the root.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.ListCursor;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;

/**
 * The base of the layouts: the formatting object laid out, the parent and child layouts, the
 * current child, and the numbering of the positions it makes.
 */
public abstract class Node implements LayoutManager, PropertyValue {
   protected BlockContainer node;
   protected LayoutManager parentLayout;
   /**
    * Children in layout order; addChildLayout appends to this list.
    */
   protected List<LayoutManager> childLayouts = new List<LayoutManager>();
   /**
    * When non-null, this cursor decides the walk order instead of childIndex.
    */
   protected ListCursor<LayoutManager> cases;
   /**
    * Index of the next child to take from childLayouts, not the index of the current child.
    */
   private int childIndex;
   private LayoutManager currentChild;
   private boolean finished;
   private boolean generatesBlockArea;
   /**
    * Last index handed out; it starts at -1 so the first registered position gets 0.
    */
   private int lastPosition = -1;
   /**
    * Lowest index seen by isFirst; it starts at Integer.MAX_VALUE so the first check always
    * succeeds.
    */
   private int firstChecked = Integer.MAX_VALUE;

   public Node(BlockContainer node) {
      this.node = node;
   }

   public BlockContainer getFormattingObject() {
      return this.node;
   }

   @Override
   public LayoutManager getParent() {
      return this.parentLayout;
   }

   public void setParent(LayoutManager parent) {
      this.parentLayout = parent;
   }

   public void addChildLayout(LayoutManager child) {
      // Only Node children get their parent set; other LayoutManager implementations are added
      // without one.
      if (child instanceof Node) {
         ((Node)child).setParent(this);
      }

      this.childLayouts.addItem(child);
   }

   @Override
   public void addChild(LayoutManager child) {
      this.addChildLayout(child);
   }

   @Override
   public BlockContainer getNode() {
      return this.node;
   }

   @Override
   public List<LayoutManager> getChildren() {
      return this.childLayouts;
   }

   public void attach(LayoutManager child) {
      this.addChildLayout(child);
   }

   /**
    * Takes the child out of the children; layout goes on with the child after the current one.
    */
   public void detach(LayoutManager child) {
      int index = this.childLayouts.indexOf(child);
      if (index < 0) {
         return;
      }

      // Example: with children A, B, C and childIndex 2 (C next), removing A drops childIndex to
      // 1, which still points at C. Removing C itself leaves childIndex at 2, now past the end, so
      // no child is left.
      this.childLayouts.removeAt(index);
      if (index < this.childIndex) {
         this.childIndex--;
      }
   }

   public BlockContainer getTextElement() {
      return this.node;
   }

   public void initialize() {
   }

   /**
    * The child being laid out: the current one until it is finished, then the next one, which is
    * initialized first. Null when all are done.
    */
   protected LayoutManager getChildLayout() {
      if (this.currentChild != null && !this.currentChild.isFinished()) {
         return this.currentChild;
      }

      if (this.hasNextChildLayout()) {
         // Only Node children are initialized, and only here, when they first become current.
         this.currentChild = this.cases != null ? this.cases.next() : this.childLayouts.get_Item(this.childIndex++);
         if (this.currentChild instanceof Node) {
            ((Node)this.currentChild).initialize();
         }

         return this.currentChild;
      }

      return null;
   }

   /**
    * Makes the child current, so layout goes on from it.
    */
   protected void setChildLayout(LayoutManager child) {
      this.currentChild = child;
      this.childIndex = this.childLayouts.indexOf(child) + 1;
   }

   protected boolean hasNextChildLayout() {
      return this.cases != null ? this.cases.hasNext() : this.childIndex < this.childLayouts.size();
   }

   protected LayoutManager currentSegment() {
      return this.currentChild;
   }

   /**
    * Gives the position the next number of this layout; a position is numbered once.
    */
   public LayoutPosition registerPosition(LayoutPosition position) {
      // Numbering happens once: a second call for the same position throws instead of renumbering
      // it.
      if (position.getIndex() >= 0) {
         throw new IllegalStateException("Position already got its index");
      }

      // Pre-increments, so with lastPosition at -1 the first position gets 0, the next gets 1, and
      // so on.
      position.setIndex(++this.lastPosition);
      return position;
   }

   /**
    * True when the position is the first of this layout's content seen so far.
    */
   protected boolean isFirst(LayoutPosition position) {
      // Example: checking indexes 3, then 1, then 2 gives true (first seen), true (new minimum),
      // then false.
      if (position.getIndex() == this.firstChecked) {
         return true;
      }

      if (position.getIndex() < this.firstChecked) {
         this.firstChecked = position.getIndex();
         return true;
      }

      return false;
   }

   /**
    * True when the position is the last this layout made and its content is done.
    */
   protected boolean isLast(LayoutPosition position) {
      // Example: after positions 0 to 4 are registered, only index 4 passes, and only once
      // setFinished(true) has been called.
      return position.getIndex() == this.lastPosition && this.isFinished();
   }

   @Override
   public boolean isFinished() {
      return this.finished;
   }

   @Override
   public void setFinished(boolean finished) {
      this.finished = finished;
   }

   @Override
   public int getLength() {
      return 0;
   }

   public boolean generatesBlockArea() {
      return this.generatesBlockArea;
   }

   protected void setGeneratesBlockArea(boolean generatesBlockArea) {
      this.generatesBlockArea = generatesBlockArea;
   }

   /**
    * Whether the content may widen this layout past the width it was given.
    */
   protected boolean canGrow() {
      return false;
   }

   @Override
   public void reset() {
      // Restarts the walk and the numbering, and resets every child, which in turn resets its own
      // children.
      this.finished = false;
      this.currentChild = null;
      this.childIndex = 0;
      this.lastPosition = -1;
      for (int i = 0; i < this.childLayouts.size(); i++) {
         this.childLayouts.get_Item(i).reset();
      }
   }

   /**
    * The base length that percentages of the node resolve against: for this layout's own node,
    * the parent's content width (kinds 3, 4 and 5) or height (kind 6); for another node, what
    * its own layout up the tree gives. -1 when no layout answers.
    */
   @Override
   public int getMetric(int kind, BlockContainer target) {
      if (target == this.node) {
         if (this.parentLayout == null) {
            return -1;
         }

         switch (kind) {
         case 3:
         case 4:
         case 5:
            return this.parentLayout.getDepth();
         case 6:
            return this.parentLayout.getBreakTarget();
         default:
            return -1;
         }
      }

      // Climbs until it finds the layout whose node is the target and asks that layout, so the
      // answer comes from the target's own parent. The climb ends with -1 at a parent that is not
      // a Node or at the root.
      LayoutManager layout = this.parentLayout;
      while (layout instanceof Node && ((Node)layout).node != target) {
         layout = layout.getParent();
      }

      return layout instanceof Node ? ((Node)layout).getMetric(kind, target) : -1;
   }

   public int getProperty(int kind, BlockContainer target) {
      return this.getMetric(kind, target);
   }

   private boolean cachedFlag = true;

   /**
    * True until the first child that takes its size from this layout has been sized.
    */
   protected boolean getCachedFlag() {
      return this.cachedFlag;
   }

   protected void clearCachedFlag() {
      this.cachedFlag = false;
   }

   /**
    * True while the content is measured for its narrowest and widest layout rather than laid
    * out; a layout up the tree that measures (an automatic table layout) says so.
    */
   protected boolean isMeasuringContent() {
      // Asks up the parent chain, which gives false at a parent that is not a Node, or at the
      // root, unless some layout overrides this method.
      return this.parentLayout instanceof Node && ((Node)this.parentLayout).isMeasuringContent();
   }

   /**
    * True for a layout whose areas stand as blocks in the parent's area.
    */
   public boolean isInterfaceBlock() {
      return this.generatesBlockArea();
   }

   /**
    * True for a layout that makes line areas.
    */
   public boolean hasBreak() {
      return false;
   }

   /**
    * True for a layout that can restart its element list at a position (generateWithStack).
    */
   public boolean isLineBreak() {
      return false;
   }

   /**
    * True while a child layout is still to come after the current one.
    */
   protected boolean hasStartBreak() {
      return this.hasNextChildLayout();
   }

   @Override
   public List<LayoutItem> generateWithStack(LayoutContext context, int alignment, Stack stack, LayoutPosition restartPosition, LayoutManager restartAt) {
      throw new UnsupportedOperationException();
   }

   public final boolean resolveStart(LayoutPosition position) {
      return this.isFirst(position);
   }

   public final boolean resolveEnd(LayoutPosition position) {
      return this.isLast(position);
   }

   /**
    * The child after the current one, without taking it; null when none is left.
    */
   protected LayoutManager getEndMarker() {
      if (!this.hasNextChildLayout()) {
         return null;
      }

      // The cursor cannot peek, so it steps forward and back again to leave the walk where it was.
      if (this.cases != null) {
         LayoutManager next = this.cases.next();
         this.cases.previous();
         return next;
      }

      // childIndex already points at the next child, so reading it does not move the walk.
      return this.childLayouts.get_Item(this.childIndex);
   }

   /**
    * Passes over the child after the current one: it is not laid out.
    */
   protected void skipMarker() {
      if (this.hasNextChildLayout()) {
         if (this.cases != null) {
            this.cases.next();
         } else {
            this.childIndex++;
         }
      }
   }

   /**
    * Places this layout's object's id on the current page.
    */
   protected void beginBlock() {
      if (this.node != null) {
         // Reaches the page-sequence layout through getFinalFlag; a layout without a node records
         // nothing.
         this.getFinalFlag().for__8(this.node.getName());
      }
   }

   /**
    * Records on the current page that this layout's object starts (starting) or ends there.
    */
   protected void layoutRules(boolean starting, boolean isFirst, boolean isLast) {
      this.getFinalFlag().getPageInfo().addMarkers(this.node, starting, isFirst, isLast);
   }

   /**
    * Tells the page-sequence layout that this layout's object is done once its last position
    * has been placed.
    */
   protected void recordRule(LayoutPosition position) {
      // Reports only a position of this layout that isLast accepts; a position of another layout,
      // or an earlier position of this one, is ignored.
      if (position != null && position.getLayout() == this && this.isLast(position)) {
         this.getFinalFlag().notifyEndOfLayout(this.node != null ? this.node.getName() : null);
      }
   }

   /**
    * The page being filled, which records the objects starting and ending on it.
    */
   public PageInfo getRunWriter() {
      return this.getFinalFlag().getPageInfo();
   }

   public void return_() {
      this.beginBlock();
   }

   public PageSequenceLayout goto_() {
      return this.getFinalFlag();
   }

   /**
    * The page being filled.
    */
   public PageInfo public_() {
      return this.getFinalFlag().getPageInfo();
   }

   protected void beginRender() {
      this.beginBlock();
   }

   protected void markBounds(boolean starting, boolean isFirst, boolean isLast) {
      this.layoutRules(starting, isFirst, isLast);
   }

   protected void finishAt(LayoutPosition position) {
      this.recordRule(position);
   }

   /**
    * Tells the page-sequence layout that this layout's object is done.
    */
   protected void endRender() {
      // Unlike recordRule, this reports without checking any position.
      this.getFinalFlag().notifyEndOfLayout(this.node != null ? this.node.getName() : null);
   }

   public Node() {
   }

   protected void prepareLayout() {
      this.beginBlock();
   }

   public LayoutPosition createLayoutRef(LayoutPosition position) {
      return this.registerPosition(position);
   }

   public boolean isDone() {
      return this.isFinished();
   }

   public void setDone(boolean done) {
      this.setFinished(done);
   }
}

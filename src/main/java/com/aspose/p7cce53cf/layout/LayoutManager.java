/*
 * Contract for a layout in the tree. A parent asks each child for its element list, the breaker
 * picks the breaks, and build then adds the areas for the chosen positions to the parent. The
 * default methods either climb the parent chain or forward the short-named calls to the main
 * methods, so an implementation only needs to provide the main ones.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fop.area.Area;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;

/**
 * Lays out the content of one formatting object: it gives the element list that the breaker
 * chooses breaks in, then adds the areas of the chosen part to its parent's area.
 */
public interface LayoutManager {
   LayoutManager getParent();

   /**
    * The layouts of the content, in order.
    */
   List<LayoutManager> getChildren();

   /**
    * Adds a layout to the content, as the last one.
    */
   void addChild(LayoutManager child);

   /**
    * The formatting object laid out.
    */
   BlockContainer getNode();

   boolean isFinished();

   void setFinished(boolean finished);

   void reset();

   List<LayoutItem> generate(LayoutContext context, int alignment);

   /**
    * Restarts the element list at a position: the stack holds the layouts from this one down to
    * the one the position belongs to.
    */
   List<LayoutItem> generateWithStack(LayoutContext context, int alignment, Stack stack, LayoutPosition restartPosition, LayoutManager restartAt);

   /**
    * The elements again after a change, such as a hyphenation or an adjusted space.
    */
   List<LayoutItem> splitAt(List<LayoutItem> oldList, int alignment);

   /**
    * Adds the areas of the content at the positions, one run of the iterator, to the parent's
    * area.
    */
   <T> void build(PositionIterator<T> positions, LayoutContext context);

   /**
    * The area that a child's areas go in.
    */
   Area createCode(Area child);

   void emit(Area area);

   /**
    * The inline size of the content, in millipoints.
    */
   int getDepth();

   /**
    * The block size of the content, in millipoints; -1 when not known.
    */
   int getBreakTarget();

   /**
    * The length of the content along the line, in millipoints.
    */
   int getLength();

   /**
    * The page-sequence layout at the root of the layout tree.
    */
   default PageSequenceLayout getFinalFlag() {
      // Climbs one parent per call and stops only at a layout that overrides this method; a layout
      // with no parent that does not override it fails on the null parent.
      return this.getParent().getFinalFlag();
   }

   /**
    * Short-named defaults that only forward to the main methods.
    */
   default boolean long_() {
      return this.isFinished();
   }

   default List<LayoutItem> do__11(LayoutContext context, int alignment) {
      return this.generate(context, alignment);
   }

   default <T> void do__8(PositionIterator<T> positions, LayoutContext context) {
      this.build(positions, context);
   }

   default void if__3(Area area) {
      this.emit(area);
   }

   default Area do__7(Area child) {
      return this.createCode(child);
   }
}

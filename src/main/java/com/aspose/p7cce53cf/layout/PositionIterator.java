/*
 * Splits a sequence of positions or elements into runs by the layout each item names, so a parent
 * can hand each run to its own layout, as PageSequenceLayout.build does. One item is always read
 * ahead. The run's layout is compared with the pending item's layout, and the run ends where they
 * differ.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.slides.Collections.Generic.List;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks positions, or the positions of elements, one run at a time: a run is the items of one
 * layout. hasNext is false at the end of a run; nextLayout then starts the next run and gives its
 * layout, or null at the end.
 */
public class PositionIterator<T> {
   private Iterator<T> source;
   private T nextItem;
   private LayoutManager childLayout;
   private boolean more;

   public PositionIterator(Iterator<T> source) {
      this.source = source;
      this.lookAhead();
   }

   /**
    * Walks the items of the list from start up to, not including, end.
    */
   public PositionIterator(List<T> list, int start, int end) {
      this(list.getRange(start, end - start).iterator());
   }

   private static LayoutPosition getPosition(Object item) {
      return item instanceof LayoutElement ? ((LayoutElement)item).getPosition() : (LayoutPosition)item;
   }

   private static LayoutManager getLayout(Object item) {
      LayoutPosition position = getPosition(item);
      return position == null ? null : position.getLayout();
   }

   /**
    * Reads one item ahead; at the end of the source it also clears the run's layout, so nextLayout
    * then reports null.
    */
   private void lookAhead() {
      if (this.source.hasNext()) {
         this.more = true;
         this.nextItem = this.source.next();
      } else {
         this.more = false;
         this.nextItem = null;
         this.childLayout = null;
      }
   }

   /**
    * Starts the next run: the layout of the next item, or null when none is left.
    */
   public LayoutManager nextLayout() {
      // When no run is open, the pending item's layout opens one, and more is set again because
      // hasNext cleared it at the end of the previous run.
      if (this.childLayout == null && this.nextItem != null) {
         this.childLayout = getLayout(this.nextItem);
         this.more = true;
      }

      return this.childLayout;
   }

   public boolean hasNext() {
      if (!this.more) {
         return false;
      }

      LayoutManager layout = getLayout(this.nextItem);
      if (this.childLayout == null) {
         this.childLayout = layout;
      } else if (this.childLayout != layout && layout != null) {
         this.more = false;
         this.childLayout = null;
         return false;
      }

      return true;
   }

   public LayoutPosition next() {
      if (!this.more) {
         throw new NoSuchElementException("PositionIterator");
      }

      LayoutPosition position = getPosition(this.nextItem);
      this.lookAhead();
      return position;
   }

   public boolean if__2() {
      return this.hasNext();
   }

   public LayoutPosition new_() {
      return this.next();
   }

   public LayoutManager byte_() {
      return this.nextLayout();
   }
}

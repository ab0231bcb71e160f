/*
 * Records which layout a place in the content belongs to, plus an index that the layout assigns
 * once. A plain position wraps nothing, so subclasses that wrap an inner position override
 * getInnerPosition and isValid.
 */
package com.aspose.p7cce53cf.layout;

/**
 * Marks a place in the content of a layout. The index is -1 until the layout registers it.
 */
public class LayoutPosition {
   private LayoutManager layout;
   /**
    * -1 marks an unregistered position; Node.registerPosition refuses any position whose index is
    * already 0 or more.
    */
   private int index = -1;

   public LayoutPosition(LayoutManager layout) {
      this.layout = layout;
   }

   public LayoutPosition(LayoutManager layout, int index) {
      this.layout = layout;
      this.index = index;
   }

   public LayoutManager getLayout() {
      return this.layout;
   }

   /**
    * The position of a child layout this one wraps; none for a plain position.
    */
   public LayoutPosition getInnerPosition() {
      return null;
   }

   public LayoutPosition for__2() {
      return this.getInnerPosition();
   }

   public LayoutManager int__2() {
      return this.getLayout();
   }

   /**
    * The layout of the position nested the given number of levels down; null when the nesting
    * is not that deep.
    */
   public LayoutManager ownerAt(int depth) {
      // Steps inward depth times. Depth 0 gives this position's own layout, while depth 1 on a
      // plain position reaches null after one step and so gives null.
      LayoutPosition position = this;
      for (int i = 0; i < depth && position != null; i++) {
         position = position.getInnerPosition();
      }

      return position == null ? null : position.getLayout();
   }

   /**
    * True when the position stands for content of its layout, whose areas it adds; a plain
    * position only marks a place.
    */
   public boolean isValid() {
      return false;
   }

   public int getIndex() {
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }
}

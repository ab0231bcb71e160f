package com.aspose.p7cce53cf.layout;

/**
 * Marks a place in the content of a layout. The index is -1 until the layout registers it.
 */
public class LayoutPosition {
   private LayoutManager layout;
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

   public int getIndex() {
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }
}

/*
 * Wraps a child's position inside a parent's, so a chain of these leads from an outer layout down
 * to the innermost position.
 */
package com.aspose.p7cce53cf.layout;

/**
 * A position of a layout that wraps the position of one of its children.
 */
public class NestedPosition extends LayoutPosition {
   private LayoutPosition inner;

   public NestedPosition(LayoutManager layout, LayoutPosition inner) {
      super(layout);
      this.inner = inner;
   }

   @Override
   public LayoutPosition getInnerPosition() {
      return this.inner;
   }

   @Override
   public boolean isValid() {
      // Validity comes from the inner position, so along a chain of nested positions it is the
      // innermost one that decides.
      return this.inner != null && this.inner.isValid();
   }
}

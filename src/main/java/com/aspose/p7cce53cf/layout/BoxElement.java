/*
 * A layout element that answers true to isBox.
 */
package com.aspose.p7cce53cf.layout;

/**
 * Content of a fixed width, never broken.
 */
public class BoxElement extends LayoutElement {
   public BoxElement(int width, LayoutPosition position, boolean auxiliary) {
      // Width, position and the auxiliary flag go to LayoutElement unchanged.
      super(width, position, auxiliary);
   }

   @Override
   public boolean isBox() {
      return true;
   }
}

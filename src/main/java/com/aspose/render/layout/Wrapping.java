package com.aspose.render.layout;

import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;

/**
 * Resolves the spaces, borders and padding around a break of a block-level element list.
 */
public final class Wrapping {
   private Wrapping() {
   }

   /**
    * The position of a break whose surrounding spaces were resolved: it stands in the element
    * list for the break's own position, which unwrap gives back.
    */
   public static class Inner extends LayoutPosition {
      private final LayoutPosition original;

      public Inner(LayoutManager layout, LayoutPosition original) {
         super(layout);
         this.original = original;
      }

      public LayoutPosition unwrap() {
         return this.original;
      }
   }
}

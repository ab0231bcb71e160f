package com.aspose.p7cce53cf.layout;

import com.aspose.fo.traits.SpaceRange;

/**
 * Space that may stretch and shrink; a break may fall on it when a box comes before it.
 */
public class GlueElement extends LayoutElement {
   private int stretch;
   private int shrink;
   private Adjustment adjustment;

   public GlueElement(int width, int stretch, int shrink, LayoutPosition position, boolean auxiliary) {
      this(width, stretch, shrink, null, position, auxiliary);
   }

   /**
    * Glue as wide as the range's optimum, stretching to its maximum and shrinking to its minimum.
    */
   public GlueElement(SpaceRange range, LayoutPosition position, boolean auxiliary) {
      this(range.getOpt(), range.getStretch(), range.getShrink(), position, auxiliary);
   }

   public GlueElement(int width, int stretch, int shrink, Adjustment adjustment, LayoutPosition position, boolean auxiliary) {
      super(width, position, auxiliary);
      this.stretch = stretch;
      this.shrink = shrink;
      this.adjustment = adjustment;
   }

   public int getStretch() {
      return this.stretch;
   }

   public int getShrink() {
      return this.shrink;
   }

   public Adjustment getAdjustment() {
      return this.adjustment;
   }

   @Override
   public boolean isGlue() {
      return true;
   }
}

/*
 * A breakpoint element with a cost, a flag marking hyphen breaks and an optional break class; the
 * width is passed on to LayoutElement.
 */
package com.aspose.p7cce53cf.layout;

/**
 * A possible break with a cost: INFINITE or more forbids it, -INFINITE or less forces it. The
 * width is added only when the break is taken.
 */
public class PenaltyElement extends LayoutElement {
   /** The cost of a break at a hyphen, which is flagged. */
   public static final int FLAGGED_PENALTY = 50;

   private int penalty;
   private boolean flagged;
   /**
    * -1 unless the constructor taking a class sets it; do__9 carries a break element's class over
    * into it.
    */
   private int breakClass = -1;

   public PenaltyElement(int width, int penalty, boolean flagged, LayoutPosition position, boolean auxiliary) {
      super(width, position, auxiliary);
      this.penalty = penalty;
      this.flagged = flagged;
   }

   public PenaltyElement(int width, int penalty, boolean flagged, int breakClass, LayoutPosition position, boolean auxiliary) {
      this(width, penalty, flagged, position, auxiliary);
      this.breakClass = breakClass;
   }

   @Override
   public int getPenalty() {
      return this.penalty;
   }

   public boolean isFlagged() {
      return this.flagged;
   }

   public int getBreakClass() {
      return this.breakClass;
   }

   /**
    * A forced break carries the class of the break it forces.
    */
   public boolean hasBreakClass() {
      return this.isForcedBreak();
   }

   @Override
   public boolean isPenalty() {
      return true;
   }

   @Override
   public boolean isForcedBreak() {
      // Only -INFINITE or lower forces a break; SegmentUtils treats any cost below INFINITE as a
      // permitted break.
      return this.penalty <= -INFINITE;
   }
}

/*
 * Stores a penalty and a break class, both changeable after construction, and the two pending mark
 * lists taken from the context when the element is built. Callers may drop the marks with
 * clearMarks.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.slides.Collections.Generic.List;

/**
 * A break opportunity between blocks, with its penalty and break class (9 auto, 28 column, 44
 * even page, 100 odd page, 104 page). It takes over the border and padding marks pending on the
 * context, which apply only when the break is taken.
 */
public class BreakElement extends LayoutElement {
   private int penalty;
   private int breakClass;
   private List<LayoutElement> pendingBeforeMarks;
   private List<LayoutElement> pendingAfterMarks;

   public BreakElement(LayoutPosition position, int penalty, LayoutContext context) {
      // A break of class 9 and width 0.
      this(position, penalty, 9, context);
   }

   public BreakElement(LayoutPosition position, int penalty, int breakClass, LayoutContext context) {
      this(position, 0, penalty, breakClass, context);
   }

   public BreakElement(LayoutPosition position, int width, int penalty, int breakClass, LayoutContext context) {
      super(width, position, false);
      this.penalty = penalty;
      this.breakClass = breakClass;
      // The lists the context returns are kept as they are; this class does not copy them.
      this.pendingBeforeMarks = context.getPendingBeforeMarks();
      this.pendingAfterMarks = context.getPendingAfterMarks();
   }

   @Override
   public int getPenalty() {
      return this.penalty;
   }

   public void setPenalty(int penalty) {
      this.penalty = penalty;
   }

   public void setBreakClass(int breakClass) {
      this.breakClass = breakClass;
   }

   public int getBreakClass() {
      return this.breakClass;
   }

   public List<LayoutElement> getPendingBeforeMarks() {
      return this.pendingBeforeMarks;
   }

   public List<LayoutElement> getPendingAfterMarks() {
      return this.pendingAfterMarks;
   }

   public void clearMarks() {
      // After this both getters return null.
      this.pendingBeforeMarks = null;
      this.pendingAfterMarks = null;
   }

   @Override
   public boolean isUnresolved() {
      // Always unresolved.
      return true;
   }

   @Override
   public boolean isForcedBreak() {
      // Only a penalty at or below -INFINITE forces the break: -INFINITE forces it, -INFINITE + 1
      // does not.
      return this.penalty <= -INFINITE;
   }
}

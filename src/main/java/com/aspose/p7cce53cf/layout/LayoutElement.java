/*
 * Base class of the items in an element list. It holds a width, the position that ties the element
 * to its layout, and an auxiliary flag. A subclass declares its kind by overriding one of isBox,
 * isGlue or isPenalty, and the final aliases route to those, so the two sets of names cannot
 * disagree. As a LayoutItem it is always a single element and never a list.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.slides.Collections.Generic.List;

/**
 * An element of a layout's element list: a box, glue or penalty of a width in millipoints, or an
 * element whose length is resolved later (breaks, spaces, borders, padding). Its position tells
 * which layout made it.
 */
public abstract class LayoutElement implements LayoutItem {
   /** A penalty of this size or more forbids a break; its negative forces one. */
   public static final int INFINITE = 1000;
   /**
    * Aliases of INFINITE; all three hold the same value.
    */
   public static final int INFINITY = INFINITE;
   public static final int FORBIDDEN_COST = INFINITE;

   private LayoutPosition position;
   private int width;
   private boolean auxiliary;

   /**
    * Makes a non-auxiliary element of zero width.
    */
   protected LayoutElement(LayoutPosition position) {
      this(0, position, false);
   }

   protected LayoutElement(int width, LayoutPosition position, boolean auxiliary) {
      this.width = width;
      this.position = position;
      this.auxiliary = auxiliary;
   }

   public LayoutPosition getPosition() {
      return this.position;
   }

   public void setPosition(LayoutPosition position) {
      this.position = position;
   }

   public LayoutManager getLayoutManager() {
      // Returns null for an element without a position instead of failing, so callers must be
      // ready for a null layout.
      return this.position == null ? null : this.position.getLayout();
   }

   public LayoutManager getLayout() {
      return this.getLayoutManager();
   }

   public LayoutManager super_() {
      return this.getLayoutManager();
   }

   public LayoutPosition short_() {
      return this.getPosition();
   }

   public void do__3(LayoutPosition position) {
      this.setPosition(position);
   }

   public int getWidth() {
      return this.width;
   }

   public boolean isZeroWidth() {
      return this.getWidth() == 0;
   }

   public boolean isAuxiliary() {
      return this.auxiliary;
   }

   public boolean isBox() {
      return false;
   }

   public boolean isGlue() {
      return false;
   }

   public boolean isPenalty() {
      return false;
   }

   /**
    * These methods are final so a subclass cannot make isMarker and isBox give different answers;
    * the same holds for isSpace with isGlue and isBreakPoint with isPenalty.
    */
   public final boolean isMarker() {
      return this.isBox();
   }

   public final boolean isSpace() {
      return this.isGlue();
   }

   public final boolean isBreakPoint() {
      return this.isPenalty();
   }

   /**
    * The penalty of a penalty element; no other element has one.
    */
   public int getPenalty() {
      // Throws unless a subclass overrides it, so callers test isPenalty first; getCost is under
      // the same rule.
      throw new IllegalStateException("Element is not a penalty");
   }

   public final int getCost() {
      return this.getPenalty();
   }

   /**
    * True for an element whose length is resolved only when the breaks are known.
    */
   public boolean isUnresolved() {
      return false;
   }

   public boolean isForcedBreak() {
      return false;
   }

   @Override
   public boolean isElement() {
      return true;
   }

   @Override
   public LayoutElement getElement() {
      return this;
   }

   @Override
   public boolean isList() {
      return false;
   }

   @Override
   public List<LayoutItem> getList() {
      return null;
   }
}

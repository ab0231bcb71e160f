/*
 * Collects every position from an iterator, unwrapping the parent's own positions one level, then
 * has each child layout build the areas for its run, flagging the first and last child as the
 * context asks.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.slides.Collections.Generic.List;

/**
 * Adds the areas of a part of an element list: each run of positions goes to the layout it
 * belongs to.
 */
public final class AreaAdditionHelper {
   /**
    * Only static methods; never instantiated.
    */
   private AreaAdditionHelper() {
   }

   /**
    * The positions of the parent, when one is given, are unwrapped to their children's first.
    * The first and last layouts get the first-area and last-area flags of the context.
    */
   public static <T> void addAreas(LayoutManager parent, PositionIterator<T> positions, LayoutContext context) {
      List<LayoutPosition> list = new List<LayoutPosition>();
      LayoutManager first = null;
      LayoutManager last = null;
      // Every position is gathered before any child builds, so first and last are known in
      // advance.
      while (positions.nextLayout() != null) {
         while (positions.hasNext()) {
            LayoutPosition position = positions.next();
            // Unwraps only one level.
            if (position != null && parent != null && position.getLayout() == parent) {
               position = position.getInnerPosition();
            }

            // Null positions and positions without a layout are dropped, after any unwrapping.
            if (position == null || position.getLayout() == null) {
               continue;
            }

            if (first == null) {
               first = position.getLayout();
            }

            last = position.getLayout();
            list.addItem(position);
         }
      }

      PositionIterator<LayoutPosition> children = new PositionIterator<LayoutPosition>(list.iterator());
      // One context serves every child; both flags are set anew for each child, so none carries
      // over.
      LayoutContext childContext = new LayoutContext(0);
      LayoutManager child;
      while ((child = children.nextLayout()) != null) {
         // With children A, B and C and both flags set on context, A gets the first-area flag, C
         // the last-area flag and B neither.
         childContext.setFlag(LayoutContext.FIRST_AREA, context.isSet(LayoutContext.FIRST_AREA) && child == first);
         childContext.setFlag(LayoutContext.LAST_AREA, context.isLastArea() && child == last);
         child.build(children, childContext);
      }
   }
}

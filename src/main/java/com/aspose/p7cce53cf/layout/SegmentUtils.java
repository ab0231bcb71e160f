/*
 * Static helpers over element lists: measuring content, checking the first and last elements, and
 * barring breaks within a given length of either end. In do__9 it also turns break and edge
 * elements into plain penalties and glue. applyLeading and applyTrailing edit the list in place
 * through a cursor.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.util.ListUtil;
import com.aspose.slides.Collections.Generic.List;

/**
 * Questions about the ends of element lists, and the barring of breaks near them.
 */
public final class SegmentUtils {
   private SegmentUtils() {
   }

   /**
    * The length of the content: the widths of the boxes and glue.
    */
   public static int sumWidths(List<LayoutItem> elements) {
      // Penalty widths are left out, since they count only when the break is taken.
      int length = 0;
      for (int i = 0; i < elements.size(); i++) {
         LayoutElement element = elements.get_Item(i).getElement();
         if (element.isBox() || element.isGlue()) {
            length += element.getWidth();
         }
      }

      return length;
   }

   public static int sumLength(List<LayoutItem> elements) {
      return sumWidths(elements);
   }

   public static boolean startsWithBreak(List<LayoutItem> elements) {
      return elements.size() != 0 && elements.get_Item(0).getElement().isForcedBreak();
   }

   public static boolean endsWithBreak(List<LayoutItem> elements) {
      return elements.size() != 0 && ListUtil.getLast(elements).getElement().isForcedBreak();
   }

   /**
    * True when the list ends in a penalty or break that does not forbid breaking.
    */
   public static boolean endsWithPenalty(List<LayoutItem> elements) {
      // A last box or glue gives false, as does a penalty or break at INFINITE or more.
      LayoutElement last = ListUtil.getLast(elements).getElement();
      if (last.isPenalty()) {
         return ((PenaltyElement)last).getPenalty() < LayoutElement.INFINITE;
      }

      return last instanceof BreakElement && ((BreakElement)last).getPenalty() < LayoutElement.INFINITE;
   }

   /**
    * Bars every break until the content from the start reaches the limit. Glue after a box is a
    * break too, so a barring penalty goes between them.
    */
   public static void applyLeading(List<LayoutItem> elements, int limit) {
      int length = 0;
      SimpleListCursor<LayoutItem> cursor = new SimpleListCursor<>(elements);
      while (cursor.hasNext()) {
         LayoutElement element = cursor.next().getElement();
         // Glue always adds its width. The cursor steps back to see what precedes the glue; a box
         // there makes the glue a legal break, so a forbidding penalty is inserted between them.
         // The final next then moves past the glue again.
         if (element.isGlue()) {
            length += element.getWidth();
            cursor.previous();
            if (cursor.hasPrevious()) {
               LayoutElement before = cursor.previous().getElement();
               cursor.next();
               if (before.isBox()) {
                  cursor.add(new PenaltyElement(0, LayoutElement.INFINITE, false, null, false));
               }
            }

            cursor.next();
         } else if (!barBreak(cursor, element)) {
            length += element.getWidth();
         }

         // Checked after each element. Example: limit 30 with box 20, glue 5, box 10: a penalty
         // goes before the glue, and the second box brings the length to 35, which stops the walk.
         if (length >= limit) {
            return;
         }
      }
   }

   /**
    * Bars every break until the content from the end reaches the limit.
    */
   public static void applyTrailing(List<LayoutItem> elements, int limit) {
      int length = 0;
      SimpleListCursor<LayoutItem> cursor = new SimpleListCursor<>(elements, elements.size());
      while (cursor.hasPrevious()) {
         LayoutElement element = cursor.previous().getElement();
         if (element.isGlue()) {
            // Reading the element before the glue leaves the cursor just before the glue, where
            // the penalty goes; the next previous visits that penalty, which already forbids the
            // break and adds no length.
            length += element.getWidth();
            if (cursor.hasPrevious()) {
               LayoutElement before = cursor.previous().getElement();
               cursor.next();
               if (before.isBox()) {
                  cursor.add(new PenaltyElement(0, LayoutElement.INFINITE, false, null, false));
               }
            }
         } else if (!barBreak(cursor, element)) {
            length += element.getWidth();
         }

         if (length >= limit) {
            return;
         }
      }
   }

   public static void shiftStart(List<LayoutItem> elements, int limit) {
      applyLeading(elements, limit);
   }

   public static void shiftEnd(List<LayoutItem> elements, int limit) {
      applyTrailing(elements, limit);
   }

   // A penalty is replaced by one that forbids the break; a break element takes the forbidding
   // penalty itself. False for any other element.
   private static boolean barBreak(SimpleListCursor<LayoutItem> cursor, LayoutElement element) {
      if (element.isPenalty()) {
         PenaltyElement penalty = (PenaltyElement)element;
         if (penalty.getPenalty() < LayoutElement.INFINITE) {
            // The replacement keeps the old width, flag, position and auxiliary mark; a penalty
            // already at INFINITE or more is left alone.
            cursor.set(new PenaltyElement(penalty.getWidth(), LayoutElement.INFINITE, penalty.isFlagged(), penalty.getPosition(), penalty.isAuxiliary()));
         }

         return true;
      }

      if (element instanceof BreakElement) {
         BreakElement breakElement = (BreakElement)element;
         if (breakElement.getPenalty() < LayoutElement.INFINITE) {
            breakElement.setPenalty(LayoutElement.INFINITE);
         }

         return true;
      }

      return false;
   }

   /**
    * The position of a space, border or padding resolved into glue: it has no areas to add.
    */
   public static class ResolvedSpace extends LayoutPosition {
      public ResolvedSpace(LayoutPosition original) {
         // Only the layout of the original is kept; a null original gives a null layout.
         super(original == null ? null : original.getLayout());
      }
   }

   /**
    * Resolves the elements whose length waits for the breaks: a break becomes a penalty, and a
    * space, border or padding becomes glue that no break may precede, but a conditional one at
    * either end of the content is dropped.
    */
   public static void do__9(List<LayoutItem> elements) {
      // Walks backwards, so removing and inserting at i leaves the indexes still to visit
      // unchanged.
      for (int i = elements.size() - 1; i >= 0; i--) {
         LayoutElement element = elements.get_Item(i).getElement();
         if (element instanceof BreakElement) {
            BreakElement breakElement = (BreakElement)element;
            elements.set_Item(i, new PenaltyElement(breakElement.getWidth(), breakElement.getPenalty(), false, breakElement.getBreakClass(), breakElement.getPosition(), false));
         } else if (element instanceof EdgeElement) {
            EdgeElement edge = (EdgeElement)element;
            elements.removeAt(i);
            // After the removal, i < size means something follows. A conditional edge at index 0,
            // or with nothing after it, is dropped. Since the end is handled first, a run of
            // conditional edges there all drop.
            if (!edge.isConditional() || i > 0 && i < elements.size()) {
               SpaceRange space = edge.getSpace();
               ResolvedSpace position = new ResolvedSpace(edge.getPosition());
               elements.insertItem(i, new GlueElement(space.getOpt(), space.getStretch(), space.getShrink(), position, true));
               // Inserted second at the same index, so the penalty ends up before the glue and
               // bars the break there.
               elements.insertItem(i, new PenaltyElement(0, LayoutElement.INFINITE, false, position, true));
            }
         }
      }
   }
}

package com.aspose.p7cce53cf.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.util.ListUtil;
import com.aspose.slides.Collections.Generic.List;

/**
 * Questions about the ends of element lists.
 */
public final class SegmentUtils {
   private SegmentUtils() {
   }

   /**
    * The length of the content: the widths of the boxes and glue.
    */
   public static int sumWidths(List<LayoutItem> elements) {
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
      LayoutElement last = ListUtil.getLast(elements).getElement();
      if (last.isPenalty()) {
         return ((PenaltyElement)last).getPenalty() < LayoutElement.INFINITE;
      }

      return last instanceof BreakElement && ((BreakElement)last).getPenalty() < LayoutElement.INFINITE;
   }
}

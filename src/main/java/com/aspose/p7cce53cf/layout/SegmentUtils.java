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

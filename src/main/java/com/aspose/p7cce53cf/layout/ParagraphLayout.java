/*
 * Carries a paragraph's context, mode, line height and line offset to the blocks laid out in its
 * lines, and breaks those blocks into lines. breakLines reads the pending items from the line
 * state and has each item's block lay itself out against this paragraph. It then places each block
 * according to the width of its item's area.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.render.layout.inline.InlineContentLayout;
import com.aspose.slides.Collections.Generic.List;

/**
 * The paragraph that blocks placed in its lines are laid out in: the layout context and the
 * alignment its content is generated with, its line height, the offset of the line's middle from
 * its baseline, and the state of the line being filled.
 */
public class ParagraphLayout {
   private final LayoutContext context;
   private final int mode;
   private final int lineHeight;
   private final int lineOffset;
   private final LineState lineState = new LineState();

   public ParagraphLayout(LayoutContext context, int mode, int lineHeight, int lineOffset) {
      this.context = context;
      this.mode = mode;
      this.lineHeight = lineHeight;
      this.lineOffset = lineOffset;
   }

   public LayoutContext getContext() {
      return this.context;
   }

   public int getMode() {
      return this.mode;
   }

   public int getLineHeight() {
      return this.lineHeight;
   }

   public int getLineOffset() {
      return this.lineOffset;
   }

   public LineState getLineState() {
      return this.lineState;
   }

   /**
    * Lays out the block of each pending item and fills lines of the width with their areas, in
    * order, the first line starting at x: an item that does not fit goes to the next line, unless
    * it is the first of its line. Each block is given its place in the lines, which stack down a
    * line height at a time below its own offset. Items passed into the list while it is broken change its last line:
    * they are marked restarted, so their blocks lay out their own last line again. Gives what the
    * last line leaves free and how far it runs past the width.
    */
   public BreakableSegment breakLines(int x, int y, int width) {
      int used = x;
      int start = x;
      int top = 0;
      List<InlineContentLayout> items = this.lineState.getPendingItems();
      if (items != null) {
         // Items appended during layoutBlock are read too, since the loop re-reads size; those
         // past the original count are marked restarted.
         int count = items.size();
         for (int i = 0; i < items.size(); i++) {
            InlineContentLayout item = items.get_Item(i);
            if (i >= count) {
               item.setRestarted(true);
            }

            BlockLayout block = item.getBlock();
            block.layoutBlock(x, y, width, this);
            int itemWidth = item.getArea().getWidth();
            // Wraps only if the item overflows and the line already holds something, so an item
            // too wide for an empty line stays there and shows as overflow. Example: width 100, x
            // 10, widths 50 then 60: the second item wraps to 0, one line height lower.
            if (used + itemWidth > width && used > start) {
               start = 0;
               used = 0;
               top += this.lineHeight;
            }

            block.setLeftOffset(used);
            block.setTopOffset(block.getTopOffset() + top);
            used += itemWidth;
         }
      }

      // Only the last line counts, and at most one of the two values is nonzero. For the example
      // above: 40 free, 0 over.
      return new BreakableSegment(Math.max(0, width - used), Math.max(0, used - width));
   }
}

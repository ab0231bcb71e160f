/*
 * Holds the state of the line being built: the inline content collected for it, the block it is
 * measured from, and the page-sequence layout it belongs to. Only the pending list has a setter,
 * and it stores the list it is given rather than a copy, so later changes to that list show here.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.tree.flow.BlockLevelNode;
import com.aspose.render.layout.inline.InlineContentLayout;
import com.aspose.slides.Collections.Generic.List;

/**
 * The state of the line being filled: the inline content still to be placed in it, the block its
 * content is anchored to, and the page-sequence layout it is laid out for.
 */
public class LineState {
   private List<InlineContentLayout> pendingItems;
   private BlockLevelNode anchor;
   private PageSequenceLayout pageContext;

   /**
    * The inline content waiting for a line; null when none is collected.
    */
   public List<InlineContentLayout> getPendingItems() {
      return this.pendingItems;
   }

   public void setPendingItems(List<InlineContentLayout> items) {
      this.pendingItems = items;
   }

   /**
    * The block whose indents the line is measured from; null when the line stands on its own.
    */
   public BlockLevelNode getAnchor() {
      return this.anchor;
   }

   public PageSequenceLayout getPageContext() {
      return this.pageContext;
   }
}

/*
 * Records a grid slot by the GridCell it belongs to and its offsets within that cell's column and
 * row span. A slot that starts a cell has no primary and returns itself, cast to GridCell, as its
 * primary. Region uses isLastRowSpan to decide where row groups end.
 */
package com.aspose.render.model.content.table;

import com.aspose.fo.tree.flow.table.GridCell;

/**
 * One slot of the table grid: the slot where a cell starts (a GridCell), or one that a cell
 * started before covers through its column or row span.
 */
public class Child {
   private final GridCell primary;
   private final int colSpanIndex;
   private final int rowSpanIndex;

   /**
    * A null primary stands for the slot where the cell starts, which is its own primary.
    */
   public Child(GridCell primary, int colSpanIndex, int rowSpanIndex) {
      this.primary = primary;
      this.colSpanIndex = colSpanIndex;
      this.rowSpanIndex = rowSpanIndex;
   }

   public GridCell getPrimary() {
      // The cast succeeds only for an object that is itself a GridCell, which is the case a null
      // primary stands for.
      return this.primary != null ? this.primary : (GridCell)this;
   }

   public boolean isPrimary() {
      return this.primary == null;
   }

   public int getColSpanIndex() {
      return this.colSpanIndex;
   }

   public int getRowSpanIndex() {
      return this.rowSpanIndex;
   }

   /**
    * True in the last row that the cell covers.
    */
   public boolean isLastRowSpan() {
      // Compares the row offset with the primary cell element's getSpanWidth minus one. Example: a
      // span of 2 makes offset 1 the last, and a span of 1 makes offset 0 the last.
      return this.rowSpanIndex == this.getPrimary().getCellElement().getSpanWidth() - 1;
   }
}

/*
 * Collects the rows of one table part, as lists of grid units, into row groups in the order addRow
 * receives them. openGroup is the group still being filled. It closes once a row is added whose
 * non-null units all end their span, and the next row then opens a new group. RenderState reads
 * the finished groups through getRowGroups.
 */
package com.aspose.render.model.content.table;

import com.aspose.fo.tree.BlockContainer;
import com.aspose.slides.Collections.Generic.List;

/**
 * A part of a table (its header, its footer or one body) as rows of grid units, one unit per
 * column. The rows fall into row groups: a group ends after a row that no cell spans beyond.
 */
public class Region {
   private final BlockContainer part;
   private final List<List<List<Child>>> rowGroups = new List<>();
   private List<List<Child>> openGroup;

   public Region(BlockContainer part) {
      this.part = part;
   }

   /**
    * The part's formatting object, which the page records as starting or ending on it.
    */
   public BlockContainer getKey() {
      return this.part;
   }

   public void addRow(List<Child> units) {
      if (this.openGroup == null) {
         this.openGroup = new List<>();
         this.rowGroups.addItem(this.openGroup);
      }

      this.openGroup.addItem(units);
      for (int i = 0; i < units.size(); i++) {
         Child unit = units.get_Item(i);
         // Example: if a cell in this row still spans into the next row, the group stays open and
         // that next row joins it. Null units never keep a group open.
         if (unit != null && !unit.isLastRowSpan()) {
            return;
         }
      }

      // Closing only clears openGroup; the group stays in rowGroups, and the next addRow starts a
      // new one.
      this.openGroup = null;
   }

   public List<List<List<Child>>> getRowGroups() {
      return this.rowGroups;
   }
}

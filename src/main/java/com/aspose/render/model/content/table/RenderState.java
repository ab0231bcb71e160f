/*
 * Hands out the rows of a table part one row group at a time, as GridRow objects numbered within
 * the part. regionIndex, groupIndex and rowIndex form a cursor over the regions chosen by kind.
 * Each getElements call advances it by one group, moves to the next region when a region's groups
 * are used up, and returns null once all are used.
 */
package com.aspose.render.model.content.table;

import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.flow.table.GridRow;
import com.aspose.slides.Collections.Generic.List;

/**
 * Walks the row groups of one part of a table: kind 0 the bodies, in order, 1 the header and 2
 * the footer. Rows are numbered from 0 in each part.
 */
public class RenderState {
   /**
    * Every row is made with this range: zero minimum and optimum, and an Integer.MAX_VALUE
    * maximum.
    */
   private static final SpaceRange NO_HEIGHT = new SpaceRange(0, 0, Integer.MAX_VALUE);

   private final List<Region> regions = new List<>();
   private int regionIndex;
   private int groupIndex;
   private int rowIndex;

   public RenderState(OutlineWriter table, int kind) {
      switch (kind) {
         case 1:
            this.regions.addItem(table.getHeaderRegion());
            break;
         case 2:
            this.regions.addItem(table.getFooterRegion());
            break;
         default:
            this.regions.addRange(table.getBodyRegions());
            break;
      }
   }

   /**
    * The rows of the next row group, the first and last rows of a part flagged as such; null when
    * all groups were given.
    */
   public GridRow[] getElements() {
      // The loop also passes over regions that have no groups at all.
      while (this.regionIndex < this.regions.size()
            && this.groupIndex >= this.regions.get_Item(this.regionIndex).getRowGroups().size()) {
         this.regionIndex++;
         this.groupIndex = 0;
         // Row numbering restarts at 0 for each region.
         this.rowIndex = 0;
      }

      if (this.regionIndex == this.regions.size()) {
         return null;
      }

      Region region = this.regions.get_Item(this.regionIndex);
      List<List<List<Child>>> groups = region.getRowGroups();
      List<List<Child>> group = groups.get_Item(this.groupIndex);
      GridRow[] rows = new GridRow[group.size()];
      for (int i = 0; i < rows.length; i++) {
         // rowIndex carries on across the groups of a region, so a second group of three rows
         // after a first of two gets rows 2 to 4.
         rows[i] = new GridRow(this.rowIndex++, group.get_Item(i), NO_HEIGHT);
         rows[i].setBlock(region);
      }

      // FLAG_START is set only on the first group of a region and FLAG_END only on its last. A
      // region with a single group gets both, on its first and last rows.
      rows[0].setFlag(GridRow.FLAG_START, this.groupIndex == 0);
      rows[rows.length - 1].setFlag(GridRow.FLAG_END, this.groupIndex == groups.size() - 1);
      this.groupIndex++;
      return rows;
   }
}

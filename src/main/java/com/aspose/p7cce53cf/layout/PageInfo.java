package com.aspose.p7cce53cf.layout;

import com.aspose.fo.tree.BlockContainer;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.BlockParentArea;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

/**
 * A page being filled: its content area, the ids placed on it, and the objects that
 * start and end on it.
 */
public class PageInfo {
   private final boolean forced;
   private final BlockParentArea content = new BlockParentArea();
   private final List<String> ids = new List<String>();
   private final List<BlockContainer> starting = new List<BlockContainer>();
   private final List<BlockContainer> ending = new List<BlockContainer>();

   /**
    * A forced page takes its content even where lines cannot be broken to fit.
    */
   public PageInfo(boolean forced) {
      this.forced = forced;
   }

   public boolean isForced() {
      return this.forced;
   }

   public BlockParentArea getContent() {
      return this.content;
   }

   /**
    * How far the page is filled in the block direction.
    */
   public int getPosition() {
      int position = 0;
      for (int i = 0; i < this.content.getChildAreas().size(); i++) {
         position += this.content.getChildAreas().get_Item(i).getHeight();
      }

      return position;
   }

   public void addBlock(BlockArea block) {
      this.content.addBlock(block);
   }

   public void addId(String id) {
      if (id != null && id.length() != 0 && !this.ids.containsItem(id)) {
         this.ids.addItem(id);
      }
   }

   public List<String> getIds() {
      return this.ids;
   }

   /**
    * An object's first area starting here is recorded when starting, its last area ending here
    * when not.
    */
   public void addMarkers(BlockContainer source, boolean isStarting, boolean isFirst, boolean isLast) {
      if (source == null) {
         return;
      }

      if (isStarting && isFirst && !this.starting.containsItem(source)) {
         this.starting.addItem(source);
      } else if (!isStarting && isLast && !this.ending.containsItem(source)) {
         this.ending.addItem(source);
      }
   }

   public void markRegion(BlockContainer source, boolean isStarting, boolean isFirst, boolean isLast) {
      this.addMarkers(source, isStarting, isFirst, isLast);
   }

   /**
    * Records each of the markers, by class name, as the objects above.
    */
   public void markRegion(Dictionary<String, BlockContainer> markers, boolean isStarting, boolean isFirst, boolean isLast) {
      for (BlockContainer marker : markers.getValues()) {
         this.addMarkers(marker, isStarting, isFirst, isLast);
      }
   }

   public List<BlockContainer> getStarting() {
      return this.starting;
   }

   public List<BlockContainer> getEnding() {
      return this.ending;
   }
}

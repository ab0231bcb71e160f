/*
 * Lays a page sequence onto one current page. generate asks each child layout in turn for its
 * elements, and build hands each run of positions back to its layout. The resulting block areas
 * arrive through emit and go into the page content. Ids are tied to pages through shared state:
 * the ids listed on the page, and the TextResources queued per id until addIdToPage places that
 * id. As the top of the stack it reports no keeps and takes no space adjustment.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.textengine.boxes.TextResource;

/**
 * The root of the layout tree: it lays the flow's children onto the current page and keeps the
 * ids whose objects are fully laid out. Its content keeps with nothing and gives no stretch.
 */
public class PageSequenceLayout extends Node implements StackAware {
   private final int width;
   private PageInfo page;
   private final List<String> finishedIds = new List<String>();
   /**
    * An entry exists only while its id is unplaced; addIdToPage resolves and removes it.
    */
   private final Dictionary<String, List<TextResource>> unresolvedAreas = new Dictionary<String, List<TextResource>>();

   public PageSequenceLayout(BlockContainer pageSequence, int width, boolean forced) {
      super(pageSequence);
      this.width = width;
      this.page = new PageInfo(forced);
   }

   @Override
   public PageSequenceLayout getFinalFlag() {
      return this;
   }

   public PageInfo getPageInfo() {
      return this.page;
   }

   public PageInfo getCurrentPage() {
      return this.getPageInfo();
   }

   /**
    * Places the id on the current page and resolves the links and areas waiting for it.
    */
   public void addIdToPage(String id) {
      this.page.addId(id);
      // Runs only when resources wait for the id, and removes the entry afterwards, so each queued
      // resource is resolved once.
      if (id != null && this.unresolvedAreas.containsKey(id)) {
         for (TextResource resource : this.unresolvedAreas.get_Item(id)) {
            resource.resolveIDRef(id, this.page);
         }
         this.unresolvedAreas.removeItemByKey(id);
      }
   }

   public void for__8(String id) {
      this.addIdToPage(id);
   }

   /**
    * The page the id is on; null while no page has it.
    */
   public PageInfo getFirstPageWithId(String id) {
      // Only the current page is searched.
      return this.page.getIds().containsItem(id) ? this.page : null;
   }

   public PageInfo do__20(String id) {
      return this.getFirstPageWithId(id);
   }

   public boolean containsKey(String id) {
      return this.do__20(id) != null;
   }

   public PageInfo get(String id) {
      return this.do__20(id);
   }

   /**
    * Keeps a link or an area that cites the id until the object with the id is placed on a page;
    * told at once when it is already.
    */
   public void do__21(String id, TextResource resource) {
      // Resolved at once when the id is already placed, and then never queued; otherwise added to
      // the id's list, which is created on first use. Example: a link to "x" waits until
      // addIdToPage("x") resolves it.
      PageInfo found = this.do__20(id);
      if (found != null) {
         resource.resolveIDRef(id, found);
         return;
      }
      if (!this.unresolvedAreas.containsKey(id)) {
         this.unresolvedAreas.addItem(id, new List<TextResource>());
      }
      this.unresolvedAreas.get_Item(id).addItem(resource);
   }

   public void registerGlyph(String id, TextResource resource) {
      this.do__21(id, resource);
   }

   public void notifyEndOfLayout(String id) {
      // Null and repeated ids are ignored; isFinished only asks whether this was called for the
      // id.
      if (id != null && !this.finishedIds.containsItem(id)) {
         this.finishedIds.addItem(id);
      }
   }

   public boolean isFinished(String id) {
      return this.finishedIds.containsItem(id);
   }

   @Override
   public List<LayoutItem> generate(LayoutContext context, int alignment) {
      List<LayoutItem> list = new List<LayoutItem>();
      LayoutManager child;
      while ((child = this.getChildLayout()) != null) {
         // A fresh context per child, with the sequence width as reference width, so no child sees
         // changes another made; null element lists are skipped.
         LayoutContext childContext = new LayoutContext(0);
         childContext.setReferenceWidth(this.width);
         List<LayoutItem> childList = child.generate(childContext, alignment);
         if (childList != null) {
            list.addRange(childList);
         }
      }

      // Set only once getChildLayout returns null, after every child has been asked.
      this.setFinished(true);
      return list;
   }

   @Override
   public List<LayoutItem> splitAt(List<LayoutItem> oldList, int alignment) {
      return oldList;
   }

   @Override
   public <T> void build(PositionIterator<T> positions, LayoutContext context) {
      LayoutManager child;
      while ((child = positions.nextLayout()) != null) {
         // Each run goes to the layout that owns it, with a fresh context; the loop ends when
         // nextLayout returns null.
         child.build(positions, new LayoutContext(0));
      }
   }

   @Override
   public Area createCode(Area child) {
      // Every child is parented to the page content, whatever the child.
      return this.page.getContent();
   }

   @Override
   public void emit(Area area) {
      // Areas that are not block areas are not added.
      if (area instanceof BlockArea) {
         this.page.addBlock((BlockArea)area);
      }
   }

   @Override
   public int getDepth() {
      return this.width;
   }

   @Override
   public int getBreakTarget() {
      return this.width;
   }

   @Override
   public int computeStackDelta(int adjustment, LayoutElement element) {
      // Takes none of any adjustment.
      return 0;
   }

   @Override
   public void resetStackDelta(GlueElement glue) {
   }

   @Override
   public SyncKind getSyncKind() {
      return SyncKind.AUTO;
   }

   @Override
   public SyncKind getPrivateSync() {
      return SyncKind.AUTO;
   }

   @Override
   public SyncKind getAbstractSync() {
      return SyncKind.AUTO;
   }

   @Override
   public boolean isTransient() {
      return false;
   }

   @Override
   public boolean isFromOuterScope() {
      return false;
   }

   @Override
   public boolean isNullable() {
      return false;
   }

   @Override
   public KeepProperty getPackageAccess() {
      // Callers must rely on the flags and kinds above, which report no keep in force.
      throw new IllegalStateException("A page sequence has no keep properties");
   }

   @Override
   public KeepProperty getPrivateAccess() {
      throw new IllegalStateException("A page sequence has no keep properties");
   }

   @Override
   public KeepProperty getAbstractAccess() {
      throw new IllegalStateException("A page sequence has no keep properties");
   }
}

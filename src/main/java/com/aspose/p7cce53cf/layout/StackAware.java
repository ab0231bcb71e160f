/*
 * Block-level layouts implement it so page filling can ask each one about its keeps, as in-force
 * flags, as SyncKind values and as raw properties, and can hand it space adjustments.
 * PageSequenceLayout answers with no keeps and takes no adjustment.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.tree.properties.KeepProperty;

/**
 * A layout of block-level content: it answers for its keeps, and adjusts or drops the spaces of
 * its element list when a page is filled.
 */
public interface StackAware extends LayoutManager {
   /**
    * Takes what it can of an adjustment of the element's space, and gives the amount taken.
    */
   int computeStackDelta(int adjustment, LayoutElement element);

   /**
    * Drops the space of the glue, as at a break.
    */
   void resetStackDelta(GlueElement glue);

   /**
    * Each is a SyncKind; PageSequenceLayout answers AUTO for all three.
    */
   SyncKind getSyncKind();

   SyncKind getPrivateSync();

   SyncKind getAbstractSync();

   /** True when keep-together is in force. */
   boolean isTransient();

   /** True when keep-with-previous is in force. */
   boolean isFromOuterScope();

   /** True when keep-with-next is in force. */
   boolean isNullable();

   /** keep-together */
   KeepProperty getPackageAccess();

   /** keep-with-previous */
   KeepProperty getPrivateAccess();

   /** keep-with-next */
   KeepProperty getAbstractAccess();
}

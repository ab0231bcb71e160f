/*
 * Keeps a c beside the layout passed up to LayoutPosition; the c is fixed at construction, and
 * do__3 returns it unchanged.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.p7cce53cf.p43baa676.c;

/**
 * The position of content laid out in a height of its own: it holds the layout that broke the
 * content, which adds the content's areas when the position is placed.
 */
public class br extends LayoutPosition {
   private final c breaker;

   public br(LayoutManager layout, c breaker) {
      super(layout);
      this.breaker = breaker;
   }

   public c do__3() {
      return this.breaker;
   }
}

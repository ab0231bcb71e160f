/*
 * An unchanging pair of widths, both set once in the constructor and only read afterwards.
 */
package com.aspose.p7cce53cf.layout;

/**
 * What breaking content into lines left over on the last line: the free space before the line
 * end, and the width that runs past it.
 */
public class BreakableSegment {
   private final int freeSpace;
   private final int excess;

   public BreakableSegment(int freeSpace, int excess) {
      this.freeSpace = freeSpace;
      this.excess = excess;
   }

   public int getFreeSpace() {
      return this.freeSpace;
   }

   public int getExcess() {
      return this.excess;
   }
}

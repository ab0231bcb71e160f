/*
 * Base for edge lengths: stores a space range, the side, and three flags fixed at construction.
 * Only the space has a setter.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.traits.SpaceRange;

/**
 * A length before or after a block whose final size is known only when the breaks are: a
 * conditional one is dropped at a break. The first and last flags tell whether it belongs to the
 * first or last area of its block.
 */
public abstract class EdgeElement extends LayoutElement {
   private SpaceRange space;
   private RelativeSide side;
   private boolean conditional;
   private boolean first;
   private boolean last;

   protected EdgeElement(LayoutPosition position, SpaceRange space, RelativeSide side, boolean conditional, boolean first, boolean last) {
      // The one-argument LayoutElement constructor is used; the length travels in space instead.
      super(position);
      this.space = space;
      this.side = side;
      this.conditional = conditional;
      this.first = first;
      this.last = last;
   }

   public SpaceRange getSpace() {
      return this.space;
   }

   public void setSpace(SpaceRange space) {
      this.space = space;
   }

   public RelativeSide getSide() {
      return this.side;
   }

   public boolean isConditional() {
      return this.conditional;
   }

   public boolean isFirst() {
      return this.first;
   }

   public boolean isLast() {
      return this.last;
   }

   @Override
   public boolean isUnresolved() {
      // Always unresolved.
      return true;
   }
}

/*
 * Implemented by layouts that must learn, per side, how a border resolved; each of the three calls
 * takes the side and the resolved SpaceRange.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.traits.SpaceRange;

/**
 * A layout told how its conditional spaces, borders and padding came out once the breaks were
 * chosen; a null length means the item was dropped at a break.
 */
public interface RenderState {
   void setBorder(RelativeSide side, SpaceRange length);

   void markBorderSet(RelativeSide side, SpaceRange length);

   void markBorderCleared(RelativeSide side, SpaceRange length);
}

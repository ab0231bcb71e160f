/*
 * Tells edge elements and RenderState which side of a block they concern.
 */
package com.aspose.p7cce53cf.layout;

/**
 * A side of a block in the block-progression direction.
 */
public enum RelativeSide {
   BEFORE,
   AFTER
}

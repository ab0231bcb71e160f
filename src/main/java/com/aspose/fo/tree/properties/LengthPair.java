/*
 * Stores two references given at construction and returns them unresolved; callers resolve each
 * through getValue with their own context.
 */
package com.aspose.fo.tree.properties;

/**
 * Two lengths, one in the inline-progression and one in the block-progression direction.
 */
public class LengthPair {
	private final PropertyValue inline;
	private final PropertyValue block;

	public LengthPair(PropertyValue inline, PropertyValue block) {
		this.inline = inline;
		this.block = block;
	}

	public final PropertyValue getInline() {
		return inline;
	}

	public final PropertyValue getBlock() {
		return block;
	}
}

/*
 * Pairs a resource dictionary key with the prefix used to build resource names; both are fixed at
 * construction.
 */
package com.aspose.slides.drawing.rendering.pdf;

/**
 * A kind of resource: its key in a resource dictionary and the prefix of its names.
 */
class ResourceType {
	final String name;
	final String prefix;

	ResourceType(String name, String prefix) {
		this.name = name;
		this.prefix = prefix;
	}
}

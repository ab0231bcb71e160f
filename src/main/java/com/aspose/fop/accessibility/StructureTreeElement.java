package com.aspose.fop.accessibility;

/**
 * An element of the document's logical structure, which tagged output links the content to.
 */
public interface StructureTreeElement {
}

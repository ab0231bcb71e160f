package com.aspose.pdfimport.model;

import com.aspose.text.layout.ShapeGroup;

/**
 * A group of blocks that share a left edge; the blocks in it take their x from it.
 */
public class BlockStyle extends ShapeGroup
{
}

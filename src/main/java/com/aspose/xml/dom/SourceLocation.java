/*
 * An immutable position record, filled in whole by its constructor; byteOffset is the only value
 * with a getter here.
 */
package com.aspose.xml.dom;

/**
 * Where a parse error was found: line, column, byte and UTF-16 offsets (-1 when unknown), the
 * related node and the document URI.
 */
public class SourceLocation
{
    /**
     * All values are stored as given. The constructor does not check them, so the -1 for unknown
     * depends on whoever builds the location.
     */
    private final long lineNumber;
    private final long columnNumber;
    private final long byteOffset;
    private final long utf16Offset;
    private final Node relatedNode;
    private final java.lang.String uri;

    public SourceLocation(long lineNumber, long columnNumber, long byteOffset, long utf16Offset, Node relatedNode, java.lang.String uri)
    {
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
        this.byteOffset = byteOffset;
        this.utf16Offset = utf16Offset;
        this.relatedNode = relatedNode;
        this.uri = uri;
    }

    public final long getByteOffset()
    {
        return this.byteOffset;
    }
}

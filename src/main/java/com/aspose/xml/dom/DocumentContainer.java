/*
 * Carries one integer type code, set by the constructor and read back unchanged by getTypeCode;
 * nothing in the class changes it afterwards.
 */
package com.aspose.xml.dom;

/**
 * What holds a document, told by its type code; a document that stands alone has code 0.
 */
public class DocumentContainer
{
    private final int typeCode;

    public DocumentContainer(int typeCode)
    {
        this.typeCode = typeCode;
    }

    public int getTypeCode()
    {
        return this.typeCode;
    }
}

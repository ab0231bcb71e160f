/*
 * Holds an entity declared for a document: its name, identifiers, notation name, encodings and
 * version, all set once by the package-private constructor and only read afterwards. The name is
 * interned in the owner document's name table and serves as both node name and tag name. Entities
 * cannot be cloned.
 */
package com.aspose.xml.dom;

import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.slides.ms.system.InvalidOperationException;

public class Entity extends com.aspose.xml.dom.Node implements com.aspose.xml.dom.api.EntityApi
{
    private java.lang.String name;
    private java.lang.String publicId;
    private java.lang.String systemId;
    private java.lang.String notationName;
    private java.lang.String inputEncoding;
    private java.lang.String xmlEncoding;
    private java.lang.String xmlVersion;

    Entity(java.lang.String name, java.lang.String publicId, java.lang.String systemId, java.lang.String notationName, java.lang.String inputEncoding, java.lang.String xmlEncoding, java.lang.String xmlVersion, com.aspose.xml.dom.Document ownerDocument)
    {
        super(ownerDocument);
        // Interned through the ownerDocument argument directly, so that argument must not be null.
        this.name = ownerDocument.getNameTable().intern(name);
        this.publicId = publicId;
        this.systemId = systemId;
        this.notationName = notationName;
        this.inputEncoding = inputEncoding;
        this.xmlEncoding = xmlEncoding;
        this.xmlVersion = xmlVersion;
    }

    @Override
    public final java.lang.String getPublicId()
    {
        return this.publicId;
    }

    @Override
    public final java.lang.String getSystemId()
    {
        return this.systemId;
    }

    @Override
    public final java.lang.String getNotationName()
    {
        return this.notationName;
    }

    @Override
    public final java.lang.String getInputEncoding()
    {
        return this.inputEncoding;
    }

    @Override
    public final java.lang.String getXmlEncoding()
    {
        return this.xmlEncoding;
    }

    @Override
    public final java.lang.String getXmlVersion()
    {
        return this.xmlVersion;
    }

    @Override
    public java.lang.String getNodeName()
    {
        return this.name;
    }

    @Override
    public java.lang.String getTagName()
    {
        return this.name;
    }

    @Override
    public byte getNodeType()
    {
        return 6;
    }

    @Override
    public XmlElementNode cloneNode(boolean deep)
    {
        // Every clone request fails with InvalidOperationException, deep or not, so code that
        // copies whole trees must not reach an entity node.
        throw new InvalidOperationException();
    }
}

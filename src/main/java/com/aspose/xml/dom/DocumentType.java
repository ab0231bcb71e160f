/*
 * Holds the document type declaration of a document: its name, public and system identifiers and
 * internal subset, all fixed at construction and only read back through getters. Entity and
 * notation collections are created on first request and owned by this node. toString rebuilds the
 * declaration text from the name and the identifiers. cloneNode asks the owner document to build a
 * fresh declaration from the same four strings.
 */
package com.aspose.xml.dom;

import com.aspose.xml.dom.api.DocumentTypeApi;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.text.TextBuilder;

public class DocumentType extends Node implements DocumentTypeApi
{
    private String name;
    private String publicId;
    private String systemId;
    /**
     * Stored as given and only returned by its getter; toString does not use it.
     */
    private String internalSubset;
    private XmlNodeCollection<com.aspose.xml.dom.Node> entities;
    private XmlNodeCollection<com.aspose.xml.dom.Node> notations;

    protected DocumentType(java.lang.String name, java.lang.String publicId, java.lang.String systemId, java.lang.String internalSubset, com.aspose.xml.dom.Document ownerDocument)
    {
        super(ownerDocument);
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;
        this.internalSubset = internalSubset;
    }

    @Override
    public final java.lang.String getName()
    {
        return this.name;
    }

    @Override
    public final com.aspose.xml.dom.api.NodeCollection getEntities()
    {
        // Created lazily with this node as owner, so a declaration with no entities never
        // allocates the collection; later calls return the same instance.
        if (this.entities == null)
        {
            this.entities = new com.aspose.xml.dom.XmlNodeCollection<com.aspose.xml.dom.Node>(this);
        }

        return this.entities;
    }

    @Override
    public final com.aspose.xml.dom.api.NodeCollection getNotations()
    {
        if (this.notations == null)
        {
            this.notations = new com.aspose.xml.dom.XmlNodeCollection<com.aspose.xml.dom.Node>(this);
        }

        return this.notations;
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
    public final java.lang.String getInternalSubset()
    {
        return this.internalSubset;
    }

    @Override
    public java.lang.String getNodeName()
    {
        return this.getName();
    }

    @Override
    public byte getNodeType()
    {
        return 10;
    }

    @Override
    public XmlElementNode cloneNode(boolean deep)
    {
        // The deep flag has no effect. Only the four strings are passed on, so the copy's entity
        // and notation collections start empty whatever the original holds.
        return this.getOwnerDocument().createDocumentType(this.name, this.publicId, this.systemId, this.internalSubset);
    }

    @Override
    public java.lang.String toString()
    {
        TextBuilder builder = new TextBuilder();
        builder.appendFormat("<!DOCTYPE {0}", this.name);
        // A null or empty id is left out entirely. With both ids set the result reads <!DOCTYPE
        // html PUBLIC "p" "s">. The internal subset is never written.
        if (!StringHelper.isNullOrEmpty(this.publicId))
        {
            builder.appendFormat(" PUBLIC \"{0}\"", this.publicId);
        }

        if (!StringHelper.isNullOrEmpty(this.systemId))
        {
            builder.appendFormat(StringHelper.isNullOrEmpty(this.publicId) ? " SYSTEM \"{0}\"" : " \"{0}\"", this.systemId);
        }

        builder.append(">");
        return builder.toString();
    }
}

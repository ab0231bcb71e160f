package com.aspose.xml.dom;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNameTable;
import com.aspose.slides.ms.system.xml.XmlNamespaceManager;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.api.traversal.ChildEnumerator;
import com.aspose.xml.dom.api.traversal.NodeEnumerator;
import com.aspose.xml.dom.query.AxisIterator;
import com.aspose.xml.dom.query.NodeSelector;
import com.aspose.xml.dom.query.SubtreeIterator;

import java.util.regex.Pattern;

/**
 * Document node and factory of the nodes that belong to it. Names are interned through the
 * document's name table.
 */
public class Document extends com.aspose.xml.dom.Node
{
    private static final Pattern VERSION = Pattern.compile("1\\.[0-9]+");
    private static final Pattern ENCODING = Pattern.compile("[A-Za-z][A-Za-z0-9._\\-]*");

    private final HtmlParser context;
    private final XmlNameTable nameTable = new XmlNameTable();
    private final XmlNamespaceManager namespaceManager = new XmlNamespaceManager(this.nameTable);
    private final DomImplementation implementation = new DomImplementation();
    final java.lang.String textNodeName = this.nameTable.intern("#text");

    public Document(HtmlParser parser)
    {
        this.context = parser;
    }

    @Override
    public Document getOwnerDocument()
    {
        return this;
    }

    public final XmlNameTable getNameTable()
    {
        return this.nameTable;
    }

    public final XmlNamespaceManager getNamespaceManager()
    {
        return this.namespaceManager;
    }

    public final DomImplementation getImplementation()
    {
        return this.implementation;
    }

    public Element createElement(java.lang.String name)
    {
        return this.createElement(com.aspose.xml.dom.QualifiedName.of(name).getLocalName(), name, null);
    }

    public Element createElement(java.lang.String localName, java.lang.String tagName, java.lang.String namespaceUri)
    {
        return new Element(new ElementData(this.nameTable.intern(tagName), this.nameTable.intern(localName), namespaceUri), this);
    }

    public final XmlText createTextNode(java.lang.String text)
    {
        return new XmlText(text, this);
    }

    public final Attr createAttribute(java.lang.String name)
    {
        return new Attr(null, name, this);
    }

    public final Attr createAttributeNS(java.lang.String namespaceUri, java.lang.String qualifiedName)
    {
        return new Attr(namespaceUri, qualifiedName, this);
    }

    public final DocumentType createDocumentType(java.lang.String name, java.lang.String publicId, java.lang.String systemId, java.lang.String internalSubset)
    {
        return new DocumentType(name, publicId, systemId, internalSubset, this);
    }

    public final EntityReference createEntityReference(java.lang.String name)
    {
        return new EntityReference(name, this);
    }

    /**
     * The version must read "1." and digits; the encoding, when given, must be a name of letters,
     * digits, '.', '_' and '-' that starts with a letter.
     */
    public final XmlDeclaration createXmlDeclaration(java.lang.String encoding, java.lang.String version, java.lang.String standalone)
    {
        if (version == null || !VERSION.matcher(version).matches())
            throw new ArgumentException("Invalid XML version: " + version);
        if (!StringHelper.isNullOrEmpty(encoding) && !ENCODING.matcher(encoding).matches())
            throw new ArgumentException("Invalid XML encoding: " + encoding);
        return new XmlDeclaration(encoding, version, standalone, this);
    }

    public final XmlNamespaceNode createNamespaceNode(java.lang.String prefix, java.lang.String value)
    {
        return new XmlNamespaceNode(prefix, value, this);
    }

    /**
     * Walks the nodes under root in document order; with no selector only root's children are
     * walked. whatToShow holds bit (1 << (type - 1)) for each node type shown.
     */
    public final NodeEnumerator createNodeEnumerator(com.aspose.xml.dom.Node root, int whatToShow, NodeSelector selector, boolean expandEntityReferences)
    {
        return new SubtreeIterator(root, whatToShow, selector, expandEntityReferences);
    }

    public final ChildEnumerator createChildEnumerator(com.aspose.xml.dom.Node start, int whatToShow, NodeSelector selector, boolean expandEntityReferences)
    {
        return new AxisIterator(start, whatToShow, selector, expandEntityReferences);
    }

    @Override
    public java.lang.String getNodeName()
    {
        return "#document";
    }

    @Override
    public byte getNodeType()
    {
        // DOM node type 9, DOCUMENT_NODE.
        return 9;
    }

    @Override
    public XmlElementNode cloneNode(boolean deep)
    {
        throw new NotSupportedException();
    }
}

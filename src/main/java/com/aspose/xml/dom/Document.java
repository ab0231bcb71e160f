/*
 * Acts as the root node and as the factory for every node that belongs to it. Each create method
 * passes this document to the new node, and Attr, for one, interns its name through the document's
 * table. createElement picks the element class from the namespace and tag, using the static HTML
 * and SVG maps and falling back to StyleNode or a plain Element. The document also hands out live
 * child lists, element queries by name or attribute, node and child enumerators, and per-document
 * state such as the parser, mode, container and metrics. Cloning the document itself is refused.
 */
package com.aspose.xml.dom;

import com.aspose.dom.StyleElement;
import com.aspose.p883e881b.p6a2feef8.html.AreaElement;
import com.aspose.p883e881b.p6a2feef8.html.az;
import com.aspose.p883e881b.p6a2feef8.html.bc;
import com.aspose.p883e881b.p6a2feef8.html.BaseElement;
import com.aspose.p883e881b.p6a2feef8.html.BodyElement;
import com.aspose.p883e881b.p6a2feef8.html.BreakElement;
import com.aspose.p883e881b.p6a2feef8.html.FontElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlFormElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlFrameElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlAlignedElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlFrameSetElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlHRElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlHeadElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlHtmlElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlIFrameElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlImage;
import com.aspose.p883e881b.p6a2feef8.html.HtmlInput;
import com.aspose.p883e881b.p6a2feef8.html.IsIndex;
import com.aspose.p883e881b.p6a2feef8.html.LabelElement;
import com.aspose.p883e881b.p6a2feef8.html.LegendElement;
import com.aspose.p883e881b.p6a2feef8.html.LinkElement;
import com.aspose.p883e881b.p6a2feef8.html.ListItem;
import com.aspose.p883e881b.p6a2feef8.html.MenuElement;
import com.aspose.p883e881b.p6a2feef8.html.MetaElement;
import com.aspose.p883e881b.p6a2feef8.html.ObjectElement;
import com.aspose.p883e881b.p6a2feef8.html.OptGroupElement;
import com.aspose.p883e881b.p6a2feef8.html.OrderedList;
import com.aspose.p883e881b.p6a2feef8.html.ParamElement;
import com.aspose.p883e881b.p6a2feef8.html.QuoteElement;
import com.aspose.p883e881b.p6a2feef8.html.TableElement;
import com.aspose.p883e881b.p6a2feef8.html.TableNode;
import com.aspose.p883e881b.p6a2feef8.html.TableRowElement;
import com.aspose.p883e881b.p6a2feef8.html.TableSectionElement;
import com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements.EmbedElement;
import com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements.ImageElement;
import com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements.SourceElement;
import com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements.SvgRootElement;
import com.aspose.p883e881b.p6a2feef8.pa2137a2a.visitors.GroupElement;
import com.aspose.html.markup.html.HtmlTemplateElement;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNameTable;
import com.aspose.slides.ms.system.xml.XmlNamespaceManager;
import com.aspose.xml.dom.api.NodeListApi;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.api.traversal.ChildEnumerator;
import com.aspose.xml.dom.api.traversal.NodeEnumerator;
import com.aspose.xml.dom.query.AxisIterator;
import com.aspose.xml.dom.query.NodeSelector;
import com.aspose.xml.dom.query.SubtreeIterator;

import java.util.HashMap;
import java.util.Locale;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

/**
 * Document node and factory of the nodes that belong to it. Names are interned through the
 * document's name table.
 */
public class Document extends com.aspose.xml.dom.Node
{
    /**
     * Matches the whole version string: "1.0" and "1.10" pass, while "2.0", "1." and "1.0a" fail.
     */
    private static final Pattern VERSION = Pattern.compile("1\\.[0-9]+");
    /**
     * "UTF-8" and "ISO-8859-1" pass; "8bit" fails because the first character must be a letter.
     */
    private static final Pattern ENCODING = Pattern.compile("[A-Za-z][A-Za-z0-9._\\-]*");

    /**
     * These are the namespaces that switch createElement to the SVG map or the HTML map.
     */
    private static final java.lang.String SVG_NAMESPACE = "http://www.w3.org/2000/svg";
    private static final java.lang.String XHTML_NAMESPACE = "http://www.w3.org/1999/xhtml";

    /**
     * Element classes by HTML tag name (upper case with no namespace, any case in the XHTML
     * namespace) and by SVG local name (SVG namespace). Any other HTML name gives a StyleNode, any
     * other SVG or XML name a plain Element.
     */
    private static final HashMap<java.lang.String, BiFunction<ElementData, Document, Element>> HTML_ELEMENTS = new HashMap<java.lang.String, BiFunction<ElementData, Document, Element>>();
    /**
     * Keyed by exact SVG local name, so case matters: "svg" is found, "SVG" is not.
     */
    private static final HashMap<java.lang.String, BiFunction<ElementData, Document, Element>> SVG_ELEMENTS = new HashMap<java.lang.String, BiFunction<ElementData, Document, Element>>();

    static
    {
        // Keys are upper case because createElement upper-cases XHTML names before the lookup,
        // while names with no namespace are looked up as written.
        HTML_ELEMENTS.put("AREA", AreaElement::new);
        HTML_ELEMENTS.put("BASE", BaseElement::new);
        HTML_ELEMENTS.put("BODY", BodyElement::new);
        HTML_ELEMENTS.put("BR", BreakElement::new);
        HTML_ELEMENTS.put("FONT", FontElement::new);
        HTML_ELEMENTS.put("FORM", HtmlFormElement::new);
        HTML_ELEMENTS.put("FRAME", HtmlFrameElement::new);
        HTML_ELEMENTS.put("FRAMESET", HtmlFrameSetElement::new);
        HTML_ELEMENTS.put("HEAD", HtmlHeadElement::new);
        HTML_ELEMENTS.put("HTML", HtmlHtmlElement::new);
        HTML_ELEMENTS.put("IFRAME", HtmlIFrameElement::new);
        HTML_ELEMENTS.put("HR", HtmlHRElement::new);
        HTML_ELEMENTS.put("IMG", HtmlImage::new);
        HTML_ELEMENTS.put("INPUT", HtmlInput::new);
        HTML_ELEMENTS.put("ISINDEX", IsIndex::new);
        HTML_ELEMENTS.put("LABEL", LabelElement::new);
        HTML_ELEMENTS.put("LEGEND", LegendElement::new);
        HTML_ELEMENTS.put("LI", ListItem::new);
        HTML_ELEMENTS.put("LINK", LinkElement::new);
        HTML_ELEMENTS.put("MENU", MenuElement::new);
        HTML_ELEMENTS.put("META", MetaElement::new);
        HTML_ELEMENTS.put("OBJECT", ObjectElement::new);
        HTML_ELEMENTS.put("OPTGROUP", OptGroupElement::new);
        HTML_ELEMENTS.put("OL", OrderedList::new);
        HTML_ELEMENTS.put("PARAM", ParamElement::new);
        HTML_ELEMENTS.put("Q", QuoteElement::new);
        // Some classes serve several tags: Q and BLOCKQUOTE, the three table sections, and TD and
        // TH each share one constructor.
        HTML_ELEMENTS.put("BLOCKQUOTE", QuoteElement::new);
        HTML_ELEMENTS.put("TABLE", TableElement::new);
        HTML_ELEMENTS.put("THEAD", TableSectionElement::new);
        HTML_ELEMENTS.put("TBODY", TableSectionElement::new);
        HTML_ELEMENTS.put("TFOOT", TableSectionElement::new);
        HTML_ELEMENTS.put("TR", TableRowElement::new);
        HTML_ELEMENTS.put("CAPTION", az::new);
        HTML_ELEMENTS.put("COL", bc::new);
        HTML_ELEMENTS.put("TD", TableNode::new);
        HTML_ELEMENTS.put("TH", TableNode::new);
        HTML_ELEMENTS.put("EMBED", EmbedElement::new);
        HTML_ELEMENTS.put("SOURCE", SourceElement::new);
        HTML_ELEMENTS.put("STYLE", StyleElement::new);
        HTML_ELEMENTS.put("TEMPLATE", HtmlTemplateElement::new);
        for (java.lang.String tag : new java.lang.String[] {"DIV", "P", "H1", "H2", "H3", "H4", "H5", "H6"})
        {
            HTML_ELEMENTS.put(tag, HtmlAlignedElement::new);
        }
        SVG_ELEMENTS.put("svg", SvgRootElement::new);
        SVG_ELEMENTS.put("g", GroupElement::new);
        SVG_ELEMENTS.put("image", ImageElement::new);
    }

    /**
     * The parser passed in. It may be null, and createElement(String) then creates elements with
     * no namespace.
     */
    private final HtmlParser context;
    private final XmlNameTable nameTable = new XmlNameTable();
    /**
     * Built on the same name table as the nodes' names.
     */
    private final XmlNamespaceManager namespaceManager = new XmlNamespaceManager(this.nameTable);
    private final DomImplementation implementation = new DomImplementation();
    /**
     * Interned once, in this document's own table, when the document is built; package code reads
     * it from this field.
     */
    final java.lang.String textNodeName = this.nameTable.intern("#text");
    private final DomConfiguration domConfig = new DomConfiguration();
    /**
     * Starts at 0 (no quirks) until setMode changes it.
     */
    private byte mode;
    private final DocumentContainer container = new DocumentContainer(0);
    private final DocumentMetrics metrics = new DocumentMetrics();

    /**
     * The parser is fixed for the document's lifetime, since the field is final and has no setter.
     */
    public Document(HtmlParser parser)
    {
        this.context = parser;
    }

    @Override
    public Document getOwnerDocument()
    {
        // A document owns itself. Code that reaches the factory through getOwnerDocument, such as
        // ChildIterator.iterator, therefore also works when the node is the document.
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

    public final HtmlParser getContext()
    {
        return this.context;
    }

    public final DomConfiguration getDomConfig()
    {
        return this.domConfig;
    }

    /**
     * The rendering mode its doctype gives the document: 0 no quirks, 1 quirks, 2 limited quirks.
     */
    public final byte getMode()
    {
        return this.mode;
    }

    public final void setMode(byte value)
    {
        this.mode = value;
    }

    public final DocumentContainer getContainer()
    {
        return this.container;
    }

    public final DocumentMetrics getMetrics()
    {
        return this.metrics;
    }

    public final NodeListApi getChildNodes()
    {
        // A fresh ChildIterator on every call. It rereads the children each time it is used, so a
        // result never goes stale.
        return new ChildIterator(this);
    }

    /**
     * The document type child of the document; null when it has none.
     */
    public final DocumentType getDoctype()
    {
        com.aspose.xml.dom.Node node = this.firstChild();
        while (node != null && !(node instanceof DocumentType))
        {
            node = node.nextSibling();
        }
        // If no child is a DocumentType, the loop ends on null and the cast returns null.
        return (DocumentType) node;
    }

    /**
     * The first element child of the document.
     */
    public final Element getDocumentElement()
    {
        com.aspose.xml.dom.Node node = this.firstChild();
        while (node != null && !(node instanceof Element))
            node = node.nextSibling();
        // Skips every child that is not an Element; with no element child the result is null.
        return (Element)node;
    }

    /**
     * The first element of that name in document order, or null.
     */
    public final Element getElement(java.lang.String name)
    {
        return Operators.as(this.selectElements(name).item(0), Element.class);
    }

    public final NodeList selectElements(java.lang.String name)
    {
        return NodeList.byTagName(this, name);
    }

    /**
     * Keys are element names; a null list takes every element of that name, otherwise the element
     * needs one of the listed attributes, a null value asking only for the attribute and any other
     * value for an attribute value that starts with it, case ignored.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final NodeList selectElementsByAttributes(IGenericDictionary<java.lang.String, ? extends IGenericEnumerable<KeyValuePair<java.lang.String, java.lang.String>>> conditions)
    {
        // The raw cast lets a dictionary of any enumerable value type through to
        // NodeList.byAttributeMaps. Example: key "input" with [("type", "text")] selects input
        // elements whose type is "TEXT" or "textarea", since only the start is compared and case
        // is ignored.
        return NodeList.byAttributeMaps(this, (IGenericDictionary)conditions, 0);
    }

    public final NodeList selectElementsByAttributeNames(IGenericDictionary<java.lang.String, ? extends IGenericEnumerable<KeyValuePair<java.lang.String, java.lang.String>>> conditions)
    {
        // Same query and same conditions as selectElementsByAttributes; this method only forwards.
        return this.selectElementsByAttributes(conditions);
    }

    /**
     * A document its HTML parser builds puts the elements it creates by name in the XHTML
     * namespace.
     */
    public Element createElement(java.lang.String name)
    {
        // Example: with a parser, createElement("table") uses the XHTML namespace and gets a
        // TableElement. Without a parser the namespace is null, and lower-case "table" is not a
        // key, so it gets a plain Element.
        return this.createElement(com.aspose.xml.dom.QualifiedName.of(name).getLocalName(), name, this.context == null ? null : XHTML_NAMESPACE);
    }

    public Element createElementNS(java.lang.String namespaceUri, java.lang.String qualifiedName)
    {
        return this.createElement(com.aspose.xml.dom.QualifiedName.of(qualifiedName).getLocalName(), qualifiedName, namespaceUri);
    }

    public Element createElement(java.lang.String localName, java.lang.String tagName, java.lang.String namespaceUri)
    {
        // Both names are interned first, so the element carries the name table's copies.
        ElementData data = new ElementData(this.nameTable.intern(tagName), this.nameTable.intern(localName), namespaceUri);
        // With no namespace, a key in the map gives its class, any other all-upper-case name a
        // StyleNode, and anything else a plain Element ("SPAN" becomes a StyleNode, "span" an
        // Element). In XHTML the tag is upper-cased first, so "table" gives a TableElement and
        // unknown names a StyleNode. In SVG the local name picks the class, or else a plain
        // Element is used. The HTML lookups use the full tag name, while the SVG lookup uses the
        // local name. Any other namespace always gives a plain Element.
        BiFunction<ElementData, Document, Element> type = namespaceUri == null
                ? HTML_ELEMENTS.getOrDefault(tagName, tagName.equals(tagName.toUpperCase(Locale.ROOT)) ? StyleNode::new : null)
                : XHTML_NAMESPACE.equals(namespaceUri) ? HTML_ELEMENTS.getOrDefault(tagName.toUpperCase(Locale.ROOT), StyleNode::new)
                : SVG_NAMESPACE.equals(namespaceUri) ? SVG_ELEMENTS.get(localName) : null;
        return type == null ? new Element(data, this) : type.apply(data, this);
    }

    public final XmlText createTextNode(java.lang.String text)
    {
        return new XmlText(text, this);
    }

    public final CommentNode createComment(java.lang.String data)
    {
        return new CommentNode(data, this);
    }

    public final Attr createAttribute(java.lang.String name)
    {
        // The attribute has no namespace; the Attr constructor interns the name.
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
        // A null version is rejected here as well, since the pattern cannot be applied to it.
        if (version == null || !VERSION.matcher(version).matches())
            throw new ArgumentException("Invalid XML version: " + version);
        // A null or empty encoding is allowed through. standalone is not checked at all.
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
        // Example: whatToShow 5 sets bits 1 and 4, which shows elements (type 1) and text (type
        // 3). -1 sets every bit and shows all types, as ChildIterator.iterator uses.
        return new SubtreeIterator(root, whatToShow, selector, expandEntityReferences);
    }

    public final ChildEnumerator createChildEnumerator(com.aspose.xml.dom.Node start, int whatToShow, NodeSelector selector, boolean expandEntityReferences)
    {
        // Takes the same filter arguments as createNodeEnumerator but builds an AxisIterator from
        // start.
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
        // Cloning a whole document is refused whatever deep is, unlike the other node types here.
        throw new NotSupportedException();
    }
}

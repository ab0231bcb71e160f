/*
 * Models a parsed HTML document. It exposes title, body, frameset and element collections found by
 * tag and attribute queries, and serves CSS style lookups. normalize repairs the tree into an HTML
 * root holding HEAD and BODY in ordered steps. adoptMisnestedNodes then recursively unwinds nested
 * list, definition and table elements under the body. Both lean on NodeIterator, which keeps
 * walking a parent's children even while they are moved away. Style calls share the StyleResolver,
 * the named-style table and the OutputHandler, and calls routed to the handler need setHandler
 * first.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.html.History;
import com.aspose.html.HistoryImpl;
import com.aspose.html.HtmlDocumentApi;
import com.aspose.css.CssStyleDeclaration;
import com.aspose.css.StyleSheetList;
import com.aspose.css.StyledElement;
import com.aspose.css.engine.CssEngine;
import com.aspose.css.engine.Device;
import com.aspose.css.engine.PageLayoutWriter;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.dom.css.StyleSheetLoader;
import com.aspose.html.rendering.OutputHandler;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.HtmlParser;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.api.ElementApi;
import com.aspose.xml.dom.api.NodeListApi;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.p883e881b.p6a2feef8.styles.StyleSheetCollection;
import com.aspose.xml.util.ArgumentChecks;

public class HtmlDocument extends Document implements HtmlDocumentApi, PageLayoutWriter {

    /**
     * Maps a normalized element type name to its PropertyValues. A null or empty type is stored
     * under defaultElementName.
     */
    private Hashtable namedStyles = new Hashtable();
    private String defaultElementName = "DEFAULT_ELEMENT";
    private StyleResolver styleResolver;
    private StyleSheetList styleSheets;
    private History history;
    private String baseUrl;
    private OutputHandler handler;

    /**
     * Index 0 is HEAD and indices 1 to 6 are the elements normalize keeps in or moves to the head.
     * The switch statements below depend on this exact order.
     */
    private static final StringSwitchMap headElementNames = new StringSwitchMap("HEAD",
            "BASE",
            "COMMAND",
            "LINK",
            "META",
            "STYLE",
            "TITLE");

    public HtmlDocument(HtmlParser parser) {
        super(parser);
        // The resolver is given this document for both constructor arguments. getStyleEngine
        // returns it, and getComputedStyle uses it.
        styleResolver = new StyleResolver(this, this);
    }

    public final String getTitle() {
        // Returns null when the title element cannot be found, which is distinct from a title that
        // is present but empty.
        StyleNode element = this.findTitleElement();
        return element == null ? null : element.getTitleText();
    }

    public final void setTitle(String value) {
        StyleNode element = this.findTitleElement();
        // When there is no title element, setting a title does nothing; no TITLE element is
        // created.
        if (element == null) {
            return;
        }

        element.setTitleText(value);
    }

    private StyleNode findTitleElement() {
        // Follows only the path HTML, then HEAD, then TITLE. A missing link at any level yields
        // null, and a TITLE that is not a StyleNode also yields null through Operators.as.
        Element htmlElement = getElement("HTML");
        if (htmlElement == null) {
            return null;
        }

        Element headElement = htmlElement.selectSingleNode("HEAD");
        if (headElement == null) {
            return null;
        }

        return Operators.as(headElement.selectSingleNode("TITLE"), StyleNode.class);
    }

    public final String getBgColor() {
        return null;
    }

    public final String getText() {
        return null;
    }

    public final String getLink() {
        return null;
    }

    public final BodyElement getBody() {
        Element htmlElement = getElement("HTML");
        if (htmlElement == null) {
            return null;
        }

        return Operators.as(htmlElement.selectSingleNode("BODY"),BodyElement.class);
    }

    public final void setBody(BodyElement value) {
        // Requires an HTML root element, because the cast result is used directly. An existing
        // BODY is replaced in place, so its position among the html children is kept. Otherwise
        // the new body is appended as the last child.
        ArgumentChecks.checkNotNull(value,"value");
        HtmlHtmlElement htmlElement = (HtmlHtmlElement) getElement("HTML");

        BodyElement currentBodyElement = getBody();
        if (currentBodyElement != null) {
            htmlElement.replaceChild(value, currentBodyElement);
        }
        else {
            htmlElement.appendChild(value);
        }
    }

    public final HtmlFrameSetElement getFrameset() {
        Element htmlElement = getElement("HTML");
        if (htmlElement == null) {
            return null;
        }

        return Operators.as(htmlElement.selectSingleNode("FRAMESET"),HtmlFrameSetElement.class);
    }

    public final Content getImages() {
        return new ContentImpl(selectElements("IMG"));
    }

    public final Content getApplets() {
        // Builds a tag-to-conditions map for selectElementsByAttributes. APPLET has a null list,
        // so it carries no attribute condition. OBJECT and EMBED are qualified by the listed
        // classid and type attribute values.
        Dictionary<String, List<KeyValuePair<String, String>>> conditions = new Dictionary<String, List<KeyValuePair<String, String>>>(2);
        conditions.addItem("APPLET", null);

        List<KeyValuePair<String, String>> objectList = new List<KeyValuePair<String, String>>(2);
        objectList.addItem(new KeyValuePair<String, String>("classid", "clsid:CAFEEFAC-00"));
        objectList.addItem(new KeyValuePair<String, String>("classid", "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93"));
        conditions.addItem("OBJECT", objectList);

        List<KeyValuePair<String, String>> embedList = new List<KeyValuePair<String, String>>(3);
        embedList.addItem(new KeyValuePair<String, String>("type", "application/x-java-applet"));
        embedList.addItem(new KeyValuePair<String, String>("type", "application/x-java-bean"));
        embedList.addItem(new KeyValuePair<String, String>("type", "application/x-java-vm"));
        conditions.addItem("EMBED", embedList);

        return new ContentImpl(selectElementsByAttributes(conditions));
    }

    public final Content getLinks() {
        // A elements are qualified by the attribute name href with a null value, so only the name
        // is given. AREA has a null condition list.
        Dictionary<String, List<KeyValuePair<String, String>>> conditions = new Dictionary<String, List<KeyValuePair<String, String>>>(2);

        KeyValuePair<String, String> kv = new KeyValuePair<String, String>("href", null);
        List<KeyValuePair<String, String>> linkCondition = new List<KeyValuePair<String, String>>();
        linkCondition.addItem(kv);

        conditions.addItem("A", linkCondition);
        conditions.addItem("AREA", null);
        return new ContentImpl(selectElementsByAttributeNames(conditions));
    }

    public final Content getForms() {
        return new ContentImpl(selectElements("FORM"));
    }

    public final Content getAnchors() {
        // Anchors are A elements qualified by the attribute name "name", unlike getLinks, which
        // uses href.
        Dictionary<String, List<KeyValuePair<String, String>>> conditions = new Dictionary<String, List<KeyValuePair<String, String>>>(1);

        KeyValuePair<String, String> kv = new KeyValuePair<String, String>("name", null);
        List<KeyValuePair<String, String>> linkCondition = new List<KeyValuePair<String, String>>();
        linkCondition.addItem(kv);

        conditions.addItem("A", linkCondition);
        return new ContentImpl(selectElementsByAttributeNames(conditions));
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final void setBaseUrl(String value) {
        baseUrl = value;
    }

    public final NodeListApi getElementsByTagName(String name) {
        return selectElements(name);
    }

    public final void accept(HtmlVisitor visitor)
    {
        // Visiting starts at the document element only when it is a StyleNode. Otherwise nothing
        // is visited.
        StyleNode rootElement = Operators.as(getDocumentElement(),StyleNode.class);
        if (rootElement != null) {
            rootElement.accept(visitor);
        }
    }

    @Override
    public void normalize() {
        HtmlHtmlElement htmlElement = null;
        // On an empty document the lookup is skipped, and a new HTML element is created and filled
        // instead.
        if (getFirstChild() != null) {
            htmlElement = Operators.as(getElement("HTML"), HtmlHtmlElement.class);
        }

        if (htmlElement == null) {
            htmlElement = (HtmlHtmlElement) this.createElement("HTML");
            // Moves every element and text child of the document into the new HTML element; DOM
            // node types 1 and 3 are element and text. Other children, such as comments, are left
            // where they are.
            NodeIterator iterator = new NodeIterator(this);
            while (iterator.hasNext()) {
                if (iterator.getCurrent().getNodeType() != 1 && iterator.getCurrent().getNodeType() != 3) {
                    continue;
                }
                htmlElement.appendChild(iterator.getCurrent());
            }

            appendChild(htmlElement);
        }

        Node node = getFirstChild();
        // The simplest and fastest way is to move nodes outside <html> tag to it at
        // the end of <html> element.
        // This is feasible because we will sort everything later anyway.
        boolean before = true;
        Node pos = htmlElement.getFirstChild();

        // 1. Move all nodes not in html element to html element.
        while (node != null) {
            // Nodes seen before the HTML element go in front of its original first child, in their
            // original order. Nodes after it are appended at the end of it.
            if (node.equals(htmlElement)) {
                before = false;
            }

            if (node != htmlElement &&
                    (node.getNodeType() == 1 || node.getNodeType() == 3)) {
                // Saves the previous sibling before the move, because after the move
                // node.getNextSibling() would point inside the HTML element. Resuming from the
                // saved sibling's next sibling reaches the node that followed the moved one.
                // Example: for the children [text, HTML, div], the text node has no previous
                // sibling, so the walk restarts at HTML. HTML clears before. The div is appended,
                // and the walk resumes at HTML and ends.
                Node next = node.getPreviousSibling();
                if (before) {
                    htmlElement.insertBefore(node, pos);
                }
                else {
                    htmlElement.appendChild(node);
                }

                if (next == null) {
                    node = getFirstChild();
                    continue;
                }

                node = next;
            }
            node = node.getNextSibling();
        }

        // 2. Remove any stray <html> tags.
        NodeListApi htmlElements = htmlElement.getElementsByTagName("HTML");
        while (htmlElements.getLength() != 0) {
            // Takes item 0 on each pass, so the loop ends only once the list reports zero length
            // after the removals. Each nested HTML element first has all its children hoisted in
            // front of it, so its content is kept.
            XmlElementNode anotherHtmlElement = htmlElements.getItem(0);
            while (anotherHtmlElement.getFirstChildNode() != null) {
                anotherHtmlElement.getOwner().insertBefore(anotherHtmlElement.getFirstChildNode(), anotherHtmlElement);
            }

            anotherHtmlElement.getOwner().removeChild(anotherHtmlElement);
        }

        // 3. Ensure existence of <body> element.
        BodyElement bodyElement = Operators.as(htmlElement.selectSingleNode("BODY"),BodyElement.class);
        HtmlFrameSetElement frameSetElement = Operators.as(htmlElement.selectSingleNode("FRAMESET"),HtmlFrameSetElement.class);
        // A body is built only when there is neither BODY nor FRAMESET. A frameset document keeps
        // bodyElement null, which later disables every move into a body.
        if (bodyElement == null && frameSetElement == null) {
            bodyElement = (BodyElement) this.createElement("BODY");

            NodeIterator iterator = new NodeIterator(htmlElement);
            while (iterator.hasNext()) {
                // Elements whose names are in headElementNames, including HEAD itself, stay in
                // html. Every other child, including text and other non-element nodes, goes into
                // the new body in order.
                if (iterator.getCurrent().getNodeType() == 1) {
                    Element el = (Element) iterator.getCurrent();
                    switch (headElementNames.indexOf(el.getNodeName())) {
                        case 0: continue;
                        case 1: continue;
                        case 2: continue;
                        case 3: continue;
                        case 4: continue;
                        case 5: continue;
                        case 6: continue;
                        default: break;
                    }
                }
                bodyElement.appendChild(iterator.getCurrent());
            }

            htmlElement.appendChild(bodyElement);
        }

        // 4. Ensure existence of <head> element.
        HtmlHeadElement headElement = Operators.as(htmlElement.selectSingleNode("HEAD"),HtmlHeadElement.class);
        if (headElement == null) {
            headElement = (HtmlHeadElement) this.createElement("HEAD");

            if (htmlElement.getFirstChild() != null) {
                // HEAD is placed as the first child of html, ahead of any body or frameset.
                htmlElement.insertBefore(headElement, htmlElement.getFirstChild());
            }
            else {
                htmlElement.appendChild(headElement);
            }
        }

        // 5. Move elements that should be in <head> element.
        NodeIterator iterator = new NodeIterator(htmlElement);
        Node lastBodyNode = null;
        boolean bodyStarted = false;
        while (iterator.hasNext()) {
            boolean move = false;
            switch (iterator.getCurrent().getNodeType()) {
                case 1: {
                    // Marks when the walk reaches the body itself. Nodes before that point are
                    // placed at the start of the body, and nodes after it at the end.
                    if (iterator.getCurrent().equals(getBody())) {
                        bodyStarted = true;
                    }

                    Element el = Operators.as(iterator.getCurrent(),Element.class);
                    // Indices 1 to 6 are moved into the head. HEAD, at index 0, falls to default,
                    // where the current head element is excluded from moving.
                    switch (headElementNames.indexOf(el.getNodeName())) {
                        case 1: {
                            headElement.appendChild(el);
                            break;
                        }
                        case 2: {
                            headElement.appendChild(el);
                            break;
                        }
                        case 3: {
                            headElement.appendChild(el);
                            break;
                        }
                        case 4: {
                            headElement.appendChild(el);
                            break;
                        }
                        case 5: {
                            headElement.appendChild(el);
                            break;
                        }
                        case 6: {
                            headElement.appendChild(el);
                            break;
                        }
                        default: {
                            if (el != bodyElement && el != headElement) {
                                move = bodyElement != null;
                            }
                            break;
                        }
                    }
                    break;
                }

                case 3: {
                    // Loose text directly under html is also moved into the body, but only if one
                    // exists.
                    move = bodyElement != null;
                    break;
                }
            }

            if (move) {
                // Content found before BODY is inserted at the body's start and chained after
                // lastBodyNode so its order is kept. Example: for html [HEAD, p1, p2, BODY, p3],
                // p1 becomes the first body child, p2 goes after p1, and p3 is appended last.
                if (!bodyStarted) {
                    if (lastBodyNode == null) {
                        bodyElement.insertBefore(iterator.getCurrent(), bodyElement.getFirstChild());
                    }
                    else {
                        bodyElement.insertAfter(iterator.getCurrent(), lastBodyNode);
                    }

                    lastBodyNode = iterator.getCurrent();
                }
                else {
                    bodyElement.appendChild(iterator.getCurrent());
                }
            }
        }

        // 6. Move body elements in <head> to <body>.
        NodeIterator headIterator = new NodeIterator(headElement);
        Element lastBodyElement = null;
        while (headIterator.hasNext()) {
            if (headIterator.getCurrent().getNodeType() == 1) {
                Element el = Operators.as(headIterator.getCurrent(),Element.class);
                // Any head child that is not one of the six head-content elements is moved to the
                // front of the body. lastBodyElement chains the moved elements so they keep their
                // relative order. Without a body they stay in the head.
                switch (headElementNames.indexOf(el.getNodeName())) {
                    case 1: continue;
                    case 2: continue;
                    case 3: continue;
                    case 4: continue;
                    case 5: continue;
                    case 6: continue;
                    default: {
                        if (bodyElement == null) {
                            break;
                        }
                        if (lastBodyElement == null) {
                            bodyElement.insertBefore(el, bodyElement.getFirstChild());
                        }
                        else {
                            bodyElement.insertAfter(el, lastBodyElement);
                        }

                        lastBodyElement = el;
                        break;
                    }
                }
            }
        }

        if (bodyElement != null) {
            // Ensure that all nodes are in the body element. The simplest and fastest way
            // is to move remains of <html> to body so once we'll sort elements out of them.
            // Once again, it is feasible because we will sort everything later anyway.
            while (htmlElement.getLastChild() != bodyElement) {
                bodyElement.appendChild(bodyElement.getNextSibling());
            }

            BodyElement body = getBody();
            // Each element child of the body is checked with the body as its parent, so nested
            // elements are reached by recursion inside adoptMisnestedNodes.
            NodeIterator bodyNodeIterator = new NodeIterator(body);
            while (bodyNodeIterator.hasNext()) {
                if (bodyNodeIterator.getCurrent().getNodeType() == 1) {
                    adoptMisnestedNodes((Element) bodyNodeIterator.getCurrent(), body, body, headElement);
                }
            }
        }

        super.normalize();
    }

    /**
     * Moves one element, recursively, out of nesting the tree should not have. HTML elements have
     * their element children processed. A nested BODY is unwrapped. List, definition and table
     * elements nested in a like element are lifted up to the grandparent level, and table parts
     * are moved into the nearest fitting row, section or table. The method finishes by recursing
     * into the element's children. parent must be the current parent of node.
     */
    private void adoptMisnestedNodes(Element node, Element parent, Element body, Element head) {
        if (StringHelper.equals(node.getNodeName(), "HTML")) {
            Node nn = node.getFirstChild();
            while (nn != null) {
                if (nn.getNodeType() == 1) {
                    adoptMisnestedNodes((Element) nn, (Element) nn.getParentNode(), body, head);
                }
                nn = nn.getNextSibling();
            }
        }

        if (StringHelper.equals(node.getNodeName(), "BODY")) {
            // Unwraps a nested BODY: each child is moved before it, element children are rechecked
            // against the outer parent, and the now empty BODY is removed. The method returns
            // here, so its former children are not checked again below.
            while (node.getFirstChild() != null) {
                Element lastAddedNode = null;
                if (node.getFirstChild().getNodeType() == 1) {
                    lastAddedNode = (Element) node.getFirstChild();
                }

                parent.insertBefore(node.getFirstChild(), node);
                if (lastAddedNode != null) {
                    adoptMisnestedNodes(lastAddedNode, parent, body, head);
                }
            }

            parent.removeChild(node);
            return;
        }

        String nodeName = node.getNodeName();
        String parentNodeName = parent.getNodeName();

        boolean leftSiblingInTR = false;
        // Captures the sibling that follows node before any move. If node is a TR nested in a TR,
        // those later siblings are appended to the original grandparent.
        Node leftSibling = node.getNextSibling();
        Node superParent = parent.getParentNode();

        if (StringHelper.equals(nodeName, "TR") && StringHelper.equals(parentNodeName, "TR")) {
            leftSiblingInTR = true;
        }

        // Each pass appends node at the end of its grandparent, then re-reads the names, so deeper
        // nesting is lifted one level at a time. Example: an LI inside an LI inside a UL becomes
        // the last child of the UL, after the outer LI.
        while (((StringHelper.equals(nodeName, "LI") && StringHelper.equals(parentNodeName, "LI")) ||
                (StringHelper.equals(nodeName, "TD") && StringHelper.equals(parentNodeName, "TH")) ||
                (StringHelper.equals(nodeName, "TD") && StringHelper.equals(parentNodeName, "TD")) ||
                (StringHelper.equals(nodeName, "TH") && StringHelper.equals(parentNodeName, "TH")) ||
                (StringHelper.equals(nodeName, "TR") && StringHelper.equals(parentNodeName, "TD")) ||
                (StringHelper.equals(nodeName, "TR") && StringHelper.equals(parentNodeName, "TH")) ||
                (StringHelper.equals(nodeName, "TR") && StringHelper.equals(parentNodeName, "TR")) ||
                (StringHelper.equals(nodeName, "DD") && StringHelper.equals(parentNodeName, "DT")) ||
                (StringHelper.equals(nodeName, "DD") && StringHelper.equals(parentNodeName, "DD")) ||
                (StringHelper.equals(nodeName, "DT") && StringHelper.equals(parentNodeName, "DD")))) {

            node = (Element) parent.getParentNode().appendChild(node);
            parent = (Element) node.getParentNode();
            nodeName = node.getNodeName();
            parentNodeName = parent.getNodeName();
        }

        if (leftSiblingInTR) {
            // Move the following siblings out of the TR element
            Node nextNodeLeft;
            while (leftSibling != null) {
                nextNodeLeft = leftSibling.getNextSibling();
                superParent.appendChild(leftSibling);
                leftSibling = nextNodeLeft;
            }
        }

        // When a FORM sits directly in a TABLE, its element children that are tables are placed
        // right after the form and checked under formNode, the TABLE. All other children,
        // including text, are placed before that TABLE in its own parent.
        if (StringHelper.equals(nodeName, "FORM") && StringHelper.equals(parentNodeName, "TABLE")) {
            NodeIterator iterator = new NodeIterator(node);
            StyleNode formNode = (StyleNode) node.getParentNode();
            while (iterator.hasNext()) {
                if (iterator.getCurrent().getNodeType() == 1) {
                    TableElement tbl = Operators.as(iterator.getCurrent(),TableElement.class);
                    if (tbl != null) {
                        formNode.insertAfter(tbl, node);
                        adoptMisnestedNodes(tbl, formNode, body, head);
                    }
                    else {
                        formNode.getParentElement().insertBefore(iterator.getCurrent(), formNode);
                    }
                }
                else {
                    formNode.getParentElement().insertBefore(iterator.getCurrent(), formNode);
                }
            }
        }

        // A row outside a section either joins a preceding TBODY sibling or the table's tbody
        // (created if missing) when its parent is a table. Otherwise it is unwrapped, with children
        // hoisted before it and rechecked.
        if (Operators.is(node, TableRowElement.class)) {
            if (!Operators.is(parent, TableSectionElement.class)) {
                if (Operators.is(parent, TableElement.class)) {
                    if (node.getPreviousElement() != null && StringHelper.equals(node.getPreviousElement().getNodeName(), "TBODY")) {
                        node.getPreviousElement().addChild(node);
                    }
                    else {
                        TableElement tblSection = Operators.as(parent,TableElement.class);
                        if (tblSection.getTbody() == null) {
                            parent.appendChild(createElement("TBODY"));
                        }

                        tblSection.getTbody().appendChild(node);
                    }
                }
                else {
                    // A row that is in neither a section nor a table is unwrapped. Its children
                    // are moved before it and rechecked against the same parent, and the empty row
                    // is then removed.
                    while (node.getFirstChild() != null) {
                        Element lastAddedNode = null;
                        if (node.getFirstChild().getNodeType() == 1) {
                            lastAddedNode = (Element) node.getFirstChild();
                        }

                        parent.insertBefore(node.getFirstChild(), node);
                        if (lastAddedNode != null) {
                            adoptMisnestedNodes(lastAddedNode, parent, body, head);
                        }
                    }

                    parent.removeChild(node);
                }
            }
        }
        else if (Operators.is(node, TableNode.class) && !Operators.is(parent, TableRowElement.class)) {
            // Handles a table node that has no row parent; the TD comparison below is the only
            // cell test.
            if (Operators.is(parent, TableSectionElement.class)) {
                // Create a new 'tr' and move all table cell elements to it
                XmlElementNode trNode = createElement("TR");
                // Inside a section, a new TR is inserted where node was, and node plus each
                // directly following TD element is moved into it. The run ends at the first
                // sibling that is not a TD element, or at the end.
                parent.insertBefore((Node) trNode, node);

                Node currentNode = node;
                while (true) {
                    Node nextNode = currentNode.getNextSibling();
                    trNode.addChild(currentNode);

                    if (nextNode == null || nextNode.getNodeType() != 1
                            || !"TD".equals(((Element) nextNode).getNodeName())) {
                        break;
                    }

                    currentNode = nextNode;
                }
            }
            else if (Operators.is(parent, TableElement.class)) {
                TableElement tblSection = Operators.as(parent,TableElement.class);
                // Directly under a table, the node goes into the table's TBODY, which is created
                // and appended first if the table has none.
                if (tblSection.getTbody() == null) {
                    parent.appendChild(createElement("TBODY"));
                }

                tblSection.getTbody().appendChild(node);
            }
            else {
                // Anywhere else the node is unwrapped. Its children are moved before it, each
                // element child is rechecked, and the node is removed.
                while (node.getFirstChild() != null) {
                    Element lastAddedNode = null;
                    if (node.getFirstChild().getNodeType() == 1) {
                        lastAddedNode = (Element) node.getFirstChild();
                    }

                    parent.insertBefore(node.getFirstChild(), node);
                    if (lastAddedNode != null) {
                        adoptMisnestedNodes(lastAddedNode, parent, body, head);
                    }
                }

                parent.removeChild(node);
            }
        }

        // Runs even when node was moved above, so its whole subtree is checked under its new
        // place. Text found directly in a table is moved before the first TableSectionElement
        // child, so it leaves the table's row structure. With no section it stays where it is.
        NodeIterator iterator = new NodeIterator(node);
        while (iterator.hasNext()) {
            if (iterator.getCurrent().getNodeType() == 1) {
                adoptMisnestedNodes((Element) iterator.getCurrent(), node, body, head);
            }
            else if (iterator.getCurrent().getNodeType() == 3) {
                TableElement tbl = Operators.as(node,TableElement.class);
                if (tbl != null) {
                    TableSectionElement section = tbl.getChildOfType(TableSectionElement.class);
                    if (section != null && section.getParentElement() != null) {
                        section.getParentElement().insertBefore(iterator.getCurrent(), section);
                    }
                }
            }
        }
    }

    @Override
    public final StyleSheetList getStyleSheets() {
        // Created on first access and reused afterwards.
        if (styleSheets == null) {
            styleSheets = new StyleSheetCollection(this);
        }

        return styleSheets;
    }

    /**
     * styleName is ignored. element must be a StyledElement, or the cast throws.
     */
    @Override
    public final CssStyleDeclaration getStyleOf(XmlElementNode element, String styleName) {
        StyledElement styledElement = (StyledElement) element;
        return styledElement.getInlineStyle();
    }

    @Override
    public final OutputHandler getHandler() {
        return handler;
    }

    public final void setHandler(OutputHandler value) {
        handler = value;
    }

    @Override
    public final PropertyValues getNamedStyle(String elementType) {
        // Null and empty types share the DEFAULT_ELEMENT entry, so getNamedStyle(null) and
        // getNamedStyle("") return the same values. An absent key gives null.
        String name = StringHelper.isNullOrEmpty(elementType) ? defaultElementName : StringHelper.normalizeName(elementType);
        return namedStyles.containsKey(name) ? (PropertyValues) namedStyles.get_Item(name) : null;
    }

    @Override
    public final void setNamedStyle(String elementType, PropertyValues value) {
        String name = StringHelper.isNullOrEmpty(elementType) ? defaultElementName : StringHelper.normalizeName(elementType);
        // Overwrites the stored values when the name is already present, so each normalized name
        // keeps one entry.
        if (namedStyles.containsKey(name)) {
            namedStyles.set_Item(name, value);
        }
        else {
            namedStyles.addItem(name, value);
        }
    }

    @Override
    public final CssStyleDeclaration getComputedStyle(XmlElementNode element, String elementType) {
        // element must be a StyledElement. On a cache miss the handler is asked to apply styles
        // once, and the cache is read again. That path needs a handler, and the result may still
        // be null when it reaches the resolver.
        StyledElement styledElement = (StyledElement) element;
        PropertyValues namedStyle = styledElement.getCachedStyle(elementType);
        if (namedStyle == null) {
            // try to apply style
            getHandler().applyStyle(styledElement);
            namedStyle = styledElement.getCachedStyle(elementType);
        }

        return styleResolver.resolve(namedStyle, handler);
    }

    /**
     * No element has an override style.
     */
    @Override
    public final CssStyleDeclaration getOverrideStyle(ElementApi element, String pseudoElement) {
        return null;
    }

    /**
     * The handler's loader and device; like writeText and writeLine they require a handler to be
     * set.
     */
    @Override
    public final StyleSheetLoader getStyleSheetLoader() {
        return handler.getStyleSheetLoader();
    }

    @Override
    public final Device getDevice() {
        return handler.getDevice();
    }

    @Override
    public final CssEngine getStyleEngine() {
        // Returns the same StyleResolver that getComputedStyle uses, so replacing it through
        // setStyleEngine changes both.
        return styleResolver;
    }

    public final void setStyleEngine(StyleResolver value) {
        styleResolver = value;
    }

    @Override
    public final void writeText(String text) {
        handler.writeText(text);
    }

    @Override
    public final void writeLine(String text) {
        handler.writeLine(text);
    }

    public final History getHistory() {
        // Created lazily against this document, and the same instance is returned on every call.
        if (history == null) {
            history = new HistoryImpl(this);
        }

        return history;
    }

    /**
     * Walks the direct children of startNode and stays valid while the caller moves the current
     * child away. hasNext both advances and reports whether a node is available, and getCurrent or
     * next then returns that node without advancing. If the current child has left startNode, the
     * walk continues from the sibling after the last node seen still in place, or from the first
     * child. This is why normalize can move each node as it iterates.
     */
    private static class NodeIterator implements IGenericEnumerator {
        private Node startNode;
        private Node previousNode;
        private Node currentNode;
        private boolean started;

        public NodeIterator(Node startNode) {
            this.startNode = startNode;
        }

        @Override
        public final void dispose() {
            startNode = null;
            previousNode = null;
            currentNode = null;
        }

        @Override
        public final boolean hasNext() {
            if (!started) {
                // The first call only positions on the first child. Each later call advances once,
                // so every child is reported exactly once even when none is moved.
                currentNode = startNode.getFirstChild();
                started = true;
                return currentNode != null;
            }

            // The current node was moved elsewhere: continue after the last node still in place.
            if (currentNode.getParentNode() != startNode) {
                if (previousNode == null) {
                    currentNode = startNode.getFirstChild();
                }
                else {
                    currentNode = previousNode.getNextSibling();
                }
            }
            else {
                previousNode = currentNode;
                currentNode = currentNode.getNextSibling();
            }

            return currentNode != null;
        }

        @Override
        public final void reset() {
            // Clearing started and previousNode makes the next hasNext begin again at the first
            // child.
            started = false;
            previousNode = null;
        }

        public final Node getCurrent() {
            return currentNode;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

}

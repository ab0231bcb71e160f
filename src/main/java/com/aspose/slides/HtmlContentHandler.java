/*
 * Drives the abstract callbacks by walking the tree that jsoup builds, depth first in document
 * order. Each element first reports every attribute through handleAttribute, then openTag with all
 * the attributes, then its children, then closeTag. Text nodes go to appendText. DataNodes go to
 * handleAttributeName with their raw data and their parent's tag name. Subclasses keep any state
 * across these calls.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Receives HTML as a sequence of events. parse tokenizes the HTML, builds its element tree as a
 * browser does, and walks it: for each element, its attributes, the opening, the content and the
 * closing; text as it is written; the content of style and script elements as raw text.
 */
abstract class HtmlContentHandler {
    void parse(String html) {
        // jsoup builds a full document, so even a fragment arrives wrapped in html, head and body
        // events.
        for (Node child : Jsoup.parse(html).childNodes()) {
            visit(child);
        }
    }

    /**
     * Comments, doctypes and other node kinds match no branch, so they produce no event.
     */
    private void visit(Node node) {
        if (node instanceof TextNode) {
            appendText(((TextNode) node).getWholeText());
        } else if (node instanceof DataNode) {
            // The data goes in the first argument and the parent's tag name in the second, so
            // style and script contents reach the handler with their tag.
            handleAttributeName(((DataNode) node).getWholeData(), node.parent().nodeName());
        } else if (node instanceof Element) {
            Element element = (Element) node;
            Dictionary<String, String> attributes = new Dictionary<String, String>();
            // Attributes are reported one at a time before openTag, and also gathered so that
            // openTag receives all of them at once.
            for (Attribute attribute : element.attributes()) {
                attributes.set_Item(attribute.getKey(), attribute.getValue());
                handleAttribute(attribute.getKey(), attribute.getValue());
            }
            // normalName is the lower-case tag name, so handlers compare against lower-case names.
            openTag(element.normalName(), attributes);
            for (Node child : element.childNodes()) {
                visit(child);
            }
            // Every element is closed after its children, including void elements such as br that
            // have none.
            closeTag(element.normalName());
        }
    }

    abstract void appendText(String text);

    abstract void openTag(String tagName, IGenericDictionary<String, String> attributes);

    abstract void closeTag(String tagName);

    /**
     * An attribute of the element about to be opened.
     */
    abstract void handleAttribute(String name, String value);

    /**
     * The raw text content of the element named by value (style or script).
     */
    abstract void handleAttributeName(String name, String value);
}

/*
 * Holds the state of one template load: the elements that name a prototype, and the namespace
 * manager, script engine and options fixed at construction. Every read method goes through
 * readText. readText returns plain text when the content is text only, and the children's outer
 * XML when there is markup. The typed readers trim that text and parse it.
 */
package com.aspose.shapes.layout;

import com.aspose.javascript.ScriptEngine;
import com.aspose.shapes.LoadOptions;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.Decimal;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.xml.XmlElement;
import com.aspose.slides.ms.system.xml.XmlNamespaceManager;
import com.aspose.slides.ms.system.xml.XmlNode;

/**
 * The state of one template load: the elements that name a prototype in use="", and the
 * reading of element content.
 */
public class DocumentLoader {

    /**
     * getUseList and getUseReferences both return this same list, so additions through either one
     * are seen by both.
     */
    private final List<LayoutElement2> useList = new List<LayoutElement2>();
    private final XmlNamespaceManager namespaceManager;
    private final ScriptEngine engine;
    private final LoadOptions options;

    public DocumentLoader() {
        // No namespaces, engine or options; all three fields stay null.
        this(null, null, null);
    }

    /**
     * A load for a form: the namespaces of its queries, the engine its scripts will run on, and
     * the caller's options.
     */
    public DocumentLoader(XmlNamespaceManager namespaceManager, ScriptEngine engine, LoadOptions options) {
        this.namespaceManager = namespaceManager;
        this.engine = engine;
        this.options = options;
    }

    public final List<LayoutElement2> getUseList() {
        return useList;
    }

    public final List<LayoutElement2> getUseReferences() {
        return useList;
    }

    /**
     * The text content of node; content with child elements, such as the XHTML of rich text, is
     * kept as markup.
     */
    public String readText(XmlNode node) {
        boolean markup = false;
        for (XmlNode child : node.getChildNodes()) {
            // A single element child is enough for the whole content, including the text around
            // it, to be kept as markup.
            markup |= child instanceof XmlElement;
        }
        if (!markup) {
            return node.getInnerText();
        }
        StringBuilder text = new StringBuilder();
        for (XmlNode child : node.getChildNodes()) {
            // Appends each child's outer XML in order, so text between elements is kept too; e.g.
            // a<b>c</b> comes back as a<b>c</b>.
            text.append(child.getOuterXml());
        }
        return text.toString();
    }

    public String readContent(XmlNode node) {
        return readText(node);
    }

    public String readValue(XmlNode node) {
        return readText(node);
    }

    public String readFilter(XmlNode node) {
        return readText(node);
    }

    public void consumeContent(XmlNode node) {
        // Reads the content and drops the result; the node is not changed.
        readText(node);
    }

    public boolean readBoolean(XmlNode node) {
        String text = readText(node).trim();
        // Only exactly 1 or true count, after trimming; TRUE, yes or empty give false.
        return "1".equals(text) || "true".equals(text);
    }

    public float readFloat(XmlNode node) {
        String text = readText(node).trim();
        // Empty text gives 0; other text that Float.parseFloat rejects throws
        // NumberFormatException.
        return StringHelper.isNullOrEmpty(text) ? 0f : Float.parseFloat(text);
    }

    public Decimal readDecimal(XmlNode node) {
        String text = readText(node).trim();
        // Empty text gives a new Decimal; parsing uses the invariant culture, so the result does
        // not depend on the machine's locale.
        return StringHelper.isNullOrEmpty(text) ? new Decimal() : Decimal.parse(text, 511, CultureInfo.getInvariantCulture());
    }
}

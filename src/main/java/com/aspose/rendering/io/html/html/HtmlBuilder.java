/*
 * Writes XHTML text to a StyleSheet as the calls arrive, keeping a stack of open element names so
 * endElement closes the latest one. A start tag is written without its closing bracket and tagOpen
 * stays set, so attribute calls can still append to it; the next start, text or end closes it.
 * Element, attribute and property numbers index name tables filled in the static block. Style
 * properties are gathered between startStyle and endStyle and written as a single style attribute.
 */
package com.aspose.rendering.io.html.html;

import com.aspose.render.io.lang.lang.CssFormat;
import com.aspose.render.io.lang.lang.StyleSheet;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.text.Encoding;

/**
 * Writes flowing XHTML markup, with inline styles, into a page's style sheet. Elements and
 * properties are given by number.
 */
public class HtmlBuilder {
    /**
     * Only the entries set in the static block have names; all other indices hold null.
     */
    private static final String[] ELEMENTS = new String[25];
    private static final String[] ATTRIBUTES = new String[41];
    private static final String[] PROPERTIES = new String[43];

    static {
        ELEMENTS[24] = "meta";
        ATTRIBUTES[39] = "http-equiv";
        ATTRIBUTES[40] = "content";
        PROPERTIES[10] = "color";
        PROPERTIES[11] = "font-family";
        PROPERTIES[12] = "font-size";
        PROPERTIES[13] = "font-style";
        PROPERTIES[14] = "font-weight";
        PROPERTIES[17] = "width";
        PROPERTIES[26] = "font-size";
        PROPERTIES[28] = "margin";
        PROPERTIES[29] = "margin-right";
        PROPERTIES[31] = "top";
        PROPERTIES[32] = "line-height";
        PROPERTIES[41] = "position";
        PROPERTIES[42] = "text-align";
    }

    private final StyleSheet output;
    private final List<String> open = new List<>();
    private boolean tagOpen;
    private StringBuilder style;

    public HtmlBuilder(StyleSheet output) {
        this.output = output;
    }

    public Encoding getEncoding() {
        return output.getEncoding();
    }

    public HtmlBuilder writeDocType(String name, String publicId, String systemId, String subset) {
        // The DOCTYPE is written at once. The internal subset appears in brackets only when one is
        // given.
        output.write("<!DOCTYPE " + name + " PUBLIC \"" + publicId + "\" \"" + systemId + "\""
                + (subset == null ? "" : " [" + subset + "]") + ">\n");
        return this;
    }

    public HtmlBuilder startHtml(String namespace, boolean layered) {
        startElement("html");
        return attribute("xmlns", namespace);
    }

    public HtmlBuilder startHead() {
        return startElement("head");
    }

    public HtmlBuilder startBody() {
        return startElement("body");
    }

    public HtmlBuilder startDiv() {
        return startElement("div");
    }

    public HtmlBuilder startParagraph() {
        return startElement("p");
    }

    public HtmlBuilder startSpan() {
        return startElement("span");
    }

    public HtmlBuilder startAnchor(String href) {
        startElement("a");
        return attribute("href", href);
    }

    public HtmlBuilder startElement(int element) {
        return startElement(ELEMENTS[element]);
    }

    public HtmlBuilder attribute(int attribute, String value) {
        return attribute(ATTRIBUTES[attribute], value);
    }

    public HtmlBuilder writeTitle(String title) {
        startElement("title");
        // A null title is written as empty text, so the title element always gets both its start
        // and end tags.
        writeText(title == null ? "" : title);
        return endElement();
    }

    public HtmlBuilder startStyle() {
        // Starts a fresh buffer. styleProperty and endStyle need it, because the buffer is null
        // before startStyle and after endStyle.
        style = new StringBuilder();
        return this;
    }

    public HtmlBuilder styleProperty(int property, String value) {
        // Each property adds name, colon, value and "; ". Example: color and red add "color:red;
        // ".
        style.append(PROPERTIES[property]).append(':').append(value).append("; ");
        return this;
    }

    public HtmlBuilder endStyle() {
        // trim drops only the last space, so "color:red; width:10px; " becomes "color:red;
        // width:10px;".
        attribute("style", style.toString().trim());
        style = null;
        return this;
    }

    public HtmlBuilder writeText(String text) {
        // Text closes any pending start tag first, so it lands inside the element.
        closeTag();
        output.write(escape(text));
        return this;
    }

    /** Opens an img element for the image file, placed at top and left in its page. */
    public HtmlBuilder writeImage(String path, SizeF size, float top, float left) {
        startElement("img");
        attribute("src", path);
        attribute("alt", "");
        // The pattern 0.## keeps at most two decimals. Example: 3.14159 becomes 3.14 and 12.0
        // becomes 12.
        attribute("width", FloatHelper.format(size.getWidth(), "0.##", CssFormat.getNumberFormat()));
        attribute("height", FloatHelper.format(size.getHeight(), "0.##", CssFormat.getNumberFormat()));
        // The img element stays open; a later endElement writes it self-closed if nothing was
        // written into it.
        return attribute("style", "position:absolute; top:" + CssFormat.toLength(top) + "; left:"
                + CssFormat.toLength(left));
    }

    public HtmlBuilder endElement() {
        // Pops the most recently opened name, so each endElement must match one earlier start.
        String tag = open.get_Item(open.size() - 1);
        open.removeAt(open.size() - 1);
        // Only a meta or img whose start tag is still open is self-closed with " />". Any other
        // element, or one already holding content, gets a full end tag.
        if (tagOpen && ("meta".equals(tag) || "img".equals(tag))) {
            output.write(" />");
            tagOpen = false;
        } else {
            closeTag();
            output.write("</" + tag + ">");
        }
        return this;
    }

    private HtmlBuilder startElement(String tag) {
        closeTag();
        output.write("<" + tag);
        tagOpen = true;
        open.addItem(tag);
        return this;
    }

    private HtmlBuilder attribute(String name, String value) {
        output.write(" " + name + "=\"" + escape(value) + "\"");
        return this;
    }

    private void closeTag() {
        if (tagOpen) {
            output.write(">");
            tagOpen = false;
        }
    }

    private static String escape(String text) {
        // & is replaced first so the entities added afterward are not escaped a second time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

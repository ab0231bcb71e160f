/*
 * Builds the HTML of a page through a stack of open elements whose start tags are written only
 * when content arrives, so attributes and classes can still be added after an element is opened.
 * Styles work in steps: beginStyle clears the properties, setProperty adds them by code, and
 * endProperties or nextClass turns their declaration text into a class name, adding a rule to the
 * style block only the first time that text is seen. All markup goes to the current StyleSheet,
 * and switching to a sheet with another style block starts a fresh class cache there.
 */
package com.aspose.render.io.lang.lang;

import com.aspose.render.io.lang.lang.system.StyleBlock;
import com.aspose.render.io.lang.lang.system.VerticalAlign;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.Nullable;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes the markup of a page and gives its styles CSS classes: the properties set since
 * beginStyle become one rule, and equal property sets share one class. Properties and attributes
 * are given by number.
 */
public class CssWriter {
    /**
     * Property names by code; a code must have a name here before it is used in setProperty.
     */
    private static final String[] PROPERTIES = new String[56];
    /**
     * Attribute names by code for setAttribute.
     */
    private static final String[] ATTRIBUTES = new String[44];
    /**
     * MIME types by save format code minus 4, as used by writeImageBytes.
     */
    private static final String[] SAVE_TYPES = {"image/jpeg", "image/png", "image/bmp", "image/gif", "image/tiff"};
    /**
     * MIME types by NameGenerator format code 0 to 7; both SVG codes map to SVG, and code 7, an
     * unknown format, falls back to PNG.
     */
    private static final String[] TAG_TYPES = {"image/jpeg", "image/png", "image/bmp", "image/gif", "image/tiff",
            "image/svg+xml", "image/svg+xml", "image/png"};

    static {
        PROPERTIES[4] = "border";
        PROPERTIES[6] = "border-left";
        PROPERTIES[7] = "border-top";
        PROPERTIES[8] = "border-right";
        PROPERTIES[9] = "border-bottom";
        PROPERTIES[10] = "white-space";
        PROPERTIES[11] = "font-family";
        PROPERTIES[12] = "font-size";
        PROPERTIES[15] = "top";
        PROPERTIES[17] = "left";
        PROPERTIES[22] = "display";
        PROPERTIES[26] = "word-spacing";
        PROPERTIES[27] = "border-radius";
        PROPERTIES[41] = "position";
        PROPERTIES[43] = "vertical-align";
        PROPERTIES[47] = "white-space";
        PROPERTIES[48] = "z-index";
        PROPERTIES[50] = "letter-spacing";
        PROPERTIES[51] = "-webkit-transform";
        PROPERTIES[52] = "-moz-transform";
        PROPERTIES[53] = "-ms-transform";
        PROPERTIES[54] = "transform";
        PROPERTIES[55] = "-o-transform";
        ATTRIBUTES[9] = "class";
        ATTRIBUTES[30] = "style";
        ATTRIBUTES[32] = "target";
        ATTRIBUTES[42] = "dir";
        ATTRIBUTES[43] = "id";
    }

    private StyleSheet styleSheet;
    private boolean layerMode;
    /**
     * Insertion order is kept, so the declaration text and thus the class depends on the order
     * properties were set; setting a code again replaces its value but keeps its first place.
     */
    private final Map<Integer, String> properties = new LinkedHashMap<>();
    /**
     * Declaration text to class name, valid for the rules already in the current style block.
     */
    private Hashtable classes = new Hashtable();
    /**
     * Not reset with the cache, so class names stay unique across style blocks: c1, c2, and so on.
     */
    private int classCounter;
    private final List<Element> elements = new List<>();
    /**
     * The current font size in points, the base for em values in formatSize and nextFontSize.
     */
    private float size = 12.0F;
    private boolean wrap;
    private boolean pending;
    private SizeF imageSize = new SizeF();

    public CssWriter(StyleSheet styleSheet) {
        this.styleSheet = styleSheet;
    }

    /** Later markup goes to this sheet; classes are made again in its style block. */
    public void addStyleSheet(StyleSheet sheet) {
        // A sheet with the same style block keeps the cache because the rules it names are already
        // there.
        if (sheet.getStyleBlock() != styleSheet.getStyleBlock()) {
            classes = new Hashtable();
        }
        styleSheet = sheet;
    }

    public void setLayerMode(boolean value) {
        layerMode = value;
    }

    /** Positions in layered output are given in em of the view, which is drawn ten times larger. */
    public float getScale() {
        return layerMode ? 10.0F : 1.0F;
    }

    public CssWriter beginHtml(String namespace, boolean layered) {
        open("html");
        if (namespace != null && !namespace.isEmpty()) {
            // The element was just opened and has no content, so its start tag is still unwritten
            // and takes the attribute.
            top().attributes.put("xmlns", namespace);
        }
        return this;
    }

    public CssWriter beginHead() {
        return open("head");
    }

    /** Writes markup as it is, such as the prologue of the document. */
    public CssWriter writeRaw(String markup) {
        // Start tags go out first so the raw markup lands inside the open elements.
        startTags();
        styleSheet.write(markup);
        return this;
    }

    public CssWriter writeMeta(String httpEquiv, String content) {
        writeEmpty("meta", "http-equiv", httpEquiv, "content", content);
        return this;
    }

    /** Writes a link to the style sheet of the page. */
    public CssWriter writeStyleLink() {
        // Written as a self-closing tag, without going on the element stack.
        writeEmpty("link", "rel", "stylesheet", "type", "text/css", "href", styleSheet.getStylePath());
        return this;
    }

    public CssWriter writeTitle(String title) {
        open("title");
        // A null title writes an empty title element.
        writeText(title == null ? "" : title, false);
        return endElement();
    }

    public CssWriter beginBody() {
        return open("body");
    }

    public CssWriter openElement() {
        return open("div");
    }

    public CssWriter openParagraph() {
        return open("p");
    }

    public CssWriter openSpan() {
        return open("span");
    }

    public CssWriter openInline() {
        return open("span");
    }

    public CssWriter beginBullet() {
        return open("span");
    }

    public CssWriter beginLine() {
        return open("div");
    }

    public CssWriter beginRegularFace() {
        open("span");
        top().attributes.put("style", "font-style:normal; font-weight:normal");
        return this;
    }

    public CssWriter beginStyledFace() {
        return open("span");
    }

    public CssWriter setFontNormal() {
        open("span");
        top().attributes.put("style", "font-style:normal");
        return this;
    }

    public CssWriter setFontItalic() {
        open("span");
        top().attributes.put("style", "font-style:italic");
        return this;
    }

    public CssWriter setLinkHref(String url) {
        open("a");
        top().attributes.put("href", url);
        return this;
    }

    public CssWriter endElement() {
        // The element is read before startTags, which writes its start tag if it had no content,
        // so an empty element still comes out as a start and an end tag.
        Element element = elements.get_Item(elements.size() - 1);
        startTags();
        elements.removeAt(elements.size() - 1);
        styleSheet.write("</" + element.tag + ">");
        return this;
    }

    public CssWriter endBlock() {
        return endElement();
    }

    public CssWriter setAttribute(int code, String value) {
        // A second value for the same attribute replaces the first.
        top().attributes.put(ATTRIBUTES[code], value);
        return this;
    }

    /** Adds class names to the open element. */
    public CssWriter appendText(String classNames) {
        Element element = top();
        String current = element.attributes.get("class");
        // Names are joined with a space: "c1" then "c2" gives class="c1 c2".
        element.attributes.put("class", current == null ? classNames : current + " " + classNames);
        return this;
    }

    public CssWriter beginStyle() {
        properties.clear();
        return this;
    }

    public CssWriter setProperty(int code, String value) {
        properties.put(code, value);
        return this;
    }

    /**
     * The class of the properties set since beginStyle. generated[0] tells whether the class was
     * made before; a new one gets its rule in the style block.
     */
    public String nextClass(boolean[] generated) {
        // For example font-size set to "1.2em" and then white-space to "nowrap" gives
        // "font-size:1.2em;white-space:nowrap;".
        String declarations = declarations();
        String name = (String) classes.get_Item(declarations);
        generated[0] = name != null;
        if (name == null) {
            classCounter++;
            name = "c" + classCounter;
            classes.set_Item(declarations, name);
            // Counted as one rule so the style block can mark where its file may be split.
            styleSheet.getStyleBlock().addRule("." + name + " {" + declarations + "}\n", 1);
        }
        return name;
    }

    /** Gives the open element the class of the properties set since beginStyle. */
    public CssWriter endProperties() {
        boolean[] generated = {false};
        // Whether the class is new is not needed here, so the flag is dropped.
        return appendText(nextClass(generated));
    }

    public CssWriter endRule() {
        // With no properties no class is added; the properties are cleared in both cases.
        if (!properties.isEmpty()) {
            endProperties();
        }
        properties.clear();
        return this;
    }

    /** Adds a rule with the properties set since beginStyle under ".selector", unless the class existed. */
    public CssWriter addIeRule(String selector, boolean[] generated) {
        if (!generated[0]) {
            // Reuses the current properties under a second selector; meant to follow nextClass
            // with the same generated flag, so an existing class adds nothing.
            styleSheet.getStyleBlock().addRule("." + selector + " {" + declarations() + "}\n", 1);
        }
        return this;
    }

    public CssWriter addVariant(String selector, VerticalAlign align) {
        styleSheet.getStyleBlock().addRule(selector + " {" + align.toCss() + "}\n", 1);
        return this;
    }

    public String formatLength(float value) {
        return CssFormat.toLength(value);
    }

    /** A font size in em of the current size, cut to whole percent. */
    public String formatSize(float points) {
        // With a size of 12 points, 14 points is 1.1666 em, cut down to 1.16 and written "1.16em".
        return FloatHelper.format((float) Math.floor(scaleFontSize(points) * 100.0F) / 100.0F, "0.##",
                CssFormat.getNumberFormat()) + "em";
    }

    public float scaleFontSize(float points) {
        // A size of zero gives infinity.
        return points / size;
    }

    /** The size in points of a font size given in em of the current size. */
    public float nextFontSize(float em) {
        return em * size;
    }

    public void setSize(float value) {
        size = value;
    }

    public void setWrap(boolean value) {
        wrap = value;
    }

    /** Pending is set when a page is finished: the next text starts on a new line of the markup. */
    public void setPending(boolean value) {
        pending = value;
    }

    public CssWriter writeSpace() {
        // A non-breaking space, so a browser does not collapse it.
        writeText("\u00a0", false);
        return this;
    }

    /** Writes text; unless wrapping is on, noBreak keeps its spaces from breaking the line. */
    public CssWriter writeGlyphs(String text, boolean escape, boolean noBreak) {
        // When escape is false the text is written as markup, unescaped; "a b" with noBreak and
        // wrapping off keeps its space as a non-breaking one.
        writeText(noBreak && !wrap ? text.replace(' ', '\u00a0') : text, !escape);
        return this;
    }

    public void setImageSize(SizeF value) {
        imageSize = value;
    }

    public void writeInlineBytes(byte[] data, int offset, SizeF size, String alt, PointF origin, Nullable<Integer> alpha) {
        // The image bytes are those from offset to the end of the array.
        byte[] image = java.util.Arrays.copyOfRange(data, offset, data.length);
        int[] format = {0};
        // A generator with an empty base name is used only to read the format from the first
        // bytes; the returned name is dropped.
        new NameGenerator("").readTag(image, 0, format);
        // An unrecognised format, code 7, is given the PNG type.
        writeImageElement(dataUri(TAG_TYPES[format[0]], image), size, alt, origin, alpha);
    }

    public void writeInlineText(String fileName, SizeF size, String alt, PointF origin, Nullable<Integer> alpha) {
        writeImageElement(fileName, size, alt, origin, alpha);
    }

    /** An SVG image in the page: mode 0 as an img with a data URI, otherwise its markup itself. */
    public void writeEmbeddedBytes(byte[] svg, int svgMode) {
        if (svgMode == 0) {
            // The size comes from setImageSize, not from the SVG.
            writeImageElement(dataUri("image/svg+xml", svg), imageSize, "", null, null);
        } else {
            startTags();
            // The SVG text is decoded as UTF-8 and written into the page as markup, unescaped.
            styleSheet.write(new String(svg, java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** An SVG image file: mode 0 as an img, otherwise as an object. */
    public void writeEmbeddedText(String fileName, int svgMode) {
        if (svgMode == 0) {
            writeImageElement(fileName, imageSize, "", null, null);
        } else {
            open("object");
            top().attributes.put("type", "image/svg+xml");
            top().attributes.put("data", fileName);
            addSize(top(), imageSize);
            // The object has no content, so it is written as a start tag followed at once by its
            // end tag.
            endElement();
        }
    }

    /** A raster image by its save format code: 4 JPEG, 5 PNG, 6 BMP, 7 GIF, 8 TIFF. */
    public void writeImageBytes(byte[] data, int format, String alt, Nullable<Integer> alpha) {
        int index = format - 4;
        // Format 5 gives index 1, PNG; any code outside 4 to 8 also falls back to PNG.
        writeImageElement(dataUri(SAVE_TYPES[index >= 0 && index < SAVE_TYPES.length ? index : 1], data),
                imageSize, alt, null, alpha);
    }

    public void writeImageText(String fileName, String alt, Nullable<Integer> alpha) {
        writeImageElement(fileName, imageSize, alt, null, alpha);
    }

    private static String dataUri(String type, byte[] data) {
        return "data:" + type + ";base64," + Base64.getEncoder().encodeToString(data);
    }

    private void writeImageElement(String src, SizeF size, String alt, PointF origin, Nullable<Integer> alpha) {
        open("img");
        Element element = top();
        element.attributes.put("src", src);
        element.attributes.put("alt", alt);
        StringBuilder style = new StringBuilder();
        if (origin != null) {
            style.append("position:absolute; left:").append(formatLength(origin.getX())).append("; top:")
                    .append(formatLength(origin.getY())).append("; ");
        }
        if (alpha != null && alpha.hasValue()) {
            // Alpha runs from 0 to 255: 128 gives an opacity of "0.5", 255 gives "1".
            style.append("opacity:").append(FloatHelper.format(alpha.getValue() / 255.0F, "0.##",
                    CssFormat.getNumberFormat())).append("; ");
        }
        if (style.length() > 0) {
            // trim removes the space after the last declaration.
            element.attributes.put("style", style.toString().trim());
        }
        addSize(element, size);
        // The img is taken off the stack before startTags so it is not written as an open tag,
        // then written once as a self-closing one.
        elements.removeAt(elements.size() - 1);
        startTags();
        styleSheet.write(startTag(element, true));
    }

    private void addSize(Element element, SizeF size) {
        // Width and height are left out only when both are zero; one zero side is still written.
        if (size != null && (size.getWidth() != 0.0F || size.getHeight() != 0.0F)) {
            element.attributes.put("width", FloatHelper.format(size.getWidth(), "0.##", CssFormat.getNumberFormat()));
            element.attributes.put("height", FloatHelper.format(size.getHeight(), "0.##", CssFormat.getNumberFormat()));
        }
    }

    private String declarations() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> entry : properties.entrySet()) {
            sb.append(PROPERTIES[entry.getKey()]).append(':').append(entry.getValue()).append(';');
        }
        return sb.toString();
    }

    private CssWriter open(String tag) {
        startTags();
        elements.addItem(new Element(tag));
        return this;
    }

    private Element top() {
        return elements.get_Item(elements.size() - 1);
    }

    private void writeEmpty(String tag, String... attributes) {
        Element element = new Element(tag);
        for (int i = 0; i < attributes.length; i += 2) {
            element.attributes.put(attributes[i], attributes[i + 1]);
        }
        startTags();
        styleSheet.write(startTag(element, true));
    }

    private void writeText(String text, boolean raw) {
        startTags();
        // A finished page sets pending so the next text starts on a new line; the flag is cleared
        // after one use.
        if (pending) {
            styleSheet.write("\n");
            pending = false;
        }
        styleSheet.write(raw ? text : escape(text));
    }

    // Start tags are written once the element gets content, so attributes can be added until then.
    private void startTags() {
        // Going from the bottom of the stack up writes outer start tags before inner ones.
        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get_Item(i);
            if (!element.started) {
                element.started = true;
                styleSheet.write(startTag(element, false));
            }
        }
    }

    private static String startTag(Element element, boolean empty) {
        StringBuilder sb = new StringBuilder("<").append(element.tag);
        for (Map.Entry<String, String> entry : element.attributes.entrySet()) {
            // Attribute values are escaped like text, including double quotes since they delimit
            // the value.
            sb.append(' ').append(entry.getKey()).append("=\"").append(escape(entry.getValue())).append('"');
        }
        return sb.append(empty ? " />" : ">").toString();
    }

    private static String escape(String text) {
        // The ampersand is replaced first so the entities made by the later replacements are not
        // escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static class Element {
        private final String tag;
        private final Map<String, String> attributes = new LinkedHashMap<>();
        /**
         * Set once the start tag is written; from then on attributes added to it no longer reach
         * the output.
         */
        private boolean started;

        Element(String tag) {
            this.tag = tag;
        }
    }
}

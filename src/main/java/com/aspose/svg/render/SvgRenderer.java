/*
 * Turns SVG markup into a Page that holds a tree of ShapeGroup containers and drawn elements.
 * renderSvg drives fixed passes over the parsed tree. First, class rules are gathered into
 * cssBuilder. Next, presentation attributes and style declarations are pushed down from parents to
 * children, and style and link stylesheets are parsed into styleWriter. Then layoutElements walks
 * the tree and sends each element through renderElement to the shape, text and image code. The
 * shape and text helpers are built in the constructor around one shared LengthParser and
 * ImageStreamReader, and use, tref, filter and clip-path references find their targets in the
 * definitions kept by the shape helper and its effect renderer. The page size comes from svg width
 * and height attributes, or from the drawing's bounds when those leave a side at zero.
 */
package com.aspose.svg.render;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.css.RequestUri;
import com.aspose.css.engine.Configuration;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.ResourceLoader;
import com.aspose.css.ResourceResponse;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.pbdb106a0.bm;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.svg.SvgParser;
import com.aspose.svg.dom.SvgDocument;
import com.aspose.svg.dom.SvgElement;

import java.util.Iterator;

public class SvgRenderer {
    static float defaultFontSize = 10;
    /**
     * Names are wrapped in commas, and inheritAttributes looks for ",key,", so a key matches whole
     * entries only. For example, opacity is found through its own entry and not inside
     * fill-opacity, because the leading comma is part of the search. Only attributes and style
     * declarations named here are pushed from a parent to its children.
     */
    private static String presentationAttributes =
            ",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,";
    /**
     * Filter primitives keyed by their result attribute. applyFilters fills this map and
     * resolveFilterInputs reads it to find the elements named by in and in2. Entries live on the
     * instance, and a later primitive with the same result name replaces the earlier one.
     */
    private Dictionary<String, SvgElement> filterResults = new Dictionary<String, SvgElement>();
    /**
     * Holds the rules of every style element, gathered by collectStyles. inheritAttributes asks it
     * for class styles, so it has to be filled before inheritance runs.
     */
    private CssStyleCollector cssBuilder = new CssStyleCollector();
    /**
     * Running count of filter inputs that have been rendered. resolveFilterInputs raises it by one
     * for each resolved input and stamps the value from before the increment on an in2 element as
     * its resultIndex.
     */
    private int resultCounter = 0;
    /**
     * One parser shared by this class, the view box code and both helpers. layoutElements stores
     * the view box width and height on it when an svg element has a viewBox.
     */
    private LengthParser lengthParser;
    private ImageStreamReader viewBoxCalculator;
    private SvgShapeRenderer shapeRenderer;
    private TextRenderer textRenderer;
    /**
     * Parsed stylesheets from style and link elements. The TextRenderer is handed this same store
     * in the constructor.
     */
    private StyleSheetStore styleWriter;
    /**
     * Maps an id to the attribute table of the svg, g or use element that refers to it with a
     * #-prefixed xlink:href. When inheritAttributes later reaches the element with that id, it
     * copies over any attributes that element lacks.
     */
    private Dictionary<String, Hashtable> useReferences = new Dictionary<String, Hashtable>();
    /**
     * The field initialiser has already run when this() builds the first TextRenderer, so that
     * TextRenderer gets this default loader. The one-argument constructor then replaces it.
     */
    private ResourceLoader resourceLoader = new DefaultResourceLoader();
    /**
     * The position of a name in this list is the case label used by the switches. Element names 0
     * to 15 are used in renderElement and applyFilters, and attribute names 16 to 20 (x, y, width,
     * height, xlink:href) in renderImage. Inserting or reordering a name shifts every label after
     * it.
     */
    private static final com.aspose.slides.ms.lang.StringSwitchMap elementTypes = new com.aspose.slides.ms.lang.StringSwitchMap("a", "circle",
            "ellipse",
            "image",
            "line",
            "foreignObject",
            "path",
            "polygon",
            "polyline",
            "rect",
            "rawText",
            "text",
            "altGlyph",
            "use",
            "symbol",
            "feBlend",
            "x",
            "y",
            "width",
            "height",
            "xlink:href");


    /**
     * The helpers are built in dependency order. The view box code needs the length parser, the
     * shape helper needs both and this renderer, and the text helper needs the shape helper, the
     * current resourceLoader and styleWriter.
     */
    public SvgRenderer() {
        styleWriter = new StyleSheetStore();
        lengthParser = new LengthParser();
        viewBoxCalculator = new ImageStreamReader(lengthParser);
        shapeRenderer = new SvgShapeRenderer(this, lengthParser, viewBoxCalculator);
        textRenderer = new TextRenderer(shapeRenderer, lengthParser, viewBoxCalculator, resourceLoader, styleWriter);
    }

    ;

    /**
     * Renderer constructor with referenced resources loader.
     *
     * @param resourceLoader Reference resources loader
     */
    public SvgRenderer(ResourceLoader resourceLoader) {
        // Runs the default constructor first, which builds a TextRenderer with the default loader.
        // The TextRenderer is then rebuilt so it receives the supplied loader, while the length
        // parser, view box code and shape helper from this() are kept.
        this();
        this.resourceLoader = resourceLoader;
        textRenderer = new TextRenderer(shapeRenderer, lengthParser, viewBoxCalculator, resourceLoader, styleWriter);
    }

    ;

    /**
     * Collect inline styles
     */
    private void collectStyles(SvgElement element, boolean remove) {
        // The text of every child of a style element is joined with do__32 in child order and
        // handed to cssBuilder as one block.
        if ("style".equals(element.name)) {
            String text = StringHelper.do__2;
            {
                Iterator<DictionaryEntry> childIterator = element.children.iterator();
                try {
                    while (childIterator.hasNext()) {
                        DictionaryEntry entry = childIterator.next();
                        text = StringHelper.do__32(text, (((SvgElement) entry.getValue()).text));
                    }
                } finally {
                    if (Operators.do__3(childIterator, Disposable.class)) {
                        ((Disposable) childIterator).dispose();
                    }
                }
            }
            cssBuilder.addStyles(text);
        }
        {
            // The recursion visits every child, including those of a style element, so style
            // elements nested anywhere in the tree are collected.
            Iterator<DictionaryEntry> childIterator = element.children.iterator();
            try {
                while (childIterator.hasNext()) {
                    DictionaryEntry entry = childIterator.next();
                    collectStyles((SvgElement) entry.getValue(), remove);
                }
            } finally {
                if (Operators.do__3(childIterator, Disposable.class)) {
                    ((Disposable) childIterator).dispose();
                }
            }
        }
    }

    /**
     * Load stylesheets
     */
    private void loadStylesheets(SvgElement element) {
        // Unlike collectStyles, the recursion stops at style and link elements: their contents
        // become stylesheets and their children are not visited.
        if ("style".equals(element.name)) {
            TextBuilder sb = new TextBuilder();
            {
                Iterator<DictionaryEntry> childIterator = element.children.iterator();
                try {
                    while (childIterator.hasNext()) {
                        DictionaryEntry entry = childIterator.next();
                        sb.do__12(((SvgElement) entry.getValue()).text);
                    }
                } finally {
                    if (Operators.do__3(childIterator, Disposable.class)) {
                        ((Disposable) childIterator).dispose();
                    }
                }
            }
            // A new resolver is built for each sheet, configured with the current resourceLoader.
            // Its do__7 turns the joined text into the sheet that is added to styleWriter.
            StyleResolver parser = new com.aspose.p6a2feef8.pa2137a2a.i()
                    .do__2(null, new Configuration(resourceLoader));
            styleWriter.addStyleSheet(parser.do__7((sb).toString()));
        } else if ("link".equals(element.name)) {
            // A link counts only with type text/css, rel stylesheet and an href, all compared
            // exactly. Any other link is ignored, and because it is not in the else branch, its
            // children are not visited either.
            if (element.attributes.containsKey("type") && "text/css".equals((String) element.attributes.get_Item("type")) && element.attributes.containsKey("rel") && "stylesheet".equals((String) element.attributes.get_Item("rel")) && element.attributes.containsKey("href")) {
                // The href is passed as it stands to resourceLoader, and the returned bytes are
                // decoded into CSS text. Nothing here or in renderSvg catches a RuntimeException
                // from the load or the parse.
                ResourceResponse response = resourceLoader.load(this, new RequestUri((String) element.attributes.get_Item("href")));
                String css = com.aspose.slides.ms.system.text.Encoding.float_().for__5(response.do__2());
                StyleResolver parser = new com.aspose.p6a2feef8.pa2137a2a.i()
                        .do__2(null, new Configuration(resourceLoader));
                styleWriter.addStyleSheet(parser.do__7(css));
            }
        } else {
            {
                Iterator<DictionaryEntry> childIterator = element.children.iterator();
                try {
                    while (childIterator.hasNext()) {
                        DictionaryEntry node = childIterator.next();
                        SvgElement childNode = (SvgElement) node.getValue();
                        // Null children are skipped rather than recursed into.
                        if (childNode != null) {
                            loadStylesheets(childNode);
                        }
                    }
                } finally {
                    if (Operators.do__3(childIterator, Disposable.class)) {
                        ((Disposable) childIterator).dispose();
                    }
                }
            }
        }
    }

    /**
     * Propagates presentation attributes and inline styles to child elements
     */
    private void inheritAttributes(SvgElement element, SizeF viewBox, boolean referenced) {
        // A defs element and everything inside it are not reached by this walk. Definitions
        // therefore receive no inherited values and are never matched against useReferences here;
        // use clones get their inheritance later, in layoutElements.
        if ("defs".equals(element.name)) {
            return;
        }

        String part1 = StringHelper.do__2;
        String part2 = StringHelper.do__2;
        // Only svg, g and use elements register references and get bounding-box sizes. The list is
        // rebuilt on each call.
        List<String> inheritSizeTags = new List<String>(com.aspose.slides.ms.system.FrameArrayHelper.do__8(new String[]{"svg", "g", "use"}));
        // A #-prefixed href on one of those tags records this element's attribute table under the
        // key do__10 gives from the reference. A later reference to the same id replaces the
        // earlier one. Only elements visited after this one in document order can pick the
        // attributes up.
        if (element.attributes.containsKey("xlink:href")) {
            String reference = element.attributes.get_Item("xlink:href").toString();
            if (inheritSizeTags.containsItem(element.name) && StringHelper.if__9(reference, "#")) {
                String referenceId = StringHelper.do__10(reference, 0, 1);
                useReferences.set_Item(referenceId, element.attributes);
            }
        }

        // Attributes from the referencing element only fill gaps, so an attribute the element
        // already has is kept. This runs before class and style handling below, so copied style,
        // fill and other values take part in the propagation that follows.
        if (element.attributes.containsKey("id")) {
            String referenceId = element.attributes.get_Item("id").toString();
            if (useReferences.containsKey(referenceId)) {
                {
                    Iterator<DictionaryEntry> attrIterator = useReferences.get_Item(referenceId).iterator();
                    try {
                        while (attrIterator.hasNext()) {
                            DictionaryEntry attr = attrIterator.next();
                            if (!element.attributes.containsKey(attr.getKey())) {
                                element.attributes.set_Item(attr.getKey(), attr.getValue());
                            }
                        }
                    } finally {
                        if (Operators.do__3(attrIterator, Disposable.class)) {
                            ((Disposable) attrIterator).dispose();
                        }
                    }
                }
            }
        }

        // The size of an svg, g or use element is copied into bounding-box-width and
        // bounding-box-height. Both are presentation attributes, so they flow on to the
        // descendants through propagateAttribute.
        if (element.attributes.containsKey("width") && inheritSizeTags.containsItem(element.name)) {
            element.attributes.set_Item("bounding-box-width", element.attributes.get_Item("width").toString());
        }
        if (element.attributes.containsKey("height") && inheritSizeTags.containsItem(element.name)) {
            element.attributes.set_Item("bounding-box-height", element.attributes.get_Item("height").toString());
        }

        // The declarations of the element's class rules go before its inline style, so the
        // inline style wins.
        if (element.attributes.containsKey("class")) {
            // The class entry stays in the table. Because style now exists, the loop below takes
            // declarations only from style, and the class key contributes nothing of its own.
            String inlineStyle = element.attributes.containsKey("style") ? element.attributes.get_Item("style").toString() : StringHelper.do__2;
            element.attributes.set_Item("style", StringHelper.do__32(cssBuilder.getClassStyle(element.attributes.get_Item("class").toString()), inlineStyle));
        }

        // special rule for text output, set black color if text lack of style information
        if ("text".equals(element.name) && !element.attributes.containsKey("id") && !element.attributes.containsKey("fill") && !element.attributes.containsKey("stroke")) {
            // The added fill is pushed to the text's children by the loop below, since fill is a
            // presentation attribute. A text element that has an id, a fill or a stroke is left
            // without this default.
            element.attributes.addItem("fill", "#000000");
        }

        // Apply element attribute inheriting
        {
            // This element's own table is not written inside the loop; propagateAttribute writes
            // only the children's tables.
            Iterator<DictionaryEntry> attrIterator = element.attributes.iterator();
            try {
                while (attrIterator.hasNext()) {
                    DictionaryEntry attr = attrIterator.next();
                    String localName = attr.getKey().toString();
                    String value = attr.getValue().toString();
                    // Plain attributes go straight to the children when they are listed in
                    // presentationAttributes, and style and class are first broken into
                    // declarations. For attributes, x, y, transform and clip-path get the special
                    // handling in propagateAttribute.
                    if (!"style".equals(attr.getKey().toString()) && !"class".equals(attr.getKey().toString())) {
                        if ((StringHelper.do__23(presentationAttributes, StringHelper.do__53(",", (attr.getKey().toString()), ","), true))) {
                            propagateAttribute(element, localName, value, viewBox.try__2(), referenced);
                        }
                    } else {
                        String style = StringHelper.do__2;
                        if ("style".equals(attr.getKey().toString())) {
                            style = attr.getValue().toString();
                        } else if ("class".equals(attr.getKey().toString()) && !element.attributes.containsKey("style")) {
                            style = cssBuilder.getClassStyle(attr.getValue().toString());
                        }
                        // Each declaration is split at its colon. Pieces without a colon are
                        // dropped, and only declarations whose name is a presentation attribute
                        // are passed on.
                        String[] styleValues = StringHelper.do__29(style, new String[]{";"}, 1);
                        // A child keeps the first value it is given, so the last declaration goes first.
                        if (!referenced) {
                            java.util.Collections.reverse(java.util.Arrays.asList(styleValues));
                        }
                        // Either way, the last declaration of a name ends up on the child.
                        // Unreferenced children keep the first value they get, which after the
                        // reversal is the last one. Referenced children have each value
                        // overwritten, so the last write stays. With fill:red;fill:blue, a child
                        // ends with blue, unless it is unreferenced and already had its own fill.
                        for (String inlineStyle : styleValues) {
                            String[] inlineStyleValues = StringHelper.do__29(inlineStyle, new String[]{":"}, 1);
                            if (inlineStyleValues.length >= 2) {
                                String key = StringHelper.for_(inlineStyleValues[0]);
                                String styleValue = StringHelper.for_(inlineStyleValues[1]);
                                if ((StringHelper.do__23(presentationAttributes, StringHelper.do__53(",", key, ","), true))) {
                                    propagateAttribute(element, key, styleValue, viewBox.try__2(), referenced);
                                }
                            }
                        }
                    }
                }
            } finally {
                if (Operators.do__3(attrIterator, Disposable.class)) {
                    ((Disposable) attrIterator).dispose();
                }
            }
        }

        {
            // The recursion comes after this element's values are pushed, so a child already holds
            // the inherited values when it propagates its own. Values flow down the whole subtree
            // one level per call.
            Iterator<DictionaryEntry> childIterator = element.children.iterator();
            try {
                while (childIterator.hasNext()) {
                    DictionaryEntry node = childIterator.next();
                    inheritAttributes((SvgElement) node.getValue(), viewBox.try__2(), referenced);
                }
            } finally {
                if (Operators.do__3(childIterator, Disposable.class)) {
                    ((Disposable) childIterator).dispose();
                }
            }
        }
    }

    /**
     * Apply styles for child elements.
     */
    private static void propagateAttribute(SvgElement parent, String localName, String value, SizeF viewBox, boolean referenced) {
        {
            // Only direct children are written. Deeper levels are reached because
            // inheritAttributes recurses and each child propagates again.
            Iterator<DictionaryEntry> childIterator = parent.children.iterator();
            try {
                while (childIterator.hasNext()) {
                    DictionaryEntry node = childIterator.next();
                    SvgElement childNode = (SvgElement) node.getValue();
                    // A parent's transform is placed before the child's own, joined by a space.
                    // Because the child passes its combined value on, a g with transform A holding
                    // a g with transform B holding a path with transform C leaves the path with A
                    // B C.
                    if ("transform".equals(localName)) {
                        if (childNode.attributes.containsKey("transform")) {
                            String style = childNode.attributes.get_Item("transform").toString();
                            childNode.attributes.set_Item(localName, StringHelper.do__53(value, " ", style));
                        } else {
                            childNode.attributes.set_Item(localName, value);
                        }
                    } else if ("x".equals(localName) || "y".equals(localName)) {
                        // apply offsets only to selected elements
                        if ("g".equals(parent.name) || "svg".equals(parent.name) || "symbol".equals(parent.name) || "image".equals(parent.name)) {
                            // A child with its own x or y keeps it. Under any parent other than g,
                            // svg, symbol or image, x and y are not handed down at all.
                            if (!childNode.attributes.containsKey(localName)) {
                                childNode.attributes.addItem(localName, value);
                            }
                        }
                    } else {
                        // clip-path is not handed down. Any other name is added when the child
                        // lacks it. With referenced set, the child's value is first removed and
                        // then replaced, so the values of a use element override those inside its
                        // cloned target.
                        if (!"clip-path".equals(localName)) {
                            if (!(childNode.attributes.containsKey(localName)) || referenced) {
                                if (referenced && childNode.attributes.containsKey(localName)) {
                                    childNode.attributes.removeItem(localName);
                                }
                                childNode.attributes.addItem(localName, value);
                            }
                        }
                    }
                    // The bounding-box sizes are written after the branch above without any
                    // condition, so the parent's value replaces the child's. A child that is
                    // itself an svg, g or use with width or height sets its own again when
                    // inheritAttributes visits it.
                    if ("bounding-box-width".equals(localName)) {
                        childNode.attributes.set_Item("bounding-box-width", value);
                    }
                    if ("bounding-box-height".equals(localName)) {
                        childNode.attributes.set_Item("bounding-box-height", value);
                    }
                }
            } finally {
                if (Operators.do__3(childIterator, Disposable.class)) {
                    ((Disposable) childIterator).dispose();
                }
            }
        }
    }

    /**
     * Registers fonts, glyph references and elements with ids of a defs element
     */
    private void indexElements(SvgElement parent) {
        // A RuntimeException from any child ends the indexing of the remaining children of this
        // defs, and it is not reported.
        try {
            {
                Iterator<DictionaryEntry> childIterator = parent.children.iterator();
                try {
                    while (childIterator.hasNext()) {
                        DictionaryEntry node = childIterator.next();
                        SvgElement childNode = (SvgElement) node.getValue();
                        // Only direct children of defs are examined. A font is handed to the text
                        // helper to register as a font face.
                        if ("font".equals(childNode.name)) {
                            textRenderer.registerFontFace(childNode);

                        } else if (childNode.attributes.containsKey("id") && "altGlyphDef".equals(childNode.name)) {
                            {
                                Iterator<DictionaryEntry> glyphIterator = childNode.children.iterator();
                                try {
                                    while (glyphIterator.hasNext()) {
                                        DictionaryEntry altGlyphReference = glyphIterator.next();
                                        SvgElement reference = ((SvgElement) altGlyphReference.getValue());
                                        // For each glyphRef, the target id is its xlink:href with
                                        // a leading # removed by do__10. Only the first glyphRef
                                        // with an href is stored for each altGlyphDef id, because
                                        // later ones find the id already present.
                                        if ("glyphRef".equals(reference.name)) {
                                            String key = reference.attributes.get_Item("xlink:href").toString();
                                            if (StringHelper.if__9(key, "#")) {
                                                key = StringHelper.do__10(key, 0, 1);
                                            }
                                            if (reference.attributes.containsKey("xlink:href") && !textRenderer.getGlyphIds().containsKey(childNode.attributes.get_Item("id").toString())) {
                                                textRenderer.getGlyphIds().addItem(childNode.attributes.get_Item("id").toString(), key);
                                            }
                                        }
                                    }
                                } finally {
                                    if (Operators.do__3(glyphIterator, Disposable.class)) {
                                        ((Disposable) glyphIterator).dispose();
                                    }
                                }
                            }
                        } else if (childNode.attributes.containsKey("id")) {
                            // Other elements with an id are split by kind. clipPath elements
                            // become clip-path definitions; everything else goes into the effect
                            // renderer's definitions, where use, tref and filter references look
                            // up their targets.
                            if ("clipPath".equals(childNode.name)) {
                                shapeRenderer.getClipPathDefs().addItem(childNode.attributes.get_Item("id").toString(), (SvgElement) node.getValue());
                            } else {
                                shapeRenderer.getEffectRenderer().getDefinitions().addItem(childNode.attributes.get_Item("id").toString(), (SvgElement) node.getValue());
                            }
                        }
                    }
                } finally {
                    if (Operators.do__3(childIterator, Disposable.class)) {
                        ((Disposable) childIterator).dispose();
                    }
                }
            }
        } catch (RuntimeException ex) {
        }
    }

    /**
     * Convert SVG file to sub-pixel object model
     */
    public final Page renderSvg(String svgContent) {
        // Parse SVG content
        SvgDocument svgFile = SvgParser.parse(svgContent);
        // Collect style definitions
        collectStyles(svgFile.root, false);

        // cssBuilder was filled by collectStyles just before. inheritAttributes depends on that
        // when it expands class attributes.
        ShapeGroup drawing = new ShapeGroup();
        // Both sides start at zero. layoutElements raises them from svg width and height
        // attributes, or falls back to the document defaults.
        SizeF frameSize = new SizeF(0.0f, 0.0f);

        // Inheritance for element attributes
        inheritAttributes(svgFile.root, frameSize.try__2(), false);
        // Stylesheets go into styleWriter after inheritance but before layout. The text helper,
        // which was given the same styleWriter, is used only during layout.
        loadStylesheets(svgFile.root);

        // layoutElements reads and writes the frame size through this one-element array, whose
        // slot starts as frameSize itself.
        SizeF[] sizeRef = {frameSize};
        layoutElements(svgFile.root, drawing, sizeRef);
        // The size held in sizeRef[0] is passed back to frameSize with for__3 before it is checked
        // below.
        sizeRef[0].for__3(frameSize);

        // Case when can't find "svg" tag with size attributes
        if ((frameSize.if__3() == 0) || (frameSize.for__2() == 0)) {
            // The drawing's bounds are measured only when a side is still zero, and only the zero
            // sides take their value from them. A side that was set from an svg attribute or a
            // default keeps that value.
            RectangleF bounds = new com.aspose.slides.drawing.render.system.BoundsCalculator().do__18(drawing).this_();

            if (frameSize.if__3() == 0) {
                frameSize.do__5(bounds.byte_());
            }
            if (frameSize.for__2() == 0) {
                frameSize.if__4(bounds.if__3());
            }
        }

        Page result = new Page(frameSize.if__3(), frameSize.for__2());
        // The group gets an identity matrix when layout left it without one, for example when no
        // svg element had a usable viewBox.
        if ((drawing.int__2()) == null) {
            drawing.do__7(new Matrix());
        }
        result.do__4(drawing);

        return result;
    }

    ;

    /**
     * Translates the SVG element tree into the drawing container hierarchy
     */
    private void layoutElements(SvgElement parent, ShapeGroup pageContainer, SizeF[] element) {
        // The size array is shared by the whole recursion, so nested svg elements read and update
        // the same frame size. A RuntimeException stops the remaining siblings at this level. Each
        // recursive call has its own catch, so the caller's loop goes on with its next child.
        try {
            if ("svg".equals(parent.name)) {
                // An svg width replaces the stored width only when it is larger, so nested svg
                // elements can grow the frame but not shrink it. With an outer width of 200 and an
                // inner width of 100, it stays 200. Otherwise, a stored width of zero or less
                // becomes DEFAULT_WIDTH.
                if ((parent.attributes.containsKey("width")) && (lengthParser.parseLength(parent.attributes.get_Item("width").toString(),
                        "width", parent) > element[0].if__3())) {
                    element[0].do__5(lengthParser.parseLength(parent.attributes.get_Item("width").toString(),
                            "width", parent));
                } else if (element[0].if__3() <= 0.0f) {
                    element[0].do__5(SvgDocument.DEFAULT_WIDTH);
                }
                // Height follows the same rule, with DEFAULT_HEIGHT as the fallback.
                if ((parent.attributes.containsKey("height")) && (lengthParser.parseLength(parent.attributes.get_Item("height").toString(),
                        "height", parent) > element[0].for__2())) {
                    element[0].if__4(lengthParser.parseLength(parent.attributes.get_Item("height").toString(),
                            "height", parent));
                } else if (element[0].for__2() <= 0.0f) {
                    element[0].if__4(SvgDocument.DEFAULT_HEIGHT);
                }

                // detect base transform matrix "fit to viewport"
                if (parent.attributes.containsKey("viewBox")) {
                    // xMidYMid is used when preserveAspectRatio is absent. An existing value is
                    // passed on as it stands.
                    String scaling = "xMidYMid";
                    if (parent.attributes.containsKey("preserveAspectRatio")) {
                        scaling = (String) parent.attributes.get_Item("preserveAspectRatio");
                    }

                    // The view box is split at spaces or commas, and only a list of exactly four
                    // values is applied. A viewBox of "0 0 100", with three values, leaves the
                    // matrix untouched.
                    String[] viewBoxArgs = StringHelper.do__29(parent.attributes.get_Item("viewBox").toString(),
                            new String[]{" ", ","}, 1);
                    if (viewBoxArgs.length == 4) {
                        float originX = (float) lengthParser.parseLength(
                                viewBoxArgs[0], StringHelper.do__2, parent);
                        originX = (float) Operators.new__2(originX, 13);
                        float originY = (float) lengthParser.parseLength(
                                viewBoxArgs[1], StringHelper.do__2, parent);
                        originY = (float) Operators.new__2(originY, 13);
                        // The view box width and height are kept on the shared lengthParser. The
                        // origin stays local and goes only into the matrix.
                        lengthParser.setViewBoxWidth((float) lengthParser.parseLength(viewBoxArgs[2], "viewBox", parent));
                        lengthParser.setViewBoxHeight((float) lengthParser.parseLength(viewBoxArgs[3], "viewBox", parent));
                        float[] svgViewPort = new float[]{originX, originY, lengthParser.getViewBoxWidth(),
                                lengthParser.getViewBoxHeight()};
                        // The matrix is computed against the frame size as it stands after the
                        // width and height checks above. It is combined into the container's
                        // matrix with do__11, and an identity matrix is created first if the
                        // container has none.
                        Matrix matrix = viewBoxCalculator.computeViewBoxTransform(svgViewPort, element[0].if__3(),
                                element[0].for__2(), scaling);
                        if ((pageContainer.int__2()) == null) {
                            pageContainer.do__7(new Matrix());
                        }
                        pageContainer.int__2().do__11(matrix, 1);
                    }
                }

                // Apply style to svg tag
                if (parent.attributes.containsKey("style") && parent.styles.size() == 0) {
                    // Declarations are parsed into parent.styles only while that table is empty,
                    // so a repeat visit keeps the first parse. Within one style, the first value
                    // of a name wins, and a piece without a colon is skipped.
                    String style = TextRenderer.normalizeStyle(
                            parent.attributes.get_Item("style").toString());
                    String[] styleValues = StringHelper.do__29(style,
                            new String[]{";"}, 1);
                    for (String str : styleValues) {
                        String[] parts = StringHelper.do__28(str, ':');
                        if (parts.length < 2) {
                            continue;
                        }
                        if (!parent.styles.containsKey(StringHelper.for_(parts[0]))) {
                            parent.styles.addItem(StringHelper.for_(parts[0]), StringHelper.for_(parts[1]));
                        }
                    }
                    // Checking style attribute
                    if (parent.styles.containsKey("position") && "absolute".equals(parent.styles.get_Item("position").toString())) {
                        if (parent.styles.containsKey("left")) {
                            lengthParser.parseLength(parent.styles.get_Item("left").toString(), "left", parent);
                        }
                        if (parent.styles.containsKey("top")) {
                            lengthParser.parseLength(parent.styles.get_Item("top").toString(), "top", parent);
                        }
                    }
                }
            }

            // Children are read by index in their stored order. The use branch below adds a child
            // to the use element's own list, not to this one.
            int iter = 0;
            for (iter = 0; iter < parent.children.size(); iter++) {
                boolean apply = false;
                SvgElement childNode = (SvgElement) parent.children.get_Item(iter);

                // pattern elements and hidden or collapsed elements are skipped together with
                // their whole subtrees, since layoutElements is not called for them.
                if ("pattern".equals(childNode.name)) {
                    continue;
                }
                // Skip hidden elements
                if ((childNode.attributes.containsKey("visibility") && ("hidden".equals(
                        Operators.break__3(childNode.attributes.get_Item("visibility"))) || "collapse"
                        .equals(Operators.break__3(childNode.attributes.get_Item("visibility")))))) {
                    continue;
                }
                // special xlink:href handling, currently requires more complex x/y attributes processing
                if ("use".equals(childNode.name) && childNode.attributes.containsKey("xlink:href") && shapeRenderer.getEffectRenderer().getDefinitions().containsKey(StringHelper.do__13(
                        childNode.attributes.get_Item("xlink:href").toString(), "#", StringHelper.do__2))) {
                    // The key is the href with # removed. Only targets already in the effect
                    // definitions qualify, either from a defs indexed earlier or from an element
                    // with an id rendered earlier. A use that points to an element not yet
                    // rendered reaches renderElement as a plain use.
                    String key = StringHelper.do__13(childNode.attributes.get_Item("xlink:href").toString(),
                            "#", StringHelper.do__2);
                    // The definition is cloned with cloneElement, and the edits below are made on
                    // the clone. A rect clone without x or y gets 0 for each.
                    SvgElement newElement = (SvgElement) ((SvgElement) shapeRenderer.getEffectRenderer().getDefinitions().get_Item(key)).cloneElement();
                    if ("rect".equals(newElement.name) && !newElement.attributes.containsKey(
                            "x")) {
                        newElement.attributes.addItem("x", "0");
                    }
                    if ("rect".equals(newElement.name) && !newElement.attributes.containsKey(
                            "y")) {
                        newElement.attributes.addItem("y", "0");
                    }
                    childNode.children.addItem(childNode.children.size(), newElement);

                    // The use element's width and height become its bounding-box sizes unless
                    // inheritance already set them.
                    if (childNode.attributes.containsKey("width") && !childNode.attributes
                            .containsKey("bounding-box-width")) {
                        childNode.attributes.addItem("bounding-box-width",
                                childNode.attributes.get_Item("width").toString());
                    }

                    if (childNode.attributes.containsKey("height") && !childNode.attributes
                            .containsKey("bounding-box-height")) {
                        childNode.attributes.addItem("bounding-box-height",
                                childNode.attributes.get_Item("height").toString());
                    }

                    // The use element's x and y are turned into a translate that is appended after
                    // any existing transform. For x=10, y=5 and transform scale(2), the transform
                    // becomes scale(2) followed by a translate by 10 and 5.
                    float x = 0;
                    float y = 0;
                    // convert x to absolute coordinate
                    if (childNode.attributes.containsKey("x")) {
                        x = (float) (lengthParser.parseLength(
                                childNode.attributes.get_Item("x").toString(), StringHelper.do__2, parent));
                    }
                    // convert y to absolute coordinate
                    if (childNode.attributes.containsKey("y")) {
                        y = (float) (lengthParser.parseLength(
                                childNode.attributes.get_Item("y").toString(), StringHelper.do__2, parent));
                    }
                    // don't create matrix for this case
                    if ((x != 0.0) || (y != 0.0)) {
                        String tValue = StringHelper.do__53(
                                " translate(",
                                FloatHelper.do__10(x, com.aspose.slides.ms.system.globalization.CultureInfo.int__4()), " ",
                                FloatHelper.do__10(y, com.aspose.slides.ms.system.globalization.CultureInfo.int__4()), ")");

                        if (childNode.attributes.containsKey("transform")) {
                            childNode.attributes.set_Item("transform",
                                    childNode.attributes.get_Item("transform") + tValue);
                        } else {
                            childNode.attributes.addItem("transform", tValue);
                        }
                    }

                    // Apply element attribute inheriting
                    {
                        // All other attributes of the use element are copied to the clone where it
                        // lacks them. x and y are left out because they are already part of the
                        // transform. A fill or stroke on the use first removes the clone's own, so
                        // the use element's colour wins.
                        Iterator<DictionaryEntry> attrIterator = childNode.attributes.iterator();
                        try {
                            while (attrIterator.hasNext()) {
                                DictionaryEntry node = attrIterator.next();
                                if (!"x".equals(node.getKey().toString()) && !"y".equals(
                                        node.getKey().toString())) {
                                    // ensure that child "use" attributes will be properly applied
                                    if ("fill".equals(node.getKey().toString()) && newElement.attributes.containsKey(node.getKey().toString())) {
                                        newElement.attributes.removeItem(node.getKey().toString());
                                    }
                                    if ("stroke".equals(node.getKey().toString()) && newElement.attributes.containsKey(node.getKey().toString())) {
                                        newElement.attributes.removeItem(node.getKey().toString());
                                    }
                                    if (!newElement.attributes.containsKey(node.getKey().toString())) {
                                        newElement.attributes.addItem(node.getKey().toString(), node.getValue().toString());
                                    }
                                }
                            }
                        } finally {
                            if (Operators.do__3(attrIterator, Disposable.class)) {
                                ((Disposable) attrIterator).dispose();
                            }
                        }
                    }

                    // From here the clone stands in for the use element, which is not drawn
                    // itself. The clone is inherited with referenced set, so its values overwrite
                    // those of its descendants, and it is rendered with selectiveFill true.
                    childNode = newElement;
                    apply = true;
                    inheritAttributes(childNode, element[0].try__2(), true);
                }

                // A tref whose target is registered is skipped, and the siblings after it at this
                // level are still laid out.
                if ("tref".equals(childNode.name) && childNode.attributes.containsKey("xlink:href") && shapeRenderer.getEffectRenderer().getDefinitions().containsKey(StringHelper.do__13(childNode.attributes.get_Item("xlink:href").toString(), "#", StringHelper.do__2))) {
                    continue;
                } else if (!"clipPath".equals(childNode.name) && !StringHelper.new__3(childNode.name, StringHelper.byte__2("clipPath"))) {

                    // defs are indexed instead of drawn, and layoutElements does not descend into
                    // them. style elements are skipped, since their rules were read before layout.
                    if ("defs".equals(childNode.name)) {
                        indexElements(childNode);
                    } else if (!"style".equals(childNode.name)) {
                        // The current container is saved so that a clipped group opened for this
                        // element covers only the element and its descendants, and the saved
                        // container is restored afterwards.
                        ShapeGroup pageContainerTemp = pageContainer;
                        if (childNode.attributes.containsKey("clip-path") && "g".equals(childNode.name)) {
                            // Create a new group for element with compound clip-path
                            ShapeGroup newGroup = new ShapeGroup();
                            // A g with clip-path gets its own group, which carries the clip built
                            // from the current frame size. The group is attached to the current
                            // container before anything is drawn into it.
                            newGroup.do__8(shapeRenderer.buildClipPath(element[0].try__2(), childNode));
                            pageContainer.do__4(newGroup);

                            // When new_() gives a matrix, the element's transform is parsed
                            // against the frame size and applied to that matrix.
                            if ((newGroup.new_()) != null && childNode.attributes.containsKey(
                                    "transform")) {
                                newGroup.new_().do__11(
                                        com.aspose.slides.drawing.graphics.MatrixConverter.do__3(this.viewBoxCalculator.parseTransform(
                                                childNode.attributes.get_Item("transform").toString(),
                                                element[0].try__2())));
                            }

                            pageContainer = newGroup;
                        }

                        // The element is drawn before its children are laid out. A text element
                        // therefore sets its starting position before its raw text children are
                        // drawn.
                        renderElement(childNode, pageContainer, element[0].try__2(), apply, true);

                        // If we have some children,  translate tree further
                        layoutElements(childNode, pageContainer, element);

                        pageContainer = pageContainerTemp;
                    }
                } else {
                    // clipPath elements that reach this branch are registered under their id for
                    // later clip-path lookups, and nothing inside them is drawn or laid out.
                    shapeRenderer.getClipPathDefs().addItem((String) childNode.attributes.get_Item("id"), childNode);
                }
            }
        } catch (RuntimeException error) {
            // Errors in the element tree are ignored
        }
    }

    /**
     * Checks whether the media given in the style attribute is all, print or screen
     */
    private boolean isMediaApplicable(SvgElement element) {
        // An element with no style attribute is accepted.
        if (!element.attributes.containsKey("style")) {
            return true;
        }

        String[] styles = StringHelper.do__29(element.attributes.get_Item("style").toString(),
                new String[]{";"}, 1);

        // Only a declaration named media can reject the element. It does so when its value matches
        // none of all, print and screen under StringHelper.char_. A style without a media
        // declaration passes.
        for (String str : styles) {
            String[] styleProps = StringHelper.do__29(str, new String[]{":"}, 1);
            String key = StringHelper.for_(styleProps[0]);
            String val = StringHelper.do__2;
            if (styleProps.length > 1) {
                val = StringHelper.for_(styleProps[1]);
            }
            if ("media".equals(key)) {
                // simple check for defined media
                if (!(StringHelper.char_(val, "all")) && !(StringHelper.char_(val, "print")) && !(StringHelper.char_(val, "screen"))) {
                    return false;
                }
            }
        }
        return true;
    }

    ;

    /**
     * Renders svg element
     */
    final void renderElement(SvgElement parent, ShapeGroup pageContainer, SizeF element,
                             boolean selectiveFill, boolean input) {
        try {
            // A rendered element with an id is added to the effect definitions unless the id is
            // already taken, so the first element with a given id wins and later use elements can
            // find it. Registration happens before the media check, so an element rejected for its
            // media is still registered.
            if (parent.attributes.containsKey("id")) {
                String id = StringHelper.do__13(parent.attributes.get_Item("id").toString(), "#",
                        StringHelper.do__2);
                if (!shapeRenderer.getEffectRenderer().getDefinitions().containsKey(id)) {
                    shapeRenderer.getEffectRenderer().getDefinitions().addItem(id, parent);
                }
            }

            //ignore element if media not applicable
            if (!isMediaApplicable(parent)) {
                return;
            }

            // The case numbers are positions in elementTypes. Names that no case handles fall to
            // the default branch and draw nothing.
            switch (elementTypes.do__2(parent.name)) {
                case 0:
                    // "a"
                    renderEmpty(parent);
                    break;
                // circle goes to renderGroup, which is the only shape call here that receives
                // selectiveFill.
                case 1:
                    // "circle"
                    shapeRenderer.renderGroup(parent, pageContainer, element.try__2(), selectiveFill);
                    break;
                case 2:
                    // "ellipse"
                    shapeRenderer.renderPolygon(parent, pageContainer, element.try__2());
                    break;
                case 3:
                    // "image"
                    renderImage(parent, pageContainer, element.try__2());
                    break;
                case 4:
                    // "line"
                    shapeRenderer.renderLine(parent, pageContainer, element.try__2());
                    break;
                case 5:
                    // "foreignObject"
                    checkRequiredExtensions(parent);
                    break;
                case 6:
                    // "path"
                    shapeRenderer.renderElement(parent, pageContainer, element.try__2());
                    break;
                // polygon and polyline share renderCircle. The final flag is true for polygon and
                // false for polyline.
                case 7:
                    // "polygon"
                    shapeRenderer.renderCircle(parent, pageContainer, element.try__2(), true);
                    break;
                case 8:
                    // "polyline"
                    shapeRenderer.renderCircle(parent, pageContainer, element.try__2(), false);
                    break;
                case 9:
                    // "rect"
                    Hashtable attributes = parent.attributes;
                    // A stroke-width of exactly -1 is replaced with 1 before the rect is drawn.
                    // The rect call is the only one that receives the input flag.
                    if ((attributes.containsKey("stroke-width")) && ("-1".equals((String) attributes.get_Item("stroke-width")))) {
                        attributes.removeItem("stroke-width");
                        attributes.addItem("stroke-width", "1");
                    }
                    shapeRenderer.renderShape(parent, pageContainer, element.try__2(), input);
                    break;
                // Raw text is drawn only when its parent is text or altGlyph. Under tspan it only
                // moves the text position, and under any other parent it does nothing.
                case 10:
                    //rawText
                    if ("text".equals(parent.parent.name) || "altGlyph".equals(parent.parent.name)) {
                        textRenderer.drawText(parent, pageContainer, element.try__2());
                    }

                    if ("tspan".equals(parent.parent.name)) {
                        //"tspan"
                        textRenderer.updatePosition(parent, pageContainer, element.try__2());
                    }
                    break;
                // Each text element resets the horizontal offset and sets up its position before
                // its children, which are laid out after it, draw their text.
                case 11:
                    //text
                    textRenderer.setXOffset(0.0f);
                    textRenderer.initPosition(parent, element.try__2());
                    break;
                case 12:
                    //altGlyph
                    textRenderer.drawGlyphReference(parent, pageContainer, element.try__2());
                    break;
                // When called from layoutElements, this case sees only use elements that have no
                // xlink:href or whose target was not yet in the definitions. The others were
                // replaced there by their clones.
                case 13:
                    //use
                    renderReference(parent, pageContainer, element.try__2(), true);
                    break;
                // A symbol's direct children are rendered here with the same flags, and nested
                // symbols recurse the same way.
                case 14:
                    //symbol
                    {
                        Iterator<DictionaryEntry> childIterator = parent.children.iterator();
                        try {
                            while (childIterator.hasNext()) {
                                DictionaryEntry node = childIterator.next();
                                renderElement((SvgElement) node.getValue(), pageContainer, element.try__2(),
                                        selectiveFill, input);
                            }
                        } finally {
                            if (Operators.do__3(childIterator, Disposable.class)) {
                                ((Disposable) childIterator).dispose();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (RuntimeException error) {
            // Errors in the element are ignored
        }
    }

    ;

    /**
     * Copy attributes from source node to the target
     */
    private void copyAttributes(SvgElement src, SvgElement dst, String[] items) {
        // Only attributes that the destination lacks are copied, so dst keeps its own values.
        // Names missing from src are skipped.
        for (String item : items) {
            if (src.attributes.containsKey(item) && !dst.attributes.containsKey(
                    item)) {
                dst.attributes.addItem(item, src.attributes.get_Item(item));
            }
        }
    }

    ;

    /**
     * Process element children for filter element/ input
     */
    private void applyFilters(SvgElement parent, ShapeGroup pageContainer, SizeF element) {
        // The first pass records every child with a result attribute before any blend runs. This
        // lets an feBlend name a result that is defined after it among its siblings.
        int iter = 0;
        // Looking for all elements with "result" attribute in svg document
        for (iter = 0; iter < parent.children.size(); iter++) {
            SvgElement childNode = (SvgElement) parent.children.get_Item(iter);
            if (childNode.attributes.containsKey("result")) {
                // An feImage takes x, y, width and height from the filter element wherever it has
                // none of its own. renderImage then reads those values when it places the image.
                if ("feImage".equals(childNode.name)) {
                    copyAttributes(parent, childNode, new String[]{"x", "y",
                            "width", "height"});
                }
                filterResults.set_Item((String) childNode.attributes.get_Item("result"), childNode);
            }
        }

        // Only feBlend children are acted on. Other primitives matter only as recorded results.
        for (iter = 0; iter < parent.children.size(); iter++) {
            SvgElement childNode = (SvgElement) parent.children.get_Item(iter);
            switch (elementTypes.do__2(childNode.name)) {
                case 15:
                    // "feBlend"
                    resolveFilterInputs(childNode, pageContainer, element.try__2());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Process element combined images/ in2 filter input attributes
     */
    private void resolveFilterInputs(SvgElement parent, ShapeGroup pageContainer,
                                     SizeF element) {
        // first input
        if (parent.attributes.containsKey("in") && filterResults.containsKey(
                (String) parent.attributes.get_Item("in"))) {
            // An in or in2 name that is not in filterResults is ignored. A resolved input gets the
            // blend's mode, if there is one, and is rendered as an image, and the counter goes up
            // by one.
            SvgElement element2 = filterResults.get_Item(parent.attributes.get_Item("in").toString());
            if (parent.attributes.containsKey("mode")) {
                element2.attributes.addItem("mode",
                        parent.attributes.get_Item("mode").toString());
            }
            resultCounter++;
            renderImage(element2, pageContainer, element.try__2());
        }
        // second input
        if (parent.attributes.containsKey("in2") && filterResults.containsKey(
                (String) parent.attributes.get_Item("in2"))) {
            SvgElement element2 = filterResults.get_Item(parent.attributes.get_Item("in2").toString());
            if (parent.attributes.containsKey("mode")) {
                element2.attributes.addItem("mode",
                        parent.attributes.get_Item("mode").toString());
            }
            // The in2 input takes the counter's value from before the increment as its
            // resultIndex. With a new renderer and one feBlend that has both inputs, in moves the
            // counter from 0 to 1, and in2 gets resultIndex 1 and leaves the counter at 2.
            element2.resultIndex = resultCounter;
            resultCounter++;
            renderImage(element2, pageContainer, element.try__2());
        }
    }

    /**
     * Renders the element referenced by a use element and its filter
     */
    final void renderReference(SvgElement parent, ShapeGroup pageContainer, SizeF element,
                               boolean selectiveFill) {
        try {
            String referenceName = StringHelper.do__2;
            if (parent.attributes.containsKey("xlink:href")) {
                referenceName = StringHelper.do__13(parent.attributes.get_Item("xlink:href").toString(),
                        "#", StringHelper.do__2);
            }
            // resolve id to target element
            if (shapeRenderer.getEffectRenderer().getDefinitions().containsKey(referenceName)) {
                // Only the target element itself goes through renderElement, with selectiveFill
                // false. Apart from a symbol's children, its descendants are not drawn by this
                // call.
                SvgElement svgElement = (SvgElement) shapeRenderer.getEffectRenderer().getDefinitions()
                        .get_Item(referenceName);
                renderElement(svgElement, pageContainer, element.try__2(), false, true);
            }

            // The filter id is taken from the attribute's url reference by extractUrlId, and the
            // filter's children are run through applyFilters. Any RuntimeException ends the call
            // without a report.
            if (parent.attributes.containsKey("filter")) {
                String filterName = shapeRenderer.extractUrlId(
                        parent.attributes.get_Item("filter").toString());
                SvgElement filter = (SvgElement) shapeRenderer.getEffectRenderer().getDefinitions()
                        .get_Item(filterName);
                applyFilters(filter, pageContainer, element.try__2());
            }
        } catch (RuntimeException error) {
        }
    }

    /**
     * Process element children for a element
     */
    final void renderEmpty(SvgElement parent) {
        return;
    }

    ;

    /**
     * Renders an image element
     */
    final void renderImage(SvgElement parent, ShapeGroup pageContainer, SizeF element) {
        // Attributes are read in the table's iteration order, and only the five names at positions
        // 16 to 20 of elementTypes are used. xlink:href is loaded through resourceLoader as given.
        // Any RuntimeException, whether from loading, reading the size or fitting, drops the image
        // without a report.
        try {
            float x = 0.0f;
            float y = 0.0f;
            float width = 0.0f;
            float height = 0.0f;
            byte[] imgBytes = new byte[0];
            {
                Iterator<DictionaryEntry> attrIterator = parent.attributes.iterator();
                try {
                    while (attrIterator.hasNext()) {
                        DictionaryEntry attr = attrIterator.next();
                        switch (elementTypes.do__2(attr.getKey().toString())) {
                            case 16:
                                //x
                                x = (float) (lengthParser.parseLength(parent.attributes.get_Item("x").toString(),
                                        "x", parent));
                                break;
                            case 17:
                                //y
                                y = (float) (lengthParser.parseLength(parent.attributes.get_Item("y").toString(),
                                        "y", parent));
                                break;
                            case 18:
                                //width
                                width = (float) (lengthParser.parseLength(
                                        parent.attributes.get_Item("width").toString(), "width", parent));
                                break;
                            case 19:
                                //height
                                height = (float) (lengthParser.parseLength(
                                        parent.attributes.get_Item("height").toString(), "height", parent));
                                break;
                            case 20:
                                //xlink:href
                                imgBytes = resourceLoader.load(this,
                                        new RequestUri(
                                                parent.attributes.get_Item("xlink:href").toString())).do__2();
                                break;
                        }
                    }
                } finally {
                    if (Operators.do__3(attrIterator, Disposable.class)) {
                        ((Disposable) attrIterator).dispose();
                    }
                }
            }
            // Add the image if it was loaded
            if (imgBytes.length > 0) {
                ShapeGroup imageContainer = new ShapeGroup();
                imageContainer.do__7(new Matrix());

                float imgWidthRef = 0, imgHeightRef = 0;
                float[] imgWidthRefArr = new float[]{imgWidthRef};
                float[] imgHeightRefArr = new float[]{imgHeightRef};
                // The size read from the image bytes becomes the box that is fitted into the
                // target area.
                readImageSize(imgBytes, imgWidthRefArr, imgHeightRefArr);
                imgWidthRef = imgWidthRefArr[0];
                imgHeightRef = imgHeightRefArr[0];
                SizeF imageSize = new SizeF(imgWidthRef, imgHeightRef);
                float[] imageBounds = new float[]{0, 0, imgWidthRef, imgHeightRef};
                // Fit the image considering SVG attributes
                width = (float) MathHelper.if__9(width, element.if__3());
                height = (float) MathHelper.if__9(height, element.for__2());

                // Without preserveAspectRatio, the image is fitted with xMidYMid, the same default
                // used for svg view boxes.
                String scaling = "xMidYMid";

                if (parent.attributes.containsKey("preserveAspectRatio")) {
                    scaling = (String) parent.attributes.get_Item("preserveAspectRatio");
                }
                Matrix matrix = viewBoxCalculator.computeViewBoxTransform(imageBounds, width, height, scaling);
                RectangleF imageRect = new RectangleF(0.0f, 0.0f, imageSize.if__3(), imageSize.for__2());
                // imageRect goes through the fitting matrix's do__8 and new__3 calls. Its goto_
                // and long_ then offset the x and y attributes, and case_ gives the size of the
                // ImageElement.
                matrix.do__8(imageRect.this_()).new__3(imageRect);
                PointF tPoint = new PointF(x + imageRect.goto_(), y + imageRect.long_());

                ImageElement imageElement = new ImageElement(tPoint, imageRect.case_().try__2(), imgBytes);
                // Each image sits in its own container with an identity matrix, and that container
                // is added to the current one.
                imageContainer.do__4(imageElement);

                pageContainer.do__4(imageContainer);
            }
        } catch (RuntimeException error) {
        }
    }

    ;

    /**
     * Reads the size of the image bytes through a Bitmap into widthRef[0] and heightRef[0]; these
     * one-slot arrays serve as output parameters. The bitmap is disposed even when reading fails,
     * and a decode failure is left for renderImage's catch.
     */
    private static void readImageSize(final byte[] data, float[] widthRef, float[] heightRef) {
        com.aspose.slides.ms.system.drawing.Bitmap reader = new com.aspose.slides.ms.system.drawing.Bitmap(new MemoryStream(data));
        try {
            widthRef[0] = reader.final_();
            heightRef[0] = reader.char__2();
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Process element children for foreignObject element
     */
    final void checkRequiredExtensions(SvgElement parent) {
        try {
            String check = StringHelper.do__2;
            if (parent.attributes.containsKey("requiredExtensions")) {
                check = parent.attributes.get_Item("requiredExtensions").toString();
            }
            switch (elementTypes.do__2(check)) {
                default:
                    break;
            }
        } catch (RuntimeException error) {
            // exceptions are ignored for foreignObject element
        }
    }

    ;

    /**
     * Unify line break characters
     */
    final String normalizeLineEndings(String input) {
        String localValue = input;
        // CR LF pairs are replaced before single CR and LF, so each pair becomes one replacement
        // instead of two. Tabs are then replaced with the same bm.case_() value.
        localValue = StringHelper.do__13(localValue, "\r\n", bm.case_());
        localValue = StringHelper.do__13(localValue, "\r", bm.case_());
        localValue = StringHelper.do__13(localValue, "\n", bm.case_());
        localValue = StringHelper.do__13(localValue, "\t", bm.case_());
        return localValue;
    }


}

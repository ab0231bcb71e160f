/*
 * Turns a sequence of layout callbacks (blocks, lines, text runs, fonts, images, shapes, links)
 * into an HTML document through a CssWriter, while collecting CSS into a separate StyleBlock
 * buffer. Subclasses supply the prologue, the head content and the namespace. prepareStyles must
 * run before any writing; renderElement then opens html, head and body, and closeBlock or
 * writePage end the document and call finish. finish either parses the HTML back as XML to put the
 * CSS into its head, or writes the CSS as one or several files, and then hands the HTML to the
 * OutlineWriter. In paged mode every block becomes its own numbered document; otherwise one
 * document covers the section.
 */
package com.aspose.html.export;

import com.aspose.check.Guard;
import com.aspose.export.ImageCallback;
import com.aspose.svg.SvgExporter;
import com.aspose.export.SvgOptions;
import com.aspose.globalization.graphics.CharUtil;
import com.aspose.globalization.graphics.TextAttributes;
import com.aspose.render.io.lang.BoxStyle;
import com.aspose.render.io.lang.FileOutlineWriter;
import com.aspose.render.io.lang.OutlineWriter;
import com.aspose.render.io.lang.ResourceProvider;
import com.aspose.imaging.convert.ImageConverter;
import com.aspose.render.io.lang.lang.CssFormat;
import com.aspose.render.io.lang.lang.CssWriter;
import com.aspose.render.io.lang.lang.NameGenerator;
import com.aspose.render.io.lang.lang.StyleModel;
import com.aspose.render.io.lang.lang.StyleSheet;
import com.aspose.render.io.lang.lang.system.StyleBlock;
import com.aspose.render.io.lang.lang.system.VerticalAlign;
import com.aspose.render.io.lang.system.system.FontFace;
import com.aspose.render.io.lang.system.system.FontVariant;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.drawing.StreamUtil;
import com.aspose.slides.drawing.UnitConverter;
import com.aspose.slides.drawing.compression.Gzip;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.lang.system.graphics.system.graphics.system.system.EotHeader;
import com.aspose.slides.drawing.lang.system.graphics.system.system.EotConverter;
import com.aspose.slides.drawing.lang.system.graphics.system.system.WoffConverter;
import com.aspose.slides.drawing.render.system.BoundsCalculator;
import com.aspose.slides.drawing.render.system.Hyperlink;
import com.aspose.slides.drawing.render.system.ProgressEventArgs;
import com.aspose.slides.drawing.render.system.ProgressListener;
import com.aspose.slides.drawing.render.system.PropertyKey;
import com.aspose.slides.internal.system.MD5Digest;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.GC;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.InvalidOperationException;
import com.aspose.slides.ms.system.KeyNotFoundException;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.Nullable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.StringFormat;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.io.File;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Path;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.ms.system.xml.XmlElement;
import com.aspose.slides.ms.system.xml.XmlNamespaceManager;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.slides.ms.system.xml.XmlTextReader;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;

import java.util.Iterator;

/**
 * Keeps the per-document style sheet, the current block geometry and the line state across
 * callbacks, so callers must keep the open and close order of blocks, lines, runs, links and
 * layers. The writer is created once and reused for every later document.
 */
public abstract class CssTextRenderer implements ElementRenderer {
    private StyleSheet styleSheet;
    private final NameGenerator nameGenerator;
    private CssWriter cssWriter;
    private final String baseName;
    // 1: a line is open, 2: a font switch block is open
    private int state;
    /**
     * Filled by addFontFace and searched by name when a line switches font, so a font must be
     * added before any line names it.
     */
    private List<FontFace> fontFaces;
    private final ExportSettings settings;
    /**
     * Origin of the most recently opened block. writeViewLayer reads it, and writeShape uses it as
     * the upper bound of an image's size.
     */
    private float left;
    private float top;
    /**
     * Running maxima of the left and top of every block seen so far, not of block extents;
     * writeMinSizeRule uses them as min-width and min-height.
     */
    private float width;
    private float height;
    /**
     * Suffix for numbered document names. It only grows, so one renderer never produces the same
     * name twice.
     */
    private int counter;
    private final OutlineWriter callback;
    private final String className;
    /**
     * Buffer that receives CSS rules. It is reused across documents unless each paged document
     * needs its own style file, and it is set to null once written out or embedded.
     */
    private StyleBlock styleBlock;
    private MemoryStream styleBuffer;
    /**
     * Receives the HTML of the current document; finish may replace it with the reparsed output
     * before handing it on.
     */
    private MemoryStream htmlBuffer;
    private final ResourceProvider resources;
    /**
     * Format pattern for style file names, with {0} replaced by importCount. It stays null unless
     * the writer supplies one or split CSS forces the default.
     */
    private String styleTemplate;
    private String styleFileName;
    /**
     * Number of the current style file; it starts at 0 and the first prepareStyles call raises it
     * to 1.
     */
    private int importCount = 0;
    /**
     * Count of opened blocks, sent as the progress value.
     */
    private int paragraphIndex = 0;
    /**
     * Default writer font size. It is restored after each run and also written as the border width
     * and corner radius of layered blocks.
     */
    public static final float DEFAULT_FONT_SIZE = 12.0F;
    /**
     * CSS display value for layered block boxes, chosen in prepareStyles from the box style
     * setting.
     */
    private String displayValue;
    /**
     * URL of the link opened by writeLink, or null when no link element is open; closeLink checks
     * it to decide whether to end an element.
     */
    private String linkUrl;
    /**
     * May be null, in which case no progress events are sent.
     */
    private ProgressListener listener;
    /**
     * Class name of the base absolute, nowrap style made in writeBaseStyles; every layered line
     * starts its class list with it.
     */
    private String cssText = StringHelper.EMPTY;
    /**
     * Set by openBlock and cleared by the first layered line, which then writes the view layer.
     * closeBlock reads it to know whether the two view elements need ending.
     */
    private boolean layerOpen;
    /**
     * Raster images saved by ImageStore, keyed by digest: the bytes are held in this table and the
     * saved file name in cacheNames.
     */
    private Hashtable cacheBytes = new Hashtable();
    private Hashtable cacheNames = new Hashtable();

    /**
     * Uses a FileOutlineWriter built on the style name and reports no progress.
     */
    protected CssTextRenderer(ExportSettings settings, String styleName, String baseName) {
        this(settings, styleName, baseName, new FileOutlineWriter(styleName), null);
    }

    protected CssTextRenderer(ExportSettings settings, String fileName, String baseName, OutlineWriter callback,
            ProgressListener listener) {
        // A null writer is rejected because resources and the style template are read from it
        // right away.
        Guard.checkNotNull(callback, "callback");
        // Only the last path component is kept as the document name; the numbered names of paged
        // mode are built from it.
        className = Path.getFileName(fileName);
        this.baseName = baseName;
        this.settings = settings;
        // The name generator is seeded with the identifier form of the full file name.
        nameGenerator = new NameGenerator(CssFormat.toIdentifier(fileName));
        counter = 0;
        this.callback = callback;
        this.listener = listener;
        resources = this.callback.getResources();
        styleTemplate = this.callback.getStyleTemplate();
        // Split CSS needs numbered style files, so a missing template falls back to style{0}.css,
        // which gives style1.css, style2.css and so on.
        if (settings.getOutputOptions().isSplitCss() && styleTemplate == null) {
            styleTemplate = "style{0}.css";
        }
        // The first style buffer exists before prepareStyles runs, and prepareStyles reuses it
        // unless each document needs a new file.
        styleBuffer = new MemoryStream();
        styleBlock = new StyleBlock(styleBuffer, settings.getCssOptions());
        // Resets a counter held statically by SvgExporter, so it affects every user of that class.
        SvgExporter.resetBodyCounter();
    }

    protected CssTextRenderer(ExportSettings settings, String className) {
        // The empty base name becomes an empty document title.
        this(settings, className, StringHelper.EMPTY);
    }

    private int getState() {
        return state;
    }

    /**
     * State only ever takes the values 1 and 2 after the first line; nothing sets it back to 0.
     */
    private void setStateBlock() {
        state = 2;
    }

    private void setStateInline() {
        state = 1;
    }

    /**
     * Called once the writer exists and before beginHtml, so implementations may write through
     * getWriter.
     */
    protected abstract void writePrologue();

    /**
     * Called inside the head element, before the title is written.
     */
    protected abstract void writeHeadContent();

    /**
     * An empty or null result means no XML namespace; finish uses it to locate head in embedded
     * mode.
     */
    protected abstract String getNamespace();

    /**
     * Null until the first prepareStyles call.
     */
    protected final CssWriter getWriter() {
        return cssWriter;
    }

    /**
     * Linear search by exact name. fontFaces must already hold entries from addFontFace, and an
     * unknown name throws KeyNotFoundException.
     */
    private FontFace findFont(String familyName) {
        Iterator iterator = fontFaces.iterator();
        try {
            while (iterator.hasNext()) {
                FontFace item = (FontFace) iterator.next();
                if (StringHelper.areEqual(item.getName(), familyName)) {
                    return item;
                }
            }
        } finally {
            // The iterator is disposed when it supports it, whether the loop returns a match or
            // runs out.
            if (Operators.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        throw new KeyNotFoundException(familyName);
    }

    @Override
    public final void writeSection() {
        // Non-paged output has one document for the whole section, opened here; paged output opens
        // a document in each openBlock instead.
        if (!settings.isPaged()) {
            renderElement();
        }
    }

    // Numbers the document file name until it does not collide with an existing file.
    private String nextClassName() {
        // Example: for page.html the candidates are page1.html, page2.html and so on, each checked
        // in the resource directory. The counter persists, so the next call starts above the last
        // name used.
        String ext = Path.getExtension(className);
        String prefix = Path.getFileNameWithoutExtension(className);
        String fileName;
        do {
            counter++;
            fileName = StringHelper.concat(prefix, IntegerHelper.format(counter, CultureInfo.getInvariantCulture()),
                    ext);
        } while (File.exists(Path.combine(resources.getDirectory(), fileName)));
        return fileName;
    }

    public final void prepareStyles() {
        displayValue = settings.getBoxStyle().isInlineBlock() ? "inline-block" : "block";
        htmlBuffer = new MemoryStream();
        // The existing block is reused when styles go to one external file or the output is not
        // paged, so every document shares it. For paged embedded or split output, each document
        // gets a fresh buffer and the next file number; three paged split documents get
        // importCount 1, 2 and 3.
        if ((!settings.getOutputOptions().isEmbedded() && !settings.getOutputOptions().isSplitCss()
                || !settings.isPaged()) && styleBlock != null) {
            // Only the first reuse sets the number to 1; later documents keep writing to file
            // number 1.
            if (importCount == 0) {
                importCount++;
            }
        } else {
            styleBuffer = new MemoryStream();
            styleBlock = new StyleBlock(styleBuffer, settings.getCssOptions());
            importCount++;
        }
        // With the default template and importCount 2 this gives style2.css. Without split CSS the
        // template is used unchanged, and it may be null.
        styleFileName = settings.getOutputOptions().isSplitCss() && styleTemplate != null
                ? StringHelper.format(styleTemplate, Integer.valueOf(importCount))
                : styleTemplate;
        // The style path falls back to style.css when no file name is known.
        styleSheet = new StyleModel(htmlBuffer, styleBlock, resources,
                styleFileName != null ? resources.getStylePath(styleFileName) : resources.getStylePath("style.css"));
        // The writer is built once and keeps its state across documents; later documents only add
        // their style sheet to it.
        if (cssWriter == null) {
            cssWriter = new CssWriter(styleSheet);
            cssWriter.setLayerMode(settings.isLayered());
        } else {
            cssWriter.addStyleSheet(styleSheet);
        }
    }

    private void renderElement() {
        // Styles and the writer must exist before the subclass prologue writes through getWriter.
        prepareStyles();
        writePrologue();
        cssWriter.beginHtml(getNamespace(), settings.isLayered()).beginHead();
        writeHeadContent();
        cssWriter.writeTitle(baseName).endElement().beginBody();
        writeBaseStyles();
    }

    private void writeBaseStyles() {
        // Defines sup and sub variants that stay on the baseline and move the text up or down by
        // 0.4em through relative positioning.
        VerticalAlign verticalAlignTop = new VerticalAlign();
        verticalAlignTop.setVerticalAlign("baseline");
        verticalAlignTop.setPosition("relative");
        verticalAlignTop.setTop("-0.4em");
        VerticalAlign verticalAlignBottom = new VerticalAlign();
        verticalAlignBottom.setVerticalAlign("baseline");
        verticalAlignBottom.setPosition("relative");
        verticalAlignBottom.setTop("0.4em");
        cssWriter.addVariant("sup", verticalAlignTop).addVariant("sub", verticalAlignBottom);
        // Layered output adds rules that render a view container at ten times the font size scaled
        // by 0.1, plus .ie overrides. writeViewLayer divides its top offset by ten to match this
        // factor.
        if (settings.isLayered()) {
            TextBuilder sb = new TextBuilder();
            sb.append("a:link {text-decoration:none;}\n" +
                        "a:visited {text-decoration:none;}\n");
            sb.append("@media screen and (min-device-pixel-ratio:0), (-webkit-min-device-pixel-ratio:0), (min--moz-device-pixel-ratio: 0) { " +
                            ".view { font-size:10em; transform:scale(0.1); -moz-transform:scale(0.1); -webkit-transform:scale(0.1); -moz-transform-origin:top left; -webkit-transform-origin:top left; } }")
                    .append("\n").append(".layer { }").append(".ie { font-size: 1pt; }\n").append(".ie body { font-size: 12em; }\n");
            styleBlock.addRule(sb.toString(), 2);
        }
        // The base style, with the values absolute and nowrap, becomes a class whose name is kept
        // in cssText for every layered line.
        cssWriter.beginStyle().setProperty(41, "absolute").setProperty(47, "nowrap");
        // nextClass reports back through this one-element array; the value is not read here.
        boolean[] generated = {false};
        cssText = cssWriter.nextClass(generated);
    }

    private void closeDocument() {
        // Ends two open writer elements and then finishes the document. Any last CSS rule has to
        // be added before this, because finish may write out and release the style block.
        cssWriter.endElement().endElement();
        finish();
    }

    public final void finish() {
        // The HTML is flushed and rewound so it can be parsed or handed on from the start.
        styleSheet.flush();
        htmlBuffer.seek(0L, 0);
        if (settings.getOutputOptions().isEmbedded()) {
            // For embedded CSS the HTML is reparsed as XML, a style element holding the whole CSS
            // buffer as text is appended to head, and the document is saved into a fresh buffer.
            XmlDocument document = new XmlDocument();
            XmlTextReader reader = new XmlTextReader(htmlBuffer);
            // Normalization is turned off so whitespace and line endings are read as written.
            reader.setNormalization(false);
            reader.setXmlResolver(new HtmlXmlResolver());
            document.load(reader);
            XmlNode headItem;
            XmlElement styleElement;
            // Without a namespace, head is found by a plain path. With one, a prefix is bound to
            // the namespace so the path can match namespaced elements.
            if (StringHelper.isNullOrEmpty(getNamespace())) {
                headItem = document.selectSingleNode("/html/head");
                styleElement = document.createElement("style");
            } else {
                XmlNamespaceManager nsm = new XmlNamespaceManager(document.getNameTable());
                nsm.addNamespace("htmlns", getNamespace());
                headItem = document.selectSingleNode("/htmlns:html/htmlns:head", nsm);
                styleElement = document.createElement("style", getNamespace());
            }
            // A document without head cannot take the style element, so this fails rather than
            // drop the CSS.
            if (headItem == null) {
                throw new InvalidOperationException("Head element not resolved.");
            }
            styleElement.setAttribute("type", "text/css");
            styleBlock.flush();
            styleBuffer.seek(0L, 0);
            styleElement.setInnerText(Encoding.utf8().getString(styleBuffer.toArray()));
            headItem.appendChild(styleElement);
            htmlBuffer = new MemoryStream();
            document.save(htmlBuffer);
            htmlBuffer.seek(0L, 0);
            // The style block is released after embedding, so the next prepareStyles call creates
            // a new one.
            releaseStyleBlock();
        } else if (settings.getOutputOptions().isSplitCss()) {
            writeStyleFiles();
        }
        // Paged documents get a fresh numbered name each time; otherwise the configured name is
        // used.
        callback.writeDocument(htmlBuffer, settings.isPaged() ? nextClassName() : className);
        // The style sheet is released after every document, so prepareStyles must run again before
        // more writing.
        releaseStyleSheet();
    }

    private void writeStyleFiles() {
        styleBlock.flush();
        styleBuffer.seek(0L, 0);
        // One file is enough when there are no break offsets, or when the single offset lies at or
        // beyond the end of the buffer. For example, offsets [120] with a 120-byte buffer give one
        // file, but offsets [120] with 300 bytes are split.
        if (styleBlock.getOffsets().size() <= 1 && (styleBlock.getOffsets().size() != 1
                || ((Integer) styleBlock.getOffsets().get_Item(0)).intValue() >= styleBuffer.getLength())) {
            String fileName = styleFileName;
            if (fileName == null) {
                fileName = "style.css";
            }
            callback.writeStyle(styleBuffer, fileName);
        } else {
            String fileName = styleFileName;
            if (fileName == null) {
                fileName = "style.css";
            }
            splitImports(fileName, importCount, styleBlock, styleBuffer, callback);
        }
        // Releasing the block makes the next prepareStyles start a new buffer.
        releaseStyleBlock();
    }

    // Writes each style block to its own file; the first file imports the others.
    static void splitImports(String fileName, int importCount, StyleBlock styleBlock, Stream stream,
            OutlineWriter callback) {
        // Example: offsets [100, 250] and a 400-byte stream. Names are made for parts 1 and 2;
        // bytes 0 to 100 go to fileName after two @import lines, bytes 100 to 250 go to the first
        // import, and bytes 250 to 400 go to the second.
        int index = 0;
        TextBuilder sb = new TextBuilder();
        // One slot per offset: the first file keeps fileName, so the last slot is only filled for
        // bytes after the last offset.
        String[] fileNames = new String[styleBlock.getOffsets().size()];
        for (; index < styleBlock.getOffsets().size(); index++) {
            if (index > 0) {
                writeImportRule(index, fileNames, callback, importCount, sb);
            }
        }
        // Bytes beyond the last offset need one more import entry.
        if (((Integer) styleBlock.getOffsets().get_Item(styleBlock.getOffsets().size() - 1)).intValue() + 1
                < stream.getLength()) {
            writeImportRule(index, fileNames, callback, importCount, sb);
        }
        byte[] importContent = Encoding.utf8().getBytes(sb.toString());
        int blockIndex = 0;
        int previousOffset = 0;
        // The stream is read in order, so it must be positioned at its start; each block is the
        // gap between consecutive offsets.
        for (; blockIndex < styleBlock.getOffsets().size(); blockIndex++) {
            byte[] block = new byte[((Integer) styleBlock.getOffsets().get_Item(blockIndex)).intValue()
                    - previousOffset];
            stream.read(block, 0, block.length);
            previousOffset = (Integer) styleBlock.getOffsets().get_Item(blockIndex);
            MemoryStream bufferStream;
            // Only the first file carries the @import rules, placed ahead of its own rules because
            // CSS requires imports to come first.
            if (blockIndex == 0) {
                bufferStream = new MemoryStream();
                bufferStream.write(importContent, 0, importContent.length);
                bufferStream.write(block, 0, block.length);
                bufferStream.seek(0L, 0);
            } else {
                bufferStream = new MemoryStream(block);
            }
            callback.writeStyle(bufferStream, blockIndex == 0 ? fileName : fileNames[blockIndex - 1]);
        }
        // Trailing bytes go to the last import name, which the extra writeImportRule call above
        // created.
        if (previousOffset + 1 < stream.getLength()) {
            byte[] block = new byte[(int) (stream.getLength() - previousOffset)];
            stream.read(block, 0, block.length);
            callback.writeStyle(new MemoryStream(block), fileNames[blockIndex - 1]);
        }
    }

    private static void writeImportRule(int index, String[] fileNames, OutlineWriter callback, int importCount,
            TextBuilder sb) {
        // Stores the name for part index in slot index-1. A writer that gives no name gets the
        // default, for example style1p2.css for import count 1 and part 2, and the matching
        // @import line is appended.
        fileNames[index - 1] = callback.getImportName(importCount, index);
        if (fileNames[index - 1] == null) {
            fileNames[index - 1] = StringHelper.format("style{0}p{1}.css", importCount, index);
        }
        sb.append("@import ").append("'").append(fileNames[index - 1]).append("';\n");
    }

    private void writeMinSizeRule() {
        // Only inline-block boxes get a minimum size. The values are the largest block left and
        // top seen, not measured extents.
        if (!settings.getBoxStyle().isInlineBlock()) {
            return;
        }
        TextBuilder sb = new TextBuilder();
        sb.appendLine("body > div {");
        sb.appendLine(StringHelper.concat("min-width: ", cssWriter.formatLength(width), ";"));
        sb.appendLine(StringHelper.concat("min-height: ", cssWriter.formatLength(height), ";"));
        sb.appendLine("}");
        styleBlock.addRule(sb.toString(), 1);
    }

    @Override
    public final void writePage() {
        // Non-paged output adds the size rule and ends its only document here.
        if (!settings.isPaged()) {
            writeMinSizeRule();
            closeDocument();
        }
        // With one external style file, the CSS is written once here, after all documents, because
        // they all share one block. Embedded and split modes already handled their styles in
        // finish.
        if (!settings.getOutputOptions().isEmbedded() && !settings.getOutputOptions().isSplitCss()) {
            writeStyleFiles();
        }
    }

    private void writeViewLayer() {
        // Opens two elements that stay open until closeBlock: a view container, and an inner
        // relatively placed box shifted by the block's left. The classes use one tenth of the
        // block top to match the view scale of 0.1, while a rule for the selector "ie ." plus the
        // same class carries the full top. For example, top 200 gives 20 in the class and 200 in
        // that rule.
        cssWriter.openElement().setAttribute(9, "view");
        cssWriter.openElement().beginStyle().setProperty(41, "relative").setProperty(17,
                cssWriter.formatLength(left));
        TextBuilder sb = new TextBuilder();
        boolean[] generated = {false};
        sb.append(cssWriter.nextClass(generated)).appendChar(' ');
        cssWriter.beginStyle().setProperty(15, cssWriter.formatLength(top / 10.0F));
        String heightClass = cssWriter.nextClass(generated);
        sb.append(heightClass);
        cssWriter.beginStyle().setProperty(15, cssWriter.formatLength(top));
        cssWriter.addIeRule(StringHelper.concat("ie .", heightClass), generated);
        cssWriter.appendText(sb.toString());
    }

    @Override
    public final void openBlock(float left, float top) {
        // Marks the view layer as pending for the next layered line.
        layerOpen = true;
        paragraphIndex++;
        // Reports a block opening with a maximum of 50.
        sendProgress(paragraphIndex, 0);
        if (settings.isPaged()) {
            // Each paged block starts a new document.
            renderElement();
        }
        if (settings.isLayered()) {
            // Layered blocks become a positioned box at left and top, with additional values of
            // 1em and 0.0em.
            cssWriter.openElement().beginStyle()
                    .setProperty(12, "1em")
                    .setProperty(26, "0.0em")
                    .setProperty(17, cssWriter.formatLength(left))
                    .setProperty(15, cssWriter.formatLength(top));
            BoxStyle boxStyle = settings.getBoxStyle();
            // The border widths and radius are written into the settings' own box style, so every
            // block repeats the same values instead of adding to them.
            if (settings.hasBorder()) {
                boxStyle.getLeft().getWidth().setValue(12.0F);
                boxStyle.getTop().getWidth().setValue(12.0F);
                boxStyle.getRight().getWidth().setValue(12.0F);
                boxStyle.getBottom().getWidth().setValue(12.0F);
                cssWriter.setProperty(6, boxStyle.getLeft().toString())
                        .setProperty(7, boxStyle.getTop().toString())
                        .setProperty(8, boxStyle.getRight().toString())
                        .setProperty(9, boxStyle.getBottom().toString());
            } else {
                cssWriter.setProperty(4, "none");
            }
            boxStyle.getRadius().setValue(DEFAULT_FONT_SIZE);
            cssWriter.setProperty(22, displayValue)
                    .setProperty(27, boxStyle.getRadius().toString()).endProperties();
        }
        this.left = left;
        this.top = top;
        // Only origins count, so a block at (40, 700) raises height to 700 however tall the block
        // is.
        width = MathHelper.max(width, this.left);
        height = MathHelper.max(height, this.top);
    }

    @Override
    public final void openPositionedBlock(float left, float top, TextAttributes textAttrs) {
        // When positioned output is on and the attributes carry key 5, its value is subtracted
        // from top and key 4 is added back. Example: top 100, key 5 of 14 and key 4 of 3 give 89.
        if (textAttrs != null && textAttrs.contains(5) && settings.isPositioned()) {
            top -= Operators.unbox(textAttrs.get(5), float.class).floatValue();
            if (textAttrs.contains(4)) {
                top += Operators.unbox(textAttrs.get(4), float.class).floatValue();
            }
        }
        openBlock(left, top);
    }

    @Override
    public final void closeBlock() {
        // Ends the block box, and also the two view elements when a layered line opened them.
        if (settings.isLayered()) {
            cssWriter.endElement();
            if (!layerOpen) {
                cssWriter.endElement();
                cssWriter.endElement();
            }
        }
        if (settings.isPaged()) {
            // Paged mode ends the block's document here.
            closeDocument();
        }
        // Reports a block closing with a maximum of 100.
        sendProgress(paragraphIndex, 1);
    }

    @Override
    public final void writeClip(float left, float top, float width, float height) {
        // The clip geometry is ignored; only the writer's pending flag is cleared.
        cssWriter.setPending(false);
    }

    @Override
    public final void writeLine(TextAttributes textAttrs) {
        // Kind 0 only opens a line in inline state and returns before the pending reset at the
        // end.
        if (textAttrs.getKind() == 0) {
            setStateInline();
            cssWriter.beginLine();
            return;
        }
        if (settings.isLayered()) {
            // The first layered line of a block writes the view layer.
            if (layerOpen) {
                writeViewLayer();
                layerOpen = false;
            }
            cssWriter.openElement();
            TextBuilder style = new TextBuilder();
            style.append(cssText);
            // Key 32 gives a vertical scale that is written into four transform properties; with
            // key 13, a matrix also shifts by a tenth of that value. Example: 1.2 and 5 give
            // scale(1,1.2) and matrix(1,0,0,1.2,0,-0.5).
            if (textAttrs.contains(32)) {
                String lineHeight = StringHelper.format("scale(1,{0})",
                        FloatHelper.toText(Operators.unbox(textAttrs.get(32), float.class).floatValue(),
                        CultureInfo.getInvariantCulture()));
                cssWriter.beginStyle().setProperty(54, lineHeight).setProperty(51, lineHeight)
                        .setProperty(52, lineHeight).setProperty(55, lineHeight);
                if (textAttrs.contains(13)) {
                    cssWriter.setProperty(53,
                            StringHelper.format("matrix(1,0,0,{0},0,-{1})",
                            FloatHelper.toText(Operators.unbox(textAttrs.get(32), float.class).floatValue(),
                            CultureInfo.getInvariantCulture()),
                            FloatHelper.toText(Operators.unbox(textAttrs.get(13), float.class).floatValue() * 0.1F,
                            CultureInfo.getInvariantCulture())));
                }
                style.append(" ");
                boolean[] generated = {false};
                style.append(cssWriter.nextClass(generated));
            }
            cssWriter.appendText(style.toString());
            // Line offsets from keys 1 and 0 are divided by the writer scale and written in em,
            // with up to four decimals, as an inline attribute.
            TextBuilder sbPos = new TextBuilder();
            sbPos.appendFormat("top:{0}em; ",
                    FloatHelper.format(Operators.unbox(textAttrs.get(1), float.class).floatValue()
                    / cssWriter.getScale(), "0.####", CssFormat.getNumberFormat()))
                    .appendFormat("left:{0}em;",
                    FloatHelper.format(Operators.unbox(textAttrs.get(0), float.class).floatValue()
                    / cssWriter.getScale(), "0.####", CssFormat.getNumberFormat()));
            cssWriter.setAttribute(30, sbPos.toString());
        } else if (textAttrs.contains(19)) {
            // Key 19 names a font. The first such line opens a font face block, and later ones
            // reuse it.
            handleFontSwitch(textAttrs);
            cssWriter.endRule();
        } else {
            // A plain line first closes an open font face block, then starts the line.
            if (getState() == 2) {
                closeLine();
            }
            if (getState() != 1) {
                setStateInline();
            }
            cssWriter.beginLine();
            // Alignment value 3 with a width in key 6 gives justified text of that width in pt and
            // turns wrapping on; a width of 200 gives text-align:justify; width:200pt. finishPage
            // turns wrapping off again.
            if (textAttrs.contains(11)) {
                switch ((Integer) textAttrs.get(11)) {
                    case 3:
                        if (textAttrs.contains(6)) {
                            String alignment = StringHelper.format("text-align:justify; width:{0}pt",
                                    FloatHelper.toText(Operators.unbox(textAttrs.get(6), float.class).floatValue(),
                                    CultureInfo.getInvariantCulture()));
                            cssWriter.setAttribute(30, alignment);
                            cssWriter.setWrap(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Every line except kind 0 clears the pending flag; finishPage sets it again.
        cssWriter.setPending(false);
    }

    private void handleFontSwitch(TextAttributes textAttrs) {
        // A face block is opened only when none is open. A font style of 0 picks the regular face
        // and any other value the styled one; findFont throws for a name that was never added.
        if (getState() != 2) {
            setStateBlock();
            if (findFont((String) textAttrs.get(19)).getStyle() == 0) {
                cssWriter.beginRegularFace();
            } else {
                cssWriter.beginStyledFace();
            }
        }
    }

    private void closeLine() {
        cssWriter.endElement();
    }

    @Override
    public final void finishPage() {
        // Ends the current element and restores the pending and wrap flags that writeLine changed.
        cssWriter.endElement();
        cssWriter.setPending(true);
        cssWriter.setWrap(false);
    }

    @Override
    public final void writeBounds(RectangleF bounds) {
    }

    @Override
    public final void beginText() {
    }

    @Override
    public final void addFontFace(int id, String name) {
        // The list is created lazily. Duplicate names are kept, and findFont returns the first of
        // them.
        if (fontFaces == null) {
            fontFaces = new List<>();
        }
        fontFaces.addItem(new FontFace(id, name));
    }

    @Override
    public final void addFontVariant(int id, TextAttributes attribs) {
        // Attaches the variant to the most recently added face, so addFontFace must be called
        // first.
        fontFaces.get_Item(fontFaces.size() - 1).addVariant(new FontVariant(id));
    }

    @Override
    public final void endFonts() {
    }

    @Override
    public final void openGroup(TextAttributes textAttrs) {
        // Opens a paragraph; the text attributes are not read.
        cssWriter.openParagraph();
    }

    @Override
    public final void closeGroup() {
        cssWriter.endElement();
    }

    @Override
    public final void writeTextPart(float xPos, TextAttributes textAttrs) {
        // Each text part becomes a span styled with its x position and the value top.
        cssWriter.openSpan().beginStyle()
                .setProperty(15, cssWriter.formatLength(xPos))
                .setProperty(43, "top").endProperties();
    }

    @Override
    public final void closeRun() {
        cssWriter.endBlock();
    }

    @Override
    public final void writeBulletStart(float xPos, TextAttributes textAttrs, boolean fillBullet) {
        // The bullet is styled with the x position only; fillBullet and the attributes are not
        // read.
        cssWriter.beginBullet().beginStyle()
                .setProperty(17, cssWriter.formatLength(xPos)).endProperties();
    }

    @Override
    public final void closeParagraph() {
        cssWriter.endBlock();
    }

    @Override
    public final void writeTextRun(String text, TextAttributes textAttrs) {
        // A run without a font in key 23 writes nothing and embeds no font.
        Font font = (Font) textAttrs.get(23);
        if (font == null) {
            return;
        }
        embedFont(font);
        // Style 2 is the default. Any other value ends one element after the run, and values 0 and
        // 1 set normal or italic before it.
        int fontStyle = 2;
        if (textAttrs.contains(27)) {
            fontStyle = (Integer) textAttrs.get(27);
        }
        switch (fontStyle) {
            case 0:
                cssWriter.setFontNormal();
                break;
            case 1:
                cssWriter.setFontItalic();
                break;
            default:
                break;
        }
        // Starts from a copy of the typographic default, so merging key 21 does not change the
        // shared default.
        StringFormat stringAttrs = StringFormat.genericTypographic().copy();
        if (textAttrs.contains(21)) {
            Operators.unbox(textAttrs.get(21), StringFormat.class).copyTo(stringAttrs);
        }
        // Layered output with word splitting takes the justified path, which fits the letter
        // spacing to a target width.
        if (settings.isLayered() && settings.isSplitWords()) {
            writeJustifiedRun(text, font, stringAttrs.copy(), textAttrs);
        } else {
            writePlainRun(text, font, stringAttrs.copy(), textAttrs);
        }
        if (fontStyle != 2) {
            cssWriter.endElement();
        }
    }

    private void embedFont(Font font) {
        // Fonts without a family name are not embedded.
        if (StringHelper.isNullOrEmpty(font.getFamilyName())) {
            return;
        }
        String fileName = Path.getFileName(font.getSource().getFilePath());
        String directory = Path.getDirectoryName(fileName);
        Stream fontStream = font.getSource().getStreamSource().openStream();
        // When any font formats are chosen, the multi-format path runs and this method returns
        // early.
        if (settings.getFontFormats() != 0) {
            embedFontFiles(font.getFamilyName(), fileName, fontStream);
            return;
        }
        // When WOFF conversion is on, the name changes to .woff before the check, so the
        // registered name matches the converted file.
        if (StringHelper.isNullOrEmpty(directory) && settings.convertToWoff()) {
            fileName = StringHelper.replace(fileName, ".ttf", ".woff");
        }
        if (!styleBlock.contains(font.getFamilyName(), fileName)) {
            // The content key is digest_length plus _extension, for example the hex digest, then
            // _48212, then _.woff. When the writer already knows that key, it returns the saved
            // name and nothing is written.
            String uniqueName = StringHelper.format("{0}_{1}", digestOf(fontStream), fontStream.getLength());
            String[] savedName = {fileName};
            boolean isNew = !callback.tryGetName(
                    StringHelper.format("{0}_{1}", uniqueName, Path.getExtension(savedName[0])), savedName);
            String newName = savedName[0];
            if (isNew) {
                // Conversion happens only for new files; the stream is rewound before and after so
                // the whole font is read and saved.
                if (StringHelper.isNullOrEmpty(directory) && settings.convertToWoff()) {
                    fontStream.seek(0L, 0);
                    Stream woffStream = new MemoryStream();
                    WoffConverter.convert(fontStream, woffStream);
                    fontStream = woffStream;
                    fontStream.seek(0L, 0);
                }
                newName = callback.saveStream(fontStream, newName);
                callback.registerName(StringHelper.format("{0}_{1}", uniqueName, Path.getExtension(newName)), newName);
            }
            // The family is added under the saved name, which may differ from the local file name.
            if (!styleBlock.contains(font.getFamilyName(), newName)) {
                styleBlock.add(font.getFamilyName(), newName);
            }
        }
    }

    static String digestOf(Stream content) {
        // Hashes the whole stream from its start and rewinds it again, so callers can still save
        // it. Each hash byte is formatted with x2.
        content.seek(0L, 0);
        byte[] hash = new MD5Digest().computeHash(content);
        content.seek(0L, 0);
        TextBuilder sb = new TextBuilder();
        for (int index = 0; index < hash.length; index++) {
            sb.append(IntegerHelper.format(hash[index], "x2"));
        }
        return sb.toString();
    }

    private void embedFontFiles(String familyName, String fileName, Stream fontStream) {
        // A format that was not requested keeps its empty name when passed to addFontFaces.
        String eotFile = StringHelper.EMPTY;
        String woffFile = StringHelper.EMPTY;
        String ttfFile = StringHelper.EMPTY;
        // Families already registered with this file name by an earlier run are skipped.
        if (!styleBlock.contains(familyName, fileName)) {
            // The font is copied into a BufferStream so converters and writers that close it keep
            // the data; closeStream releases it in the finally block.
            BufferStream embeddedFontTtf = new BufferStream();
            try {
                StreamUtil.copy(fontStream, embeddedFontTtf);
                String uniqueName = StringHelper.format("{0}_{1}", digestOf(embeddedFontTtf),
                        embeddedFontTtf.getLength());
                // Bit 1 asks for TTF, bit 4 for WOFF and bit 2 for EOT. Each format is reused when
                // its digest key is already known, otherwise it is converted from the copy and
                // saved.
                if ((settings.getFontFormats() & 1) == 1) {
                    String[] savedName = {fileName};
                    boolean found = callback.tryGetName(StringHelper.format("{0}_{1}", uniqueName, "ttf"), savedName);
                    String ttfName = savedName[0];
                    if (found) {
                        ttfFile = ttfName;
                    } else {
                        embeddedFontTtf.seek(0L, 0);
                        ttfFile = callback.saveStream(embeddedFontTtf, ttfName);
                        callback.registerName(StringHelper.format("{0}_{1}", uniqueName, "ttf"), ttfFile);
                    }
                }
                if ((settings.getFontFormats() & 4) == 4) {
                    String[] savedName = {StringHelper.replace(fileName, ".ttf", ".woff")};
                    boolean found = callback.tryGetName(StringHelper.format("{0}_{1}", uniqueName, "woff"), savedName);
                    String woffName = savedName[0];
                    if (found) {
                        woffFile = woffName;
                    } else {
                        embeddedFontTtf.seek(0L, 0);
                        MemoryStream woffStream = new MemoryStream();
                        embeddedFontTtf.seek(0L, 0);
                        WoffConverter.convert(embeddedFontTtf, woffStream);
                        woffStream.seek(0L, 0);
                        woffFile = callback.saveStream(woffStream, woffName);
                        callback.registerName(StringHelper.format("{0}_{1}", uniqueName, "woff"), woffFile);
                    }
                }
                if ((settings.getFontFormats() & 2) == 2) {
                    String[] savedName = {StringHelper.replace(fileName, ".ttf", ".eot")};
                    boolean found = callback.tryGetName(StringHelper.format("{0}_{1}", uniqueName, "eot"), savedName);
                    String eotName = savedName[0];
                    if (found) {
                        eotFile = eotName;
                    } else {
                        embeddedFontTtf.seek(0L, 0);
                        MemoryStream eotStream = new MemoryStream();
                        embeddedFontTtf.seek(0L, 0);
                        EotHeader[] header = {null};
                        // The EOT header produced by the converter is not used.
                        EotConverter.convert(embeddedFontTtf, eotStream, true, header);
                        eotStream.seek(0L, 0);
                        eotFile = callback.saveStream(eotStream, eotName);
                        callback.registerName(StringHelper.format("{0}_{1}", uniqueName, "eot"), eotFile);
                    }
                }
                // Registering the family with the file name makes later runs with the same font
                // skip all of this work.
                styleBlock.addFontFaces(familyName, eotFile, woffFile, ttfFile);
                styleBlock.register(familyName, fileName);
            } finally {
                embeddedFontTtf.closeStream();
            }
        }
    }

    // Splits the text in two so that both halves can use whole-percent letter spacings.
    private static String[] splitAtWidth(String text, int gapCount, float charWidthPercent, float targetPercent,
            float[][] charWidthRatios) {
        // Example: target 103.4 and char width 1.0 give about 102.4, with the larger remainder of
        // about 0.6 toward 103. The spacings become 1.02 for the first part and 1.03 for the rest,
        // and with 10 gaps the first part ends after about 7 characters, averaging 0.6 × 102 + 0.4
        // × 103 = 102.4.
        charWidthRatios[0] = new float[2];
        float widthRatio = targetPercent - charWidthPercent;
        float fraction1 = widthRatio - (float) MathHelper.floor(widthRatio);
        float fraction2 = (float) MathHelper.ceiling(widthRatio) - widthRatio;
        float fraction21 = (float) MathHelper.floor(widthRatio) / 100.0F;
        float fraction22 = (float) MathHelper.ceiling(widthRatio) / 100.0F;
        float fraction;
        // Whichever case is taken, the first part's share times its spacing plus the rest's share
        // times the other spacing averages back to widthRatio.
        if (fraction2 > fraction1) {
            fraction = fraction2;
            charWidthRatios[0][0] = fraction21;
            charWidthRatios[0][1] = fraction22;
        } else {
            fraction = fraction1;
            charWidthRatios[0][0] = fraction22;
            charWidthRatios[0][1] = fraction21;
        }
        // The split index is the rounded-up share of the gaps; the first part holds one character
        // more than that index.
        int index = Operators.convert(MathHelper.ceiling(gapCount * fraction), 14);
        String[] result;
        // No split is made when the first part would hold the whole text, or all of it but a
        // trailing carriage return; only the first spacing is used then.
        if (index + 1 != text.length()
                && (index + 1 != text.length() - 1 || text.charAt(text.length() - 1) != '\r')) {
            result = new String[]{StringHelper.substring(text, 0, index + 1),
                    StringHelper.substringFrom(text, index + 1)};
        } else {
            result = new String[]{text};
        }
        return result;
    }

    // Returns false when the text has to be split to reach the requested width.
    private static boolean fitsJustified(String text, float charSize, float calculatedPercentWidth,
            TextAttributes textAttrs, float[] textWidthRatio, int[] spaceIndex, int[] jumpIndex,
            float[] remainingWidth, float[] fittedDeviation) {
        // Without key 29 nothing is fitted: all outputs stay 0 and the text counts as fitting.
        textWidthRatio[0] = 0.0F;
        spaceIndex[0] = 0;
        jumpIndex[0] = 0;
        remainingWidth[0] = 0.0F;
        fittedDeviation[0] = 0.0F;
        if (textAttrs.contains(29)) {
            // Example: key 29 of 2.5 with char size 10 gives a ratio of 0.25 and a deviation of
            // 25.
            textWidthRatio[0] = Operators.unbox(textAttrs.get(29), float.class).floatValue() / charSize;
            fittedDeviation[0] = textWidthRatio[0] * 100.0F;
            float fittedDeviationInt = (float) MathHelper.floor(fittedDeviation[0]);
            // Counts the gaps between characters, leaving out a trailing carriage return: "ab cd"
            // has 4, and the same text ending in a carriage return also has 4.
            spaceIndex[0] = text.length() > 1 && text.charAt(text.length() - 1) == '\r'
                    ? text.length() - 2 : text.length() - 1;
            // The fractional percent left after the char width correction, spread over all gaps
            // and scaled back down from percent.
            remainingWidth[0] = (fittedDeviation[0] - fittedDeviationInt - calculatedPercentWidth) * spaceIndex[0]
                    / 100.0F;
            for (int index = 0; index < text.length(); index++) {
                if (text.charAt(index) == ' ') {
                    jumpIndex[0]++;
                }
            }
            // Text without spaces cannot absorb the remainder through word spacing, so it must be
            // split.
            if (jumpIndex[0] == 0) {
                return false;
            }
            float wordSpacing = 0.0F;
            if (textAttrs.contains(28)) {
                wordSpacing = Operators.unbox(textAttrs.get(28), float.class).floatValue() / charSize;
            }
            // A per-space share above 0.1, or one that brings the word spacing below 0.01 in size,
            // also forces a split.
            if (!FloatHelper.areEqual(remainingWidth[0], 0.0F)) {
                float onSpaceWidth = remainingWidth[0] / jumpIndex[0];
                if (MathHelper.abs(onSpaceWidth) > 0.1F) {
                    return false;
                }
                if (MathHelper.abs(wordSpacing + onSpaceWidth) < 0.01F) {
                    return false;
                }
            }
            // When the text fits, the ratio is truncated to whole percent, so 0.257 becomes 0.25;
            // the caller puts the remainder into word spacing.
            textWidthRatio[0] = fittedDeviationInt / 100.0F;
        }
        return true;
    }

    private void writeJustifiedRun(String text, Font font, StringFormat formatFlags, TextAttributes textAttrs) {
        // Each direction run is written separately. Left-to-right runs get an extra inline wrapper
        // marked ltr, which is closed after the run.
        List segments = CharUtil.splitRuns(text);
        boolean optimized = false;
        String familyName = fontFamilyValue(font);
        Iterator iterator = segments.iterator();
        try {
            while (iterator.hasNext()) {
                CharUtil.Segment segment = (CharUtil.Segment) iterator.next();
                if (segment.getText().length() == 0) {
                    continue;
                }
                if (segment.isLeftToRight()) {
                    cssWriter.openElement();
                    cssWriter.setAttribute(42, "ltr");
                    cssWriter.beginStyle().setProperty(22, "inline").endProperties();
                }
                String[] absStrings = {segment.getText()};
                // The scaled size is truncated to whole percent, and the writer picks the size it
                // will actually use.
                float fontSizePercent = (float) MathHelper.floor(cssWriter.scaleFontSize(font.getSize()) * 100.0F);
                float correctedCharSize = cssWriter.nextFontSize(fontSizePercent / 100.0F);
                // Width lost per character by that correction, as a percent of the used size,
                // measured over the whole text. Example: widths 60 and 58 over 10 characters at
                // size 11.5 give about 1.74.
                float percentCharWidth = (font.getSource().measureWidth(text, font.getSize())
                        - font.getSource().measureWidth(text, correctedCharSize)) / text.length()
                        / correctedCharSize * 100.0F;
                float[] widthRatioRef = {0.0F};
                int[] spaceIndexRef = {0};
                int[] jumpIndexRef = {0};
                float[] remainingWidthRef = {0.0F};
                float[] fittedDeviationRef = {0.0F};
                // The five results come back through one-element arrays.
                boolean isPartPrint = !fitsJustified(segment.getText(), correctedCharSize, percentCharWidth,
                        textAttrs, widthRatioRef, spaceIndexRef, jumpIndexRef, remainingWidthRef, fittedDeviationRef);
                float correctedWSpacing = widthRatioRef[0];
                int spaceIndex = spaceIndexRef[0];
                int jumpIndex = jumpIndexRef[0];
                float onSpaceWidth = remainingWidthRef[0];
                float fittedDeviation = fittedDeviationRef[0];
                float[] absFontWidths;
                // A split replaces the single spacing with two and drops the word spacing share,
                // because the two parts absorb the remainder.
                if (isPartPrint) {
                    float[][] absFontWidthsRef = {null};
                    absStrings = splitAtWidth(segment.getText(), spaceIndex, percentCharWidth, fittedDeviation,
                            absFontWidthsRef);
                    absFontWidths = absFontWidthsRef[0];
                    onSpaceWidth = 0.0F;
                } else {
                    absFontWidths = new float[]{correctedWSpacing};
                }
                // Outer inline element that holds all parts; it is ended after the loop.
                cssWriter.openInline();
                float baseWordSpacing = 0.0F;
                for (int index = 0; index < absStrings.length; index++) {
                    String wordPart = absStrings[index];
                    if (!StringHelper.isNullOrEmpty(wordPart)) {
                        TextBuilder variantProps = new TextBuilder();
                        TextBuilder props = new TextBuilder();
                        // Only the first part gets the font class and the inline font properties;
                        // later parts nest in their own inline element.
                        if (index == 0) {
                            cssWriter.beginStyle()
                                    .setProperty(12, cssWriter.formatSize(font.getSize()))
                                    .setProperty(11, familyName)
                                    .setProperty(10, CssFormat.whiteSpaceOf(formatFlags.copy()));
                            cssWriter.setSize(correctedCharSize);
                            // Character spacing plus extra spacing, written only when nonzero.
                            float wordSpace = font.getCharSpacing() + font.getExtraSpacing();
                            if (!FloatHelper.areEqual(wordSpace, 0.0F)) {
                                cssWriter.setProperty(26, cssWriter.formatLength(wordSpace));
                            }
                            // The flag is passed through every nextClass call of the run and read
                            // back after each one.
                            boolean[] optimizedRef = {optimized};
                            variantProps.append(cssWriter.nextClass(optimizedRef)).append(" ");
                            optimized = optimizedRef[0];
                            if (font.isBold()) {
                                props.appendFormat("font-weight:{0}; ", "bold");
                            }
                            if (font.isItalic()) {
                                props.appendFormat("font-style:{0}; ", "italic");
                            }
                            if ((font.getDecorations() & 4) != 0) {
                                props.appendFormat("text-decoration:{0}; ", "underline");
                            }
                            if ((font.getDecorations() & 8) != 0) {
                                props.appendFormat("text-decoration:{0}; ", "line-through");
                            }
                            if (textAttrs.contains(31)
                                    && Operators.unbox(textAttrs.get(31), boolean.class).booleanValue()) {
                                props.append("visibility:hidden; ");
                            }
                        } else {
                            cssWriter.openInline();
                        }
                        // A spacing class is added whenever the text was split or the spacing is
                        // nonzero.
                        if (absStrings.length > 1 || !FloatHelper.areEqual(absFontWidths[index], 0.0F)) {
                            cssWriter.beginStyle()
                                    .setProperty(50,
                                    FloatHelper.format(absFontWidths[index], "0.##em", CssFormat.getNumberFormat()));
                            variantProps.appendChar(' ');
                            boolean[] optimizedRef = {optimized};
                            String absFontWidthsSpacing = cssWriter.nextClass(optimizedRef);
                            optimized = optimizedRef[0];
                            variantProps.append(absFontWidthsSpacing);
                        }
                        if (variantProps.getLength() > 0) {
                            cssWriter.appendText(variantProps.toString());
                        }
                        // Word spacing is key 28 over the writer scale, plus the per-space share
                        // of the leftover width. A later part writes it only when it differs from
                        // the first part's value.
                        if (textAttrs.contains(28)) {
                            float littleWordSpace = Operators.unbox(textAttrs.get(28), float.class).floatValue()
                                    / cssWriter.getScale();
                            if (jumpIndex != 0) {
                                littleWordSpace += onSpaceWidth / jumpIndex;
                            }
                            if (!FloatHelper.areEqual(baseWordSpacing, littleWordSpace)) {
                                props.appendFormat("word-spacing:{0}em; ",
                                        FloatHelper.format(littleWordSpace, "0.##", CssFormat.getNumberFormat()));
                            }
                            if (index == 0) {
                                baseWordSpacing = littleWordSpace;
                            }
                        }
                        if (props.getLength() > 0) {
                            cssWriter.setAttribute(30, StringHelper.trim(props.toString()));
                        }
                        // A single space part is written as a space element rather than as glyphs;
                        // with decorations, a segment that is a single space is treated the same
                        // way.
                        if (font.getDecorations() != 0 && " ".equals(segment.getText()) || " ".equals(wordPart)) {
                            cssWriter.writeSpace();
                        } else {
                            cssWriter.writeGlyphs(wordPart, true,
                                    !settings.isWrapAllowed() || font.getDecorations() == 0);
                        }
                        // Parts after the first close the inline element opened for them.
                        if (index > 0) {
                            cssWriter.endElement();
                        }
                    }
                }
                cssWriter.endElement();
                // The writer size goes back to the default of 12 after each segment.
                cssWriter.setSize(DEFAULT_FONT_SIZE);
                if (segment.isLeftToRight()) {
                    cssWriter.endElement();
                }
            }
        } finally {
            if (Operators.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writePlainRun(String text, Font font, StringFormat formatFlags, TextAttributes textAttrs) {
        List segments = CharUtil.splitRuns(text);
        boolean isNameGenerated = false;
        String familyName = fontFamilyValue(font);
        Iterator iterator = segments.iterator();
        try {
            while (iterator.hasNext()) {
                CharUtil.Segment segment = (CharUtil.Segment) iterator.next();
                if (StringHelper.isNullOrEmpty(segment.getText())) {
                    continue;
                }
                TextBuilder variantProps = new TextBuilder();
                TextBuilder props = new TextBuilder();
                // Left-to-right runs open an element with inline display, other runs an inline
                // element; both are ended after the glyphs.
                if (segment.isLeftToRight()) {
                    cssWriter.openElement();
                    props.append("display:inline; ");
                } else {
                    cssWriter.openInline();
                }
                cssWriter.beginStyle()
                        .setProperty(12, cssWriter.formatLength(font.getSize()))
                        .setProperty(11, familyName)
                        .setProperty(10, CssFormat.whiteSpaceOf(formatFlags.copy()));
                boolean[] generatedRef = {isNameGenerated};
                variantProps.append(cssWriter.nextClass(generatedRef)).append(" ");
                isNameGenerated = generatedRef[0];
                try {
                    // The font size is set on the writer only while this segment is written, and
                    // finally restores the default even when writing fails.
                    cssWriter.setSize(font.getSize());
                    if (font.isBold()) {
                        props.appendFormat("font-weight:{0}; ", "bold");
                    }
                    if (font.isItalic()) {
                        props.appendFormat("font-style:{0}; ", "italic");
                    }
                    if ((font.getDecorations() & 4) != 0) {
                        props.appendFormat("text-decoration:{0}; ", "underline");
                    }
                    if ((font.getDecorations() & 8) != 0) {
                        props.appendFormat("text-decoration:{0}; ", "line-through");
                    }
                    if (textAttrs.contains(31)
                            && Operators.unbox(textAttrs.get(31), boolean.class).booleanValue()) {
                        props.append("visibility:hidden; ");
                    }
                    // Layered output adds word spacing from key 28 in em, with four decimals,
                    // after dividing by the writer scale.
                    if (settings.isLayered() && textAttrs.contains(28)) {
                        float wordSpace = Operators.unbox(textAttrs.get(28), float.class).floatValue();
                        if (wordSpace != 0.0F) {
                            props.appendFormat("word-spacing:{0}em; ",
                                    FloatHelper.format(wordSpace / cssWriter.getScale(), "0.####",
                                    CssFormat.getNumberFormat()));
                        }
                    }
                    if (settings.isLayered()) {
                        // Layered output also turns character spacing plus extra spacing into a
                        // class of its own.
                        float letterSpace = font.getCharSpacing() + font.getExtraSpacing();
                        if (letterSpace != 0.0F) {
                            cssWriter.beginStyle().setProperty(26, cssWriter.formatLength(letterSpace));
                            generatedRef[0] = isNameGenerated;
                            variantProps.append(cssWriter.nextClass(generatedRef)).append(" ");
                            isNameGenerated = generatedRef[0];
                        }
                    }
                    if (segment.isLeftToRight()) {
                        cssWriter.setAttribute(42, "ltr");
                    }
                    // Key 29 becomes a spacing class in em over the writer scale. When nextClass
                    // leaves the flag false, a .ie rule with the value times 1.3333333 in px is
                    // added too, so 3 becomes 4px.
                    if (settings.isLayered() && textAttrs.contains(29)) {
                        float letterSpacing = Operators.unbox(textAttrs.get(29), float.class).floatValue();
                        cssWriter.beginStyle()
                                .setProperty(50,
                                FloatHelper.format(letterSpacing / cssWriter.getScale(), "0.####em",
                                CssFormat.getNumberFormat()));
                        variantProps.appendChar(' ');
                        generatedRef[0] = isNameGenerated;
                        String spacingClass = cssWriter.nextClass(generatedRef);
                        isNameGenerated = generatedRef[0];
                        variantProps.append(spacingClass);
                        if (!isNameGenerated) {
                            TextBuilder selectorStr = new TextBuilder();
                            selectorStr.appendFormat("\n.ie .{0} ", spacingClass).append("{\n")
                                    .appendFormat("\tletter-spacing: {0}px;\n",
                                    FloatHelper.format(letterSpacing * 1.3333333F, "0.####",
                                    CssFormat.getNumberFormat())).append("}\n");
                            styleBlock.addRule(selectorStr.toString(), 1);
                        }
                    }
                    cssWriter.appendText(variantProps.toString());
                    if (props.getLength() > 0) {
                        cssWriter.setAttribute(30, StringHelper.trim(props.toString()));
                    }
                    // A lone space is written as a space element and anything else as glyphs; the
                    // last argument is true when wrapping is off or the font has no decorations.
                    if (" ".equals(segment.getText())) {
                        cssWriter.writeSpace().endElement();
                    } else {
                        cssWriter.writeGlyphs(segment.getText(), true,
                                !settings.isWrapAllowed() || font.getDecorations() == 0).endElement();
                    }
                } finally {
                    cssWriter.setSize(DEFAULT_FONT_SIZE);
                }
            }
        } finally {
            if (Operators.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static String fontFamilyValue(Font font) {
        // A font without a space glyph gets a second, fixed fallback family after its own quoted
        // name; otherwise only its quoted name is used.
        return font != null && font.getSource().getCharMap().getGlyph(' ') == null
                ? StringHelper.format("\"{0}\", \"Times New Roman\"", font.getFamilyName())
                : StringHelper.format("\"{0}\"", font.getFamilyName());
    }

    @Override
    public final void writeImage(PointF origin, SizeF size, byte[] bytes, boolean layerImage, boolean hidden,
            boolean gammaCorrection, TextAttributes textAttrs) {
        // The layer, hidden and gamma flags and the attributes are not read, and no alpha is
        // passed.
        writeImageData(bytes, origin.copy(), size.copy(), new Nullable<>());
    }

    private void writeImageData(byte[] bytes, PointF origin, SizeF size, Nullable<Integer> alpha) {
        int format = 0;
        // Embedded output inlines the bytes from the data offset found by the name generator.
        // Otherwise the tag and format read from the bytes name a file written by the outline
        // writer, and the element refers to that name.
        if (settings.getOutputOptions().isEmbedded()) {
            int dataOffset = nameGenerator.findDataOffset(bytes, 0);
            cssWriter.writeInlineBytes(bytes, dataOffset, size.copy(), StringHelper.EMPTY, origin.copy(),
                    alpha.copy());
        } else {
            int[] formatRef = {format};
            String tag = nameGenerator.readTag(bytes, 0, formatRef);
            format = formatRef[0];
            String fileName = callback.writeImage(bytes, format, tag);
            cssWriter.writeInlineText(fileName, size.copy(), StringHelper.EMPTY, origin.copy(), alpha.copy());
        }
    }

    private int getSvgKind() {
        // Kind passed to readTag for SVG data: 2 when output is compressed, 1 otherwise.
        return settings.isCompressed() ? 2 : 1;
    }

    public final void writeIndexedImage(PointF origin, SizeF size, byte[] bytes, int alpha) {
        // Works like writeImage but carries an alpha value.
        writeImageData(bytes, origin.copy(), size.copy(), new Nullable<>(Integer.valueOf(alpha)));
    }

    @Override
    public final void writeShape(ShapeGroup shape, Dictionary<PropertyKey, Integer> customProps) {
        // Only layered output draws shapes, and only groups that hold some non-group element;
        // anything else writes nothing.
        if (settings.isLayered() && hasNestedShape(shape)) {
            cssWriter.openElement().beginStyle().setProperty(41, "relative");
            if (!settings.isLayered()) {
                cssWriter.setProperty(48, "-1");
            }
            cssWriter.endProperties();
            // Bounds are measured and then converted with UnitConverter; the raw bounds are kept
            // for scaling SVG output.
            RectangleF visibleBounds = new BoundsCalculator().measure(shape).getBounds();
            float imgWidth = (float) UnitConverter.convert(visibleBounds.getWidth());
            float imgHeight = (float) UnitConverter.convert(visibleBounds.getHeight());
            // Each side is capped by the block origin, and a zero side falls back to it. Example:
            // with left 200, widths of 300 or 0 give 200 and a width of 150 gives 150.
            float targetWidth = imgWidth > left ? left : imgWidth == 0.0F ? left : imgWidth;
            float targetHeight = imgHeight > top ? top : imgHeight == 0.0F ? top : imgHeight;
            Page target;
            // Full size draws on a page the size of the block origin and gives the writer that
            // size; the size is reset to empty at the end.
            if (settings.getOutputOptions().isFullSize()) {
                target = new Page(left, top);
                cssWriter.setImageSize(new SizeF(left, top));
            } else {
                target = new Page(targetWidth, targetHeight);
            }
            // Image format 4 is written as SVG. The shape is scaled from raw to converted units,
            // with a factor of 1 where a raw side is zero.
            if (settings.getImageFormat() == 4) {
                Matrix layoutTransform = new Matrix();
                layoutTransform.scale(visibleBounds.getWidth() == 0.0F ? 1.0F : imgWidth / visibleBounds.getWidth(),
                        visibleBounds.getHeight() == 0.0F ? 1.0F : imgHeight / visibleBounds.getHeight());
                shape.transform(layoutTransform);
            }
            target.draw(shape);
            if (settings.getImageFormat() == 4) {
                // Embedded SVG goes inline. Full size exports through SvgExporter with an
                // ImageStore that saves the files and reports the path. Otherwise the SVG is
                // gzipped when readTag returns format 6 and written as a file.
                if (settings.getOutputOptions().isEmbedded()) {
                    byte[] result = ImageConverter.renderSvgBytes(target);
                    cssWriter.writeEmbeddedBytes(result, settings.getOutputOptions().getSvgMode());
                } else if (settings.getOutputOptions().isFullSize()) {
                    ImageStore store = new ImageStore(callback, this, settings.isCompressed());
                    SvgOptions svgOptions = new SvgOptions();
                    svgOptions.setEmbedImages(false);
                    svgOptions.setSaveCallback(store);
                    svgOptions.setUseCallback(true);
                    Page[] targets = {target};
                    SvgExporter.convertWithOptions(targets, svgOptions);
                    cssWriter.writeEmbeddedText(store.getSavedPath(), settings.getOutputOptions().getSvgMode());
                } else {
                    byte[] result = ImageConverter.renderSvgBytes(target);
                    int[] formatRef = {0};
                    String tag = nameGenerator.readTag(result, getSvgKind(), formatRef);
                    int format = formatRef[0];
                    String fileName = callback.writeImage(ImageStore.transcode(result, format), format, tag);
                    cssWriter.writeEmbeddedText(fileName, settings.getOutputOptions().getSvgMode());
                }
            } else {
                // Other formats are encoded as raster images, written inline with a format code
                // when embedded and as a file otherwise.
                byte[] result = ImageConverter.encodeImage(target, settings.getImageFormat());
                if (settings.getOutputOptions().isEmbedded()) {
                    int format = ImageConverter.toFormatCode(settings.getImageFormat());
                    cssWriter.writeImageBytes(result, format, StringHelper.EMPTY, new Nullable<>());
                } else {
                    int[] formatRef = {0};
                    String tag = nameGenerator.readTag(result, 0, formatRef);
                    int format = formatRef[0];
                    String fileName = callback.writeImage(result, format, tag);
                    cssWriter.writeImageText(fileName, StringHelper.EMPTY, new Nullable<>());
                }
            }
            cssWriter.endElement();
            cssWriter.setImageSize(SizeF.EMPTY.copy());
        }
    }

    @Override
    public final void writeLayer(TextAttributes textAttrs) {
        // Opens a layer element that stays open until closeLayer; key 33 is copied into an
        // attribute when present.
        cssWriter.openElement().setAttribute(9, "layer");
        if (textAttrs.contains(33)) {
            cssWriter.setAttribute(43, (String) textAttrs.get(33));
        }
    }

    @Override
    public final void closeLayer() {
        cssWriter.endElement();
    }

    @Override
    public final void writeLink(Hyperlink link) {
        linkUrl = null;
        if (link.getKind() == 0) {
            linkUrl = link.getUrl();
            if (StringHelper.isNullOrEmpty(linkUrl)) {
                linkUrl = StringHelper.EMPTY;
            } else if (StringHelper.startsWith(linkUrl, "www.", (short) 3)) {
                linkUrl = StringHelper.format("http://{0}", linkUrl);
            }
        } else if (link.getKind() == 1 && link.getAction() == 7) {
            linkUrl = StringHelper.concat("#", IntegerHelper.intToString(link.getPageIndex()));
        }
        // An element opens only when a URL was chosen; external links also get the _blank value.
        if (linkUrl != null) {
            cssWriter.setLinkHref(linkUrl);
            if (link.getKind() == 0) {
                cssWriter.setAttribute(32, "_blank");
            }
        }
    }

    @Override
    public final void closeLink() {
        // Ends the element only when writeLink opened one, and clears the URL so a second call
        // does nothing.
        if (linkUrl != null) {
            cssWriter.endElement();
            linkUrl = null;
        }
    }

    // True when the group, at any depth, holds an element that is not itself a group.
    private static boolean hasNestedShape(ShapeGroup shape) {
        // Example: a group that holds only empty groups gives false, while one that holds a group
        // containing any non-group element gives true.
        for (int index = 0; index < shape.getCount(); index++) {
            GraphicElement item = shape.get(index);
            if (!Operators.isType(item, ShapeGroup.class)) {
                return true;
            }
            if (hasNestedShape(Operators.as(item, ShapeGroup.class))) {
                return true;
            }
        }
        return false;
    }

    private void releaseStyleSheet() {
        // Closes, disposes and clears the field, so repeated calls do nothing.
        if (styleSheet != null) {
            styleSheet.close();
            styleSheet.dispose();
            styleSheet = null;
        }
    }

    private void releaseStyleBlock() {
        if (styleBlock != null) {
            styleBlock.close();
            styleBlock.dispose();
            styleBlock = null;
        }
    }

    public final void releaseStyles() {
        // Releases both the sheet and the block; a later prepareStyles call builds a new block.
        releaseStyleSheet();
        releaseStyleBlock();
    }

    protected void releaseIf(boolean disposing) {
        // Releases only when the argument is true, as dispose passes it, and resets the static SVG
        // counter again.
        if (disposing) {
            releaseStyles();
            SvgExporter.resetBodyCounter();
        }
    }

    @Override
    public final void dispose() {
        releaseIf(true);
        // After releasing, the runtime helper is told to skip finalization of this object.
        GC.suppressFinalize(this);
    }

    private void sendProgress(int current, int what) {
        // Without a listener no events are sent. Opening a block reports what 0 with a maximum of
        // 50 and closing reports what 1 with 100, so the third block opening sends (3, 50, 0).
        if (listener == null) {
            return;
        }
        int max = what == 0 ? 50 : 100;
        listener.onProgress(new ProgressEventArgs(current, max, what));
    }

    /**
     * Save callback for SVG export in full-size mode. Raster data is cached on the owning
     * renderer, resources are keyed in the outline writer, and writeShape reads back the last
     * saved SVG path.
     */
    static class ImageStore implements ImageCallback {
        private OutlineWriter callback;
        private String savedPath;
        private CssTextRenderer _this;
        private final boolean compressed;

        public ImageStore(OutlineWriter callback, CssTextRenderer _this, boolean compressed) {
            this.callback = callback;
            this._this = _this;
            this.compressed = compressed;
        }

        public final String getSavedPath() {
            return savedPath;
        }

        private static boolean sameBytes(byte[] first, byte[] second) {
            // Compares lengths first, then each byte pair, so two different images with the same
            // digest never share a cache entry.
            if (first.length != second.length) {
                return false;
            }
            for (int index = 0; index < first.length; index++) {
                if (Operators.convert(Byte.valueOf(first[index]), 6)
                        != Operators.convert(Byte.valueOf(second[index]), 6)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final String saveRaster(byte[] data, int format, String baseName) {
            // The digest alone is not enough: the cached bytes must match exactly before the saved
            // name is reused.
            String key = CssTextRenderer.digestOf(new MemoryStream(data));
            byte[] storedData = Operators.as(_this.cacheBytes.get_Item(key), byte[].class);
            if (storedData != null && sameBytes(data, storedData)) {
                return Operators.as(_this.cacheNames.get_Item(key), String.class);
            }
            // Unknown format codes are saved with code 7 and .png; code 1 keeps the .png extension
            // but has its own code.
            int imageFormat = 7;
            String ext = ".png";
            switch (format) {
                case 0:
                    imageFormat = 0;
                    ext = ".jpg";
                    break;
                case 1:
                    imageFormat = 1;
                    break;
                case 2:
                    imageFormat = 2;
                    ext = ".bmp";
                    break;
                case 3:
                    imageFormat = 3;
                    ext = ".gif";
                    break;
                case 4:
                    imageFormat = 4;
                    ext = ".tiff";
                    break;
                default:
                    break;
            }
            // The file name comes from the name generator's base name, not from the baseName
            // argument.
            String savedName = callback.writeRaster(data, imageFormat,
                    StringHelper.concat(_this.nameGenerator.getBaseName(), ext));
            _this.cacheBytes.set_Item(key, data);
            _this.cacheNames.set_Item(key, savedName);
            return savedName;
        }

        @Override
        public final String saveResource(byte[] data, String baseName) {
            // Keyed like fonts, as digest_length_extension, so identical resource bytes are saved
            // once and later calls get the same name.
            String uniqueName = StringHelper.format("{0}_{1}", CssTextRenderer.digestOf(new MemoryStream(data)),
                    data.length);
            String[] savedName = {baseName};
            boolean isNew = !callback.tryGetName(
                    StringHelper.format("{0}_{1}", uniqueName, Path.getExtension(baseName)), savedName);
            String newName = savedName[0];
            if (isNew) {
                newName = callback.saveStream(new MemoryStream(data), baseName);
                callback.registerName(StringHelper.format("{0}_{1}", uniqueName, Path.getExtension(baseName)),
                        newName);
            }
            return newName;
        }

        static byte[] transcode(byte[] image, int type) {
            // Gzips the image for type 6 and returns it unchanged otherwise.
            return type == 6 ? Gzip.compress(image) : image;
        }

        @Override
        public final String saveSvg(byte[] image, String baseName) {
            // Compressed output uses type 6 and .svgz so that transcode gzips it; the SVG text is
            // re-encoded from UTF-8 first.
            int outputType = compressed ? 6 : 5;
            String extension = compressed ? ".svgz" : ".svg";
            byte[] bytes = transcode(ImageConverter.svgStringToBytes(Encoding.utf8().getString(image)), outputType);
            // Each save overwrites savedPath, and writeShape reads it after the export.
            savedPath = callback.writeImage(bytes, outputType,
                    StringHelper.concat(_this.nameGenerator.getBaseName(), extension));
            return savedPath;
        }
    }

    // Ignores close() so the copied font data stays readable; closeStream() really closes it.
    private static class BufferStream extends MemoryStream {
        @Override
        public void close() {
        }

        /**
         * The only way to release the buffer; embedFontFiles calls it in its finally block.
         */
        public final void closeStream() {
            super.close();
        }
    }
}

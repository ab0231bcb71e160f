/*
 * Builds an HtmlDocument either from a stream or from a raw HTML string, then post-processes it.
 * Both entry points parse the input into a tree, and do__10 turns that tree into DOM nodes in a
 * fixed order: doctype declarations first, then a style engine with a built-in default sheet, then
 * every node recursively through do__13 and do__14, and finally normalize, a style update and a
 * body rearrangement. do__5 then walks the elements, registers .ttf and .woff fonts named by
 * font-face rules, and loads frame and iframe contents through the shared ResourceLoader, parsing
 * each one with the subclass's do__3. The settings object supplies the base path for relative
 * addresses, the doctype name and the values copied into the CSS compilation setting.
 */
package com.aspose.p883e881b.pa5e0ff62;

import com.aspose.css.RequestUri;
import com.aspose.css.ResourceLoader;
import com.aspose.css.ResourceResponse;
import com.aspose.css.CssRule;
import com.aspose.css.core.CssFontFaceRule;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.syntax.units.LengthValue;
import com.aspose.css.syntax.values.FontStyle;
import com.aspose.markup.dom.StyleNode;
import com.aspose.p6a2feef8.syntax.l;
import com.aspose.p6a2feef8.syntax.m;
import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;
import com.aspose.p883e881b.p6a2feef8.html.HtmlFrameElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlFrameSetElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlIFrameElement;
import com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements.SvgRootElement;
import com.aspose.p883e881b.pa5e0ff62.pbdb106a0.j;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.xml.dom.Attr;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.DocumentType;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.api.NodeListApi;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.pbdb106a0.ew;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Path;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.drawing.fonts.WoffDecoder;

import java.util.Iterator;

/**
 * Base for building an HtmlDocument from a stream or from raw HTML. Subclasses supply do__3, which
 * parses an HTML string and is also used for the contents of frames and iframes loaded through
 * do__2.
 */
abstract class d {
    /**
     * Loader used for every resource request made here: font files and frame and iframe documents.
     * The same loader goes to the document factory and to the style engine Configuration in
     * do__10.
     */
    protected final ResourceLoader do__2;
    /**
     * Its do__3() is the base that frame addresses and the fallback font lookup are combined with.
     * Its if__3() and int__2() feed do__10.
     */
    private final com.aspose.p883e881b.c for_;
    /**
     * Only the three-argument constructor sets this, so it is null after the two-argument one;
     * do__10 checks it before reading byte_(). do__4 passes it to e.do__2 whatever its value.
     */
    protected com.aspose.p883e881b.p7cce53cf.pf4dd765c.b if__2;
    /**
     * Maps the doctype keyword to a case index in do__12; a key that matches neither entry takes
     * the default branch and leaves both identifiers unset.
     */
    private static final StringSwitchMap int__2 = new StringSwitchMap("PUBLIC", "SYSTEM");

    /**
     * Leaves if__2 null. Each argument is checked by p2cbca448.b.do__2 under its parameter name
     * before any field is assigned.
     */
    protected d(com.aspose.p883e881b.c settings, ResourceLoader resourceLoading) {
        com.aspose.p883e881b.p2cbca448.b.do__2(settings, "settings");
        com.aspose.p883e881b.p2cbca448.b.do__2(resourceLoading, "resourceLoading");

        this.do__2 = resourceLoading;
        this.for_ = settings;
    }

    /**
     * All three arguments get the same check as in the other constructor; this is the only place
     * if__2 is given a value.
     */
    protected d(com.aspose.p883e881b.p7cce53cf.pf4dd765c.b converterOptions, com.aspose.p883e881b.c settings,
            ResourceLoader resourceLoading) {
        com.aspose.p883e881b.p2cbca448.b.do__2(settings, "settings");
        com.aspose.p883e881b.p2cbca448.b.do__2(converterOptions, "converterOptions");
        com.aspose.p883e881b.p2cbca448.b.do__2(resourceLoading, "resourceLoading");

        this.if__2 = converterOptions;
        this.for_ = settings;
        this.do__2 = resourceLoading;
    }

    /**
     * Returns the settings given to the constructor; the same object is read throughout the build.
     */
    public final com.aspose.p883e881b.c do__2() {
        return for_;
    }

    /**
     * for__2 calls this with the decoded bytes of each frame or iframe resource, and the returned
     * document becomes that frame's content document.
     */
    protected abstract HtmlDocument do__3(String html);

    /**
     * Stream entry point: do__10 builds the tree parsed from the stream, e.do__2 is applied with
     * the converter options, and only then does do__5 run the font and frame steps.
     */
    public final HtmlDocument do__4(Stream stream) {
        com.aspose.p883e881b.p2cbca448.b.do__2(stream, "stream");

        // The parser is given no HTML string here because do__3(stream) supplies the input;
        // for_.for__2() is passed to it in both entry points.
        HtmlDocument document = (HtmlDocument) do__10(new com.aspose.p883e881b.pa5e0ff62.pf4dd765c.a(null, for_.for__2()).do__3(stream));

        com.aspose.p883e881b.p6a2feef8.p6a2feef8.e.do__2(document, if__2);

        return do__5(document);
    }

    /**
     * String entry point. Unlike do__4, it uses the do__3 argument check and does not call e.do__2
     * between building and post-processing.
     */
    public final HtmlDocument if__2(String rawHtml) {
        com.aspose.p883e881b.p2cbca448.b.do__3(rawHtml, "rawHtml");

        return do__5((HtmlDocument) do__10(new com.aspose.p883e881b.pa5e0ff62.pf4dd765c.a(rawHtml, for_.for__2()).do__2()));
    }

    /**
     * Runs the element walk, font registration, frameset loading and iframe loading, in that
     * order, on the document built by do__10, and returns that same instance.
     */
    private HtmlDocument do__5(HtmlDocument document) {
        do__9(com.aspose.slides.ms.lang.Operators.do__2(document.getDocumentElement(), StyleNode.class));

        if__3(document);

        // Frames are loaded only when the document has a frameset. Iframes are found afterwards by
        // tag name anywhere in the document.
        if (document.getFrameset() != null)
            do__8(document.getFrameset());

        for_(document);

        return document;
    }

    /**
     * For every rule of every style sheet, the first qualifying source of a font-face rule is
     * resolved through do__6, and WOFF data is decoded. The bytes are then registered with
     * FontFactory together with fontFaceRule.do__2(), the FontStyle parsed from
     * fontFaceRule.for_() and the weight from do__7. A missing URI, a load error or null content
     * skips only that rule.
     */
    private void if__3(HtmlDocument document) {
        Iterator styleSheets = document.getStyleSheets().iterator();
        try {
            while (styleSheets.hasNext()) {
                Iterator rules = ((CssStyleSheet) styleSheets.next()).getRules().iterator();
                try {
                    while (rules.hasNext()) {
                        CssRule rule = (CssRule) rules.next();
                        // Only rules of type 5 carry font sources.
                        if (rule.getType() != 5) {
                            continue;
                        }

                        l fontFaceRule = l.do__3((CssFontFaceRule) rule);

                        // Take the first source that points to a .ttf or .woff file.
                        String resourceUri = null;
                        Iterator sources = fontFaceRule.if__2().iterator();
                        try {
                            while (sources.hasNext()) {
                                m src = (m) sources.next();
                                // A source qualifies when either src.for_() or src.if__2() passes
                                // the .ttf or .woff test, but the URI taken is always src.if__2().
                                // If only for_() matched and if__2() is null, the loop has already
                                // stopped and the rule is dropped at the null check below.
                                if (src.for_() != null && (StringHelper.if__10(src.for_(), ".ttf", (short) 5) ||
                                        StringHelper.if__10(src.for_(), ".woff", (short) 5)) ||
                                        src.if__2() != null && (StringHelper.if__10(src.if__2(), ".ttf", (short) 5) ||
                                                StringHelper.if__10(src.if__2(), ".woff", (short) 5))) {
                                    resourceUri = src.if__2();
                                    break;
                                }
                            }
                        } finally {
                            // Each of the nested iterators is disposed in its own finally, and
                            // only when it implements Disposable; the finally also runs when the
                            // loop breaks at the first match.
                            if (com.aspose.slides.ms.lang.Operators.do__3(sources, Disposable.class)) {
                                ((Disposable) sources).dispose();
                            }
                        }

                        // A rule with no sources, or with none that pass the test, registers
                        // nothing.
                        if (resourceUri == null)
                            continue;

                        // For a relative address, do__6 tries the style sheet's directory before
                        // the settings' base path.
                        ResourceResponse resource = do__6(resourceUri, rule);

                        // A resource whose error is set, or whose content is null, yields no
                        // font.
                        if (resource.getError() != null)
                            continue;
                        if (resource.getContent() == null)
                            continue;

                        byte[] buffer = resource.getContent();

                        // WOFF data is converted before the font is registered.
                        if (StringHelper.if__10(resourceUri, ".woff", (short) 5)) {
                            MemoryStream src = new MemoryStream(buffer);
                            try {
                                MemoryStream dst = new MemoryStream();
                                try {
                                    new WoffDecoder().do__3(src, dst);
                                    // The decoded bytes are taken from dst inside the try, before
                                    // the finally block disposes it.
                                    buffer = dst.int__2();
                                } finally {
                                    dst.dispose();
                                }
                            } finally {
                                src.dispose();
                            }
                        }

                        // The style string is parsed into a FontStyle constant and passed as its
                        // int value. The weight is truncated by do__7, so a number of 700.0 gives
                        // 700 and 450.7 gives 450.
                        FontFactory.do__2().do__4(fontFaceRule.do__2(),
                                (int) EnumBase.parse(FontStyle.class,
                                        fontFaceRule.for_()),
                                do__7(fontFaceRule.int__2()), buffer);
                    }
                } finally {
                    if (com.aspose.slides.ms.lang.Operators.do__3(rules, Disposable.class)) {
                        ((Disposable) rules).dispose();
                    }
                }
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(styleSheets, Disposable.class)) {
                ((Disposable) styleSheets).dispose();
            }
        }
    }

    /**
     * Resolves a font URI. When the ew check holds, href is loaded once as given. Otherwise href
     * is first combined with the directory of the rule's style sheet, when it has an address. If
     * that load has an error, one more attempt combines the settings' do__3() with href as given,
     * and its result is returned whatever it holds.
     */
    private ResourceResponse do__6(String href, CssRule rule) {
        if (new ew(href, 0).float_())
        {
            return do__2.load(this, new RequestUri(href));
        } else {
            String address = href;
            if (rule.getParentStyleSheet() != null && rule.getParentStyleSheet().getHref() != null)
                address = Path.if__3(Path.try_(rule.getParentStyleSheet().getHref()), href);

            // Any error set on this response triggers the fallback, and the first response is
            // discarded.
            ResourceResponse resource = do__2.load(this, new RequestUri(address));
            if (resource.getError() == null)
                return resource;

            return do__2.load(this, new RequestUri(Path.if__3(for_.do__3(), href)));
        }
    }

    /**
     * The cast drops the fractional part (399.9 becomes 399), and the unit of the LengthValue is
     * not consulted.
     */
    private static int do__7(LengthValue unit) {
        return (int) unit.getNumber();
    }

    /**
     * Replaces each IFRAME's content with the document loaded from its src; nodes that are not
     * HtmlIFrameElement are left alone. A failed load sets null.
     */
    private void for_(HtmlDocument document) {
        Iterator nodes = document.getElementsByTagName("IFRAME").iterator();
        try {
            while (nodes.hasNext()) {
                HtmlIFrameElement iframe = com.aspose.slides.ms.lang.Operators.do__2((Node) nodes.next(), HtmlIFrameElement.class);
                if (iframe == null)
                    continue;

                // for__2 is called once per iframe, so iframes that share one src each load it
                // separately through do__2.
                iframe.setContentDocument(for__2(iframe.getSrc()));
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(nodes, Disposable.class)) {
                ((Disposable) nodes).dispose();
            }
        }
    }

    /**
     * Same as for_, but for the frames of a frameset, using their src.
     */
    private void do__8(HtmlFrameSetElement frameSet) {
        Iterator frames = frameSet.getFrames().iterator();
        try {
            while (frames.hasNext()) {
                // Every item of getFrames() is cast to HtmlFrameElement directly, unlike for_,
                // which skips nodes of another class.
                HtmlFrameElement item = (HtmlFrameElement) frames.next();
                item.setContentDocument(for__2(item.getSrc()));
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(frames, Disposable.class)) {
                ((Disposable) frames).dispose();
            }
        }
    }

    /**
     * An empty uri (per StringHelper.if__2), a load error or null content yields null, and that
     * null becomes the frame's content document. The uri is always combined with for_.do__3();
     * there is no first attempt relative to a style sheet, as do__6 makes for fonts.
     */
    private HtmlDocument for__2(String uri) {
        if (StringHelper.if__2(uri))
            return null;

        uri = Path.if__3(for_.do__3(), uri);
        ResourceResponse resource = do__2.load(this, new RequestUri(uri));

        if (resource.getError() != null)
            return null;
        if (resource.getContent() == null)
            return null;

        // The bytes are decoded with the encoding from Encoding.while_(), whatever the resource
        // itself declares, and the text is handed to the subclass's do__3.
        return do__3(com.aspose.slides.ms.system.text.Encoding.while_().for__5(resource.getContent()));
    }

    /**
     * Recursively walks element descendants. It skips nodes whose type is not 1 (element) and does
     * not descend into SvgRootElement subtrees.
     */
    private void do__9(Element element) {
        Iterator children = element.getChildNodes().iterator();
        try {
            while (children.hasNext()) {
                Node current = (Node) children.next();
                if (current.getNodeType() != 1 ||
                        com.aspose.slides.ms.lang.Operators.if__3(current, SvgRootElement.class))
                    continue;

                // Recursion depth equals the element nesting depth of the document.
                do__9(com.aspose.slides.ms.lang.Operators.do__2(current, Element.class));
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(children, Disposable.class)) {
                ((Disposable) children).dispose();
            }
        }
    }

    /**
     * Doctypes are appended before the style engine is created, so getDoctype() can choose the
     * default sheet. The engine exists before any node is appended, and normalize, updateElement
     * and int__2 run only after every node is in place.
     */
    protected final Document do__10(j tree) {
        // A null or empty doctype setting (per StringHelper.if__2) means "html"; the value is used
        // only for the "XHTML" test below.
        String docType = StringHelper.if__2(for_.if__3()) ? "html" : for_.if__3();
        HtmlDocument staticDocument = (HtmlDocument) new com.aspose.p883e881b.pf4dd765c.c(do__2, for_, if__2).goto_();

        // Parse in document type declaration.
        Iterator children = tree.class_().iterator();
        try {
            while (children.hasNext()) {
                j child = (j) children.next();
                if (child.void_() == 1)
                    break; // 1 is the type for an element.

                // Each type-2 node before the first element is appended as a doctype, so several
                // declarations all reach it.
                if (child.void_() == 2) {
                    // The node's text is parsed by do__12, and text that fails its <!DOCTYPE test
                    // returns null and is not appended here. The second pass below walks all
                    // children again from the first, so this same node is also appended through
                    // do__13 as a comment.
                    DocumentType doctype = do__12(((com.aspose.p883e881b.pa5e0ff62.pbdb106a0.e) child).for__3(), staticDocument);
                    if (doctype != null)
                        staticDocument.appendChild(doctype);
                }
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(children, Disposable.class)) {
                ((Disposable) children).dispose();
            }
        }

        com.aspose.p6a2feef8.pbdb106a0.i currentCompilationSetting = new com.aspose.p6a2feef8.pbdb106a0.i();
        // Six values of for_.int__2() are copied one by one into the new setting's int__2(); two
        // of them are read through int__4() on an intermediate object.
        currentCompilationSetting.int__2().do__3(for_.int__2().if__2());
        currentCompilationSetting.int__2().if__3(for_.int__2().int__2());
        currentCompilationSetting.int__2().do__5(for_.int__2().byte_());
        currentCompilationSetting.int__2().do__4(for_.int__2().for_().int__4());
        currentCompilationSetting.int__2().for__2(for_.int__2().case_());
        currentCompilationSetting.int__2().if__4(for_.int__2().new_().int__4());
        // do__4 receives the result of testing docType against "XHTML", so it depends on the
        // settings' if__3() or on the default "html".
        currentCompilationSetting.do__4(StringHelper.int__6(docType, "XHTML", (short) 5));

        // The Configuration shares the same loader do__2 with the rest of this class.
        staticDocument.setStyleEngine(
                new com.aspose.p6a2feef8.pa2137a2a.i().do__2(
                        staticDocument,
                        new com.aspose.css.engine.Configuration(do__2, currentCompilationSetting)));

        // The built-in sheet is used only when the document has a doctype; otherwise b.if__2 is set.
        if (staticDocument.getDoctype() == null)
            staticDocument.getStyleEngine().setClassStyle(b.if__2);
        else
            staticDocument.getStyleEngine().setClassStyle(
                    "a\r\n{\r\n\tdisplay:inline;\r\n}\r\n:Link\r\n{\r\n    text-decoration:underline; \r\n\tcolor:Blue;\r\n}\r\naside\r\n{\r\n    display:block;\r\n}\r\naddress\r\n{\r\n    font-style: italic;\r\n\tdisplay: block;\r\n}\r\nabbr\r\n{\r\n    display:inline;\r\n}\r\nacronym\r\n{\r\n    display:inline;\r\n}\r\napplet\r\n{\r\n    display:inline;\r\n}\r\nbdo\r\n{\r\n    display:inline;\r\n}\r\nsection\r\n{\r\n    margin: 1.5em 0;\r\n    display: block;\r\n}\r\nblockquote\r\n{\r\n\tdisplay: block;\r\n\tmargin: 1.12em 40px;\r\n}\r\nmeter\r\n{\r\n    display:inline;\r\n}\r\nnav\r\n{\r\n    display:inline;\r\n}\r\nruby\r\n{\r\n    display:inline;\r\n}\r\nprogress\r\n{\r\n    display:inline;\r\n}\r\nfooter\r\n{\r\n    display:inline;\r\n}\r\nheader\r\n{\r\n    display:inline;\r\n}\r\nmark\r\n{\r\n    display:inline;\r\n    background-color:yellow;\r\n}\r\nbody\r\n{\r\n\tdisplay: block; \r\n    margin: 8px;\r\n\t/*color: black;*/\r\n\t/*background: white;*/\r\n}\r\ndd\r\n{\r\n\tmargin-left: 40px;\r\n\tdisplay: block;\r\n}\r\ndiv\r\n{\r\n\tdisplay: block;\r\n}\r\ndl\r\n{\r\n\tmargin: 1.12em 0;\r\n\tdisplay: block;\r\n}\r\ndt\r\n{\r\n\tdisplay: block;\r\n}\r\ndfn\r\n{\r\n    font-style: italic;\r\n    display:inline;\r\n}\r\nfieldset\r\n{\r\n    margin: 1.12em 0;\r\n\tdisplay: block;\r\n    border: solid 1px gray;\r\n    padding-bottom: 10px;\r\n}\r\nfigure\r\n{\r\n    margin-top: 1.12em;\r\n    margin-bottom: 1.12em;\r\n    margin-left: 2.12em;\r\n    margin-right: 2.12em;\r\n\tdisplay: block;\r\n}\r\nform\r\n{\r\n    margin: 1.12em 0;\r\n\tdisplay: block;\r\n}\r\nframe\r\n{\r\n\tdisplay: block;\r\n}\r\narticle\r\n{\r\n\tdisplay: block;\r\n}\r\nframeset\r\n{\r\n\tdisplay: block;\r\n}\r\ntime\r\n{\r\n    display:inline;\r\n}\r\nh1\r\n{\r\n    font-weight: bolder;\r\n    font-size: 2em;\r\n\tmargin: 0.67em 0;\t\r\n\tdisplay: block;\r\n}\r\nh2\r\n{\r\n    font-size: 1.5em;\r\n\tmargin: 0.75em 0;\r\n\tfont-weight: bolder;\r\n\tdisplay: block;\r\n}\r\nh3\r\n{\r\n    font-size: 1.17em;\r\n\tmargin: 0.83em 0;\r\n\tfont-weight: bolder;\r\n\tdisplay: block;\r\n}\r\nh4\r\n{\r\n    font-weight: bolder;\r\n\tdisplay: block;\r\n\tmargin: 1.12em 0;\r\n}\r\nh5\r\n{\r\n    font-weight: bolder;\r\n\tdisplay: block;\r\n\tfont-size: 0.83em;\r\n\tmargin: 1.5em 0;\r\n}\r\nh6\r\n{\r\n    font-weight: bolder;\r\n\tdisplay: block;\r\n\tfont-size:0.75em;\r\n\tmargin: 1.67em 0;\r\n}\r\nnoframes\r\n{\r\n\tdisplay: block;\r\n}\r\nol\r\n{\r\n    padding-left: 40px;\r\n\tdisplay: block;\r\n\tmargin: 1.12em 0;\r\n\tlist-style-type: decimal;\r\n}\r\np\r\n{\r\n\tdisplay: block;\r\n\tmargin: 1.12em 0;\r\n}\r\nul\r\n{\r\n    padding-left: 40px;\r\n\tdisplay: block;\r\n\tmargin: 1.12em 0;\r\n}\r\ncenter\r\n{\r\n\tdisplay: block;\r\n\ttext-align: center;\r\n}\r\ndir\r\n{\r\n    padding-left: 40px;\r\n    margin: 1.12em 0;\r\n\tdisplay: block;\r\n}\r\nhr\r\n{\r\n    /*border: 1px inset;*/\r\n    border: solid 1px gray;\r\n\tdisplay: block;\r\n\tmargin: 10px 0px;\r\n}\r\nmenu\r\n{\r\n    padding-left: 40px;\r\n    margin: 1.12em 0;\r\n\tdisplay: block;\r\n}\r\npre\r\n{\r\n    font-family: Courier New;\r\n    font-size: 0.87em;\r\n\twhite-space: pre;\r\n\tdisplay: block;\r\n}\r\nxmp\r\n{\r\n\tfont-family: Courier New;\r\n    font-size: 0.87em;\r\n\twhite-space: pre;\r\n\tdisplay: block;\r\n}\r\nplaintext\r\n{\r\n\tfont-family: Courier New;\r\n    font-size: 0.87em;\r\n\twhite-space: pre;\r\n\tdisplay: block;\r\n}\r\nspan\r\n{\r\n\tdisplay: inline;\r\n}\r\nli\r\n{\r\n\tdisplay: list-item;\r\n}\r\nhead\r\n{\r\n\tdisplay: none;\r\n}\r\ntable\r\n{\r\n    text-align: left;\r\n    font-weight: normal;\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n    border-collapse: separate;\r\n\twidth: auto;\r\n\theight: auto;\r\n    border-spacing: 2px;\r\n    border-style:none;\r\n\tdisplay: table;\r\n}\r\ntd, th\r\n{\r\n\tdisplay: table-cell;\r\n\tborder-style: none;\r\n    vertical-align: middle;\r\n\tvertical-align: inherit;\r\n}\r\nth\r\n{\r\n\tfont-weight: bolder;\r\n\ttext-align: center;\r\n}\r\ntr\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n    vertical-align: inherit;\r\n    border-style:none;\r\n\tdisplay: table-row;\r\n}\r\nthead\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n    vertical-align: middle;\r\n    border-style:solid;\r\n\tdisplay: table-header-group;\r\n}\r\ntbody\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n\tborder-style:solid;\r\n    vertical-align: middle;\r\n\tdisplay: table-row-group;\r\n}\r\ntfoot\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n    vertical-align: middle;\r\n    border-style:solid;\r\n\tdisplay: table-footer-group;\r\n}\r\ncol\r\n{\r\n\tdisplay: table-column;\r\n}\r\ncolgroup\r\n{\r\n\tdisplay: table-column-group;\r\n}\r\ncaption\r\n{\r\n\tdisplay: table-caption;\r\n\ttext-align: center;\r\n}\r\nb\r\n{\r\n\tfont-weight: bolder;\r\n\tdisplay:inline;\r\n}\r\nstrong\r\n{\r\n\tfont-weight: bolder;\r\n\tdisplay: inline;\r\n}\r\ni\r\n{\r\n\tfont-style: italic;\r\n\tdisplay:inline;\r\n}\r\ncite\r\n{\r\n\tfont-style: italic;\r\n\tdisplay:inline;\r\n}\r\nimg\r\n{\r\n    display:inline;\r\n}\r\nem\r\n{\r\n\tfont-style: italic;\r\n\tdisplay: inline;\r\n}\r\niframe\r\n{\r\n    display:inline;\r\n}\r\nvar\r\n{\r\n\tfont-style: italic;\r\n\tdisplay: inline;\r\n}\r\ntt\r\n{\r\n    font-family: monospace;\r\n    font-size: 0.87em;\r\n\tdisplay:inline;\r\n}\r\ncode\r\n{\r\n    font-family: monospace;\r\n    font-size: 0.87em;\r\n    display:inline;\r\n}\r\nq\r\n{\r\n    display:inline;\r\n    quotes: '\"' '\"';\r\n}\r\nq::before \r\n{\r\n    content: open-quote;\r\n}\r\nq::after \r\n{\r\n    content: close-quote;\r\n}\r\nlabel\r\n{\r\n    display:inline;\r\n}\r\nobject\r\n{\r\n    display:inline;\r\n}\r\nkbd\r\n{\r\n    font-family: monospace;\r\n    display:inline;\r\n    font-size: 0.87em;\r\n}\r\nsamp\r\n{\r\n    font-family: monospace;\r\n    font-size: 0.87em;\r\n    display:inline;\r\n}\r\nbutton\r\n{\r\n    display:inline;\r\n\tfont-style: italic;\r\n}\r\ntextarea\r\n{\r\n\tfont-style: italic;\r\n}\r\ninput\r\n{\r\n\tdisplay: inline-block;\r\n}\r\nselect\r\n{\r\n\tdisplay: inline-block;\r\n}\r\nbig\r\n{\r\n    font-size: larger;\r\n\t/*font-size: 1.333333em;*/\r\n\tdisplay:inline;\r\n}\r\nsmall\r\n{\r\n\tfont-size: smaller;\r\n\tdisplay:inline;\r\n}\r\ns\r\n{\r\n\ttext-decoration: line-through;\r\n\tdisplay: inline;\r\n}\r\nstrike\r\n{\r\n\ttext-decoration: line-through;\r\n\tdisplay:inline;\r\n}\r\ndel\r\n{\r\n    display:inline;\r\n\ttext-decoration: line-through;\r\n}\r\nol ul\r\n{\r\n\tmargin-top: 0;\r\n\tmargin-bottom: 0;\r\n}\r\nul ol\r\n{\r\n\tmargin-top: 0;\r\n\tmargin-bottom: 0;\r\n}\r\nul ul\r\n{\r\n\tmargin-top: 0;\r\n\tmargin-bottom: 0;\r\n}\r\nol ol\r\n{\r\n\tmargin-top: 0;\r\n\tmargin-bottom: 0;\r\n}\r\ntable, td, th \r\n{ \r\n    border-color: black;\r\n}\r\nu\r\n{\r\n\ttext-decoration: underline;\r\n\tdisplay: inline;\r\n}\r\nins\r\n{\r\n    display:inline;\r\n\ttext-decoration: underline;\r\n}\r\nfont\r\n{\r\n\tdisplay:inline;\r\n}\r\nsub\r\n{\r\n\tfont-size: 0.5em;\r\n\tvertical-align: sub;\r\n\tdisplay:inline;\r\n}\r\nsup\r\n{\r\n\tfont-size: 0.5em;\r\n\tvertical-align: super;\r\n\tdisplay:inline;\r\n}\r\noption\r\n{\r\n\tdisplay:inline;\r\n}\r\nselect\r\n{\r\n\tdisplay:inline;\r\n}\r\ncheckbox\r\n{\r\n\tdisplay:inline;\r\n}\r\n:root\r\n{\r\n    quotes: '\\201c' '\\201d' '\\2018' '\\2019';\r\n}\r\ntextarea\r\n{\r\n  \tdisplay:inline;\r\n}");

        // The id style is set only when options exist, byte_() is non-null and its case_() is
        // non-empty; otherwise setIdStyle is not called here.
        if (if__2 != null && if__2.byte_() != null && !StringHelper.if__2(if__2.byte_().case_()))
            staticDocument.getStyleEngine().setIdStyle(if__2.byte_().case_());

        // Every top-level child is visited, including those before the first element that the
        // doctype pass has already handled.
        Iterator nodes = tree.class_().iterator();
        try {
            while (nodes.hasNext()) {
                j child = (j) nodes.next();
                // A null from do__13 drops this child and all its descendants, because do__14 is
                // not called for it.
                Node node = do__13(staticDocument, child);
                if (node == null) {
                    continue;
                }

                // Recursion continues from the node returned by appendChild, so children attach to
                // the node that is actually in the document.
                Node added = staticDocument.appendChild(node);

                // pushScope() and popScope() of the namespace manager bracket each subtree, and do__14 uses
                // the same pairing. Any early exit between them would leave them unbalanced.
                staticDocument.getNamespaceManager().pushScope();
                do__14(staticDocument, added, child);
                staticDocument.getNamespaceManager().popScope();
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(nodes, Disposable.class)) {
                ((Disposable) nodes).dispose();
            }
        }
        // These three steps run only after the whole tree is built. int__2 comes last, so the body
        // rearrangement happens after the engine's updateElement.
        staticDocument.normalize();

        // int__2 reads getStyle() values through do__11, and it runs only after this update of the
        // whole document.
        staticDocument.getStyleEngine().updateElement(staticDocument);

        int__2(staticDocument);

        return staticDocument;
    }

    /**
     * A document without a BODY element is returned unchanged. The body is both the starting
     * parent and the target that absolutely positioned contents of table cells are moved to.
     */
    private void int__2(HtmlDocument staticDocument) {
        NodeListApi results = staticDocument.getElementsByTagName("BODY");
        if (results.getLength() == 0) {
            return;
        }

        // item(0) is the first BODY in document order; any later BODY elements are left alone.
        Node body = (Node) results.item(0);
        do__11(body, body);
    }

    /**
     * Depth-first walk in which each child is either moved to the end of target or descended into.
     * Example: a td whose display kind is 14 contains a div whose position is 2. When the walk
     * reaches the td's children, the div is placed after the body's last child, and the walk
     * continues with the div's former next sibling inside the td. Because moved nodes land at the
     * end of the body, the loop over the body's own children reaches them later and descends into
     * them as ordinary children.
     */
    private void do__11(Node parent, Node target) {
        Node child = parent.getFirstChild();
        if (child == null) {
            return;
        }

        StyleNode parentElement = com.aspose.slides.ms.lang.Operators.do__2(parent,
                StyleNode.class);
        while (child != null) {
            // The move needs a styled element child whose position is absolute (2), inside a
            // parent StyleNode whose display is table-cell (14). parentElement is null when parent
            // is not a StyleNode, so nothing moves out of such a parent.
            if (child.getNodeType() == 1 && com.aspose.slides.ms.lang.Operators.is(child, StyleNode.class) && ((StyleNode) child).getStyle().getPosition() == 2 &&
                    parentElement != null && parentElement.getStyle().getDisplay().getKind() == 14) {

                // Move the child to the end of the target and continue with its former sibling.
                Node next = child.getNextSibling();
                target.insertAfter(com.aspose.slides.ms.lang.Operators.do__2(child, Node.class), target.getLastChild());
                // next was read before the move, because after insertAfter the child's next
                // sibling is in target.
                child = next;
            } else {
                do__11(child, target);
                // Here the sibling is read after the recursion. The recursion moves only
                // descendants of child, never child itself, so child is still in place.
                child = child.getNextSibling();
            }
        }
    }

    /**
     * Parses doctype text into a name, a public identifier and a system identifier. It returns
     * null when the <!DOCTYPE test fails or the text contains no space.
     */
    private DocumentType do__12(String doctype, Document factory) {
        if (StringHelper.if__9(doctype, "<!DOCTYPE")) {
            String docName;
            String docPublic = StringHelper.do__2;
            String docSystem = StringHelper.do__2;
            int nameEnd = 0;

            // startIndex is the first space, which ends the "<!DOCTYPE" keyword; the name starts
            // one character after it.
            int startIndex = StringHelper.int__7(doctype, ' ');

            if (startIndex == -1)
                return null;

            int endIndex = doctype.length() - 1;
            nameEnd = StringHelper.if__16(doctype, ' ', startIndex + 1);

            // When no further space follows, the name ends just before the last character. For
            // <!DOCTYPE html> (length 15), the first space is at 9 and nameEnd becomes 14, so
            // docName is the 4 characters from 10, "html". startIndex then becomes 14, the next
            // search fails, startIndex equals endIndex, and nameEnd stays -1, so no keyword is
            // read.
            if (nameEnd == -1 && startIndex != endIndex)
                nameEnd = endIndex;
            docName = StringHelper.if__23(doctype, startIndex + 1, nameEnd - startIndex - 1);

            startIndex = nameEnd;

            nameEnd = StringHelper.if__16(doctype, ' ', startIndex + 1);

            if (nameEnd == -1 && startIndex != endIndex)
                nameEnd = endIndex;

            if (nameEnd != -1) {
                String key = StringHelper.this_(StringHelper.if__23(doctype, startIndex + 1, nameEnd - startIndex - 1));

                // 0 is PUBLIC, 1 is SYSTEM; the identifier follows in double quotes.
                switch (int__2.do__2(key)) {
                    case 0: {
                        startIndex = nameEnd;
                        // Uses the same quote arithmetic as the SYSTEM branch. Only the identifier
                        // right after the keyword is read, so a system identifier that follows a
                        // public one stays StringHelper.do__2.
                        nameEnd = StringHelper.if__16(doctype, '"', startIndex + 2);

                        if (nameEnd != -1)
                            docPublic = StringHelper.if__23(doctype, startIndex + 2, nameEnd - startIndex - 2);
                        break;
                    }
                    case 1: {
                        startIndex = nameEnd;
                        // For <!DOCTYPE html SYSTEM "abc">, the name pass ends at the space at 14,
                        // and the keyword pass finds the space at 21 and reads the 6 characters
                        // "SYSTEM". Here the quote search starts at 23, just past the opening
                        // quote at 22, and finds the closing quote at 26. docSystem is then the
                        // 26-21-2 = 3 characters from 23, "abc".
                        nameEnd = StringHelper.if__16(doctype, '"', startIndex + 2);

                        if (nameEnd != -1)
                            docSystem = StringHelper.if__23(doctype, startIndex + 2, nameEnd - startIndex - 2);
                        break;
                    }
                    default:
                        break;
                }
            }

            // A doctype with no keyword still yields a DocumentType, with both identifiers left at
            // StringHelper.do__2.
            return factory.createDocumentType(docName, docPublic, docSystem, null);
        }

        return null;
    }

    /**
     * Creates the document node for one parsed node: type 2 as a comment, type 1 as an element, type
     * 3 as text. A null result tells callers to drop the node and its children.
     */
    protected static Node do__13(Document document, j node) {
        Node result = null;

        switch (node.void_()) {
            case 2:
                // Comment text comes from the same for__3() that the doctype pass in do__10 reads,
                // through a cast to e.
                result = document.createComment(((com.aspose.p883e881b.pa5e0ff62.pbdb106a0.e) node).for__3());
                break;
            case 1: {
                // Register the namespace of the first xmlns attribute.
                Iterator attributes = node.short_().iterator();
                try {
                    while (attributes.hasNext()) {
                        com.aspose.p883e881b.pa5e0ff62.pbdb106a0.c att = (com.aspose.p883e881b.pa5e0ff62.pbdb106a0.c) attributes.next();
                        Attr attrib = document.createAttribute(att.do__2());
                        if (StringHelper.new__3(attrib.getPrefix(), "xmlns")) {
                            // The mapping is keyed by the attribute's local name. It is made
                            // before the caller's pushScope, so it goes into the scope that was
                            // current before this element's own scope is opened.
                            document.getNamespaceManager().do__2(attrib.getLocalName(), att.if__2());
                            break;
                        }
                    }
                } finally {
                    if (com.aspose.slides.ms.lang.Operators.do__3(attributes, Disposable.class)) {
                        ((Disposable) attributes).dispose();
                    }
                }

                // Registration happens before createElement, so the element is created after its xmlns
                // mapping is in place.
                result = document.createElement(node.case_());
                break;
            }
            case 3:
                // A text node is dropped, returning before the attribute copy, when int__7 finds
                // no U+00A0 in char_() and StringHelper.if__2 holds for its StringHelper.for_
                // form. Text containing a non-breaking space is kept.
                if (node.void_() == 3 && StringHelper.int__7(node.char_(), '\u00A0') == -1 &&
                        StringHelper.if__2(StringHelper.for_(node.char_()))) {
                    return null;
                }

                // The node text is read through for__3() on the cast to q, while the emptiness
                // test above reads char_().
                result = document.createTextNode(((com.aspose.p883e881b.pa5e0ff62.pbdb106a0.q) node).for__3());
                break;
            default:
                break;
        }

        // Attributes are copied onto the result for every node type, after the switch. For
        // elements, createAttribute is called a second time per attribute here, so the Attr objects
        // from the xmlns loop are not reused.
        if (node.short_() != null && node.short_().do__3() != 0) {
            Iterator attributes = node.short_().iterator();
            try {
                while (attributes.hasNext()) {
                    com.aspose.p883e881b.pa5e0ff62.pbdb106a0.c att = (com.aspose.p883e881b.pa5e0ff62.pbdb106a0.c) attributes.next();
                    Attr attrib = document.createAttribute(att.do__2());

                    attrib.setValue(att.if__2());
                    ((Element) result).setAttributeNode(attrib);
                }
            } finally {
                if (com.aspose.slides.ms.lang.Operators.do__3(attributes, Disposable.class)) {
                    ((Disposable) attributes).dispose();
                }
            }
        }

        return result;
    }

    /**
     * Builds the DOM children of parent depth-first and in source order from the children of
     * childNodes. It follows the same null rule as the top-level loop in do__10, so a dropped node
     * takes its subtree with it.
     */
    protected final void do__14(Document document, Node parent, j childNodes) {
        Iterator nodes = childNodes.class_().iterator();
        try {
            while (nodes.hasNext()) {
                j node = (j) nodes.next();
                Node child = do__13(document, node);

                if (child == null) {
                    continue;
                }

                Node added = parent.appendChild(child);

                document.getNamespaceManager().pushScope();
                do__14(document, added, node);
                document.getNamespaceManager().popScope();
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(nodes, Disposable.class)) {
                ((Disposable) nodes).dispose();
            }
        }
    }

    /**
     * Gives subclasses the same loader instance that is held in do__2.
     */
    protected final ResourceLoader if__4() {
        return do__2;
    }
}

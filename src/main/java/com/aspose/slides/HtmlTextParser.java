package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.util.TextScanner;

import java.util.Iterator;

/**
 *  Builds paragraphs and portions of a paragraph collection from HTML text.
 */
class HtmlTextParser extends HtmlContentHandler {
    private final ParagraphCollection paragraphs;
    private int paragraphStart;
    private final HtmlExternalResolver resolver;
    private final String baseUri;
    private final CssStyleResolver cssParser = new CssStyleResolver();
    private final List<HtmlTextParser.FormatState> stateStack = new List<HtmlTextParser.FormatState>();
    private final List<CssStyleResolver.Element> tagStack = new List<CssStyleResolver.Element>();
    private final List<List<CssStyleResolver.Element>> tagChildren = new List<List<CssStyleResolver.Element>>();
    private HtmlTextParser.FormatState currentState = new HtmlTextParser.FormatState();
    private CssStyleSheet styleSheet;
    private CssDeclarationBlock inlineStyles;
    private final List<Portion> pendingPortions = new List<Portion>();
    static final int[] fontSizeTable = {10, 13, 16, 18, 24, 32, 48};

    public HtmlTextParser(ParagraphCollection target, HtmlExternalResolver resolver, String baseUri) {
        if (resolver == null) {
            resolver = DefaultHtmlExternalResolver.INSTANCE;
        }

        this.resolver = resolver;
        this.baseUri = baseUri;

        this.paragraphs = target;
        this.paragraphStart = paragraphs.getCount();
        paragraphs.add(new Paragraph());
    }

    @Override
    void appendText(String text) {
        IParagraph paragraph = paragraphs.get_Item(paragraphs.getCount() - 1);

        currentState.setParagraphFormat(paragraph.getParagraphFormat());

        applyClassStyles(currentState.portionFormat);
        applyInlineStyles(currentState.portionFormat);
        inlineStyles = null;

        if (currentState.isBullet) {

            // The first non-blank character becomes the bullet character
            int i = 0;

            while (i < text.length() && text.charAt(i) <= ' ') {
                i++;
            }

            if (i < text.length())
                paragraph.getParagraphFormat().getBullet().setChar(text.charAt(i));
        }

        if (currentState.hasCustomFormat || stateStack.size() == 0)
            return;

        if (StringHelper.indexOfAny(text, newlineChars) >= 0) {
            int start = 0;

            while (start < text.length()) {
                int endIndex = StringHelper.indexOfAny(text, newlineChars, start);
                if (endIndex < 0) {
                    endIndex = text.length();
                }

                Portion portion = new Portion(currentState.portionFormat);
                portion.setTextInternal(start < endIndex ? StringHelper.substring(text, start, endIndex - start) : "");

                paragraph.getPortions().add(portion);

                if (currentState.isSpaceRun) {
                    pendingPortions.addItem(portion);
                }

                if (endIndex < text.length()) {
                    start = endIndex + 1;

                    if (start < text.length() && ((text.charAt(start - 1) == '\r' && text.charAt(start) == '\n') || (text.charAt(start - 1) == '\n' && text.charAt(start) == '\r'))) {
                        start++;
                    }
                } else if (endIndex == text.length()) {
                    break;
                }
            }
        } else {
            Portion portion = new Portion(currentState.portionFormat);
            portion.setTextInternal(text);

            if (currentState.isSpaceRun) {
                pendingPortions.addItem(portion);
            }

            paragraph.getPortions().add(portion);
        }
    }



    private void applyClassStyles(PortionFormat portionFormat) {
        if (portionFormat == null) {
            throw new ArgumentNullException("portionFormat");
        }

        if (styleSheet == null || styleSheet.getRules().size() == 0)
            return;

        if (tagStack.size() == 0)
            return;

        CssStyleResolver.Element tag = tagStack.get_Item(tagStack.size() - 1);
        if (tag == null) {
            return;
        }

        if (tag.attributes.containsKey("class")) {
            applyClassRule(portionFormat, tag.attributes.get_Item("class"));
        }
    }

    private void applyInlineStyles(PortionFormat portionFormat) {
        if (portionFormat == null) {
            throw new ArgumentNullException("portionFormat");
        }

        if (inlineStyles == null || inlineStyles.getDeclarations().length == 0)
            return;

        for (CssDeclaration decl : inlineStyles.getDeclarations()) {
            applyStyleDeclaration(portionFormat, decl);
        }
    }

    private void applyClassRule(PortionFormat portionFormat, String classNames) {
        if (StringHelper.isNullOrEmpty(classNames))
            return;

        String singleClass = StringHelper.format(".{0}", classNames);
        if (styleSheet.getRules().containsKey(singleClass)) {
            CssDeclaration[] rules = (CssDeclaration[]) styleSheet.getRules().get_Item(singleClass);

            for (CssDeclaration decl : rules) {
                applyStyleDeclaration(portionFormat, decl);
            }
        }
    }

    private void applyStyleDeclaration(PortionFormat portionFormat, CssDeclaration decl) {
        if (StringHelper.isNullOrEmpty(decl.getValue()))
            return;

        switch (keywordTable.indexOf(decl.getName())) {
            case 0:
                portionFormat.setFontHeight(parseFontSize(decl.getValue()));
                break;
            case 1:
                float spaceWithin = parseSpaceWithin(decl.getValue());

                currentState.paragraphFormat.setSpaceWithin(spaceWithin);
                break;
            case 2:
                FontData fontData = new FontData(decl.getValue());
                portionFormat.setLatinFont(fontData);
                portionFormat.setEastAsianFont(fontData);
                portionFormat.setComplexScriptFont(fontData);
                break;
            case 3:
                new TextScanner(decl.getValue()).readColor(portionFormat.getFillFormat().getSolidFillColor());

                if (portionFormat.getFillFormat().getSolidFillColor().getColorType() != -1)
                    portionFormat.getFillFormat().setFillType(FillType.Solid);
                break;
        }
    }

    @Override
    void openTag(String tagName, IGenericDictionary<String, String> attributes) {
        if (attributes == null)
            attributes = new Dictionary<String, String>();

        stateStack.addItem(currentState);
        tagStack.addItem(new CssStyleResolver.Element(tagName, attributes));
        tagChildren.addItem(null);
        currentState = new HtmlTextParser.FormatState(currentState);
        PortionFormat format = new PortionFormat((ParagraphFormat) (null));

        CssStyleResolver.ComputedStyle style = cssParser.resolve(tagStack, tagChildren);

        switch (keywordTable.indexOf(tagName)) {
            case 16:
                FontData newFnt = null;
                if (style.hasProperty("font-family")) {
                    String[] fonts = CssFormatHelper.getFontFamilies(style, "font-family");

                    if (fonts != null && fonts.length > 0) {
                        newFnt = new FontData(fonts[0]);
                        currentState.portionFormat.setLatinFont(newFnt);
                        currentState.portionFormat.setEastAsianFont(newFnt);
                        currentState.portionFormat.setComplexScriptFont(newFnt);
                    }
                }

                if (StringHelper.compare(style.getProperty("mso-spacerun"), "yes", (short) 3) == 0)
                    currentState.isSpaceRun = true;

                String specialStyle = style.getProperty("mso-special-format");
                if (specialStyle != null) {
                    currentState.hasCustomFormat = true;

                    if (StringHelper.compare(specialStyle, "bullet", (short) 3) == 0) {
                        currentState.isBullet = true;
                        paragraphs.get_Item(paragraphs.getCount() - 1).getParagraphFormat().getBullet().setType(BulletType.Symbol);
                        if (newFnt != null) {
                            paragraphs.get_Item(paragraphs.getCount() - 1).getParagraphFormat().getBullet().setBulletHardFont((byte) 1 /*NullableBool.True*/);
                            paragraphs.get_Item(paragraphs.getCount() - 1).getParagraphFormat().getBullet().setFont(newFnt);
                        }

                    } else if (StringHelper.startsWith(StringHelper.trim(specialStyle), "\"numbullet") || StringHelper.startsWith(StringHelper.trim(specialStyle), "'numbullet")) {
                        int offset = "\"numbullet".length();

                        TextScanner scanner = new TextScanner(specialStyle, offset, (specialStyle.length() - 1) - offset);
                        int bulletStyle = scanner.readInt(-1);

                        scanner.skipWhitespace();

                        if (scanner.peekChar() == '\\')
                            scanner.skipChar();

                        scanner.skipChar();

                        int bulletNumber = scanner.readInt(-1);

                        if (bulletStyle >= 0 && bulletNumber >= 0) {
                            IParagraph paragraph = paragraphs.get_Item(paragraphs.getCount() - 1);
                            paragraph.getParagraphFormat().getBullet().setType(BulletType.Numbered);
                            paragraph.getParagraphFormat().getBullet().setNumberedBulletStyle((byte) bulletStyle);
                            paragraph.getParagraphFormat().getBullet().setNumberedBulletStartWith((short) bulletNumber);
                        }
                        if (newFnt != null) {
                            paragraphs.get_Item(paragraphs.getCount() - 1).getParagraphFormat().getBullet().setBulletHardFont((byte) 1 /*NullableBool.True*/);
                            paragraphs.get_Item(paragraphs.getCount() - 1).getParagraphFormat().getBullet().setFont(newFnt);
                        }
                    }
                } else if (style.hasProperty("mso-tab-count")) {
                    String tabCount = style.getProperty("mso-tab-count");
                    int count = new TextScanner(tabCount).readInt(-1);
                    if (count > 0) {
                        appendText(StringHelper.repeat('\t', count));
                    }

                    currentState.hasCustomFormat = true;
                }
                break;
            case 14:
                applyUnorderedList(attributes, style);

                addParagraph(style, attributes, Float.NaN, Float.NaN);
                break;
            case 17:
            case 25:
            case 26:
            case 27:
            case 28:
                addParagraph(style, attributes, Float.NaN, Float.NaN);
                break;
            case 18:
                addParagraph(style, attributes, 1.0f, 1.0f);
                break;
            case 19:
                addParagraph(style, attributes, 0.67f, 0.67f);
                break;
            case 20:
                addParagraph(style, attributes, 0.83f, 0.83f);
                break;
            case 21:
            case 29:
                addParagraph(style, attributes, 1.0f, 1.0f);
                break;
            case 22:
                addParagraph(style, attributes, 1.33f, 1.33f);
                break;
            case 23:
                addParagraph(style, attributes, 1.67f, 1.67f);
                break;
            case 24:
                addParagraph(style, attributes, 2.33f, 2.33f);
                break;
            case 10:
                String[] op = new String[1];
                attributes.tryGetValue("href", op);
                String href = op[0];

                if (!StringHelper.isNullOrEmpty(href))
                    currentState.portionFormat.setHyperlinkClick(new Hyperlink(href));
                break;
            case 4:
            case 5:
                currentState.portionFormat.setFontItalic((byte) 1 /*NullableBool.True*/);
                break;
            case 6:
            case 7:
                currentState.portionFormat.setFontBold((byte) 1 /*NullableBool.True*/);
                break;
            case 8:
                currentState.portionFormat.setFontUnderline((byte) 2);
                break;
            case 9:
                op = new String[1];
                attributes.tryGetValue("size", op);
                String size = op[0];
                float fontHeight = parseFontSize(size);
                if (!FloatHelper.isNaN(fontHeight)) {
                    // A size without a sign is one of the seven HTML sizes, 3 being the normal one
                    if (Character.isDigit(size.trim().charAt(0)))
                        fontHeight = fontSizeTable[Operators.castToInt(MathHelper.clamp(fontHeight, 1.0, 7.0), 14) - 1];
                    currentState.portionFormat.setFontHeight(fontHeight);
                }

                op = new String[1];
                attributes.tryGetValue("face", op);
                String face = op[0];
                if (!StringHelper.isNullOrEmpty(face)) {
                    FontData fontData = new FontData(face);
                    currentState.portionFormat.setLatinFont(fontData);
                    currentState.portionFormat.setEastAsianFont(fontData);
                    currentState.portionFormat.setComplexScriptFont(fontData);
                }

                op = new String[1];
                attributes.tryGetValue("color", op);
                String colorStr = op[0];
                if (!StringHelper.isNullOrEmpty(colorStr)) {
                    new TextScanner(colorStr).readColor(currentState.portionFormat.getFillFormat().getSolidFillColor());

                    if (currentState.portionFormat.getFillFormat().getSolidFillColor().getColorType() != -1)
                        currentState.portionFormat.getFillFormat().setFillType(FillType.Solid);
                }

                break;
            case 11:
                appendLineBreak();
                break;
            case 31:
                currentState.portionFormat.setEscapement(-25.0f);
                break;
            case 32:
                currentState.portionFormat.setEscapement(30.0f);
                break;
            case 15:
                applyOrderedList(attributes);

                addParagraph(style, attributes, Float.NaN, Float.NaN);
                break;
            case 13:
            case 12:
                currentState.portionFormat.setStrikethroughType((byte) 1);
                break;
            case 30:
                IParagraph paragraph = paragraphs.get_Item(paragraphs.getCount() - 1);

                op = new String[1];
                attributes.tryGetValue("src", op);

                String url = op[0];

                if (paragraph.getPortions().getCount() == 0 && !StringHelper.isNullOrEmpty(url)) {

                    Stream stream = resolveEntity(url);

                    if (stream != null) {
                        IPPImage image = ((ImageCollection) paragraphs.getPresentation().getImages()).addImageFromStream(stream);
                        ((BulletFormat) paragraph.getParagraphFormat().getBullet()).getPicture().setImage(image);
                        paragraph.getParagraphFormat().getBullet().setType(BulletType.Picture);
                        break;
                    }

                    op = new String[1];
                    attributes.tryGetValue("alt", op);
                    String alt = op[0];

                    if (!StringHelper.isNullOrEmpty(alt)) {
                        paragraph.getParagraphFormat().getBullet().setType(BulletType.Symbol);
                        paragraph.getParagraphFormat().getBullet().setChar(alt.charAt(0));
                    }
                } else {
                    op = new String[1];
                    boolean h = attributes.tryGetValue("alt", op);
                    String alt = op[0];
                    if (h) {
                        appendText(alt);
                    }
                }

                break;
        }

        CssFormatHelper.applyPortionStyle(style, format);
        currentState.portionFormat.mergeFrom(format);
    }

    private void addParagraph(CssStyleResolver.ComputedStyle style, IGenericDictionary<String, String> attributes, float scaleTop, float scaleBottom) {
        IParagraphFormat format = new ParagraphFormat(null);
        CssFormatHelper.applyParagraphStyle(style, format, 1024.0f, FloatHelper.isNaN(scaleTop) ? Float.NaN : toPoints(scaleTop), FloatHelper.isNaN(scaleBottom) ? Float.NaN : toPoints(scaleBottom));

        String[] op = new String[1];
        attributes.tryGetValue("class", op);
        String cls = op[0];

        // Classes like "O1".."O7" set the paragraph depth
        if (!StringHelper.isNullOrEmpty(cls) && (cls.charAt(0) == 'O' || cls.charAt(0) == 'o')) {
            TextScanner clsScanner = new TextScanner(cls, 1, cls.length() - 1);
            int level = clsScanner.readInt(-1);
            if (level > 0 && level < 8 && clsScanner.getRemainingLength() == 0)
                format.setDepth((short) level);
        }

        ((ParagraphFormat) currentState.paragraphFormat).overrideWith((ParagraphFormat) format);

        currentState.startsParagraph = true;
        paragraphs.add(new Paragraph((ParagraphFormat) currentState.paragraphFormat));
    }

    private static float toPoints(float em) {
        return em * 10.0f * 3.5f * 1.25f;
    }

    static float parseFontSize(String size) {
        if (!StringHelper.isNullOrEmpty(size)) {
            TextScanner sizeScanner = new TextScanner(size);

            sizeScanner.skipWhitespace();

            if (sizeScanner.peekChar() == '-' || sizeScanner.peekChar() == '+') {
                float diff = sizeScanner.readFloat(Float.NaN);
                if (!FloatHelper.isNaN(diff)) {
                    return fontSizeTable[Operators.castToInt(MathHelper.clamp(MathHelper.round(diff), -2.0, 4.0), 14) + 2];
                }
            } else {
                return sizeScanner.readFloat(Float.NaN);
            }
        }

        return Float.NaN;
    }

    static float parseSpaceWithin(String spaceWithin) {
        if (!StringHelper.isNullOrEmpty(spaceWithin)) {
            TextScanner sizeScanner = new TextScanner(spaceWithin);

            sizeScanner.skipWhitespace();

            return sizeScanner.readLineSpacing(Float.NaN);
        }

        return Float.NaN;
    }

    private void appendLineBreak() {
        IParagraph paragraph = paragraphs.get_Item(paragraphs.getCount() - 1);

        if (paragraph.getPortions().getCount() > 0) {
            paragraph.getPortions().get_Item(paragraph.getPortions().getCount() - 1).setText(paragraph.getPortions().get_Item(paragraph.getPortions().getCount() - 1).getText() + "\u000b");
        } else
            paragraph.getPortions().add(new Portion("\u000b"));
    }

    private void applyOrderedList(IGenericDictionary<String, String> attributes) {
        currentState.paragraphFormat.setDepth((short) (currentState.paragraphFormat.getDepth() + 1));
        currentState.paragraphFormat.setIndent(hangingIndent);
        currentState.paragraphFormat.getBullet().setType(BulletType.Numbered);

        int logicalStart = 0;

        String[] op = new String[1];
        attributes.tryGetValue("start", op);
        String startAtr = op[0];

        short[] parsedStart = {(short) logicalStart};
        boolean isStartDefault = !IntegerHelper.tryParse(startAtr, parsedStart);
        short start = parsedStart[0];
        if (isStartDefault)
            start = 1;

        currentState.paragraphFormat.getBullet().setNumberedBulletStartWith(start);

        op = new String[1];
        attributes.tryGetValue("type", op);
        String list_Type = op[0];

        boolean useDefaultType = StringHelper.isNullOrEmpty(list_Type);
        if (!useDefaultType) {
            switch (keywordTable.indexOf(list_Type)) {
                case 10:
                    currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 0);
                    break;
                case 34:
                    currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 1);
                    break;
                case 4:
                    currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 6);
                    break;
                case 33:
                    currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 3);
                    break;
                case 35:
                    currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 7);
                    break;
                default:
                    useDefaultType = true;
                    break;
            }
        }

        if (useDefaultType) {
            currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 3);
        }
    }

    private void applyUnorderedList(IGenericDictionary<String, String> attributes, CssStyleResolver.ComputedStyle style) {
        currentState.paragraphFormat.setDepth((short) (currentState.paragraphFormat.getDepth() + 1));
        currentState.paragraphFormat.setIndent(hangingIndent);
        currentState.paragraphFormat.getBullet().setType(BulletType.Symbol);

        String[] op = new String[1];
        attributes.tryGetValue("type", op);
        String list_Type = op[0];

        boolean isSymbolDefault = StringHelper.isNullOrEmpty(list_Type);
        if (!isSymbolDefault) {
            isSymbolDefault = !applyBulletFont(list_Type);
        }

        if (applyListStyleImage(attributes, style))
            isSymbolDefault = false;

        if (isSymbolDefault) {
            int level = currentState.paragraphFormat.getDepth() - 1;
            if (level >= bulletChars.length) {
                level = bulletChars.length - 1;
            }

            currentState.paragraphFormat.getBullet().setChar(bulletChars[level]);
        }
    }



    private boolean applyBulletFont(String bulletStyle) {
        currentState.paragraphFormat.getBullet().setBulletHardFont((byte) 1 /*NullableBool.True*/);

        IFontDataFactory fdf = new FontDataFactory();

        switch (keywordTable.indexOf(bulletStyle)) {
            case 36:
                FontData bulletFont = (FontData) fdf.createFontData("Arial");
                bulletFont.setPitchFamily((byte) 0);
                bulletFont.setPanoseFamily((byte) 34);
                currentState.paragraphFormat.getBullet().setFont(bulletFont);
                currentState.paragraphFormat.getBullet().setChar('\u2022');
                break;
            case 37:
                bulletFont = (FontData) fdf.createFontData("Courier New");
                bulletFont.setPitchFamily((byte) 0);
                bulletFont.setPanoseFamily((byte) 49);
                currentState.paragraphFormat.getBullet().setFont(bulletFont);
                currentState.paragraphFormat.getBullet().setChar('o');
                break;
            case 38:
                bulletFont = (FontData) fdf.createFontData("Wingdings");
                bulletFont.setPitchFamily((byte) 2);
                bulletFont.setPanoseFamily((byte) 2);
                currentState.paragraphFormat.getBullet().setFont(bulletFont);
                currentState.paragraphFormat.getBullet().setChar('\u00a7');
                break;
            default:
                return false;

        }

        return true;
    }

    private boolean applyListStyleImage(IGenericDictionary<String, String> attributes, CssStyleResolver.ComputedStyle style) {
        String[] op = new String[1];
        attributes.tryGetValue("style", op);
        String liStyle = op[0];

        if (StringHelper.isNullOrEmpty(liStyle))
            return false;

        TextScanner scanner = new TextScanner(liStyle);
        String property = scanner.readName();

        switch (keywordTable.indexOf(property)) {
            case 39:
                String content = style.getProperty("list-style-image");
                if (!StringHelper.isNullOrEmpty(content) && StringHelper.startsWith(content, "url")) {
                    // Strip the surrounding "url(" and ")"
                    String url = StringHelper.substring(content, 4, content.length() - 4 - 1);

                    if (loadImage(url) != null) {
                        currentState.paragraphFormat.getBullet().setType(BulletType.Picture);
                        ((BulletFormat) currentState.paragraphFormat.getBullet()).getPicture().setImage(loadImage(url));
                        return true;
                    }
                }
                break;
        }

        return false;
    }

    private IPPImage loadImage(String url) {
        Stream stream = resolveEntity(url);

        if (stream != null) {
            return ((ImageCollection) paragraphs.getPresentation().getImages()).addImageFromStream(stream);
        }

        return null;
    }

    private Stream resolveEntity(String url) {
        String uri = resolver.resolveUri(baseUri, url);
        if (uri != null) {
            return resolver.getEntityInternal(uri);
        }

        return null;
    }

    @Override
    void closeTag(String tagName) {
        HtmlTextParser.FormatState closingState = currentState;
        int currentDepth = stateStack.size();
        currentDepth--;
        currentState = stateStack.get_Item(currentDepth);
        stateStack.removeAt(currentDepth);

        if (closingState.startsParagraph) {
            paragraphs.add(new Paragraph((ParagraphFormat) currentState.paragraphFormat));
        }

        CssStyleResolver.Element styleTag = tagStack.get_Item(currentDepth);
        tagStack.removeAt(currentDepth);

        // The closing element's children are no longer anyone's previous siblings
        if (currentDepth + 1 < tagChildren.size()) {
            tagChildren.removeRange(currentDepth + 1, tagChildren.size() - currentDepth - 1);
        }

        List<CssStyleResolver.Element> openTags = tagChildren.get_Item(currentDepth);
        if (openTags == null) {
            openTags = new List<CssStyleResolver.Element>();
            tagChildren.set_Item(currentDepth, openTags);
        }

        openTags.addItem(styleTag);

        if (tagStack.size() == 0) {
            //Remove parasitic paragraphs
            while (paragraphStart < paragraphs.getCount()) {
                String text = ((Paragraph) paragraphs.get_Item(paragraphStart)).getPlainText();
                if ("".equals(text) || " ".equals(text)) {
                    paragraphs.removeAt(paragraphStart);
                    continue;
                }

                boolean nonBlankFound = false;
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) != ' ') {
                        nonBlankFound = true;
                        break;
                    }
                }

                if (nonBlankFound)
                    paragraphStart++;
                else
                    paragraphs.removeAt(paragraphStart);

                continue;
            }

            Iterator<Portion> iterator = pendingPortions.iterator();
            try {
                while (iterator.hasNext()) {
                    Portion portion = iterator.next();
                    portion.setText(StringHelper.replace(portion.getText(), '\u00A0', ' '));
                }
            } finally {
                if (Operators.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            pendingPortions.clear();
        }
    }

    @Override
    void handleAttribute(String name, String value) {
        if ("style".equals(name)) {
            parseInlineStyle(value);
        }
    }

    @Override
    void handleAttributeName(String name, String value) {
        if ("style".equals(value)) {
            parseStyleSheet(name);
        }
    }

    private void parseStyleSheet(String content) {
        try {
            styleSheet = new CssStyleSheet(CssParser.parseRules(content));
        } catch (RuntimeException e) {
            // parsing css failed
        }
    }

    private void parseInlineStyle(String content) {
        try {
            inlineStyles = CssParser.parseDeclarations(content);
        } catch (RuntimeException e) {
            // parsing css failed
        }
    }

    private static final char[] bulletChars = new char[]{'\u2022', '\u2013', '\u2022', '\u2013', '\u00BB', '\u2022'};
    private static final char[] newlineChars = new char[]{'\r', '\n'};

    private static final float hangingIndent = -22.5F;

    private static final com.aspose.slides.ms.lang.StringSwitchMap keywordTable = new com.aspose.slides.ms.lang.StringSwitchMap(
            "font-size",
            "line-height",
            "font-family",
            "color",
            "i", "em",
            "b", "strong",
            "u",
            "font",
            "a", "br",
            "s", "strike",
            "ul", "ol",
            "span", "div",
            "p",
            "h1", "h2", "h3", "h4", "h5", "h6",
            "noscript",
            "hr",
            "li", "td",
            "blockquote",
            "img",
            "sub", "sup",
            "1",
            "A",
            "I",
            "disc",
            "circle",
            "square",
            "list-style-image"
    );

    private static class FormatState {
        public FormatState() {
            paragraphFormat = new ParagraphFormat(null);
        }

        public FormatState(FormatState prev) {
            portionFormat.copyFrom(prev.portionFormat);
            paragraphFormat = new ParagraphFormat(prev.paragraphFormat, null);
            hasCustomFormat = prev.hasCustomFormat;
            isSpaceRun = prev.isSpaceRun;
        }

        public final PortionFormat portionFormat = new PortionFormat((Portion) null);
        public IParagraphFormat paragraphFormat;

        public final void setParagraphFormat(IParagraphFormat value) {
            paragraphFormat = value;
        }

        public boolean startsParagraph;
        public boolean hasCustomFormat;
        public boolean isBullet;
        public boolean isSpaceRun;
    }
}

package com.aspose.slides;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HtmlTextParserTest {

    private static ParagraphCollection parse(String html) {
        return parse(html, null);
    }

    private static ParagraphCollection parse(String html, String baseUri) {
        ParagraphCollection paragraphs = new ParagraphCollection(new Presentation());
        new HtmlTextParser(paragraphs, null, baseUri).parse(html);
        return paragraphs;
    }

    private static Portion portion(ParagraphCollection paragraphs, int paragraph, String text) {
        PortionCollection portions = paragraphs.get_Item(paragraph).getPortions();
        for (int i = 0; i < portions.getCount(); i++) {
            if (portions.get_Item(i).getText().equals(text)) {
                return portions.get_Item(i);
            }
        }
        throw new AssertionError("no portion " + text);
    }

    @Test
    void htmlBecomesParagraphsAndPortions() {
        ParagraphCollection paragraphs = parse("<style>.big{font-size:20pt}</style><p class=big>Hello <b>bold</b> <i>it</i> "
                + "<u>u</u> <font color=red face=Arial>red</font> <a href='http://example.org/'>link</a></p>"
                + "<ol><li>one</li><li>two</li></ol><p class=O2>deep</p>");

        assertEquals(4, paragraphs.getCount());
        assertEquals("Hello bold it u red link", ((Paragraph) paragraphs.get_Item(0)).getPlainText());
        assertEquals(20f, portion(paragraphs, 0, "Hello ").getPortionFormat().getFontHeight());
        PortionFormat bold = portion(paragraphs, 0, "bold").getPortionFormat();
        assertEquals(1, bold.getFontBold());
        assertEquals(20f, bold.getFontHeight());
        assertEquals(1, portion(paragraphs, 0, "it").getPortionFormat().getFontItalic());
        assertEquals(2, portion(paragraphs, 0, "u").getPortionFormat().getFontUnderline());
        PortionFormat red = portion(paragraphs, 0, "red").getPortionFormat();
        assertEquals("Arial", red.getLatinFont().getFontName());
        assertEquals(FillType.Solid, red.getFillFormat().getFillType());
        assertEquals(0xFF0000, red.getFillFormat().getSolidFillColor().getColor());
        assertEquals(20f, red.getFontHeight());
        assertEquals("http://example.org/", portion(paragraphs, 0, "link").getPortionFormat().getHyperlinkClick().getExternalUrl());
        assertNull(portion(paragraphs, 0, "Hello ").getPortionFormat().getHyperlinkClick());

        for (int i = 1; i <= 2; i++) {
            IParagraphFormat format = paragraphs.get_Item(i).getParagraphFormat();
            assertEquals(BulletType.Numbered, format.getBullet().getType());
            assertEquals(1, format.getBullet().getNumberedBulletStartWith());
            assertEquals(3, format.getBullet().getNumberedBulletStyle());
            assertEquals(1, format.getDepth());
        }
        assertEquals("one", ((Paragraph) paragraphs.get_Item(1)).getPlainText());
        assertEquals("deep", ((Paragraph) paragraphs.get_Item(3)).getPlainText());
        assertEquals(2, paragraphs.get_Item(3).getParagraphFormat().getDepth());
        assertEquals(BulletType.NotDefined, paragraphs.get_Item(3).getParagraphFormat().getBullet().getType());
    }

    @Test
    void fontSizesFollowTheHtmlScale() {
        ParagraphCollection paragraphs = parse("<p><font size=3>normal</font><font size=7>huge</font><font size=9>over</font>"
                + "<font size=+1>larger</font><font size=-5>least</font><span style='font-size:11pt'>pt</span></p>");
        assertEquals(16f, portion(paragraphs, 0, "normal").getPortionFormat().getFontHeight());
        assertEquals(48f, portion(paragraphs, 0, "huge").getPortionFormat().getFontHeight());
        assertEquals(48f, portion(paragraphs, 0, "over").getPortionFormat().getFontHeight());
        assertEquals(18f, portion(paragraphs, 0, "larger").getPortionFormat().getFontHeight());
        assertEquals(10f, portion(paragraphs, 0, "least").getPortionFormat().getFontHeight());
        assertEquals(11f, portion(paragraphs, 0, "pt").getPortionFormat().getFontHeight());
    }

    @Test
    void listsSetBulletsAndNestDeeper() {
        ParagraphCollection paragraphs = parse("<ul type=square><li>a<ul><li>b</li></ul></li></ul>"
                + "<ol start=4 type=I><li>c</li></ol><ul><li>d</li></ul>");
        BulletFormat square = paragraphs.get_Item(0).getParagraphFormat().getBullet();
        assertEquals(BulletType.Symbol, square.getType());
        assertEquals('\u00a7', square.getChar());
        assertEquals("Wingdings", square.getFont().getFontName());
        IParagraphFormat inner = paragraphs.get_Item(1).getParagraphFormat();
        assertEquals("b", ((Paragraph) paragraphs.get_Item(1)).getPlainText());
        assertEquals(2, inner.getDepth());
        assertEquals('\u2013', inner.getBullet().getChar());
        BulletFormat roman = paragraphs.get_Item(2).getParagraphFormat().getBullet();
        assertEquals(4, roman.getNumberedBulletStartWith());
        assertEquals(7, roman.getNumberedBulletStyle());
        assertEquals('\u2022', paragraphs.get_Item(3).getParagraphFormat().getBullet().getChar());
    }

    @Test
    void inlineAndOfficeStylesApply() {
        ParagraphCollection paragraphs = parse("<p style='line-height:150%;text-align:center'>"
                + "<span style='color:#00ff00;font-family:Georgia'>g</span>"
                + "<s>x</s><sub>lo</sub><sup>hi</sup>a<br>b</p>"
                + "<p><span style=\"mso-special-format:'numbullet3\\;5'\">1.</span>item</p>");
        PortionFormat green = portion(paragraphs, 0, "g").getPortionFormat();
        assertEquals(0x00FF00, green.getFillFormat().getSolidFillColor().getColor());
        assertEquals("Georgia", green.getLatinFont().getFontName());
        assertEquals(1, portion(paragraphs, 0, "x").getPortionFormat().getStrikethroughType());
        assertEquals(-25f, portion(paragraphs, 0, "lo").getPortionFormat().getEscapement());
        assertEquals(30f, portion(paragraphs, 0, "hi").getPortionFormat().getEscapement());
        assertEquals("gxlohia\u000bb", ((Paragraph) paragraphs.get_Item(0)).getPlainText());
        assertEquals(1, paragraphs.get_Item(0).getParagraphFormat().getAlignment());

        BulletFormat numbered = paragraphs.get_Item(1).getParagraphFormat().getBullet();
        assertEquals("item", ((Paragraph) paragraphs.get_Item(1)).getPlainText());
        assertEquals(BulletType.Numbered, numbered.getType());
        assertEquals(3, numbered.getNumberedBulletStyle());
        assertEquals(5, numbered.getNumberedBulletStartWith());
    }

    @Test
    void imageAtParagraphStartBecomesAPictureBullet(@TempDir Path dir) throws IOException {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(dir.resolve("dot.png"), image);
        ParagraphCollection paragraphs = parse("<p><img src='dot.png'>text</p><p><img src='missing.png' alt='*'>more</p>",
                dir.toUri().toString());

        BulletFormat picture = paragraphs.get_Item(0).getParagraphFormat().getBullet();
        assertEquals(BulletType.Picture, picture.getType());
        assertArrayEquals(image, picture.getPicture().getImage().getBinaryData());
        BulletFormat symbol = paragraphs.get_Item(1).getParagraphFormat().getBullet();
        assertEquals(BulletType.Symbol, symbol.getType());
        assertEquals('*', symbol.getChar());
    }

    @Test
    void blankParagraphsAreDroppedAndBrokenStylesIgnored() {
        ParagraphCollection paragraphs = parse("<style>p { color: </style><p> </p><div>x</div><p>   </p>");
        assertEquals(1, paragraphs.getCount());
        assertEquals("x", ((Paragraph) paragraphs.get_Item(0)).getPlainText());
        assertTrue(Float.isNaN(portion(paragraphs, 0, "x").getPortionFormat().getFontHeight()));
    }
}

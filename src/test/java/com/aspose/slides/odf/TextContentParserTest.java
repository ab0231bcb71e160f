/*
 * Checks TextContentParser, which reads the mixed content of an ODF text element from an XmlReader
 * into ContentItems, with text runs named "_TEXT" and known elements carrying typed values. It
 * also checks writing them back with writeContent. read moves the reader a given number of times
 * before building a parser over the current element. write wraps the output in a text:section so
 * that reading it back needs one extra move. The factory test builds items without a reader.
 */
package com.aspose.slides.odf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.ms.system.ParseException;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.slides.ms.system.xml.XmlTextReader;
import com.aspose.slides.ms.system.xml.XmlTextWriter;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class TextContentParserTest {

	private static final String NS = "xmlns:text='urn:oasis:names:tc:opendocument:xmlns:text:1.0'";

	/**
	 * Covers a styled span, a space element with count 3, a tab and a line break, with text runs
	 * between them.
	 */
	private static final String PARAGRAPH = "<text:p " + NS + ">Hello <text:span text:style-name='T1'>big</text:span>"
		+ "<text:s text:c='3'/><text:tab/>x<text:line-break/>y</text:p>";

	/** Reads the content of the element found after the given number of moves. */
	private static TextContentParser read(String xml, int moves) {
		XmlReader reader = new XmlTextReader(new MemoryStream(xml.getBytes(StandardCharsets.UTF_8)));
		for (int i = 0; i < moves; i++) {
			// One move lands on text:p in a standalone paragraph; two are needed when it is nested
			// inside a root element, as in write's output.
			reader.moveNext();
		}
		return new TextContentParser(reader);
	}

	private static String write(TextContentParser parser) {
		MemoryStream output = new MemoryStream();
		XmlTextWriter writer = new XmlTextWriter(output);
		writer.writeStartElement("text", "section", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
		// The items are written inside a text:p element in the text namespace.
		parser.writeContent("text", writer, "p");
		writer.writeEndElement();
		writer.flush();
		return new String(output.toArray(), StandardCharsets.UTF_8);
	}

	private static String[] names(TextContentParser parser) {
		ContentItem[] items = parser.getElements();
		String[] names = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			names[i] = items[i].getName();
		}
		return names;
	}

	@Test
	void readsTextAndElementsInDocumentOrder() {
		ContentItem[] items = read(PARAGRAPH, 1).getElements();

		// Each text run becomes its own "_TEXT" item, while the span's inner text stays inside the
		// span and does not add an item here.
		assertArrayEquals(new String[] {"_TEXT", "text:span", "text:s", "text:tab", "_TEXT", "text:line-break", "_TEXT"},
			names(read(PARAGRAPH, 1)));
		assertEquals("Hello ", items[0].getValue());
		assertInstanceOf(SpanElement.class, items[1].getValue());
		assertInstanceOf(TextSpaceElement.class, items[2].getValue());
		assertInstanceOf(TabElement.class, items[3].getValue());
		assertEquals("x", items[4].getValue());
		assertInstanceOf(LineBreakElement.class, items[5].getValue());
		assertEquals("y", items[6].getValue());
	}

	@Test
	void writtenContentReadsBackToTheSameItems() {
		String xml = write(read(PARAGRAPH, 1));
		// Reading the written output back must give the same item names, and writing it again must
		// give an identical string, so a second round trip changes nothing.
		TextContentParser again = read(xml, 2);

		assertArrayEquals(names(read(PARAGRAPH, 1)), names(again));
		assertTrue(xml.contains("<text:span text:style-name=\"T1\">big</text:span>"), xml);
		assertTrue(xml.contains("text:c=\"3\""), xml);
		assertEquals("y", again.getElements()[6].getValue());
		assertEquals(xml, write(again));
	}

	@Test
	void sheetNameKeepsItsTextAndAnEmptyOneLeavesTheNextNode() {
		TextContentParser parser = read("<text:p " + NS + "><text:sheet-name/>after<text:sheet-name>S1</text:sheet-name></text:p>", 1);
		ContentItem[] items = parser.getElements();

		// An empty sheet-name gives an empty string and does not take the following "after" text
		// as its content.
		assertArrayEquals(new String[] {"text:sheet-name", "_TEXT", "text:sheet-name"}, names(parser));
		assertEquals("", items[0].getValue());
		assertEquals("after", items[1].getValue());
		assertEquals("S1", items[2].getValue());
		assertArrayEquals(names(parser), names(read(write(parser), 2)));
	}

	@Test
	void unknownElementsAreSkippedWholeAndAnEmptyRootEndsAtOnce() {
		// The unknown text:x is skipped together with its nested span, and the element q outside
		// the namespace is skipped with its text, so only "a" and "b" remain.
		TextContentParser parser = read("<text:p " + NS + ">a<text:x><text:span>lost</text:span></text:x>b<q>c</q></text:p>", 1);
		assertArrayEquals(new String[] {"_TEXT", "_TEXT"}, names(parser));
		assertEquals("b", parser.getElements()[1].getValue());

		// Two moves land on the empty text:p, which ends at once; its siblings text:s and "after"
		// are not read as its content.
		assertEquals(0, read("<r " + NS + "><text:p/><text:s/>after</r>", 2).getElements().length);
	}

	@Test
	void factoryAppendsNamedItemsAndRejectsUnknownNames() {
		// Items made through the factory are appended to the parser's element list and returned.
		TextContentParser parser = new TextContentParser();
		ContentItem span = parser.getFactory().create("text:span");
		parser.getFactory().create("_TEXT");

		assertInstanceOf(SpanElement.class, span.getValue());
		assertArrayEquals(new String[] {"text:span", "_TEXT"}, names(parser));
		// An unknown name throws ParseException with the name in its message and appends nothing,
		// so the count stays at 2.
		ParseException error = assertThrows(ParseException.class, () -> parser.getFactory().create("text:nothing"));
		assertTrue(error.getMessage().contains("text:nothing"));
		assertEquals(2, parser.getElements().length);
		// The empty span is written with an explicit end tag inside text:p.
		assertTrue(write(parser).contains("<text:p><text:span></text:span></text:p>"));
	}
}

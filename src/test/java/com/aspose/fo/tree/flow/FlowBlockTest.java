/*
 * Builds a FlowBlock from name and value pairs and checks the values its getters report, including
 * the defaults and how the last line's alignment follows text-align. The block helper fills an
 * XmlNamespaces list, creates the block on a fresh FoSession and runs processNode with a
 * PropertyReader on that same block. The font test then registers fonts in the document's catalog
 * and checks which family and font key are chosen.
 */
package com.aspose.fo.tree.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.fo.Constants;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fop.fonts.FontInfo;
import org.junit.jupiter.api.Test;

public class FlowBlockTest {
	/**
	 * Attributes alternate name, value, name, value; an odd count makes attributes[i + 1] throw
	 * ArrayIndexOutOfBoundsException on the last name.
	 */
	public static FlowBlock block(String... attributes) {
		XmlNamespaces list = new XmlNamespaces();
		for (int i = 0; i < attributes.length; i += 2) {
			list.add(attributes[i], attributes[i + 1]);
		}
		FlowBlock block = new FlowBlock(new FoSession());
		// The list reaches the block only through this call, so every getter checked below
		// reflects the pairs passed here.
		block.processNode("block", null, list, new PropertyReader(block, null));
		return block;
	}

	@Test
	void lineProperties() {
		FlowBlock block = block("text-align", "center", "wrap-option", "no-wrap", "hyphenate", "true", "hyphenation-ladder-count", "3",
			"text-indent", "12pt", "widows", "3");
		assertEquals(Constants.EN_CENTER, block.getTextAlign());
		// text-align-last is not given, yet it reports center, taken from text-align.
		assertEquals(Constants.EN_CENTER, block.getTextAlignLast());
		assertEquals(Constants.EN_NO_WRAP, block.getContentLimit());
		assertEquals(Constants.EN_TRUE, block.getPaddingSpec().mode.getEnum());
		assertEquals(3, block.getLengthSpec().getValue());
		// A length of 12pt is held as 12000, a thousand units per point.
		assertEquals(12000, block.getStartIndent().getValue());
		// Orphans are not given and report 2, while widows take the 3 that was passed.
		assertEquals(2, block.getOrphans());
		assertEquals(3, block.getWidows());

		// With no attributes at all, each getter reports its default value.
		FlowBlock defaults = block();
		assertEquals(Constants.EN_START, defaults.getTextAlign());
		assertEquals(Constants.EN_WRAP, defaults.getContentLimit());
		assertEquals(Constants.EN_NO_LIMIT, defaults.getLengthSpec().getKind());
		assertEquals(Constants.EN_IGNORE_IF_SURROUNDING_LINEFEED, defaults.getFlags());
	}

	@Test
	void relativeLastLineAlignmentFollowsTextAlignButJustifyEndsAtStart() {
		// Justify is the one text-align value that the last line does not copy: it falls back to
		// start, while end is kept and an explicit text-align-last wins.
		assertEquals(Constants.EN_START, block("text-align", "justify").getTextAlignLast());
		assertEquals(Constants.EN_END, block("text-align", "end").getTextAlignLast());
		assertEquals(Constants.EN_JUSTIFY, block("text-align", "justify", "text-align-last", "justify").getTextAlignLast());
	}

	@Test
	void theFontIsTheFirstFamilySetUpFallingBackToNormalWeight() {
		FlowBlock block = block("font-family", "Missing, 'Helvetica'", "font-size", "10pt", "font-weight", "bold");
		FontInfo catalog = block.getDocument().getFontCatalog();
		// The catalog is still empty here, so no font can be selected yet.
		assertNull(catalog.selectFont("Helvetica", 10000, 700));
		// F1 is added without family properties; F2 is the only font registered as Helvetica, and
		// only at normal weight 400.
		catalog.addMetrics("F1", null);
		catalog.addMetrics("F2", null);
		catalog.addFontProperties("F2", "Helvetica", "normal", 400);

		// "Missing" has no font in the catalog, so the first family returned is the quoted
		// 'Helvetica', without its quotes.
		String family = block.getFontProps().getFamilies(catalog)[0];
		assertEquals("Helvetica", family);
		assertEquals(700, block.getFontProps().getWeight());
		// Bold 700 is requested but only the 400 face exists, so F2 is still chosen; 10pt resolves
		// to 10000.
		assertEquals("F2", catalog.selectFont(family, block.getFontProps().size.resolve(null), 700).getFontKey());
		assertEquals(10000, catalog.selectFont(family, block.getFontProps().size.resolve(null), 700).getFontSize());
		// An unknown family falls back to F1, the font added without properties.
		assertEquals("F1", catalog.selectFont("Courier", 10000, 400).getFontKey());
	}
}

/*
 * Builds small GSUB, GPOS and GDEF tables word by word, adds them to a font of thirteen triangle
 * glyphs, and checks what findGlyphs and createGlyphSet return. The checks cover ligatures, Arabic
 * joining forms, pair and class kerning, context rules, mark anchors, decomposition of missing
 * characters and script fallbacks. table lays out nested Object[] pieces with relative offsets,
 * and coverage, lookup, langSys and layout wrap the OpenType list structures in it. font writes
 * the glyphs through TrueTypeFontTest and reopens them with the layout tables spliced in by
 * withTables.
 */
package com.aspose.truetype;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class ShapingTest {

	/**
	 * Glyph indices in the built font: glyph k + 1 comes from CHARS and ADVANCES at k, so FI is
	 * 550 wide, T 350 and F 300.
	 */
	static final int F = 1, I = 2, T = 3, FI = 4, BEH = 5, BEH_INIT = 6, BEH_MEDI = 7, BEH_FINA = 8, ALEF = 9,
			ALPHA = 10, ACUTE = 11, E = 12, T_ALT = 13;

	/** Characters of glyphs 1.. (from U+FFFC on none) and their advances. */
	static final String CHARS = "fit\uFFFF\u0628\uFFFE\uFE92\uFFFC\u0627\u03B1\u0301e\uFFFF";
	/**
	 * Characters from U+FFFC up map nothing, so FI, BEH_INIT, BEH_FINA and T_ALT are reached only
	 * through lookups, while BEH_MEDI is mapped from U+FE92, its presentation form.
	 */
	static final int[] ADVANCES = {300, 250, 350, 550, 600, 500, 450, 650, 300, 500, 0, 480, 340};

	/**
	 * Lays out a table: an Object[] is a piece of 16-bit words (Integer), tags (String) and 16-bit
	 * offsets to other pieces (Object[]), which are placed after it.
	 */
	static byte[] table(Object[] root) {
		// Pieces are placed breadth first after the root; the IdentityHashMap places a piece
		// shared by two parents only once and keeps equal-looking arrays apart.
		List<Object[]> order = new ArrayList<>();
		Map<Object[], Integer> at = new IdentityHashMap<>();
		order.add(root);
		at.put(root, 0);
		int end = size(root);
		for (int n = 0; n < order.size(); n++) {
			for (Object item : order.get(n)) {
				if (item instanceof Object[] && !at.containsKey(item)) {
					at.put((Object[]) item, end);
					end += size((Object[]) item);
					order.add((Object[]) item);
				}
			}
		}
		ByteBuffer b = ByteBuffer.allocate(end);
		for (Object[] part : order) {
			for (Object item : part) {
				if (item instanceof String) {
					b.put(((String) item).getBytes(StandardCharsets.US_ASCII));
				} else if (item instanceof Object[]) {
					// Offsets count from the start of the piece that holds them. For example, the
					// root {1, 0, scriptList, featureList, lookupList} takes 10 bytes, so
					// scriptList sits at 10 and the root's offset word to it reads 10.
					b.putShort((short) (at.get(item) - at.get(part)));
				} else {
					b.putShort((short) (int) (Integer) item);
				}
			}
		}
		return b.array();
	}

	static int size(Object[] part) {
		int size = 0;
		for (Object item : part) {
			// Tags are written as their ASCII bytes, so a tag must be exactly four characters for
			// the sizes to agree.
			size += item instanceof String ? 4 : 2;
		}
		return size;
	}

	static Object[] coverage(int... glyphs) {
		// Coverage format 1: format, count, then the glyphs in the order given.
		Object[] c = new Object[glyphs.length + 2];
		c[0] = 1;
		c[1] = glyphs.length;
		for (int k = 0; k < glyphs.length; k++) {
			c[k + 2] = glyphs[k];
		}
		return c;
	}

	static Object[] lookup(int type, int flag, Object[] subtable) {
		// Type, flag, one subtable and the offset to it.
		return new Object[] {type, flag, 1, subtable};
	}

	static Object[] langSys(int... features) {
		Object[] l = new Object[features.length + 3];
		// No lookup order, 0xFFFF for no required feature, then the feature indices.
		l[0] = 0;
		l[1] = 0xFFFF;
		l[2] = features.length;
		for (int k = 0; k < features.length; k++) {
			l[k + 3] = features[k];
		}
		return l;
	}

	/** A layout table: scripts as tag, langSys pairs; features as tag, lookup index pairs. */
	static byte[] layout(Object[] scripts, Object[] features, Object[]... lookups) {
		Object[] scriptList = new Object[1 + scripts.length];
		scriptList[0] = scripts.length / 2;
		for (int k = 0; k < scripts.length; k += 2) {
			scriptList[1 + k] = scripts[k];
			// Each script record points to a script table whose default langSys is the given one
			// and which lists no other languages.
			scriptList[2 + k] = new Object[] {scripts[k + 1], 0};
		}
		Object[] featureList = new Object[1 + features.length];
		featureList[0] = features.length / 2;
		for (int k = 0; k < features.length; k += 2) {
			featureList[1 + k] = features[k];
			int[] indices = (int[]) features[k + 1];
			Object[] feature = new Object[2 + indices.length];
			feature[0] = 0;
			feature[1] = indices.length;
			for (int i = 0; i < indices.length; i++) {
				feature[2 + i] = indices[i];
			}
			featureList[2 + k] = feature;
		}
		Object[] lookupList = new Object[1 + lookups.length];
		lookupList[0] = lookups.length;
		System.arraycopy(lookups, 0, lookupList, 1, lookups.length);
		// Version 1.0 header with offsets to the script, feature and lookup lists.
		return table(new Object[] {1, 0, scriptList, featureList, lookupList});
	}

	/** The substitutions: f+i ligature (marks ignored), and the Arabic forms of beh. */
	static byte[] gsub(Object... scripts) {
		// Features are numbered in list order: salt 0 with no lookups, liga 1, init 2, medi 3,
		// fina 4, over lookups liga 0, init 1, medi 2, fina 3. The single ligature makes FI from F
		// plus one more component, I.
		Object[] liga = lookup(4, 8, new Object[] {1, coverage(F), 1,
				new Object[] {1, new Object[] {FI, 2, I}}});
		// init uses a delta of BEH_INIT - BEH = 1; medi and fina list their output glyph.
		Object[] init = lookup(1, 0, new Object[] {1, coverage(BEH), BEH_INIT - BEH});
		Object[] medi = lookup(1, 0, new Object[] {2, coverage(BEH), 1, BEH_MEDI});
		Object[] fina = lookup(1, 0, new Object[] {2, coverage(BEH), 1, BEH_FINA});
		// feature 0 is in no language system and not a shaping feature
		return layout(scripts,
				new Object[] {"salt", new int[0], "liga", new int[] {0}, "init", new int[] {1},
						"medi", new int[] {2}, "fina", new int[] {3}},
				liga, init, medi, fina);
	}

	/** Kerning: fi then t by glyph pair; t then f by class, which also moves the f. */
	static byte[] gpos(Object... scripts) {
		// Format 1: value format 4 (x advance) on the first glyph only; the one pair, FI then T,
		// takes -80.
		Object[] pairs = lookup(2, 0, new Object[] {1, coverage(FI), 4, 0, 1, new Object[] {1, T, -80}});
		// Format 2: x advance on the first glyph, x placement on the second. t is class 1 of the
		// first class definition and f class 1 of the second; of the 2 × 2 records only [1][1] =
		// (-30, 10) is nonzero, so t before f gives t 350 - 30 and shifts f by 10.
		Object[] classes = lookup(2, 0, new Object[] {2, coverage(T), 4, 1,
				new Object[] {1, T, 1, 1}, new Object[] {2, 1, F, F, 1}, 2, 2,
				0, 0, 0, 0, 0, 0, -30, 10});
		return layout(scripts, new Object[] {"kern", new int[] {0, 1}}, pairs, classes);
	}

	/** The acute accent is a mark. */
	static byte[] gdef() {
		// Version 1.0 with a format 2 glyph class definition: one range ACUTE..ACUTE of class 3;
		// the other offsets are 0.
		return table(new Object[] {1, 0, new Object[] {2, 1, ACUTE, ACUTE, 3}, 0, 0, 0});
	}

	static TrueTypeFont font(byte[] gsub, byte[] gpos) {
		TrueTypeFont font = (TrueTypeFont) TrueTypeFont.createEmpty();
		font.setFamilyName("Probe Shaping");
		for (int k = 0; k < ADVANCES.length; k++) {
			Glyph glyph = new Glyph();
			glyph.setAdvanceWidth(ADVANCES[k]);
			// Each glyph is a triangle of height 100 + k, so their outlines differ.
			glyph.getPath().getSegments().addSegment(new MoveToSegment(0, 0));
			glyph.getPath().getSegments().addSegment(new LineToSegment(0, 100 + k));
			glyph.getPath().getSegments().addSegment(new LineToSegment(100, 0));
			glyph.getPath().getSegments().addSegment(new CloseSegment(0, 0));
			int index = font.addGlyphOutline(glyph);
			if (CHARS.charAt(k) < '\uFFFC') {
				font.getGlyphMap().mapCharacter(index, CHARS.charAt(k));
			}
		}
		Map<String, byte[]> extra = new TreeMap<>();
		extra.put("GDEF", gdef());
		extra.put("GSUB", gsub);
		extra.put("GPOS", gpos);
		// The glyphs are written first, then the layout tables are spliced in and the bytes
		// reopened, so they are read as a loaded font's tables.
		return (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(withTables(TrueTypeFontTest.write(font), extra)));
	}

	static TrueTypeFont font() {
		// Arabic gets fina, init and medi and Latin liga; in GPOS Arabic has no features and Latin
		// has kern.
		return font(gsub("arab", langSys(4, 2, 3), "latn", langSys(1)),
				gpos("arab", langSys(), "latn", langSys(0)));
	}

	/** The written font with more tables in its directory. */
	static byte[] withTables(byte[] font, Map<String, byte[]> extra) {
		ByteBuffer in = ByteBuffer.wrap(font);
		// TreeMap keeps the directory sorted by tag, and an extra table replaces a written one
		// with the same tag.
		Map<String, byte[]> tables = new TreeMap<>();
		for (int k = 0; k < in.getShort(4); k++) {
			int record = 12 + 16 * k;
			int offset = in.getInt(record + 8);
			tables.put(new String(font, record, 4, StandardCharsets.ISO_8859_1),
					java.util.Arrays.copyOfRange(font, offset, offset + in.getInt(record + 12)));
		}
		tables.putAll(extra);
		int offset = 12 + 16 * tables.size();
		int size = offset;
		for (byte[] data : tables.values()) {
			// Each table is padded to a multiple of 4, e.g. 55 becomes (55 + 3) & ~3 = 56.
			size += (data.length + 3) & ~3;
		}
		ByteBuffer out = ByteBuffer.allocate(size);
		// sfnt version, table count and zero search fields; every checksum is written as 0.
		out.putInt(0x10000).putShort((short) tables.size()).putShort((short) 0).putInt(0);
		int record = 12;
		for (Map.Entry<String, byte[]> table : tables.entrySet()) {
			out.position(record);
			out.put(table.getKey().getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(offset).putInt(table.getValue().length);
			out.position(offset);
			out.put(table.getValue());
			record += 16;
			offset += (table.getValue().length + 3) & ~3;
		}
		return out.array();
	}

	static int[] indices(GlyphRef[] glyphs) {
		int[] result = new int[glyphs.length];
		for (int k = 0; k < glyphs.length; k++) {
			// Every reference must be a GlyphId; any other kind fails the cast.
			result[k] = ((GlyphId) glyphs[k]).getIndex();
		}
		return result;
	}

	static int[] indices(GlyphSet set) {
		GlyphRef[] glyphs = new GlyphRef[set.getRecords().size()];
		for (int k = 0; k < glyphs.length; k++) {
			glyphs[k] = set.getRecords().get(k).getGlyph();
		}
		return indices(glyphs);
	}

	@Test
	void ligatureAndKerning() {
		TrueTypeFont font = font();
		assertArrayEquals(new int[] {FI, T}, indices(font.findGlyphs("fit")));
		GlyphSet set = font.createGlyphSet("fit");
		assertArrayEquals(new int[] {FI, T}, indices(set));
		// the kern pair is found in the GPOS feature list, not at the same index in GSUB's
		assertEquals(550 - 80, set.getRecords().get(0).getAdvance());
		assertEquals(350, set.getRecords().get(1).getAdvance());
	}

	@Test
	void arabicLettersTakeTheirJoiningForms() {
		TrueTypeFont font = font();
		assertArrayEquals(new int[] {BEH_INIT, BEH_MEDI, BEH_FINA}, indices(font.findGlyphs("\u0628\u0628\u0628")));
		// alef joins only to the letter before it: the beh after it stands alone
		assertArrayEquals(new int[] {BEH_INIT, ALEF, BEH}, indices(font.findGlyphs("\u0628\u0627\u0628")));
		// a mark between two letters does not break their joining
		assertArrayEquals(new int[] {BEH_INIT, 0, BEH_FINA}, indices(font.findGlyphs("\u0628\u064E\u0628")));
	}

	@Test
	void glyphSetOfArabicTextTakesTheJoiningForms() {
		assertArrayEquals(new int[] {BEH_INIT, BEH_MEDI, BEH_FINA}, indices(font().createGlyphSet("\u0628\u0628\u0628")));
	}

	@Test
	void presentationFormsStandInForMissingFeatures() {
		// no medi feature; the font maps the medial presentation form of beh
		TrueTypeFont font = font(gsub("arab", langSys(4, 2), "latn", langSys(1)), gpos("arab", langSys(), "latn", langSys(0)));
		// langSys(4, 2) turns on only fina and init.
		assertArrayEquals(new int[] {BEH_INIT, BEH_MEDI, BEH_FINA}, indices(font.findGlyphs("\u0628\u0628\u0628")));
	}

	@Test
	void scriptWithoutFeaturesMapsGlyphForGlyph() {
		TrueTypeFont font = font();
		// Alpha leads, and the f and i stay apart although Latin text ligates them; no table lists
		// a Greek script.
		assertArrayEquals(new int[] {ALPHA, F, I}, indices(font.findGlyphs("\u03B1fi")));
		assertArrayEquals(new int[] {ALPHA, F, I}, indices(font.createGlyphSet("\u03B1fi")));
	}

	@Test
	void lookupsSkipTheGlyphsTheirFlagsIgnore() {
		TrueTypeFont font = font();
		// Lookup flag 8 lets f and i join across the acute, which is kept after the ligature.
		assertArrayEquals(new int[] {FI, ACUTE}, indices(font.findGlyphs("f\u0301i")));
	}

	@Test
	void classPairsAdjustBothGlyphs() {
		GlyphSet set = font().createGlyphSet("tf");
		assertEquals(350 - 30, set.getRecords().get(0).getAdvance());
		assertEquals(10, set.getRecords().get(1).getXPlacement());
		assertEquals(300, set.getRecords().get(1).getAdvance());
	}

	@Test
	void contextRulesApplyTheirLookupsWhereTheirGlyphsMatch() {
		// calt: t after f (chained, by coverage); ccmp: t before i (by class)
		Object[] chained = lookup(6, 0, new Object[] {3, 1, coverage(F), 1, coverage(T), 0, 1, 0, 1});
		Object[] classes = new Object[] {1, F, 3, 0, 2, 1};
		// Context format 2 on T: class set 0 is empty and class set 1 has one two-glyph rule whose
		// second glyph has class 2 (I), applying lookup 3 at position 0, which turns T into ALPHA.
		// Lookups 1 and 3 are in no feature and run only from these rules.
		Object[] context = lookup(5, 0, new Object[] {2, coverage(T), classes, 2, 0,
				new Object[] {1, new Object[] {2, 1, 2, 0, 3}}});
		byte[] gsub = layout(new Object[] {"latn", langSys(0, 1)}, new Object[] {"calt", new int[] {0}, "ccmp", new int[] {2}},
				chained, lookup(1, 0, new Object[] {2, coverage(T), 1, T_ALT}),
				context, lookup(1, 0, new Object[] {2, coverage(T), 1, ALPHA}));
		TrueTypeFont font = font(gsub, gpos("latn", langSys()));
		assertArrayEquals(new int[] {F, T_ALT}, indices(font.findGlyphs("ft")));
		// t after i matches neither rule.
		assertArrayEquals(new int[] {I, T}, indices(font.findGlyphs("it")));
		assertArrayEquals(new int[] {ALPHA, I}, indices(font.findGlyphs("ti")));
	}

	@Test
	void marksMeetTheirBaseAtTheAnchors() {
		// Mark array: one mark of class 0 with anchor (250, 0); base array: one base with anchor
		// (240, 500).
		Object[] marks = new Object[] {1, 0, new Object[] {1, 250, 0}};
		Object[] bases = new Object[] {1, new Object[] {1, 240, 500}};
		byte[] gpos = layout(new Object[] {"latn", langSys(0)}, new Object[] {"mark", new int[] {0}},
				lookup(4, 0, new Object[] {1, coverage(ACUTE), coverage(T), 1, marks, bases}));
		GlyphSet set = font(gsub("latn", langSys()), gpos).createGlyphSet("t\u0301");
		// from the pen after t back to its anchor, less the mark's own anchor
		assertEquals(240 - 250 - 350, set.getRecords().get(1).getXPlacement());
		// Vertically, the base anchor's 500 less the mark anchor's 0.
		assertEquals(500, set.getRecords().get(1).getYPlacement());
	}

	@Test
	void missingCharactersTakeTheirDecomposition() {
		// no glyph for e-acute: its canonical parts; none for the fi ligature character: its
		// compatibility parts in the second pass
		assertArrayEquals(new int[] {E, ACUTE, F, I, T}, indices(font().createGlyphSet("\u00E9\uFB01t")));
	}

	@Test
	void defaultScriptServesScriptsTheFontDoesNotList() {
		// Only DFLT is listed, and Latin text still gets the ligature and the kern.
		TrueTypeFont font = font(gsub("DFLT", langSys(1)), gpos("DFLT", langSys(0)));
		assertArrayEquals(new int[] {FI, T}, indices(font.findGlyphs("fit")));
	}

	@Test
	void scriptMissingFromGposFails() {
		TrueTypeFont font = font(gsub("latn", langSys(1)), gpos("arab", langSys(0)));
		// Only createGlyphSet is checked to fail when GPOS lacks a script that GSUB has.
		assertThrows(ScriptNotFoundException.class, () -> font.createGlyphSet("fit"));
	}

	@Test
	void brokenLookupStopsTheFeaturesButNotTheMapping() {
		// latn applies feature 1, whose lookup 0 is missing from an empty lookup list
		byte[] broken = layout(new Object[] {"latn", langSys(1)}, new Object[] {"salt", new int[0], "liga", new int[] {0}});
		TrueTypeFont font = font(broken, gpos("latn", langSys()));
		assertArrayEquals(new int[] {F, I, T}, indices(font.findGlyphs("fit")));
	}

	@Test
	void lettersWithAMarkHaveTheirPresentationForms() {
		// Static lookup of a letter's presentation form for a feature tag.
		assertEquals('\uFE82', ArabicShaper.getPresentationForm('\u0622', "fina"));
		assertEquals('\uFE8B', ArabicShaper.getPresentationForm('\u0626', "init"));
	}
}

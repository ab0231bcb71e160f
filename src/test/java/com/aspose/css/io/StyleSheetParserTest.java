/*
 * Drives the stylesheet parser over text, byte streams and inline styles, and reads the result
 * back as rules, CSS text, selector text or lexical units. Each test makes a fresh Engine, which
 * keeps errors and fatal errors apart and serves @import files from a map while recording every
 * URI that is asked for. Recovery tests show that a bad statement or declaration is reported and
 * dropped while parsing goes on, whereas a loader that throws ends the whole sheet. The expected
 * strings also pin down how quotes, pseudo-elements and nth formulas are normalised.
 */
package com.aspose.css.io;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.css.CssRule;
import com.aspose.css.ResourceResponse;
import com.aspose.css.StyleDeclaration;
import com.aspose.css.core.CssFontFaceRule;
import com.aspose.css.core.CssImportRule;
import com.aspose.css.core.CssMediaRule;
import com.aspose.css.core.CssPageRule;
import com.aspose.css.core.CssStyleRule;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.engine.Configuration;
import com.aspose.css.engine.StyleResolver;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StyleSheetParserTest
{
	static final class Engine implements ErrorHandler
	{
		/**
		 * Both constructor arguments are null, so no document takes part in these tests.
		 */
		final StyleResolver resolver = new StyleResolver(null, null);
		final java.util.List<String> errors = new ArrayList<String>();
		final java.util.List<String> fatalErrors = new ArrayList<String>();
		/**
		 * Maps an import URI to its CSS text; a URI missing from the map still gets a response,
		 * but with null bytes.
		 */
		final Map<String, String> files = new HashMap<String, String>();
		/**
		 * Every URI passed to the loader is recorded in order, including ones not in files.
		 */
		final java.util.List<String> requested = new ArrayList<String>();
		private final Configuration configuration = new Configuration();

		Engine()
		{
			// Parser errors reach this object through setState; the configuration handed to
			// setSheet carries the loader installed next.
			resolver.setState(this);
			resolver.setSheet(configuration);
			configuration.setResourceLoader((context, uri) -> {
				requested.add(uri.getUri());
				String text = files.get(uri.getUri());
				// A missing file gives null content, which the late-import test shows leaves the
				// import rule without a sheet.
				return new ResourceResponse(text == null ? null : text.getBytes(StandardCharsets.UTF_8));
			});
		}

		public ErrorHandler getErrorHandler()
		{
			return this;
		}

		public Configuration getConfiguration()
		{
			return configuration;
		}

		@Override
		public void error(CssException exception)
		{
			errors.add(exception.getMessage());
		}

		@Override
		public void fatalError(CssException exception)
		{
			fatalErrors.add(exception.getMessage());
		}
	}

	private static CssStyleSheet parse(Engine engine, String css)
	{
		// Each call builds a new parser over the engine's resolver, so errors from several parses
		// on one engine add up in the same lists.
		return (CssStyleSheet)new StyleSheetParser(engine.resolver).parseStyleSheet(css);
	}

	private static String selectors(CssStyleSheet sheet)
	{
		StringBuilder text = new StringBuilder();
		// Every rule is cast to CssStyleRule, so this helper only suits sheets in which nothing
		// but style rules survived.
		for (CssRule rule : sheet.getRules())
			text.append(((CssStyleRule)rule).getSelectorText()).append('\n');
		return text.toString();
	}

	@Test
	void parsesRulesWithSelectorsAndImportantDeclarations()
	{
		Engine engine = new Engine();
		CssStyleSheet sheet = parse(engine,
				"p { color: red }\n"
				+ "div.note, #main > ul li:first-child { margin: 0 auto !important; font-family: \"Times New Roman\", serif }\n"
				+ "a[href^='http'] + b ~ i:nth-child(2n+1) { text-decoration: underline }");
		assertEquals("[]", engine.errors.toString());
		assertEquals(3, sheet.getRules().getLength());
		// The single quotes of the attribute value come back as double quotes; the rest of each
		// selector keeps its written form.
		assertEquals("p\ndiv.note, #main > ul li:first-child\na[href^=\"http\"] + b ~ i:nth-child(2n+1)\n", selectors(sheet));
		CssStyleRule second = (CssStyleRule)sheet.getRules().item(1);
		assertEquals("0 auto", second.getStyle().getPropertyValue("margin"));
		// The priority reads "important" for a !important declaration and the empty string
		// otherwise, as the font-family check shows.
		assertEquals("important", second.getStyle().getPropertyPriority("margin"));
		assertEquals("\"Times New Roman\", serif", second.getStyle().getPropertyValue("font-family"));
		assertEquals("", second.getStyle().getPropertyPriority("font-family"));
	}

	@Test
	void parsesStreamWithAtRulesAndImportsThroughTheLoader()
	{
		Engine engine = new Engine();
		engine.files.put("base.css", "h1 { font-weight: bold }");
		String css = "@import url(base.css) print;\n"
				+ "@media screen, print and (min-width: 100px) { p { color: blue } }\n"
				+ "@page :first { margin: 2cm }\n"
				+ "@font-face { font-family: Demo; src: url('demo.ttf') }";
		// The same text given as UTF-8 bytes parses into the same four rules.
		CssStyleSheet sheet = (CssStyleSheet)new StyleSheetParser(engine.resolver).parseStyleSheetStream(new MemoryStream(css.getBytes(StandardCharsets.UTF_8)));
		assertEquals("[]", engine.errors.toString());
		assertEquals(4, sheet.getRules().getLength());

		CssImportRule imported = (CssImportRule)sheet.getRules().item(0);
		// The import is fetched during the parse, exactly once.
		assertEquals("[base.css]", engine.requested.toString());
		// The media list written after the URL is kept on the import rule.
		assertEquals("print", imported.getMedia().get_Item(0).getMediaText());
		assertEquals("base.css", imported.getStyleSheet().getHref());
		// Serialised rules end every declaration with a semicolon.
		assertEquals("h1 { font-weight: bold; }", imported.getStyleSheet().getRules().item(0).getCssText());

		CssMediaRule media = (CssMediaRule)sheet.getRules().item(1);
		assertEquals("screen, print and (min-width: 100px)", media.getMediaText());
		assertEquals("p { color: blue; }", media.getRules().item(0).getCssText());

		CssPageRule page = (CssPageRule)sheet.getRules().item(2);
		// "@page :first" serialises its selector as "::first".
		assertEquals("::first", page.getSelectorText());
		assertEquals("2cm", page.getStyle().getPropertyValue("margin"));

		CssFontFaceRule fontFace = (CssFontFaceRule)sheet.getRules().item(3);
		// The single-quoted URL comes back with double quotes.
		assertEquals("url(\"demo.ttf\")", fontFace.getStyle().getPropertyValue("src"));
	}

	@Test
	void parsesInlineStyle()
	{
		Engine engine = new Engine();
		StyleDeclaration style = new StyleSheetParser(engine.resolver).parseInlineStyle("color: red; font-size: 12pt");
		assertEquals(2, style.getLength());
		// item(0) gives the first declared property, in source order.
		assertEquals("color", style.item(0));
		assertEquals("red", style.getPropertyValue("color"));
		assertEquals("12pt", style.getPropertyValue("font-size"));
		assertEquals("[]", engine.errors.toString());
	}

	@Test
	void syntaxErrorIsReportedAndParsingGoesOn()
	{
		Engine engine = new Engine();
		CssStyleSheet sheet = parse(engine, "p { color: red }\n h1 > > h2 { color: blue }\n em { color: green }");
		// "> >" is no valid combinator: one error is reported, the whole rule is dropped, and the
		// rule after it is still parsed.
		assertEquals(1, engine.errors.size());
		assertEquals("p\nem\n", selectors(sheet));
	}

	@Test
	void declarationWithoutItsColonIsReportedAndDropped()
	{
		Engine engine = new Engine();
		CssStyleSheet sheet = parse(engine, "p { height 4px; width: 2px } em { color: green }");
		// The error message quotes the tokens with no colon between them, and only that
		// declaration is dropped; the next one in the block survives.
		assertEquals("[Unexpected token type 'height 4px'.]", engine.errors.toString());
		assertEquals("width: 2px;", ((CssStyleRule)sheet.getRules().item(0)).getStyle().getCssText());
		assertEquals("p\nem\n", selectors(sheet));
	}

	@Test
	void strayTokensAtTopLevelDropOneStatement()
	{
		Engine engine = new Engine();
		CssStyleSheet sheet = parse(engine, "p { color: red } ; $ q { color: blue } 12px { x: y } em { color: green }");
		// Three errors, one each for the lone ";", for "$ q { ... }" and for "12px { x: y }"; the
		// rules around them survive.
		assertEquals(3, engine.errors.size());
		assertEquals("p\nem\n", selectors(sheet));

		// The engine is reused, so its errors add up and only the rules are checked. Inside @media
		// the ";" and the nested @page are dropped while q and s stay.
		sheet = parse(engine, "@media print { p { color: red } ; q { color: blue } @page { margin: 0 } s { color: gray } } em { color: green }");
		assertEquals(2, sheet.getRules().getLength());
		CssMediaRule media = (CssMediaRule)sheet.getRules().item(0);
		assertEquals("@media print { p { color: red; } q { color: blue; } s { color: gray; } }", media.getCssText());
	}

	@Test
	void namespaceDeclarationsGoToTheParserMap()
	{
		Engine engine = new Engine();
		StyleSheetParser parser = new StyleSheetParser(engine.resolver);
		parser.parseStyleSheet("@namespace url(http://www.w3.org/1999/xhtml);\n@namespace svg \"http://www.w3.org/2000/svg\";");
		// An @namespace without a prefix registers its URI under the empty prefix.
		assertEquals("http://www.w3.org/1999/xhtml", parser.getNamespaces().getUri(""));
		assertEquals("http://www.w3.org/2000/svg", parser.getNamespaces().getUri("svg"));
	}

	@Test
	void failedParseReportsFatalErrorAndGivesEmptySheetForAllMedia()
	{
		Engine engine = new Engine();
		// A loader that throws makes the whole parse fail.
		engine.getConfiguration().setResourceLoader((context, uri) -> {
			throw new IllegalStateException("offline");
		});
		CssStyleSheet sheet = parse(engine, "@import 'a.css'; p { color: red }");
		// The exception's message goes to fatalError, not error.
		assertEquals("[offline]", engine.fatalErrors.toString());
		assertEquals("all", sheet.getMedia());
		// Even the valid "p" rule is lost: a failed parse gives an empty sheet whose media is
		// "all".
		assertEquals(0, sheet.getRules().getLength());
	}

	@Test
	void importAfterStyleRuleIsRejectedAndNotLoaded()
	{
		Engine engine = new Engine();
		CssStyleSheet sheet = parse(engine, "@import \"first.css\";\np { color: red }\n@import \"late.css\";");
		// The @import after a style rule is never passed to the loader.
		assertEquals("[first.css]", engine.requested.toString());
		assertEquals(1, engine.errors.size());
		assertTrue(engine.errors.get(0).contains("Invalid @import position at line 3."), engine.errors.get(0));
		// The late @import is dropped, leaving the first import and the "p" rule.
		assertEquals(2, sheet.getRules().getLength());
		// first.css is not in files, so the loader gives null content and the import rule holds no
		// sheet.
		assertNull(((CssImportRule)sheet.getRules().item(0)).getStyleSheet());
	}

	@Test
	void declarationRules()
	{
		Engine engine = new Engine();
		CssStyleSheet sheet = parse(engine, "p { color: red !important; color: blue; margin: 1px; margin: 2px }\n"
				+ "q { width: 1px !ie; height: 2px }");
		CssStyleRule p = (CssStyleRule)sheet.getRules().item(0);
		// The later normal "color: blue" does not replace the earlier !important red. The second
		// margin replaces the first and is followed by its four longhands.
		assertEquals("color: red !important; margin: 2px; margin-top: 2px; margin-right: 2px; margin-bottom: 2px; margin-left: 2px;",
				p.getStyle().getCssText());
		CssStyleRule q = (CssStyleRule)sheet.getRules().item(1);
		// The unknown priority "!ie" drops the width declaration and is reported; the height
		// declaration stays.
		assertEquals("height: 2px;", q.getStyle().getCssText());
		assertEquals("[Undefined rule !'ie']", engine.errors.toString());
	}

	@Test
	void aShorthandSetByItsSetterSetsItsLonghands()
	{
		Engine engine = new Engine();
		com.aspose.css.core.CssStyleDeclaration style = (com.aspose.css.core.CssStyleDeclaration)new StyleSheetParser(engine.resolver)
				.parseInlineStyle("margin: 1px");
		// With two values the first sets top and bottom and the second sets right and left, so
		// left is 3px and bottom is 2px.
		style.setMargin("2px 3px");
		assertEquals("3px", style.getMarginLeft());
		assertEquals("2px", style.getMarginBottom());
	}

	@Test
	void invalidDeclarationIsReportedAndDropped()
	{
		Engine engine = new Engine();
		StyleDeclaration style = new StyleSheetParser(engine.resolver).parseInlineStyle("color: ; font-size: 12pt");
		// The declaration with an empty value is dropped with one error, and the one after it is
		// kept.
		assertEquals("font-size: 12pt;", style.getCssText());
		assertEquals(1, engine.errors.size());
	}

	@Test
	void valueUnits()
	{
		Engine engine = new Engine();
		StyleDeclaration style = new StyleSheetParser(engine.resolver).parseInlineStyle(
				"a: rgb(1, 2, 3) #0f8 inherit 50% 1.5em -2 3.25 12zz url( \"x y.png\" ) 10/2 calc(1px + 2px)");
		LexicalUnit unit = ((com.aspose.css.core.CssStyleDeclaration)style).getPropertyUnit("a");
		StringBuilder types = new StringBuilder();
		for (LexicalUnit u = unit; u != null; u = u.getNextLexicalUnit())
			types.append(u.getLexicalUnitType()).append(' ');
		// There is one type code per unit, thirteen in all, because "10/2" splits into 10, "/" and
		// 2; "#0f8" gets the same code as rgb(...).
		assertEquals("27 27 12 23 15 13 14 42 24 13 4 13 41 ", types.toString());
		assertEquals("1, 2, 3", LexicalUnit.chainText(unit.getParameters()));
		LexicalUnit hash = unit.getNextLexicalUnit();
		// Short hex doubles each digit: 0 becomes 00 = 0, f becomes ff = 255, and 8 becomes 88 =
		// 136.
		assertEquals("0, 255, 136", LexicalUnit.chainText(hash.getParameters()));
		// Three hops from the hash pass inherit and 50% and land on 1.5em.
		LexicalUnit em = hash.getNextLexicalUnit().getNextLexicalUnit().getNextLexicalUnit();
		assertEquals(1.5f, em.getFloatValue());
		assertEquals("em", em.getDimensionUnitText());
		// Four hops from 1.5em pass -2, 3.25 and 12zz and land on the url.
		LexicalUnit uri = em.getNextLexicalUnit().getNextLexicalUnit().getNextLexicalUnit().getNextLexicalUnit();
		assertEquals("x y.png", uri.getStringValue());
		// The spaces inside "url( ... )" are dropped on output, and the unknown unit "12zz" is
		// kept as written.
		assertEquals("rgb(1, 2, 3) #0f8 inherit 50% 1.5em -2 3.25 12zz url(\"x y.png\") 10/2 calc(1px + 2px)", style.getPropertyValue("a"));
		assertEquals("[]", engine.errors.toString());
	}

	@Test
	void selectorForms()
	{
		Engine engine = new Engine();
		CssStyleSheet sheet = parse(engine,
				"p::before, p:after, *, ns|q, *|b, [lang|=en], [ns|x], li:nth-last-of-type(odd), :lang(en, fr), .a\\:b, x:not(.y) {}\n"
				+ "x:not(::before) {}\n"
				+ "y:not(:not(z)) {}");
		// p:after becomes p::after, "*|b" becomes b, the attribute value is quoted, odd becomes
		// 2n+1, and the escaped colon is written plainly.
		assertEquals("p::before, p::after, *, ns|q, b, [lang|=\"en\"], [ns|x], li:nth-last-of-type(2n+1), :lang(en, fr), .a:b, x:not(.y)\n",
				selectors(sheet));
		// A pseudo-element inside :not and a :not inside :not are each reported with the offending
		// selector text, and their rules are dropped.
		assertEquals("[:not(::before), :not(:not(z))]", engine.errors.toString());
	}
}

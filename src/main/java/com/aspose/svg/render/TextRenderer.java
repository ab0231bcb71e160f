/*
 * Turns SVG text nodes into drawable shapes added to a ShapeGroup canvas. For each node,
 * parseTextStyle is run on the parent and then on the node, so the node's own attributes override
 * inherited ones. Pen position lives in currentX and currentY: initPosition or updatePosition set
 * it, and each draw call advances it, so sibling runs must be drawn in document order. Text is
 * drawn in one of three ways: as glyph paths from an SVG font face cached in fontFaces, as glyph
 * paths from the built-in table for fallback families, or as a TextShape. That TextShape uses
 * either a platform font or font bytes that resolveFontFamily downloaded from a style-sheet
 * font-face rule and cached in embeddedFonts. The drawing entry points swallow RuntimeException,
 * so a failing node stops at the point of failure without reporting an error.
 */
package com.aspose.svg.render;

import com.aspose.css.CssRule;
import com.aspose.css.RequestUri;
import com.aspose.css.ResourceLoader;
import com.aspose.css.ResourceResponse;
import com.aspose.css.core.CssFontFaceRule;
import com.aspose.css.fontface.FontFaceDescriptor;
import com.aspose.css.fontface.FontFaceParser;
import com.aspose.css.fontface.FontSource;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.drawing.PdfUtil;
import com.aspose.slides.drawing.convert.BrushConverter;
import com.aspose.slides.drawing.graphics.MatrixConverter;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.fonts.FontLoader;
import com.aspose.slides.drawing.fonts.WoffDecoder;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextLayout;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.BoxingHelper;
import com.aspose.slides.ms.system.CharHelper;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.Brushes;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.FontFamily;
import com.aspose.slides.ms.system.drawing.Graphics;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.SystemFont;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Path;
import com.aspose.slides.ms.system.text.regex.Group;
import com.aspose.slides.ms.system.text.regex.Match;
import com.aspose.slides.ms.system.text.regex.Regex;
import com.aspose.svg.dom.SvgElement;
import com.aspose.svg.fonts.BuiltInFonts;
import com.aspose.svg.fonts.FallbackFont;
import com.aspose.svg.fonts.GlyphDefinition;
import com.aspose.svg.fonts.GlyphTable;
import com.aspose.svg.fonts.SvgFontFace;

import java.util.Iterator;

/**
 * Keeps per-document text state between calls: the pen position, the glyph-reference offset,
 * registered SVG font faces and downloaded font bytes. A single instance must therefore be used
 * for all text of one document, in document order.
 */
class TextRenderer
{
	//region Constants
	private static final String defaultFontName = "Times-Roman";
	/**
	 * Multiplies the font size when measureGlyphWidth draws a character onto its probe bitmap; it
	 * is set to 0.8 in the static initializer at the bottom of the class.
	 */
	private static float glyphScale;
	private static final float lineHeightRatio = 1.55f;
	/**
	 * Divisor for small-caps text, e.g. a 13 px font becomes round(13 / 1.3) = 10 px after the
	 * text is upper-cased.
	 */
	private static final float smallCapsScale = 1.3f;
	/**
	 * Horizontal factor of the scale(...) that drawGlyphPaths puts on each built-in glyph path;
	 * the vertical factor there is -1.
	 */
	private static final float spacingScale = 0.01f;
	//endregion

	//region Fields
	
	private String[] fallbackFamilies;
	/**
	 * Returned by resolveFontFamily when no installed, embedded or style-sheet font matches, and
	 * also when that lookup throws.
	 */
	private String defaultFontFamily = "Arial";
	/**
	 * Size used to probe SystemFont names in resolveFontFamily, and the font size
	 * drawGlyphReference uses when the parent element has no font-size.
	 */
	private float defaultFontSize = 10f;
	/**
	 * Renders the synthetic path and rect elements built here, and supplies the effect renderer
	 * that parses fill and stroke colours.
	 */
	private SvgShapeRenderer pathWriter;
	/**
	 * Matches a CSS font shorthand: optional style, variant, weight, a size with unit, a
	 * slash-prefixed value with unit, then comma-separated names and an optional semicolon. Each
	 * part is optional, so parseTextStyle checks every group's isSuccess before using it.
	 */
	private final Regex fontShorthandPattern =
		new Regex(
		"\\s*(normal|italic|oblique)?\\s*(normal|small\\-caps)?\\s*(normal|bold|100|200|300|400|500|600|700|800|900)?\\s*(\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(/+\\d+(px|%|pt|em|mm|in|cm)?)?\\s*([^,]*\\s*,*)*;?",
		74);
	/**
	 * Raw font bytes keyed by family name, already WOFF-decoded where needed. resolveFontFamily
	 * adds an entry only after a remote font-face source loads. createTextRun prefers these bytes
	 * over the platform font of the same name.
	 */
	private final Dictionary<String, byte[]> embeddedFonts = new Dictionary<String, byte[]>();
	/**
	 * Style sheet whose font-face rules resolveFontFamily scans once installed fonts fail to
	 * match.
	 */
	private StyleSheetStore fontResources;
	private LengthParser lengthResolver;
	/**
	 * Fetches remote font-face sources; resolveFontFamily passes this renderer as the requester.
	 */
	private ResourceLoader resourceLoader;
	/**
	 * Parses transform attribute strings; MatrixConverter turns the result into a Matrix for text
	 * runs.
	 */
	private ImageStreamReader transformParser;
	/**
	 * Horizontal advance accumulated by drawGlyphReference; each referenced glyph it draws adds
	 * 0.7 × font size. The setter lets callers reset it between text blocks.
	 */
	private float xOffset = 0.0f;
	/**
	 * Shared pen position. initPosition and updatePosition set it, applyTextAnchor shifts it left,
	 * and drawText and drawGlyphRun advance it after drawing.
	 */
	private float currentX = 0.0f;
	private float currentY = 0.0f;
	/**
	 * SVG font faces keyed by family. registerFontFace, the rotate branch of drawText and
	 * drawFallbackText add entries. drawText and updatePosition check every key against the node's
	 * font-family list before any other drawing path.
	 */
	private final Dictionary<String, SvgFontFace> fontFaces = new Dictionary<String, SvgFontFace>();
	/**
	 * Maps an href id to a key in a face's glyphsById. drawGlyphReference reads it; nothing in
	 * this class adds to it, so entries come through getGlyphIds.
	 */
	private final Dictionary<String, String> glyphIds = new Dictionary<String, String>();



	//endregion

	//region Properties

	public final float getXOffset()
	{
		return xOffset;
	}

	public final void setXOffset(float value)
	{
		xOffset = value;
	}

	/**
	 * Returns the live map, not a copy, so entries a caller adds are seen by later
	 * drawGlyphReference calls.
	 */
	public final Dictionary<String, String> getGlyphIds()
	{
		return glyphIds;
	}

	//endregion

	//region Constructors

	TextRenderer(SvgShapeRenderer pathRenderer,
		LengthParser lengthResolver,
		ImageStreamReader transformParser,
		ResourceLoader resourceLoader,
		StyleSheetStore fontResources)
	{
		// Any family in this list makes drawText draw the text as built-in glyph paths via
		// drawGlyphPaths instead of a font-based TextShape.
		this.fallbackFamilies = new String[] { "ArialCustom" };
		this.lengthResolver = lengthResolver;
		this.transformParser = transformParser;
		this.pathWriter = pathRenderer;
		this.resourceLoader = resourceLoader;
		this.fontResources = fontResources;
	}

	//endregion

	//region Methods
	final void drawText(SvgElement node, ShapeGroup canvas, SizeF transformState)
	{
		// Draws one text node at the current pen. Branches are tried in order, and the first that
		// applies returns: rotate with a built-in family, a registered SVG font named in the
		// node's font-family, a fallback family, and otherwise a TextShape. Any RuntimeException
		// abandons the node silently.
		try
		{
			// Passing null makes a fresh state for the parent. The second call mutates and returns
			// that same object, so node attributes overwrite parent values. Each call gets its own
			// copy of the size value.
			TextState textState = parseTextStyle(node.parent, null, transformState.copy());
			textState = parseTextStyle(node, textState, transformState.copy());


			// Anchoring runs before any drawing path so every branch starts from the shifted pen.
			// For example, with text-anchor middle, a width of 40 and the pen at 100, drawing
			// starts at 80.
			applyTextAnchor(node, textState);


			// Per-character rotation is only honoured for families with built-in glyph tables,
			// because drawGlyphPath appends the rotate attribute to each glyph path.
			if (node.attributes.containsKey("rotate") && BuiltInFonts.supportedFamilies.contains(textState.fontFamily))
			{
				// The face for a built-in family is built once, then reused from fontFaces on
				// later nodes.
				if (!fontFaces.containsKey(textState.fontFamily))
				{
					SvgFontFace fontFace = new SvgFontFace();
					BuiltInFonts fontDefs = new BuiltInFonts();
					Hashtable fontMetrics = new Hashtable();

					if ("Arial".equals(textState.fontFamily))
					{
						fontMetrics = fontDefs.loadArial();
					}
					else if ("Times".equals(textState.fontFamily))
					{
						fontMetrics = fontDefs.loadTimes();
					}
					else if ("Courier".equals(textState.fontFamily))
					{
						fontMetrics = fontDefs.loadCourier();
					}
					else
					{
						// A supported family other than the three handled above draws nothing for
						// this node.
						return;
					}

					fontFace.family = textState.fontFamily;
					// unitsPerEm is stored as text; drawGlyphRun parses it back to turn glyph
					// units into pixels.
					fontFace.unitsPerEm = FloatHelper.toText(fontDefs.unitsPerEm);


					Iterator metricsIterator = fontMetrics.iterator();
					try
					{
						while (metricsIterator.hasNext())
						{
							DictionaryEntry currentEntry = (DictionaryEntry)metricsIterator.next();
							// If a key occurs twice, the first path kept wins.
							if (!fontFace.glyphs.containsKey(currentEntry.getKey().toString()))
							{
								fontFace.glyphs.addItem(currentEntry.getKey().toString(), ((GlyphDefinition)currentEntry.getValue()).pathData);
							}
						}
					}
					finally
					{
						// Iterators that implement Disposable are released even when the loop
						// throws; the same pattern follows every iterator in this class.
						if (Operators.is(metricsIterator, Disposable.class))
						{
							((Disposable)metricsIterator).dispose();
						}
					}

					fontFaces.addItem(textState.fontFamily, fontFace);
				}


				// drawGlyphRun advances currentX itself, so this branch does not add the width
				// again.
				drawGlyphRun(node, canvas, transformState.copy(), textState.fontFamily, textState, currentX, currentY);
				return;
			}

			// For each registered family, the node's own font-family attribute is split on commas
			// and checked for that name. The parent's font-family is not consulted here.
			Iterator fontFaceIterator = fontFaces.iterator();
			try
			{
				while (fontFaceIterator.hasNext())
				{
					KeyValuePair item = (KeyValuePair)fontFaceIterator.next();
					String fontFamily = ((String)item.getKey()).toString();
					if (node.attributes.containsKey("font-family"))
					{
						if (new List<String>(FrameArrayHelper.asIterable(StringHelper.split(node.attributes.get_Item("font-family").toString(), new String[]{","},1))).containsItem(fontFamily))
						{
							drawGlyphRun(node, canvas, transformState.copy(), fontFamily, textState, currentX, currentY);

							return; // the family matched a registered <font-face>, whose glyphs were drawn
						}
					}
				}
			}
			finally
			{
				if (Operators.is(fontFaceIterator, Disposable.class))
				{
					((Disposable)fontFaceIterator).dispose();
				}
			}


			String text = StringHelper.copyOf(node.text);
			float x = currentX;
			float y = currentY;

			// The parent fill is applied first and the node fill second, so a node fill replaces
			// the inherited one.
			if (node.parent.attributes.containsKey("fill"))
			{
				pathWriter.getEffectRenderer().parseColor(node.parent.attributes.get_Item("fill").toString()).copyTo(textState.fillColor);
			}
			if (node.attributes.containsKey("fill"))
			{
				pathWriter.getEffectRenderer().parseColor(node.attributes.get_Item("fill").toString()).copyTo(textState.fillColor);
			}

			// Small caps is read only from the parent: the text is upper-cased and the size is
			// shrunk, e.g. 12 / 1.3 = 9.23, rounded to 9.
			if (node.parent.attributes.containsKey("font-variant") &&
				StringHelper.isEqual(node.parent.attributes.get_Item("font-variant").toString(), "small-caps"))
			{
				text = StringHelper.toUpper(text);
				textState.fontSize = MathHelper.roundFloat(textState.fontSize / smallCapsScale);
			}

			// textLength only stretches text. A target of 120 against a measured 100 is kept,
			// while a target of 80 is ignored, so createTextRun never condenses in this path.
			if (node.parent.attributes.containsKey("textLength"))
			{
				float lengthAttribute = lengthResolver.parseLength(node.parent.attributes.get_Item("textLength").toString(), "textLength", node);
				float currentLength = measureText(text, textState);
				if (lengthAttribute > currentLength)
				{
					textState.textLength = lengthAttribute;
				}
			}

			// Fallback families skip font lookup entirely and are drawn as outlines from the
			// built-in table.
			for (String family : fallbackFamilies)
			{
				if (StringHelper.isEqual(textState.fontFamily, family))
				{
					drawGlyphPaths(node, canvas, text, x, y, textState,
							transformState.copy());

					return;
				}
			}

			TextShape run = createTextRun(textState, text, x, y);

			// The run starts from the identity transform, so only the node's own transform,
			// combined in below, affects it.
			run.setTransform(new Matrix(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
			if (node.attributes.containsKey("transform"))
			{
				Matrix charactersMatrix = MatrixConverter.toMatrix(
					transformParser.parseTransform(node.attributes.get_Item("transform").toString(),
					transformState.copy()));
				run.getTransform().multiply(charactersMatrix, 1);
			}
			canvas.add(run);

			// Advancing by the measured width places the next sibling run right after this one.
			currentX += measureText(text, textState);

		}
		catch (RuntimeException ignored)
		{
		}

	}

	/**
	 * Draws the node's text glyph by glyph from the registered face named by font. Each character
	 * advances both the local startX and the shared currentX. If underline, overline or
	 * line-through is set, one decoration rectangle is added after the glyphs.
	 */
	final void drawGlyphRun(SvgElement node, ShapeGroup canvas, SizeF transformState, String font, TextState textState, float x, float y)
	{
		String text = StringHelper.copyOf(node.text);
		float startX = x;
		float baseY = y;
		float originalX = startX;


		// Callers pass only a family they have just found in, or added to, fontFaces.
		SvgFontFace fontFace = fontFaces.get_Item(font);


		for (int i = 0; i < text.length(); i++)
		{
			char actualCH = text.charAt(i);
			float fontSize = textState.fontSize;
			float fontBoxWidth = 0;
			// A space advances by half the font size (20 px text gives 10). Every other character
			// advances by the rasterised width from measureGlyphWidth.
			if (actualCH != ' ')
			{
				fontBoxWidth = measureGlyphWidth(actualCH, textState);
			}
			else
			{
				fontBoxWidth = textState.fontSize / 2.0f;
			}

			// Converts glyph units to pixels, e.g. 16 / 2048 = 0.0078125 for a 16 px font with
			// units-per-em 2048. With no units-per-em the path is drawn unscaled.
			float usca = 1.0f;
			if (!StringHelper.isNullOrEmpty(fontFace.unitsPerEm))
			{
				usca = textState.fontSize / Operators.castToFloat(BoxingHelper.parseDouble(fontFace.unitsPerEm), 15);
			}

			// Glyphs are looked up by the one-character string. Otherwise the face's missing-glyph
			// entry is used. If neither exists, nothing is drawn but the pen still advances.
			if (fontFace.glyphs.containsKey(CharHelper.toText(actualCH)))
			{
				drawGlyphPath(node, fontFace.glyphs.get_Item(CharHelper.toText(actualCH)).toString(), usca, startX, baseY, canvas, transformState.copy(), true);

			}
			else if (fontFace.glyphs.containsKey("missing-glyph"))
			{
				drawGlyphPath(node, fontFace.glyphs.get_Item("missing-glyph").toString(), usca, startX, baseY, canvas, transformState.copy(), true);

			}

			// Advancing currentX here makes currentX minus x equal the run width used for the
			// decoration below, since callers pass currentX as x.
			startX += fontBoxWidth;
			currentX += fontBoxWidth;
		}

		// The decoration is rendered as a synthetic rect through the shape renderer. Only one line
		// is drawn, chosen in the order underline, overline, line-through.
		if (textState.underline || textState.overline || textState.lineThrough)
		{
			SvgElement lineNode = new SvgElement("rect", new Hashtable(), null);
			lineNode.attributes.addItem("stroke", "none");
			if (node.attributes.containsKey("fill"))
			{
				lineNode.attributes.addItem("fill", node.attributes.get_Item("fill").toString());
			}
			else
			{
				lineNode.attributes.addItem("fill", "none");
			}

			// For a 28 px font at baseline 100, an underline sits at y 102.8, an overline at 77.6
			// and a line-through at about 90.67. The thickness is 28 / 14 = 2.
			lineNode.attributes.addItem("x", FloatHelper.toText(originalX));
			if (textState.underline)
			{
	//underline
				lineNode.attributes.addItem("y", FloatHelper.toText(baseY + (textState.fontSize / 10)));
			}
			else if (textState.overline)
			{
	//overline
				lineNode.attributes.addItem("y", FloatHelper.toText(baseY - (textState.fontSize * 0.8f)));
			}
			else if (textState.lineThrough)
			{
	//line-through
				lineNode.attributes.addItem("y", FloatHelper.toText(baseY - (textState.fontSize / 3)));
			}

			lineNode.attributes.addItem("width", FloatHelper.toText(currentX - x));
			lineNode.attributes.addItem("height", FloatHelper.toText(textState.fontSize / 14));


			if (node.attributes.containsKey("transform"))
			{
				lineNode.attributes.addItem("transform", node.attributes.get_Item("transform").toString());
			}

			pathWriter.renderShape(lineNode, canvas, transformState.copy(), true);

		}

	}

	/**
	 * Builds a TextShape at the given point. Its font comes from embedded bytes when the family
	 * has them, otherwise from the platform factory. The fill colour is used for both brushes, and
	 * a per-glyph layout is added when textLength or letter-spacing asks for it.
	 */
	private TextShape createTextRun(TextState textState, String text, float x, float y)
	{
		// 2 marks italic, 1 marks bold
		int fontStyle = 0;
		if (textState.italic)
		{
			fontStyle = fontStyle | 2;
		}
		if (textState.bold)
		{
			fontStyle = fontStyle | 1;
		}

		Font face = null;

		if (embeddedFonts.containsKey(textState.fontFamily))
		{
			// Embedded bytes are parsed into a new font on every call; nothing caches the loaded
			// font.
			MemoryStream streamAdapter =
				new MemoryStream(Operators.unboxTo(embeddedFonts.get_Item(textState.fontFamily), byte[].class));

			FontLoader fontFactory = new FontLoader();
			face = new Font(textState.fontSize,
				fontStyle,
				fontFactory.load(streamAdapter, textState.fontFamily));
		}
		else
		{
			face = loadFontFace(textState, fontStyle);
		}

		// The measured string size becomes the shape's layout box.
		SizeF transformState = face.measureString(text).copy();

		TextShape run = new TextShape(face,
			BrushConverter.toBrush(textState.fillColor.cloneValue()),
			BrushConverter.toBrush(textState.fillColor.cloneValue()),
			new PointF(x, y), text, transformState.copy(), 0);

		// textLength takes priority over letter-spacing. A single character is left alone because
		// spacing needs at least one gap.
		if (!FloatHelper.areEqual(textState.textLength, 0f) &&
			text.length() > 1)
		{
			float fdSize = face.measureString(text).getWidth();
			if (!FloatHelper.areEqual(textState.textLength, fdSize))
			{
				// Worked example: a natural width of 100, a target of 120 and 5 characters give
				// (100 - 120) / 4 = -5. Subtracting that widens every glyph advance by 5.
				float charsDistance = (float)((float)(fdSize - textState.textLength) / (float)(text.length() - 1));
				TextLayout.Builder layout =
					new TextLayout.Builder();

				for (int i = 0; i < text.length(); i++)
				{
					char currentChar = text.charAt(i);
					layout.addGlyph(null, face.getMetrics().getCharWidth(currentChar, face.getSize()) - charsDistance, 0, 0);
				}

				run.setLayout(layout.build());
			}

		}
		else if (!FloatHelper.areEqual(textState.letterSpacing, 0f) &&
			text.length() > 1)
		{
			// Letter-spacing is added to each glyph's own advance, e.g. 2 px extra after every
			// character.
			TextLayout.Builder layout =
				new TextLayout.Builder();

			for (int i = 0; i < text.length(); i++)
			{
				char currentChar = text.charAt(i);
				layout.addGlyph(null, face.getMetrics().getCharWidth(currentChar, face.getSize()) + textState.letterSpacing, 0, 0);
			}

			run.setLayout(layout.build());
		}

		return run;
	}

	/**
	 * Platform font lookup by family, size and style bits. measureText always asks for style 0, so
	 * widths ignore bold and italic.
	 */
	private static Font loadFontFace(TextState textState, int fontStyle)
	{
		return FontFactory.getInstance().createFont(textState.fontFamily, textState.fontSize, fontStyle);
	}

	/**
	 * Like drawText, but the pen is first moved from the parent's x, y, dx and dy. There is no
	 * rotate or fallback-family branch. textLength is applied even when shorter than the text, and
	 * a node transform is applied by wrapping the run in its own group.
	 */
	final void updatePosition(SvgElement node, ShapeGroup canvas, SizeF transformState)
	{
		try
		{
			TextState textState = parseTextStyle(node.parent, null, transformState.copy());
			textState = parseTextStyle(node, textState, transformState.copy());

			String text = StringHelper.copyOf(node.text);


			// x and y replace the pen; dx and dy add to it. Parent x 10 with dx 5 gives 15, while
			// dx 5 alone with the pen at 40 gives 45.
			if (node.parent.attributes.containsKey("x"))
			{
				currentX = lengthResolver.parseLength(node.parent.attributes.get_Item("x").toString(), "x", node);
			}
			if (node.parent.attributes.containsKey("dx"))
			{
				currentX += lengthResolver.parseLength(node.parent.attributes.get_Item("dx").toString(), "dx", node);
			}
			if (node.parent.attributes.containsKey("y"))
			{
				currentY = lengthResolver.parseLength(node.parent.attributes.get_Item("y").toString(), "y", node);
			}
			if (node.parent.attributes.containsKey("dy"))
			{
				currentY += lengthResolver.parseLength(node.parent.attributes.get_Item("dy").toString(), "dy", node);
			}


			applyTextAnchor(node, textState);


			float x = currentX;
			float y = currentY;


			Iterator fontFaceIterator = fontFaces.iterator();
			try
			{
				while (fontFaceIterator.hasNext())
				{
					KeyValuePair item = (KeyValuePair)fontFaceIterator.next();
					String fontFamily = ((String)item.getKey()).toString();
					if (node.attributes.containsKey("font-family"))
					{
						if (new List<String>(FrameArrayHelper.asIterable(StringHelper.split(node.attributes.get_Item("font-family").toString(), new String[]{","},1))).containsItem(fontFamily))
						{
							drawGlyphRun(node, canvas, transformState.copy(), fontFamily, textState, currentX, currentY);

							return; // the family matched a registered <font-face>, whose glyphs were drawn
						}
					}
				}
			}
			finally
			{
				if (Operators.is(fontFaceIterator, Disposable.class))
				{
					((Disposable)fontFaceIterator).dispose();
				}
			}

			if (node.parent.attributes.containsKey("font-variant") &&
				StringHelper.isEqual(node.parent.attributes.get_Item("font-variant").toString(), "small-caps"))
			{
				text = StringHelper.toUpper(text);
				textState.fontSize = MathHelper.roundFloat(textState.fontSize / smallCapsScale);
			}

			if (node.parent.attributes.containsKey("textLength"))
			{
				// Unlike drawText, the target is taken as is, so a smaller textLength condenses
				// the run in createTextRun.
				textState.textLength = lengthResolver.parseLength(node.parent.attributes.get_Item("textLength").toString(), "textLength", node);
			}

			TextShape run = createTextRun(textState, text, x, y);
			if (node.attributes.containsKey("transform"))
			{
				// The transform goes on a wrapping group, leaving the run's own transform as
				// createTextRun built it.
				ShapeGroup group = new ShapeGroup();
				group.add(run);
				group.setTransform(MatrixConverter.toMatrix(transformParser.parseTransform(node.attributes.get_Item("transform").toString(),
					transformState.copy())));
				canvas.add(group);
			}
			else
			{
				canvas.add(run);
			}

			// The pen advances by the measured width so the next sibling follows this run.
			currentX += measureText(text, textState);

		}
		catch (RuntimeException ignored)
		{
		}

	}

	/**
	 * Moves currentX left by the full measured width for end, or by half for middle; any other
	 * value leaves it. The width uses the style as parsed, before the small-caps changes the
	 * callers make afterwards.
	 */
	private void applyTextAnchor(SvgElement node, TextState textState)
	{
		if (node.parent.attributes.containsKey("text-anchor"))
		{
			if ("middle".equals(node.parent.attributes.get_Item("text-anchor").toString()))
			{
				float currentLength = measureText(StringHelper.copyOf(node.text), textState);
				currentX -= (float)((float)currentLength / (float)2);
			}


			if ("end".equals(node.parent.attributes.get_Item("text-anchor").toString()))
			{
				float currentLength = measureText(StringHelper.copyOf(node.text), textState);
				currentX -= currentLength;
			}

		}

	}

	/**
	 * Returns the rendered width using the regular style of the family. If the factory returns
	 * null, a fixed family at the same size is used instead, and any exception gives 0.
	 */
	private static float measureText(String text, TextState textState)
	{
		float fontSize = 0;


		try
		{
			Font face = loadFontFace(textState, 0);
			if (face == null)
			{
				face = FontFactory.getInstance().createFont("Arial", textState.fontSize, 0);
			}


			fontSize = face.measureString(text).getWidth();
		}
		catch (RuntimeException ignored)
		{
		}

		return fontSize;
	}

	/**
	 * Draws with a face built from the fallback glyph table. The face is built once and cached
	 * under a fixed name, and textState's family is overwritten with that name before the glyph
	 * run.
	 */
	private void drawFallbackText(SvgElement node, ShapeGroup canvas, SizeF transformState, TextState textState, float x, float y)
	{
		String customFontName = "CustomArial";
		textState.fontFamily = customFontName;

		if (!fontFaces.containsKey(customFontName))
		{
			SvgFontFace fontFace = new SvgFontFace();
			FallbackFont fontDefs = new FallbackFont();

			fontFace.family = customFontName;
			fontFace.unitsPerEm = FloatHelper.toText(fontDefs.unitsPerEm);


			Iterator glyphIterator = fontDefs.glyphs.iterator();
			try
			{
				while (glyphIterator.hasNext())
				{
					DictionaryEntry currentEntry = (DictionaryEntry)glyphIterator.next();
					// Only GlyphDefinition entries are used, keyed by their unicode value; the
					// first path for a unicode wins.
					if (currentEntry.getValue() != null &&
						Operators.isInstance(currentEntry.getValue(), GlyphDefinition.class))
					{
						GlyphDefinition glyphItem = (GlyphDefinition)currentEntry.getValue();
						if (!fontFace.glyphs.containsKey(glyphItem.unicode))
						{
							fontFace.glyphs.addItem(glyphItem.unicode, glyphItem.pathData);
						}

					}

				}
			}
			finally
			{
				if (Operators.is(glyphIterator, Disposable.class))
				{
					((Disposable)glyphIterator).dispose();
				}
			}

			fontFaces.addItem(fontFace.family, fontFace);
		}

		drawGlyphRun(node, canvas, transformState.copy(), customFontName, textState, x, y);

	}

	/**
	 * Starts a text block from the node's own attributes, using relative lengths resolved with the
	 * given size. A missing x or y resets that coordinate to 0, so no pen position carries over
	 * between blocks; dx and dy are then added.
	 */
	final void initPosition(SvgElement node, SizeF transformState)
	{
		if (node.attributes.containsKey("x"))
		{
			currentX = lengthResolver.parseRelativeLength(node.attributes.get_Item("x").toString(), "x", node, transformState.copy());
		}
		else
		{
			currentX = 0.0f;
		}
		if (node.attributes.containsKey("dx"))
		{
			currentX += lengthResolver.parseRelativeLength(node.attributes.get_Item("dx").toString(), "dx", node, transformState.copy());
		}
		if (node.attributes.containsKey("y"))
		{
			currentY = lengthResolver.parseRelativeLength(node.attributes.get_Item("y").toString(), "y", node, transformState.copy());
		}
		else
		{
			currentY = 0.0f;
		}
		if (node.attributes.containsKey("dy"))
		{
			currentY += lengthResolver.parseRelativeLength(node.attributes.get_Item("dy").toString(), "dy", node, transformState.copy());
		}
	}

	/**
	 * Builds one SVG font from the element's children. A font-face child gives family and
	 * units-per-em. Each glyph or missing-glyph child is stored by unicode in glyphs and by id in
	 * glyphsById, with the first entry for a key kept. The face is registered only if a family was
	 * found.
	 */
	final void registerFontFace(SvgElement fontFaceNode)
	{
		SvgFontFace fontFace = new SvgFontFace();
		Iterator fontEnum = fontFaceNode.children.iterator();

		try
		{
			while (fontEnum.hasNext())
			{
				// Children are held as map entries; the element is the entry value.
				SvgElement childNode = (SvgElement)((DictionaryEntry)fontEnum.next()).getValue();
				if ("font-face".equals(childNode.tagName))
				{
					if (childNode.attributes.containsKey("font-family"))
					{
						fontFace.family = childNode.attributes.get_Item("font-family").toString();
					}
					if (childNode.attributes.containsKey("units-per-em"))
					{
						fontFace.unitsPerEm = childNode.attributes.get_Item("units-per-em").toString();
					}
				}
				if ("glyph".equals(childNode.tagName) ||
					"missing-glyph".equals(childNode.tagName))
				{
					// Missing attributes stay empty, so a glyph without d is stored with an empty
					// path.
					String unicodeGlyph = StringHelper.EMPTY;
					String glyphName = StringHelper.EMPTY;
					String pathData = StringHelper.EMPTY;


					if (childNode.attributes.containsKey("unicode"))
					{
						unicodeGlyph = childNode.attributes.get_Item("unicode").toString();
					}
					if (childNode.attributes.containsKey("d"))
					{
						pathData = childNode.attributes.get_Item("d").toString();
					}
					if (childNode.attributes.containsKey("id"))
					{
						glyphName = childNode.attributes.get_Item("id").toString();
					}


					// The missing-glyph element is stored under the literal key that drawGlyphRun
					// falls back to.
					if ("missing-glyph".equals(childNode.tagName))
					{
						unicodeGlyph = "missing-glyph";
					}

					// A glyph without a unicode value is kept only under its id.
					if (!StringHelper.isNullOrEmpty(unicodeGlyph))
					{
						if (!fontFace.glyphs.containsKey(unicodeGlyph))
						{
							fontFace.glyphs.addItem(unicodeGlyph, pathData);
						}

					}
					if (!StringHelper.isNullOrEmpty(glyphName) && !fontFace.glyphsById.containsKey(glyphName))
					{
						fontFace.glyphsById.addItem(glyphName, pathData);
					}

				}

			}
		}
		finally
		{
			if (Operators.is(fontEnum, Disposable.class))
			{
				((Disposable)fontEnum).dispose();
			}
		}

		if (!StringHelper.isNullOrEmpty(fontFace.family))
		{
			fontFaces.addItem(fontFace.family, fontFace);
		}

	}

	private float measureGlyphWidth(char ch, TextState textState)
	{
		float glyphWidth = 0;


		// A space returns the font size. A character that leaves no mark returns the bitmap side.
		// Any exception returns 0.
		try
		{
			if (ch == ' ')
			{
				return textState.fontSize;
			}

			// draws the glyph on a white bitmap and scans for the right-most non-white column
			float fontSize = textState.fontSize * 2;
			RectangleF canvasBounds =
				new RectangleF(0, 0, fontSize, fontSize);
			Bitmap bitmap =
				new Bitmap((Operators.castToInt(MathHelper.roundDouble(fontSize), 14)), (Operators.castToInt(MathHelper.roundDouble(fontSize), 14)), 137224);

			Graphics canvas = Graphics.fromImage(bitmap);
			canvas.fillRectangle(Brushes.getWhite(), canvasBounds.toRectangle());

			canvas.drawString(CharHelper.toText(ch),
				new SystemFont(textState.fontFamily, (textState.fontSize * glyphScale)),
				Brushes.getBlack(),
				new PointF(0, 0));
			canvas.drawImage(bitmap, 0, 0);


			Color pixelColor;
			// For a 10 px font the bitmap is 20 × 20 and the character is drawn at 8 px. Columns
			// 19 down to 0 are scanned, and the first column holding a non-white pixel, e.g. 6, is
			// returned as the width.
			for (int x = (Operators.castToInt(MathHelper.roundDouble(fontSize - 1), 14));
				 x >= 0;
				 x--)
			{
				for (int y = (Operators.castToInt(MathHelper.roundDouble(fontSize - 1), 14));
					 y >= 0;
					 y--)
				{
					pixelColor = bitmap.getPixel(x, y).cloneValue();

					if ((Operators.castToInt(pixelColor.getR(), 6)) < 0xff ||
						(Operators.castToInt(pixelColor.getG(), 6)) < 0xff ||
						(Operators.castToInt(pixelColor.getB(), 6)) < 0xff)
					{
						return x;
					}

				}

			}

			return fontSize;
		}
		catch (RuntimeException ignored)
		{
		}


		return glyphWidth;
	}

	/**
	 * Wraps glyph outline data in a synthetic path element and renders it. The transform string
	 * applies right to left in SVG, so the glyph is scaled, flipped when flipY is set, optionally
	 * rotated, then translated to the pen, and last given the node's own transform.
	 */
	private void drawGlyphPath(SvgElement node, String glyphPathData, float scale, float xPosition, float drawnTextHeight, ShapeGroup canvas, SizeF transformState,
		boolean flipY)
	{
		Hashtable glyphNode = new Hashtable();


		glyphNode.addItem("d", glyphPathData);


		String transform = StringHelper.EMPTY;


		if (node.attributes.containsKey("transform"))
		{
			transform = StringHelper.concatObject(transform, node.attributes.get_Item("transform"));
		}

		// The invariant culture keeps decimal points out of locale control, so e.g.
		// translate(10.5,50) parses the same everywhere.
		transform = StringHelper.concat(transform, StringHelper.concatAll(" translate(", BoxingHelper.format(xPosition, CultureInfo.getInvariantCulture()), ",", BoxingHelper.format(drawnTextHeight, CultureInfo.getInvariantCulture()), ")"));

		if (node.attributes.containsKey("rotate"))
		{
			transform = StringHelper.concat(transform, StringHelper.concatAll(" rotate(", node.attributes.get_Item("rotate").toString(), ")"));
		}

		// With flipY the string becomes scale(s,-s), turning y-up glyph coordinates into y-down
		// canvas coordinates, e.g. scale(0.01,-0.01).
		transform = StringHelper.concat(transform, StringHelper.concatAll(" scale(", BoxingHelper.format(scale, CultureInfo.getInvariantCulture()), ","));

		if (flipY)
		{
			transform = StringHelper.concat(transform, "-");
		}

		transform = StringHelper.concat(transform, StringHelper.concatAll(BoxingHelper.format(scale, CultureInfo.getInvariantCulture()), ")"));

		// glyph-orientation-horizontal comes from the parent and is appended as a negated
		// rotation, e.g. 90 gives rotate(-90).
		if (node.parent.attributes.containsKey("glyph-orientation-horizontal"))
		{
			float glyphOrientationHorizontal = lengthResolver.parseLength(node.parent.attributes.get_Item("glyph-orientation-horizontal").toString(), StringHelper.EMPTY, node);
			transform = StringHelper.concat(transform, StringHelper.concatAll(" rotate(", FloatHelper.toText(glyphOrientationHorizontal * -1), ")"));
		}

		glyphNode.addItem("transform", transform);


		// The node's remaining attributes, such as fill and stroke, are copied onto the path. Keys
		// already set (d, transform) and rotate are skipped, so the node cannot override the
		// computed geometry.
		Iterator attributeIterator = node.attributes.iterator();
		try
		{
			while (attributeIterator.hasNext())
			{
				DictionaryEntry currentEntry = (DictionaryEntry)attributeIterator.next();
				if (!glyphNode.containsKey(currentEntry.getKey().toString()) &&
					!"rotate".equals(currentEntry.getKey().toString()))
				{
					glyphNode.addItem(StringHelper.copyOf(currentEntry.getKey().toString()), StringHelper.copyOf(currentEntry.getValue().toString()));
				}

			}
		}
		finally
		{
			if (Operators.is(attributeIterator, Disposable.class))
			{
				((Disposable)attributeIterator).dispose();
			}
		}

		SvgElement pathNode = new SvgElement("path", new Hashtable(glyphNode), null);
		pathWriter.renderElement(pathNode, canvas, transformState.copy());

	}

	/**
	 * Draws one referenced glyph. The node's font-family picks the face, the href (with a leading
	 * # removed) is mapped through glyphIds to a glyphsById key, and the parent element supplies
	 * x, y and font-size. Any error skips the node.
	 */
	final void drawGlyphReference(SvgElement node, ShapeGroup canvas, SizeF transformState)
	{
		try
		{
			String referencedFont = StringHelper.EMPTY;
			if (node.attributes.containsKey("font-family"))
			{
				referencedFont = node.attributes.get_Item("font-family").toString();
			}


			if (fontFaces.containsKey(referencedFont))
			{
				SvgFontFace fontFace = fontFaces.get_Item(referencedFont);
				String glypRef = node.attributes.get_Item("xlink:href").toString();


				if (StringHelper.startsWith(glypRef, "#"))
				{
					glypRef = StringHelper.remove(glypRef, 0, 1);
				}


				if (glyphIds.containsKey(glypRef))
				{
					float fontSize = defaultFontSize;
					float drawnTextX = 0;
					float drawnTextHeight = 0;


					if (node.getParentElement().attributes.containsKey("x"))
					{
						drawnTextX = lengthResolver.parseLength(node.getParentElement().attributes.get_Item("x").toString(), "x", node);
					}
					if (node.getParentElement().attributes.containsKey("y"))
					{
						drawnTextHeight =
							lengthResolver.parseLength(node.getParentElement().attributes.get_Item("y").toString(), "y", node);
					}
					if (node.getParentElement().attributes.containsKey("font-size"))
					{
						fontSize = lengthResolver.parseLength(node.getParentElement().attributes.get_Item("font-size").toString(), "font-size", node);
					}
					// Example: a 20 px font with 2048 units per em gives a scale of about 0.00977.
					float usca = fontSize / Operators.castToFloat(BoxingHelper.parseDouble(fontFace.unitsPerEm), 15);

					drawGlyphPath(node, fontFace.glyphsById.get_Item(glyphIds.get_Item(glypRef).toString()).toString(), usca, drawnTextX + xOffset, drawnTextHeight, canvas, transformState.copy(), true);

					// Each drawn reference shifts the next one right by 0.7 × size, e.g. 14 px for
					// a 20 px font, through the shared xOffset.
					xOffset += (fontSize * 0.7f);
				}

			}

		}
		catch (RuntimeException ignored)
		{
		}

	}

	/**
	 * Draws every character as a path from the built-in glyph table, which is loaded anew on each
	 * call. Characters missing from the table produce a path without d. Each glyph is placed at x
	 * plus the summed measured widths of the characters before it.
	 */
	final void drawGlyphPaths(SvgElement node, ShapeGroup canvas, String text, float x, float y, TextState textState,
		SizeF transformState)
	{
		GlyphTable defs = new BuiltInFonts();
		((BuiltInFonts)defs).loadArial();
		float drawnTextWidth = 0;


		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			SvgElement glyphNode = new SvgElement("path", new Hashtable(), node);
			if (defs.glyphs.containsKey(CharHelper.toText(c)))
			{
				glyphNode.attributes.addItem("d", ((GlyphDefinition)defs.glyphs.get_Item(CharHelper.toText(c))).pathData);
			}


			// Each glyph gets scale(0.01, -1) rotate(180) translate(x + width so far, y); being
			// applied right to left, the translate acts on coordinates first.
			String transform = StringHelper.concatAll("scale(", FloatHelper.toText(spacingScale), ", -1)");
			transform = StringHelper.concat(transform, " rotate(180)");
			transform = StringHelper.concat(transform, StringHelper.concatAll(" translate(", FloatHelper.toText(x + drawnTextWidth), ",", FloatHelper.toText(y), ")"));

			glyphNode.attributes.addItem("transform", transform);
			pathWriter.renderElement(glyphNode, canvas, transformState.copy());
			drawnTextWidth += measureGlyphWidth(c, textState);
		}

	}

	/**
	 * Reads one element's text attributes into a state. When parentState is given, that same
	 * object is mutated and returned, not copied. Boolean flags are only ever set to true, so an
	 * inherited bold, italic or decoration stays on.
	 */
	final TextState parseTextStyle(SvgElement node, TextState parentState, SizeF transformState)
	{
		TextState textState = new TextState();


		try
		{
			if (parentState != null)
			{
				textState = parentState;
			}

			boolean fontFound = false;


			// Runs before any attribute is read so the lookups below see whatever
			// prepareAttributes derives from the style text.
			if (node.attributes.containsKey("style"))
			{
				node.prepareAttributes();
			}

			if (node.attributes.containsKey("baseline-shift"))
			{
				if (StringHelper.isEqual(node.attributes.get_Item("baseline-shift").toString(), "sub"))
				{
					textState.subscript = true;
				}
				if (StringHelper.isEqual(node.attributes.get_Item("baseline-shift").toString(), "super"))
				{
					textState.superscript = true;
				}
			}


			if (node.attributes.containsKey("font-family") &&
				!fontFound)
			{
				textState.fontFamily = resolveFontFamily(node.attributes.get_Item("font-family").toString());
			}
			else if (!fontFound)
			{
				textState.fontFamily = defaultFontName;
			}


			if (node.attributes.containsKey("font-size"))
			{
				textState.fontSize = lengthResolver.parseLength(node.attributes.get_Item("font-size").toString(), "font-size", node);
			}


			if (node.attributes.containsKey("font-style"))
			{
				if (StringHelper.isEqual(node.attributes.get_Item("font-style").toString(), "italic"))
				{
					textState.italic = true;
				}

			}


			if (node.attributes.containsKey("font-weight"))
			{
				// bold, bolder and the weights 500 to 900 count as bold; lighter values do not
				// clear an inherited bold.
				if (StringHelper.isEqual(node.attributes.get_Item("font-weight").toString(), "bold") ||
					StringHelper.isEqual(node.attributes.get_Item("font-weight").toString(), "bolder") ||
					StringHelper.isEqual(node.attributes.get_Item("font-weight").toString(), "500") ||
					StringHelper.isEqual(node.attributes.get_Item("font-weight").toString(), "600") ||
					StringHelper.isEqual(node.attributes.get_Item("font-weight").toString(), "700") ||
					StringHelper.isEqual(node.attributes.get_Item("font-weight").toString(), "800") ||
					StringHelper.isEqual(node.attributes.get_Item("font-weight").toString(), "900"))
				{
					textState.bold = true;
				}

			}


			if (node.attributes.containsKey("letter-spacing"))
			{
				textState.letterSpacing = lengthResolver.parseLength(node.attributes.get_Item("letter-spacing").toString(), StringHelper.EMPTY, node);
			}


			boolean hasFill = false;
			boolean hasStroke = false;

			// A value of none is treated as absent. If neither fill nor stroke is present,
			// paintMode keeps whatever value it had before.
			if (node.attributes.containsKey("stroke") && !"none".equals(node.attributes.get_Item("stroke").toString()))
			{
				hasStroke = true;
				pathWriter.getEffectRenderer().parseColor(node.attributes.get_Item("stroke").toString()).copyTo(textState.strokeColor);
			}

			if (node.attributes.containsKey("fill") && !"none".equals(node.attributes.get_Item("fill").toString()))
			{
				hasFill = true;
				pathWriter.getEffectRenderer().parseColor(node.attributes.get_Item("fill").toString()).copyTo(textState.fillColor);
			}

			if (hasFill && hasStroke)
			{
				textState.paintMode = 0;
			}
			else if (hasFill && !hasStroke)
			{
				textState.paintMode = 1;
			}
			else if (!hasFill && hasStroke)
			{
				textState.paintMode = 2;
			}


			// Only a single exact keyword is recognised; a value listing several decorations sets
			// none of them.
			if (node.attributes.containsKey("text-decoration"))
			{
				if ("underline".equals(node.attributes.get_Item("text-decoration").toString()))
				{
					textState.underline = true;
				}

				if ("overline".equals(node.attributes.get_Item("text-decoration").toString()))
				{
					textState.overline = true;
				}

				if ("line-through".equals(node.attributes.get_Item("text-decoration").toString()))
				{
					textState.lineThrough = true;
				}

			}


			if (node.attributes.containsKey("word-spacing"))
			{
				textState.wordSpacing = lengthResolver.parseLength(node.attributes.get_Item("word-spacing").toString(), StringHelper.EMPTY, node);
			}


			// The shorthand is read last, so its parts override the individual font properties
			// parsed above.
			if (node.attributes.containsKey("font"))
			{
				Match match = fontShorthandPattern.match((String)node.attributes.get_Item("font"));
				if (match.isSuccess())
				{
					Group group = match.getGroups().get(1);
					if (group.isSuccess())
					{
						if ("italic".equals(group.getValue()))
						{
							textState.italic = true;
						}

					}
					group = match.getGroups().get(2);
					group = match.getGroups().get(3);
					if (group.isSuccess())
					{
						if (StringHelper.isEqual(group.getValue(), "bold") ||
							StringHelper.isEqual(group.getValue(), "500") ||
							StringHelper.isEqual(group.getValue(), "600") ||
							StringHelper.isEqual(group.getValue(), "700") ||
							StringHelper.isEqual(group.getValue(), "800") ||
							StringHelper.isEqual(group.getValue(), "900"))
						{
							textState.bold = true;
						}

					}
					group = match.getGroups().get(4);
					if (group.isSuccess())
					{

						// Text size
						textState.fontSize = lengthResolver.parseLength(group.getValue(), "font-size", node);
					}

					group = match.getGroups().get(5);
					group = match.getGroups().get(6);
					if (group.isSuccess())
					{
						textState.fontFamily = StringHelper.trimChars(group.getValue(), ',', ';');
					}

				}
			}


		}
		catch (RuntimeException e)
		{
			// On any exception a fresh default state is returned, dropping the parent's values as
			// well.
			textState = new TextState();
		}


		return textState;
	}

	/**
	 * Removes every space, carriage return, line feed and tab, e.g. "font: bold 12px" becomes
	 * "font:bold12px".
	 */
	static String normalizeStyle(String str)
	{
		str = StringHelper.replace(str, " ", StringHelper.EMPTY);
		str = StringHelper.replace(str, "\r", StringHelper.EMPTY);
		str = StringHelper.replace(str, "\n", StringHelper.EMPTY);
		str = StringHelper.replace(str, "\t", StringHelper.EMPTY);
		return str;
	}

	/**
	 * Resolves a family list in order. First each comma-separated name is checked against
	 * installed families, then the whole string is probed as a system font, then the embedded
	 * cache is checked, and finally matching style-sheet font-face rules are tried source by
	 * source. If all of these fail, the default family is returned.
	 */
	final String resolveFontFamily(String fontFamily)
	{
		try
		{
			for (String item : StringHelper.splitByChar(fontFamily, ','))
			{
				for (FontFamily fontFaceGlyph : FontFamily.getFamilies())
				{
					if (PdfUtil.stringEquals(fontFaceGlyph.getName(), item, true))
					{
						return fontFaceGlyph.getName();
					}

				}
			}

			SystemFont fontResult =
				new SystemFont(fontFamily, defaultFontSize);
			// The probe is accepted only if the name the system font reports contains the
			// requested string.
			if (StringHelper.indexOf(fontResult.getName(), fontFamily, (short)1) > -1)
			{
				return fontResult.getName();
			}

			if (embeddedFonts.containsKey(fontFamily))
			{
				return fontFamily;
			}

			Iterator resourceEnum = fontResources.getStyleSheet().getRules().iterator();
			try
			{
				while (resourceEnum.hasNext())
				{
					CssRule resource = (CssRule)resourceEnum.next();
					// Only rules of type 5 (font) are parsed as font-face descriptors.
					if (resource.getType() != 5 /*Font*/)
					{
						continue;
					}

					FontFaceDescriptor fontFace = FontFaceParser.parse(Operators.as(resource,
						CssFontFaceRule.class));
					if (StringHelper.isEqual(fontFace.getFamily(), fontFamily))
					{
						Iterator sourceEnum = fontFace.getSources().iterator();
						try
						{
							while (sourceEnum.hasNext())
							{
								FontSource source = (FontSource)sourceEnum.next();
								// A failing source is skipped so the next source of the same rule
								// is tried.
								try
								{
									if (source.isLocal())
									{
										SystemFont sourceFont =
											new SystemFont(source.getSource(), defaultFontSize);

										if (StringHelper.indexOf(sourceFont.getName(), fontFamily, (short)1) > -1)
										{
											return sourceFont.getName();
										}

									}
									else
									{
										ResourceResponse font = resourceLoader.load(this, new RequestUri(source.getSource()));

										byte[] fontData;
										// A source is treated as WOFF if its format ends in woff,
										// its path extension is .woff, or the source string
										// contains x-font-woff; its bytes are then decoded before
										// caching.
										if ((!StringHelper.isNullOrEmpty(source.getFormat()) &&
											StringHelper.endsWith(source.getFormat(), "woff", (short)5)) ||
											(!StringHelper.isNullOrEmpty(source.getSource()) &&
												StringHelper.endsWith(Path.getExtension(source.getSource()), ".woff", (short)5)) ||
											(!StringHelper.isNullOrEmpty(source.getSource()) &&
												StringHelper.contains(source.getSource(), "x-font-woff")))
										{
											WoffDecoder decompressor = new WoffDecoder();
											MemoryStream msOut = new MemoryStream();
											decompressor.decode(new MemoryStream(font.getData()), msOut);
											fontData = msOut.toArray();
										}
										else
										{
											fontData = font.getData();
										}

										// Caching by the requested name makes later calls return
										// at the embedded-fonts check without loading again.
										embeddedFonts.addItem(fontFamily, fontData);
										return fontFamily;
									}

								}
								catch (RuntimeException ignored2)
								{
								}

							}
						}
						finally
						{
							if (Operators.is(sourceEnum, Disposable.class))
							{
								((Disposable)sourceEnum).dispose();
							}
						}
					}

				}
			}
			finally
			{
				if (Operators.is(resourceEnum, Disposable.class))
				{
					((Disposable)resourceEnum).dispose();
				}
			}

		}
		catch (RuntimeException e)
		{
			return defaultFontFamily;
		}


		return defaultFontFamily;
	}

	//endregion

	static
	{
		glyphScale = 0.8f;
	}
}

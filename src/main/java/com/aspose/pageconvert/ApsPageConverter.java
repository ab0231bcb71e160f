/*
 * Walks a page element tree as a visitor and rebuilds it as a tree of Layer objects, copying
 * groups, shapes, patterns and leaves into new containers. Parallel stacks hold the state along
 * the way: containerStack for the node that receives children, matrixStack and clipStack for group
 * transforms and clips, stateStack for group copies, and layerStack for the open layers. The
 * page-begin handler pushes the root layer, each enter handler pushes what its exit handler pops,
 * and convertPage pops the root once the walk ends. Text is split into positioned, font-sized
 * marks and filtered against the combined clip. Images are either wrapped in a group or, in
 * flatten mode, redrawn into a new bitmap.
 */
package com.aspose.pageconvert;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.ms.system.CharHelper;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.OutOfMemoryException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;
import com.aspose.slides.ms.system.drawing.Graphics;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.au;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextLayout;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.t;

import java.util.Iterator;

class ApsPageConverter extends com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ElementVisitor
{
	/**
	 * The top element is the node that visit handlers add children to; enter handlers push the new
	 * copy and exit handlers pop it, so it must stay balanced across each enter/exit pair.
	 */
	private Stack containerStack = new Stack();
	/**
	 * One matrix per entered group, identity when the group has none; currentMatrix folds them
	 * into the transform of the current context.
	 */
	private Stack matrixStack = new Stack();
	/**
	 * Taken from the page in the page-begin handler and used by every vertical flip matrix (1, 0,
	 * 0, -1, 0, pageHeight), which maps y to pageHeight - y, so a point at y = 100 on a 792-high
	 * page lands at 692.
	 */
	private float pageHeight;

	// Whether bitmap creation is retried at a smaller size when it fails
	boolean retryOnFailure = true;
	
	/**
	 * Only useCustomFont() is read, to choose between the text's own font data and FontFactory.
	 */
	RenderOptions renderOptions;

	/**
	 * Clip rectangles of the entered groups; they are intersected with the page bounds.
	 */
	private Stack<RectangleF> clipStack = new Stack<RectangleF>();
	/**
	 * When true, images are redrawn through convertImage instead of being wrapped in a group, and
	 * single-image groups keep their matrix unchanged.
	 */
	private boolean flatten = false;
	/**
	 * Source of the sequential ids given to text, marks and images; each id is nodeCounter + 1
	 * before the increment, so the first id on a page is 1 because the page-begin handler resets
	 * the counter.
	 */
	private int nodeCounter = 0;
	/**
	 * The bottom entry is the page's root Layer; nested entries are the open "layer"-typed
	 * containers, and marks and drawn images go to the top one.
	 */
	private Stack<Layer> layerStack = new Stack<Layer>();
	/**
	 * Copies of the entered groups, in nesting order, which mergeGroupStates turns into a chain
	 * for each new layer.
	 */
	private Stack<com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup> stateStack = new Stack<com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup>();

	/**
	 * Replaced with the page rectangle when a page begins; intersectClipStack starts from it.
	 */
	private RectangleF pageBounds = RectangleF.do__2.this_();
	/**
	 * Factor by which both bitmap dimensions shrink on each retry, so 3000 x 1500 becomes about
	 * 2000 x 1000.
	 */
	private final static float SCALE_STEP = 0.6666667f;

	ApsPageConverter(RenderOptions renderOptions)
	{
		this.renderOptions = renderOptions;
	}

	public final boolean getFlatten()
	{
		return flatten;
	}
	public final void setFlatten(boolean value)
	{
		flatten = value;
	}
	/**
	 * Sends the visitor through the page, which leaves the root Layer pushed by the page-begin
	 * handler on layerStack when every layer was closed. A null result is rejected with an
	 * ArgumentException.
	 */
	public final Layer convertPage(Page page)
	{
		page.do__3(this);
		Layer result = layerStack.pop();
		if (result  == null)
		{
			throw new com.aspose.slides.ms.system.ArgumentException("Structure of ApsPage object is not valid");
		}

		return result;
	}

	// Begins a page
	@Override
	public void if__3(Page page)
	{
		// The page width and height become the base rectangle that all group clips are intersected
		// with.
		pageBounds = new RectangleF(0.0f, 0.0f, page.if__3(), page.for__2());
		t layer = new t();
		Layer previewHierarchy = new Layer(layer);
		layerStack.push(previewHierarchy);

		// The root container is shared between the root Layer and containerStack, so children
		// added during the walk end up under the returned layer.
		containerStack.push(layer);

		nodeCounter = 0;
		pageHeight = page.for__2();
	}

	// Ends a page
	@Override
	public void for_(Page page)
	{
	}

	/**
	 * Intersects all clips on the stack.
	 * @return
	 * The result of intersection of all clips at the clip stack.
	 */
	private RectangleF intersectClipStack()
	{
		// With no clip pushed, the fixed RectangleF.do__2 value is returned instead of the page
		// bounds, and the text handler checks clipStack.size() separately for that case.
		if (clipStack.size() > 0)
		{
			RectangleF result = pageBounds.this_();
			Iterator iterator = clipStack.iterator();
			try
			{
				while (iterator.hasNext())
				{
					RectangleF clipBounds = (RectangleF) iterator.next();
					// Each clip narrows the running rectangle in place, so the result is the
					// common area of the page and every clip on the stack.
					RectangleF.do__7(result.this_(), clipBounds.this_()).new__3(result);
				}
			}
			finally
			{
				if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
			return result;
		}
		else
		{
			return RectangleF.do__2;
		}
	}

	// Enters a group
	@Override
	public void do__5(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup group)
	{
		// The clip bounds come from a BoundsCalculator that visits group.new_(), and are mapped by
		// the matrix of the enclosing groups only; this group's own matrix is pushed further down,
		// after this step.
		if (group.new_() != null)
		{
			com.aspose.slides.drawing.render.system.BoundsCalculator areaBuilder = new com.aspose.slides.drawing.render.system.BoundsCalculator();
			group.new_().do__3(areaBuilder);

			RectangleF clip = areaBuilder.if__8().do__27(com.aspose.slides.drawing.graphics.MatrixConverter.do__2(currentMatrix())).this_();
			clipStack.push(clip.this_());
		}

		// Single image groups get their matrix mapped to the page coordinates
		if (group.int__2() != null && !flatten && group.else_() == 1
				&& com.aspose.slides.ms.lang.Operators.if__3(group.do__6(0), com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement.class))
		{
			com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement container = com.aspose.slides.ms.lang.Operators.do__2(group.do__6(0), com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement.class);
			group.int__2().do__11(new com.aspose.slides.drawing.graphics.Matrix(1.0f / container.if__3().if__3(), 0.0f, 0.0f, -1.0f / container.if__3().for__2(), 0.0f, 1.0f), 0);
			group.int__2().do__11(new com.aspose.slides.drawing.graphics.Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, pageHeight), 1);
		}
		// An identity matrix is pushed for a group without one so that if__5 can pop one matrix
		// for every group.
		matrixStack.push((group.int__2() == null) ? (new com.aspose.slides.drawing.graphics.Matrix(1.0f, 0, 0, 1.0f, 0, 0)) : group.int__2());
		// The copy carries the group's matrix and new_() value, is attached to the current
		// container and becomes the container for the group's children; it is also pushed on
		// stateStack for mergeGroupStates.
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup state = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup();
		state.do__7(group.int__2());
		state.do__8(group.new_());
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(state);
		stateStack.push(state);
		containerStack.push(state);
	}

	// Exits a group
	@Override
	public void if__5(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup group)
	{
		// pop the clipping area for this group
		if (group.new_() != null)
		{
			if (clipStack.size() > 0)
			{
				clipStack.pop();
			}
		}
		// pop the matrix of this group
		if (matrixStack.size() > 0)
		{
			matrixStack.pop();
		}
		stateStack.pop();
		containerStack.pop();
	}

	/**
	 * Returns the matrix which is applied to current context.
	 * @return Matrix of CTM.
	 */
	private com.aspose.slides.drawing.graphics.Matrix currentMatrix()
	{
		// initially there is identity matrix applied to the drawing
		com.aspose.slides.drawing.graphics.Matrix result = new com.aspose.slides.drawing.graphics.Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		Iterator iterator = matrixStack.iterator();
		try
		{
			while (iterator.hasNext())
			{
				result.do__11((com.aspose.slides.drawing.graphics.Matrix) iterator.next(), 1);
			}
		}
		finally
		{
			if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return result;
	}

	// Converts a text item into marks of the current layer
	@Override
	public void do__3(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape text)
	{
		// The id is assigned before the font check, so text that is dropped for a zero font size
		// still uses up an id.
		text.int__3(IntegerHelper.if__4(nodeCounter + 1));
		nodeCounter++;

		// Text without a matrix gets only the page flip; text with one has a y mirror combined
		// with order 0 and the page flip with order 1, so its coordinates end up in flipped page
		// space either way.
		if (text.int__2() == null)
		{
			text.do__7(new com.aspose.slides.drawing.graphics.Matrix(1.0f, 0, 0, -1.0f, 0, pageHeight));
		}
		else
		{
			text.int__2().do__11(new com.aspose.slides.drawing.graphics.Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f), 0);
			text.int__2().do__11(new com.aspose.slides.drawing.graphics.Matrix(1.0f, 0, 0, -1.0f, 0, pageHeight), 1);
		}
		com.aspose.slides.drawing.graphics.Matrix params = text.int__2();
		// The text origin is mapped through the final matrix to get the page position used for all
		// marks from this text.
		PointF textPos = text.int__2().do__6(text.char_().int__4());
		textPos = textPos.int__4();

		// The single-axis size is used only when the two matrix scales differ and are both
		// positive, positions exist, engine mode is 1 and decoration mode is 0. For scales 2 and 4
		// and a base size 10, that form gives 2 * 10 = 20, while the averaged form gives (2 + 4) /
		// 2 * 10 = 30.
		boolean fontSizeFromMatrix = (params.new_() != params.case_() && params.new_() > 0 && params.case_() >  0) && text.short_() != null && (LayoutOptions.current().getSettings().getEngineMode() == 1 && LayoutOptions.current().getSettings().getDecorationMode() == 0);
		float fontSize = fontSizeFromMatrix ? (MathHelper.do__4(params.new_()) * text.do__2().case_()) : (MathHelper.do__4(params.new_()) + MathHelper.do__4(params.case_())) / 2.0f * text.do__2().case_();
		com.aspose.slides.drawing.graphics.Font font;
		if (renderOptions.useCustomFont() && text.do__2().do__3() != null)
		{
			font = new com.aspose.slides.drawing.graphics.Font(fontSize, text.do__2().if__2(), text.do__2().do__3());
		}
		else
		{
			font = FontFactory.int__2().do__3(text.do__2().byte_(), fontSize, text.do__2().if__2());
		}

		// A zero font size ends the handler here, and no mark is added.
		if (font.case_() == 0.0f)
		{
			return;
		}

		// The size is saved before rounding because the non-TeX width scaling further down
		// compares it with the rounded size.
		float fontSizeCopy = font.case_();

		// Round the font size to a multiple of 0.5
		if (LayoutOptions.current().getSettings().getEngineMode() != 1 || LayoutOptions.current().getSettings().getDecorationMode() != 0)
		{
			// The fraction above nearbySize picks the step: up to 0.25 keeps nearbySize, up to
			// 0.75 adds 0.5, and above that adds 1. With nearbySize 10, the size 10.3 becomes 10.5
			// and 10.8 becomes 11. A result of 0 is raised to 0.5.
			float nearbySize = (float)MathHelper.for_(fontSizeCopy);
			float diff = fontSizeCopy - nearbySize;

			if (diff <= 0.25)
			{
				if (nearbySize != 0.0f)
				{
					font.do__4(nearbySize);
				}
				else
				{
					font.do__4(0.5f);
				}
			}
			else if (diff <= 0.75)
			{
				font.do__4(nearbySize + 0.5f);
			}
			else
			{
				font.do__4(nearbySize + 1.0f);
			}
		}

		// Only a float_() value of exactly "convertedFont" selects the per-character path, and a
		// null value selects the plain path.
		boolean isTeX = text.float_() == null ? false : text.float_().equals("convertedFont");

		RectangleF clip = intersectClipStack().this_();
		if (isTeX)
		{
			if (text.short_() != null)
			{
				TextLayout.a positions = new TextLayout.a(text.short_());

				float previousDx = 0.0f;

				// Each character becomes a separate mark
				for (int key = 0; key < positions.do__2(); key++)
				{
					// Every character starts from the same text position; its x offset comes from
					// its own delta plus the sum of the earlier advances, each scaled by
					// params.new_().
					PointF currentTextPos = textPos.int__4();

					float currentDx = 0.0f;

					currentDx = positions.do__3(key);

					float charWidth = text.do__2().if__3(CharHelper.float_(text.else_().charAt(key))).if__3();

					float charDeltaX = positions.if__2(key);

					SizeF glyphBounds = font.if__3(CharHelper.float_(text.else_().charAt(key))).try__2();
					// The height is scaled by the ratio of the two matrix scales when the size
					// came from one axis, since the font was sized from params.new_() alone.
					SizeF charBounds = new SizeF(MathHelper.do__4(params.new_() * charWidth), fontSizeFromMatrix ? glyphBounds.for__2() * params.case_() / params.new_() : glyphBounds.for__2());

					PointF charPos = new PointF(currentTextPos.if__5() + MathHelper.do__4(params.new_() * charDeltaX) + MathHelper.do__4(params.new_() * previousDx), currentTextPos.for_());

					// A character whose glyph width is zero falls back to its advance times
					// params.new_().
					if (charBounds.if__3() == 0)
					{
						charBounds.do__5(params.new_() * currentDx);
					}

					float threshold = 0.5f;

					// In engine mode 0, smaller fonts get a higher threshold: sizes below 10 use
					// 0.8, below 12 use 0.7, below 15 use 0.6, and anything else keeps 0.5.
					if (LayoutOptions.current().getSettings().getEngineMode() == 0)
					{
						if (font.char_() < 10)
						{
							threshold = 0.8f;
						}
						else if (font.char_() < 12)
						{
							threshold = 0.7f;
						}
						else if (font.char_() < 15)
						{
							threshold = 0.6f;
						}
					}

					// smaller fonts need a larger visible part of the character inside the clip
					if ((clipStack.size() == 0 || RectangleF.do__7(clip.this_(), new RectangleF(new PointF(charPos.if__5(), charPos.for_() - font.char_()), charBounds.try__2())).for__2() > font.char_() * threshold)
							&& (text.else_().charAt(key) != ' '
								|| charBounds.if__3() < font.do__5(' ')
								|| LayoutOptions.current().getSettings().isRenderSpaces()
							)
					   )
					{
						String alt = CharHelper.float_(text.else_().charAt(key));
						com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape mark = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape(font, text.if__2(),
								text.try_(), charPos.int__4(), alt, charBounds.try__2(),
								text.class_());

						mark.int__3(IntegerHelper.if__4(nodeCounter + 1));
						nodeCounter++;
						mark.do__10(text.catch_());

						layerStack.peek().addItem(mark);

						// A mark built from a single-axis size keeps the text matrix from
						// params.int__2(), so its other axis still scales.
						if (fontSizeFromMatrix)
						{
							mark.do__7(params.int__2());
						}

						// The advance is stored in page units, that is the position advance times
						// params.new_().
						mark.do__12(params.new_() * currentDx);

					}
					// The advance is added even for characters that were skipped, so the
					// characters after them keep their positions.
					previousDx += currentDx;
				}
			}
			else
			{
				// Without positions, the whole string becomes one mark sized from the text bounds
				// or the glyph bounds.
				SizeF mainGlyphBounds = font.if__3(text.else_()).try__2();

				// use the glyph bounds when the text bounds are empty or much smaller
				if ((text.long_().if__3() != 0 && text.long_().for__2() != 0))
				{
					// Text bounds of 10 x 4 with glyph bounds 25 x 6 are replaced entirely, since
					// 25 / 10 > 2. Glyph bounds of 15 x 9 replace only the height, giving 10 x 9.
					if (mainGlyphBounds.if__3() / text.long_().if__3() > 2.0f)
					{
						text.do__9(mainGlyphBounds.try__2());
					}
					else if (mainGlyphBounds.for__2() / text.long_().for__2() > 2.0f)
					{
						text.do__9(new SizeF(text.long_().if__3(),
								mainGlyphBounds.for__2()));
					}
				}
				else
				{
					text.do__9(mainGlyphBounds.try__2());
				}

				// The mark is added when clip.int__3() holds or when the clip's intersection with
				// the text rectangle at textPos does not.
				if (clip.int__3() || !(RectangleF.do__7(clip.this_(), new RectangleF(textPos.int__4(), text.long_().try__2())).int__3()))
				{
					com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape mark = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape(font, text.if__2(),
							text.try_(), textPos.int__4(), text.else_(), text.long_().try__2(), text.class_());

					mark.int__3(IntegerHelper.if__4(nodeCounter + 1));
					nodeCounter++;
					mark.do__10(text.catch_());

					layerStack.peek().addItem(mark);
				}
			}
		}
		else
		{
			// the text width is computed from the advance widths
			if (text.short_() != null)
			{
				TextLayout.a positions = new TextLayout.a(text.short_());
				float previousDx = 0.0f;

				// The total advance is summed over every position. A positive position advance is
				// used as given, otherwise the font's glyph width for that character is used.
				for (int key = 0; key < positions.do__2(); key++)
				{
					float currentDx = 0.0f;

					float dx = positions.do__3(key);

					if (dx > 0)
					{
						currentDx = dx;
					}
					else
					{
						currentDx = text.do__2().if__3(CharHelper.float_(text.else_().charAt(key))).if__3();
					}

					float charDeltaX = positions.if__2(key);
					// A delta on the first character shifts the whole text's position instead of
					// widening it, while a delta on the last character widens the text.
					if (charDeltaX != 0.0f)
					{
						if (key == 0)
						{
							textPos = new PointF(textPos.if__5() + MathHelper.do__4(params.new_() * charDeltaX), textPos.for_());
						}

						if (key == positions.do__2() - 1)
						{
							currentDx = currentDx + charDeltaX;
						}
					}

					previousDx = previousDx + currentDx;
				}

				// The factor is 1 when rounding did not change font.case_(). With a saved size of
				// 10.3 rounded to 10.5 it is 1 - (-0.2 / 10.5), about 1.019.
				float sizeScaleFactor = 1.0f - (fontSizeCopy - font.case_()) / font.case_();

				SizeF mainGlyphBounds = font.if__3(text.else_()).try__2();

				// The width is the summed advance scaled by params.new_() and the rounding factor,
				// and the height comes from the glyph bounds of the whole string.
				text.do__9(new SizeF(MathHelper.do__4(params.new_() * previousDx * sizeScaleFactor), mainGlyphBounds.for__2()));
			}
			else
			{
				SizeF mainGlyphBounds = font.if__3(text.else_()).try__2();

				// use the glyph bounds when the text bounds are empty or much smaller
				if ((text.long_().if__3() != 0 && text.long_().for__2() != 0))
				{
					if (mainGlyphBounds.if__3() / text.long_().if__3() > 2.0f)
					{
						text.do__9(mainGlyphBounds.try__2());

					}
					else if (mainGlyphBounds.for__2() / text.long_().for__2() > 2.0f)
					{
						text.do__9(new SizeF(text.long_().if__3(),
								mainGlyphBounds.for__2()));
					}

				}
				else
				{
					text.do__9(mainGlyphBounds.try__2());
				}
			}
			// The same test as in the TeX path decides whether the single mark for this text is
			// added.
			if (clip.int__3() || !(RectangleF.do__7(clip.this_(), new RectangleF(textPos.int__4(), text.long_().try__2())).int__3()))
			{

				com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape mark = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape(font, text.if__2()
						, text.try_(), textPos.int__4(), text.else_(), text.long_().try__2(), text.class_());

				mark.int__3(IntegerHelper.if__4(nodeCounter + 1));
				nodeCounter++;
				mark.do__10(text.catch_());

				layerStack.peek().addItem(mark);
			}
		}
	}

	// Enters a shape
	@Override
	public void do__4(PathShape shape)
	{
		// The shape is rebuilt as a new PathShape with its properties copied, so the output tree
		// holds its own nodes and not the source ones.
		PathShape subShape = new PathShape(shape.do__7());

		subShape.if__4(shape.for__2());
		subShape.do__9(shape.if__3());
		subShape.do__10(shape.new_());

		subShape.do__11(shape.int__2());

		// A missing matrix becomes identity first, so that the page flip can always be combined
		// with order flag 1.
		if (subShape.int__2() == null)
		{
			subShape.do__11(new com.aspose.slides.drawing.graphics.Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		}
		subShape.int__2().do__11(new com.aspose.slides.drawing.graphics.Matrix(1, 0, 0, -1, 0, pageHeight), 1);

		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(subShape);
		containerStack.push(subShape);
	}

	// Exits a shape
	@Override
	public void if__6(PathShape shape)
	{
		containerStack.pop();
	}

	// Enters a pattern
	@Override
	public void do__14(PathFigure pattern)
	{
		// The pattern copy keeps only the do__7 value of the source and collects the children
		// visited until if__7 pops it.
		PathFigure subPattern = new PathFigure();

		subPattern.do__8(pattern.do__7());

		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(subPattern);
		containerStack.push(subPattern);
	}

	// Exits a pattern
	@Override
	public void if__7(PathFigure pattern)
	{
		containerStack.pop();
	}

	/**
	 * Leaves are added to the current container and are never pushed, so later siblings still go
	 * to the same parent.
	 */
	@Override
	public void do__15(Polyline leaf)
	{
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(leaf);
	}

	@Override
	public void do__2(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment graphic)
	{
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(graphic);
	}

	/**
	 * Any shrink applied by the retry shows up as a scale in paramsMatrix. A 3000 x 1500 request
	 * that ends at 2000 x 1000 adds scales of 2000/3000 and 1000/1500, which convertImage
	 * multiplies into its drawing transform.
	 */
	private Bitmap createScaledBitmap(int width, int height,
		int pixelFormat, com.aspose.slides.drawing.graphics.Matrix paramsMatrix , int scaleAttempts)
	{
		int scaledWidth = width;
		int scaledHeight = height;
		// Single-element arrays act as out parameters so the recursive retry can report the size
		// it reached.
		int[] p_scaledWidth = new int[] { scaledWidth };
		int[] p_scaledHeight = new int[] { scaledHeight };

		Bitmap bitmap = createBitmapWithRetry(p_scaledWidth, p_scaledHeight, pixelFormat, scaleAttempts);
		scaledWidth = p_scaledWidth[0];
		scaledHeight = p_scaledHeight[0];

		// the bitmap was created smaller, so the matrix gets the same scale
		if (scaledWidth != width || scaledHeight != height)
		{
			paramsMatrix.if__5(new com.aspose.slides.drawing.graphics.Matrix((float)scaledWidth / width, 0, 0, (float)scaledHeight / height, 0, 0));
		}

		return bitmap;
	}

	private Bitmap createBitmapWithRetry(int[] p_scaledWidth, int[] p_scaledHeight,
		int pixelFormat, int scaleAttempts)
	{
		try
		{
			return new Bitmap(p_scaledWidth[0], p_scaledHeight[0], pixelFormat);
		}
		catch (RuntimeException e)
		{
			// A retry happens only while retryOnFailure is set, attempts remain and the failure is
			// an OutOfMemoryException or an ArgumentException. Each retry shrinks both sides by
			// SCALE_STEP, and anything else is rethrown unchanged.
			if (retryOnFailure
				&& (scaleAttempts > 0
					&& (com.aspose.slides.ms.lang.Operators.if__3(e, OutOfMemoryException.class)
						|| com.aspose.slides.ms.lang.Operators.if__3(e, com.aspose.slides.ms.system.ArgumentException.class))))
			{
				p_scaledWidth[0] = com.aspose.slides.ms.lang.Operators.new__2(SCALE_STEP * p_scaledWidth[0], 13);
				p_scaledHeight[0] = com.aspose.slides.ms.lang.Operators.new__2(SCALE_STEP * p_scaledHeight[0], 13);

				return createBitmapWithRetry(p_scaledWidth, p_scaledHeight, pixelFormat, --scaleAttempts);
			}
			else
			{
				throw e;
			}
		}
	}

	/**
	 * Renders the image with the current transform into a new bitmap and adds it to the current layer.
	 * @param shape
	 */
	public final void convertImage(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement shape)
	{

		try
		{
			com.aspose.slides.drawing.graphics.Matrix shapeMatrix = currentMatrix();

			com.aspose.slides.drawing.graphics.Matrix flipMatrix = new com.aspose.slides.drawing.graphics.Matrix(1, 0, 0, -1, 0, pageHeight);
			
			// The linear part of the current matrix, with its off-diagonal terms negated, is
			// chained with the linear part of the page flip and with a scale by 1/width and
			// -1/height of the image. Translations are left out, since the bitmap is positioned
			// separately.
			Matrix result = new Matrix(shapeMatrix.new_(),
				-shapeMatrix.try_(), -shapeMatrix.byte_(),
				shapeMatrix.case_(), 0f, 0f);
			result.if__3(new Matrix(flipMatrix.new_(), flipMatrix.try_(),
				flipMatrix.byte_(), flipMatrix.case_(), 0f, 0f));
			result.if__3(new Matrix(1f / shape.if__3().if__3(), 0, 0,
				-1f / shape.if__3().for__2(), 0f, 0f));
			RectangleF shapeBounds = new RectangleF(0f, 0f, shape.if__3().if__3(), shape.if__3().for__2());

			PointF[] corners = new PointF[] {
				new PointF(shapeBounds.new_(), shapeBounds.char_()),
				new PointF(shapeBounds.byte_(), shapeBounds.char_()),
				new PointF(shapeBounds.new_(), shapeBounds.if__3()),
				new PointF(shapeBounds.byte_(), shapeBounds.if__3())
			};

			// The four image corners are transformed in place, and the frame grows from zero on
			// each side to cover them, so it always includes the origin.
			result.do__12(corners);
			float dframeLeft = 0f;
			float dframeTop = 0f;
			float dframeRight = 0f;
			float dframeBottom = 0f;

			for (PointF corner : corners)
			{
				dframeLeft = MathHelper.if__9(dframeLeft, corner.if__5());
				dframeTop = MathHelper.if__9(dframeTop, corner.for_());
				dframeRight = MathHelper.do__15(dframeRight, corner.if__5());
				dframeBottom = MathHelper.do__15(dframeBottom, corner.for_());
			}

			float dframeWidth = MathHelper.do__4(dframeRight - dframeLeft);
			float dframeHeight = MathHelper.do__4(dframeBottom - dframeTop);
			float originalBitmapSize = MathHelper.do__15(shape.if__3().if__3(), shape.if__3().for__2());
			float imageSize = MathHelper.do__15(dframeWidth, dframeHeight);

			// The zoom gives the larger frame side as many pixels as the larger image side. A 400
			// x 200 image in a 100 x 50 frame gives zoom 4 and a 400 x 200 drawing area.
			float zoom = originalBitmapSize / imageSize;
			float drawScaledWidth = dframeWidth * zoom;
			float drawScaledHeight = dframeHeight * zoom;

			int bitmapWidth = com.aspose.slides.ms.lang.Operators.new__2(MathHelper.if__3(drawScaledWidth), 14);
			int bitmapHeight = com.aspose.slides.ms.lang.Operators.new__2(MathHelper.if__3(drawScaledHeight), 14);

			// These ratios make up the difference between the integer bitmap size and the
			// fractional drawing size.
			float xScale = bitmapWidth / drawScaledWidth;
			float yScale = bitmapHeight / drawScaledHeight;

			// set when the transform rotates or skews the image
			boolean bitmapNeedsFlip = (result.do__2()[1] != 0 && result.do__2()[2] != 0);

			Image bitmap = decodeImage(shape.int__2(), bitmapNeedsFlip);
			
			com.aspose.slides.drawing.graphics.Matrix paramsMatrix = new com.aspose.slides.drawing.graphics.Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);

			// 137224 is the 24 bpp RGB pixel format, 2498570 the 32 bpp ARGB one
			Bitmap scaledBitmap = createScaledBitmap(bitmapWidth, bitmapHeight,
				!bitmapNeedsFlip && bitmap.this_() == 137224 ? 137224 : 2498570,
				paramsMatrix , 5);

			// The drawing transform is the chained linear part scaled by zoom, the retry scale and
			// the rounding ratios, translated so that the frame's left and top corner lands at the
			// bitmap origin.
			Graphics Ax = Graphics.do__2(scaledBitmap);

			result.if__3(new Matrix(zoom * paramsMatrix.new_() * xScale, 0, 0, zoom * paramsMatrix.case_() * yScale, 0, 0));
			float[] elements = result.do__2();
			Ax.if__37(new Matrix(elements[0], elements[1], elements[2], elements[3], -dframeLeft * zoom * paramsMatrix.new_() * xScale, -dframeTop * zoom * paramsMatrix.case_() * yScale));

			Ax.do__32(bitmap, 0, 0);
			// The drawn bitmap is placed in flipped page coordinates, measured from pageHeight and
			// shifted by the frame's left and top offsets.
			com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement drawnImage = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement(
				new PointF(shapeMatrix.char_()
					- shapeMatrix.try_() + dframeLeft,
					pageHeight - shapeMatrix.else_() - shapeMatrix.case_() + dframeTop
				), new SizeF(dframeWidth
					, dframeHeight
				), encodeImage(scaledBitmap));
			layerStack.peek().addItem(drawnImage);
		}
		catch (RuntimeException ex)
		{
			// On a memory or argument failure, do__12(null) is called on the shape before the
			// exception is passed on to the caller.
			if (com.aspose.slides.ms.lang.Operators.if__3(ex, OutOfMemoryException.class)
					|| com.aspose.slides.ms.lang.Operators.if__3(ex, com.aspose.slides.ms.system.ArgumentException.class))
			{
				shape.do__12(null);
			}
			throw ex;
		}
	}
	
	/**
	 * The image is decoded from its bytes and redrawn at its own size onto a new bitmap. The 24
	 * bpp format is kept only when no flip is needed and the source uses it; every other case gets
	 * 32 bpp ARGB.
	 */
	private static Image decodeImage(byte[] data, boolean bitmapNeedsFlip)
	{
		Image image = Image.do__7(new MemoryStream(data));

		Bitmap bitmap = new Bitmap(image.final_(), image.char__2(),
				(bitmapNeedsFlip == false && image.this_() == 137224) ? 137224 : 2498570);

		Graphics graphics = Graphics.do__2(bitmap);

		graphics.do__40(image, 0, 0, image.final_(), image.char__2());

		return bitmap;
	}	
	
	/**
	 * The 24 bpp format is saved with ImageFormat.else_() and any other format with
	 * ImageFormat.long_(); the stream's bytes are returned.
	 */
	private byte[] encodeImage(Bitmap bitmap)
	{
		MemoryStream result = new MemoryStream();

		if (bitmap.this_() == 137224)
		{
			bitmap.do__17(result, com.aspose.slides.ms.system.drawing.imaging.ImageFormat.else_());
		}
		else
		{
			bitmap.do__17(result, com.aspose.slides.ms.system.drawing.imaging.ImageFormat.long_());

		}

		return result.int__2();
	}

	// Draws an image
	@Override
	public void if__4(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement image)
	{
		// The id is assigned before the flatten test, so both paths number the image.
		image.int__3(IntegerHelper.if__4(nodeCounter + 1));
		nodeCounter++;

		if (flatten)
		{
			convertImage(image);
			return;
		}

		com.aspose.slides.drawing.graphics.Matrix matrix = currentMatrix();
		// Negative extents in the transformed bounds show that the current matrix mirrors the
		// image; identity is set as the wrapper's matrix first, so the second check always has a
		// matrix to combine into.
		RectangleF bounds = matrix.do__8(new RectangleF(image.do__9().int__4(), image.if__3().try__2())).this_();
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup imageState = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup();
		imageState.do__7(new com.aspose.slides.drawing.graphics.Matrix());

		if (LayoutOptions.current().getSettings().getEngineMode() != 1)
		{
			// if image was flipped insert additional matrix within group
			if (bounds.for__2() < 0)
			{
				// The matrix (1, 0, 0, -1, 0, h) mirrors the image inside its own box, with y
				// going to h - y. It is also added to the live matrix so the bounds can be
				// recomputed for the next check.
				com.aspose.slides.drawing.graphics.Matrix scaleMatrix = new com.aspose.slides.drawing.graphics.Matrix(1, 0, 0, -1, 0, image.if__3().for__2());
				matrix.if__5(scaleMatrix);

				matrix.do__8(new RectangleF(image.do__9().int__4(), image.if__3().try__2())).new__3(bounds);

				imageState.do__7(scaleMatrix);
			}
			if (bounds.else_() < 0)
			{
				// The matrix (-1, 0, 0, 1, w, 0) mirrors x inside the image box. It is combined
				// into the wrapper's existing matrix, so both flips add up when both extents are
				// negative.
				com.aspose.slides.drawing.graphics.Matrix scaleMatrix = new com.aspose.slides.drawing.graphics.Matrix(-1, 0, 0, 1, image.if__3().if__3(), 0);
				matrix.if__5(scaleMatrix);

				matrix.do__8(new RectangleF(image.do__9().int__4(), image.if__3().try__2())).new__3(bounds);
				imageState.int__2().if__5(scaleMatrix);
			}
		}
		// The image is added inside its wrapper group, and only the wrapper goes to the current
		// container.
		imageState.do__4(image);
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(imageState);
	}

	@Override
	public void do__6(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.h fill)
	{
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(fill);
	}

	@Override
	public void do__7(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.af stroke)
	{
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(stroke);
	}

	@Override
	public void do__8(au textStyle)
	{
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(textStyle);
	}

	@Override
	public void do__10(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.m item)
	{
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(item);
	}

	@Override
	public void do__9(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.l shape)
	{
		((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n)containerStack.peek()).do__4(shape);
	}

	// Builds a chain of copies of the group states on the stack
	private com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup mergeGroupStates()
	{
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup lastState = null;
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup rootState = null;

		Iterator iterator = stateStack.iterator();
		try
		{
			while (iterator.hasNext())
			{
				com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup state = (com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup) iterator.next();
				com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup copy = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup();

				if (state.int__2() != null)
				{
					copy.do__7(state.int__2().int__2());
				}
				if (state.new_() != null)
				{
					copy.do__8(state.new_());
				}

				// The first state iterated is returned, and each later copy takes the previous one
				// into itself. An empty stack gives null.
				if (lastState == null)
				{
					rootState = copy;
				}
				else
				{
					copy.do__4(lastState);
				}
				lastState = copy;
			}
		}
		finally
		{
			if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return rootState;
	}

	// Begins a layer
	@Override
	public boolean do__13(t layer)
	{
		// Only containers whose "Type" entry reads "layer" open a new Layer; any other container
		// is walked without changing layerStack or containerStack, and true is returned in both
		// cases.
		if (layer.double_().do__2("Type") == true
				&& "layer".equals(StringHelper.byte__2(layer.double_().if__2("Type"))))
		{
			t pageLayer = new t();
			pageLayer.int__3(layer.throw_());
			pageLayer.do__8(layer.do__7());
			Layer previewLayer = new Layer(pageLayer);
			previewLayer.setGroupState(mergeGroupStates());

			// The new layer is attached to its parent before being pushed, and its container
			// becomes the target for the children visited next.
			layerStack.peek().addLayer(previewLayer);
			layerStack.push(previewLayer);

			containerStack.push(pageLayer);
		}
		return true;
	}

	// Ends a layer
	@Override
	public void if__2(t layer)
	{
		// The same "Type" test as in do__13 decides whether to pop, so layerStack and
		// containerStack get one pop for each push.
		if (layer.double_().do__2("Type") == true
				&& "layer".equals(StringHelper.byte__2(layer.double_().if__2("Type"))))
		{
			layerStack.pop();
			containerStack.pop();
		}

	}
}

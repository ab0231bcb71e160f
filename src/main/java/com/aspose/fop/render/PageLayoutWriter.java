/*
 * Walks a page's area tree depth first and turns it into calls on abstract drawing operations that
 * a subclass implements. addPage opens a clipped group for the body region. renderBlocks
 * dispatches blocks and lines, and lines dispatch their inline areas. Each renderer moves the
 * shared cursor (currentIPPosition, currentBPPosition) so the next sibling is placed after it.
 * Methods that change the cursor, the z-index or the graphics state save them first and restore
 * them on the way out, so nesting never leaks. Positions stay in integer millipoints and are
 * divided by 1000 at most drawing calls.
 */
package com.aspose.fop.render;

import com.aspose.fop.apps.PageConfig;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.RegionReference;
import com.aspose.fop.area.RegionViewport;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.TransformMatrix;
import com.aspose.fop.area.inline.ImageArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.LeaderArea;
import com.aspose.fop.area.inline.LinkGroupArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fop.fo.extensions.QName;
import com.aspose.fop.fo.properties.EnumProperty;
import com.aspose.fop.fo.properties.PropertyConverter;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.fop.fonts.Typeface;
import com.aspose.fop.pages.PageViewport;
import com.aspose.fop.traits.BorderProps;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;
import com.aspose.slides.ms.system.io.Stream;

import org.apache.commons.lang3.mutable.MutableInt;

/**
 * Walks the area tree of each page and draws it through path-oriented operations: groups with
 * transforms and clips, borders, text, leaders and images. Positions are in millipoints; the
 * drawing operations take points.
 */
public abstract class PageLayoutWriter {
	/**
	 * The z-index used until a block carries its own trait; EnumProperty interns it, so any
	 * getInstance call for the same value returns this object.
	 */
	public static final PropertyValue DEFAULT_Z_INDEX =
		PropertyConverter.toPropertyValue(EnumProperty.getInstance(9, "AUTO"));

	protected PageConfig pageConfig;
	/**
	 * getFontFromArea dereferences this field, so it must be assigned before any area's font is
	 * looked up.
	 */
	protected FontInfo fontInfo;
	/** The inline-progression position of the current area. */
	protected int currentIPPosition;
	/** The block-progression position of the current area. */
	protected MutableInt currentBPPosition = new MutableInt();
	/** Moved onto images placed above the origin. */
	protected float verticalShift;
	/** The z-index of the areas being drawn. */
	protected PropertyValue zIndex = DEFAULT_Z_INDEX;
	/**
	 * Set by setOutput; the shown code only stores it for subclasses.
	 */
	protected Stream output;

	public PageLayoutWriter(PageConfig pageConfig) {
		this.pageConfig = pageConfig;
	}

	public abstract PageConfig getPageConfig();

	public abstract String getMimeType();

	public abstract void setupPageResources(FontInfo fontInfo);

	public abstract void finishRendering();

	public void setOutput(Stream os) {
		output = os;
	}

	public FontInfo getFontInfo() {
		return fontInfo;
	}

	/**
	 * Draws the body region of the page: its view area becomes a clipped group, and its blocks
	 * are drawn from the region's top left corner.
	 */
	public void addPage(PageViewport page) {
		// startDocument and endDocument bracket the page even when there is no region viewport, so
		// an empty page is still opened and closed.
		startDocument();
		RegionViewport viewport = page.getRegionViewport();
		if (viewport != null) {
			RegionReference region = viewport.getRegion();
			RectangleF view = region.getViewArea();
			// The cursor is reset for every page, so block positions are relative to the region,
			// whose origin comes from the translation matrix below.
			currentIPPosition = 0;
			currentBPPosition.setValue(0);
			// Opens the clipped group that closeGroup ends after the blocks. The matrix translates
			// by the view's x and y, and the clip rectangle starts at 0,0 with the view's size.
			drawImage(new TransformMatrix(1, 0, 0, 1, view.getX(), view.getY()),
				new RectangleF(0, 0, view.getWidth(), view.getHeight()));
			renderBlocks(region.getChildAreas());
			closeGroup();
		}
		endDocument();
	}

	protected void renderBlocks(List<BlockArea> blocks) {
		for (BlockArea block : blocks) {
			if (block instanceof LineArea) {
				renderLineArea((LineArea)block);
			} else {
				renderBlock(block);
			}
		}
	}

	/**
	 * A missing border trait counts as width 0, so the content offset stays on the box edge.
	 */
	private static int borderWidth(Area area, int key) {
		BorderProps border = (BorderProps)area.getTrait(key);
		return border == null ? 0 : border.getWidth();
	}

	private static int padding(Area area, int key) {
		Object padding = area.getTrait(key);
		return padding == null ? 0 : (Integer)padding;
	}

	/**
	 * Draws a block: its background and borders on its box, then its children inside the
	 * borders and padding. A block of kind 0 or 1 is placed by its offsets and takes its space in
	 * the flow; one of kind 2 or 3 is a clipped group of its own and takes none. A z-index trait
	 * holds for the block and what it contains.
	 */
	protected void renderBlock(BlockArea block) {
		// The cursor and the z-index are saved so nested blocks can change them freely; the end of
		// the method restores them.
		int saveIP = currentIPPosition;
		int saveBP = currentBPPosition.getValue();
		PropertyValue saveZIndex = zIndex;
		// Blocks of kind 2 or 3 are positioned; kind 3 also gets a state list from createState,
		// which is handed back to restoreState at the end.
		boolean positioned = block.getKind() == 2 || block.getKind() == 3;
		// A z-index trait alone is enough to open a group, so the block's contents are drawn as
		// one unit even in the flow.
		boolean grouped = positioned || block.hasTrait(Trait.Z_INDEX);
		List<Object> state = block.getKind() == 3 ? createState() : null;

		if (block.hasTrait(Trait.Z_INDEX)) {
			zIndex = (PropertyValue)block.getTrait(Trait.Z_INDEX);
		}
		// For example, a cursor at (10000, 20000) with x offset 500, y offset 0 and space before
		// 3000 gives x 10500 and y 23000.
		int x = currentIPPosition + block.getXOffset();
		int y = currentBPPosition.getValue() + block.getYOffset() + block.getSpaceBefore();
		if (grouped) {
			beginGroup();
		}
		if (positioned) {
			// A positioned block translates the drawing to its place in points and then draws at
			// the origin, which is why x and y reset to 0.
			applyTransform(new Matrix(1, 0, 0, 1, x / 1000f, y / 1000f));
			x = 0;
			y = 0;
			// Lays down and commits a rectangular path over the block's box, IPD by BPD in points,
			// inside the group just opened.
			moveTo(0, 0);
			lineTo(block.getIPD() / 1000f, 0);
			lineTo(block.getIPD() / 1000f, block.getBPD() / 1000f);
			lineTo(0, block.getBPD() / 1000f);
			closeSubpath();
			commitPath();
		}

		drawBackAndBorders(block, x / 1000f, y / 1000f, block.getIPD() / 1000f, block.getBPD() / 1000f);

		// Children start inside the left and top borders and padding; for example, a border of
		// 1000 and padding of 2000 move them 3000 in.
		currentIPPosition = x + borderWidth(block, Trait.BORDER_LEFT) + padding(block, Trait.PADDING_LEFT);
		currentBPPosition.setValue(y + borderWidth(block, Trait.BORDER_TOP) + padding(block, Trait.PADDING_TOP));
		renderBlocks(block.getChildAreas());

		// The group closes before the state list is restored, the reverse of the order in which
		// they were opened.
		if (grouped) {
			endGroup();
		}
		if (state != null) {
			restoreState(state);
		}
		zIndex = saveZIndex;
		currentIPPosition = saveIP;
		// A positioned block takes no room, so the block position returns to its saved value. A
		// flow block advances it by its space before plus its height, for example 20000 + 3000 +
		// 15000 = 38000.
		currentBPPosition.setValue(positioned ? saveBP : saveBP + block.getSpaceBefore() + block.getBPD());
	}

	protected void renderLineArea(LineArea line) {
		// Inline areas advance currentIPPosition from the line's x offset. Afterwards the cursor
		// returns to the line start, and the block position moves down by the line height.
		int saveIP = currentIPPosition;
		int saveBP = currentBPPosition.getValue();
		currentIPPosition += line.getXOffset();
		for (InlineArea inline : line.getInlineAreas()) {
			renderInlineArea(inline);
		}
		currentIPPosition = saveIP;
		currentBPPosition.setValue(saveBP + line.getBPD());
	}

	protected void renderInlineArea(InlineArea inline) {
		// Leaders and inline blocks advance the cursor in their own methods, and text is left to
		// renderText. The final branch advances by the allocated width for every other inline
		// area, including types that draw nothing.
		if (inline instanceof TextArea) {
			renderText((TextArea)inline);
		} else if (inline instanceof LeaderArea) {
			renderLeader((LeaderArea)inline);
		} else if (inline instanceof InlineBlockArea) {
			renderBlockBox((InlineBlockArea)inline);
		} else {
			// The rectangle holds the area's offsets and size in millipoints relative to the
			// current position, not absolute coordinates.
			RectangleF rect = new RectangleF(inline.getInlineOffset(), inline.getBlockOffset(),
				inline.getIPD(), inline.getBPD());
			if (inline instanceof ViewportArea) {
				renderViewport((ViewportArea)inline, rect);
			} else if (inline instanceof LinkGroupArea) {
				renderLinkGroup((LinkGroupArea)inline, rect);
			}
			currentIPPosition += inline.getAllocatedIPD();
		}
	}

	/**
	 * Draws the block of an inline block at its place in the line and moves past it.
	 */
	protected void renderBlockBox(InlineBlockArea blockArea) {
		// The block is drawn with the cursor moved by the inline's offsets. The inline position
		// then lands one allocated width past the start, and the block position is reset, which
		// discards renderBlock's advance so renderLineArea alone moves down by the line height.
		int saveIP = currentIPPosition;
		int saveBP = currentBPPosition.getValue();
		currentIPPosition += blockArea.getInlineOffset();
		currentBPPosition.setValue(saveBP + blockArea.getBlockOffset());
		renderBlock(blockArea.getBlock());
		currentIPPosition = saveIP + blockArea.getAllocatedIPD();
		currentBPPosition.setValue(saveBP);
	}

	protected void renderLeader(LeaderArea leader) {
		// A leader draws nothing here; it only takes up its allocated width.
		currentIPPosition += leader.getAllocatedIPD();
	}

	/**
	 * Draws the content of a viewport or foreign object into the rectangle, which is in
	 * millipoints from the current position.
	 */
	protected void renderContent(Area content, RectangleF rect, boolean isLinked) {
		// Other content types are skipped, and images get no foreign attributes.
		if (content instanceof ImageArea) {
			drawExternalImage(((ImageArea)content).getUrl(), rect, null, isLinked);
		} else if (content instanceof LinkGroupArea) {
			renderLinkGroup((LinkGroupArea)content, rect);
		}
	}

	/**
	 * The font of the area's font traits.
	 */
	protected Font getFontFromArea(Area area) {
		// The font key and size traits must be present; only the variant defaults to 0.
		Object variant = area.getTrait(Trait.FONT_VARIANT);
		return fontInfo.getFontInstance((String)area.getTrait(Trait.FONT), (Integer)area.getTrait(Trait.FONT_SIZE),
			variant == null ? 0 : (Integer)variant);
	}

	/**
	 * Fills the box of an inline area with its background colour.
	 */
	protected void drawInlineBackground(InlineArea area) {
		// Only the colour of the Position trait is used. The fill covers the area's box, offset
		// from the cursor, and no border sides are passed.
		Trait.Position background = (Trait.Position)area.getTrait(Trait.POSITION);
		if (background != null) {
			beginGroup();
			addShape(Color.fromArgb(background.getColor()), true);
			drawBorder((currentIPPosition + area.getInlineOffset()) / 1000f,
				(currentBPPosition.getValue() + area.getBlockOffset()) / 1000f,
				area.getIPD() / 1000f, area.getBPD() / 1000f, null, null, null, null);
			endGroup();
		}
	}

	/**
	 * Draws the background and the four borders of an area's box, given in points.
	 */
	protected void drawBackAndBorders(Area area, float x, float y, float width, float height) {
		Trait.Position background = (Trait.Position)area.getTrait(Trait.POSITION);
		BorderProps top = (BorderProps)area.getTrait(Trait.BORDER_TOP);
		BorderProps right = (BorderProps)area.getTrait(Trait.BORDER_RIGHT);
		BorderProps bottom = (BorderProps)area.getTrait(Trait.BORDER_BOTTOM);
		BorderProps left = (BorderProps)area.getTrait(Trait.BORDER_LEFT);
		// An area with none of these traits gets no group at all.
		if (background == null && top == null && right == null && bottom == null && left == null) {
			return;
		}
		// Only the top border's radii decide rounding; the other sides' radii are not consulted.
		boolean rounded = top != null && top.radii != null;
		beginGroup();
		if (background != null) {
			addShape(Color.fromArgb(background.getColor()), true);
		}
		if (rounded) {
			addShape(Color.fromArgb(top.getColor()), false);
		}
		// drawBorder runs only when there is a background or a rounded top border; in both cases a
		// shape colour was just recorded.
		if (background != null || rounded) {
			drawBorder(x, y, width, height, top, right, bottom, left);
		}
		setBorderColor(top, right, bottom, left);
		if (top != null) {
			// Each side's strip lies inside the box, with bottom and right inset by their own
			// width; for example, a 100-point box with a 2-point right border puts that strip at x
			// + 98.
			storeBorderStrokes(x, y, width, top.getWidth() / 1000f, true, true, top.getStyle(),
				Color.fromArgb(top.getColor()), 0);
		}
		if (right != null) {
			float w = right.getWidth() / 1000f;
			storeBorderStrokes(x + width - w, y, w, height, false, false, right.getStyle(),
				Color.fromArgb(right.getColor()), 1);
		}
		if (bottom != null) {
			float h = bottom.getWidth() / 1000f;
			storeBorderStrokes(x, y + height - h, width, h, true, false, bottom.getStyle(),
				Color.fromArgb(bottom.getColor()), 2);
		}
		if (left != null) {
			storeBorderStrokes(x, y, left.getWidth() / 1000f, height, false, true, left.getStyle(),
				Color.fromArgb(left.getColor()), 3);
		}
		// All four sides are stored first and then drawn together against the whole box.
		drawBorderSides(new RectangleF(x, y, width, height));
		endGroup();
	}

	/**
	 * Draws the underline, overline and line-through of a text as solid lines in the text
	 * colour, from x along the text's width; y is the baseline, both in millipoints.
	 */
	protected void renderTextDecoration(Typeface typeface, Object decoration, TextArea text, int y, int x) {
		if (decoration == null) {
			return;
		}
		// decoration is a bit set: each set flag among UNDERLINE, OVERLINE and LINE_THROUGH draws
		// one line, so several can appear at once.
		int lines = (Integer)decoration;
		int size = (Integer)text.getTrait(Trait.FONT_SIZE);
		Color color = (Color)text.getTrait(Trait.COLOR);
		float width = text.getIPD() / 1000f;
		if ((lines & Trait.UNDERLINE) != 0) {
			int thickness = typeface.getUnderlineThickness(size);
			// Positions grow downward, so subtracting a negative underline position moves the line
			// below the baseline, and half the thickness centres the strip. For example, y 10000,
			// position -1000 and thickness 600 give lineY 11000 and a strip from 10700 to 11300.
			int lineY = y - typeface.getUnderlinePosition(size);
			storeBorderStrokes(x / 1000f, (lineY - thickness / 2) / 1000f, width, thickness / 1000f, true, false,
				133, color.cloneValue(), 2);
		}
		if ((lines & Trait.OVERLINE) != 0) {
			int thickness = typeface.getUnderlineThickness(size);
			// The overline sits at ascender height above the baseline and reuses the underline
			// thickness.
			int lineY = y - typeface.getAscender(size);
			storeBorderStrokes(x / 1000f, (lineY - thickness / 2) / 1000f, width, thickness / 1000f, true, true,
				133, color.cloneValue(), 0);
		}
		if ((lines & Trait.LINE_THROUGH) != 0) {
			int thickness = typeface.getStrikeoutThickness(size);
			// A positive strikeout position moves the line up from the baseline.
			int lineY = y - typeface.getStrikeoutPosition(size);
			storeBorderStrokes(x / 1000f, (lineY - thickness / 2) / 1000f, width, thickness / 1000f, true, true,
				133, color.cloneValue(), 0);
		}
	}

	protected RenderingContext createCanvas(int x, int y, int width, int height,
		Dictionary<QName, String> dictionary) {
		return new RenderingContext(x, y, width, height, dictionary);
	}

	protected abstract void startDocument();

	protected abstract void endDocument();

	protected abstract void renderText(TextArea text);

	public abstract void renderViewport(ViewportArea viewport, RectangleF contentRect);

	public abstract void renderLinkGroup(LinkGroupArea lga, RectangleF box);

	/**
	 * Opens a group clipped to the rectangle (millipoints) and drawn through the matrix.
	 */
	protected abstract void drawImage(TransformMatrix matrix, RectangleF rec);

	protected abstract void beginGroup();

	protected abstract void endGroup();

	/**
	 * Ends the group that drawImage opened in addPage; beginGroup pairs with endGroup instead.
	 */
	protected abstract void closeGroup();

	protected abstract void applyTransform(Matrix tf);

	/**
	 * Returns the list that renderBlock hands back to restoreState after a kind-3 block.
	 */
	protected abstract List<Object> createState();

	protected abstract void restoreState(List<Object> stack);

	/**
	 * Records the fill (or stroke) colour of what is drawn next.
	 */
	protected abstract void addShape(Color shape, boolean fill);

	/**
	 * commitPath, closeSubpath, moveTo and lineTo take points; renderBlock calls moveTo, lineTo,
	 * closeSubpath and then commitPath to lay down a box.
	 */
	protected abstract void commitPath();

	protected abstract void closeSubpath();

	protected abstract void moveTo(float x, float y);

	protected abstract void lineTo(float x, float y);

	protected abstract void addRect(float x, float y, float width, float height);

	/**
	 * drawInlineBackground calls this with four null sides to use only the box; the coordinates
	 * are in points.
	 */
	protected abstract void drawBorder(float x, float y, float width, float height,
		BorderProps bt, BorderProps br, BorderProps bb, BorderProps bl);

	protected abstract void drawBorderWithStyle(float x, float y, float width, float height,
		BorderProps bt, BorderProps br, BorderProps bb, BorderProps bl, Brush border);

	protected abstract void setBorderColor(BorderProps bt, BorderProps br, BorderProps bb, BorderProps bl);

	protected abstract void drawBorderSides(RectangleF box);

	/**
	 * Draws or keeps the stroke of one border side; side is 0 top, 1 right, 2 bottom, 3 left.
	 */
	protected abstract void storeBorderStrokes(float x, float y, float width, float height,
		boolean vertical, boolean sign, int style, Color clr, int side);

	protected abstract void drawExternalImage(String url, RectangleF rec, IDictionary foreignAttributes,
		boolean isLinked);
}

/*
 * Streams a rendered document node tree into PDF output: the visitor walks pages, groups, text,
 * paths and images and forwards each node to the current page writer of a RenderTarget, which
 * holds the pages and settings. Each page is opened by visitText and closed by visitTextEnd, so
 * every other callback writes into the page opened last. Path nodes arrive as a begin call, then
 * their figures, strokes and lines, then an end call. The shared enabled flag lets visitShape drop
 * a whole path, all of its parts included, until visitShapeEnd resets it. In simplified mode,
 * invisible strokes are dropped and some vector images are replaced by scaled copies before they
 * are written.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.imaging.RasterImage;
import com.aspose.slides.drawing.rendering.ImageStreamReader;
import com.aspose.slides.drawing.rendering.drawing.system.VisitorState;
import com.aspose.slides.drawing.rendering.system.AnchorNode;
import com.aspose.slides.drawing.rendering.system.DocumentNode;
import com.aspose.slides.drawing.rendering.system.GeometryNode;
import com.aspose.slides.drawing.rendering.system.GroupNode;
import com.aspose.slides.drawing.rendering.system.HeadingNode;
import com.aspose.slides.drawing.rendering.system.ImageNode;
import com.aspose.slides.drawing.rendering.system.NodeVisitor;
import com.aspose.slides.drawing.rendering.system.PageNode;
import com.aspose.slides.drawing.rendering.system.PathFigure;
import com.aspose.slides.drawing.rendering.system.PathLine;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.PathStroke;
import com.aspose.slides.drawing.rendering.system.RectNode;
import com.aspose.slides.drawing.rendering.system.TextNode;
import com.aspose.slides.drawing.rendering.system.TextRunNode;
import com.aspose.slides.ms.system.drawing.ImageFormatHelper;
import com.aspose.slides.ms.system.io.Stream;

public class ForwardingVisitor extends NodeVisitor {
	public ForwardingVisitor(Stream stream) {
		this(stream, (new PdfSettings()));
	}

	public ForwardingVisitor(Stream stream, PdfSettings settings) {
		this(new RenderTarget(stream, settings));
	}

	public ForwardingVisitor(RenderTarget target) {
		// Starts true so that the first path is not skipped; only visitShape and visitShapeEnd
		// change it afterwards.
		this.enabled = true;
		this.target = target;
	}

	public final void accept(DocumentNode document) {
		try {
			document.accept(this);
		} catch (ImageStreamReader ignored) {
			;
		}

	}

	/**
	 * Call this after accept, once every page is written; it finishes the whole target, not one
	 * page.
	 */
	public final void flush() {
		this.target.finish();
	}

	@Override
	public void visitText(PageNode page) {
		this.target.beginPage(page.getSize().cloneValue());
	}

	@Override
	public void visitTextEnd(PageNode page) {
		this.target.endPage();
	}

	@Override
	public void visitImageStart(GroupNode group) {
		this.target.getCurrentPage().writeShape(group);
	}

	@Override
	public void visitImageEnd(GroupNode group) {
		this.target.getCurrentPage().writeImage(group);
	}

	@Override
	public void visitForm(TextNode text) {
		// Text with a non-solid fill or outline is drawn as a path.
		if ((text.getBrush() != null && text.getBrush().getBrushType() != 0)
				|| (text.getPen() != null && text.getPen().getBrush() != null && text
						.getPen().getBrush().getBrushType() != 0)) {
			PathNode path = PathNode.create(text.getGlyphs(),
					text.getFont(), text.getBrush(), text.getPen());
			path.setClip(text.getClip());
			path.setTransform(text.getTransform());
			// The glyph path has no transform when the text has none, so an identity matrix is
			// created first, giving the origin translation something to apply to.
			if (path.getTransform() == null) {
				path.setTransform(new Matrix());
			}

			path.getTransform().translate(text.getOrigin().getX(), text
					.getOrigin().getY(), 1);
			path.setHyperlink(text.getHyperlink());
			path.setOriginal(text.getOriginal());
			// Visiting the new path runs the usual begin, figure, stroke and end callbacks, so the
			// converted text goes through the same enabled check and stroke cleanup as any other
			// path.
			path.accept(this);
		} else {
			this.target.getCurrentPage().writeText(text);
		}

	}

	@Override
	public void visitShape(PathNode path) {
		// A path that arrives while the flag is already false writes nothing; the flag stays false
		// until the matching visitShapeEnd.
		if (this.enabled) {
			this.enabled = this.needsShape(path);
			if (this.enabled) {
				if (this.target.getSettings().isSimplified()) {
					Pen pen;
					if ((pen = path.getPen()) != null) {
						// A zero-width pen is removed from the path, but the local copy is still
						// checked below, so the brush type test still runs on it.
						if (pen.getWidth() == 0.0F) {
							path.setPen(null);
						}

						// Only brush type 0 is a solid colour; a fully transparent solid pen is
						// removed as well, so the path is written as fill only.
						switch (pen.getBrush().getBrushType()) {
						case 0:
							if (((SolidBrush) pen.getBrush()).getColor()
									.getAlpha() == 0) {
								path.setPen(null);
							}
						}
					}

					(new ThumbnailPainter()).renderItem(path);
				}

				// The fill and stroke set-up is written here; the painting operator itself follows
				// later, in writeLink, called from visitShapeEnd after all figures.
				this.target.getCurrentPage().writeFormField(path);
			}
		}

	}

	@Override
	public void visitShapeEnd(PathNode path) {
		if (this.enabled) {
			this.target.getCurrentPage().writeLink(path);
		}

		// Reset even when the path was skipped, so that the next path is judged on its own.
		this.enabled = true;
	}

	@Override
	public void visitFillPath(PathFigure figure) {
		if (this.enabled) {
			this.target.getCurrentPage().writeClipPath(figure);
		}

	}

	@Override
	public void visitClipPath(PathFigure figure) {
		if (this.enabled) {
			this.target.getCurrentPage().writeFill(figure);
		}

	}

	@Override
	public void visitStroke(PathStroke stroke) {
		if (this.enabled) {
			this.target.getCurrentPage().writeStroke(stroke);
		}

	}

	@Override
	public void visitLine(PathLine line) {
		if (this.enabled) {
			this.target.getCurrentPage().writeLine(line);
		}

	}

	@Override
	public void visitXObject(ImageNode image) {
		// Only vector images that report a need for scaling are replaced, and only in simplified
		// mode.
		if (this.target.getSettings().isSimplified() && isFormXObject(image)) {
			image = (new ThumbnailPainter()).createScaledCopy(image);
		}

		// prepare receives this visitor, the shared visitor state and the output DPI; a null
		// result means the image produces no output and the page is left unchanged.
		ImageNode prepared = image.prepare(this
				, this.state, true, this.getTarget().getSettings()
						.getRenderingOptions().getDpi());
		if (prepared != null) {
			this.target.getCurrentPage().writeXObject(prepared);
		}

	}

	private static boolean isFormXObject(ImageNode image) {
		RasterImage raster = new RasterImage(image.getImageData());

		boolean result;
		try {
			// Raster formats return false at once; the finally block below still disposes the
			// image on that early return.
			if (!ImageFormatHelper.isVectorFormat(raster.getRawFormat().cloneValue())) {
				return false;
			}

			result = raster.inspect(false, false).requiresScaling();
		} finally {
			if (raster != null) {
				raster.dispose();
			}

		}

		return result;
	}

	@Override
	public void visitImageBlock(AnchorNode anchor) {
		this.target.getCurrentPage().writeImageBlock(anchor);
	}

	@Override
	public void visitFormBlock(HeadingNode heading) {
		this.target.getCurrentPage().writeFormBlock(heading);
	}

	@Override
	public void visitTextRun(TextRunNode run) {
		// Text runs, geometry and rectangles bypass the page's own write methods and are drawn by
		// the target's text renderer onto the current page.
		this.target.getTextRenderer().renderTextRun(run, this.target.getCurrentPage());
	}

	@Override
	public void visitPath(GeometryNode geometry) {
		this.target.getTextRenderer().renderGeometry(geometry, this.target.getCurrentPage());
	}

	@Override
	public void visitRect(RectNode rect) {
		this.target.getTextRenderer().renderRect(rect, this.target.getCurrentPage());
	}

	private boolean needsShape(PathNode path) {
		// Drops a path only when all of these hold: simplified mode, stroke mode 1, a pen and no
		// fill brush. For example, a stroke-only path whose pen width is 0 returns false and
		// nothing of it is written; the same path with a fill brush is always kept.
		if (this.target.getSettings().isSimplified()
				&& this.target.getSettings().getRenderingOptions().getStrokeOptions().getMode() == 1
				&& path.getPen() != null && path.getBrush() == null) {
			Pen pen = path.getPen();
			if (pen.getWidth() == 0.0F) {
				return false;
			}

			switch (pen.getBrush().getBrushType()) {
			case 0:
				if (((SolidBrush) pen.getBrush()).getColor()
						.getAlpha() == 0) {
					return false;
				}
			}
		}

		return true;
	}

	public final RenderTarget getTarget() {
		return this.target;
	}

	private final RenderTarget target;
	private final VisitorState state = new VisitorState();
	private boolean enabled;
}

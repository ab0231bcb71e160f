/*
 * Replaces a node's figure or image with a raster copy of the page as rendered up to that node, by
 * running the inherited NodeRenderer over the root page node and cutting the walk short in the
 * visit overrides. A caller sets targetItem or rootElement and calls renderNode on the page. The
 * matching visitShapeStart or visitRootStart then sets suppressed, and from then on the other
 * visit methods return without drawing. Each entry point clears suppressed and its marker right
 * after that render, so a later call starts unsuppressed. renderItem picks renderThumbnail for
 * shape figures and renderToBitmap for pictures, while createScaledCopy returns a new ImageNode
 * instead of changing the node.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.graphics.BrushFactory;
import com.aspose.slides.drawing.imaging.RasterImage;
import com.aspose.slides.drawing.rendering.system.GroupNode;
import com.aspose.slides.drawing.rendering.system.ImageNode;
import com.aspose.slides.drawing.rendering.system.PageNode;
import com.aspose.slides.drawing.rendering.system.PathLine;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.RectNode;
import com.aspose.slides.drawing.rendering.system.RenderNode;
import com.aspose.slides.drawing.rendering.system.TextNode;
import com.aspose.slides.drawing.scene.nodes.LayoutBuilder;
import com.aspose.slides.drawing.scene.visitors.NodeRenderer;
import com.aspose.slides.drawing.scene.visitors.PathBuilder;
import com.aspose.slides.drawing.shapes.Figure;
import com.aspose.slides.drawing.shapes.PictureFigure;
import com.aspose.slides.drawing.shapes.ShapeFigure;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.Brushes;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.Graphics;
import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.ms.system.drawing.ImageBrush;
import com.aspose.slides.ms.system.drawing.Point;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.drawing2d.GraphicsPath;
import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.io.MemoryStream;

public class ThumbnailPainter extends NodeRenderer {
	/**
	 * Image node at which visitRootStart turns suppression on; set only by createScaledCopy for
	 * one page render and reset to null after it.
	 */
	private ImageNode rootElement;
	/**
	 * Path node at which visitShapeStart turns suppression on; set by renderThumbnail and
	 * renderToBitmap around their page render.
	 */
	private PathNode targetItem;
	/**
	 * While true, every visit override returns without calling the base renderer, except
	 * visitShapeEnd when pending is still set.
	 */
	private boolean suppressed;
	/**
	 * Set by each shape start that reaches the base renderer and cleared by the next shape end
	 * that does, so one shape end still gets through after the target's start.
	 */
	public boolean pending;

	@Override
	public void visitGroupBegin(GroupNode item) {
		if (suppressed) {
			return;
		}
		super.visitGroupBegin(item);
	}

	@Override
	public void visitTextFrame(TextNode item) {
		if (suppressed) {
			return;
		}
		super.visitTextFrame(item);
	}

	@Override
	public void visitTextBody(TextNode item) {
		if (suppressed) {
			return;
		}
		super.visitTextBody(item);
	}

	@Override
	public void visitTable(GroupNode item) {
		if (suppressed) {
			return;
		}
		super.visitTable(item);
	}

	@Override
	public void visitTableRow(GroupNode item) {
		if (suppressed) {
			return;
		}
		super.visitTableRow(item);
	}

	@Override
	public void visitCellRange(GroupNode item) {
		if (suppressed) {
			return;
		}
		super.visitCellRange(item);
	}

	@Override
	public void visitPicture(ImageNode item) {
		if (suppressed) {
			return;
		}
		super.visitPicture(item);
	}

	@Override
	public void visitConnector(PathNode item) {
		if (suppressed) {
			return;
		}
		super.visitConnector(item);
	}

	@Override
	public void visitImageFrame(PageNode item) {
		if (suppressed) {
			return;
		}
		super.visitImageFrame(item);
	}

	@Override
	public void visitSlideImage(PageNode image) {
		if (suppressed) {
			return;
		}
		super.visitSlideImage(image);
	}

	@Override
	public void visitShapeEnd(PathNode item) {
		// Suppression is set during the target's own start, which also set pending, so the first
		// shape end after it still reaches the base renderer; pending is then false and later ends
		// are dropped.
		if (suppressed && !pending) {
			return;
		}
		pending = false;
		super.visitShapeEnd(item);
	}

	@Override
	public void visitLine(PathLine item) {
		if (suppressed) {
			return;
		}
		super.visitLine(item);
	}

	@Override
	public void visitPolyline(PathLine item) {
		if (suppressed) {
			return;
		}
		super.visitPolyline(item);
	}

	@Override
	public void visitShapeStart(PathNode item) {
		if (suppressed) {
			return;
		}
		// The target's own start still goes to the base renderer below; only visits after it are
		// skipped.
		if (item == targetItem) {
			suppressed = true;
		}
		pending = true;
		super.visitShapeStart(item);
	}

	@Override
	public void visitEffect(GroupNode effect) {
		if (suppressed) {
			return;
		}
		super.visitEffect(effect);
	}

	@Override
	public void visitBackground(RectNode item) {
		if (suppressed) {
			return;
		}
		super.visitBackground(item);
	}

	@Override
	public void visitRootStart(ImageNode item) {
		if (suppressed) {
			return;
		}
		super.visitRootStart(item);
		// Unlike visitShapeStart, suppression is switched on after the base call, so the matching
		// element's start runs before everything that follows is skipped.
		if (item == rootElement) {
			suppressed = true;
		}
	}

	/**
	 * Does nothing for a null item, a missing figure or a figure that isRenderable rejects;
	 * isRenderable rejects every kind other than 0 and 2, so only these two branches can run.
	 */
	public final void renderItem(PathNode item) {
		if (item == null) {
			return;
		}
		if (item.getFigure() == null) {
			return;
		}
		if (!isRenderable(item.getFigure())) {
			return;
		}

		if (item.getFigure().getKind() == 0) {
			renderThumbnail(item);
		} else if (item.getFigure().getKind() == 2) {
			renderToBitmap(item);
		}

	}

	/**
	 * Kind 0 is rejected when its fill type is 255, and kind 2 is accepted only when its decoded
	 * image passes both checks. The temporary RasterImage is disposed on each path out, including
	 * the early return.
	 */
	private static boolean isRenderable(Figure bElem) {
		switch (bElem.getKind()) {
			case 0 :
				{
					if (((ShapeFigure) bElem).getFill().getFillType() == 255) {
						return false;
					}
					return true;
				}
			case 2 :
				{
					// A picture is renderable only when its image data has a
					// supported pixel format and passes verification.

					RasterImage bmp = new RasterImage(((PictureFigure) bElem).getImageData());
					try {
						if (!Image.isSupportedPixelFormat(bmp.getBitmap().getPixelFormat())) {
							return false;
						}

						return bmp.verify(false, false).isValid();
					} finally {
						if (bmp != null) {
							bmp.dispose();
						}
					}
				}
			default :
				return false;
		}
	}

	/**
	 * Rasterizes the page beneath a picture path and fills the path with the picture's brush over
	 * that raster. It then swaps in a new PictureFigure whose transform maps the new bitmap back
	 * onto the old figure's space. Returns unchanged if the picture fails the pixel-format or
	 * verification check.
	 */
	private void renderToBitmap(PathNode item) {
		PictureFigure bElem = (PictureFigure) item.getFigure();
		RasterImage bmp = new RasterImage(bElem);
		try {
			if (!Image.isSupportedPixelFormat(bmp.getBitmap().getPixelFormat())) {
				return;
			}

			if (!bmp.verify(false, false).isValid()) {
				return;
			}

			// Marks where the page render stops; cleared right after renderNode below.
			targetItem = item;

			// Find image frame
			RenderNode elem = item;
			while (elem.getParent() != null) {
				elem = elem.getParent();
			}
			PageNode imgFrame = Operators.castAs(elem, PageNode.class);
			Bitmap bitmap = new Bitmap(imgFrame.getPixelWidth(), imgFrame.getPixelHeight());
			try {

				Graphics graphics = Graphics.fromImage(bitmap);
				try {
					renderNode(imgFrame, graphics);
					// Reset before anything else, so the rest of this method and later renders are
					// not left suppressed.
					suppressed = false;
					targetItem = null;

					graphics.resetTransform();
					graphics.setSmoothingMode(3);
					graphics.setPageScale(1.0f);

					com.aspose.slides.drawing.graphics.Matrix bounds = bElem.getTransform();
					Matrix frameMatrix = com.aspose.slides.drawing.graphics.MatrixConverter.toMatrix(item.getPlacement());
					Matrix graphicsMatrix = com.aspose.slides.drawing.graphics.MatrixConverter.toMatrix(bounds);

					// Both are inverted in place, so the later multiplies apply the inverse of the
					// placement and of the figure transform.
					frameMatrix.invert();
					graphicsMatrix.invert();

					float scale = 0.75f;

					PathBuilder boundsPainter = new PathBuilder();
					item.accept(boundsPainter);
					GraphicsPath path = boundsPainter.getPath();
					path.transform(graphicsMatrix);
					// The path now sits in the inverse figure space shrunk by 0.75; the brush gets
					// the same two steps so its image stays aligned with the path.
					path.transform(new Matrix(scale, 0, 0, scale, 0, 0));

					ImageBrush figurePath = (ImageBrush) BrushFactory.create(item.getFigure());
					figurePath.multiplyTransform(graphicsMatrix);
					figurePath.scale(scale, scale);

					float minX = 0.0f;
					float minY = 0.0f;
					float maxX = 0.0f;
					float maxY = 0.0f;

					// An empty path leaves all four bounds at zero, so width and height below come
					// out as zero.
					if (path.getPointCount() > 0) {
						minX = path.getPathPoints()[0].getX();
						minY = path.getPathPoints()[0].getY();
						maxX = minX;
						maxY = minY;
					}

					for (int i1 = 0; i1 < path.getPointCount(); i1++) {
						PointF value = path.getPathPoints()[i1].clone();

						if (minX > value.getX()) {
							minX = value.getX();
						}

						if (minY > value.getY()) {
							minY = value.getY();
						}

						if (maxX < value.getX()) {
							maxX = value.getX();
						}

						if (maxY < value.getY()) {
							maxY = value.getY();
						}
					}

					// Multiplying by 4/3 undoes the 0.75 scale: a point at 30 in graphicsMatrix
					// space is stored as 22.5 in the path and comes back as 30 here.
					minX = minX * 4.0f / 3.0f;
					maxX = maxX * 4.0f / 3.0f;
					minY = minY * 4.0f / 3.0f;
					maxY = maxY * 4.0f / 3.0f;

					// Only the first and fourth matrix elements are read, so sx and sy combine the
					// diagonal scale entries of both inverted matrices with 0.75.
					float sx = MathHelper
							.abs(graphicsMatrix.getElements()[0] * frameMatrix.getElements()[0] * 0.75f);
					float sy = MathHelper
							.abs(graphicsMatrix.getElements()[3] * frameMatrix.getElements()[3] * 0.75f);

					float scaleLimit = 1.0f;

					// A factor below 1 becomes its reciprocal to upsample, while zero or anything
					// at or above 1 becomes 1. For example, 0.5 × 1 × 0.75 = 0.375 gives sx ≈
					// 2.67, and 1.6 gives 1.
					sx = sx != 0.0f ? (sx < scaleLimit ? 1 / sx : scaleLimit) : scaleLimit;
					sy = sy != 0.0f ? (sy < scaleLimit ? 1 / sy : scaleLimit) : scaleLimit;

					// The bitmap size is the bounds span times the upsample factor: a span of 120
					// with sx 2 gives about 240 pixels.
					int width = Operators.toInt((maxX - minX) * sx, 13);
					int height = Operators.toInt((maxY - minY) * sy * (float) 1, 13);

					RasterImage tempBitmap = new RasterImage(width, height);
					try {
						Graphics tempGraphics = Graphics.fromImage(tempBitmap.getBitmap());

						try {
							tempGraphics.setSmoothingMode(3);
							tempGraphics.setPageScale(1.0f);

							// The bitmap starts at the top-left of the path's bounds in the image.
							tempGraphics.translateTransform(-minX, -minY);

							tempGraphics.multiplyTransform(graphicsMatrix);
							tempGraphics.multiplyTransform(frameMatrix);

							// The frame's pixels become points, then the path's space, then image
							// pixels upsampled by sx and sy.
							tempGraphics.scaleTransform(0.75f, 0.75f, 0);
							tempGraphics.scaleTransform(sx, sy, 1);

							tempGraphics.drawImage(bitmap, 0, 0);

							// The path and brush already carry graphicsMatrix and 0.75; scaling
							// them by sx and sy over 0.75 fills them in bitmap pixels.
							tempGraphics.resetTransform();
							tempGraphics.translateTransform(-minX * sx, -minY * sy);

							// Path points hold graphicsMatrix space times 0.75, so multiplying by
							// sx/0.75 gives that space times sx. A point at 30 with sx 2 goes from
							// 22.5 to 22.5 × 2 / 0.75 = 60, and the translate above moves minX ×
							// sx to zero.
							path.transform(new Matrix(sx / scale, 0, 0, sy / scale, 0, 0));

							figurePath.scaleTransform(sx / scale, sy / scale, 1);

							tempGraphics.fillPath(figurePath, path);

							MemoryStream ms = new MemoryStream();

							try {
								// Saved in the source picture's own raw format, not PNG.
								tempBitmap.save(ms, bmp.getRawFormat());

								PictureFigure imgElem = new PictureFigure(com.aspose.slides.drawing.PdfUtil.toByteArray(ms));
								imgElem.setClip((bElem.getClip()));

								// The bitmap's origin is the bounds' top-left in the image.
								bElem.getTransform().translate(minX, minY, 0);

								// Scaling by 1/sx and 1/sy shrinks the upsampled bitmap back: 240
								// pixels at sx 2 cover the original 120-unit span.
								bElem.getTransform().scale(1 / sx, 1 / sy, 0);

								imgElem.setTransform(bElem.getTransform());
								imgElem.setSourceRect(bElem.getSourceRect());

								// From here the item draws the composited bitmap in place of its
								// picture fill.
								item.setFigure(imgElem);
							} finally {
								if (ms != null) {
									ms.dispose();
								}
							}
						} finally {
							if (tempGraphics != null) {
								tempGraphics.dispose();
							}
						}
					} finally {
						if (tempBitmap != null) {
							tempBitmap.dispose();
						}
					}
				} finally {
					if (graphics != null) {
						graphics.dispose();
					}
				}
			} finally {
				if (bitmap != null) {
					bitmap.dispose();
				}
			}
		} finally {
			if (bmp != null) {
				bmp.dispose();
			}
		}
	}

	/**
	 * Renders the page up to the shape, then the shape itself, and crops the shape's layout bounds
	 * out of that bitmap. The shape's figure is then replaced with a PictureFigure of the crop,
	 * placed back at the same bounds.
	 */
	private void renderThumbnail(PathNode item) {
		RectangleF itemBounds = new LayoutBuilder().build(item).getBounds();

		// Find image frame
		RenderNode elem = item;
		while (elem.getParent() != null) {
			elem = elem.getParent();
		}
		PageNode frame = Operators.castAs(elem, PageNode.class);
		Bitmap srcImage = new Bitmap(frame.getPixelWidth(), frame.getPixelHeight());
		try {
			Graphics graphics = Graphics.fromImage(srcImage);
			try {
				graphics.fillRectangle(Brushes.getBackground(), new Rectangle(
						Point.EMPTY.clone(), srcImage.getSize().clone()));

				targetItem = item;
				// Stops at the target's start; the second renderNode call then draws the item
				// alone on top, after suppression is cleared.
				renderNode(frame, graphics);

				suppressed = false;
				targetItem = null;
				renderNode(item, graphics);

				Matrix itmMatrix = new Matrix();
				// 4/3 maps layout units to the page bitmap's pixels; the 0.75 scale below maps
				// them back.
				itmMatrix.scale(4.0f / 3, 4.0f / 3);

				PointF[] pts = new PointF[]{itemBounds.getSize().toPointF()};
				itmMatrix.transformPoints(pts);

				// Rounding up keeps the whole shape: a width of 74.9 becomes 99.87 after scaling,
				// and w is 100.
				int w = Operators.toInt(MathHelper.ceiling(pts[0].getX()), 14);
				int h = Operators.toInt(MathHelper.ceiling(pts[0].getY()), 14);

				// dx and dy are zero or slightly negative, for example (99.87 − 100) / 99.87 ≈
				// −0.0013.
				float dx = (pts[0].getX() - w) / pts[0].getX();
				float dy = (pts[0].getY() - h) / pts[0].getY();

				Bitmap destImg = new Bitmap(w, h);
				try {
					Graphics destG = Graphics.fromImage(destImg);
					try {
						MemoryStream strm = new MemoryStream();
						try {
							Matrix transform = destG.getTransform();

							pts = new PointF[]{itemBounds.getLocation()};
							itmMatrix.transformPoints(pts);

							// Shifts the page bitmap so the bounds' top-left, converted to pixels,
							// lands at the crop's origin.
							transform.translate(-pts[0].getX(), -pts[0].getY());
							destG.setTransform(transform);
							destG.drawImage(srcImage, 0, 0);

							com.aspose.slides.drawing.codecs.ImageEncoder.save(destImg, strm, 100);

							PictureFigure imgShape = new PictureFigure(strm.toArray());
							imgShape.getTransform()
									.translate(itemBounds.getX(), itemBounds.getY());

							Matrix m = new Matrix();
							// Scaling by 0.75 × (1 + dx) maps the rounded-up bitmap back near the
							// true size: 100 × 0.749 ≈ 74.9.
							m.scale(0.75f + 0.75f * dx, 0.75f + 0.75f * dy);

							imgShape.getTransform().multiply(
									com.aspose.slides.drawing.graphics.MatrixConverter.fromMatrix(m));

							// The figure is placed in the path's own space.
							Matrix local = com.aspose.slides.drawing.graphics.MatrixConverter.toMatrix(item.getPlacement());
							local.invert();
							imgShape.getTransform().multiply(com.aspose.slides.drawing.graphics.MatrixConverter.toMatrix(local), 1);

							item.setFigure(imgShape);
						} finally {
							if (strm != null) {
								strm.dispose();
							}
						}
					} finally {
						if (destG != null) {
							destG.dispose();
						}
					}
				} finally {
					if (destImg != null) {
						destImg.dispose();
					}
				}
			} finally {
				if (graphics != null) {
					graphics.dispose();
				}
			}
		} finally {
			if (srcImage != null) {
				srcImage.dispose();
			}
		}
	}

	/**
	 * Renders the frame up to this element and returns a new ImageNode. Its PNG data is that area
	 * resampled to the pixel size of the element's own image. Id, bounds, format, name and options
	 * are carried over.
	 */
	public final ImageNode createScaledCopy(ImageNode element) {
		// visitRootStart compares against this to stop the page render after the element's own
		// start.
		rootElement = element;

		// Find image frame
		RenderNode elem = element;
		while (elem.getParent() != null) {
			elem = elem.getParent();
		}
		PageNode frame = Operators.castAs(elem, PageNode.class);
		new RectangleF();

		RectangleF imageRect;

		// Rectangle of the element's own image
		{
			// Only the pixel size of the element's own data is read here; the decoded image is
			// disposed right after.
			MemoryStream ms = new MemoryStream(element.getData());
			try {
				Image bi = Image.fromStream(ms);
				try {
					imageRect = new RectangleF(0.0f, 0.0f, bi.getSize().getWidth(), bi.getSize().getHeight());
				} finally {
					if (bi != null) {
						bi.dispose();
					}
				}
			} finally {
				if (ms != null) {
					ms.dispose();
				}
			}
		}

		RectangleF maxBounds = element.getBounds();

		Bitmap srcImage = new Bitmap(frame.getPixelWidth(), frame.getPixelHeight());
		try {
			Graphics graphics = Graphics.fromImage(srcImage);
			try {
				renderNode(frame, graphics);
				suppressed = false;
				// Cleared right after the render, so later calls start unsuppressed.
				rootElement = null;

				int inWTwips, inHTwips;
				// The intermediate bitmap is the element's size in pixels at 96 DPI, clamped to
				// the frame's width and height.
				inWTwips = com.aspose.slides.drawing.UnitConverter
						.roundToInt(com.aspose.slides.drawing.UnitConverter.toPixelsX(MathHelper.min(element.getSize().getWidth(), frame.getWidth()), 96.0));
				inHTwips = com.aspose.slides.drawing.UnitConverter
						.roundToInt(com.aspose.slides.drawing.UnitConverter.toPixelsY(MathHelper.min(element.getSize().getHeight(), frame.getHeight()), 96.0));

				Bitmap destImage = new Bitmap(inWTwips, inHTwips);
				try {
					Graphics destGraphics = Graphics.fromImage(destImage);
					try {
						destGraphics.setSmoothingMode(3);
						destGraphics.setPageScale(1.0f);

						destGraphics.translateTransform(-maxBounds.getLocation().getX(), -maxBounds
								.getLocation().getY());

						// The transform left on the page graphics after renderNode is inverted and
						// applied after the bounds offset, before the appended 4/3 scale.
						Matrix transform = graphics.getTransform();
						transform.invert();

						destGraphics.multiplyTransform(transform);
						// The crop is kept in pixels at 96 DPI.
						destGraphics.scaleTransform(4.0f / 3, 4.0f / 3, 1);
						destGraphics.drawImageAt(srcImage,
								PointF.EMPTY.clone());
					} finally {
						if (destGraphics != null) {
							destGraphics.dispose();
						}
					}

					Bitmap bitmap = new Bitmap(Operators.toInt(
							Float.valueOf(imageRect.getWidth()), 13), Operators.toInt(
							Float.valueOf(imageRect.getHeight()), 13));
					try {
						Graphics graphics1 = Graphics.fromImage(bitmap);
						try {
							graphics1.setSmoothingMode(3);
							graphics1.setPageScale(1.0f);

							// Resamples from the bounds' pixel size to the image's pixel size: if
							// the bounds come to 200 pixels wide and the image is 400, the factor
							// is 2.
							graphics1
									.scale(imageRect.getWidth() / com.aspose.slides.drawing.UnitConverter
											.toPixelsX(maxBounds.getWidth(), 96.0),
											imageRect.getHeight() / com.aspose.slides.drawing.UnitConverter
											.toPixelsY(maxBounds.getHeight(),
													96.0));
							// The bitmap is cleared to the background color first, so any area the
							// crop does not reach keeps that color.
							graphics1.clear(Color.getBackground().clone());
							graphics1.drawImageAt(destImage,
									PointF.EMPTY.clone());
						} finally {
							if (graphics1 != null) {
								graphics1.dispose();
							}
						}

						MemoryStream imageStream = new MemoryStream();
						try {
							bitmap.save(imageStream, ImageFormat.getPng());
							imageStream.seek(0L, 0);

							ImageNode newEl = new ImageNode(element.getId()
									.clone(), imageStream.toArray(), element.getBounds(), element
									.getFormat(), element.getName());
							// Options are copied across last; the returned node is new, and the
							// source element is not modified here.
							newEl.setOptions(element.getOptions());
							return newEl;
						} finally {
							if (imageStream != null) {
								imageStream.dispose();
							}
						}
					} finally {
						if (bitmap != null) {
							bitmap.dispose();
						}
					}
				} finally {
					if (destImage != null) {
						destImage.dispose();
					}
				}
			} finally {
				if (graphics != null) {
					graphics.dispose();
				}
			}
		} finally {
			if (srcImage != null) {
				srcImage.dispose();
			}
		}
	}
}

/*
 * Writes one PDF page: drawing calls from the visitor become operators in a content stream, and
 * link annotations, named destinations and outline entries are collected for the same page. The
 * constructor resets the shared graphics stack and flips the y axis, so later transforms and
 * destinations are expressed with the origin at the top left. Shapes are bracketed by beginShape
 * and endShape, which push and pop graphics state when a node has a transform or clip; each begin
 * must be matched by an end with the same force flag. writeTo finally emits the page dictionary
 * followed by the content stream.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.drawing.ImageAttributes;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.rendering.ImageStreamReader;
import com.aspose.slides.drawing.rendering.RenderingException;
import com.aspose.slides.drawing.rendering.pdf.io.PaintWriter;
import com.aspose.slides.drawing.rendering.pdf.io.PathPainter;
import com.aspose.slides.drawing.rendering.pdf.pdf.WidgetAnnotation;
import com.aspose.slides.drawing.rendering.pdf.rendering.MarkupAnnotation;
import com.aspose.slides.drawing.rendering.pdf.system.ActionFactory;
import com.aspose.slides.drawing.rendering.system.AnchorNode;
import com.aspose.slides.drawing.rendering.system.GroupNode;
import com.aspose.slides.drawing.rendering.system.HeadingNode;
import com.aspose.slides.drawing.model.objects.Hyperlink;
import com.aspose.slides.drawing.rendering.system.ImageNode;
import com.aspose.slides.drawing.rendering.system.NodeHelper;
import com.aspose.slides.drawing.rendering.system.PathFigure;
import com.aspose.slides.drawing.rendering.system.PathLine;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.PathStroke;
import com.aspose.slides.drawing.rendering.system.RenderNode;
import com.aspose.slides.drawing.rendering.system.TextNode;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.text.TextBuilder;

public class PageContentWriter extends SecurityHandlerBase {

	public PageContentWriter(PdfContext context, float width, float height)
	{
		super(context);
		this.width = width;
		this.height = height;
		this.contentStream = new ContentStream(this.context);
		this.pathPainter = new PathPainter(this.contentStream);
		this.graphicsState = new GraphicsStateWriter(this.context, this.contentStream);
		this.imagePainter = new PaintWriter(this.context,
				this.context.getSharedResources(), this.contentStream);
		this.context.getGraphicsStack().reset();
		// Flip the y axis so that the origin is at the top-left corner of the page.
		this.context.getGraphicsStack().addMatrix(
				new Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.height),
				this.contentStream);
		// Made after the flip, so the empty point (0, 0) becomes the top-left corner of the page
		// in PDF space.
		Destination destination = this.createLayer(PointF.Empty.cloneValue());
		// The page number used is the page count plus one, the next 1-based number, which is this
		// page's number only while it has not yet been added to the pages.
		this.context.getDestinations().addLayer(this.getDocument().getPages().getCount() + 1,
				destination);
	}

	public final void restoreState()
	{
		this.graphicsState.sync();
	}

	public final void writeShape(RenderNode node)
	{
		this.graphicsState.sync();
		// Opens the group's state here; writeImage closes it with the same false force flag when
		// the group ends, so group content is drawn inside this state.
		this.beginShape(node, false);
	}

	public final void writeImage(GroupNode node)
	{
		this.endShape(node, false);
		if (node.getHyperlink() != null) {
			this.writeAnnotation(node.getHyperlink());
		}

	}

	public final void writeText(TextNode text)
	{
		// Begin, text state and end all happen in one call, so text nodes need no separate end
		// callback.
		this.beginShape(text, false);
		this.graphicsState.syncText(text);
		if (text.getHyperlink() != null) {
			this.writeAnnotation(text.getHyperlink());
		}

		this.endShape(text, false);
	}

	public final void writeFormField(PathNode path)
	{
		this.graphicsState.sync();
		if (path.getPen() != null) {
			// An invalid pen is reported to the warning callback and thrown if it is not handled there.
			ImageStreamReader[] error = new ImageStreamReader[] { null };
			// The throw below happens only when validation fails, a warning callback exists and it
			// does not handle the error; with no callback, a failed validation is not thrown here.
			boolean invalid = !this.getDocument().getValidator().tryValidate(path.getPen(),
					error)
					&& this.getDocument().getSettings().getWarningCallback() != null
					&& !this.getDocument().getSettings().getWarningCallback().handle(error[0]);
			ImageStreamReader exception = error[0];
			if (invalid) {
				throw exception;
			}
		}

		// NodeHelper.forcesState decides the force flag, and writeLink passes the same value to
		// endShape so the state push and pop stay balanced.
		this.beginShape(path, NodeHelper.forcesState(path));
		if (path.getBrush() != null) {
			this.imagePainter.writeFill(path.getBrush(), false);
		}

		if (path.getPen() != null) {
			try {
				this.imagePainter.writeStroke(path.getPen());
			} catch (RenderingException exception) {
				// Unlike the pen validation above, a stroke error is thrown when no callback is
				// set, as well as when the callback declines it.
				if (this.getDocument().getSettings().getWarningCallback() == null
						|| !this.getDocument().getSettings().getWarningCallback().handle(exception)) {
					throw exception;
				}
			}
		}

	}

	public final void writeLink(PathNode path)
	{
		this.contentStream.writeOperator(paintOperator(path));
		if (path.getHyperlink() != null) {
			this.writeAnnotation(path.getHyperlink());
		}

		this.endShape(path, NodeHelper.forcesState(path));
	}

	// Picks the path-painting operator for the fill, the stroke and the fill rule of the path.
	private static String paintOperator(PathNode path)
	{
		TextBuilder builder = new TextBuilder();
		if (path.getBrush() != null && path.getPen() != null) {
			builder.append(path.isClosed() ? "b" : "B");
			if (path.getFillMode() == 0) {
				builder.append("*");
			}
		} else if (path.getBrush() != null) {
			builder.append("f");
			if (path.getFillMode() == 0) {
				builder.append("*");
			}
		} else if (path.getPen() != null) {
			builder.append(path.isClosed() ? "s" : "S");
		}

		return builder.toString();
	}

	public final void writeClipPath(PathFigure figure)
	{
		this.pathPainter.visitFillPath(figure);
	}

	public final void writeFill(PathFigure figure)
	{
		this.pathPainter.visitClipPath(figure);
	}

	public final void writeStroke(PathStroke stroke)
	{
		this.pathPainter.visitStroke(stroke);
	}

	public final void writeLine(PathLine line)
	{
		this.pathPainter.visitLine(line);
	}

	public final void writeXObject(ImageNode image)
	{
		this.graphicsState.sync();
		RectangleF bounds = image.getBounds().cloneValue();
		// When attributes are present, the bounds are recomputed for them before the image is
		// drawn, and the hyperlink annotation still uses the link's own bounds.
		if (!ImageAttributes.isNullOrEmpty(image.getAttributes())) {
			image.getAttributes().forBounds(bounds.cloneValue()).applyTo(bounds);
		}

		this.imagePainter.writeImage(image.getImageData(), image.getAttributes(),
				bounds.cloneValue(), image.getImageOptions(), true);
		if (image.getHyperlink() != null) {
			this.writeAnnotation(image.getHyperlink());
		}

	}

	public final void addAnnotation(WidgetAnnotation annotation)
	{
		// The annotations array is created on first use, which also makes the page dictionary gain
		// an /Annots entry.
		this.getAnnotations().addItem(annotation.getReference());
	}

	public final void addMarkupAnnotation(
			MarkupAnnotation annotation)
	{
		this.getAnnotations().addItem(annotation.getReference());
	}

	@Override public void writeTo(PdfWriter writer)
	{
		this.writePageDictionary(writer);
		this.contentStream.writeTo(writer);
	}

	private void writePageDictionary(PdfWriter writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Page");
		writer.writeEntry("/Parent", this.context.getPagesRoot().getReference());
		writer.writeEntry("/Contents", this.contentStream.getReference());
		writer.writeRectangle("/MediaBox", new RectangleF(0.0F, 0.0F, this.width,
				this.height));
		// The transparency group entry is written unless the context disables transparency.
		if (!this.context.isTransparencyDisabled()) {
			writer.writeEntry("/Group", "<</Type/Group/S/Transparency/CS/DeviceRGB>>");
		}

		// /Annots is written only when at least one annotation was added to this page.
		if (this.annotations != null) {
			writer.writeKey("/Annots");
			this.annotations.writeTo(writer);
		}

		writer.endDictionary();
		writer.endObject();
	}

	private void beginShape(RenderNode node, boolean force)
	{
		if (force || NodeHelper.needsState(node)) {
			this.graphicsState.sync();
			this.context.getGraphicsStack().beginState(this.contentStream);
			if (NodeHelper.hasTransform(node)) {
				this.context.getGraphicsStack().addMatrix(node.getTransform(),
						this.contentStream);
			}

			if (NodeHelper.hasClip(node)) {
				PathPainter clipPainter = new PathPainter(this.contentStream);
				node.getClip().accept(clipPainter);
				// "W n" sets the path just written as the clipping path with the nonzero rule and
				// ends it without painting.
				this.contentStream.writeOperator("W n");
			}
		}

	}

	private void endShape(RenderNode node, boolean force)
	{
		if (force || NodeHelper.needsState(node)) {
			this.graphicsState.sync();
			this.context.getGraphicsStack().endState(this.contentStream);
		}

	}

	private void writeAnnotation(Hyperlink link)
	{
		// The link bounds are mapped through the current graphics stack, so the rectangle is in
		// page space, including the y flip and any shape transform active at this point.
		LinkAnnotation annotation = new LinkAnnotation(this.context,
				this.context.getGraphicsStack().transformRect(link.getBounds().cloneValue()).cloneValue(),
				ActionFactory.create(link));
		this.getAnnotations().addItem(annotation.getReference());
		// The annotation is listed both on this page and in the shared destinations.
		this.context.getDestinations().addAnnotation(annotation);
	}

	public final void writeImageBlock(AnchorNode anchor)
	{
		Destination destination = this.createLayer(anchor.getPosition().cloneValue());
		this.context.getDestinations().addBlock(anchor.getName(), destination);
		int outlineLevel = this.context.getOptions().getAnchorOutlineLevel();
		// An outline level of 0 or less disables outline entries for anchors, though the named
		// destination is still registered.
		if (outlineLevel > 0 && !anchor.isExcludedFromOutline()) {
			this.context
					.getOutlines()
					.add(anchor.getName(), outlineLevel, destination);
		}

	}

	public final void writeFormBlock(HeadingNode heading)
	{
		Destination destination = this.createLayer(heading.getPosition().cloneValue());
		int maxLevel = this.context.getOptions().getHeadingOutlineLevels();
		// Only levels below the limit get an outline entry; with a limit of 2, a heading of level
		// 2 gets only a destination.
		if (heading.getLevel() < maxLevel) {
			this.context.getOutlines().add(heading.getTitle(), heading.getLevel(),
					destination);
		}

	}

	private Destination createLayer(
			PointF point)
	{
		return new Destination(this.getReference(), this.context
				.getGraphicsStack().transformPoint(point.cloneValue()).cloneValue());
	}

	public final float getWidth()
	{
		return this.width;
	}

	public final float getHeight()
	{
		return this.height;
	}

	private AnnotationArray getAnnotations()
	{
		// Lazy creation keeps the page dictionary free of /Annots when no annotation is ever
		// written.
		if (this.annotations == null) {
			this.annotations = new AnnotationArray();
		}

		return this.annotations;
	}

	private final float width;
	private final float height;
	private final ContentStream contentStream;
	private final PathPainter pathPainter;
	private final GraphicsStateWriter graphicsState;
	private final PaintWriter imagePainter;
	private AnnotationArray annotations;
}

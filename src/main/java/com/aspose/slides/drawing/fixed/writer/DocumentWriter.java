/*
 * Builds one XML document in memory from fixed pages. The constructor creates the FixedDocument
 * root and adds only the metadata attributes that are set. Each writePage call appends a FixedPage
 * and walks the page with a fresh PageWriter, which keeps a stack of open elements so that groups
 * and tags nest their children. close records the page count on the root, and getDocument returns
 * the live document, so call close before reading PageCount. The settings decide whether image
 * bytes are embedded.
 */
package com.aspose.slides.drawing.fixed.writer;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.DocumentProperties;
import com.aspose.slides.drawing.fixed.nodes.Glyphs;
import com.aspose.slides.drawing.fixed.nodes.Group;
import com.aspose.slides.drawing.fixed.nodes.Hyperlink;
import com.aspose.slides.drawing.fixed.nodes.ImageNode;
import com.aspose.slides.drawing.fixed.nodes.LinkNode;
import com.aspose.slides.drawing.fixed.nodes.Node;
import com.aspose.slides.drawing.fixed.nodes.NodeVisitor;
import com.aspose.slides.drawing.fixed.nodes.Page;
import com.aspose.slides.drawing.fixed.nodes.Path;
import com.aspose.slides.drawing.fixed.nodes.PathFigure;
import com.aspose.slides.drawing.fixed.nodes.TagState;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.ms.system.BoxingHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.ms.system.xml.XmlElement;

import java.util.Base64;

/**
 * Writes fixed pages as fixed-page markup ({@link #MIME_TYPE}): a FixedDocument of FixedPage
 * elements holding Canvas groups, Path, Glyphs, Image and Link elements. Lengths are in points;
 * colours are #AARRGGBB; path data uses M, L and Z.
 */
public class DocumentWriter {
	public static final String MIME_TYPE = "application/X-fop-aps";

	private final XmlDocument document = new XmlDocument();
	private final XmlElement root;
	private final WriterSettings settings;
	/**
	 * Counts writePage calls; it is written out only by close.
	 */
	private int pageCount;

	public DocumentWriter(DocumentProperties properties, WriterSettings settings) {
		this.settings = settings;
		root = document.createElement("FixedDocument");
		// setAttribute skips null values, so unset metadata leaves no empty attribute.
		setAttribute(root, "Creator", properties.getCreator());
		setAttribute(root, "Producer", properties.getProducer());
		setAttribute(root, "Title", properties.getTitle());
		setAttribute(root, "Subject", properties.getSubject());
		setAttribute(root, "Language", properties.getLanguage());
		document.appendChild(root);
	}

	private static void setAttribute(XmlElement element, String name, String value) {
		if (value != null) {
			element.setAttribute(name, value);
		}
	}

	private static String format(float value) {
		return BoxingHelper.toString(value);
	}

	private static String color(ObjectKey color) {
		// Two uppercase hex digits per channel, in alpha, red, green, blue order; alpha 255, red
		// 0, green 128, blue 255 gives #FF0080FF.
		return String.format("#%02X%02X%02X%02X", color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue());
	}

	private static String matrix(Matrix m) {
		// Six values in the order M11, M12, M21, M22, OffsetX, OffsetY, as RenderTransform
		// expects.
		return format(m.getM11()) + "," + format(m.getM12()) + "," + format(m.getM21()) + ","
			+ format(m.getM22()) + "," + format(m.getOffsetX()) + "," + format(m.getOffsetY());
	}

	private static String pathData(Path path) {
		// Points are joined by single spaces across all figures. A closed figure with one segment
		// through a, b and c gives M a L b L c Z, and each later figure starts again with M.
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < path.getFigureCount(); i++) {
			PathFigure figure = path.getFigure(i);
			for (int j = 0; j < figure.getSegmentCount(); j++) {
				int k = 0;
				for (PointF point : figure.getSegment(j).getPoints()) {
					if (data.length() > 0) {
						data.append(' ');
					}
					// k only advances while j is 0, so only the first point of a figure's first
					// segment becomes M; later segments continue the figure with L, and each point
					// is written as x,y.
					data.append(j == 0 && k++ == 0 ? "M " : "L ").append(format(point.getX())).append(',')
						.append(format(point.getY()));
				}
			}
			// Z follows the figure's last point and comes before the next figure's M.
			if (figure.isClosed()) {
				data.append(" Z");
			}
		}
		return data.toString();
	}

	private static void setBounds(XmlElement element, RectangleF bounds) {
		element.setAttribute("X", format(bounds.getX()));
		element.setAttribute("Y", format(bounds.getY()));
		element.setAttribute("Width", format(bounds.getWidth()));
		element.setAttribute("Height", format(bounds.getHeight()));
	}

	public void writePage(Page page) {
		XmlElement element = document.createElement("FixedPage");
		element.setAttribute("Width", format(page.getWidth()));
		element.setAttribute("Height", format(page.getHeight()));
		root.appendChild(element);
		pageCount++;
		// Each page gets its own visitor, whose stack starts at this page element.
		page.accept(new PageWriter(element));
	}

	/**
	 * Ends the document; no page can be added after it.
	 */
	public void close() {
		// Records the number of pages written so far; calling it again overwrites the value.
		root.setAttribute("PageCount", Integer.toString(pageCount));
	}

	public XmlDocument getDocument() {
		return document;
	}

	private class PageWriter extends NodeVisitor {
		/**
		 * The top is the element that new children attach to; the bottom is always the page
		 * element.
		 */
		private final Stack<XmlElement> elements = new Stack<>();

		PageWriter(XmlElement page) {
			elements.push(page);
		}

		private XmlElement add(String name, Node node) {
			XmlElement element = document.createElement(name);
			// Only a non-null tag produces a Tag attribute.
			setAttribute(element, "Tag", node.getTag());
			elements.peek().appendChild(element);
			return element;
		}

		@Override
		public void pushNode(Group node) {
			XmlElement element = add("Canvas", node);
			// An identity transform is left out, since it changes nothing.
			if (node.getTransform() != null && !node.getTransform().isIdentity()) {
				element.setAttribute("RenderTransform", matrix(node.getTransform()));
			}
			if (node.getClip() != null) {
				// The clip is written as path data in the same syntax as a Path's Data.
				element.setAttribute("Clip", pathData(node.getClip()));
			}
			if (node.getHyperlink() != null) {
				element.setAttribute("NavigateUri", node.getHyperlink().getTarget());
			}
			// Pushed last, so the group's children, visited before popNode, land inside this
			// Canvas.
			elements.push(element);
		}

		@Override
		public void popNode(Group node) {
			// Must pair with pushNode; the element to drop is found from the stack, not from the
			// node.
			elements.pop();
		}

		@Override
		public void addPath(Path path) {
			XmlElement element = add("Path", path);
			element.setAttribute("Data", pathData(path));
			// Any fill rule other than 1, including the default 0, is written as EvenOdd.
			element.setAttribute("FillRule", path.getFillRule() == 1 ? "NonZero" : "EvenOdd");
			Brush fill = path.getFill();
			// Only solid brushes are written; a gradient fill, an image fill or no fill leaves no
			// Fill attribute.
			if (fill instanceof SolidBrush) {
				element.setAttribute("Fill", color(((SolidBrush)fill).getColor()));
			}
			// A stroke whose brush is not solid is skipped entirely, thickness included.
			if (path.getStroke() != null && path.getStroke().getBrush() instanceof SolidBrush) {
				element.setAttribute("Stroke", color(((SolidBrush)path.getStroke().getBrush()).getColor()));
				element.setAttribute("StrokeThickness", format(path.getStroke().getWidth()));
			}
			if (path.getClipPath() != null) {
				element.setAttribute("Clip", pathData(path.getClipPath()));
			}
			if (path.getHyperlink() != null) {
				element.setAttribute("NavigateUri", path.getHyperlink().getTarget());
			}
		}

		@Override
		public void addText(Glyphs text) {
			XmlElement element = add("Glyphs", text);
			element.setAttribute("OriginX", format(text.getOrigin().getX()));
			element.setAttribute("OriginY", format(text.getOrigin().getY()));
			element.setAttribute("FontFamily", text.getFont().getFamilyName());
			element.setAttribute("FontRenderingEmSize", format(text.getFont().getSize()));
			element.setAttribute("UnicodeString", text.getText());
			StringBuilder indices = new StringBuilder();
			// Glyph indices become a semicolon-separated list, such as 36;72;79.
			for (int index : text.getGlyphIndices()) {
				if (indices.length() > 0) {
					indices.append(';');
				}
				indices.append(index);
			}
			element.setAttribute("Indices", indices.toString());
			element.setAttribute("Fill", color(text.getFill()));
			// A stroke width of zero or less means no outline.
			if (text.getStrokeWidth() > 0) {
				element.setAttribute("Stroke", color(text.getStroke()));
				element.setAttribute("StrokeThickness", format(text.getStrokeWidth()));
			}
			if (text.getTransform() != null && !text.getTransform().isIdentity()) {
				element.setAttribute("RenderTransform", matrix(text.getTransform()));
			}
		}

		@Override
		public void addImage(ImageNode image) {
			XmlElement element = add("Image", image);
			setBounds(element, new RectangleF(image.getPosition(), image.getSize()));
			// With embedding off, the Image keeps its bounds but has no Source.
			if (settings.isEmbedImages()) {
				// The data URI has no media type, only the base64 flag before the encoded bytes.
				element.setAttribute("Source", "data:;base64," + Base64.getEncoder().encodeToString(image.getData()));
			}
		}

		@Override
		public void addLink(LinkNode link) {
			// The link node needs a hyperlink, which supplies both its bounds and its target.
			Hyperlink hyperlink = link.getHyperlink();
			XmlElement element = add("Link", link);
			setBounds(element, hyperlink.getBounds());
			element.setAttribute("NavigateUri", hyperlink.getTarget());
		}

		@Override
		public boolean addTextState(TagState state) {
			XmlElement element = add("Tag", state);
			element.setAttribute("Count", Integer.toString(state.getCount()));
			// The Tag element becomes the parent while its children are visited here; it is then
			// popped, so later siblings go back to the previous parent.
			elements.push(element);
			for (int i = 0; i < state.getChildCount(); i++) {
				state.getChild(i).accept(this);
			}
			elements.pop();
			// Returns true once it has visited the children itself.
			return true;
		}
	}
}

/*
 * Tests the movie writer by rendering a small DocumentNode through PageRenderer and reading the
 * bytes back with a minimal parser of the SWF layout. parse reads the signature and the declared
 * length, and inflates the body when the signature marks it as compressed. It then skips the frame
 * rectangle, reads the frame count and splits the top-level tags into code, offset and length
 * triples. The tests count tags by code and search their payloads for strings such as link targets
 * and labels, and one walks the tags nested inside sprite tags.
 */
package com.aspose.slides.drawing.swf.writer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.pageconvert.RenderOptions;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.swf.model.Bookmark;
import com.aspose.slides.drawing.swf.model.DocumentNode;
import com.aspose.slides.drawing.swf.model.Hyperlink;
import com.aspose.slides.drawing.swf.model.ImageNode;
import com.aspose.slides.drawing.swf.model.Link;
import com.aspose.slides.drawing.swf.model.Page;
import com.aspose.slides.drawing.swf.model.PathFigure;
import com.aspose.slides.drawing.swf.model.PathNode;
import com.aspose.slides.drawing.swf.model.TextNode;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Inflater;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class PageRendererTest {

	/** A parsed movie: header fields and the top-level tags as {code, offset, length}. */
	private static final class Movie {
		String signature;
		int length;
		int frameCount;
		/**
		 * The uncompressed movie with its header included, so tag offsets index straight into it.
		 */
		byte[] bytes;
		/**
		 * Each entry is {code, payload offset into bytes, payload length}, in file order.
		 */
		List<int[]> tags = new ArrayList<int[]>();

		int count(int code) {
			// Counts top-level tags with this code; tags nested inside another tag's payload are
			// not in the list.
			return (int) tags.stream().filter(t -> t[0] == code).count();
		}

		boolean tagContains(int code, String text) {
			// Searches the payload of every tag with this code for the UTF-8 bytes of the text and
			// returns true as soon as one of them holds it.
			byte[] needle = text.getBytes(StandardCharsets.UTF_8);
			for (int[] t : tags) {
				if (t[0] == code && indexOf(Arrays.copyOfRange(bytes, t[1], t[1] + t[2]), needle) >= 0) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Plain byte-by-byte search that returns the first match position or -1; an empty needle
	 * matches at 0.
	 */
	private static int indexOf(byte[] data, byte[] needle) {
		outer: for (int i = 0; i + needle.length <= data.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (data[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static int u16(byte[] b, int i) {
		// Little-endian unsigned 16-bit read; for example, bytes 0x34 then 0x12 give 0x1234.
		return b[i] & 0xFF | (b[i + 1] & 0xFF) << 8;
	}

	private static Movie parse(byte[] file) throws Exception {
		Movie movie = new Movie();
		movie.signature = new String(file, 0, 3, StandardCharsets.US_ASCII);
		// The declared length is a little-endian 32-bit value at bytes 4 to 7, built from two
		// 16-bit halves; it counts the whole uncompressed movie.
		movie.length = u16(file, 4) | u16(file, 6) << 16;
		byte[] body = file;
		// In a compressed movie only the bytes after the 8-byte header are zlib data.
		if (movie.signature.equals("CWS")) {
			Inflater inflater = new Inflater();
			inflater.setInput(file, 8, file.length - 8);
			body = new byte[movie.length];
			// The header is copied in front of the inflated data so that offsets match those of an
			// uncompressed file.
			System.arraycopy(file, 0, body, 0, 8);
			inflater.inflate(body, 8, movie.length - 8);
		}
		movie.bytes = body;
		// The frame rectangle starts with a 5-bit field that gives the bit width of its four
		// values.
		int rectBits = (body[8] & 0xFF) >> 3;
		// Rounds the rectangle's 5 + 4 * rectBits bits up to whole bytes; for rectBits 15 this
		// gives 8 + (5 + 60 + 7) / 8 = 17.
		int pos = 8 + (5 + 4 * rectBits + 7) / 8;
		// Two bytes after the rectangle are skipped before the 16-bit frame count.
		movie.frameCount = u16(body, pos + 2);
		pos += 4;
		while (pos < body.length) {
			int header = u16(body, pos);
			// The top 10 bits of the tag header are the code and the low 6 bits are a short
			// length.
			int code = header >> 6;
			int length = header & 0x3F;
			pos += 2;
			// A short length of 63 means a 32-bit length follows the header.
			if (length == 0x3F) {
				length = u16(body, pos) | u16(body, pos + 2) << 16;
				pos += 4;
			}
			movie.tags.add(new int[] { code, pos, length });
			// Moves to the next tag header; the loop stops once the whole body has been consumed.
			pos += length;
		}
		return movie;
	}

	private static byte[] png() throws Exception {
		// A 2x2 image with one red pixel, encoded as PNG and used as image content.
		BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xFFFF0000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * Builds a 200x100 page named after the given string, holding a filled and stroked rectangle,
	 * a text and the image.
	 */
	private static Page page(String name, String text, byte[] image) {
		Page page = new Page(new DocumentNode(name), 200, 100);
		PathNode path = new PathNode();
		PathFigure figure = new PathFigure();
		figure.setBounds(new RectangleF(10, 10, 50, 30));
		figure.setClosed(true);
		path.addFigure(figure);
		path.setFill(new SolidBrush(new ObjectKey(0xFF102030)));
		path.setStroke(new Pen(new ObjectKey(0xFF000000), 2));
		page.addChild(path);
		Font font = new Font(12, 0, new FontFace("Serif", 0));
		page.addChild(new TextNode(text, font, ObjectKey.DEFAULT, new PointF(10, 60), new SizeF(80, 14)));
		page.addChild(new ImageNode(image, new PointF(100, 10), new SizeF(40, 40)));
		return page;
	}

	private static byte[] render(DocumentNode document, TextElement settings) {
		MemoryStream target = new MemoryStream();
		PageRenderer renderer = new PageRenderer(target, new RenderOptions(), settings);
		// accept walks the whole document before finish is called, and the stream is read only
		// after both.
		renderer.accept(document);
		renderer.finish();
		return target.toArray();
	}

	@Test
	void twoPagesWithShapesTextImageLinkAndBookmark() throws Exception {
		byte[] image = png();
		DocumentNode document = new DocumentNode();
		Page first = page("Intro", "Hello", image);
		Link link = new Link(new Hyperlink("http://example.test/a"), new Matrix(), null);
		PathNode area = new PathNode();
		PathFigure figure = new PathFigure();
		figure.setBounds(new RectangleF(0, 0, 20, 20));
		area.addFigure(figure);
		link.addChild(area);
		first.addChild(link);
		first.addChild(new Bookmark("Chapter one"));
		document.addChild(first);
		document.addChild(page("Next", "World", image));

		byte[] file = render(document, new TextElement());
		Movie movie = parse(file);

		assertEquals("FWS", movie.signature);
		// In an uncompressed movie the declared length must equal the file size.
		assertEquals(file.length, movie.length);
		// One frame per page, matched by two tags with code 1.
		assertEquals(2, movie.frameCount);
		assertEquals(2, movie.count(1));
		// The last top-level tag must have code 0.
		assertEquals(0, movie.tags.get(movie.tags.size() - 1)[0]);
		assertTrue(movie.count(32) >= 4);
		assertEquals(1, movie.count(36), "the same image is defined once");
		assertTrue(movie.tagContains(37, "Hello") && movie.tagContains(37, "World"));
		assertTrue(movie.tagContains(34, "http://example.test/a"));
		assertTrue(movie.tagContains(12, "Chapter one"));
		assertTrue(movie.count(39) >= 3);
	}

	@Test
	void compressedMovieWithTheViewerCountsItsFramesAndTooltips() throws Exception {
		TextElement settings = new TextElement();
		settings.setCompressed(true);
		settings.setViewerEnabled(true);
		DocumentNode document = new DocumentNode();
		document.addChild(page("Only", "Text", png()));

		byte[] file = render(document, settings);
		Movie movie = parse(file);

		assertEquals("CWS", movie.signature);
		// For a compressed movie the declared length is compared with the inflated body, because
		// the file itself is shorter.
		assertEquals(movie.bytes.length, movie.length);
		// With the viewer enabled, a single page yields three frames.
		assertEquals(3, movie.frameCount);
		assertEquals(3, movie.count(1));
		assertTrue(movie.tagContains(43, "toolbar"));
		assertTrue(movie.tagContains(43, "Only"));
		assertTrue(movie.tagContains(12, "Search/Next entry"));
	}

	@Test
	void aHyperlinkedTextIsPlacedInsideItsLinkSprite() throws Exception {
		DocumentNode document = new DocumentNode();
		Page page = new Page(new DocumentNode("Links"), 100, 100);
		TextNode text = new TextNode("Linked", new Font(10, 0, new FontFace("Serif", 0)), ObjectKey.DEFAULT, new PointF(0, 20), new SizeF(40, 12));
		text.setHyperlink(new Hyperlink("http://example.test/b"));
		page.addChild(text);
		document.addChild(page);

		Movie movie = parse(render(document, new TextElement()));

		// Keeps the id from the first two payload bytes of the last code-37 tag; this document has
		// only one text.
		int textId = -1;
		for (int[] t : movie.tags) {
			if (t[0] == 37) {
				textId = u16(movie.bytes, t[1]);
			}
		}
		boolean placedInSprite = false;
		for (int[] t : movie.tags) {
			if (t[0] != 39) {
				continue;
			}
			// Skips the sprite's own 16-bit id and frame count to reach its list of nested tags.
			int pos = t[1] + 4;
			while (pos < t[1] + t[2]) {
				int header = u16(movie.bytes, pos);
				int length = header & 0x3F;
				pos += 2;
				if (length == 0x3F) {
					length = u16(movie.bytes, pos);
					pos += 4;
				}
				// A nested code-26 tag whose 16-bit value three bytes into its payload equals the
				// text id places that text inside this sprite.
				if (header >> 6 == 26 && u16(movie.bytes, pos + 3) == textId) {
					placedInSprite = true;
				}
				pos += length;
			}
		}
		assertTrue(placedInSprite);
		assertTrue(movie.tagContains(34, "http://example.test/b"));
	}
}

/*
 * Checks PDF encryption end to end. encrypted() renders a one-page document through
 * ForwardingVisitor under the given EncryptionSettings. The page holds a heading, a line of text
 * and a hyperlinked path. The parameterised test reopens the resulting bytes with PDFBox using a
 * wrong password, the user password and the owner password. The second test writes a
 * StandardSecurityHandler dictionary directly and inspects its text, then shows that an unknown
 * mode read from the same settings object is rejected.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pa5e0ff62.pf4dd765c;

import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.model.objects.Hyperlink;
import com.aspose.slides.drawing.rendering.pdf.ForwardingVisitor;
import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.PdfSettings;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;
import com.aspose.slides.drawing.rendering.pdf.RenderTarget;
import com.aspose.slides.drawing.rendering.system.DocumentNode;
import com.aspose.slides.drawing.rendering.system.HeadingNode;
import com.aspose.slides.drawing.rendering.system.PageNode;
import com.aspose.slides.drawing.rendering.system.PathFigure;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.TextNode;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.io.MemoryStream;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.PDEncryption;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

class StandardSecurityHandlerTest {

	/**
	 * Mode and permissions come from the caller, and the passwords are always user and owner. The
	 * test expects the heading to become the PDF outline, the text to land in the content stream
	 * and the Hyperlink to become a link annotation, which gives three kinds of string to find
	 * after decryption.
	 */
	static byte[] encrypted(int mode, int permissions) {
		PageNode page = new PageNode(new SizeF(200f, 100f));
		page.add(new HeadingNode("Secret heading", 0, new PointF(0f, 0f)));
		page.add(new TextNode("Secret text", FontFactory.getInstance().createFont("SansSerif", 10f, 0),
				new PointF(10f, 30f), new SolidBrush(new com.aspose.slides.drawing.graphics.ObjectKey(0xFF000000))));
		PathNode link = new PathNode(null, null);
		link.addFigure(new PathFigure(new PointF(0f, 0f)));
		link.setHyperlink(new Hyperlink(new Rectangle(0, 50, 20, 20), "https://example.org/x"));
		page.add(link);
		DocumentNode document = new DocumentNode();
		document.add(page);
		PdfSettings settings = new PdfSettings();
		settings.setEncryptionSettings(new EncryptionSettings(mode, permissions, "user", "owner"));
		MemoryStream stream = new MemoryStream();
		ForwardingVisitor visitor = new ForwardingVisitor(stream, settings);
		visitor.accept(document);
		// The stream is read only after accept and flush, so the returned array holds everything
		// the visitor wrote.
		visitor.flush();
		return stream.toArray();
	}

	@ParameterizedTest
	@CsvSource({ "0, 2, 1, 40", "1, 3, 2, 128" })
	void encryptedDocumentOpensWithEitherPassword(int mode, int revision, int version, int bits) throws Exception {
		// Printing (bit 3) allowed, copying (bit 5) not.
		byte[] data = encrypted(mode, 4);
		// ISO-8859-1 maps every byte to one char, so this is a byte-level search. Finding the
		// plain word here would mean the text or the outline title was written unencrypted.
		assertFalse(new String(data, StandardCharsets.ISO_8859_1).contains("Secret"));
		// close() runs only if loading unexpectedly succeeds; the expected path is the throw.
		assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(data, "wrong").close());
		try (PDDocument pdf = Loader.loadPDF(data, "user")) {
			PDEncryption encryption = pdf.getEncryption();
			assertEquals(revision, encryption.getRevision());
			assertEquals(version, encryption.getVersion());
			assertEquals(bits, encryption.getLength());
			assertTrue(new PDFTextStripper().getText(pdf).contains("Secret text"));
			assertEquals("Secret heading", pdf.getDocumentCatalog().getDocumentOutline().getFirstChild().getTitle());
			PDAnnotationLink annotation = (PDAnnotationLink) pdf.getPage(0).getAnnotations().get(0);
			assertEquals("https://example.org/x", ((PDActionURI) annotation.getAction()).getURI());
			// Opened with the user password, permission value 4 grants printing only and the
			// document is not owner-opened; the owner password below lifts that.
			assertTrue(pdf.getCurrentAccessPermission().canPrint());
			assertFalse(pdf.getCurrentAccessPermission().canExtractContent());
			assertFalse(pdf.getCurrentAccessPermission().isOwnerPermission());
		}
		try (PDDocument pdf = Loader.loadPDF(data, "owner")) {
			assertTrue(pdf.getCurrentAccessPermission().isOwnerPermission());
		}
	}

	@Test
	void entriesFollowTheRevisionAndUnknownModesAreRejected() {
		PdfSettings settings = new PdfSettings();
		// Mode 0 with no permission bits, so the P value checked below comes from the fixed bits
		// alone.
		settings.setEncryptionSettings(new EncryptionSettings(0, 0, "", ""));
		PdfContext context = new RenderTarget(new MemoryStream(), settings).getContext();
		byte[] id = new byte[16];
		StandardSecurityHandler handler = new StandardSecurityHandler(context, id);
		MemoryStream stream = new MemoryStream();
		handler.writeTo(new PdfWriter(stream));
		String text = new String(stream.toArray(), StandardCharsets.ISO_8859_1);
		assertTrue(text.contains("/Filter /Standard"));
		// The assertion pins both the order of the entries and their newline separators, and for
		// mode 0 no /Length entry is expected.
		assertTrue(text.contains("/R 2\n/V 1\n"));
		assertFalse(text.contains("/Length"));
		// Revision 2 sets the unused high bits and clears the two lowest.
		assertTrue(text.contains("/P -64\n"));
		// 40-bit keys: 5 bytes of key plus 5 of object and generation give a 10-byte object key.
		assertEquals(10, handler.computeObjectKey(1, 0).getKey().length);

		// The context was built from this same settings object, so the test expects the changed
		// mode to reach the new handler's constructor, where mode 2 is refused.
		settings.setEncryptionSettings(new EncryptionSettings(2, 0, "", ""));
		assertThrows(ArgumentException.class, () -> new StandardSecurityHandler(context, id));
	}
}

/*
 * Writes one font dictionary from a FontFace and, for the embedded kinds, a compressed font file
 * stream after it. The constructor takes the next font name from the shared resources. encode
 * turns text into a PDF literal string in the same WinAnsi code page that the dictionary declares,
 * so the bytes it produces index the widths array written for codes 32 to 255.
 */
package com.aspose.slides.drawing.rendering.pdf.drawing;

import com.aspose.slides.drawing.compression.Compressor;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;
import com.aspose.slides.drawing.rendering.pdf.SecurityHandlerBase;

import java.nio.charset.Charset;

/**
 * A simple font in WinAnsi encoding. Kind 0 embeds CFF outlines, kind 1 TrueType outlines; kind 2
 * names the family as a TrueType font the reader finds, kind 3 the closest standard font.
 */
public class FontResource extends SecurityHandlerBase {
	private static final Charset WIN_ANSI = Charset.forName("windows-1252");

	private final int style;
	private final FontFace face;
	private final byte kind;
	private final int option;
	/**
	 * Present only for kinds 0 and 1; it is a separate object whose reference goes in the
	 * descriptor and whose stream is written right after the font dictionary.
	 */
	private FontFile fontFile;

	private FontResource(PdfContext context, int style, FontFace face, byte kind, int option) {
		super(context);
		this.setName(context.getSharedResources().nextName(1));
		this.style = style;
		this.face = face;
		this.kind = kind;
		this.option = option;
		if (kind <= 1) {
			this.fontFile = new FontFile(context);
		}
	}

	public static FontResource create(PdfContext context, int style, FontFace face, byte kind, int option) {
		return new FontResource(context, style, face, kind, option);
	}

	/** The text as a string of the font's codes; a character outside the encoding becomes '?'. */
	public String encode(String text) {
		// getBytes replaces unmappable characters with the charset's replacement byte, which is
		// how characters outside the encoding become '?'.
		byte[] codes = text.getBytes(WIN_ANSI);
		StringBuilder out = new StringBuilder("(");
		for (byte code : codes) {
			int c = code & 0xFF;
			// Parentheses and backslash are escaped because they delimit or escape a PDF literal
			// string.
			if (c == '(' || c == ')' || c == '\\') {
				out.append('\\').append((char) c);
			} else if (c < 32 || c > 126) {
				// Bytes outside printable ASCII become three-digit octal escapes; for example,
				// code 233 is written as \351.
				out.append('\\').append(String.format("%03o", c));
			} else {
				out.append((char) c);
			}
		}
		return out.append(')').toString();
	}

	private String baseName() {
		String family = this.face.getFamilyName().replace(" ", "");
		// Style bit value 1 marks bold and bit value 2 marks italic, the same bits the descriptor
		// flags, angle and stem width read below.
		boolean bold = (this.style & 1) != 0;
		boolean italic = (this.style & 2) != 0;
		if (this.kind != 3) {
			// For every kind but 3, the family is kept without spaces plus a comma suffix; for
			// example, "My Font" in bold italic becomes MyFont,BoldItalic.
			return family + (bold || italic ? "," + (bold ? "Bold" : "") + (italic ? "Italic" : "") : "");
		}
		String lower = family.toLowerCase();
		// && binds tighter than ||, so any family containing times matches, and otherwise one
		// containing serif but not sans; for example, "SomeSerif" maps to Times and "SansSerif"
		// falls through.
		if (lower.contains("times") || lower.contains("serif") && !lower.contains("sans")) {
			return bold ? italic ? "Times-BoldItalic" : "Times-Bold" : italic ? "Times-Italic" : "Times-Roman";
		}
		// Everything that is not courier or mono falls back to Helvetica, and the slanted styles
		// use Oblique rather than Italic; for example, bold italic gives Helvetica-BoldOblique.
		String base = lower.contains("courier") || lower.contains("mono") ? "Courier" : "Helvetica";
		return bold || italic ? base + "-" + (bold ? "Bold" : "") + (italic ? "Oblique" : "") : base;
	}

	@Override
	public void writeEntries(PdfWriter writer) {
		String baseName = this.baseName();
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Font");
		// Kind 3 is written as a standard Type1 font with no widths or descriptor, so the reader
		// uses its built-in metrics.
		writer.writeEntry("/Subtype", this.kind == 3 ? "/Type1" : "/TrueType");
		writer.writeEntry("/BaseFont", "/" + baseName);
		writer.writeEntry("/Encoding", "/WinAnsiEncoding");
		if (this.kind != 3) {
			StringBuilder widths = new StringBuilder("[");
			// One width per code from 32 to 255, 224 entries in all, matching FirstChar and
			// LastChar. Each width is measured at size 1000, giving glyph space units.
			for (int code = 32; code < 256; code++) {
				String c = new String(new byte[] { (byte) code }, WIN_ANSI);
				widths.append(code == 32 ? "" : " ").append(Math.round(this.face.measureWidth(c, 1000f)));
			}
			writer.writeIntEntry("/FirstChar", 32);
			writer.writeIntEntry("/LastChar", 255);
			writer.writeEntry("/Widths", widths.append(']').toString());
			// Flags 32 marks a nonsymbolic font and 96 adds the italic bit 64. The descender is
			// written with a minus sign in front for both FontBBox and Descent. The font file goes
			// under FontFile3 for kind 0 and under FontFile2 for kind 1.
			writer.writeEntry("/FontDescriptor", "<</Type /FontDescriptor /FontName /" + baseName + " /Flags "
					+ ((this.style & 2) != 0 ? 96 : 32) + " /FontBBox [0 -" + this.face.getDescender() + " 1000 "
					+ this.face.getAscender() + "] /ItalicAngle " + ((this.style & 2) != 0 ? -12 : 0) + " /Ascent "
					+ this.face.getAscender() + " /Descent -" + this.face.getDescender() + " /CapHeight "
					+ this.face.getAscender() + " /StemV " + ((this.style & 1) != 0 ? 120 : 80)
					+ (this.fontFile != null ? (this.kind == 0 ? " /FontFile3 " : " /FontFile2 ") + this.fontFile.getReference()
							: "") + ">>");
		}
		writer.endDictionary();
		writer.endObject();
		if (this.fontFile != null) {
			byte[] data = this.face.getData();
			writer.beginObject(this.fontFile);
			writer.beginDictionary();
			writer.writeEntry("/Filter", "/FlateDecode");
			// Kind 0 outlines are declared as OpenType for FontFile3, while TrueType data in
			// FontFile2 needs Length1, the uncompressed byte count.
			if (this.kind == 0) {
				writer.writeEntry("/Subtype", "/OpenType");
			} else {
				writer.writeIntEntry("/Length1", data.length);
			}
			// Compressed so that the stream matches the FlateDecode filter declared above.
			writer.writeStream(Compressor.compress(data, 6));
			writer.endObject();
		}
	}

	/**
	 * Carries only an object number; its content is written by the owning FontResource.
	 */
	private static final class FontFile extends SecurityHandlerBase {
		FontFile(PdfContext context) {
			super(context);
		}
	}
}

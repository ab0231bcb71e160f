/*
 * Turns image bytes into an image XObject, plus a second DeviceGray image used as its soft mask
 * when the decoded image has alpha. The constructor decodes the data once to learn the size and
 * alpha, throwing RenderingException for data that cannot be decoded. writeEntries then writes
 * either the original JPEG bytes or freshly extracted RGB samples, followed by the mask object.
 */
package com.aspose.slides.drawing.rendering.pdf.imaging;

import com.aspose.slides.drawing.compression.Compressor;
import com.aspose.slides.drawing.drawing.ImageAttributes;
import com.aspose.slides.drawing.drawing.ImageOptions;
import com.aspose.slides.drawing.rendering.RenderingException;
import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;
import com.aspose.slides.drawing.rendering.pdf.SecurityHandlerBase;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.ImageFormatHelper;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.io.MemoryStream;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * An image XObject: JPEG data is kept as it is; other images are decoded (a WMF or EMF drawn as
 * {@link Bitmap} draws it) and written as RGB with a soft mask for their alpha.
 */
public class ImageXObject extends SecurityHandlerBase {
	private final byte[] data;
	private final ImageOptions options;
	private final boolean jpeg;
	private final BufferedImage image;
	private SoftMask mask;

	public ImageXObject(PdfContext context, byte[] data, ImageAttributes attributes, ImageOptions options) {
		super(context);
		this.setName(context.getSharedResources().nextName(4));
		this.data = data;
		this.options = options;
		// JPEG is recognised by the leading FF D8 start-of-image marker; such data is passed
		// through unchanged and never gets a mask.
		this.jpeg = data.length > 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
		try {
			// Decoding happens for JPEG too, because width, height and component count come from
			// the decoded image.
			this.image = read(data);
		} catch (IOException ex) {
			throw new RenderingException("The image cannot be read.");
		}
		// ImageIO.read returns null when no reader recognises the data, so this is the
		// unsupported-format case rather than a read error.
		if (this.image == null) {
			throw new RenderingException("The image format is not supported.");
		}
		if (!this.jpeg && this.image.getColorModel().hasAlpha()) {
			this.mask = new SoftMask(context);
		}
	}

	private static BufferedImage read(byte[] data) throws IOException {
		// Metafiles are first drawn to PNG through Bitmap, so ImageIO only ever sees a raster
		// format for them.
		if (ImageFormatHelper.metafileFormat(data) != null) {
			MemoryStream png = new MemoryStream();
			new Bitmap(new MemoryStream(data)).save(png, ImageFormat.getPng());
			data = png.toArray();
		}
		return ImageIO.read(new ByteArrayInputStream(data));
	}

	public int getWidth() {
		return this.image.getWidth();
	}

	public int getHeight() {
		return this.image.getHeight();
	}

	private void beginImage(PdfWriter writer, SecurityHandlerBase object, String colorSpace) {
		writer.beginObject(object);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/XObject");
		writer.writeEntry("/Subtype", "/Image");
		writer.writeIntEntry("/Width", this.getWidth());
		writer.writeIntEntry("/Height", this.getHeight());
		writer.writeEntry("/ColorSpace", colorSpace);
		writer.writeIntEntry("/BitsPerComponent", 8);
		if (this.options != null && this.options.isInterpolated()) {
			writer.writeEntry("/Interpolate", "true");
		}
	}

	@Override
	public void writeEntries(PdfWriter writer) {
		// For JPEG the colour space follows the decoded component count, with 1 giving DeviceGray;
		// decoded images are always written as three RGB components.
		int components = this.jpeg ? this.image.getColorModel().getNumColorComponents() : 3;
		this.beginImage(writer, this, components == 1 ? "/DeviceGray" : "/DeviceRGB");
		if (this.mask != null) {
			// The mask is only referred to here; it is written as its own object after this one
			// ends.
			writer.writeEntry("/SMask", this.mask.getReference());
		}
		if (this.jpeg) {
			writer.writeEntry("/Filter", "/DCTDecode");
			writer.writeStream(this.data);
		} else {
			writer.writeEntry("/Filter", "/FlateDecode");
			// samples(false) gives width*height*3 bytes, row by row from the top row.
			writer.writeStream(Compressor.compress(this.samples(false), 6));
		}
		writer.endObject();
		if (this.mask != null) {
			// The mask reuses the image's width, height and bit depth, so its samples always line
			// up with the image pixels.
			this.beginImage(writer, this.mask, "/DeviceGray");
			writer.writeEntry("/Filter", "/FlateDecode");
			writer.writeStream(Compressor.compress(this.samples(true), 6));
			writer.endObject();
		}
	}

	private byte[] samples(boolean alpha) {
		int w = this.getWidth();
		int h = this.getHeight();
		// For example, a 4 by 2 image gives 24 bytes of RGB or 8 bytes of alpha.
		byte[] out = new byte[w * h * (alpha ? 1 : 3)];
		int i = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// getRGB returns each pixel as packed sRGB ARGB whatever the image's own colour
				// model, so alpha is the top byte and red, green and blue are the next three.
				int argb = this.image.getRGB(x, y);
				if (alpha) {
					out[i++] = (byte) (argb >>> 24);
				} else {
					// The byte cast keeps only the low 8 bits, so no mask is needed to drop the
					// higher channels.
					out[i++] = (byte) (argb >> 16);
					out[i++] = (byte) (argb >> 8);
					out[i++] = (byte) argb;
				}
			}
		}
		return out;
	}

	private static final class SoftMask extends SecurityHandlerBase {
		SoftMask(PdfContext context) {
			super(context);
		}
	}
}

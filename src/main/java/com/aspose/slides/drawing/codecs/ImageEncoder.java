/*
 * Turns an Image into JPEG bytes in four steps. It saves the image as PNG to memory, decodes that
 * with ImageIO, flattens it onto an opaque RGB canvas, and encodes it with an explicit quality.
 * The result is copied into the target stream only after encoding has finished.
 */
package com.aspose.slides.drawing.codecs;

import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Encodes images as JPEG at a chosen quality.
 */
public final class ImageEncoder {
	private ImageEncoder() {
	}

	/** Writes the image as JPEG at the quality, from 0 to 100. */
	public static void save(Image image, Stream stream, int quality) {
		MemoryStream png = new MemoryStream();
		// The PNG round trip turns the image into bytes that ImageIO.read can decode into a
		// BufferedImage.
		image.save(png, ImageFormat.getPng());
		try {
			BufferedImage source = ImageIO.read(new ByteArrayInputStream(png.toArray()));
			BufferedImage rgb = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
			// TYPE_INT_RGB has no alpha, and drawImage with a white background paints transparent
			// pixels white.
			rgb.createGraphics().drawImage(source, 0, 0, java.awt.Color.WHITE, null);
			ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				ImageWriteParam param = writer.getDefaultWriteParam();
				param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				// Clamps to 0..100 and scales to ImageIO's 0..1 range: 75 gives 0.75, 150 gives
				// 1.0, and -5 gives 0.0.
				param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);
				ImageOutputStream out = ImageIO.createImageOutputStream(bytes);
				try {
					writer.setOutput(out);
					writer.write(null, new IIOImage(rgb, null, null), param);
				} finally {
					// Closes the output stream before the writer is disposed in the outer finally,
					// whether or not the write succeeded.
					out.close();
				}
			} finally {
				writer.dispose();
			}
			byte[] data = bytes.toByteArray();
			// The target receives nothing until the whole JPEG exists, so a failed encode writes
			// no partial data.
			stream.write(data, 0, data.length);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}

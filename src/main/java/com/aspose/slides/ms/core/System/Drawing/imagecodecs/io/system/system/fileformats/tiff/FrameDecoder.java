/*
 * Builds a StripCodec over the directory and stream, then decodes through it and checks the
 * image's row count against the height passed in; getCodec lets callers give the codec tables or
 * entries before decode.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.LoadOptions;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.directory.ImageDirectory;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.system.codecs.StripCodec;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.codecs.DecodingException;
import com.aspose.slides.ms.system.io.Stream;

import java.awt.image.BufferedImage;

/**
 * Decodes one TIFF frame from its directory and the file's stream.
 */
public class FrameDecoder {
    private final StripCodec codec;
    private final int height;

    public FrameDecoder(ImageDirectory directory, int height, int rowsPerStrip, Stream stream, LoadOptions options) {
        this.codec = new StripCodec(directory, stream);
        this.height = height;
    }

    public StripCodec getCodec() {
        return codec;
    }

    public BufferedImage decode() {
        BufferedImage image = codec.decode();
        // A mismatch, such as 96 decoded rows against an expected 100, fails rather than returning
        // a short image.
        if (image.getHeight() != height) {
            throw new DecodingException("The decoded frame is " + image.getHeight() + " rows high, not " + height + ".");
        }
        return image;
    }
}

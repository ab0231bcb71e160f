/*
 * Holds one JPEG stream and decodes it lazily into a BufferedImage through ImageIO. The image is
 * cached, so the stream is read only once and later changes to it are not seen. The state is plain
 * storage: it starts at 0, and FrameProcessor sets it to 5 after the last row.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.internal;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support.ImageFormatException;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * The decoding state of a JPEG stream: the frame is decoded on first use, and the state is 5 once
 * all of it has been read.
 */
public class JpegContext {
    private final Stream source;
    private BufferedImage image;
    private int state;

    public JpegContext(Stream source) {
        this.source = source;
    }

    public int getState() {
        return state;
    }

    public void setState(int value) {
        state = value;
    }

    public BufferedImage getImage() {
        if (image == null) {
            MemoryStream bytes = new MemoryStream();
            // Rewinding first means the whole stream is decoded, wherever its position was left.
            source.seek(0L, 0);
            source.copyTo(bytes);
            try {
                image = ImageIO.read(new ByteArrayInputStream(bytes.toArray()));
            } catch (IOException e) {
                throw new ImageFormatException("Cannot decode the jpeg frame: " + e.getMessage());
            }
            // ImageIO.read returns null, rather than throwing, when no installed reader recognizes
            // the data.
            if (image == null) {
                throw new ImageFormatException("Cannot decode the jpeg frame.");
            }
        }
        return image;
    }

    /**
     * The raw layout of the decoded frame: grayscale for one component, RGB otherwise.
     */
    public RawDataSettings getFrameFormat() {
        // Calling this decodes the frame if that has not happened yet.
        BufferedImage frame = getImage();
        RawDataSettings format = new RawDataSettings();
        // One band means grayscale; any other band count, four included, gives RGB.
        format.setColorType(frame.getRaster().getNumBands() == 1 ? ColorType.grayscale() : ColorType.rgb());
        // Rows are packed tight: a 100-pixel-wide RGB frame has stride 300.
        format.setStride(frame.getWidth() * format.getColorType().getBytesPerPixel());
        return format;
    }
}

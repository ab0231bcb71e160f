package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifImage;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;

/**
 * Frame operations that read from another image.
 */
public class GifImageWrapper implements FrameOperations {
    private final GifImage image;

    public GifImageWrapper(GifImage image) {
        this.image = image;
    }

    public GifImage getImage() {
        return image;
    }

    @Override
    public boolean isRawDataAvailable() {
        return image.isRawDataAvailable();
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return image.getRawDataSettings();
    }

    @Override
    public void loadPixels(GifBlockInfo area, PixelSource pixels) {
        image.loadPixels(area, pixels);
    }

    @Override
    public void loadRawData(GifBlockInfo area, RawDataSettings settings, SinkCloseable pixels) {
        image.loadRawData(area, settings, pixels);
    }
}

/*
 * Adapts an ImageBase to the FrameOperations and Disposable interfaces by forwarding every frame
 * call, with its arguments unchanged, to the held image. The wrapper owns no pixels and keeps no
 * state of its own besides that reference.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageBase;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.system.Disposable;

/**
 * Frame operations that read from another image. Disposing the wrapper lets go of the image without
 * disposing it.
 */
public class GifImageWrapper implements FrameOperations, Disposable {
    private ImageBase image;

    /**
     * There is no null check here, so a null image fails only when the first frame call is
     * forwarded.
     */
    public GifImageWrapper(ImageBase image) {
        this.image = image;
    }

    public ImageBase getImage() {
        return image;
    }

    @Override
    public void dispose() {
        // Only the reference is dropped. After this, getImage returns null and every forwarded
        // call throws a NullPointerException, so dispose must come last.
        image = null;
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

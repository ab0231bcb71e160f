/*
 * Collects what a metadata reader found in an EXIF or TIFF stream: the main directory entries, the
 * EXIF and GPS sub-directories and a GIF image. Each field stays null until its setter runs.
 * Getters hand back the stored array or object itself, so changes made through them are seen by
 * every holder.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.io;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifImage;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;

/**
 * The metadata directories read from an EXIF or TIFF stream.
 */
public class ImageMetadata {
    private TiffEntry[] entries;
    private TiffEntry[] exif;
    private TiffEntry[] gps;
    private GifImage gifImage;

    public TiffEntry[] getEntries() {
        return entries;
    }

    public void setEntries(TiffEntry[] value) {
        entries = value;
    }

    public TiffEntry[] getExif() {
        return exif;
    }

    public void setExif(TiffEntry[] value) {
        exif = value;
    }

    public TiffEntry[] getGps() {
        return gps;
    }

    public void setGps(TiffEntry[] value) {
        gps = value;
    }

    public GifImage getGifImage() {
        return gifImage;
    }

    public void setGifImage(GifImage value) {
        gifImage = value;
    }
}

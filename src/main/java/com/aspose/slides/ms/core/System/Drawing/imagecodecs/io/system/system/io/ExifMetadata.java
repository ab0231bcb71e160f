/*
 * Carries a frame's primary directory and its EXIF and GPS directories, each an array of TIFF
 * entries, plus a boolean flag. The accessors do no checks, so each field stays null or false
 * until its setter runs, and each getter returns the stored array itself.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.io;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;

/**
 * The EXIF and GPS directories of a frame.
 */
public class ExifMetadata {
    private TiffEntry[] primary;
    private TiffEntry[] exif;
    private TiffEntry[] gps;
    private boolean source;

    public TiffEntry[] getPrimary() {
        return primary;
    }

    public void setPrimary(TiffEntry[] value) {
        primary = value;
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

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean value) {
        source = value;
    }
}

/*
 * Holds the settings of one JPEG image: each getter returns exactly what its setter stored, with
 * no checks or copies. Objects are kept by reference, so later changes to a stored ExifData or
 * JfifData show through the getters. All object fields start null.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.options;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.Resolution;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.blocks.StreamBlock;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.codec.ExifData;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.JfifData;

/**
 * The settings of a JPEG image. The color type is 0 grayscale, 1 YCbCr (the default), 2 CMYK, 3 YCCK
 * or 4 RGB.
 */
public class JpegInfo {
    /**
     * setColorType accepts any int; nothing here checks it against the five codes.
     */
    private int colorType = 1;
    private String description;
    private ExifData exifData;
    private JfifData jfif;
    /**
     * Both fields hold the block and not its bytes, so the wrapped stream's position is shared
     * with its other users.
     */
    private StreamBlock encodedBlock;
    private StreamBlock decodedBlock;
    private Resolution resolution;

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public ExifData getExifData() {
        return exifData;
    }

    public void setExifData(ExifData value) {
        exifData = value;
    }

    public JfifData getJfif() {
        return jfif;
    }

    public void setJfif(JfifData value) {
        jfif = value;
    }

    public StreamBlock getEncodedBlock() {
        return encodedBlock;
    }

    public void setEncodedBlock(StreamBlock value) {
        encodedBlock = value;
    }

    public StreamBlock getDecodedBlock() {
        return decodedBlock;
    }

    public void setDecodedBlock(StreamBlock value) {
        decodedBlock = value;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution value) {
        resolution = value;
    }
}

/*
 * Turns a Page into encoded bytes: format indexes 0 to 3 render the page to a bitmap saved under a
 * format code, and index 4 goes through SVG export. Any other index makes encodeImage and
 * toFormatCode throw TiffImageException.
 */
package com.aspose.imaging.convert;

import com.aspose.slides.drawing.imaging.RasterImage;
import com.aspose.slides.internal.common.ViewerConfigurator;
import com.aspose.slides.internal.rendering.html.ImageRenderer;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.slides.ms.system.text.regex.Regex;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.ms.system.xml.XmlNamespaceManager;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.svg.SvgExporter;

/**
 * Converts images to encoded byte arrays.
 */
public class ImageConverter {

    /**
     * Encodes the given image to the requested format.
     *
     * @param image  the source image
     * @param format the target format index
     * @return encoded image bytes
     */
    public static byte[] encodeImage(Page image, int format) {
        // Index 0 gives save code 4, 1 gives 5, 2 gives 6 and 3 gives 8; these codes go straight
        // to RasterImage.save.
        switch (format) {
            case 0:
                return encodeRaster(image, 4);
            case 1:
                return encodeRaster(image, 5);
            case 2:
                return encodeRaster(image, 6);
            case 3:
                return encodeRaster(image, 8);
            case 4:
                return renderSvgBytes(image);
            default:
                throw new TiffImageException("Unsupported image format");
        }
    }

    /**
     * Maps a format index to its format code.
     *
     * @param imagingFormat the format index
     * @return the format code
     */
    public static int toFormatCode(int imagingFormat) {
        // Indexes 0 to 2 map unchanged, while 3 becomes 4 and 4 becomes 5, so this table differs
        // from the one in encodeImage.
        switch (imagingFormat) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                throw new TiffImageException("Unsupported image format");
        }
    }

    public static byte[] renderSvgBytes(Page image) {
        // convert takes a one-element array, and its element is read back into image after the
        // call.
        Page[] state = {image};
        String svgXml = SvgExporter.convert(state, false);
        image = state[0];
        return svgStringToBytes(svgXml);
    }

    public static byte[] svgStringToBytes(String svgXml) {
        // Removes a DOCTYPE declaration that mentions "dtd" before parsing, so loadXml is never
        // given the DTD reference.
        String code = new Regex("<!DOCTYPE[\\s\\S]+?dtd[\\S\\S]+>").replace(svgXml, StringHelper.EMPTY);
        XmlDocument xmlDocument = new XmlDocument();
        xmlDocument.loadXml(code);
        XmlNamespaceManager xmlNamespaceManager = new XmlNamespaceManager(xmlDocument.getNameTable());
        xmlNamespaceManager.addNamespace("ns", "http://www.w3.org/2000/svg");
        // Keeps only the root svg element in the SVG namespace, found through the "ns" prefix
        // registered above.
        String svg = xmlDocument.selectSingleNode("ns:svg", xmlNamespaceManager).getOuterXml();
        // The bytes use the platform default encoding, not a fixed one.
        return Encoding.getDefault().getBytes(svg);
    }

    private static byte[] encodeRaster(Page image, int format) {
        // The bitmap has the page's own width and height; the graphics wrapper and the bitmap are
        // each disposed in their own finally block, the wrapper first.
        RasterImage outStream = new RasterImage(image.getWidth(), image.getHeight());
        try {
            ViewerConfigurator stream = new ViewerConfigurator(outStream);
            try {
                stream.initialize();
                // The surface is initialized and cleared before rendering, so no earlier pixel
                // content reaches the output.
                stream.clear();
                new ImageRenderer().render(image, stream.getGraphics());
                MemoryStream bytesStream = new MemoryStream();
                outStream.save(bytesStream, format);
                // The bytes are copied out before the stream is closed, so the returned array does
                // not depend on the stream.
                byte[] toArray = bytesStream.toArray();
                bytesStream.close();
                return toArray;
            } finally {
                if (stream != null)
                    stream.dispose();
            }
        } finally {
            if (outStream != null) {
                outStream.dispose();
            }
        }
    }
}

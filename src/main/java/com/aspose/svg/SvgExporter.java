/*
 * Converts the first page of a drawing model into one SVG document string, then returns it or
 * passes its bytes to a callback. buildSvg can first run FlipVisitor over the page, which changes
 * its elements in place. It then writes the root svg element and walks the page's top-level
 * ShapeGroup children. writeGroup recurses into nested groups and hands each child to the path,
 * polyline, text or image writer. Clip paths, gradients and image patterns are gathered in the
 * clipDefs field while the body is built, so the body must be built before the single defs block
 * placed ahead of it is written.
 */
package com.aspose.svg;

import com.aspose.slides.drawing.imaging.ImageInfo;
import com.aspose.slides.drawing.imaging.ImageInfoReader;
import com.aspose.slides.graphics.core.Region;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ElementVisitor;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import com.aspose.slides.drawing.graphics.LinearGradientBrush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.graphics.ImageBrush;
import com.aspose.slides.drawing.convert.HexConverter;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.BoxingHelper;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StaticField;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.Graphics;
import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.ms.system.threading.ToolbarLabels;
import com.aspose.svg.writer.PageLayoutWriter;
import com.aspose.svg.writer.TextStyleWriter;

public class SvgExporter {
    /**
     * Fixed en-US culture passed to every FloatHelper.toString call, so float output does not
     * depend on the thread's culture.
     */
    private static CultureInfo culture;
    /**
     * When non-null, raster data is saved through this callback and referenced by the URL it
     * returns; when null, images are embedded as base64 PNG data URIs.
     */
    private ImageCallback imageCallback = null;
    /**
     * Chooses a viewBox with preserveAspectRatio on the root element instead of fixed width and
     * height attributes.
     */
    private boolean useViewBox = false;
    /**
     * Numbers saved image files as svg_img1.png, svg_img2.png and so on. buildSvg does not reset
     * it, but every public entry point creates a new exporter, so numbering starts at 1 for each
     * document.
     */
    private int imageCounter = 0;
    
    /**
     * Static, so all exporters share it. It numbers the root element id as body_1, body_2 and so
     * on across calls until resetBodyCounter sets it back to 0.
     */
    @StaticField
    private static int bodyCounter = 0;
    /**
     * One id sequence for clipPath, linearGradient and pattern definitions in a document. buildSvg
     * resets it to 0 in its finally block.
     */
    private int clipPathCounter = 0;
    /**
     * Collects definition markup while the body is written. buildSvg emits it inside defs and then
     * clears it.
     */
    private String clipDefs = StringHelper.EMPTY;
    
    static {
        SvgExporter.culture = new CultureInfo("en-US");
    }
    
    /**
     * Requires a non-null callback, which receives both the images, never embedded here, and the
     * finished SVG encoded with the platform default encoding.
     */
    public static void convertWithCallback(final Page page, final boolean flip, final ImageCallback callback) {
        if (callback == null) {
            throw new ArgumentNullException("callback can't be null");
        }
        final SvgExporter exporter = new SvgExporter();
        exporter.imageCallback = callback;
        // With flip set, the caller's page is mirrored in place, so converting the same page twice
        // with flip applies the mirror twice.
        final String svg = exporter.buildSvg(page, flip);
        callback.saveSvg(Encoding.getDefault().getBytes(svg), "svg");
    }
    
    /**
     * Only pages[0] is converted, and an empty array raises ArrayIndexOutOfBoundsException. No
     * callback is set here, so all images are embedded as base64.
     */
    public static String convert(final Page[] pages, final boolean flip) {
        return new SvgExporter().buildSvg(pages[0], flip);
    }
    
    /**
     * The callback is required even when images are embedded, because it also receives the
     * finished SVG. When isEmbedImages is true, imageCallback stays null and writeImage and
     * writeShape fall back to data URIs.
     */
    public static void convertWithOptions(final Page[] pages, final DocumentContext context) {
        if (context.getCallback() == null) {
            throw new ArgumentNullException("callback can't be null");
        }
        final SvgExporter exporter = new SvgExporter();
        exporter.imageCallback = context.isEmbedImages() ? null : context.getCallback();
        exporter.useViewBox = context.isViewBoxEnabled();
        final String svg = exporter.buildSvg(pages[0], context.isFlipEnabled());
        context.getCallback().saveSvg(Encoding.getDefault().getBytes(svg), "svg");
    }
    
    public static void resetBodyCounter() {
        bodyCounter = 0;
    }
    
    /**
     * Produces the whole document. It sets the thread culture, optionally flips, sizes the root,
     * builds the body (which fills clipDefs), then emits defs before the body. The finally block
     * restores per-document state even when writing throws.
     */
    private String buildSvg(final Page page, final boolean flip) {
        CultureInfo currentCulture = null;
        try {
            // The thread culture is held at en-US for the whole build and restored in finally.
            // Format calls that take no culture argument, such as the width and height below, run
            // under it. If reading the culture fails, currentCulture stays null and nothing is
            // restored.
            currentCulture = ToolbarLabels.currentThread().getCulture();
            ToolbarLabels.currentThread().setCulture(new CultureInfo("en-US"));
            if (flip) {
                // The flip must run before the width and height are read and before any element is
                // written, because it rewrites positions and transforms.
                page.accept(new FlipVisitor());
            }
            float width = page.getWidth();
            float height = page.getHeight();
            // Small pages are enlarged independently: a 250 x 120 page gets a 600 x 300 canvas,
            // and a 400 x 200 page gets 400 x 300. A width under 300 jumps to 600, but a height
            // under 300 only rises to 300.
            if (width < 300.0f) {
                width = 600.0f;
            }
            if (height < 300.0f) {
                height = 300.0f;
            }
            final TextBuilder svg = new TextBuilder();
            svg.append("<?xml version=\"1.0\" standalone=\"no\"?>\n");
            svg.append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n");
            svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" id=\"body_");
            // Pre-increment, so the first document after a reset gets id body_1.
            svg.appendInt(++SvgExporter.bodyCounter).append("\"");
            if (this.useViewBox) {
                svg.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"0 0 {0} {1}\"", width, height);
            }
            else {
                svg.appendFormat(" width=\"{0}\"", width);
                svg.appendFormat(" height=\"{0}\"", height);
            }
            svg.append(">\n");
            String body = StringHelper.EMPTY;
            // Only ShapeGroup children of the page are written; any other direct child of the page
            // produces no output. level stays 0, so top-level groups have no indent.
            for (int i = 0, level = 0; i < page.getChildCount(); ++i) {
                if (Operators.isInstanceOf(page.getChild(i), ShapeGroup.class)) {
                    body = StringHelper.concat(body, writeGroup(page, (ShapeGroup)page.getChild(i), level));
                }
            }
            // This check comes after the body loop because writeGroup and writeShape add to
            // clipDefs while the body is built. The defs still come first in the output, since the
            // body string is appended afterwards.
            if (!StringHelper.isNullOrEmpty(this.clipDefs)) {
                svg.append("\n<defs>\n");
                svg.append(this.clipDefs);
                svg.append("</defs>\n");
            }
            svg.append(body);
            svg.append("\n</svg>");
            return svg.toString();
        }
        finally {
            // Clearing the definitions and the id counter here keeps the ids and defs of one
            // document out of the next one if the exporter is reused.
            this.clipDefs = StringHelper.EMPTY;
            this.clipPathCounter = 0;
            if (currentCulture != null) {
                ToolbarLabels.currentThread().setCulture(currentCulture);
            }
        }
    }
    
    /**
     * Four spaces per level, for example level 2 gives eight spaces. Zero or a negative level
     * gives an empty string.
     */
    private static String indent(final int level) {
        String result = StringHelper.EMPTY;
        for (int i = 0; i < level; ++i) {
            result = StringHelper.concat(result, "    ");
        }
        return result;
    }
    
    // Copies the area given by bounds into a new bitmap of that size.
    static Bitmap transformBitmap(final Bitmap bmp, final RectangleF bounds) {
        // Example: bounds (10, 20, 50, 40) give a 50 x 40 bitmap, and drawing the source at (-10,
        // -20) puts source pixel (10, 20) at the new origin. Width and height are converted with
        // BoxingHelper.toInt32.
        final Bitmap newBmp = new Bitmap(BoxingHelper.toInt32(bounds.getWidth()), BoxingHelper.toInt32(bounds.getHeight()));
        Graphics.fromImage(newBmp).drawImage(bmp, -bounds.getX(), -bounds.getY());
        return newBmp;
    }
    
    /**
     * Emits one image element. It decodes the bytes, picks PNG bytes (cropped, passed through or
     * re-encoded), then references them by callback URL or data URI. The decoded bitmap is
     * disposed in finally.
     */
    private String writeImage(final ImageElement image, final int level) {
        Image decodedImage = Image.fromStream(new MemoryStream(image.getData()));
        Bitmap decodedBitmap = null;
        try {
            // WMF and EMF images are rasterised into a new Bitmap at their own width and height.
            // Every other format is cast straight to Bitmap.
            if (!ImageFormat.getWmf().equals(decodedImage.getRawFormat()) && !ImageFormat.getEmf().equals(decodedImage.getRawFormat())) {
                decodedBitmap = (Bitmap)decodedImage;
            }
            else {
                decodedBitmap = new Bitmap(decodedImage, decodedImage.getWidth(), decodedImage.getHeight());
            }
            final TextBuilder svg = new TextBuilder(StringHelper.format("\n{0}<image ", indent(level)));
            final float imgWidth = image.getSize().getWidth();
            final float imgHeight = image.getSize().getHeight();
            svg.append(StringHelper.format(" x=\"{0}\" y=\"{1}\"", FloatHelper.toString(image.getLocation().getX(), SvgExporter.culture), FloatHelper.toString(image.getLocation().getY(), SvgExporter.culture)));
            byte[] imageBytes;
            // A non-empty clip region makes the code crop. The image bounds are intersected with
            // the region, that area is cut out by transformBitmap, and the result is re-encoded as
            // PNG.
            if (image.getClip() != null && !image.getClip().isEmpty()) {
                final Region region = image.getClip();
                final int[] frameIdx = { 2 };
                final RectangleF bounds = decodedImage.getBounds(frameIdx).copy();
                final int unit = frameIdx[0];
                image.getCrop().copy();
                // The intersection is copied back into bounds, which then picks the pixels kept by
                // the crop.
                region.clip(bounds.copy()).copyTo(bounds);
                final Bitmap croppedBmp = transformBitmap(decodedBitmap, bounds.copy());
                try {
                    final MemoryStream rawStream = new MemoryStream();
                    croppedBmp.save(rawStream, ImageFormat.getPng());
                    imageBytes = rawStream.toArray();
                }
                finally {
                    if (croppedBmp != null) {
                        croppedBmp.dispose();
                    }
                }
            }
            else if (ImageFormat.getPng().equals(decodedImage.getRawFormat())) {
                imageBytes = image.getData();
            }
            else {
                // Any other format is re-encoded as PNG, which keeps the image/png label and the
                // .png file name true for writeImage output.
                final MemoryStream rawStream = new MemoryStream();
                decodedBitmap.save(rawStream, ImageFormat.getPng());
                imageBytes = rawStream.toArray();
            }
            // The string returned by saveRaster becomes the href exactly as returned.
            if (this.imageCallback != null) {
                final String url = this.imageCallback.saveRaster(imageBytes, 1, StringHelper.concatAll("svg_img", IntegerHelper.toString(++this.imageCounter), ".png"));
                svg.append(" xlink:href=").append("\"").append(url).append("\"");
            }
            else {
                svg.append(" xlink:href=\"data:image/");
                svg.append("png");
                svg.append(";base64,");
                svg.append(StringHelper.concatAll(BoxingHelper.toBase64String(imageBytes), "\""));
            }
            // Width and height come from the element's size, not the pixel size, so a cropped
            // bitmap is stretched to the element's box by the SVG renderer.
            svg.append(StringHelper.format(" width=\"{0}\" height=\"{1}\"", FloatHelper.toString(imgWidth, SvgExporter.culture), FloatHelper.toString(imgHeight, SvgExporter.culture)));
            svg.append("/>");
            return svg.toString();
        }
        finally {
            // For raster input, decodedBitmap is the decoded image itself, so this also releases
            // the decoded image.
            if (decodedBitmap != null) {
                decodedBitmap.dispose();
            }
        }
    }
    
    /**
     * Writes one g element and its children, recursing for nested groups with level + 1. A clip
     * path on the group is written into clipDefs and referenced by id.
     */
    private String writeGroup(final Page page, final ShapeGroup group, final int level) {
        int clipId = 0;
        if (group.getClipPath() != null) {
            // The id is reserved before the clip shape is written. If that clip shape has its own
            // clip, the inner one takes a later id and its definition lands in clipDefs first, for
            // example inner clipPath 2 before outer clipPath 1.
            clipId = ++this.clipPathCounter;
            // Clip content is written as bare geometry (writeStyle false) with clip-rule evenodd,
            // two levels deeper so it nests under the clipPath tag.
            final String clip = writeShape(page, group.getClipPath(), false, level + 2, true);
            this.clipDefs = StringHelper.concat(this.clipDefs, StringHelper.format("{0}<clipPath  id=\"{1}\">\n", indent(level + 1), clipId));
            this.clipDefs = StringHelper.concat(this.clipDefs, clip);
            this.clipDefs = StringHelper.concat(this.clipDefs, StringHelper.format("{0}</clipPath>\n", indent(level + 1)));
        }
        final PageLayoutWriter writer = new PageLayoutWriter();
        // Every attribute (transform, clip-path) must be written before closeStartTag, which ends
        // the opening tag.
        writer.newLine().indent(level).openGroup();
        if (group.getTransform() != null) {
            writer.transform(group.getTransform());
        }
        if (group.getClipPath() != null) {
            writer.write(StringHelper.format(" clip-path=\"url(#{0})\" ", clipId));
        }
        writer.closeStartTag();
        // Each child is tested against the listed element types in turn. A child of any other type
        // produces no output.
        for (int i = 0; i < group.getChildCount(); ++i) {
            if (Operators.isInstanceOf(group.getChild(i), BezierSegment.class)) {
                // The child's index in the group is passed down, so buildPathData passes index !=
                // 0 to bezierTo.
                writer.write(writeGeometryPath(i, page, (BezierSegment)group.getChild(i), level + 1));
            }
            if (Operators.isInstanceOf(group.getChild(i), PathShape.class)) {
                writer.write(writeShape(page, (PathShape)group.getChild(i), true, level + 1, false));
            }
            if (Operators.isInstanceOf(group.getChild(i), Polyline.class)) {
                writer.write(writePolyline(page, (Polyline)group.getChild(i), level + 1));
            }
            if (Operators.isInstanceOf(group.getChild(i), TextShape.class)) {
                writer.write(writeText(page, (TextShape)group.getChild(i), level + 1));
            }
            if (Operators.isInstanceOf(group.getChild(i), ShapeGroup.class)) {
                writer.write(writeGroup(page, (ShapeGroup)group.getChild(i), level + 1));
            }
            if (Operators.isInstanceOf(group.getChild(i), ImageElement.class)) {
                writer.write(writeImage((ImageElement)group.getChild(i), level + 1));
            }
        }
        writer.newLine().indent(level).endElement();
        return writer.getResult();
    }
    
    /**
     * A standalone Bezier child of a group becomes its own path, always with a black stroke of
     * width 1.
     */
    private static String writeGeometryPath(final int index, final Page page, final BezierSegment geom, final int level) {
        final TextBuilder svg = new TextBuilder(StringHelper.format("\n{0}<path d=\"", indent(level)));
        svg.append(StringHelper.concatAll(buildPathData(index, page, geom), "\""));
        svg.append(" stroke=\"black\" stroke-width=\"1\"");
        svg.append(" />\n");
        return svg.toString();
    }
    
    /**
     * Returns y unchanged, and page is not read. Every y coordinate in points lists and text
     * passes through here.
     */
    private static float mapCoordinate(final Page page, final float y) {
        return y;
    }
    
    /**
     * Writes one cubic curve from the segment's start, two control points and end. The last
     * argument is false only for index 0.
     */
    private static String buildPathData(final int index, final Page page, final BezierSegment geom) {
        final PageLayoutWriter pathData = new PageLayoutWriter();
        pathData.bezierTo(geom.getCurve().getStartPoint().copy(), geom.getCurve().getFirstControlPoint().copy(), geom.getCurve().getSecondControlPoint().copy(), geom.getCurve().getEndPoint().copy(), index != 0);
        return pathData.getResult();
    }
    
    /**
     * writeStyle is true for drawable shapes and false for clip content. writeEvenOddRule is true
     * only for clip content, which also writes any nested clip into clipDefs.
     */
    private String writeShape(final Page page, final PathShape shape, final boolean writeStyle, final int level, final boolean writeEvenOddRule) {
        final TextBuilder sb = new TextBuilder(StringHelper.EMPTY);
        sb.append(StringHelper.format("\n{0}<path", indent(level)));
        if (writeEvenOddRule) {
            sb.append(" clip-rule=\"evenodd\"");
        }
        if (shape.getTransform() != null) {
            // The matrix fields go in the order M11 M12 M21 M22 OffsetX OffsetY, which fills SVG
            // matrix(a b c d e f).
            sb.append(StringHelper.format(" transform=\"matrix({0} {1} {2} {3} {4} {5})\" ", FloatHelper.toString(shape.getTransform().getM11(), SvgExporter.culture), FloatHelper.toString(shape.getTransform().getM12(), SvgExporter.culture), FloatHelper.toString(shape.getTransform().getM21(), SvgExporter.culture), FloatHelper.toString(shape.getTransform().getM22(), SvgExporter.culture), FloatHelper.toString(shape.getTransform().getOffsetX(), SvgExporter.culture), FloatHelper.toString(shape.getTransform().getOffsetY(), SvgExporter.culture)));
        }
        if (shape.getClipPath() != null) {
            // Same scheme as in writeGroup: the id is reserved before recursing and the definition
            // is appended after, so nested clip definitions come before the clip that uses them.
            final int clipId = ++this.clipPathCounter;
            sb.append(StringHelper.format(" clip-path=\"url(#{0})\" ", this.clipPathCounter));
            final String clip = writeShape(page, shape.getClipPath(), false, level + 2, true);
            this.clipDefs = StringHelper.concat(this.clipDefs, StringHelper.format("{0}<clipPath  id=\"{1}\">\n", indent(level + 1), clipId));
            this.clipDefs = StringHelper.concat(this.clipDefs, clip);
            this.clipDefs = StringHelper.concat(this.clipDefs, StringHelper.format("{0}</clipPath>\n", indent(level + 1)));
        }
        sb.append(" d=\"");
        // PathFigure children are subpaths whose segments are indexed from 0 within each figure,
        // with z after closed ones. Bezier or polyline children placed straight in the shape use
        // their index in the shape.
        for (int i = 0; i < shape.getChildCount(); ++i) {
            if (Operators.isInstanceOf(shape.getChild(i), PathFigure.class)) {
                final PathFigure sub = (PathFigure)shape.getChild(i);
                PathFigure nextSub = null;
                if (i > 0) {
                    nextSub = Operators.asType(shape.getChild(i - 1), PathFigure.class);
                }
                int geomStartIdx = 0;
                if (nextSub != null && nextSub.isClosed()) {
                    int closedStartIdx = 1;
                }
                // Indexing by j means the first segment of every figure gets index 0. For a
                // polyline that starts with a moveTo, so each figure begins a new subpath.
                for (int j = 0; j < sub.getChildCount(); ++j) {
                    if (Operators.isInstanceOf(sub.getChild(j), BezierSegment.class)) {
                        sb.append(buildPathData(j, page, (BezierSegment)sub.getChild(j)));
                    }
                    if (Operators.isInstanceOf(sub.getChild(j), Polyline.class)) {
                        sb.append(buildPolylinePath(j, page, (Polyline)sub.getChild(j)));
                    }
                }
                // z closes the subpath back to its start.
                if (sub.isClosed()) {
                    sb.append("z");
                }
            }
            else {
                if (Operators.isInstanceOf(shape.getChild(i), BezierSegment.class)) {
                    sb.append(buildPathData(i, page, (BezierSegment)shape.getChild(i)));
                }
                if (Operators.isInstanceOf(shape.getChild(i), Polyline.class)) {
                    sb.append(buildPolylinePath(i, page, (Polyline)shape.getChild(i)));
                }
            }
        }
        sb.append("\"");
        // Clip content skips all paint attributes, because clip geometry alone decides the clip.
        if (writeStyle) {
            float strokeOpacity = 1.0f;
            float fillOpacity = 1.0f;
            // A stroke is written only for a pen with a SolidBrush whose color is non-null. Any
            // other pen, or no pen, gives stroke none.
            if (shape.getPen() != null && Operators.isInstanceOf(shape.getPen().getBrush(), SolidBrush.class) && ((SolidBrush)shape.getPen().getBrush()).getColor() != null) {
                sb.append(StringHelper.concatAll(" stroke=\"#", HexConverter.toHex(((SolidBrush)shape.getPen().getBrush()).getColor().getRed()), HexConverter.toHex(((SolidBrush)shape.getPen().getBrush()).getColor().getGreen()), HexConverter.toHex(((SolidBrush)shape.getPen().getBrush()).getColor().getBlue()), "\""));
                sb.append(StringHelper.format(" stroke-width=\"{0}\"", shape.getPen().getWidth()));
                // Alpha is scaled from 0..255 to 0..1: alpha 128 gives 128 / 255 = 0.50196, and
                // 255 gives 1.0.
                if (((SolidBrush)shape.getPen().getBrush()).getColor().getAlpha() != 1) {
                    strokeOpacity = ((SolidBrush)shape.getPen().getBrush()).getColor().getAlpha() / 255.0f;
                }
                // Cap value 1 gives square and 2 gives round. Other values add nothing, leaving
                // the SVG default.
                switch (shape.getPen().getLineCap()) {
                    case 1: {
                        sb.append(" stroke-linecap=\"square\"");
                        break;
                    }
                    case 2: {
                        sb.append(" stroke-linecap=\"round\"");
                        break;
                    }
                }
                // Entries are joined with commas, so a pattern {3, 1} becomes stroke-dasharray
                // "3,1". An empty pattern writes no attribute.
                if (shape.getPen().getDashPattern().length > 0) {
                    sb.append(" stroke-dasharray=\"");
                    for (int k = 0; k < shape.getPen().getDashPattern().length; ++k) {
                        if (k > 0) {
                            sb.append(",");
                        }
                        sb.append(BoxingHelper.toString(shape.getPen().getDashPattern()[k]));
                    }
                    sb.append("\"");
                }
            }
            else {
                sb.append(" stroke=\"none\"");
            }
            if (shape.getFill() != null) {
                if (Operators.isInstanceOf(shape.getFill(), SolidBrush.class)) {
                    // Fill color is '#' followed by the red, green and blue output of
                    // HexConverter.toHex.
                    sb.append(StringHelper.format(" fill=\"#{0}{1}{2}\"", HexConverter.toHex(((SolidBrush)shape.getFill()).getColor().getRed()), HexConverter.toHex(((SolidBrush)shape.getFill()).getColor().getGreen()), HexConverter.toHex(((SolidBrush)shape.getFill()).getColor().getBlue())));
                    if (((SolidBrush)shape.getFill()).getColor().getAlpha() != 1) {
                        fillOpacity = ((SolidBrush)shape.getFill()).getColor().getAlpha() / 255.0f;
                    }
                    // Fill mode 0 maps to evenodd and 1 to nonzero. Any other value writes no
                    // fill-rule, so the SVG default applies.
                    switch (shape.getFillMode()) {
                        case 0: {
                            sb.append(" fill-rule=\"evenodd\"");
                            break;
                        }
                        case 1: {
                            sb.append(" fill-rule=\"nonzero\"");
                            break;
                        }
                    }
                }
                else if (Operators.isInstanceOf(shape.getFill(), LinearGradientBrush.class)) {
                    final LinearGradientBrush gradient = Operators.asType(shape.getFill(), LinearGradientBrush.class);
                    // Gradients, patterns and clip paths take their ids from one counter, so each
                    // url() names one definition.
                    final String id = IntegerHelper.toString(++this.clipPathCounter);
                    // The gradient runs in user space. If either endpoint is empty, it follows the
                    // diagonal of the brush rectangle instead: a rectangle (0, 0, 100, 50) gives
                    // x1=0 y1=0 x2=100 y2=50. Only two stops are written, at 0% and 100%, and stop
                    // colors carry no alpha.
                    String def = StringHelper.concatAll(indent(1), "<linearGradient gradientUnits=\"userSpaceOnUse\"");
                    if (gradient.getTransform() != null) {
                        def = StringHelper.concat(def, StringHelper.format(" gradientTransform=\"matrix({0} {1} {2} {3} {4} {5})\" ", FloatHelper.toString(gradient.getTransform().getM11(), SvgExporter.culture), FloatHelper.toString(gradient.getTransform().getM12(), SvgExporter.culture), FloatHelper.toString(gradient.getTransform().getM21(), SvgExporter.culture), FloatHelper.toString(gradient.getTransform().getM22(), SvgExporter.culture), FloatHelper.toString(gradient.getTransform().getOffsetX(), SvgExporter.culture), FloatHelper.toString(gradient.getTransform().getOffsetY(), SvgExporter.culture)));
                    }
                    if (!gradient.getStartPoint().isEmpty() && !gradient.getEndPoint().isEmpty()) {
                        def = StringHelper.concat(def, StringHelper.format(" id=\"{0}\" x1=\"{1}\" y1=\"{2}\" x2=\"{3}\" y2=\"{4}\">", id, FloatHelper.toString(gradient.getStartPoint().getX(), SvgExporter.culture), FloatHelper.toString(gradient.getStartPoint().getY(), SvgExporter.culture), FloatHelper.toString(gradient.getEndPoint().getX(), SvgExporter.culture), FloatHelper.toString(gradient.getEndPoint().getY(), SvgExporter.culture)));
                    }
                    else {
                        def = StringHelper.concat(def, StringHelper.format(" id=\"{0}\" x1=\"{1}\" y1=\"{2}\" x2=\"{3}\" y2=\"{4}\">", id, FloatHelper.toString(gradient.getRectangle().getX(), SvgExporter.culture), FloatHelper.toString(gradient.getRectangle().getY(), SvgExporter.culture), FloatHelper.toString(gradient.getRectangle().getRight(), SvgExporter.culture), FloatHelper.toString(gradient.getRectangle().getBottom(), SvgExporter.culture)));
                    }
                    def = StringHelper.concat(StringHelper.concat(StringHelper.concat(def, StringHelper.format("\n{0}<stop stop-color=\"{1}\" offset=\"0%\"/>", indent(2), colorToHex(gradient.getStartColor()))), StringHelper.format("\n{0}<stop stop-color=\"{1}\" offset=\"100%\"/>", indent(2), colorToHex(gradient.getEndColor()))), StringHelper.format("\n{0}</linearGradient>", indent(1)));
                    this.clipDefs = StringHelper.concat(this.clipDefs, StringHelper.concatAll(def, "\n"));
                    // Non-solid fills leave fillOpacity at 1.0, so only stroke opacity can be
                    // written for them below.
                    sb.append(StringHelper.format(" fill=\"url(#{0})\"", id));
                }
                else if (Operators.isInstanceOf(shape.getFill(), ImageBrush.class)) {
                    final ImageBrush tm = Operators.asType(shape.getFill(), ImageBrush.class);
                    // The tile size is the image's own width and height from its header, so with
                    // no patternTransform the image repeats every width x height user units from
                    // the origin.
                    final ImageInfo size = ImageInfoReader.read(tm.getImageData());
                    final RectangleF rect = new RectangleF(0.0f, 0.0f, size.getWidth(), size.getHeight());
                    // The id comes from the same counter as the gradient and clip path ids.
                    final String id = IntegerHelper.toString(++this.clipPathCounter);
                    final TextBuilder resSb = new TextBuilder();
                    resSb.append(indent(1)).append("<pattern");
                    if (tm.getTransform() != null) {
                        resSb.appendFormat(" patternTransform=\"matrix({0} {1} {2} {3} {4} {5})\" ", FloatHelper.toString(tm.getTransform().getM11(), SvgExporter.culture), FloatHelper.toString(tm.getTransform().getM12(), SvgExporter.culture), FloatHelper.toString(tm.getTransform().getM21(), SvgExporter.culture), FloatHelper.toString(tm.getTransform().getM22(), SvgExporter.culture), FloatHelper.toString(tm.getTransform().getOffsetX(), SvgExporter.culture), FloatHelper.toString(tm.getTransform().getOffsetY(), SvgExporter.culture));
                    }
                    resSb.appendFormat(" id=\"{0}\" x=\"0\" y=\"0\" width=\"{1}\" height=\"{2}\" patternUnits=\"userSpaceOnUse\">", id, FloatHelper.toString(rect.getWidth(), SvgExporter.culture), FloatHelper.toString(rect.getHeight(), SvgExporter.culture));
                    resSb.appendFormat("\n{0}<image ", indent(2));
                    resSb.append(" x=\"0\" y=\"0\"");
                    resSb.append(StringHelper.format(" width=\"{0}\" height=\"{1}\"", FloatHelper.toString(rect.getWidth(), SvgExporter.culture), FloatHelper.toString(rect.getHeight(), SvgExporter.culture)));
                    // The brush's image bytes are saved or embedded unchanged, while writeImage
                    // re-encodes non-PNG sources.
                    if (this.imageCallback != null) {
                        final String url = this.imageCallback.saveRaster(tm.getImageData(), 1, StringHelper.concatAll("svg_img", IntegerHelper.toString(++this.imageCounter), ".png"));
                        resSb.append(" xlink:href=").append("\"").append(url).append("\"");
                    }
                    else {
                        resSb.append(" xlink:href=\"data:image/");
                        resSb.append("png");
                        resSb.append(";base64,");
                        resSb.append(StringHelper.concatAll(BoxingHelper.toBase64String(tm.getImageData()), "\""));
                    }
                    resSb.append("/>");
                    resSb.appendFormat("\n{0}</pattern>", indent(1)).append("\n");
                    this.clipDefs = StringHelper.concat(this.clipDefs, resSb.toString());
                    sb.appendFormat(" fill=\"url(#{0})\"", id);
                }
            }
            else {
                sb.append(" fill=\"none\"");
            }
            // Equal opacities below 1 merge into one opacity attribute: stroke and fill both at
            // alpha 128 give opacity 0.50196. Stroke at 128 with fill at 255 gives only
            // stroke-opacity. This opacity value is formatted without the explicit culture, unlike
            // the two below.
            if (strokeOpacity == fillOpacity && fillOpacity != 1.0f) {
                sb.append(StringHelper.format(" opacity=\"{0}\"", fillOpacity));
            }
            else {
                if (strokeOpacity != 1.0f) {
                    sb.append(StringHelper.format(" stroke-opacity=\"{0}\"", FloatHelper.toString(strokeOpacity, SvgExporter.culture)));
                }
                if (fillOpacity != 1.0f) {
                    sb.append(StringHelper.format(" fill-opacity=\"{0}\"", FloatHelper.toString(fillOpacity, SvgExporter.culture)));
                }
            }
        }
        sb.append(" />");
        return sb.toString();
    }
    
    /**
     * Each point is written as "x,y," with a trailing comma, so points (1,2) and (3,4) give
     * "1,2,3,4,". An empty list gives an empty string.
     */
    private static String buildPointsList(final Page page, final Polyline poly) {
        final TextBuilder result = new TextBuilder(StringHelper.EMPTY);
        for (int i = 0; i < poly.getPoints().size(); ++i) {
            final PointF pt = ((PointF)poly.getPoints().get_Item(i)).copy();
            result.append(StringHelper.format("{0},{1},", FloatHelper.toString(pt.getX(), SvgExporter.culture), FloatHelper.toString(mapCoordinate(page, pt.getY()), SvgExporter.culture)));
        }
        return result.toString();
    }
    
    /**
     * Polylines placed directly in a group always get a black stroke of width 1 and no fill
     * attribute.
     */
    private static String writePolyline(final Page page, final Polyline poly, final int level) {
        return StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.format("\n{0}<polyline points=\"{1}", indent(level), buildPointsList(page, poly)), "\""), " stroke=\"black\" stroke-width=\"1\""), " />\n");
    }
    
    /**
     * Builds '#' followed by the hex red, green and blue parts. Alpha is dropped.
     */
    private static String colorToHex(final ObjectKey color) {
        return StringHelper.concat(StringHelper.concat(StringHelper.concat("#", HexConverter.toHex(color.getRed())), HexConverter.toHex(color.getGreen())), HexConverter.toHex(color.getBlue()));
    }
    
    /**
     * Writes a text element with an optional transform, x and y, a style (fill, font family,
     * italic and bold when set), a font-size attribute and the text itself.
     */
    private static String writeText(final Page page, final TextShape text, final int level) {
        final PageLayoutWriter writer = new PageLayoutWriter();
        writer.newLine().indent(level).startText();
        if (text.getTransform() != null) {
            writer.transform(text.getTransform());
        }
        writer.attribute("x", text.getPosition().getX()).attribute("y", mapCoordinate(page, text.getPosition().getY()));
        final TextStyleWriter styleWriter = writer.style();
        styleWriter.fill(text.getFill());
        styleWriter.fontFamily(text.getFont().getName());
        if (text.getFont().isItalic()) {
            styleWriter.fontStyle("italic");
        }
        if (text.getFont().isBold()) {
            styleWriter.fontWeight("bold");
        }
        // The style must end before font-size is added as a plain attribute, and the start tag
        // must close before the text content is written.
        styleWriter.endStyle().attribute("font-size", text.getFont().getSize()).closeStartTag().newLine().text(text.getText()).newLine().indent(level).endElement();
        return writer.getResult();
    }
    
    /**
     * Only the first point of a segment at index 0 starts with moveTo. Later segments continue the
     * current subpath with lineTo, so a polyline at index 1 with three points gives three lineTo
     * commands.
     */
    private static String buildPolylinePath(final int index, final Page page, final Polyline poly) {
        final PageLayoutWriter pathWriter = new PageLayoutWriter();
        for (int i = 0; i < poly.getPoints().size(); ++i) {
            final PointF pt = ((PointF)poly.getPoints().get_Item(i)).copy();
            if (index == 0 && i == 0) {
                pathWriter.moveTo(pt.copy());
            }
            else {
                pathWriter.lineTo(pt.copy());
            }
        }
        return pathWriter.getResult();
    }
    
    // Mirrors the page content vertically against the page height.
    static class FlipVisitor extends ElementVisitor
    {
        /**
         * Set by visitPage from the page's content height. The other visit methods mirror against
         * this value.
         */
        private float height;
        
        @Override
        public void visitPage(final Page page) {
            this.height = page.getContentHeight();
        }
        
        @Override
        public void visitText(final TextShape text) {
            // Untransformed text is mirrored by its position only: with height 500, y 120 becomes
            // 380.
            if (text.getTransform() == null) {
                text.setPosition(new PointF(text.getPosition().getX(), this.height - text.getPosition().getY()));
            }
            else {
                // The matrix (1, 0, 0, -1, 0, height) maps y to height - y. The two
                // multiplications pass different order arguments, 0 and 1, so the text is flipped
                // once around its own axis and once across the page.
                text.getTransform().multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f), 0);
                text.getTransform().multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, this.height), 1);
            }
        }
        
        @Override
        public void visitImage(final ImageElement image) {
            // Only images with a negative height are handled. The parent group gets an identity
            // transform if it has none, then a y mirror is concatenated onto it.
            if (image.getSize().getHeight() < 0.0f) {
                final ShapeGroup parentGroup = Operators.asType(image.getParent(), ShapeGroup.class);
                if (parentGroup != null) {
                    if (parentGroup.getTransform() == null) {
                        parentGroup.setTransform(new Matrix());
                    }
                    parentGroup.getTransform().concat(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
                }
            }
        }
        
        @Override
        public void visitShape(final PathShape shape) {
            // An identity transform is created first so the page flip always has a matrix to
            // multiply. With height 500, a point at y 100 ends at y 400.
            if (shape.getTransform() == null) {
                shape.setTransform(new Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
            }
            shape.getTransform().multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, this.height), 1);
        }
        
        @Override
        public void visitGroup(final ShapeGroup group) {
            // Applies only to a transformed group whose single child is an image. The first matrix
            // maps the image box onto a flipped unit square: with width 200 and height 100, (0, 0)
            // goes to (0, 1) and (200, 100) to (1, 0). The page flip is then applied as well.
            if (group.getTransform() != null && group.getChildCount() == 1 && Operators.isInstanceOf(group.getChild(0), ImageElement.class)) {
                final ImageElement image = Operators.asType(group.getChild(0), ImageElement.class);
                group.getTransform().multiply(new Matrix(1.0f / image.getSize().getWidth(), 0.0f, 0.0f, -1.0f / image.getSize().getHeight(), 0.0f, 1.0f), 0);
                group.getTransform().multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, this.height), 1);
            }
        }
    }
}

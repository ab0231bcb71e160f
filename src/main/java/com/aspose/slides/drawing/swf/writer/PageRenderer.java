/*
 * Renders a tree of document nodes into a frame-based binary stream. The node tree calls back the
 * visit methods, which define shapes, texts and sprites in the shared DocumentContext and place
 * them into RenderState objects kept on a stack. Each page start pushes a page state and a content
 * state, and each link pushes a nested state; the matching end visits pop them, so start and end
 * visits must come in balanced pairs. All output first goes to an in-memory stream. finish() must
 * be called once after the last visit: it writes the viewer settings and end tag, patches the
 * header's length and frame count, and copies the result, optionally compressed, to the caller's
 * stream.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.drawing.swf.model.PathNode;
import com.aspose.slides.drawing.swf.model.PathFigure;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.PdfUtil;

public class PageRenderer extends com.aspose.slides.drawing.swf.model.NodeVisitor {
    /**
     * Destination given by the caller; it is written only at the end of finish(), from the memory
     * stream held by context.
     */
    private Stream stream;
    private DocumentContext context;
    /**
     * Holds only RenderState objects; the top is where visitText, visitPath, visitImage and
     * visitLinkStart put their output.
     */
    private Stack stateStack = new Stack();
    /**
     * Scaled once in the constructor, then used as the placement matrix for page-level objects in
     * visitPageStart and visitPageEnd.
     */
    private com.aspose.slides.drawing.graphics.Matrix origin = new com.aspose.slides.drawing.graphics.Matrix();
    /**
     * Passed to ImageNode.prepare for each visited image.
     */
    private com.aspose.slides.drawing.swf.drawing.model.ResourceSet resources = new com.aspose.slides.drawing.swf.drawing.model.ResourceSet();
    private com.aspose.pageconvert.RenderOptions options = new com.aspose.pageconvert.RenderOptions();
    /**
     * Byte offset where finish() writes the total file length, right after the first four header
     * bytes.
     */
    private static final long headerLength = 4;
    // Position of the two-byte frame count, written in finish()
    private long tableOffset = 19;

    /**
     * Page size handed to the viewer configuration when the context has no definitions.
     */
    private static final int defaultWidth = 20000;
    private static final int defaultHeight = 12000;

    public PageRenderer(Stream stream, com.aspose.pageconvert.RenderOptions options, TextElement textElement) {

        this.stream = stream;
        // Everything is written to this in-memory stream first, so finish() can seek back and
        // patch header fields before copying out.
        this.context = new DocumentContext(new MemoryStream(), textElement);
        this.options = options;
        // 20 units per pixel
        origin.scale(20, 20, 0);
    }

    /**
     * Starts the traversal; the node calls back this renderer's visit methods.
     */
    public final void accept(com.aspose.slides.drawing.swf.model.DocumentNode visitor) {
        visitor.accept(this);
    }

    private void writeViewerSettings() {
        ViewerConfigurator viewerConfig = new ViewerConfigurator(context);
        if (context.getDefinitions() != null) {
            viewerConfig.configure(context.getSettings().isCompressed(), context.getDefinitions().getWidth(), context.getDefinitions().getHeight());
        } else {
            viewerConfig.configure(context.getSettings().isCompressed(), defaultWidth, defaultHeight);
        }

        // The frame count is the last two bytes written by configure, so its offset is taken right
        // after that call; finish() seeks back here once the number of frames is known.
        tableOffset = context.getWriter().getOutput().getStream().getPosition() - 2;

        PageLayoutWriter pageLayoutWriter = new PageLayoutWriter(context);
        pageLayoutWriter.write();

        OutlineWriter outlineWriter = new OutlineWriter(context);
        outlineWriter.write(options);

        if (context.getSettings().isViewerEnabled()) {
            // 65535 sets all sixteen low bits of the toolbar flags.
            context.getSettings().setToolbarFlags(65535);
            // Each tooltip table is cleared before it is refilled, so the tables hold only the
            // entries added below.
            context.getSettings().getToolbarTooltips().clear();
            context.getSettings().getToolbarTooltips().addItem("actualSizeBtn", "Actual size");
            context.getSettings().getToolbarTooltips().addItem("fitToHeighthBtn", "Fit to height");
            context.getSettings().getToolbarTooltips().addItem("fitToWidthBtn", "Fit to width");
            context.getSettings().getToolbarTooltips().addItem("zoomOutBtn", "Zoom out");
            context.getSettings().getToolbarTooltips().addItem("zoomInBtn", "Zoom in");
            context.getSettings().getToolbarTooltips().addItem("selectionModeSwitcher", "Text selection mode");
            context.getSettings().getToolbarTooltips().addItem("dragModeSwitcher", "Page drag mode");
            context.getSettings().getToolbarTooltips().addItem("singlePageContLayoutBtn", "Enable page scrolling");
            context.getSettings().getToolbarTooltips().addItem("singlePageLayoutBtn", "Single page view");
            context.getSettings().getToolbarTooltips().addItem("twoPageContLayoutBtn", "Two page scrolling");
            context.getSettings().getToolbarTooltips().addItem("twoPageLayoutBtn", "Two page view");
            context.getSettings().getToolbarTooltips().addItem("readModeBtn", "Enable read mode");
            context.getSettings().getToolbarTooltips().addItem("fsBtn", "Switch full screen mode");
            context.getSettings().getToolbarTooltips().addItem("decrementButton", "Previous page");
            context.getSettings().getToolbarTooltips().addItem("textDisplay", "Enter value");
            context.getSettings().getToolbarTooltips().addItem("incrementButton", "Next page");
            context.getSettings().getToolbarTooltips().addItem("searchField", "Enter search term");
            context.getSettings().getToolbarTooltips().addItem("searchBtn", "Search/Next entry");

            context.getSettings().getReadModeTooltips().clear();
            context.getSettings().getReadModeTooltips().addItem("closeBtn", "Exit read mode");

            context.getSettings().getPanelTooltips().clear();
            context.getSettings().getPanelTooltips().addItem("aboutBtn", "About this application");
            context.getSettings().getPanelTooltips().addItem("pagePreviewPane", "Page preview");
            context.getSettings().getPanelTooltips().addItem("collapsePanelBtn", "Collapse Panel");
            context.getSettings().getPanelTooltips().addItem("toc", "Document map");

            // The labels tag and finishViewer run only when the viewer is enabled, which is also
            // when finish() counts two extra frames.
            context.getWriter().writeTag(ToolbarLabels.create());
            context.finishViewer();
        }

    }

    public final void finish() {
        // Viewer settings are written only after all pages were visited, so the frames, bookmarks
        // and view settings gathered in context by the visit methods are complete.
        writeViewerSettings();
        context.complete(context.getSettings().isViewerEnabled());
        context.getWriter().writeEnd(0, 0);
        Stream pdfStream = context.getWriter().getOutput().getStream();
        // The length is patched only after the end tag because it must cover every byte written;
        // it is the uncompressed length even when the output is compressed below.
        pdfStream.setPosition(headerLength);
        context.getWriter().writeFileLength((int) pdfStream.getLength());
        pdfStream.setPosition(tableOffset);
        // Pages plus two viewer frames: three pages with the viewer enabled give 5, and without it
        // give 3.
        context.getWriter().writeFrameCount((short) (context.getFrames().size() + (context.getSettings().isViewerEnabled() ? 2 : 0)));

        // Rewinds so the whole buffer, header included, is copied or compressed.
        pdfStream.setPosition(0);
        if (context.getSettings().isCompressed()) {
            readCompressedStream(pdfStream);
        } else {
            PdfUtil.copyStream(pdfStream, stream);
        }
    }

    @Override
    public void visitPageStart(com.aspose.slides.drawing.swf.model.Page node) {
        // The page state gets the first id from context.nextId() and the content state gets the
        // next one.
        short pageId = context.nextId();
        context.registerPage(pageId, node.getSource().getName());
        RenderState pageRenderState = new RenderState(context, pageId);
        pushState(pageRenderState);
        RenderState globalRenderState = new RenderState(context, context.nextId());
        // The content state is pushed last, so everything visited inside the page lands in it
        // rather than directly in the page state.
        pushState(globalRenderState);
        PathNode path = new PathNode();
        PathFigure shape = new PathFigure();
        shape.setBounds(new RectangleF(0, 0, node.getWidth(), node.getHeight()));
        shape.setClosed(true);
        path.addFigure(shape);
        // A copy is defined as the page rectangle, while the original path is placed again through
        // drawTextContent, which passes true as the last placeShape argument, the same way clip
        // paths are placed elsewhere.
        PathNode transformedPath = path.copy();
        pageRenderState.placeShape(context.getDefinitions().defineShape(transformedPath), origin, StringHelper.EMPTY, false);
        drawTextContent(path, origin, pageRenderState);
        // The content sprite is placed by id now, although its definition is written only in
        // visitPageEnd.
        pageRenderState.placeObject(globalRenderState.getId(), origin, null);
    }

    @Override
    public void visitPageEnd(com.aspose.slides.drawing.swf.model.Page node) {
        // Pops in reverse push order: first the content state, defined as a sprite, then the page
        // state, which becomes a frame.
        context.getDefinitions().defineSprite(popState());
        RenderState pageRenderState = popState();

        // The optional frame rectangle is filled and stroked with a one-unit pen, and it is placed
        // after the content sprite in the page state.
        if (context.getSettings().isPageFrameEnabled()) {
            PathNode path = new PathNode();
            PathFigure shape = new PathFigure();
            shape.setBounds(new RectangleF(0, 0, node.getWidth(), node.getHeight()));
            shape.setClosed(true);
            path.addFigure(shape);
            path.setFill(new com.aspose.slides.drawing.graphics.SolidBrush(ObjectKey.pageBackground));
            path.setStroke(new com.aspose.slides.drawing.graphics.Pen(new com.aspose.slides.drawing.graphics.SolidBrush(ObjectKey.pageBorder),1));
            pageRenderState.placeShape(context.getDefinitions().defineShape(path), origin, StringHelper.EMPTY, false);
        }

        context.addFrame(pageRenderState);
    }

    @Override
    public void visitLinkStart(com.aspose.slides.drawing.swf.model.Link link) {
        RenderState curRenderState = peekState();
        RenderState globalRenderState = new RenderState(context, context.nextId());
        // The clip goes into the enclosing state before the link sprite is placed, and it uses the
        // link's transform.
        if (link.getClip() != null) {
            drawTextContent(link.getClip(), link.getTransform(), curRenderState);
        }
        // Without a hyperlink the sprite is placed with an empty name; with one, the name is
        // hyperlink plus the new id (id 12 gives hyperlink12), and the link is registered under
        // that same id.
        String startResourceId = StringHelper.EMPTY;
        if (link.getHyperlink() != null) {
            startResourceId = StringHelper.format("hyperlink{0}", globalRenderState.getId());
            context.getDefinitions().addLink(globalRenderState.getId(), link.getHyperlink());
        }
        curRenderState.placeObject(globalRenderState.getId(), link.getTransform(), startResourceId);
        // Pushed after it is placed, so children of the link are drawn into the new sprite until
        // visitLinkEnd pops it.
        pushState(globalRenderState);
    }

    @Override
    public void visitLinkEnd(com.aspose.slides.drawing.swf.model.Link link) {
        context.getDefinitions().defineSprite(popState());
    }

    @Override
    public void visitText(com.aspose.slides.drawing.swf.model.TextNode textElement) {
        RenderState curRenderState = peekState();
        short resourceId = context.getDefinitions().defineText(textElement);
        // With a hyperlink, output goes into a fresh sprite from addHyperlinkTarget instead of the
        // current state; that sprite is never pushed and is defined at the end of this method.
        if (textElement.getHyperlink() != null) {
            curRenderState = addHyperlinkTarget(textElement.getHyperlink(), curRenderState);
        }
        // For a text transform with scale 1, the placed matrix gets scale 0.05, which the page
        // origin's factor of 20 brings back to 1.
        com.aspose.slides.drawing.graphics.Matrix scale = textElement.getTransform() != null ? textElement.getTransform().copy() : new com.aspose.slides.drawing.graphics.Matrix();
        // Undoes the 20 units per pixel scale of the origin
        scale.scale(0.05f, 0.05f, 0);

        PathNode path = new PathNode();
        PathFigure shape = new PathFigure();
        // The rectangle's top is the origin y minus the font ascent: origin y 100 and ascent 12
        // put the top at 88.
        shape.setBounds(new RectangleF(textElement.getOrigin().getX(),
                textElement.getOrigin().getY() - textElement.getFont().getAscent(),
                textElement.getSize().getWidth(),
                textElement.getSize().getHeight()));
        shape.setClosed(true);
        path.addFigure(shape);
        // Placed with an identity matrix, so the rectangle ignores the text node's transform, and
        // with false as the last argument, unlike clip placements.
        curRenderState.placeShape(context.getDefinitions().defineShape(path), new com.aspose.slides.drawing.graphics.Matrix(), StringHelper.EMPTY, false);
        // The clip is placed before the text itself, in the same state.
        if (textElement.getClip() != null) {
            drawTextContent(textElement.getClip(), textElement.getTransform(), curRenderState);
        }
        curRenderState.placeObject(resourceId, scale, StringHelper.EMPTY);
        if (textElement.getHyperlink() != null) {
            context.getDefinitions().defineSprite(curRenderState);
        }
    }

    @Override
    public void visitPath(PathNode path) {
        RenderState curRenderState = peekState();
        // As with text and links, the clip is placed first, and drawTextContent combines the
        // clip's own transform with the path's transform.
        if (path.getClip() != null) {
            drawTextContent(path.getClip(), path.getTransform(), curRenderState);
        }
        curRenderState.placeObject(context.getDefinitions().defineShape(path), path.getTransform(), StringHelper.EMPTY);
    }

    @Override
    public void visitImage(com.aspose.slides.drawing.swf.model.ImageNode nestedImage) {
        // prepare may return null, in which case nothing is drawn for this image; otherwise the
        // returned node, not the visited one, is drawn.
        com.aspose.slides.drawing.swf.model.ImageNode mask = nestedImage.prepare(this, resources, false, false);
        if (mask != null) {
            drawLinkedImage(mask);
        }
    }

    @Override
    public void visitBookmark(com.aspose.slides.drawing.swf.model.Bookmark bookmark) {
        context.addBookmark(bookmark);
    }

    @Override
    public void visitViewSettings(com.aspose.slides.drawing.swf.model.ViewSettings viewSettings) {
        context.setViewSettings(viewSettings);
    }

    // The 8-byte header is written as is, the rest of the stream is compressed.
    private void readCompressedStream(Stream pdfSource) {
        // Output of the compressed branch goes to the caller's stream through this writer.
        ImageStreamReader pdfReader = new ImageStreamReader(stream);
        byte[] curHeader = new byte[8];
        pdfSource.read(curHeader, 0, curHeader.length);
        pdfReader.write(curHeader);

        // The remainder is read into one buffer: for a 1000-byte stream, 8 bytes are written as is
        // and 992 are compressed with argument 1.
        byte[] tempBuf = new byte[(int) (pdfSource.getLength() - curHeader.length)];
        pdfSource.read(tempBuf, 0, tempBuf.length);
        pdfReader.write(com.aspose.slides.drawing.compression.Compressor.compress(tempBuf, 1));
    }

    private void drawLinkedImage(com.aspose.slides.drawing.swf.model.ImageNode nestedImage) {
        // The image is drawn as a rectangle of its display size, filled with an image brush and
        // then moved to its position by a translation.
        PathNode path = new PathNode();
        PathFigure shape = new PathFigure();
        shape.setBounds(new RectangleF(0, 0, nestedImage.getSize().getWidth(), nestedImage.getSize().getHeight()));
        shape.setClosed(true);
        path.addFigure(shape);
        path.setFill(buildImageBrush(nestedImage));

        com.aspose.slides.drawing.graphics.Matrix scale = new com.aspose.slides.drawing.graphics.Matrix();
        scale.translate(nestedImage.getPosition().getX(), nestedImage.getPosition().getY(), 0);

        RenderState curRenderState = peekState();
        // Same hyperlink handling as in visitText: the shape goes into a new named sprite instead
        // of the current state.
        if (nestedImage.getHyperlink() != null) {
            curRenderState = addHyperlinkTarget(nestedImage.getHyperlink(), curRenderState);
        }

        curRenderState.placeObject(context.getDefinitions().defineShape(path), scale, StringHelper.EMPTY);
        // Completes the sprite made by addHyperlinkTarget; it is not on the stack, so no end visit
        // pops it.
        if (nestedImage.getHyperlink() != null) {
            context.getDefinitions().defineSprite(curRenderState);
        }
    }

    private static com.aspose.slides.drawing.graphics.ImageBrush buildImageBrush(com.aspose.slides.drawing.swf.model.ImageNode nestedImage) {
        com.aspose.slides.drawing.graphics.ImageBrush brush = new com.aspose.slides.drawing.graphics.ImageBrush(nestedImage.getData());
        brush.setMode(4);
        com.aspose.slides.drawing.graphics.Matrix transform = new com.aspose.slides.drawing.graphics.Matrix();
        com.aspose.slides.drawing.imaging.ImageInfo info = com.aspose.slides.drawing.imaging.ImageInfoReader.read(nestedImage.getData());
        // Maps the image's pixel size to its display size; on each axis the factor is display size
        // divided by pixel size.
        transform.scale(nestedImage.getSize().getWidth() / info.getWidth(), nestedImage.getSize().getHeight() / info.getHeight(), 0);
        brush.setTransform(transform);
        return brush;
    }

    /**
     * Creates a named child sprite in the given state, registers the hyperlink under its id, and
     * returns it for the caller to fill; the caller must then define it with defineSprite, as
     * visitText and drawLinkedImage do.
     */
    private RenderState addHyperlinkTarget(com.aspose.slides.drawing.swf.model.Hyperlink hyperlink, RenderState curRenderState) {
        RenderState globalRenderState = new RenderState(context, context.nextId());
        curRenderState.placeObject(globalRenderState.getId(), new com.aspose.slides.drawing.graphics.Matrix(), StringHelper.format("hyperlink{0}", globalRenderState.getId()));
        context.getDefinitions().addLink(globalRenderState.getId(), hyperlink);
        RenderState newRenderState = globalRenderState;
        return newRenderState;
    }

    private void drawTextContent(PathNode path, com.aspose.slides.drawing.graphics.Matrix matrix, RenderState curRenderState) {
        short resourceId = context.getDefinitions().defineShape(path);
        // The path's own transform comes first and matrix is multiplied onto it with order
        // argument 0; a null matrix leaves the path transform as is, and a path without a
        // transform starts from identity.
        com.aspose.slides.drawing.graphics.Matrix transform = path.getTransform() != null ? path.getTransform().copy() : new com.aspose.slides.drawing.graphics.Matrix();
        if (matrix != null) {
            transform.multiply(matrix, 0);
        }
        // The true last argument sets these placements apart from plain shapes placed with false;
        // callers pass clip paths and, in visitPageStart, the page rectangle.
        curRenderState.placeShape(resourceId, transform, StringHelper.EMPTY, true);
    }

    private void pushState(RenderState state) {
        stateStack.push(state);
    }

    private RenderState popState() {
        // The cast holds because pushState is the only way states enter the stack.
        return (RenderState) stateStack.pop();
    }

    private RenderState peekState() {
        return (RenderState) stateStack.peek();
    }
}

/*
 * Holds a GIF image as an ordered list of block nodes plus a logical screen descriptor and an
 * optional global palette. One constructor builds the image from a single first frame and decides
 * whether a global palette exists and how large it is; the other adopts a prepared descriptor and
 * block array. Adding, inserting and removing blocks keeps ownership in step, so owned blocks
 * point back to this image only while they are listed. Image operations walk the frames in list
 * order and then update the descriptor size, pixel access goes through whichever frame is active,
 * and writeTo emits the descriptor, the global palette, every block and an optional trailer byte.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.formats.gif;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.DefaultPalettes;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.OwnedBlock;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageBase;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.PixelFormat;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.ImageOperationException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.exceptions.common.GifException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.formats.common.PixelOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.PaletteIndexReader;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.GifBlockNode;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.GifBlockVisitor;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.GifPaletteWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.base.GifFrame;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.base.GifGraphicControl;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.Stream;

import java.util.Iterator;

/**
 * Frames are found among the blocks by type test, so frames, graphic-control blocks and other
 * nodes can be mixed in any order.
 */
public final class GifImage extends com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifImage {
    /**
     * Blocks are kept in the order they are written; an owned block has its owner set to this
     * image while it is in this list.
     */
    private final List<GifBlockNode> blocks = new List<GifBlockNode>();
    /**
     * Holds the screen width and height, the global palette flag and size, the background index,
     * the color resolution and the aspect ratio; writeTo writes it first.
     */
    private final ScreenDescriptor descriptor;
    /**
     * Target of pixel reads and writes and of the per-frame accessors below; it becomes null after
     * clearBlocks, reset or removing this frame, and savePixels and readPixels then throw
     * GifException.
     */
    private GifFrame activeFrame;
    /**
     * When true, writeTo appends the GIF trailer byte after the last block.
     */
    private boolean trailer;

    /**
     * Uses an unsorted palette, zero color resolution, background index and aspect ratio, and
     * writes a trailer.
     */
    public GifImage(GifFrame firstFrame, ColorPalette palette) {
        this(firstFrame, palette, false, (byte) 0, (byte) 0, (byte) 0, true);
    }

    /**
     * With a null palette, the full constructor either keeps the frame's local palette or falls
     * back to a default global palette.
     */
    public GifImage(GifFrame firstFrame) {
        this(firstFrame, null);
    }

    /**
     * Rejects a null frame or one owned by another image before any state is built, so a failed
     * call leaves both images unchanged.
     */
    public GifImage(GifFrame firstFrame, ColorPalette palette, boolean isSorted, byte colorResolution, byte backgroundIndex, byte pixelAspectRatio, boolean trailer) {
        if (firstFrame == null) {
            throw new ArgumentNullException("firstFrame");
        }
        if (firstFrame.getOwner() != null) {
            throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
        }
        // The packed fields are chosen three ways: an explicit palette becomes the global palette
        // with its own size; no palette anywhere brings in the default palette as global; a frame
        // with its own palette gets no global palette and size 0.
        byte packetFields = 0;
        int actualPaletteSize = 0;
        final ColorPalette frameColorPalette = firstFrame.getPalette();
        if (palette != null) {
            final int paletteSize = palette.getEntryCount();
            actualPaletteSize = paletteSize;
            packetFields = ScreenDescriptor.create(paletteSize, true, isSorted, colorResolution);
        } else if (frameColorPalette == null) {
            palette = DefaultPalettes.createDefault();
            final int paletteSize = palette.getEntryCount();
            actualPaletteSize = paletteSize;
            packetFields = ScreenDescriptor.create(paletteSize, true, false, (byte) 0);
        } else {
            packetFields = ScreenDescriptor.create(0, false, false, (byte) 0);
        }
        this.descriptor = new ScreenDescriptor(Operators.toFixed(Integer.valueOf(firstFrame.getWidth()), 9), Operators.toFixed(Integer.valueOf(firstFrame.getHeight()), 9), packetFields, backgroundIndex, pixelAspectRatio);
        // The descriptor derives its palette size from the packed fields, so a mismatch means the
        // entry count could not be stored; actualPaletteSize stays 0 in the local-palette case,
        // which skips this check.
        if (this.descriptor.getPaletteSize() != actualPaletteSize && actualPaletteSize > 0) {
            throw new GifException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }
        this.blocks.addItem(firstFrame);
        firstFrame.setOwner(this);
        // The first frame becomes active, so pixel access works right after construction.
        this.activeFrame = firstFrame;
        this.trailer = trailer;
        this.setPalette(palette);
        // The pixel source reads the owner's active frame at each call, so a later setActiveFrame
        // changes which frame it serves without building a new source.
        this.setPixelSource(new PixelSource(this));
    }

    /**
     * Takes the descriptor and the blocks as given and performs no palette-size check; the caller
     * must pass an active frame that is one of the blocks, or null.
     */
    public GifImage(ScreenDescriptor descriptor, GifBlockNode[] blocks, ColorPalette palette, boolean trailer,
                    GifFrame activeFrame) {
        super(palette);
        this.descriptor = descriptor;
        // Every owned block is claimed for this image, even one that another image owns, unlike
        // addBlock and insertBlock which reject such blocks.
        for (int nodeCtr = 0; nodeCtr < blocks.length; nodeCtr++) {
            OwnedBlock ownedNode = Operators.as(blocks[nodeCtr], OwnedBlock.class);
            if (ownedNode != null) {
                ownedNode.setOwner(this);
            }
        }
        this.blocks.addRange(FrameArrayHelper.toList(blocks));
        this.trailer = trailer;
        this.activeFrame = activeFrame;
        this.setPixelSource(new PixelSource(this));
    }

    public boolean getTrailer() {
        return trailer;
    }

    public void setTrailer(boolean value) {
        trailer = value;
    }

    public boolean hasGlobalPalette() {
        return descriptor.hasGlobalPalette();
    }

    public void setGlobalPalette(boolean value) {
        descriptor.setHasPalette(value);
    }

    public byte getBackgroundIndex() {
        return descriptor.getBackgroundIndex();
    }

    public void setBackgroundIndex(byte value) {
        descriptor.setBackgroundIndex(value);
    }

    /**
     * Width is the logical screen width stored in the descriptor, not the active frame's width;
     * resize, scale and crop update it.
     */
    @Override
    public int getWidth() {
        return Operators.fromFixed(descriptor.getWidth(), 8);
    }

    @Override
    public int getHeight() {
        return Operators.fromFixed(descriptor.getHeight(), 8);
    }

    @Override
    public int getActiveFrameIndex() {
        int result = 0;
        if (activeFrame != null) {
            result = activeFrame.getBitsPerPixel();
        }
        return result;
    }

    /**
     * isValid, applyPaletteToFrames and resetExtensions iterate this array rather than the list
     * itself.
     */
    public GifBlockNode[] getBlocks() {
        return blocks.toArray(new GifBlockNode[0]);
    }

    public GifFrame getActiveFrame() {
        return activeFrame;
    }

    /**
     * Accepts null or a frame this image owns; after null, savePixels and readPixels throw
     * GifException until another frame is set.
     */
    public void setActiveFrame(GifFrame value) {
        if ((value != null) && ((value.getOwner() == null) || (value.getOwner() != this))) {
            throw new GifException("The frame does not belong to the current GIF image.");
        }
        activeFrame = value;
    }

    /**
     * Returns 0 when there is no global palette or when the background index is past its last
     * entry, for example index 20 with a 16-entry palette.
     */
    @Override
    public int getBackgroundColor() {
        int result = 0;
        if ((getPalette() != null) &&
                (Operators.fromFixed(descriptor.getBackgroundIndex(), 6) < getPalette()
                        .getEntryCount())) {
            result =
                    getPalette().get(Operators.fromFixed(descriptor.getBackgroundIndex(), 6));
        }
        return result;
    }

    @Override
    public void setBackgroundColor(int value) {
        // Without a global palette the call does nothing; otherwise the background index becomes
        // the color's position in that palette.
        if (getPalette() != null) {
            descriptor.setBackgroundIndex(Operators.toFixedByte(getPalette().indexOf(value), 9));
        }
    }

    public byte getColorResolution() {
        return descriptor.getColorResolution();
    }

    public void setColorResolution(byte value) {
        descriptor.setColorResolution(value);
    }

    public byte getPixelAspectRatio() {
        return descriptor.getPixelAspectRatio();
    }

    public void setPixelAspectRatio(byte value) {
        descriptor.setPixelAspectRatio(value);
    }

    /**
     * Returns false at the first image block that reports itself invalid; other block types are
     * ignored, and an empty list gives true.
     */
    @Override
    public final boolean isValid() {
        GifBlockNode[] blocks = this.getBlocks();
        boolean result = true;
        for (int i = 0; i < blocks.length; i++) {
            if (Operators.is(blocks[i], ImageBase.class)) {
                result = Operators.as(blocks[i], ImageBase.class).isValid();
                if (!result) {
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isEncoded() {
        return this.activeFrame.isTransparent();
    }

    @Override
    public void setInterlaced(boolean value) {
        this.activeFrame.setTransparent(value);
    }

    @Override
    public int getDisposalMethod() {
        return this.activeFrame.getTransparentIndex();
    }

    @Override
    public boolean hasBackgroundColor() {
        // A background color equal to 0 counts as absent, which includes the cases where
        // getBackgroundColor falls back to 0.
        return this.getBackgroundColor() != 0;
    }

    /**
     * Dithers every frame to the given palette in list order; other blocks are skipped.
     */
    @Override
    public void applyPaletteToFrames(int ditheringAlgorithm, int parameter, ColorPalette palette) {
        GifBlockNode[] blocks = this.getBlocks();
        for (int i = 0; i < blocks.length; ++i) {
            GifFrame frame = Operators.as(blocks[i], GifFrame.class);
            if (frame != null) {
                frame.dither(ditheringAlgorithm, parameter, palette);
            }
        }
    }

    /**
     * Calls reset on every block that is an image and leaves other blocks untouched.
     */
    @Override
    public final void resetExtensions() {
        GifBlockNode[] blocks = this.getBlocks();
        for (int i = 0; i < blocks.length; ++i) {
            if (Operators.is(blocks[i], ImageBase.class)) {
                Operators.as(blocks[i], ImageBase.class).reset();
            }
        }
    }

    public void setTransparentColorIndex(int value) {
        checkAccess();
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifBlockNode block = (GifBlockNode) iterator.next();
                if (Operators.is(block, GifFrame.class)) {
                    Operators.as(block, GifFrame.class).setFrameDelay(value);
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        descriptor.setWidth(Operators.toFixed(activeFrame.getWidth(), 9));
        descriptor.setHeight(Operators.toFixed(activeFrame.getHeight(), 9));
    }

    /**
     * For each graphic-control block, later graphic-control blocks are collected until the next
     * frame or visitor block, and only those later ones are deleted, so the first control in a run
     * is kept. For [C0, C1, X, C2, F], where X is some other block, indexes 1 and 3 go and [C0, X,
     * F] remains. If no frame or visitor follows, nothing from that run is deleted and the scan
     * ends.
     */
    public void compactFrames() {
        checkAccess();
        List<Integer> indexesToDelete = new List<Integer>();
        for (int i = 0; i < blocks.size(); i++) {
            if (Operators.is(blocks.get_Item(i), GifGraphicControl.class)) {
                List<Integer> subIndexes = new List<Integer>();
                int j;
                for (j = i + 1; j < blocks.size(); j++) {
                    GifBlockNode subBlock = blocks.get_Item(j);
                    if (Operators.is(subBlock, GifGraphicControl.class)) {
                        subIndexes.addItem(j);
                    } else if (Operators.is(subBlock, GifFrame.class)
                            || Operators.is(subBlock, GifBlockVisitor.class)) {
                        indexesToDelete.addRange(subIndexes);
                        // Jumping to the frame's index makes the outer loop continue after that
                        // frame, so one run is never scanned twice.
                        i = j;
                        break;
                    }
                }
                if (j == blocks.size()) {
                    break;
                }
            }
        }
        // Indexes were collected in ascending order, so deleting from the end keeps the positions
        // still to be removed valid; each owner is cleared before its block leaves the list.
        for (int k = indexesToDelete.size() - 1; k >= 0; k--) {
            int currentIndex = indexesToDelete.get_Item(k);
            final OwnedBlock ownedBlock = Operators.as(blocks.get_Item(currentIndex), OwnedBlock.class);
            if (ownedBlock != null) {
                ownedBlock.setOwner(null);
            }
            blocks.removeAt(currentIndex);
        }
    }

    /**
     * After this, pixel access throws GifException until a frame is added and then made active
     * with setActiveFrame.
     */
    public void clearBlocks() {
        checkAccess();
        blocks.clear();
        activeFrame = null;
    }

    /**
     * A block owned by another image is rejected, while a block already owned by this image passes
     * the check; blocks that are not owned types are inserted without ownership tracking.
     */
    public void insertBlock(int index, GifBlockNode block) {
        checkAccess();
        if (block == null) {
            throw new ArgumentNullException("block");
        }
        final OwnedBlock ownedBlock = Operators.as(block, OwnedBlock.class);
        if ((ownedBlock != null) && (ownedBlock.getOwner() != null) && ownedBlock.getOwner() != this) {
            throw new ArgumentOutOfRangeException("block",
                    "The block belongs to other image and cannot be inserted into this GIF image.");
        }
        blocks.insertItem(index, block);
        if (ownedBlock != null) {
            ownedBlock.setOwner(this);
        }
    }

    /**
     * Appends the block with the same ownership rule as insertBlock; it does not make a frame
     * active.
     */
    public void addBlock(GifBlockNode block) {
        checkAccess();
        if (block == null) {
            throw new ArgumentNullException("block");
        }
        final OwnedBlock ownedBlock = Operators.as(block, OwnedBlock.class);
        if ((ownedBlock != null) && (ownedBlock.getOwner() != null) && ownedBlock.getOwner() != this) {
            throw new ArgumentOutOfRangeException("block",
                    "The block belongs to other image and cannot be added to this GIF image.");
        }
        blocks.addItem(block);
        if (ownedBlock != null) {
            ownedBlock.setOwner(this);
        }
    }

    /**
     * An owned block must belong to this image, while a block of another type is removed without
     * that check; removing the active frame also clears activeFrame.
     */
    public void removeBlock(GifBlockNode block) {
        checkAccess();
        if (block == null) {
            throw new ArgumentNullException("block");
        }
        final OwnedBlock ownedBlock = Operators.as(block, OwnedBlock.class);
        if ((ownedBlock != null) && (ownedBlock.getOwner() != this)) {
            throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
        }
        blocks.removeItem(block);
        if (ownedBlock != null) {
            ownedBlock.setOwner(null);
        }
        if (activeFrame == block) {
            activeFrame = null;
        }
    }

    @Override
    public void setFrameDelay(int value) {
        checkAccess();
        activeFrame.setFrameDelay(value);
        descriptor.setWidth(Operators.toFixed(activeFrame.getWidth(), 9));
        descriptor.setHeight(Operators.toFixed(activeFrame.getHeight(), 9));
    }

    /**
     * Every frame is resized to the same new size whatever its previous size; the descriptor is
     * updated only after all frames succeed, so an exception leaves earlier frames resized and the
     * screen size unchanged.
     */
    @Override
    public void resize(int newWidth, int newHeight, int scaleAlgorithm) {
        checkAccess();
        if (newWidth <= 0) {
            throw new ArgumentOutOfRangeException("newWidth", "The new width should be positive number and at least 1.");
        }
        if (newHeight <= 0) {
            throw new ArgumentOutOfRangeException("newHeight",
                    "The new height should be positive number and at least 1.");
        }
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    singleFrame.resize(newWidth, newHeight, scaleAlgorithm);
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        descriptor.setWidth(Operators.toFixed(newWidth, 9));
        descriptor.setHeight(Operators.toFixed(newHeight, 9));
    }

    /**
     * The factors are new size over current screen size, and each frame's size and offset are
     * multiplied and then have 0.5 added before the integer conversion. Going from 100 to 200 wide
     * gives a factor of 2.0, so a frame 30 wide at left 10 becomes 60 wide at left 20. Each frame
     * is resized before its offset is moved.
     */
    public void scale(int newWidth, int newHeight, int scaleAlgorithm) {
        checkAccess();
        double scaleWidth = ((double) (Operators.toFixedDouble(newWidth, 9)) / (double) getWidth());
        double scaleHeight = ((double) (Operators.toFixedDouble(newHeight, 9)) / (double) getHeight());
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    int frameWidth =
                            Operators.fromFixed(scaleWidth * singleFrame.getWidth() + 0.5, 14);
                    int frameHeight = Operators
                            .fromFixed(scaleHeight * singleFrame.getHeight() + 0.5, 14);
                    singleFrame.resize(frameWidth, frameHeight, scaleAlgorithm);
                    singleFrame.setLeft(Operators.fromFixed(scaleWidth * singleFrame.getLeft() + 0.5, 14));
                    singleFrame.setTop(Operators.fromFixed(scaleHeight * singleFrame.getTop() + 0.5, 14));
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        descriptor.setWidth(Operators.toFixed(newWidth, 9));
        descriptor.setHeight(Operators.toFixed(newHeight, 9));
    }

    /**
     * Rejects empty or negative rectangles and ones outside the image bounds before touching any
     * frame, then crops every frame with the same rectangle.
     */
    @Override
    public void crop(GifBlockInfo rectangle) {
        checkAccess();
        if ((rectangle.isEmpty()) || (rectangle.getX() < 0) || (rectangle.getY() < 0) || (rectangle.getWidth() < 0) ||
                (rectangle.getHeight() < 0)) {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }
        if (!getBounds().contains(rectangle.toRectangle())) {
            throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
        }
        int frameIndex = 0;
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    try {
                        singleFrame.crop(rectangle.toRectangle());
                        // frameIndex counts the frames already cropped, so the error message gives
                        // the zero-based position among frames of the one that failed.
                        frameIndex++;
                    } catch (RuntimeException exception) {
                        throw new ImageOperationException(
                                StringHelper.concat("Can't crop image. Frame index: ", IntegerHelper.toString(frameIndex)),
                                exception);
                    }
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // The screen takes the rectangle's size; its X and Y are not stored in the descriptor.
        descriptor.setWidth(Operators.toFixed(rectangle.getWidth(), 9));
        descriptor.setHeight(Operators.toFixed(rectangle.getHeight(), 9));
    }

    /**
     * Changes palette colors, never pixel indexes: each frame's local palette, or the global one
     * when the frame has none, gets its entries replaced by their luma. Because the weights sum to
     * 1, a gray entry maps to itself, so graying the shared global palette again for each frame
     * that uses it leaves it unchanged apart from rounding.
     */
    @Override
    public void convertToGrayscale() {
        checkAccess();
        int frameIndex = 0;
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    try {
                        final int[] pixels;
                        if (singleFrame.getPalette() != null) {
                            pixels = singleFrame.getPalette().getEntries();
                        } else {
                            pixels = this.getPalette().getEntries();
                        }
                        for (int i = 0; i < pixels.length; i++) {
                            int pixel = pixels[i];
                            // Luma with the weights 0.2126, 0.7152 and 0.0722 for red, green and
                            // blue; pure red 0xFFFF0000 gives about 54 and becomes a dark gray.
                            byte luminocity = Operators.toFixedByte(0.2126 *
                                    (pixel >> 16 & 0xFF) + 0.7152 *
                                    (pixel >> 8 & 0xFF) + 0.0722 * (pixel & 0xFF),
                                    14);
                            // Masking with ~0x00FFFFFF keeps the alpha byte and replaces only the
                            // color bytes.
                            pixels[i] = (pixel & ~0x00FFFFFF) | (Operators.fromFixed(luminocity, 6) <<
                                    16) | (Operators.fromFixed(luminocity, 6) << 8) |
                                    Operators.fromFixed(luminocity, 6);
                        }
                        if (singleFrame.getPalette() != null) {
                            singleFrame.setPalette(new ColorPalette(pixels));
                        } else {
                            this.setPalette(new ColorPalette(pixels));
                        }
                    } catch (RuntimeException exception) {
                        throw new ImageOperationException(StringHelper
                                .concat("Can't make image grayscale. Frame index: ", IntegerHelper.toString(frameIndex)),
                                exception);
                    }
                    frameIndex++;
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Each palette entry becomes white when its luma is strictly greater than the threshold and
     * black otherwise; with threshold 100, luma 100 turns black and luma 101 turns white.
     */
    @Override
    public void convertToBlackAndWhite(byte threshold) {
        checkAccess();
        int frameIndex = 0;
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    try {
                        final int[] pixels;
                        if (singleFrame.getPalette() != null) {
                            pixels = singleFrame.getPalette().getEntries();
                        } else {
                            pixels = this.getPalette().getEntries();
                        }
                        for (int i = 0; i < pixels.length; i++) {
                            int pixel = pixels[i];
                            byte luminocity = Operators.toFixedByte(0.2126 *
                                    (pixel >> 16 & 0xFF) + 0.7152 *
                                    (pixel >> 8 & 0xFF) + 0.0722 * (pixel & 0xFF),
                                    14);
                            int newColorValue = (Operators.fromFixed(luminocity, 6) >
                                    Operators.fromFixed(threshold, 6)) ? 255 : 0;
                            pixels[i] = (pixel & ~0x00FFFFFF) | (Operators.fromFixed((byte) (newColorValue),
                                    6) << 16) |
                                    (Operators.fromFixed((byte) (newColorValue), 6) << 8) |
                                    Operators.fromFixed((byte) (newColorValue), 6);
                        }
                        if (singleFrame.getPalette() != null) {
                            singleFrame.setPalette(new ColorPalette(pixels));
                        } else {
                            this.setPalette(new ColorPalette(pixels));
                        }
                    } catch (RuntimeException exception) {
                        throw new ImageOperationException(StringHelper
                                .concat("Can't make image grayscale. Frame index: ", IntegerHelper.toString(frameIndex)),
                                exception);
                    }
                    frameIndex++;
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * The threshold is computed from the palette being changed, so a frame with a local palette
     * and a frame using the global one can be split at different levels.
     */
    @Override
    public void convertToMonochromeAlpha() {
        checkAccess();
        int frameIndex = 0;
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    try {
                        final int[] pixels;
                        if (singleFrame.getPalette() != null) {
                            pixels = singleFrame.getPalette().getEntries();
                        } else {
                            pixels = this.getPalette().getEntries();
                        }
                        byte threshold = PixelOperations.computeThreshold(pixels);
                        for (int i = 0; i < pixels.length; i++) {
                            int pixel = pixels[i];
                            // Alpha is taken from the top byte and put back unchanged, while the
                            // three color bytes become all 0 or all 255.
                            int alpha = (pixel >> 24) & 0xFF;
                            byte luminocity = Operators.toFixedByte(0.2126 *
                                    (pixel >> 16 & 0xFF) + 0.7152 *
                                    (pixel >> 8 & 0xFF) + 0.0722 * (pixel & 0xFF),
                                    14);
                            int newColorValue = (Operators.fromFixed(luminocity, 6) >
                                    Operators.fromFixed(threshold, 6)) ? 255 : 0;
                            pixels[i] = (alpha << 24) |
                                    (Operators.fromFixed((byte) (newColorValue), 6) << 16) |
                                    (Operators.fromFixed((byte) (newColorValue), 6) << 8) |
                                    Operators.fromFixed((byte) (newColorValue), 6);
                        }
                        if (singleFrame.getPalette() != null) {
                            singleFrame.setPalette(new ColorPalette(pixels));
                        } else {
                            this.setPalette(new ColorPalette(pixels));
                        }
                    } catch (RuntimeException exception) {
                        throw new ImageOperationException(StringHelper
                                .concat("Can't make image grayscale. Frame index: ", IntegerHelper.toString(frameIndex)),
                                exception);
                    }
                    frameIndex++;
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Only palette colors change, so pixel indexes stay valid. Local palettes are adjusted once
     * per frame, and the global palette is adjusted only once, by the first frame that lacks a
     * local palette, because the flag stops later such frames from brightening it again.
     */
    @Override
    public void adjustBrightness(int value) {
        checkAccess();
        int frameIndex = 0;
        boolean pixelsChanged = false;
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    try {
                        final int[] pixels;
                        if (singleFrame.getPalette() != null) {
                            pixels = singleFrame.getPalette().getEntries();
                        } else {
                            pixels = this.getPalette().getEntries();
                        }
                        PixelOperations.adjustBrightness(pixels, value);
                        if (singleFrame.getPalette() != null) {
                            singleFrame.setPalette(new ColorPalette(pixels));
                        } else if (!pixelsChanged) {
                            this.setPalette(new ColorPalette(pixels));
                            pixelsChanged = true;
                        }
                    } catch (RuntimeException exception) {
                        throw new ImageOperationException(StringHelper
                                .concat("Can't change brightness. Frame index: ", IntegerHelper.toString(frameIndex)),
                                exception);
                    }
                    frameIndex++;
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Pixels are read over the whole screen rectangle before the palette changes, so they still
     * hold the original colors. The palette entries are adjusted and turned into a new palette,
     * and the pixels are remapped by index from the old palette to the new one and written back.
     * As in adjustBrightness, the global palette is replaced only once, by the first frame without
     * a local palette.
     */
    @Override
    public void adjustContrast(float contrast) {
        checkAccess();
        int frameIndex = 0;
        boolean pixelsChanged = false;
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    try {
                        GifBlockInfo rectangle = new GifBlockInfo(0, 0, this.getWidth(), this.getHeight());
                        int[] originalPixels = singleFrame.getPixels(rectangle.toRectangle());
                        ColorPalette originalPalette;
                        if (singleFrame.getPalette() != null) {
                            originalPalette = singleFrame.getPalette();
                        } else {
                            originalPalette = this.getPalette();
                        }
                        int[] pixels = originalPalette.getEntries();
                        PixelOperations.adjustContrast(pixels, contrast);
                        ColorPalette palette = new ColorPalette(pixels);
                        if (singleFrame.getPalette() != null) {
                            singleFrame.setPalette(palette);
                            int[] adjustedPixels = remapPixels(originalPalette, palette, originalPixels);
                            singleFrame.setPixels(rectangle.toRectangle(), adjustedPixels);
                        } else if (!pixelsChanged) {
                            this.setPalette(palette);
                            int[] adjustedPixels = remapPixels(originalPalette, palette, originalPixels);
                            singleFrame.setPixels(rectangle.toRectangle(), adjustedPixels);
                            pixelsChanged = true;
                        }
                    } catch (RuntimeException exception) {
                        throw new ImageOperationException(StringHelper
                                .concat("Can't change contrast. Frame index: ", IntegerHelper.toString(frameIndex)),
                                exception);
                    }
                    frameIndex++;
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Follows the same steps as adjustContrast, with the three channel values passed as given to
     * PixelOperations.adjustGammaChannels.
     */
    @Override
    public void adjustGammaChannels(float channelA, float channelB, float channelC) {
        checkAccess();
        int frameIndex = 0;
        boolean pixelsChanged = false;
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrame singleFrame = Operators.as((GifBlockNode) iterator.next(), GifFrame.class);
                if (singleFrame != null) {
                    try {
                        GifBlockInfo rectangle = new GifBlockInfo(0, 0, this.getWidth(), this.getHeight());
                        int[] originalPixels = singleFrame.getPixels(rectangle.toRectangle());
                        ColorPalette originalPalette;
                        if (singleFrame.getPalette() != null) {
                            originalPalette = singleFrame.getPalette();
                        } else {
                            originalPalette = this.getPalette();
                        }
                        int[] pixels = originalPalette.getEntries();
                        PixelOperations.adjustGammaChannels(pixels, channelA, channelB, channelC);
                        ColorPalette palette = new ColorPalette(pixels);
                        if (singleFrame.getPalette() != null) {
                            singleFrame.setPalette(palette);
                            int[] adjustedPixels = remapPixels(originalPalette, palette, originalPixels);
                            singleFrame.setPixels(rectangle.toRectangle(), adjustedPixels);
                        } else if (!pixelsChanged) {
                            this.setPalette(palette);
                            int[] adjustedPixels = remapPixels(originalPalette, palette, originalPixels);
                            singleFrame.setPixels(rectangle.toRectangle(), adjustedPixels);
                            pixelsChanged = true;
                        }
                    } catch (RuntimeException exception) {
                        throw new ImageOperationException(StringHelper
                                .concat("Can't change gamma. Frame index: ", IntegerHelper.toString(frameIndex)),
                                exception);
                    }
                    frameIndex++;
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public void adjustGamma(float gamma) {
        // Applies one gamma value to all three channels.
        adjustGammaChannels(gamma, gamma, gamma);
    }

    @Override
    protected void writeTo(Stream stream) {
        checkAccess();
        // Blocks write straight to the buffer's output stream, so the descriptor, the palette, the
        // blocks and the trailer come out in this order.
        DataStream buffer = new DataStream(stream);
        try {
            descriptor.writeTo(buffer);
            if (this.getPalette() != null) {
                GifPaletteWriter.writePalette(buffer, this.getPalette());
            }
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    ((GifBlockNode) iterator.next()).write(buffer.getOutput());
                }
            } finally {
                if (Operators.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            if (trailer) {
                // ';' is 0x3B, the trailer byte that the GIF format uses to end the stream.
                buffer.writeByte((byte) ';'); // Writing trailer
            }
            // Setting the length to the current position drops any bytes left past the end of this
            // write.
            buffer.setLength(buffer.getPosition());
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    /**
     * Writes into the active frame only; the other frames keep their pixels.
     */
    @Override
    protected void savePixels(GifBlockInfo rectangle, int[] pixels) {
        if (activeFrame == null) {
            throw new GifException(
                    "Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }
        activeFrame.setPixels(rectangle.toRectangle(), pixels);
    }

    /**
     * A null palette is accepted; any other palette must have 2, 4, 8, 16, 32, 64, 128 or 256
     * entries, so a 12-entry palette throws before the base class records it.
     */
    @Override
    protected void setPalette(ColorPalette previousPalette, ColorPalette palette) {
        if ((palette != null) && (palette.getEntryCount() != 2) && palette.getEntryCount() != 4 &&
                palette.getEntryCount() != 8 && palette.getEntryCount() != 16 && palette.getEntryCount() != 32 &&
                palette.getEntryCount() != 64 && palette.getEntryCount() != 128 && palette.getEntryCount() != 256) {
            throw new GifException(
                    "The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }
        super.setPalette(previousPalette, palette);
    }

    @Override
    protected void updatePalette(ColorPalette previousPalette, ColorPalette palette) {
        // The flag follows whether a palette is present; the size is written only when there is a
        // palette, so removing the palette keeps the old size value.
        descriptor.setHasPalette(palette != null);
        if (palette != null) {
            descriptor.setPaletteSize(palette.getEntryCount());
        }
        super.updatePalette(previousPalette, palette);
    }

    /**
     * Frames without a local palette draw from this one, so their pixels follow the change.
     */
    @Override
    protected void syncPixels(ColorPalette source, ColorPalette target) {
        // The base class syncs first, and then every frame that has no local palette has its
        // pixels remapped.
        super.syncPixels(source, target);
        for (GifBlockNode block : blocks) {
            GifFrame frame = Operators.as(block, GifFrame.class);
            if (frame != null && frame.getPalette() == null) {
                frame.remapPixels(source, target);
            }
        }
    }

    /**
     * Every block that can be disposed is disposed before the list and the active frame are
     * cleared, and the base class resets last.
     */
    @Override
    public void reset() {
        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                Disposable disposable = Operators.as((GifBlockNode) iterator.next(), Disposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        blocks.clear();
        activeFrame = null;
        super.reset();
    }

    /**
     * Works in two passes: each pixel color is looked up in the source palette to get its index,
     * and then the target entry at that same index is taken. A pixel equal to source entry 5
     * becomes target entry 5. This requires the target to have at least as many entries as the
     * indexes that are used.
     */
    private int[] remapPixels(ColorPalette source, ColorPalette target, int[] pixels) {
        byte[] indexes = new byte[pixels.length];
        int[] result = new int[pixels.length];
        int pixelsCount = -1;
        PaletteIndexReader paletteIndexReader = new PaletteIndexReader(source);
        for (int pixel : pixels) {
            pixelsCount++;
            // Indexes are stored as bytes, which covers palettes of up to 256 entries.
            indexes[pixelsCount] = Operators.toFixedByte(paletteIndexReader.getIndex(pixel), 9);
        }
        for (int i = 0; i < pixels.length; i++) {
            result[i] = target.getEntries()[Operators.fromFixed(indexes[i], 6)];
        }
        return result;
    }

    /**
     * Returns the descriptor this image uses, so changes made through it affect getWidth,
     * getHeight and writeTo.
     */
    public ScreenDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Forwards pixel requests to the owner's active frame at the time of each call rather than to
     * a frame fixed at construction.
     */
    private static class PixelSource implements FrameOperations {
        private final GifImage owner;

        public PixelSource(GifImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isCompressed() {
            return owner.activeFrame.isCompressed();
        }

        @Override
        public PixelFormat getPixelFormat() {
            return owner.activeFrame.getPixelFormat();
        }

        @Override
        public void readPixels(GifBlockInfo rectangle, com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource receiver) {
            // Only loading checks for a missing active frame; the other three methods use
            // activeFrame directly.
            if (owner.activeFrame == null) {
                throw new GifException(
                        "Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }
            owner.activeFrame.loadPixels(rectangle.toRectangle(), receiver);
        }

        @Override
        public void writePixels(GifBlockInfo rectangle, PixelFormat format, SinkCloseable dataOutput) {
            // Writes the active frame's pixels in the requested format to the given output.
            owner.activeFrame.writePixels(rectangle.toRectangle(), format, dataOutput);
        }
    }
}

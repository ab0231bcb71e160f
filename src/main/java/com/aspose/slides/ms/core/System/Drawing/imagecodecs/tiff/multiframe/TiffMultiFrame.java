package com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifImage;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.io.ExifMetadata;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.multiframe.output.TiffOutputStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.multiframe.output.TiffWriterFactory;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.BoxingHelper;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.MathHelper;

import java.util.Iterator;

/**
 * The TIFF multiframe image which holds a list of TIFF frames.
 */
public final class TiffMultiFrame extends GifImage {
    private final List<TiffFrame> frames = new List<TiffFrame>();
    private int byteOrder = 18761;
    private TiffFrame activeFrame;

    /**
     * Initializes a new instance of the {@code TiffMultiFrame}
     * with {@code TiffFrame} as the 1st frame.
     *
     * @param frame TIFF Frame, see {@code TiffFrame} class.
     */
    public TiffMultiFrame(TiffFrame frame) {
        // The frame is added before it is made active, because setActiveFrame only accepts frames
        // whose owner is already this image.
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }
        addFrame(frame);
        byteOrder = frame.getImageInfo().getByteOrder();
        setActiveFrame(frame);
        setOperations(new ActiveFrameHandler(this));
    }

    /**
     * Initializes a new instance of the {@code TiffMultiFrame}
     * with the given frames; the first one becomes the active frame.
     *
     * @param frames TIFF Frames array, see {@code TiffFrame} class.
     */
    public TiffMultiFrame(TiffFrame[] frames) {
        if (frames == null) {
            throw new ArgumentNullException("frames");
        }
        // An empty array leaves no active frame and keeps the default byte order. In that case
        // getActiveFrame, and every getter built on it, throws until a frame is added and made
        // active.
        if (frames.length > 0) {
            // addFrameArray sets each frame's owner, so the ownership check in setActiveFrame
            // passes for frames[0].
            addFrameArray(frames);
            setActiveFrame(frames[0]);
            byteOrder = getActiveFrame().getImageInfo().getByteOrder();
        }
        setOperations(new ActiveFrameHandler(this));
    }

    /**
     * Gets a byte order information.
     *
     * @return The byteOrder.
     */
    public int getByteOrder() {
        checkNotDisposed();
        return this.byteOrder;
    }

    /**
     * Sets a byte order information.
     *
     * @param value The byteOrder to set.
     */
    public void setByteOrder(int value) {
        checkNotDisposed();
        byteOrder = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getXResolution() {
        if (getActiveFrame().getImageInfo().getXResolutionValue() == null) {
            return super.getXResolution();
        } else {
            return getActiveFrame().getImageInfo().getXResolutionValue().getValue();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setXResolution(double value) {
        // The stored Y value is kept, or the base value is used when the active frame has none.
        // setResolution then writes both, so that fallback becomes stored. For example, with no Y
        // stored and a base Y of 96, setting X to 300 stores 300 and 96.
        if (getActiveFrame().getImageInfo().getYResolutionValue() == null) {
            setResolution(value, super.getYResolution());
        } else {
            setResolution(value, getActiveFrame().getImageInfo().getYResolutionValue().getValue());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getYResolution() {
        if (getActiveFrame().getImageInfo().getYResolutionValue() == null) {
            return super.getYResolution();
        } else {
            return getActiveFrame().getImageInfo().getYResolutionValue().getValue();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setYResolution(double value) {
        // Mirror of setXResolution: X is kept as stored or taken from the base value, and only Y
        // changes.
        if (getActiveFrame().getImageInfo().getXResolutionValue() == null) {
            setResolution(super.getXResolution(), value);
        } else {
            setResolution(getActiveFrame().getImageInfo().getXResolutionValue().getValue(), value);
        }
    }

    /**
     * Gets a bits per pixel of the current frame.
     *
     * @return The bitsPerPixel.
     */
    @Override
    public int getBitsPerPixel() {
        checkNotDisposed();
        return getActiveFrame().getBitsPerPixel();
    }

    /**
     * Retrieves the current active frame.
     *
     * @return A reference of the active frame.
     */
    public TiffFrame getActiveFrame() {
        checkNotDisposed();
        if (activeFrame == null) {
            throw new TiffImageException("TiffImageException: There is no active frame selected.");
        }
        return this.activeFrame;
    }

    /**
     * Sets the current active frame.
     *
     * @param value Frame which will be set as active.
     */
    public void setActiveFrame(TiffFrame value) {
        this.checkNotDisposed();
        // Null is accepted and clears the selection; getActiveFrame then throws until another
        // frame is set.
        if (value != null && (value.getOwner() != this)) {
            throw new TiffImageException(
                    "TiffImageException: The active frame cannot be set as it belongs to another image.");
        }
        this.activeFrame = value;
    }

    /**
     * Gets the frames of current multiframe image.
     *
     * @return The array of TIFF frames.
     */
    public TiffFrame[] getFrames() {
        // Builds a new array on every call, so callers can reorder or clear it without touching
        // the frame list. Loops elsewhere in this class that use it work on a snapshot.
        checkNotDisposed();
        TiffFrame[] frames = new TiffFrame[this.frames.size()];
        this.frames.copyToTArray(frames,0);
        return frames;
    }

    /**
     * Gets the height of active frame.
     *
     * @return The height.
     */
    @Override
    public int getHeight() {
        checkNotDisposed();
        return getActiveFrame().getHeight();
    }

    /**
     * Gets the width of active frame.
     *
     * @return The width.
     */
    @Override
    public int getWidth() {
        checkNotDisposed();
        return getActiveFrame().getWidth();
    }

    /**
     * Returns true if all <see cref="TiffFrame"/>s are valid.
     *
     * @return Validation result
     */
    @Override
    public final boolean isValid() {
        boolean result = true;
        TiffFrame[] tiffFrames = getFrames();
        // Stops at the first invalid frame. An image with no frames counts as valid.
        for (int i = 0; i < tiffFrames.length; i++) {
            result = tiffFrames[i].isValid();
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns active frame info.
     *
     * @return {@code FrameInfo}.
     */
    public ExifMetadata getActiveFrameInfo() {
        return this.activeFrame.getFrameInfo();
    }

    /**
     * Sets active frame info.
     *
     * @param value {@code FrameInfo}.
     */
    public void setActiveFrameInfo(ExifMetadata value) {
        this.activeFrame.setFrameInfo(value);
    }

    /**
     * Writes provided {@code ColorPalette} to each frame that is contained within
     * this {@code TiffMultiFrame} object.
     *
     * @param x       First integer argument passed to each frame.
     * @param y       Second integer argument passed to each frame.
     * @param palette {@code ColorPalette} object to write to frames.
     */
    @Override
    public void writeRegion(int x, int y, ColorPalette palette) {
        Iterator<TiffFrame> iterator = frames.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeRegion(x, y, palette);
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and this happens even
            // if a frame throws part way through.
            if (MathHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Sets the horizontal and vertical resolution, in dots per inch, of the active frame.
     *
     * @param dpiX Horizontal resolution, in dots per inch, of the image.
     * @param dpiY Vertical resolution, in dots per inch, of the image.
     */
    @Override
    public void setResolution(double dpiX, double dpiY) {
        getActiveFrame().getImageInfo().setXResolutionValue(new ResolutionValue(BoxingHelper.convert(Double.valueOf(dpiX))));
		getActiveFrame().getImageInfo().setYResolutionValue(new ResolutionValue(BoxingHelper.convert(Double.valueOf(dpiY))));
    }

    /**
     * Flushes changes made to TIFF frames.
     */
    @Override
    public final void flush() {
        TiffFrame[] tiffFrames = getFrames();
        for (int i = 0; i < tiffFrames.length; i++) {
            tiffFrames[i].flush();
        }
    }

    /**
     * Sets compression type for the active frame.
     *
     * @param compression Compression scheme of the active frame.
     */
    @Override
    public void setCompression(int compression) {
        getActiveFrame().setCompression(compression);
    }

    /**
     * Sets compression type for all frames.
     *
     * @param compression Compression scheme for all frames.
     */
    public void setCompressionForAll(int compression) {
        TiffFrame[] frames = getFrames();
        for (TiffFrame frame : frames) {
            frame.setCompression(compression);
        }
    }

    /**
     * Sets the TIFF frame specific options.
     * @param gamma the gamma value.
     * @param hasTransparentIndex the value indicating a transparent index.
     * @param transparentIndex the transparent index.
     */
    @Override
    public void setFrameOptions(float gamma, boolean hasTransparentIndex, int transparentIndex) {
        TiffFrame[] frames = getFrames();
        for (TiffFrame frame : frames) {
            frame.setFrameOptions(gamma, hasTransparentIndex, transparentIndex);
        }
    }

    /**
     * Adds the {@code tiffFrame} to current image.
     *
     * @param tiffFrame The frame to add to current image.
     */
    public void addFrame(TiffFrame tiffFrame) {
        this.checkNotDisposed();
        // A frame already owned by this image passes the check and is added again, so the list can
        // hold the same frame twice.
        if (tiffFrame.getOwner() != null && tiffFrame.getOwner() != this) {
            throw new TiffImageException("TiffImageException: Frame belongs to other image");
        }
        tiffFrame.setOwner(this);
        this.frames.addItem(tiffFrame);
    }

    /**
     * Adds copies of the frames of the specified image to current image.
     *
     * @param tiffImage The other multiframe image.
     */
    public void addFrames(TiffMultiFrame tiffImage) {
        // Each frame is copied, so the source image keeps ownership of its own frames. Null
        // entries are skipped.
        for (int i = 0, n = tiffImage.frames.size(); i < n; i++) {
            TiffFrame frame = tiffImage.frames.get_Item(i);
            if (frame != null) {
                addFrame(TiffFrame.copyFrame(frame));
            }
        }
    }

    /**
     * Every element is checked before any owner is set or anything is added. A null or foreign
     * frame therefore leaves this image and the other frames unchanged.
     */
    public void addFrameArray(TiffFrame[] tiffFrame) {
        this.checkNotDisposed();
        if (tiffFrame == null) {
            throw new ArgumentNullException("TiffImageException: Frames parameter is null");
        }
        for (int i = 0; i < tiffFrame.length; i++) {
            if (tiffFrame[i] == null) {
                throw new ArgumentNullException("TiffImageException: Frame is null or not TiffFrame type");
            } else if ((tiffFrame[i].getOwner() != this) && (tiffFrame[i].getOwner() != null)) {
                throw new ArgumentOutOfRangeException("TiffImageException: Frame belongs to other image");
            }
        }

        for (TiffFrame aFrame : tiffFrame)
            aFrame.setOwner(this);

        frames.addRange(FrameArrayHelper.toList(tiffFrame));
    }

    /**
     * Inserts the {@code tiffFrame} to the specified position.
     *
     * @param index     The index for insertion.
     * @param tiffFrame The frame to insert.
     */
    public void insertFrame(int index, TiffFrame tiffFrame) {
        this.checkNotDisposed();
        if (tiffFrame == null) {
            throw new ArgumentNullException("TiffImageException: Frame Is NULL");
        }
        if ((tiffFrame.getOwner() != this) && (tiffFrame.getOwner() != null)) {
            throw new ArgumentOutOfRangeException("TiffImageException: Frame belongs to other image");
        }
        // The index must be an existing position from 0 to size - 1, so this call cannot append at
        // the end; use addFrame for that.
        if ((frames.size() > index) && (index >= 0)) {
            tiffFrame.setOwner(this);
            frames.insertItem(index, tiffFrame);
        } else {
            throw new ArgumentOutOfRangeException("TiffImageException: Invalid index or Frame is null");
        }
    }

    /**
     * Removes frame at specified index.
     *
     * @param index Index of the frame to remove.
     * @return The frame.
     */
    public TiffFrame removeFrameAt(int index) {
        this.checkNotDisposed();
        // Checks run in this order: index range, then the active frame, then the one-frame
        // minimum. With a single frame, that frame is also the active one, so the active-frame
        // error is the one reported.
        if (index < 0 || index >= frames.size()) {
            throw new ArgumentOutOfRangeException("TiffImageException: Invalid index");
        }
        TiffFrame result = this.frames.get_Item(index);
        if (this.getActiveFrame() == result) {
            throw new TiffImageException("TiffImageException: Unable to remove current frame");
        }
        if (this.frames.size() > 1) {
            this.frames.removeAt(index);
            return result;
        }
        throw new TiffImageException("TiffImageException: Unable to remove last frame");
    }

    /**
     * Removes specified frame.
     *
     * @param frame The frame to remove.
     */
    public void removeFrame(TiffFrame frame) {
        this.checkNotDisposed();
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }
        // Ownership is compared by reference, so an equal frame owned by another image is
        // rejected.
        if (frame.getOwner() != this) {
            throw new ArgumentException("The frame does not belong to the current TIFF image.", "frame");
        }

        if (this.getActiveFrame() == frame) {
            throw new TiffImageException("TiffImageException: Unable to remove current frame");
        }
        if (this.frames.size() > 1) {
            this.frames.removeItem(frame);
        } else {
            throw new TiffImageException("TiffImageException: Unable to remove last frame");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resizeFrames(int width, int height, int pixelFormat) {
        this.checkNotDisposed();
        for (TiffFrame tiffFrame : frames) {
            tiffFrame.resizeFrames(width, height, pixelFormat);
        }
    }

    /**
     * Iterates through the frames without applying anything to them.
     *
     * @param action   The action.
     * @param argument The action argument.
     */
    public void forEachFrame(int action, int argument) {
        this.checkNotDisposed();
        for (TiffFrame tiffFrame : frames) {
        }
    }

    /**
     * Visits all frames in the current tiff image without applying anything to them.
     *
     * @param visitor  The visitor.
     * @param argument The visitor argument.
     */
    public void visitFrames(int visitor, int argument) {
        this.checkNotDisposed();
        for (TiffFrame tiffFrame : frames) {
        }
    }

    /**
     * Scales all frames, proportions of a multiframe image are not maintained.
     *
     * @param newWidth      New width.
     * @param newHeight     New height.
     * @param interpolation The interpolation method.
     */
    public void scaleFrames(int newWidth, int newHeight, int interpolation) {
        // The ratio comes from the active frame, and every frame is scaled by that same ratio. For
        // example, an active width of 200 with newWidth 100 gives 0.5, so a 150-wide frame becomes
        // 75.5 before rounding, which adds 0.5 so the result rounds to nearest.
        double scaleWidth = MathHelper.toFixed(newWidth, 9) / getWidth();
        double scaleHeight = MathHelper.toFixed(newHeight, 9) / getHeight();

        for (TiffFrame frame : frames) {
            double offsetWidth = scaleWidth * frame.getWidth() + 0.5;
            int width = MathHelper.roundFixedPoint(offsetWidth, 14);

            double offsetHeight = scaleHeight * frame.getHeight() + 0.5;
            int height = MathHelper.roundFixedPoint(offsetHeight, 14);

            frame.resizeFrames(width, height, interpolation);
        }
    }

    /**
     * Crops all frames.
     *
     * @param rect Frame region to keep.
     */
    @Override
    public void crop(GifBlockInfo rect) {
        this.checkNotDisposed();
        // Rejects an empty rectangle or any negative coordinate or size before any frame is
        // touched.
        if (rect.isEmpty() || !((rect.getX() >= 0) && (rect.getY() >= 0) && (rect.getWidth() >= 0) && (rect.getHeight() >= 0))) {
            throw new ArgumentOutOfRangeException("rectangle", "Rectangle incorrect.");
        }

        // Frames are cropped in order with no rollback. If frame i fails, frames 0 to i-1 stay
        // cropped, and the error carries index i.
        for (int i = 0; i < frames.size(); i++) {
            try {
                frames.get_Item(i).crop(rect.toRectangle());
            } catch (RuntimeException exception) {
                throw new TiffImageException(StringHelper.concat(
                        "ImageException: Can\'t crop image. Frame index: ", IntegerHelper.toString(i)), exception);
            }
        }
    }

    /**
     * Crops all frames.
     *
     * @param x      The X of frame region to keep.
     * @param y      The Y of frame region to keep.
     * @param width  The width of frame region to keep.
     * @param height The height of frame region to keep.
     */
    @Override
    public void cropFrames(int x, int y, int width, int height) {
        this.checkNotDisposed();
        for (int i = 0; i < frames.size(); i++) {
            try {
                this.frames.get_Item(i).cropRegion(x, y, width, height);
            } catch (RuntimeException exception) {
                throw new TiffImageException(StringHelper.concat(
                        "ImageException: Can\'t crop image. Frame index: ", IntegerHelper.toString(i)), exception);
            }
        }
    }

    /**
     * Saves multiframe image to imageStream.
     *
     * @param imageStream Image stream.
     */
    @Override
    protected void saveTo(Stream imageStream) {
        this.checkNotDisposed();
        // The byte order passed here is the only use of the field besides its getter, so
        // setByteOrder only affects how the image is saved.
        this.writeFrames(TiffWriterFactory.createWriter(imageStream, this.byteOrder));
    }

    /**
     * Disposes all frames and releases the resources used by the object.
     */
    @Override
    protected void releaseResources() {
        // Every frame is disposed before the list is cleared, and the active frame is dropped
        // before the base class releases its resources.
        this.checkNotDisposed();
        Iterator<TiffFrame> en = frames.iterator();
        while (en.hasNext()) {
            TiffFrame tiffFrame = en.next();
            tiffFrame.dispose();
        }
        this.frames.clear();
        this.activeFrame = null;
        super.releaseResources();
    }

    /**
     * Reads raw image pixels of the given region from the active frame.
     *
     * @param sourceRect Source region.
     * @param buffer     Destination buffer.
     */
    @Override
    protected void readPixelData(GifBlockInfo sourceRect, int[] buffer) {
        this.checkNotDisposed();
        this.getActiveFrame().readPixelData(sourceRect.toRectangle(), buffer);
    }

    private void writeFrames(TiffOutputStream imageStream) {
        this.checkNotDisposed();
        // Rewinds to offset 0 so the header is written at the start of the stream, whatever was
        // written there before.
        imageStream.getStream().seek(0L, 0);
        TiffHeaderWriter.writeHeader(imageStream);
        for (int i = 0; i < frames.size(); i++) {
            int index = i;
            TiffFrame tiffFrame = frames.get_Item(index);
            // The last-frame flag is true only for the final index, and each frame is written with
            // its own image and frame info.
            TiffFrame.writeFrame(tiffFrame, imageStream, i == frames.size() - 1, tiffFrame.getImageInfo(), tiffFrame.getFrameInfo());
        }
    }

    /**
     * Forwards each operation to whichever frame is active at the time of the call. Changing the
     * active frame later redirects the handler without replacing it.
     */
    private static class ActiveFrameHandler implements FrameOperations {
        private final TiffMultiFrame owner;

        public ActiveFrameHandler(TiffMultiFrame owner) {
            this.owner = owner;
        }

        @Override
        public boolean hasMoreFrames() {
            return this.owner.activeFrame.hasMoreFrames();
        }

        @Override
        public RawDataSettings getFrameHeader() {
            return this.owner.activeFrame.getFrameHeader();
        }

        @Override
        public void decodeFrame(GifBlockInfo rect, PixelSource pixelSource) {
            this.owner.checkNotDisposed();
            // decodeFrame goes through getActiveFrame, so it throws a TiffImageException when no
            // frame is active. The other methods read the field directly.
            this.owner.getActiveFrame().decodeFrame(rect.toRectangle(), pixelSource);
        }

        @Override
        public void encodeFrame(GifBlockInfo rect, RawDataSettings frameData, SinkCloseable sink) {
            this.owner.checkNotDisposed();
            this.owner.activeFrame.encodeFrame(rect.toRectangle(), frameData, sink);
        }
    }
}

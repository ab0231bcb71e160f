/*
 * Reads the graphic's properties once in bindProperties and serves them through getters. getCount,
 * getSpan, getIndex and getLength return alignment-adjust, alignment-baseline, baseline-shift and
 * dominant-baseline. The image's pixel size is loaded lazily on the first call to getLeft or
 * getTop and kept in millipoints.
 */
package com.aspose.textengine.model.elements;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fop.ImageInfo;
import com.aspose.fop.ImageManager;
import com.aspose.fop.ImageSessionContext;
import com.aspose.fop.accessibility.StructureTreeElement;
import com.aspose.p7cce53cf.p2cbca448.u;
import com.aspose.slides.ms.system.drawing.Image;

/**
 * The fo:external-graphic object: the image at its src, with the image's own size, the sizing
 * properties, border and padding, and the alignment in the line.
 */
public class InlineBox extends BlockContainer {
	private String id;
	private String src;
	private u sizing;
	private ExtentSpec extent;
	private MarginSpec alignmentAdjust;
	private int alignmentBaseline;
	private MarginSpec baselineShift;
	private int dominantBaseline;
	/**
	 * -1 marks the size as not yet loaded. Any value from 0 up means loadSize has run, and only
	 * then does intrinsicHeight hold a loaded value.
	 */
	private int intrinsicWidth = -1;
	private int intrinsicHeight;

	public InlineBox(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		// Each value is copied out once here, and the getters never consult the reader again.
		id = propertyReader.getProperty(Constants.PR_ID).getText();
		// The src text is turned into URI form by PropertyReader.toUri before it is stored.
		// loadSize passes this stored form to the image manager.
		src = PropertyReader.toUri(propertyReader.getProperty(Constants.PR_SRC).getText());
		sizing = new u(propertyReader);
		extent = propertyReader.readExtentSpec();
		alignmentAdjust = propertyReader.get(Constants.PR_ALIGNMENT_ADJUST);
		alignmentBaseline = propertyReader.get(Constants.PR_ALIGNMENT_BASELINE).asEnum();
		baselineShift = propertyReader.get(Constants.PR_BASELINE_SHIFT);
		dominantBaseline = propertyReader.get(Constants.PR_DOMINANT_BASELINE).asEnum();
		super.bindProperties(propertyReader);
	}

	@Override
	public String getLocalName() {
		return "external-graphic";
	}

	@Override
	public String getName() {
		// getName and getTryName both return the id read in bindProperties.
		return id;
	}

	public String getTryName() {
		return id;
	}

	public String getSrc() {
		return src;
	}

	/**
	 * The viewport and content sizing properties.
	 */
	public u getSizing() {
		return sizing;
	}

	/**
	 * The image's width in millipoints, a pixel taken as a point; 0 when there is no image at src.
	 */
	public int getLeft() {
		loadSize();
		return intrinsicWidth;
	}

	/**
	 * The image's height in millipoints.
	 */
	public int getTop() {
		loadSize();
		return intrinsicHeight;
	}

	/**
	 * Both getLeft and getTop call this, so whichever runs first loads the size and the other
	 * reuses it.
	 */
	private void loadSize() {
		if (intrinsicWidth >= 0) {
			return;
		}
		// Each load uses a new session and a new manager, with a null argument to the session.
		ImageSessionContext session = new ImageSessionContext(null);
		ImageManager manager = new ImageManager();
		ImageInfo info = manager.getImageInfo(src, session);
		// A missing image gives 0 by 0. Since 0 passes the >= 0 check, later calls never retry the
		// load.
		if (info == null) {
			intrinsicWidth = 0;
			intrinsicHeight = 0;
			return;
		}
		Image image = manager.getImage(info, session);
		// Pixels are multiplied by 1000, so a 200 by 50 image gives 200000 by 50000.
		intrinsicWidth = image.getWidth() * 1000;
		intrinsicHeight = image.getHeight() * 1000;
	}

	/**
	 * The bidi level; -1 as no level is resolved.
	 */
	public int getFlags() {
		return -1;
	}

	public ExtentSpec getExtent() {
		return extent;
	}

	/**
	 * The element of the logical structure the graphic belongs to; the tree keeps none.
	 */
	public StructureTreeElement getBody() {
		return null;
	}

	public MarginSpec getCount() {
		return alignmentAdjust;
	}

	public int getSpan() {
		return alignmentBaseline;
	}

	public MarginSpec getIndex() {
		return baselineShift;
	}

	public int getLength() {
		return dominantBaseline;
	}
}

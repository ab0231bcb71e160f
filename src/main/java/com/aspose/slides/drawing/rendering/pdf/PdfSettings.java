/*
 * Groups the options for writing one PDF. The defaults are anchors at outline level 1, three
 * heading levels, 96 dpi and stroke mode 0. The nested option objects are created once and changed
 * in place through their getters.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.p6a2feef8.p883e881b.pa5e0ff62.pf4dd765c.EncryptionSettings;

/**
 * How a document is written: simplified (shapes drawn as pictures), outline levels, the warning
 * callback and the rendering options.
 */
public class PdfSettings {
	private boolean simplified;
	private int anchorOutlineLevel = 1;
	private int headingOutlineLevels = 3;
	/**
	 * False by default; PdfContext.isTransparencyDisabled reads it through these settings.
	 */
	private boolean transparencyDisabled;
	private WarningCallback warningCallback;
	/**
	 * Final and created here, so getRenderingOptions always returns the same object, and changes
	 * made through it persist.
	 */
	private final RenderingOptions renderingOptions = new RenderingOptions();
	private EncryptionSettings encryptionSettings;

	public boolean isSimplified() {
		return this.simplified;
	}

	public void setSimplified(boolean value) {
		this.simplified = value;
	}

	/** The outline level of anchors; 0 or less lists none. */
	public int getAnchorOutlineLevel() {
		return this.anchorOutlineLevel;
	}

	public void setAnchorOutlineLevel(int value) {
		this.anchorOutlineLevel = value;
	}

	/** Headings below this level are listed in the outline. */
	public int getHeadingOutlineLevels() {
		return this.headingOutlineLevels;
	}

	public void setHeadingOutlineLevels(int value) {
		this.headingOutlineLevels = value;
	}

	public boolean isTransparencyDisabled() {
		return this.transparencyDisabled;
	}

	public void setTransparencyDisabled(boolean value) {
		this.transparencyDisabled = value;
	}

	public WarningCallback getWarningCallback() {
		return this.warningCallback;
	}

	public void setWarningCallback(WarningCallback value) {
		this.warningCallback = value;
	}

	/** The encryption of the document, or null to write it unencrypted. */
	public EncryptionSettings getEncryptionSettings() {
		return this.encryptionSettings;
	}

	public void setEncryptionSettings(EncryptionSettings value) {
		this.encryptionSettings = value;
	}

	public RenderingOptions getRenderingOptions() {
		return this.renderingOptions;
	}

	/** The resolution of pictures made from shapes, and how strokes are drawn. */
	public static class RenderingOptions {
		/**
		 * 96 dots per inch by default.
		 */
		private float dpi = 96f;
		/**
		 * Final as well, so stroke settings are changed through getStrokeOptions rather than
		 * replaced.
		 */
		private final StrokeOptions strokeOptions = new StrokeOptions();

		public float getDpi() {
			return this.dpi;
		}

		public void setDpi(float value) {
			this.dpi = value;
		}

		public StrokeOptions getStrokeOptions() {
			return this.strokeOptions;
		}
	}

	/** Mode 1 leaves out, in simplified mode, strokes that draw nothing. */
	public static class StrokeOptions {
		/**
		 * Defaults to 0, which is not mode 1.
		 */
		private int mode;

		public int getMode() {
			return this.mode;
		}

		public void setMode(int value) {
			this.mode = value;
		}
	}
}

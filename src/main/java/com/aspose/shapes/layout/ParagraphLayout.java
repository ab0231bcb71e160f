/*
 * Measures and draws one form element held by a LayoutContainer. measure() lays out either the
 * caption's value or, when there is no caption, the element's own value text or exData, and stores
 * that size in padding. It then combines padding with the container's fixed or minimum box size,
 * and caches the result until reset() is called. renderMarker() picks the first content child of
 * the element's ui and calls renderLine(). renderLine() draws border, rectangle and line
 * decorations into one group, works out caption anchors and the control and text start points,
 * then paints the value and hands the groups to the content element or the canvas. renderLine()
 * reads padding, which only measure() fills in, so the positions it computes depend on measure()
 * having run.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.xfa.template.BarcodeElement;
import com.aspose.xfa.template.Behavior;
import com.aspose.xfa.template.BorderElement;
import com.aspose.xfa.template.CaptionElement;
import com.aspose.xfa.template.CheckButtonElement;
import com.aspose.xfa.template.ChoiceListElement;
import com.aspose.xfa.template.ExData;
import com.aspose.xfa.template.FontElement;
import com.aspose.xfa.template.HyphenationElement;
import com.aspose.xfa.template.ImageElement;
import com.aspose.xfa.template.LineElement;
import com.aspose.xfa.template.MarginElement;
import com.aspose.xfa.template.Para;
import com.aspose.xfa.template.Rectangle2;
import com.aspose.xfa.template.TextElement;
import com.aspose.xfa.template.UiElement;
import com.aspose.xfa.template.ValueElement;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

import java.util.Iterator;

public class ParagraphLayout {
	/**
	 * Source of every element and attribute read here (font, margin, para, ui, caption, value,
	 * rotate). It is also cast to BoxInfo for fixed and minimum sizes.
	 */
	private LayoutContainer owner;
	/**
	 * True once measure() has laid out the text. Later measure() calls then only recombine sizes
	 * until reset() clears it.
	 */
	private boolean layoutDone = false;
	/**
	 * When not empty, it is added to the auto width and compared against the auto height in
	 * combinePadding(). The shown code only gives it an empty copy.
	 */
	private SizeF cachedSize;
	/**
	 * Size of the last laid-out caption or value text, written in place by copyTo in measure().
	 * renderLine() also reads it to place text and controls.
	 */
	private SizeF padding;

	public ParagraphLayout(LayoutContainer owner) {
		// Copies of EMPTY are taken so that later in-place writes through copyTo leave the shared
		// EMPTY value untouched.
		cachedSize = SizeF.EMPTY.copy();
		padding = SizeF.EMPTY.copy();
		this.owner = owner;
	}

	/**
	 * Only clears the flag; padding keeps its old size until the next measure() overwrites it.
	 */
	public final void reset() {
		layoutDone = false;
	}

	/**
	 * Builds the final size axis by axis. A non-zero BoxInfo width or height is fixed and returned
	 * as is. A zero one is treated as auto: width becomes max(minWidth, padding width + cachedSize
	 * width), and height becomes max(minHeight, larger of padding height and cachedSize height).
	 * Example: box 0x40, minWidth 50, padding 80x20, empty cachedSize gives 80x40.
	 */
	private SizeF combinePadding() {
		float paddingW = 0.0f;
		float paddingH = 0.0f;

		BoxInfo boxInfo = com.aspose.slides.ms.lang.Operators.as(owner, BoxInfo.class);

		if (!padding.isEmpty()) {
			// Padding counts only on an axis whose box size is zero, because a fixed size ignores
			// content.
			if (boxInfo.getWidth() == 0.0f) {
				paddingW += padding.getWidth();
			}

			if (boxInfo.getHeight() == 0.0f) {
				paddingH += padding.getHeight();
			}
		}

		if (!cachedSize.isEmpty()) {
			if (boxInfo.getWidth() == 0.0f) {
				paddingW += cachedSize.getWidth();
			}

			if (boxInfo.getHeight() == 0.0f) {
				// Height takes the larger of the two sizes, while width adds them.
				paddingH = MathHelper.max(paddingH, cachedSize.getHeight());
			}
		}

		return new SizeF(
				((boxInfo.getWidth() == 0.0f) ? MathHelper.max(boxInfo.getMinWidth(), paddingW) : boxInfo.getWidth()),
				((boxInfo.getHeight() == 0.0f) ? MathHelper.max(boxInfo.getMinHeight(), paddingH) : boxInfo.getHeight()));
	}

	/**
	 * The first call (or the first after reset()) lays out text and fills padding; every later
	 * call just returns combinePadding(). When neither caption text nor value text is found,
	 * padding is left as it was.
	 */
	public final SizeF measure() {
		if (layoutDone) {
			return combinePadding();
		}

		// Set before the layout work, so a repeated call takes the cached branch even if this pass
		// found no text.
		layoutDone = true;

		BoxInfo box = com.aspose.slides.ms.lang.Operators.as(owner, BoxInfo.class);
		// The box's fixed dimensions are the available area; a zero on either axis passes through
		// unchanged.
		SizeF the_layoutSize = new SizeF(box.getWidth(), box.getHeight());
		SizeF the_checkButtonSize = SizeF.EMPTY.copy();

		FontElement font = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(FontElement.getElementName()), FontElement.class);
		MarginElement margin = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(MarginElement.elementName()), MarginElement.class);
		Para para = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(Para.tagName()), Para.class);
		UiElement ui = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(UiElement.defaultName()), UiElement.class);

		if (ui != null) /* check box */ {
			CheckButtonElement checkButton = (CheckButtonElement) ui.getChildren()
					.findByName(CheckButtonElement.getElementName());
			if (checkButton != null) {
				// The check button is treated as a square of its size on both axes.
				the_checkButtonSize = new SizeF(checkButton.getSize(), checkButton.getSize());
			}
		}

		CaptionElement labelValue = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(CaptionElement.getElementName()), CaptionElement.class);
		TextElement text = null;

		ExData exData = null;
		// With a caption present, only the caption's value is measured here, not the element's own
		// value.
		if (labelValue != null) {
			ValueElement value = com.aspose.slides.ms.lang.Operators
					.as(labelValue.getElement(ValueElement.elementName()), ValueElement.class);
			if (value != null) {
				text = com.aspose.slides.ms.lang.Operators
						.as(value.getChildren().findByName("text"), TextElement.class);

				// exData is looked up only when there is no text child, so text wins when both
				// exist.
				if (text == null) {
					exData = com.aspose.slides.ms.lang.Operators
							.as(value.getChildren().findByName("exData"), ExData.class);
				}

				if (text != null || exData != null) {
					FontElement labelFont = com.aspose.slides.ms.lang.Operators
							.as(labelValue.getElement(FontElement.getElementName()), FontElement.class);
					// A caption without its own font inherits the owner's font.
					if (labelFont == null) {
						labelFont = font;
					}

					// The same six font values are copied in the value branch below, and the two
					// lists must stay in step.
					TextProperties charOptions = new TextProperties();
					if (labelFont != null) {
						charOptions.set(0, labelFont.getTypeface());
						charOptions.set(1, labelFont.getSize());
						charOptions.set(2, labelFont.getPosture());
						charOptions.set(22, labelFont.getUnderline());
						charOptions.set(23, labelFont.getLineThrough());
						charOptions.set(3, labelFont.getWeight());
					}

					MarginElement labelMargin = (com.aspose.slides.ms.lang.Operators
							.as(labelValue.getElement(MarginElement.elementName()), MarginElement.class));
					Para labelPara = com.aspose.slides.ms.lang.Operators
							.as(labelValue.getElement(Para.tagName()), Para.class);
					if (labelPara != null) {
						charOptions.set(18, labelPara.getVAlign());
					}

					// The label area starts as the layout size, narrowed by the check button
					// width, with height at least the button height. Example: layout 200x30 and
					// button 10 gives 190x30.
					SizeF labelFragmentBox = the_layoutSize.copy();
					if (!the_checkButtonSize.isEmpty()) {
						labelFragmentBox = new SizeF(labelFragmentBox.getWidth() - the_checkButtonSize.getWidth(),
								MathHelper.max(the_checkButtonSize.getHeight(), labelFragmentBox.getHeight()));
					}

					// A reserve other than -1 replaces the width for placements 0 and 3 and the
					// height for placements 1 and 4. Other placements keep the computed area.
					switch (labelValue.getPlacement()) {
						case 0:
						case 3:
							if (labelValue.getReserve() != -1.0f) {
								labelFragmentBox = new SizeF(labelValue.getReserve(),
										labelFragmentBox.getHeight());
							}
							break;
						case 1:
						case 4:
							if (labelValue.getReserve() != -1.0f) {
								labelFragmentBox = new SizeF(labelFragmentBox.getWidth(),
										labelValue.getReserve());
							}
							break;
					}

					ObjectKey color = ObjectKey.DEFAULT;

					// Color and hyphenation are resolved from the owner, even for caption text.
					Behavior behavior = com.aspose.slides.ms.lang.Operators
							.as(owner.resolve("#font.#fill.#color"), Behavior.class);

					if (behavior != null) {
						color = behavior.getColor();
					}

					HyphenationElement hyphenation = com.aspose.slides.ms.lang.Operators
							.as(owner.resolve("#para.#hyphenation"), HyphenationElement.class);

					// The text is laid out inside a FixedBox built from a copy of the label area,
					// and its resulting size becomes padding.
					if (text != null) {
						SizeF labelSize = text.layout(charOptions,
								labelPara,
								labelMargin,
								new FixedBox(labelFragmentBox.copy()),
								color, hyphenation, owner);

						labelSize.copyTo(padding);
					} else {
						SizeF labelSize = exData.layout(charOptions,
								labelPara,
								labelMargin,
								new FixedBox(labelFragmentBox.copy()),
								color, hyphenation, owner);

						labelSize.copyTo(padding);
					}
				}
			}
		} else {
			// Without a caption, the owner's value is measured with the owner's font, para and
			// margin. The owner's BoxInfo itself is passed instead of a FixedBox.
			ValueElement value = com.aspose.slides.ms.lang.Operators
					.as(owner.getElement(ValueElement.elementName()), ValueElement.class);

			if (value != null) {
				ObjectKey color = ObjectKey.DEFAULT;

				Behavior behavior = com.aspose.slides.ms.lang.Operators
						.as(owner.resolve("#font.#fill.#color"), Behavior.class);
				if (behavior != null) {
					color = behavior.getColor();
				}

				HyphenationElement hyphenation = com.aspose.slides.ms.lang.Operators
						.as(owner.resolve("#para.#hyphenation"), HyphenationElement.class);

				text = com.aspose.slides.ms.lang.Operators
						.as(value.getChildren().findByName("text"), TextElement.class);
				if (text == null) {
					exData = com.aspose.slides.ms.lang.Operators
							.as(value.getChildren().findByName("exData"), ExData.class);
				}

				if (text != null || exData != null) {
					TextProperties charOptions = new TextProperties();

					if (font != null) {
						charOptions.set(0, font.getTypeface());
						charOptions.set(1, font.getSize());
						charOptions.set(2, font.getPosture());
						charOptions.set(22, font.getUnderline());
						charOptions.set(23, font.getLineThrough());
						charOptions.set(3, font.getWeight());
					}

					if (text != null) {
						SizeF valueSize = text.layout(charOptions,
								para,
								margin,
								box,
								color, hyphenation, owner);

						valueSize.copyTo(padding);
					} else {
						SizeF valueSize = exData.layout(charOptions,
								para,
								margin,
								box,
								color,
								hyphenation,
								owner);
						valueSize.copyTo(padding);
					}
				}
			}
		}

		SizeF size = combinePadding();
		return size;
	}

	/**
	 * Draws nothing when the ui holds only a barcode. Otherwise it renders the first
	 * ContentElement child of ui and stops there. When there is no ui or no such child, it renders
	 * with a null line and then draws any image from the owner's value.
	 */
	public final void renderMarker(Canvas streamReader, PointF origPoint, SizeF accumulatedSize) {
		UiElement ui = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(UiElement.defaultName()), UiElement.class);

		ContentElement line = null;

		if (ui != null) {
			// A lone barcode child makes the method return before any border, caption or value is
			// drawn.
			if (ui.getChildren().getItems().size() == 1 && com.aspose.slides.ms.lang.Operators
					.is(ui.getChildren().getItems().get_Item(0), BarcodeElement.class)) {
				return;
			}

			Iterator iterator = ui.getChildren().getItems().iterator();
			try {
				while (iterator.hasNext()) {
					line = com.aspose.slides.ms.lang.Operators.as((LayoutBase) iterator.next(),
							ContentElement.class);
					if (line != null) {
						break;
					}
				}
			} finally {
				// The iterator is disposed only if it implements Disposable; the finally block
				// runs even when the search breaks early.
				if (com.aspose.slides.ms.lang.Operators.isInstanceOf(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}
			}

			if (line != null) {
				renderLine(line, streamReader, origPoint.copy(), accumulatedSize.copy());

				// Returning here means the value image below is not drawn when a content child was
				// rendered.
				return;
			}
		}
		// line is null here, so renderLine() adds its groups straight to the canvas.
		renderLine(line, streamReader, origPoint.copy(), accumulatedSize.copy());

		ValueElement value = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(ValueElement.elementName()), ValueElement.class);
		if (value != null) {
			ImageElement image = com.aspose.slides.ms.lang.Operators
					.as(value.getChildren().findByName(ImageElement.getElementName()), ImageElement.class);
			if (image != null) {
				image.renderImage(streamReader, origPoint.copy(), accumulatedSize.copy());
			}
		}
	}

	/**
	 * cornerNode collects border, rectangle and line decorations, with an identity transform.
	 * decorationNode holds the owner's value text only when there is no caption; caption text is
	 * nested inside cornerNode instead. The rotation comes from the owner's rotate attribute,
	 * whose value is unboxed to a float.
	 */
	public final void renderLine(ContentElement line, Canvas streamReader, PointF origPoint,
			SizeF accumulatedSize) {
		ShapeGroup decorationNode = null;

		ShapeGroup cornerNode = new ShapeGroup();
		cornerNode.setTransform(new Matrix());
		float lineDigRot = com.aspose.slides.ms.lang.Operators
				.unbox(owner.getAttribute("rotate").getValue(), float.class).floatValue();

		MarginElement marginElement = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(MarginElement.elementName()), MarginElement.class);

		float xOffset = 0.0f;
		float xRelativeRight = 0.0f;
		float yOffset = 0.0f;
		float yRelativeBottom = 0.0f;

		// Border, rectangle and line are added to cornerNode in this order.
		applyShadow(cornerNode, origPoint.copy(), accumulatedSize.copy(), lineDigRot);
		applyEffects(cornerNode, origPoint.copy(), accumulatedSize.copy(), lineDigRot);
		applyOutline(cornerNode, origPoint.copy(), accumulatedSize.copy(), lineDigRot);

		CaptionElement labelValue = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(CaptionElement.getElementName()), CaptionElement.class);
		if (labelValue != null) {
			// the small epsilon keeps an offset at zero distinguishable from an unset offset
			switch (labelValue.getPlacement()) {
				// Each placement sets exactly one anchor; any other placement leaves all four at
				// zero. Example for placement 1: origin y 20, height 50, padding height 12, bottom
				// inset 2 gives 20+50-12-2 = 56 plus the epsilon.
				case 0: {
					float offset = origPoint.getX();
					if (marginElement != null) {
						offset += marginElement.getLeftInset();
					}

					xOffset = offset + 0.000001f;
					break;
				}
				case 1: {
					float offset = origPoint.getY() + accumulatedSize.getHeight()
							- padding.getHeight();
					if (marginElement != null) {
						offset -= marginElement.getBottomInset();
					}

					yRelativeBottom = offset + 0.000001f;
					break;
				}
				case 3: {
					float offset = origPoint.getX() + accumulatedSize.getWidth()
							- padding.getWidth();
					if (marginElement != null) {
						offset -= marginElement.getRightInset();
					}

					xRelativeRight = offset + 0.000001f;
					break;
				}
				case 4: {
					float offset = origPoint.getY();
					if (marginElement != null) {
						offset += marginElement.getTopInset();
					}

					yOffset = offset + 0.000001f;
					break;
				}
			}
		}

		Para para = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(Para.tagName()), Para.class);

		float textStartX = origPoint.getX();
		float textStartY = origPoint.getY();
		float controlStartX = origPoint.getX();
		float controlStartY = origPoint.getY();

		if (com.aspose.slides.ms.lang.Operators
				.is(line, ChoiceListElement.class)
				|| com.aspose.slides.ms.lang.Operators
						.is(line, TextElement.class)
				|| com.aspose.slides.ms.lang.Operators
						.is(line, CheckButtonElement.class)) {
			// The control's own size is the check button square when the line is a check button,
			// otherwise the whole accumulated size.
			SizeF therealownakamlayoutsize = accumulatedSize.copy();

			CheckButtonElement checkButton = com.aspose.slides.ms.lang.Operators
					.as(line, CheckButtonElement.class);
			if (checkButton != null) {
				therealownakamlayoutsize = new SizeF(checkButton.getSize(),
						checkButton.getSize());
			}

			float ptmg = 0.0f;
			float pbmg = 0.0f;
			float plmg = 0.0f;
			float prmg = 0.0f;

			// Margin insets shift the control only when both a margin and a caption exist;
			// otherwise they stay zero.
			if ((marginElement != null) && (labelValue != null)) {
				ptmg = marginElement.getTopInset();
				pbmg = marginElement.getBottomInset();
				plmg = marginElement.getLeftInset();
				prmg = marginElement.getRightInset();
			}

			if (para != null) {
				// For each vertical alignment, a bottom caption anchor, a top caption anchor
				// (control placed below the caption's padding height) and no anchor are handled
				// separately. Example for alignment 1 with no anchor: y 20, height 50, control 10,
				// padding 12, bottom inset 0 gives control y 60 and text y 58.
				switch (para.getVAlign()) {
					case 0:
						if (yRelativeBottom != 0.0f) {
							controlStartY += ptmg;
						} else {
							if (yOffset != 0.0f) {
								controlStartY = yOffset + padding.getHeight();
							} else {
								controlStartY += ptmg;
								textStartY = controlStartY;
							}
						}
						break;
					case 1: {
						if (yRelativeBottom != 0.0f) {
							controlStartY = yRelativeBottom
									- therealownakamlayoutsize.getHeight();
						} else {
							if (yOffset != 0.0f) {
								controlStartY = yOffset + padding.getHeight();
							} else {

								controlStartY += accumulatedSize.getHeight()
										- therealownakamlayoutsize.getHeight();
								textStartY += accumulatedSize.getHeight() - padding.getHeight();

								controlStartY -= pbmg;
								textStartY -= pbmg;
							}
						}
						break;
					}
					case 2:
						if (yRelativeBottom != 0.0f) {
							controlStartY += (accumulatedSize.getHeight() / 2.0f) -
									((padding.getHeight() - therealownakamlayoutsize
											.getHeight()) /
											2.0f);
						} else {
							if (yOffset != 0.0f) {

								controlStartY += padding.getHeight() +
										(accumulatedSize.getHeight() / 2.0f) -
										((padding.getHeight() -
												therealownakamlayoutsize.getHeight()) /
												2.0f);
							} else {
								controlStartY += (accumulatedSize.getHeight() / 2.0f)
										- (therealownakamlayoutsize.getHeight() / 2.0f);
								textStartY += (accumulatedSize.getHeight() / 2.0f)
										- (padding.getHeight() / 2.0f);
							}
						}
						break;
				}

				// Horizontal placement follows the same three-way split on xRelativeRight, xOffset
				// or neither. Alignments 2, 3 and 4 share the logic of alignment 0, except that
				// they also move a ChoiceListElement.
				switch (para.getHAlign()) {
					case 0: {
						if (xRelativeRight != 0.0f) {
							controlStartX += plmg;
						} else {
							if (xOffset != 0.0f) {
								// A ChoiceListElement keeps its original x instead of moving past
								// the caption.
								if (!com.aspose.slides.ms.lang.Operators
										.is(line,
												ChoiceListElement.class)) {
									controlStartX = xOffset + padding.getWidth();
								}
							} else {
								controlStartX += plmg;
								textStartX += plmg;
							}
						}
					}
						break;
					case 1: {
						if (xRelativeRight != 0.0f) {
							controlStartX += (accumulatedSize.getWidth() / 2.0f) -
									((padding.getWidth() - therealownakamlayoutsize
											.getWidth()) /
											2.0f);
						} else {

							if (xOffset != 0.0f) {
								controlStartX += padding.getWidth()
										+ (accumulatedSize.getWidth() / 2.0f) -
										((padding.getWidth() -
												therealownakamlayoutsize
														.getWidth()) /
												2.0f);
							} else {
								if (!com.aspose.slides.ms.lang.Operators
										.is(line,
												ChoiceListElement.class)) {

									controlStartX += (accumulatedSize.getWidth() / 2.0f)
											- (therealownakamlayoutsize
													.getWidth() /
													2.0f);
									textStartX += (accumulatedSize.getWidth() / 2.0f)
											- (padding.getWidth() / 2.0f);
								}
							}
						}
					}
						break;
					case 2:
					case 3:
					case 4: {
						if (xRelativeRight != 0.0f) {
							controlStartX += plmg;
						} else {
							if (xOffset != 0.0f) {
								controlStartX = xOffset + padding.getWidth();
							} else {
								controlStartX += plmg;
								textStartX += plmg;
							}
						}
					}
						break;
					// Alignment 5 right-aligns the control. Example with no anchor: x 10, width
					// 200, control 20, right inset 4 gives control x 186; padding width 60 gives
					// text x 146.
					case 5: {
						if (xRelativeRight != 0.0f) {
							controlStartX = xRelativeRight - therealownakamlayoutsize.getWidth();
						} else {
							if (xOffset != 0.0f) {

								controlStartX = controlStartX + (accumulatedSize.getWidth()
										- therealownakamlayoutsize.getWidth()) - prmg;

							} else {
								float shiftedTextX = textStartX + (accumulatedSize.getWidth()
										- padding.getWidth());
								controlStartX = controlStartX + (accumulatedSize.getWidth()
										- therealownakamlayoutsize.getWidth()) - prmg;
								textStartX = shiftedTextX - prmg;
							}
						}
					}
						break;
				}
			}
			// when para is null
			else {
				if (xRelativeRight != 0.0f) {
					controlStartX += plmg;
				} else {
					if (xOffset != 0.0f) {
						controlStartX = xOffset + padding.getWidth();
					} else {
						controlStartX += plmg;
						textStartX += plmg;
					}
				}

				if (yRelativeBottom != 0.0f) {
					controlStartY += ptmg;
				} else {
					if (yOffset != 0.0f) {
						controlStartY = yOffset + padding.getHeight();
					} else {
						controlStartY += ptmg;
						textStartY = controlStartY;
					}
				}
			}
		}

		// With a caption, the caption's value is painted into a child of cornerNode and
		// decorationNode stays null. Otherwise the owner's value is painted into a separate
		// decorationNode.
		if (labelValue != null) {
			ValueElement value = com.aspose.slides.ms.lang.Operators
					.as(labelValue.getElement(ValueElement.elementName()), ValueElement.class);
			// The text start coordinates are passed into the parameters named controlStartY and
			// controlStartX.
			ShapeGroup valueNode = buildDecoration(accumulatedSize.copy(), yRelativeBottom, xOffset, xRelativeRight,
					yOffset, textStartY, textStartX, value, lineDigRot);

			if (valueNode != null) {
				cornerNode.addChild(valueNode);
			}
		} else {
			ValueElement value = com.aspose.slides.ms.lang.Operators
					.as(owner.getElement(ValueElement.elementName()), ValueElement.class);
			decorationNode = buildDecoration(accumulatedSize.copy(), yRelativeBottom, xOffset, xRelativeRight,
					yOffset, textStartY, textStartX, value, lineDigRot);

		}

		if (decorationNode != null) {
			// The separate value group takes cornerNode's transform so both are drawn with the
			// same transform.
			decorationNode.setTransform(cornerNode.getTransform());
		}

		if (line != null) {
			// The content element receives both groups and the computed control origin, and
			// decides how to emit them.
			line.draw(cornerNode, decorationNode, streamReader, new PointF(controlStartX,
					controlStartY),
					accumulatedSize.copy());
		} else {
			// With no content element, the decoration group is added after cornerNode.
			streamReader.add(cornerNode);
			if (decorationNode != null) {
				streamReader.add(decorationNode);
			}
		}
	}

	/**
	 * Returns null only when value is null; otherwise it returns a group, which is empty if the
	 * value has neither text nor exData. The x anchor prefers xOffset, then xRelativeRight, then
	 * the given start x; y prefers yOffset, then yRelativeBottom, then the given start y. The
	 * epsilon added to anchors keeps a zero-position anchor non-zero, so it is still chosen.
	 */
	private static ShapeGroup buildDecoration(SizeF accumulatedSize, float yRelativeBottom,
			float xOffset, float xRelativeRight,
			float yOffset, float controlStartY, float
			controlStartX, ValueElement value,
			float lineDigRot) {
		ShapeGroup decorationNode = null;

		if (value != null) {
			decorationNode = new ShapeGroup();

			PointF labelPoint = new PointF(
					((xOffset != 0.0f) ? xOffset
							: ((xRelativeRight != 0.0f) ? xRelativeRight : controlStartX)),
					((yOffset != 0.0f) ? yOffset
							: ((yRelativeBottom != 0.0f) ? yRelativeBottom : controlStartY)));

			TextElement label = com.aspose.slides.ms.lang.Operators
					.as(value.getChildren().findByName("text"), TextElement.class);
			if (label != null) {
				label.paint(decorationNode, labelPoint.copy(), accumulatedSize.copy(),
						lineDigRot);
			} else {
				ExData exData = com.aspose.slides.ms.lang.Operators
						.as(value.getChildren().findByName("exData"), ExData.class);
				if (exData != null) {
					exData.paint(decorationNode, labelPoint.copy(),
							accumulatedSize.copy(), lineDigRot);
				}
			}
		}

		return decorationNode;
	}

	/**
	 * Uses a Rectangle2 on the owner when present, and otherwise looks for one among the owner's
	 * value children.
	 */
	private void applyEffects(ShapeGroup cornerNode, PointF origPoint, SizeF accumulatedSize,
			float lineDigRot) {
		Rectangle2 rect = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(Rectangle2.tagName()), Rectangle2.class);
		if (rect == null) {
			ValueElement value = com.aspose.slides.ms.lang.Operators
					.as(owner.getElement(ValueElement.elementName()), ValueElement.class);
			if (value != null) {
				rect = com.aspose.slides.ms.lang.Operators
						.as(value.getChildren().findByName(Rectangle2.tagName()), Rectangle2.class);
			}
		}

		if (rect != null) {
			rect.draw(cornerNode, origPoint.copy(), accumulatedSize.copy(), lineDigRot);
		}
	}

	/**
	 * Same lookup order as applyEffects(), but for a LineElement: the owner first, then the
	 * owner's value children.
	 */
	private void applyOutline(ShapeGroup cornerNode, PointF origPoint, SizeF accumulatedSize,
			float lineDigRot) {
		LineElement line = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(LineElement.getElementName()), LineElement.class);

		if (line == null) {
			ValueElement value = com.aspose.slides.ms.lang.Operators
					.as(owner.getElement(ValueElement.elementName()), ValueElement.class);
			if (value != null) {
				line = com.aspose.slides.ms.lang.Operators
						.as(value.getChildren().findByName(LineElement.getElementName()), LineElement.class);
			}
		}

		if (line != null) {
			line.drawLine(cornerNode, origPoint.copy(), accumulatedSize.copy(), lineDigRot);
		}
	}

	/**
	 * Draws the owner's border, if any, into cornerNode; the value is not searched.
	 */
	private void applyShadow(ShapeGroup cornerNode, PointF origPoint, SizeF accumulatedSize,
			float lineDigRot) {
		BorderElement border = com.aspose.slides.ms.lang.Operators
				.as(owner.getElement(BorderElement.elementName()), BorderElement.class);

		if (border != null) {
			border.applyTo(cornerNode, origPoint.copy(), accumulatedSize.copy(), lineDigRot);
		}
	}
}

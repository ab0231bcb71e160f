/*
 * Assembles a tree of ElementNode objects from paired pushElement/popElement calls and reads typed
 * property values out of those nodes. Each pop either turns the closed element into a ModelObject
 * through its NodeHandler or attaches it to its parent as a plain child node. Every tryGet method
 * first resolves where to look: the node of the innermost NodeScope if one is open, otherwise the
 * currently open element. Composite readers such as rectangles, pens, fonts and lists open a
 * NodeScope over a child node, read that node's attributes with the simple readers, and dispose
 * the scope in a finally block.
 */
package com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.convert.HexConverter;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.fonts.FontLoader;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Capitalization;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.GradientStop;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.PenAlignment;
import com.aspose.slides.drawing.imaging.ColorRange;
import com.aspose.slides.drawing.imaging.Crop;
import com.aspose.slides.drawing.model.objects.FillObject;
import com.aspose.slides.drawing.model.objects.Hyperlink;
import com.aspose.slides.drawing.model.objects.JumpType;
import com.aspose.slides.drawing.model.objects.ModelObject;
import com.aspose.slides.drawing.model.objects.ObjectContainer;
import com.aspose.slides.drawing.serialization.markup.ElementNode;
import com.aspose.slides.drawing.serialization.markup.NodeHandler;
import com.aspose.slides.drawing.serialization.markup.NodeScope;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.DoubleUtil;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.RenderState;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.core.TypeInfo;
import com.aspose.slides.ms.system.drawing.FontStyle;
import com.aspose.slides.ms.system.drawing.Point;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.drawing2d.DashCap;
import com.aspose.slides.ms.system.drawing.drawing2d.DashStyle;
import com.aspose.slides.ms.system.drawing.drawing2d.LineCap;
import com.aspose.slides.ms.system.drawing.drawing2d.LineJoin;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Builds a tree of element nodes through push/pop calls and reads typed values
 * from the attributes and child elements of those nodes.
 */
public class PropertyReader extends ReaderBase {
	/**
	 * Open elements, innermost on top; popElement reads the new top to find the parent of the
	 * element being closed.
	 */
	private Stack<ElementNode> stateStack = new Stack<>();
	/**
	 * Element that attribute and child lookups use when no NodeScope is open; it is null after the
	 * outermost element is popped.
	 */
	private ElementNode currentElement;
	/**
	 * Object built when a root element that is an object is popped; it stays in place until
	 * another root object replaces it.
	 */
	private ModelObject lastValue;

	/**
	 * The new node becomes current and goes on the stack, but it is linked to its parent only when
	 * it is popped.
	 */
	public final void pushElement(String name, NodeHandler handler, NodeOptions options) {
		this.currentElement = new ElementNode(name, options, handler);
		this.stateStack.push(this.currentElement);
	}

	public final void pushElement(String name, NodeHandler handler) {
		this.currentElement = new ElementNode(name, handler);
		this.stateStack.push(this.currentElement);
	}

	/**
	 * Closes the current element, so every call must match an earlier pushElement.
	 */
	public final void popElement() {
		ElementNode parent = null;
		this.stateStack.pop();
		if (this.stateStack.size() != 0) {
			parent = this.stateStack.peek();
		}

		ModelObject value;
		// createObject runs before currentElement moves to the parent, so any tryGet calls the
		// handler makes still read the element being closed.
		if (this.currentElement.isObject()) {
			value = this.currentElement.getHandler().createObject(this);
			// Child objects are copied into the new object only if it is an ObjectContainer; for
			// any other type they are dropped.
			if (this.currentElement.hasChildObjects()) {
				ObjectContainer container = Operators.asType(value, ObjectContainer.class);
				if (container != null) {
					Iterator iterator = this.currentElement.getChildObjects().iterator();

					try {
						while (iterator.hasNext()) {
							ModelObject child = (ModelObject) iterator.next();
							container.add(child);
						}
					} finally {
						if (Operators.isType(iterator, Disposable.class)) {
							((Disposable) iterator).dispose();
						}

					}
				}
			}

			// A nested object is stored on its parent under this element's name, which is where
			// tryGetChildObject and tryGetFillObject find it later; a root object becomes the last
			// value instead.
			if (parent != null) {
				parent.setChildObject(this.currentElement.getName(), value);
			} else {
				this.lastValue = value;
			}
		} else if (parent != null) {
			parent.addChild(this.currentElement);
		}

		// Moves back to the parent, or to null when the stack is now empty. A root element that is
		// not an object is linked to nothing and is lost.
		this.currentElement = parent;
	}

	/**
	 * Text that arrives while no element is open is ignored.
	 */
	public final void setContent(String text) {
		if (this.currentElement != null) {
			this.currentElement.setText(text);
		}

	}

	public final ModelObject getLastValue() {
		return this.lastValue;
	}

	/**
	 * Parsing uses the base reader's format provider; a parse failure is not caught here. A
	 * missing attribute writes 0 into the holder and returns false.
	 */
	public final boolean tryGetFloat(String name, float[] result) {
		String[] texts = new String[]{null};
		boolean found = this.tryGetString(name, texts);
		String text = texts[0];
		if (found) {
			result[0] = FloatHelper.parse(text, this.formatProvider);
			return true;
		} else {
			result[0] = 0.0F;
			return false;
		}
	}

	public final boolean tryGetDouble(String name, double[] result) {
		String[] texts = new String[]{null};
		boolean found = this.tryGetString(name, texts);
		String text = texts[0];
		if (found) {
			result[0] = DoubleUtil.parse(text, this.formatProvider);
			return true;
		} else {
			result[0] = 0.0D;
			return false;
		}
	}

	public final boolean tryGetInt(String name, int[] result) {
		String[] texts = new String[]{null};
		boolean found = this.tryGetString(name, texts);
		String text = texts[0];
		if (found) {
			result[0] = IntegerHelper.parse(text, this.formatProvider);
			return true;
		} else {
			result[0] = 0;
			return false;
		}
	}

	/**
	 * The attribute text is turned into a boolean by RenderState.parse; a missing attribute gives
	 * false.
	 */
	public final boolean tryGetBoolean(String name, boolean[] result) {
		String[] texts = new String[]{null};
		boolean found = this.tryGetString(name, texts);
		String text = texts[0];
		if (found) {
			result[0] = RenderState.parse(text);
			return true;
		} else {
			result[0] = false;
			return false;
		}
	}

	/**
	 * Unlike the other scalar readers, a missing attribute leaves result untouched, so the value
	 * the caller puts in the holder acts as the default.
	 */
	public final boolean tryGetEnum(String name, TypeInfo enumType, int[] result) {
		String[] texts = new String[]{null};
		boolean found = this.tryGetString(name, texts);
		String text = texts[0];
		if (found) {
			result[0] = ToolbarLabels.parse(enumType, text);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Values are split on single spaces, so "1 0.5 2" becomes {1.0f, 0.5f, 2.0f}. A missing
	 * attribute sets result to null.
	 */
	public final boolean tryGetFloatArray(String name, float[][] result) {
		String[] texts = new String[]{null};
		boolean found = this.tryGetString(name, texts);
		String text = texts[0];
		if (found) {
			String[] parts = StringHelper.split(text, ' ');
			result[0] = new float[parts.length];

			for (int index = 0; index < parts.length; ++index) {
				result[0][index] = FloatHelper.parse(parts[index], this.formatProvider);
			}

			return true;
		} else {
			result[0] = null;
			return false;
		}
	}

	/**
	 * The text needs at least six space-separated numbers, which are passed to the Matrix
	 * constructor in order; any parts after the sixth are ignored.
	 */
	public final boolean tryGetMatrix(String name, Matrix[] result) {
		String[] texts = new String[]{null};
		boolean found = this.tryGetString(name, texts);
		String text = texts[0];
		if (found) {
			String[] parts = StringHelper.split(text, ' ');
			result[0] = new Matrix(FloatHelper.parse(parts[0], this.formatProvider),
					FloatHelper.parse(parts[1], this.formatProvider),
					FloatHelper.parse(parts[2], this.formatProvider),
					FloatHelper.parse(parts[3], this.formatProvider),
					FloatHelper.parse(parts[4], this.formatProvider),
					FloatHelper.parse(parts[5], this.formatProvider));
			return true;
		} else {
			result[0] = null;
			return false;
		}
	}

	public final boolean tryGetColor(String name, ObjectKey[] result) {
		String[] texts = new String[]{null};
		boolean found = this.tryGetString(name, texts);
		String text = texts[0];
		if (found) {
			// The first character is skipped before the hex digits are parsed.
			int argb = HexConverter.toInt32(StringHelper.substring(text, 1));
			// The parsed 32-bit value is wrapped in an ObjectKey; a missing attribute sets the
			// result to null.
			result[0] = new ObjectKey(argb);
			return true;
		} else {
			result[0] = null;
			return false;
		}
	}

	// Attributes come from the innermost open scope if there is one, else from the current element.
	public final boolean tryGetString(String name, String[] result) {
		if (NodeScope.current() == null) {
			if (this.currentElement.getAttributes().containsKey(name)) {
				result[0] = this.currentElement.getAttributes().get(name);
				return true;
			}
		} else {
			ElementNode node = NodeScope.current().getNode();
			if (node.hasAttributes()) {
				result[0] = node.getAttribute(name);
				return result[0] != null;
			}
		}

		result[0] = null;
		return false;
	}

	/**
	 * Reads the text of a child node, not an attribute; a child with no text gives an empty
	 * string, so true always comes with a non-null value.
	 */
	public final boolean tryGetCaseString(String name, String[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			String text = node.getText();
			if (text == null) {
				text = StringHelper.EMPTY;
			}

			result[0] = text;
			return true;
		} else {
			result[0] = null;
			return false;
		}
	}

	/**
	 * Needs an open NodeScope and returns its node's text as it stands, which can be null, unlike
	 * tryGetCaseString.
	 */
	public final String getCaseName() {
		return NodeScope.current().getNode().getText();
	}

	/**
	 * The child node is made the scope so that tryReadPoint reads its X and Y attributes rather
	 * than those of the current element.
	 */
	public final boolean tryGetPoint(String name, PointF[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				return this.tryReadPoint(result);
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			Point.toPointF(Point.EMPTY).copyTo(result[0]);
			return false;
		}
	}

	public final boolean tryGetSize(String name, SizeF[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				return this.tryReadSize(result);
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			SizeF.EMPTY.copyTo(result[0]);
			return false;
		}
	}

	/**
	 * Reads from whatever scope or element is current. Both coordinates are required: with X="3.5"
	 * and no Y, the && stops, false is returned and result receives the empty point.
	 */
	public final boolean tryReadPoint(PointF[] result) {
		float x = 0.0F;
		float y = 0.0F;
		float[] xs = new float[]{x};
		float[] ys = new float[]{y};
		boolean found = this.tryGetFloat("X", xs) && this.tryGetFloat("Y", ys);
		x = xs[0];
		y = ys[0];
		if (found) {
			result[0] = new PointF(x, y);
			return true;
		} else {
			PointF.EMPTY.copyTo(result[0]);
			return false;
		}
	}

	/**
	 * Works the same way as tryReadPoint, but both Width and Height are required.
	 */
	public final boolean tryReadSize(SizeF[] result) {
		float width = 0.0F;
		float height = 0.0F;
		float[] widths = new float[]{width};
		float[] heights = new float[]{height};
		boolean found = this.tryGetFloat("Width", widths) && this.tryGetFloat("Height", heights);
		width = widths[0];
		height = heights[0];
		if (found) {
			result[0] = new SizeF(width, height);
			return true;
		} else {
			SizeF.EMPTY.copyTo(result[0]);
			return false;
		}
	}

	/**
	 * All four of X, Y, Width and Height must be present on the child node; if the node is missing
	 * or any value is absent, control reaches the empty-rectangle copy at the end.
	 */
	public final boolean tryGetRectangle(String name, RectangleF[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				float x = 0.0F;
				float y = 0.0F;
				float width = 0.0F;
				float height = 0.0F;
				float[] xs = new float[]{x};
				float[] ys = new float[]{y};
				float[] widths = new float[]{width};
				float[] heights = new float[]{height};
				boolean complete = this.tryGetFloat("X", xs) && this.tryGetFloat("Y", ys) && this.tryGetFloat("Width", widths) && this.tryGetFloat("Height", heights);
				x = xs[0];
				y = ys[0];
				width = widths[0];
				height = heights[0];
				if (complete) {
					result[0] = new RectangleF(x, y, width, height);
					return true;
				}
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		}

		RectangleF.EMPTY.copyTo(result[0]);
		return false;
	}

	/**
	 * The result is cleared first, so any false return leaves null in the holder.
	 */
	public final boolean tryGetHyperlink(String name, Hyperlink[] result) {
		ElementNode initialNode = null;
		result[0] = null;
		ElementNode[] nodes = new ElementNode[]{initialNode};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				RectangleF bounds = new RectangleF();
				RectangleF[] boundsHolder = new RectangleF[]{bounds};
				// The rectangle is looked up as a child of the hyperlink node, because the scope
				// opened above is the innermost one during this nested call.
				boolean missingBounds = !this.tryGetRectangle("ActiveRect", boundsHolder);
				boundsHolder[0].copyTo(bounds);
				if (missingBounds) {
					return false;
				}

				int[] jumpTypes = new int[]{0};
				// JumpType is required even though only the last constructor uses it.
				boolean hasJumpType = this.tryGetEnum("JumpType", Operators.typeOf(JumpType.class), jumpTypes);
				int jumpType = jumpTypes[0];
				if (!hasJumpType) {
					return false;
				}

				int[] pages = new int[]{0};
				boolean hasPage = this.tryGetInt("Page", pages);
				int page = pages[0];
				// Page takes priority over Target: a node with ActiveRect, JumpType, Page=2 and
				// Target="x" gives a page link, and the target is ignored.
				if (hasPage) {
					result[0] = new Hyperlink(bounds.toRectangle(), page);
					return true;
				}

				String[] targets = new String[]{null};
				boolean hasTarget = this.tryGetString("Target", targets);
				String target = targets[0];
				if (hasTarget) {
					result[0] = new Hyperlink(bounds.toRectangle(), target);
					return true;
				}

				// Neither Page nor Target is present, so the link is built from the jump type
				// alone.
				result[0] = new Hyperlink(jumpType, bounds.toRectangle());
				return true;
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			return false;
		}
	}

	/**
	 * All four crop edges are required; if any is missing, result keeps the null set at the start.
	 */
	public final boolean tryGetCrop(String name, Crop[] result) {
		ElementNode initialNode = null;
		result[0] = null;
		ElementNode[] nodes = new ElementNode[]{initialNode};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				double left = 0.0D;
				double right = 0.0D;
				double top = 0.0D;
				double bottom = 0.0D;
				double[] lefts = new double[]{left};
				double[] rights = new double[]{right};
				double[] tops = new double[]{top};
				double[] bottoms = new double[]{bottom};
				boolean complete = this.tryGetDouble("CropLeft", lefts) && this.tryGetDouble("CropRight", rights) && this.tryGetDouble("CropTop", tops) && this.tryGetDouble("CropBottom", bottoms);
				left = lefts[0];
				right = rights[0];
				top = tops[0];
				bottom = bottoms[0];
				if (complete) {
					// The constructor takes its arguments in left, right, top, bottom order, not
					// in the usual rectangle order.
					result[0] = new Crop(left, right, top, bottom);
					return true;
				}
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		}

		return false;
	}

	/**
	 * Both colors are required. Note the order: they are read high first, but the constructor
	 * takes low first.
	 */
	public final boolean tryGetColorRange(String name, ColorRange[] result) {
		ElementNode initialNode = null;
		result[0] = null;
		ElementNode[] nodes = new ElementNode[]{initialNode};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				ObjectKey highColor = null;
				ObjectKey lowColor = null;
				ObjectKey[] highColors = new ObjectKey[]{highColor};
				ObjectKey[] lowColors = new ObjectKey[]{lowColor};
				boolean complete = this.tryGetColor("HighColor", highColors) && this.tryGetColor("LowColor", lowColors);
				highColor = highColors[0];
				lowColor = lowColors[0];
				if (complete) {
					result[0] = new ColorRange(lowColor, highColor);
					return true;
				}
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		}

		return false;
	}

	/**
	 * A child node with this name wins over a child object of the same name. A found node whose
	 * object is not a FillObject still returns true, with a null result.
	 */
	public final boolean tryGetFillObject(String name, FillObject[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			result[0] = Operators.asType(node.getObject(), FillObject.class);
			return true;
		} else {
			ModelObject[] objects = new ModelObject[]{null};
			// This falls back to the objects that popElement stored on the element through
			// setChildObject.
			boolean hasObject = this.tryGetChildObject(name, objects);
			ModelObject object = objects[0];
			if (hasObject) {
				result[0] = Operators.asType(object, FillObject.class);
				return true;
			} else {
				result[0] = null;
				return false;
			}
		}
	}

	/**
	 * Every pen attribute is optional: once the node exists the method returns true, even if no
	 * attribute was found and the pen keeps its defaults.
	 */
	public final boolean tryGetLineFormat(String name, Pen[] result) {
		ElementNode initialNode = null;
		result[0] = null;
		ElementNode[] nodes = new ElementNode[]{initialNode};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				boolean present;
				// The pen starts from the default color; a Brush child read below replaces its
				// fill.
				result[0] = new Pen(ObjectKey.DEFAULT_COLOR);
				// These seeds (3 here, 1 for LineJoin below) are only placeholders, because the
				// setters run only when an attribute is present.
				int[] alignments = new int[]{3};
				present = this.tryGetEnum("Alignment", Operators.typeOf(PenAlignment.class), alignments);
				int alignment = alignments[0];
				if (present) {
					result[0].setAlignment(alignment);
				}

				float[][] compoundArrays = new float[][]{null};
				present = this.tryGetFloatArray("CompoundArray", compoundArrays);
				float[] compoundArray = compoundArrays[0];
				if (present) {
					result[0].setCompoundArray(compoundArray);
				}

				int[] dashCaps = new int[]{0};
				present = this.tryGetEnum("DashCap", Operators.typeOf(DashCap.class), dashCaps);
				int dashCap = dashCaps[0];
				if (present) {
					result[0].setDashCap(dashCap);
				}

				float[] dashOffsets = new float[]{0.0F};
				present = this.tryGetFloat("DashOffset", dashOffsets);
				float dashOffset = dashOffsets[0];
				if (present) {
					result[0].setDashOffset(dashOffset);
				}

				float[][] dashPatterns = new float[][]{null};
				present = this.tryGetFloatArray("DashPattern", dashPatterns);
				float[] dashPattern = dashPatterns[0];
				if (present) {
					result[0].setDashPattern(dashPattern);
				}

				int[] dashStyles = new int[]{0};
				present = this.tryGetEnum("DashStyle", Operators.typeOf(DashStyle.class), dashStyles);
				int dashStyle = dashStyles[0];
				if (present) {
					result[0].setDashStyle(dashStyle);
				}

				int[] endCaps = new int[]{0};
				present = this.tryGetEnum("EndCap", Operators.typeOf(LineCap.class), endCaps);
				int endCap = endCaps[0];
				if (present) {
					result[0].setEndCap(endCap);
				}

				int[] lineJoins = new int[]{1};
				present = this.tryGetEnum("LineJoin", Operators.typeOf(LineJoin.class), lineJoins);
				int lineJoin = lineJoins[0];
				if (present) {
					result[0].setLineJoin(lineJoin);
				}

				float[] miterLimits = new float[]{0.0F};
				present = this.tryGetFloat("MiterLimit", miterLimits);
				float miterLimit = miterLimits[0];
				if (present) {
					result[0].setMiterLimit(miterLimit);
				}

				int[] startCaps = new int[]{0};
				present = this.tryGetEnum("StartCap", Operators.typeOf(LineCap.class), startCaps);
				int startCap = startCaps[0];
				if (present) {
					result[0].setStartCap(startCap);
				}

				float[] widths = new float[]{0.0F};
				present = this.tryGetFloat("Width", widths);
				float width = widths[0];
				if (present) {
					result[0].setWidth(width);
				}

				// The brush is a child element of the pen node and is found through the pen scope
				// opened above.
				Brush[] brushes = new Brush[]{null};
				present = this.tryGetBrush("Brush", brushes);
				Brush brush = brushes[0];
				if (present) {
					result[0].setBrush(brush);
				}

				return true;
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			return false;
		}
	}

	/**
	 * Parsing is delegated to BrushReader, which receives this reader and so reads through the
	 * brush node's scope.
	 */
	public final boolean tryGetBrush(String name, Brush[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				BrushReader brushReader = new BrushReader(this);
				return brushReader.read(result);
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			result[0] = null;
			return false;
		}
	}

	/**
	 * SizePoints, Style and FamilyName are all required, evaluated in that order with
	 * short-circuiting; if any is missing, control reaches the null result at the end.
	 */
	public final boolean tryGetFont(String name, Font[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				float size = 0.0F;
				int style = 0;
				String familyName = null;
				float[] sizes = new float[]{size};
				int[] styles = new int[]{style};
				String[] familyNames = new String[]{familyName};
				boolean complete = this.tryGetFloat("SizePoints", sizes) && this.tryGetEnum("Style", Operators.typeOf(FontStyle.class), styles) && this.tryGetString("FamilyName", familyNames);
				size = sizes[0];
				style = styles[0];
				familyName = familyNames[0];
				if (complete) {
					int resourceId = 0;
					// Capitals is optional; because tryGetEnum leaves the holder alone when the
					// attribute is absent, the seed 1 is passed on unchanged.
					int[] capitalsValues = new int[]{1};
					this.tryGetEnum("Capitals", Operators.typeOf(Capitalization.class), capitalsValues);
					int capitals = capitalsValues[0];
					int[] resourceIds = new int[]{resourceId};
					boolean hasResource = this.tryGetInt("ResourceId", resourceIds);
					resourceId = resourceIds[0];
					FontFace face;
					// An embedded font takes priority: the resource bytes are loaded through
					// FontLoader, and the family name is then not used to find the face.
					if (hasResource) {
						byte[] data = this.getResources().getResource(resourceId);
						MemoryStream stream = new MemoryStream(data);
						FontLoader loader = new FontLoader();
						face = loader.load(stream, StringHelper.EMPTY);
						result[0] = new Font(size, style, face, capitals);
					} else {
						// Without a ResourceId the font is looked up by family name, size, style
						// and capitalization.
						result[0] = FontFactory.getInstance().getFont(familyName, size, style, capitals);
					}

					return true;
				}
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		}

		result[0] = null;
		return false;
	}

	/**
	 * The bytes come from the base reader's resources, keyed by the node's ResourceId attribute;
	 * if the node or the id is missing, the result is null.
	 */
	public final boolean tryGetResourceBytes(String name, byte[][] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			Disposable scope = new NodeScope(node);

			try {
				int[] resourceIds = new int[]{0};
				boolean hasResource = this.tryGetInt("ResourceId", resourceIds);
				int resourceId = resourceIds[0];
				if (hasResource) {
					result[0] = this.getResources().getResource(resourceId);
					return true;
				}
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		}

		result[0] = null;
		return false;
	}

	/**
	 * Every child is included whatever its name, and its text is collected in document order; a
	 * node with no children gives an empty list and true.
	 */
	public final boolean tryGetStringList(String name, List<String>[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			NodeScope scope = null;

			try {
				scope = new NodeScope(node);
				result[0] = new List<>();
				Iterator iterator = scope.getNode().getChildren().iterator();

				try {
					while (iterator.hasNext()) {
						ElementNode child = (ElementNode) iterator.next();
						NodeScope childScope = null;

						try {
							childScope = new NodeScope(child);
							// getCaseName reads the child's text because the child scope opened
							// just above is now the current one.
							result[0].addItem(this.getCaseName());
						} finally {
							if (childScope != null) {
								childScope.dispose();
							}

						}
					}
				} finally {
					if (Operators.isType(iterator, Disposable.class)) {
						((Disposable) iterator).dispose();
					}

				}

				return true;
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			result[0] = null;
			return false;
		}
	}

	/**
	 * Each child must carry both Name and Value attributes; children that lack either are skipped.
	 */
	public final boolean tryGetDictionary(String name, Dictionary<String, String>[] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			NodeScope scope = null;

			try {
				scope = new NodeScope(node);
				result[0] = new Dictionary<>();
				Iterator iterator = scope.getNode().getChildren().iterator();

				try {
					while (iterator.hasNext()) {
						ElementNode child = (ElementNode) iterator.next();
						NodeScope childScope = null;

						try {
							childScope = new NodeScope(child);
							String key = null;
							String value = null;
							String[] keys = new String[]{key};
							String[] values = new String[]{value};
							boolean complete = this.tryGetString("Name", keys) && this.tryGetString("Value", values);
							key = keys[0];
							value = values[0];
							// continue still passes through the finally below, so the child scope
							// is disposed for skipped entries too.
							if (!complete) {
								continue;
							}

							result[0].addItem(key, value);
						} finally {
							if (childScope != null) {
								childScope.dispose();
							}

						}
					}
				} finally {
					if (Operators.isType(iterator, Disposable.class)) {
						((Disposable) iterator).dispose();
					}

				}

				return true;
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			result[0] = null;
			return false;
		}
	}

	/**
	 * Children without a Value color are skipped, and an empty node gives an empty array, not
	 * null.
	 */
	public final boolean tryGetColorList(String name, ObjectKey[][] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			NodeScope scope = null;

			try {
				scope = new NodeScope(node);
				List colors = new List<>();
				Iterator iterator = scope.getNode().getChildren().iterator();

				try {
					while (iterator.hasNext()) {
						ElementNode child = (ElementNode) iterator.next();
						NodeScope childScope = null;

						try {
							childScope = new NodeScope(child);
							ObjectKey[] values = new ObjectKey[]{null};
							boolean hasColor = this.tryGetColor("Value", values);
							ObjectKey color = values[0];
							if (!hasColor) {
								continue;
							}

							colors.addItem(color);
						} finally {
							if (childScope != null) {
								childScope.dispose();
							}

						}
					}
				} finally {
					if (Operators.isType(iterator, Disposable.class)) {
						((Disposable) iterator).dispose();
					}

				}

				// The untyped list is copied into a typed array, which keeps the order of the
				// children.
				result[0] = (ObjectKey[]) colors.toArray(new ObjectKey[0]);
				return true;
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			result[0] = null;
			return false;
		}
	}

	/**
	 * Each stop child needs both Color and Position; incomplete stops are skipped, and the rest
	 * keep their document order.
	 */
	public final boolean tryGetGradientStops(String name, GradientStop[][] result) {
		ElementNode[] nodes = new ElementNode[]{null};
		boolean found = this.tryGetNode(name, nodes);
		ElementNode node = nodes[0];
		if (found) {
			NodeScope scope = null;

			try {
				scope = new NodeScope(node);
				List stops = new List<>();
				Iterator iterator = scope.getNode().getChildren().iterator();

				try {
					while (iterator.hasNext()) {
						ElementNode child = (ElementNode) iterator.next();
						NodeScope childScope = null;

						try {
							childScope = new NodeScope(child);
							ObjectKey color = null;
							float position = 0.0F;
							ObjectKey[] colors = new ObjectKey[]{color};
							float[] positions = new float[]{position};
							boolean complete = this.tryGetColor("Color", colors) && this.tryGetFloat("Position", positions);
							color = colors[0];
							position = positions[0];
							if (!complete) {
								continue;
							}

							stops.addItem(new GradientStop(color, position));
						} finally {
							if (childScope != null) {
								childScope.dispose();
							}

						}
					}
				} finally {
					if (Operators.isType(iterator, Disposable.class)) {
						((Disposable) iterator).dispose();
					}

				}

				result[0] = (GradientStop[]) stops.toArray(new GradientStop[0]);
				return true;
			} finally {
				if (scope != null) {
					scope.dispose();
				}

			}
		} else {
			result[0] = null;
			return false;
		}
	}

	/**
	 * Looks only one level down, either from the innermost scope node or from the current element;
	 * a node with no children gives null.
	 */
	public final boolean tryGetNode(String name, ElementNode[] result) {
		if (NodeScope.current() == null) {
			result[0] = this.currentElement.hasChildren() ? this.currentElement.getChild(name) : null;
		} else {
			ElementNode node = NodeScope.current().getNode();
			result[0] = node.hasChildren() ? node.getChild(name) : null;
		}

		return result[0] != null;
	}

	/**
	 * Looks up the objects stored by popElement, not the child nodes, so it finds nested elements
	 * that a handler turned into objects.
	 */
	public final boolean tryGetChildObject(String name, ModelObject[] result) {
		if (NodeScope.current() == null) {
			result[0] = this.currentElement.hasChildObjects() ? this.currentElement.getChildObject(name) : null;
		} else {
			ElementNode node = NodeScope.current().getNode();
			result[0] = node.hasChildObjects() ? node.getChildObject(name) : null;
		}

		return result[0] != null;
	}

	/**
	 * Returns all children with this name from the scope node if one is open, otherwise from the
	 * current element.
	 */
	public final IGenericEnumerable<ElementNode> getNodes(String name) {
		return NodeScope.current() == null ? this.currentElement.getChildrenNamed(name) : NodeScope.current().getNode().getChildrenNamed(name);
	}
}

/*
 * Common base for table nodes. bindProperties reads four border length specs and reports an extent
 * that differs from the defaults on any node whose type is not 71 or 75. getTable finds the owning
 * table by asking each parent in turn. After processNode, unless the node is suppressed or the
 * table is styleless, it creates a StyleClass from the table's style source and builds border
 * objects: sides 0 and 1 become PageLayoutWriters that capture that class, while sides 2 and 3
 * stay plain BorderCells. The nested CellValueResolver supplies column numbers: it defaults to the
 * parent's current column, reports taken columns within the span, and converts raw numbers to
 * positive integers.
 */
package com.aspose.fo.table;

import com.aspose.fo.properties.ExtentDefaults;
import com.aspose.fo.properties.LengthSpec;
import com.aspose.fo.render.flow.StyleClass;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.PercentValue;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.ValueFactory;
import com.aspose.fo.tree.properties.ValueResolverBase;
import com.aspose.fo.tree.properties.ValueUtil;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.lang.Operators;

public abstract class TableElementBase extends BlockContainer {
	private LengthSpec rightBorder;
	private LengthSpec topBorder;
	private LengthSpec leftBorder;
	private LengthSpec bottomBorder;
	public PageLayoutWriter startBorder;
	public PageLayoutWriter endBorder;
	public BorderCell startAnchor;
	public BorderCell endAnchor;
	public StyleClass styleClass;

	/**
	 * Side 0 is top, 1 right, 2 bottom and 3 left; any other index returns null.
	 */
	public LengthSpec getBorder(int side) {
		switch (side) {
			case 0:
				return topBorder;
			case 1:
				return rightBorder;
			case 2:
				return bottomBorder;
			case 3:
				return leftBorder;
			default:
				return null;
		}
	}

	public TableElementBase(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		super.bindProperties(propertyReader);
		rightBorder = propertyReader.getProperty(20).asLengthSpec();
		topBorder = propertyReader.getProperty(24).asLengthSpec();
		leftBorder = propertyReader.getProperty(34).asLengthSpec();
		bottomBorder = propertyReader.getProperty(48).asLengthSpec();
		// The && chain short-circuits, so nodes of type 71 or 75 never call getExtentSpec; other
		// nodes report when checkAgainst returns true.
		if (getNodeType() != 71 && getNodeType() != 75 && getExtentSpec().checkAgainst(ExtentDefaults.get())) {
			TableEventReporter.get(getSession().getEventSink()).reportExtentNotAllowed(this, getFullName(), getLocator());
		}
	}

	public OutlineWriter getTable() {
		// Each node asks its parent, which must itself be a TableElementBase or the cast throws.
		return ((TableElementBase) parent).getTable();
	}

	public abstract ExtentSpec getExtentSpec();

	@Override
	public void processNode(String parentStyle, XmlReader reader, XmlNamespaces ns,
			PropertyReader nestedSource) {
		super.processNode(parentStyle, reader, ns, nestedSource);
		OutlineWriter table = getTable();
		// Borders are built only for nodes that are not suppressed and only when the table is not
		// styleless.
		if (!isSuppressed() && !table.isStyleless()) {
			styleClass = StyleClass.create(table.getStyleSource());
			initBorders();
		}
	}

	/**
	 * styleClass must already be set when this runs, because sides 0 and 1 pass it into their
	 * PageLayoutWriters.
	 */
	protected final void initBorders() {
		createBorder(2);
		createBorder(3);
		createBorder(0);
		createBorder(1);
	}

	private void createBorder(int side) {
		// Each border combines the extent's side with this node's type.
		BorderCell border = new BorderCell(getExtentSpec().getSide(side), getNodeType());
		switch (side) {
			case 0:
				startBorder = new PageLayoutWriter(border, styleClass);
				break;
			case 1:
				endBorder = new PageLayoutWriter(border, styleClass);
				break;
			case 2:
				startAnchor = border;
				break;
			case 3:
				endAnchor = border;
				break;
			default:
				break;
		}
	}

	public static class CellValueResolver extends ValueResolverBase {
		public CellValueResolver(int index) {
			super(index);
		}

		@Override
		public PropertyValue computeDefault(PropertyReader propertyReader) {
			// The default column number is the current column from the parent node's tracker, so
			// that parent must implement ColumnTrackerProvider.
			return ValueFactory.createInteger(((ColumnTrackerProvider) propertyReader.getNode().getParentNode())
				.getColumnTracker().getCurrentColumn());
		}

		@Override
		public PropertyValue createValue(PropertyReader propertyReader, String siblingStyle,
				BlockContainer context) {
			PropertyValue result = super.createValue(propertyReader, siblingStyle, context);
			int columnNumber = result.asLengthSpec().getIntValue();
			int span = propertyReader.getProperty(165).asLengthSpec().getIntValue();
			int dbl = propertyReader.getNode().getNodeType();
			// report every column of the span that is already taken
			if (dbl == 76 || dbl == 75) {
				ColumnTracker tracker = ((ColumnTrackerProvider) propertyReader.getParentFo()).getColumnTracker();
				int lastColumn = columnNumber - 1 + span;
				for (int i = columnNumber; i <= lastColumn; i++) {
					if (tracker.isColumnUsed(i)) {
						TableEventReporter.get(context.getSession().getEventSink()).reportColumnOccupied(this,
							propertyReader.getNode().getFullName(), i, propertyReader.getNode().getLocator());
					}
				}
			}
			return result;
		}

		@Override
		public PropertyValue convertValue(PropertyValue value, PropertyReader reader,
				BlockContainer iContainer) {
			if (Operators.isInstanceOf(value, PercentValue.class)) {
				return ValueUtil.convertPercent(value);
			}
			Object obj = value.getRawValue();
			if (obj != null) {
				// A float raw value is rounded and an integer is used as it is, so 2.6 becomes 3.
				int w = Operators.convert(MathHelper.round(Operators.isInstanceOf(obj, Float.class)
					? (double) Operators.unbox(obj, float.class).floatValue()
					: ((Integer) obj).intValue()), 14);
				int dbl = reader.getNode().getNodeType();
				// a non-positive column number is replaced and reported
				if (w <= 0) {
					// For example, -2 becomes 1 on other node types, but on a cell or column it
					// becomes the tracker's current column; the report carries both the raw value
					// and the replacement.
					if (dbl != 75 && dbl != 76) {
						w = 1;
					} else {
						w = ((ColumnTrackerProvider) reader.getParentFo()).getColumnTracker().getCurrentColumn();
					}
					TableEventReporter.get(iContainer.getSession().getEventSink()).reportInvalidColumnNumber(this,
						reader.getNode().getFullName(), obj, w, reader.getNode().getLocator());
				}
				return ValueFactory.createInteger(w);
			}
			// When there is no raw value, conversion goes to convertFallback.
			return convertFallback(value, reader, iContainer);
		}
	}
}

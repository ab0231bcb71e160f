/*
 * Builds table formatting objects for the tests. bind turns name and value pairs into an attribute
 * list, makes a PropertyReader chained to the parent's reader, and lets the node process the
 * attributes. addColumn also runs startNode and endNode before adding the column to its table,
 * while addCell only binds and adds the cell.
 */
package com.aspose.fo.table;

import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.PropertyReader;

/**
 * Builds the formatting objects of a table for the tests: each node bound to the attributes
 * given as name and value pairs.
 */
public final class TableFixture {
	private TableFixture() {
	}

	public static PropertyReader bind(BlockContainer node, PropertyReader parent, String... attributes) {
		// Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException on
		// the missing value.
		XmlNamespaces list = new XmlNamespaces();
		for (int i = 0; i < attributes.length; i += 2) {
			list.add(attributes[i], attributes[i + 1]);
		}
		// Chaining to the parent reader lets a node read what its ancestors were bound with.
		PropertyReader reader = new PropertyReader(node, parent);
		node.processNode(node.getLocalName(), null, list, reader);
		return reader;
	}

	/**
	 * A column declared in the table.
	 */
	public static TableColumn addColumn(OutlineWriter table, PropertyReader tableReader, String... attributes) {
		TableColumn column = new TableColumn(table);
		bind(column, tableReader, attributes);
		column.startNode();
		column.endNode();
		table.addChildNode(column);
		return column;
	}

	/**
	 * A cell added to the part (a body, header or footer) or to a row.
	 */
	public static TableCell addCell(TableRowBase part, PropertyReader partReader, String... attributes) {
		TableCell cell = new TableCell(part);
		bind(cell, partReader, attributes);
		part.addChildNode(cell);
		return cell;
	}
}

/*
 * Builds the outline tree as entries are added and writes it as linked PDF objects. add places
 * each entry under the deepest last entry of a lower level, so entries must arrive in document
 * order. writeEntries writes the outline dictionary with links to the first and last top entries,
 * then every entry depth first, each with its parent, its siblings, its destination and its own
 * child links.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.Collections.Generic.List;

/**
 * The document outline: entries added in order, each under the last entry of a lower level.
 */
public class Outlines extends SecurityHandlerBase {
	private final Item root;

	public Outlines(PdfContext context) {
		super(context);
		// The root is never written as an object of its own; its links go into the outline
		// dictionary, and its children name Outlines as their parent.
		this.root = new Item(context, null, -1, null, null);
	}

	public boolean isEmpty() {
		return this.root.children.size() == 0;
	}

	public void add(String title, int level, Destination destination) {
		Item parent = this.root;
		// Follows last children down while their level is below the new one. For levels 1, 2, 3,
		// 2: the first 2 goes under the 1, the 3 goes under that 2, and the last 2 stops at the
		// first 2 and becomes its sibling under the 1.
		while (parent.children.size() != 0) {
			Item last = parent.children.get_Item(parent.children.size() - 1);
			// An equal or higher level stops the walk, so a new level 1 entry after deeper entries
			// lands back under the root.
			if (last.level >= level) {
				break;
			}
			parent = last;
		}
		parent.children.addItem(new Item(this.context, parent, level, title, destination));
	}

	@Override
	public void writeEntries(PdfWriter writer) {
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Outlines");
		this.root.writeLinks(writer);
		writer.endDictionary();
		writer.endObject();
		// The children are written after endObject because PDF objects cannot nest.
		this.root.writeChildren(writer);
	}

	private final class Item extends SecurityHandlerBase {
		private final Item parent;
		private final int level;
		private final String title;
		private final Destination destination;
		private final List<Item> children = new List<Item>();

		Item(PdfContext context, Item parent, int level, String title, Destination destination) {
			super(context);
			this.parent = parent;
			this.level = level;
			this.title = title;
			this.destination = destination;
		}

		private int count() {
			// Counts all descendants: an entry with B under it and C under B has a count of 2.
			int count = this.children.size();
			for (Item child : this.children) {
				count += child.count();
			}
			return count;
		}

		void writeLinks(PdfWriter writer) {
			if (this.children.size() != 0) {
				writer.writeEntry("/First", this.children.get_Item(0).getReference());
				writer.writeEntry("/Last", this.children.get_Item(this.children.size() - 1).getReference());
				writer.writeIntEntry("/Count", this.count());
			}
		}

		void writeChildren(PdfWriter writer) {
			for (int i = 0; i < this.children.size(); i++) {
				Item child = this.children.get_Item(i);
				// beginObject runs before formatString, so the title is encrypted with the child's
				// object key.
				writer.beginObject(child);
				writer.beginDictionary();
				writer.writeEntry("/Title", writer.formatString(child.title));
				// Entries directly under the root name the Outlines object as their parent, since
				// the root has no object of its own.
				writer.writeEntry("/Parent", this.parent == null ? Outlines.this.getReference() : this.getReference());
				if (i > 0) {
					writer.writeEntry("/Prev", this.children.get_Item(i - 1).getReference());
				}
				if (i + 1 < this.children.size()) {
					writer.writeEntry("/Next", this.children.get_Item(i + 1).getReference());
				}
				// Every added entry must carry a destination, because toPdf is called on it here.
				writer.writeEntry("/Dest", child.destination.toPdf());
				child.writeLinks(writer);
				writer.endDictionary();
				writer.endObject();
				child.writeChildren(writer);
			}
		}
	}
}

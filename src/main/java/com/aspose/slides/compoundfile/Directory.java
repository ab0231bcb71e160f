/*
 * Turns the raw 128-byte directory records into a tree of nodes and back again. Reading walks each
 * storage's sibling tree in order and attaches the nodes to their storage. Writing numbers the
 * nodes in the pre-order of getEntries, then sorts each storage's children and links them into a
 * balanced sibling tree whose top the storage's child field points to. Within a record the name is
 * at 0, its byte length at 64, the type at 66, the left and right sibling ids at 68 and 72, the
 * child id at 76, the start sector at 116 and the size at 120.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.BitConverter;

import java.nio.charset.StandardCharsets;

/**
 * The directory of a compound file: 128-byte records, the root entry first, each storage's
 * children held as a binary tree of siblings.
 */
public class Directory {

	private static final int ENTRY_SIZE = 128;
	/**
	 * -1 is the id meaning no sibling or no child.
	 */
	private static final int NO_STREAM = -1;
	private static final byte TYPE_STORAGE = 1;
	private static final byte TYPE_STREAM = 2;
	private static final byte TYPE_ROOT = 5;

	private RootEntry root = null;

	public RootEntry getRoot() {
		return root;
	}

	public void setRoot(RootEntry value) {
		root = value;
	}

	/** Reads the root entry and returns the first sector of the mini stream. */
	public int loadRoot(SectorSource sectors) {
		// Reads only the first directory sector, which is enough here because the root is record
		// 0.
		byte[] data = sectors.getSector(sectors.readHeader().getDirectoryStart()).getData();
		root = (RootEntry) readNode(data, 0);
		return root.getStartSector();
	}

	public void read(SectorSource sectors) {
		byte[] data = new DirectoryEntry(sectors.readHeader().getDirectoryStart(), sectors.readFat(), sectors).getData();
		// Trailing bytes that fall short of a whole record are ignored.
		DirectoryNode[] nodes = new DirectoryNode[data.length / ENTRY_SIZE];
		for (int i = 0; i < nodes.length; i++) {
			// Unused or unknown records become null, which addChildren treats as no node.
			nodes[i] = readNode(data, i);
		}
		root = (RootEntry) nodes[0];
		// The root's child field holds the id of the top of its children's sibling tree.
		addChildren(root, BitConverter.toInt32(data, 76), data, nodes);
	}

	private void addChildren(RootEntry storage, int id, byte[] data, DirectoryNode[] nodes) {
		// Ids outside the table, such as the -1 meaning no link, end the walk.
		if (id < 0 || id >= nodes.length || nodes[id] == null) {
			return;
		}
		int offset = id * ENTRY_SIZE;
		// Left sibling, then the node, then its own children, then the right sibling: an in-order
		// walk, so each storage receives its children in the tree's order.
		addChildren(storage, BitConverter.toInt32(data, offset + 68), data, nodes);
		storage.addEntry(nodes[id]);
		if (nodes[id] instanceof RootEntry) {
			addChildren((RootEntry) nodes[id], BitConverter.toInt32(data, offset + 76), data, nodes);
		}
		addChildren(storage, BitConverter.toInt32(data, offset + 72), data, nodes);
	}

	private static DirectoryNode readNode(byte[] data, int index) {
		int offset = index * ENTRY_SIZE;
		// The stored length counts bytes including the two-byte terminator, so 2 is taken off and
		// the result is capped at 62 bytes: a stored 22 gives 20 bytes, ten characters, and a
		// stored 0 or 1 gives an empty name.
		int nameLength = Math.max(0, (BitConverter.readInt16(data, offset + 64) & 0xFFFF) - 2);
		String name = new String(data, offset, Math.min(nameLength, 62), StandardCharsets.UTF_16LE);
		DirectoryNode node;
		// Storages and the root both become RootEntry so that both can hold children; any other
		// type gives null.
		switch (data[offset + 66]) {
			case TYPE_STORAGE:
			case TYPE_ROOT:
				node = new RootEntry(name);
				break;
			case TYPE_STREAM:
				node = new DirectoryEntry(name);
				break;
			default:
				return null;
		}
		node.setStartSector(BitConverter.toInt32(data, offset + 116));
		node.setSize(BitConverter.toInt32(data, offset + 120));
		return node;
	}

	/** Every node, the root first and each storage before its children, in directory order. */
	public List<DirectoryNode> getEntries() {
		List<DirectoryNode> nodes = new List<DirectoryNode>();
		collect(root, nodes);
		return nodes;
	}

	private static void collect(DirectoryNode node, List<DirectoryNode> nodes) {
		nodes.addItem(node);
		if (node instanceof RootEntry) {
			for (DirectoryNode child : ((RootEntry) node).getEntries()) {
				collect(child, nodes);
			}
		}
	}

	/** The directory written out as a stream, padded to whole 512-byte sectors. */
	public DirectoryEntry getDirectoryEntry() {
		List<DirectoryNode> nodes = getEntries();
		// Rounds the record count up to a multiple of four, and four records fill 512 bytes: 5
		// nodes give 8 records, 1024 bytes.
		int count = (nodes.size() + 3) / 4 * 4;
		byte[] data = new byte[count * ENTRY_SIZE];
		for (int i = 0; i < count; i++) {
			// Every record starts with no links, so padding records and nodes without siblings or
			// children keep -1.
			Header.putInt32(data, i * ENTRY_SIZE + 68, NO_STREAM);
			Header.putInt32(data, i * ENTRY_SIZE + 72, NO_STREAM);
			Header.putInt32(data, i * ENTRY_SIZE + 76, NO_STREAM);
		}
		for (int i = 0; i < nodes.size(); i++) {
			// A node's position in getEntries is its id, and linkSiblings looks that id up with
			// indexOf.
			writeNode(data, i, nodes.get_Item(i), nodes);
		}
		DirectoryEntry entry = new DirectoryEntry();
		entry.setData(data);
		return entry;
	}

	private void writeNode(byte[] data, int index, DirectoryNode node, List<DirectoryNode> nodes) {
		int offset = index * ENTRY_SIZE;
		byte[] name = node.getName().getBytes(StandardCharsets.UTF_16LE);
		System.arraycopy(name, 0, data, offset, Math.min(name.length, 62));
		// Only the low byte of the length is written; the length counts the terminator, whose two
		// bytes stay zero because the array is new.
		data[offset + 64] = (byte) (Math.min(name.length, 62) + 2);
		// Only the directory's own root is written with the root type; every other RootEntry is
		// written as a storage.
		data[offset + 66] = node == root ? TYPE_ROOT : node instanceof RootEntry ? TYPE_STORAGE : TYPE_STREAM;
		data[offset + 67] = 1;
		if (node instanceof RootEntry) {
			java.util.List<DirectoryNode> children = new java.util.ArrayList<DirectoryNode>();
			for (DirectoryNode child : ((RootEntry) node).getEntries()) {
				children.add(child);
			}
			// Sorting first makes the balanced tree keep the children in compareNames order.
			children.sort(Directory::compareNames);
			Header.putInt32(data, offset + 76, linkSiblings(data, children, 0, children.size(), nodes));
		}
		Header.putInt32(data, offset + 116, node.getStartSector());
		Header.putInt32(data, offset + 120, node.getSize());
	}

	/** Links the sorted children from..to-1 as a balanced tree and returns the id of its top. */
	private static int linkSiblings(byte[] data, java.util.List<DirectoryNode> children, int from, int to, List<DirectoryNode> nodes) {
		if (from >= to) {
			return NO_STREAM;
		}
		// Taking the middle child as the top keeps the tree balanced: for children 0 to 4, child 2
		// is the top, child 1 its left with child 0 below it, and child 4 its right with child 3
		// below it.
		int middle = (from + to) / 2;
		int id = nodes.indexOf(children.get(middle));
		Header.putInt32(data, id * ENTRY_SIZE + 68, linkSiblings(data, children, from, middle, nodes));
		Header.putInt32(data, id * ENTRY_SIZE + 72, linkSiblings(data, children, middle + 1, to, nodes));
		return id;
	}

	/** Siblings are ordered by name length first, then by their upper-case names. */
	private static int compareNames(DirectoryNode a, DirectoryNode b) {
		int byLength = Integer.compare(a.getName().length(), b.getName().length());
		// Case is compared only when the lengths tie: "Zeta" comes before "Alpha" because it is
		// shorter, and "abc" before "ABD" by upper-case name.
		return byLength != 0 ? byLength : a.getName().toUpperCase().compareTo(b.getName().toUpperCase());
	}
}

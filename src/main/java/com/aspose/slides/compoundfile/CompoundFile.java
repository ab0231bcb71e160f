/*
 * Reads and writes a compound file, a container whose header, FAT, DIFAT, mini FAT, directory and
 * stream data are fixed-size sectors linked by chains in the FAT. Reading takes the header and FAT
 * from a CompoundReader, loads the directory, rebuilds the mini stream from the root entry's data,
 * then loads each entry's data from the FAT or the mini stream depending on its size. Writing
 * builds a fresh Header, Fat, Difat and MiniStream and allocates a chain for every structure. It
 * then writes the header and all sectors in ascending id order, so the directory is the only state
 * carried from reading to writing.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.ms.interop.io.OutputStreamAction;
import com.aspose.slides.ms.interop.io.StreamBridge;
import com.aspose.slides.ms.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public class CompoundFile {

	/**
	 * Starts an empty document whose directory holds only a root entry named "Root Entry"; header,
	 * fat and the mini stream stay null until write creates them.
	 */
	public CompoundFile() {
		super();
		this.directory = new Directory();
		this.directory.setRoot(new RootEntry("Root Entry"));
	}

	private Header header = null;

	private Fat fat = null;
	private MiniStream miniStream = null;
	/**
	 * Sector source used only while reading; read sets it back to null at the end.
	 */
	private com.aspose.slides.compoundfile.SectorSource sectors = null;
	private Difat difat;
	/**
	 * Mini-sector-sized slices of the root entry's stream, which small entries need while they
	 * load; cleared when read finishes.
	 */
	private List<Sector> rootSectors = null;
	private Directory directory;

	/**
	 * Builds everything from the buffer; unlike the no-argument constructor it makes no directory
	 * itself, because read supplies one.
	 */
	public CompoundFile(Stream buffer) {
		read(buffer);
	}

	public CompoundFile(InputStream stream) {
		this(Stream.fromJava(stream));
	}

	public void read(Stream buffer) {
		sectors = new CompoundReader(buffer);
		header = sectors.readHeader();
		fat = sectors.readFat();

		// A fresh Directory replaces any earlier one, so calling read again discards previous
		// entries; loadRoot returns the root's start sector, which the check below compares with
		// -2.
		directory = new Directory();
		int root = directory.loadRoot(sectors);

		// The mini stream is rebuilt only when the header lists mini FAT sectors, the mini FAT
		// start is neither -1 nor -2, and the root start is not -2; otherwise miniStream stays
		// null and the loop below leaves small entries without data.
		if (header.getMiniFatCount() > 0) {

			if (header.getMiniFatStart() != -1 && header.getMiniFatStart() != -2) {

				if (root != -2) {
					if (header.getMiniFatCount() > 0) {
						miniStream = new MiniStream(header.getMiniSectorSize());
						miniStream.load(header.getMiniFatStart(), fat, sectors);

						loadRootSectors(root);
					}
				}
			}
		}

		// Entries are read only after the mini stream exists, because the loop below picks each
		// entry's source by size.
		directory.read(sectors);

		List<DirectoryNode> tmpList = directory.getEntries();

		for (int ee = 0; ee < tmpList.size(); ee++) {
			if (tmpList.get_Item(ee) instanceof DirectoryEntry) {
				DirectoryEntry tempDirectoryEntry = (DirectoryEntry) tmpList.get_Item(ee);
				// For a cutoff of 4096, a 5000-byte entry is read through its FAT chain and a
				// 300-byte entry through the mini stream.
				if (tempDirectoryEntry.getSize() >= header.getMiniStreamCutoff()) {
					tempDirectoryEntry.loadFromFat(tempDirectoryEntry.getStartSector(), fat, sectors);
				} else if (miniStream != null) {
					tempDirectoryEntry.loadFromMiniStream(tempDirectoryEntry.getStartSector(), miniStream, rootSectors);
				}
			}
		}

		// Dropping the reader and the root slices leaves header, fat, miniStream and the loaded
		// directory entries.
		sectors = null;

		rootSectors = null;
	}

	public void read(InputStream stream) {
		read(Stream.fromJava(stream));
	}

	/**
	 * Loads the root entry's stream through the FAT and cuts it into mini-sector-sized Sector
	 * objects, so a 4096-byte root stream with 64-byte mini sectors yields 64 slices; the stream
	 * length is taken to be a whole multiple of the mini sector size.
	 */
	private void loadRootSectors(int sector) {
		DirectoryEntry DirectoryEntry = new DirectoryEntry(sector, fat, sectors);
		rootSectors = new List<Sector>();
		int size = header.getMiniSectorSize();

		for (int ee = 0; ee < DirectoryEntry.getStreamData().length; ee += size) {
			byte[] tmp = new byte[size];

			System.arraycopy(DirectoryEntry.getStreamData(), ee, tmp, 0, size);

			Sector sectr = new Sector(tmp);
			rootSectors.addItem(sectr);
		}
	}

	/**
	 * The order of the steps matters: every allocation can grow the FAT and, through it, the
	 * DIFAT, so the header counts are read only after the last chain has been allocated.
	 */
	public void write(Stream target) {
		// initialize the header
		initHeader();

		// initialize the fat, the difat and the mini stream
		initStreams();

		// Set the start sector of all directory entries.
		assignEntryStarts();

		// allocate space for the mini stream
		allocateMiniFat();

		// create the mini stream from the small entries of the directory
		List<DirectoryNode> collNode = directory.getEntries();
		// Must follow assignEntryStarts, since the mini stream container is assembled from the
		// mini sector ids assigned there.
		DirectoryEntry miniRoot = buildRootEntry(collNode);

		// allocate directory
		DirectoryEntry DirectoryEntry = directory.getDirectoryEntry();
		allocateEntryChain(DirectoryEntry);

		// initialize the header
		header.setFatCount(fat.getSectorCount(header.getSectorSize()));
		// The mini FAT is counted in regular sectors, the same count allocateMiniFat reserved.
		header.setMiniFatCount(miniStream.getSectorCount(header.getSectorSize()));
		// Stays -2 unless Difat.append had to move past its 109 header slots, in which case it
		// holds the first DIFAT sector allocated.
		header.setDifatStart(difat.getNextSector());
		header.setDifatCount(difat.getSectorCount(header.getSectorSize()));
		header.write(target);

		// Keyed by sector id, so the final loop writes every sector in ascending id order
		// whichever collect step produced it; each step maps its chunks onto the chain allocated
		// for it above.
		SortedList<Integer, Sector> sectors = new SortedList<Integer, Sector>();

		collectFatSectors(target, sectors);

		collectDifatSectors(sectors);

		collectMiniFatSectors(sectors);

		collectRootSectors(miniRoot, sectors);

		collectEntrySectors(DirectoryEntry, sectors);

		collectNodeSectors(collNode, sectors);

		for (Sector objectSectr : sectors.getValues()) {
			target.write(objectSectr.getData(), 0, objectSectr.getData().length);
		}
	}

	/**
	 * Adapts a java.io.OutputStream to the Stream type through StreamBridge and runs write against
	 * it.
	 */
	public void save(OutputStream stream) {
		StreamBridge.run(new OutputStreamAction(stream) {
			@Override
			public void execute(Stream buffer) {
				CompoundFile.this.write(buffer);
			}
		});
	}

	/**
	 * Only entries at or above the cutoff own FAT chains, since smaller ones already live inside
	 * the root's mini stream container; the i-th chunk of an entry is keyed by the i-th id of its
	 * chain.
	 */
	private void collectNodeSectors(List<DirectoryNode> collection, SortedList<Integer, Sector> sectors) {
		for (int tTmp = 0; tTmp < collection.size(); tTmp++) {
			if (collection.get_Item(tTmp) instanceof DirectoryEntry) {
				DirectoryEntry collEntry = (DirectoryEntry) collection.get_Item(tTmp);
				if (collEntry.getSize() < header.getMiniStreamCutoff()) {
					continue;
				} else {
					List<Sector> chain = collEntry.toSectors(header.getSectorSize());
					int[] ids = fat.getChain(collEntry.getStartSector());
					for (int i = 0; i < chain.size(); i++) {
						sectors.addItem(ids[i], chain.get_Item(i));
					}
				}
			}
		}
	}

	/**
	 * Places the serialized directory along the chain that allocateEntryChain reserved and
	 * recorded as the header's directory start.
	 */
	private void collectEntrySectors(DirectoryEntry DirectoryEntry, SortedList<Integer, Sector> sectors) {
		List<Sector> list = DirectoryEntry.toSectors(header.getSectorSize());
		int[] chain = fat.getChain(DirectoryEntry.getStartSector());
		for (int i = 0; i < list.size(); i++) {
			sectors.addItem(chain[i], list.get_Item(i));
		}
	}

	/**
	 * Writes the mini stream container built by buildRootEntry onto the sectors of the root
	 * entry's chain.
	 */
	private void collectRootSectors(DirectoryEntry root, SortedList<Integer, Sector> sectors) {
		List<Sector> sectr = root.toSectors(header.getSectorSize());
		int[] ids = fat.getChain(directory.getRoot().getStartSector());
		for (int cc = 0; cc < sectr.size(); cc++) {
			sectors.addItem(ids[cc], sectr.get_Item(cc));
		}
	}

	/**
	 * Splits the mini FAT into regular sectors and places them along the chain starting at the
	 * header's mini FAT start.
	 */
	private void collectMiniFatSectors(SortedList<Integer, Sector> sectors) {
		List<Sector> sectr = miniStream.toSectors(header.getSectorSize());
		int[] ids = fat.getChain(header.getMiniFatStart());
		for (int cc = 0; cc < ids.length; cc++) {
			sectors.addItem(ids[cc], sectr.get_Item(cc));
		}
	}

	/**
	 * Places the FAT's own sectors at the ids the DIFAT records; getSectorIds has already skipped
	 * the slots that link DIFAT sectors together.
	 */
	private void collectDifatSectors(SortedList<Integer, Sector> sectors) {
		int[] idsDifat = difat.getSectorIds();
		List<Sector> sectr = fat.toSectors(header.getSectorSize());
		for (int ee = 0; ee < sectr.size(); ee++) {
			sectors.addItem(idsDifat[ee], sectr.get_Item(ee));
		}
	}

	/**
	 * Writes the 109 header DIFAT slots (436 bytes) straight after the header, then keys any
	 * overflow DIFAT sectors by the ids that Fat.allocateSector marked with -4.
	 */
	private void collectFatSectors(Stream buffer, SortedList<Integer, Sector> sectors) {
		buffer.write(difat.toBytes(), 0, difat.toBytes().length);

		List<Sector> sectr = difat.toSectors(header.getSectorSize());
		int[] ids = fat.getAllocatedSectors();

		Sector sectFat = null;

		if (sectr.size() > 0) {
			sectFat = sectr.get_Item(0);
			sectors.addItem(ids[0], sectr.get_Item(0));
			int iSectSize = header.getSectorSize();

			for (int ee = 1; ee < sectr.size(); ee++) {
				sectors.addItem(ids[ee], sectr.get_Item(ee));
				sectFat = sectr.get_Item(ee);
			}
			// mark the end of the chain in the last sector
			byte tmpByte = -2;
			sectFat.getData()[iSectSize - 4] = tmpByte;
			sectFat.getData()[iSectSize - 3] = (byte) -1;
			sectFat.getData()[iSectSize - 2] = (byte) -1;
			sectFat.getData()[iSectSize - 1] = (byte) -1;
		}
	}

	/**
	 * Reserves enough regular sectors for the directory and records the first one both in the
	 * header and on the entry.
	 */
	private void allocateEntryChain(DirectoryEntry entry) {
		int tInt = fat.allocateChain(entry.getSectorCount(header.getSectorSize()));
		header.setDirectoryStart(tInt);
		entry.setStartSector(tInt);
	}

	/**
	 * Small entries are concatenated into one container entry; its FAT chain becomes the root's
	 * start and its size the root's size, so a reader finds the mini stream through the root.
	 */
	private DirectoryEntry buildRootEntry(List<DirectoryNode> allEntries) {
		List<DirectoryEntry> smallEntries = new List<DirectoryEntry>();
		for (int cc = 0; cc < allEntries.size(); cc++) {

			if ((allEntries.get_Item(cc) instanceof DirectoryEntry)) {
				DirectoryEntry entry = (DirectoryEntry) allEntries.get_Item(cc);
				if (entry.getSize() < header.getMiniStreamCutoff()) {
					smallEntries.addItem(entry);
				}
			}
		}
		DirectoryEntry miniRoot = buildMiniStream(smallEntries, miniStream, header);
		int tInt = fat.allocateChain(miniRoot.getSectorCount(header.getSectorSize()));
		directory.getRoot().setStartSector(tInt);
		directory.getRoot().setSize(miniRoot.getSize());
		return miniRoot;
	}

	/**
	 * Must run after assignEntryStarts, because the mini stream knows its size only once every
	 * small entry has a mini chain.
	 */
	private void allocateMiniFat() {
		int tInt = fat.allocateChain(miniStream.getSectorCount(header.getSectorSize()));
		header.setMiniFatStart(tInt);
	}

	/**
	 * Large entries get chains of regular sectors in the FAT, and small ones get chains of mini
	 * sectors in the mini stream.
	 */
	private void assignEntryStarts() {
		List<DirectoryNode> allEntries = directory.getEntries();
		for (int cc = 0; cc < allEntries.size(); cc++) {
			if (allEntries.get_Item(cc) instanceof DirectoryEntry) {
				DirectoryEntry entry = (DirectoryEntry) allEntries.get_Item(cc);
				if (entry.getSize() >= header.getMiniStreamCutoff()) {
					int tInt = fat.allocateChain(
							entry.getSectorCount(header.getSectorSize()));
					entry.setStartSector(tInt);
				} else {
					int tInt = miniStream.allocateChain(
							entry.getSectorCount(header.getMiniSectorSize()));
					entry.setStartSector(tInt);
				}
			}
		}

	}

	/**
	 * Fat and Difat point at each other, so a growing FAT can register its new sector in the DIFAT
	 * and the DIFAT can take sectors for its own overflow from the FAT.
	 */
	private void initStreams() {
		fat = new Fat(header.getSectorSize());
		difat = new Difat(header.getSectorSize());
		miniStream = new MiniStream(header.getMiniSectorSize());
		fat.setDifat(difat);
		difat.setFat(fat);
	}

	/**
	 * Fixes the written layout: 512-byte sectors, 64-byte mini sectors, and a 4096-byte cutoff
	 * below which a stream goes into the mini stream.
	 */
	private void initHeader() {
		header = new Header();
		header.setByteOrder((short) -2);
		header.setMiniStreamCutoff(4096);
		header.setSectorSize((short) 512);
		header.setMiniSectorSize((short) 64);
	}

	/**
	 * Gathers every small entry's mini-sector chunks keyed by mini sector id, then appends them in
	 * id order; with chunks 0 to 3 present, id 3 starts at byte 192 of the container.
	 */
	private DirectoryEntry buildMiniStream(List<DirectoryEntry> entries, MiniStream miniStream, Header header) {
		DirectoryEntry sbs = new DirectoryEntry();
		DirectoryEntry dirEntry = null;
		SortedList<Integer, Sector> ss = new SortedList<Integer, Sector>();
		for (int cc = 0; cc < entries.size(); cc++) {
			dirEntry = entries.get_Item(cc);
			List<Sector> tmpList = dirEntry.toSectors(header.getMiniSectorSize());
			int[] tmpInts = miniStream.getChain(dirEntry.getStartSector());
			for (int t = 0; t < tmpList.size(); t++) {
				ss.addItem(tmpInts[t], tmpList.get_Item(t));
			}
		}
		for (Sector objSectr : ss.getValues()) {
			sbs.appendData(objSectr.getData());
		}
		return sbs;
	}

	public RootEntry getRootEntry() {
		return directory.getRoot();
	}

	/**
	 * Replaces the root of the current directory; a later read installs a new Directory and drops
	 * it.
	 */
	public void setRootEntry(RootEntry value) {
		directory.setRoot(value);
	}
}

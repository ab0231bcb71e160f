package com.aspose.slides.ppt;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.ILoadOptions;
import com.aspose.slides.IWarningCallback;
import com.aspose.slides.IWarningInfo;
import com.aspose.slides.InvalidPasswordException;
import com.aspose.slides.PptCorruptFileException;
import com.aspose.slides.PptException;
import com.aspose.slides.PptReadException;
import com.aspose.slides.PptUnsupportedFormatException;
import com.aspose.slides.common.BinaryUtils;
import com.aspose.slides.common.ExceptionLogger;
import com.aspose.slides.common.SignaturesRemovedWarning;
import com.aspose.slides.common.WarningAbortException;
import com.aspose.slides.compoundfile.CompoundFile;
import com.aspose.slides.compoundfile.DirectoryEntry;
import com.aspose.slides.compoundfile.DirectoryNode;
import com.aspose.slides.compoundfile.RootEntry;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.InvalidOperationException;
import com.aspose.slides.ms.system.NumberFormatter;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.BinaryReader;
import com.aspose.slides.ms.system.io.BinaryWriter;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.text.UnicodeEncoding;

import java.util.Iterator;

public final class PptDocumentReader
{
	private static final String ENCRYPTED_SUMMARY_NAME = "EncryptedSummary";
	private static final String CURRENT_USER_NAME = "Current User";
	private static final String DUAL_STORAGE_NAME = "PP97_DUALSTORAGE";
	private static final String PERSISTENT_STORAGE_DIR_NAME = "PersistentStorage Directory";

	private byte[] summaryInformation;
	public final byte[] getSummaryInformation()
	{
		return this.summaryInformation;
	}

	public final void setSummaryInformation(byte[] value)
	{
		this.summaryInformation = value;
	}

	private byte[] documentSummaryInformation;
	public final byte[] getDocumentSummaryInformation()
	{
		return this.documentSummaryInformation;
	}

	public final void setDocumentSummaryInformation(byte[] value)
	{
		this.documentSummaryInformation = value;
	}

	private PicturesStorage pictures;
	public PicturesStorage getPictures()
	{
		return this.pictures;
	}

	private DocumentState documentState;
	public DocumentState getDocumentState()
	{
		return this.documentState;
	}

	private PersistContext persistContext;
	public PersistContext getPersistContext()
	{
		return this.persistContext;
	}

	private boolean encrypted = false;

	// looks for a persisted record of type 12052 in the current persist directory
	public static boolean hasEncryptedDocument(CompoundFile fileSystem)
	{
		CurrentUserAtom currentUser = CurrentUserAtom.readFrom(fileSystem);
		byte[] buf = ((DirectoryEntry)fileSystem.getRootEntry().getEntry("PowerPoint Document")).getData();

		MemoryStream stream = new MemoryStream(buf);

		// reading UserEdit record
		PersistContext tmpPersistObjectsCollection = new PersistContext();
		UserEditAtom userEdit = (UserEditAtom)readRecord(stream,
			Operators.castToInt64(currentUser.getOffsetToCurrentEdit(), 10), tmpPersistObjectsCollection);

		// reading user edit link records...
		PersistDirectory currentPersistDirectory = (PersistDirectory)readRecord(stream,
			userEdit.getOffsetPersistDirectory(), tmpPersistObjectsCollection);

		Iterator entries = currentPersistDirectory.getPersistEntries().iterator();
		while (entries.hasNext())
		{
			PersistDirectoryEntry itemId = (PersistDirectoryEntry)entries.next();
			int recordTypeOffset = Operators.castToInt32(Long.valueOf(Operators.castToUInt32(
				Long.valueOf(itemId.getOffset()), 10) + 2L), 10);

			if (Operators.castToUInt16(Integer.valueOf(Operators.castToUInt16(Integer.valueOf(
				BinaryUtils.toInt16(buf, recordTypeOffset)), 9)), 8)
				== Operators.castToUInt16(Integer.valueOf(12052), 8))
			{
				return true;
			}
		}

		return false;
	}

	public final void writeTo(Stream stream)
	{
		updateCurrentUserAtom();

		CompoundFile fileSystem = new CompoundFile();

		writePictures(fileSystem);
		writePowerPointDocument(fileSystem);
		writeSummaryStreams(fileSystem);
		writeCurrentUser(fileSystem);

		fileSystem.write(stream);
	}

	public final void writeStructure(CompoundFile fileSystem)
	{
		updateCurrentUserAtom();

		writePictures(fileSystem);
		writePowerPointDocument(fileSystem);
		writeSummaryStreams(fileSystem);
		writeCurrentUser(fileSystem);
	}

	private void updateCurrentUserAtom()
	{
		long pptOffset = getPersistContext().getMaxPersistId();

		getPersistContext().getUserEdit().setOffsetLastEdit(0L);
		getPersistContext().getUserEdit().setOffsetPersistDirectory(getPersistContext().getPersistDirectoryOffset());
		getPersistContext().getUserEdit().setPersistIdSeed(
			Operators.castToUInt32(Operators.castToUInt32(pptOffset, 10) + 2L, 10));
		getDocumentState().getCurrentUser().setOffsetToCurrentEdit(
			Operators.castToUInt32(getPersistContext().getUserEditOffset(), 9));
	}

	private void writePictures(CompoundFile fileSystem)
	{
		// Write pictures stream (if needed)
		if (pictures.getItems().size() > 0)
		{
			byte[] buffer = new byte[pictures.getTotalSize()];
			MemoryStream pictureStream = new MemoryStream(buffer);
			BinaryWriter picturesWriter = new BinaryWriter(pictureStream);

			for (int i = 0; i < pictures.getItems().size(); i++)
			{
				pictures.getItem(i).writePicture(picturesWriter);
			}

			DirectoryEntry picturesStream = new DirectoryEntry("Pictures");
			picturesStream.setData(buffer);
			fileSystem.getRootEntry().addEntry(picturesStream);
		}
	}

	private void writePowerPointDocument(CompoundFile fileSystem)
	{
		// Allocate buffer to store updated PP stream
		int bufferLength = persistContext.getStreamSize();
		byte[] buffer = new byte[bufferLength];

		// Allocate stream and writer
		MemoryStream powerPointStream = new MemoryStream(buffer);
		BinaryWriter powerPointWriter = new BinaryWriter(powerPointStream);

		// saving all records to stream
		persistContext.writeRecords(powerPointWriter);

		// Fill remaining zeroes
		for (int i = Operators.castToInt32(powerPointWriter.getBaseStream().getPosition(), 11); i < bufferLength; i++)
		{
			buffer[i] = 0;
		}

		DirectoryEntry powerPointStream2 = new DirectoryEntry("PowerPoint Document");
		powerPointStream2.setData(buffer);
		fileSystem.getRootEntry().addEntry(powerPointStream2);
	}

	private void writeSummaryStreams(CompoundFile fileSystem)
	{
		if (summaryInformation != null)
		{
			DirectoryEntry summaryStream = new DirectoryEntry("\u0005" + "SummaryInformation");
			summaryStream.setData(summaryInformation);
			fileSystem.getRootEntry().addEntry(summaryStream);
		}

		if (documentSummaryInformation != null)
		{
			DirectoryEntry documentSummaryStream = new DirectoryEntry("\u0005" + "DocumentSummaryInformation");
			documentSummaryStream.setData(documentSummaryInformation);
			fileSystem.getRootEntry().addEntry(documentSummaryStream);
		}
	}

	private void writeCurrentUser(CompoundFile fileSystem)
	{
		byte[] buffer = new byte[8 + getDocumentState().getCurrentUser().getSize() + (getDocumentState()
			.getCurrentUser().getUserName().length() * 2)];
		MemoryStream currentUserStream = new MemoryStream(buffer);
		BinaryWriter currentUserWriter = new BinaryWriter(currentUserStream);

		getDocumentState().getCurrentUser().write(currentUserWriter);

		// Write username
		UnicodeEncoding ue = new UnicodeEncoding();
		currentUserWriter.write(ue.getBytes(StringHelper.toCharArray(getDocumentState().getCurrentUser()
			.getUserName())));

		DirectoryEntry currentUserStream2 = new DirectoryEntry("Current User");
		currentUserStream2.setData(buffer);
		fileSystem.getRootEntry().addEntry(currentUserStream2);
	}

	public PptDocumentReader()
	{
		persistContext = new PersistContext();
		persistContext.setNewDocument(true);
		pictures = new PicturesStorage();
		documentState = new DocumentState();
		encrypted = false;
	}

	public PptDocumentReader(CompoundFile fileSystem, ILoadOptions loadOptions)
	{
		boolean[] encryptedFlag = new boolean[] { encrypted };
		checkUnsupportedFormats(fileSystem, loadOptions, encryptedFlag);
		encrypted = encryptedFlag[0];
		if (isEncrypted())
		{
		}

		DirectoryNode node = fileSystem.getRootEntry().getEntry("\u0005SummaryInformation");
		if (node != null)
		{
			summaryInformation = ((DirectoryEntry)node).getData();
		}
		node = fileSystem.getRootEntry().getEntry("\u0005DocumentSummaryInformation");
		if (node != null)
		{
			documentSummaryInformation = ((DirectoryEntry)node).getData();
		}

		if (isEncrypted())
		{
			return;
		}

		pictures = new PicturesStorage(fileSystem);

		// remove digital signatures from the document
		removeSignatures(fileSystem, loadOptions);

		readPersistedRecords(fileSystem);

		applyTextSettings();
	}

	private static void checkUnsupportedFormats(CompoundFile fileSystem, ILoadOptions loadOptions, boolean[] encrytped)
	{
		// Flag indicating that document has <PersistentStorage Directory> in
		// root storage
		boolean hasPersistantStorage = false;

		// Flag indicating that document has <PP97_DUALSTORAGE> in root storage
		boolean hasDualStorage = false;

		// Reading the root directory entries 
		boolean[] persistantFlag = new boolean[] { hasPersistantStorage };
		boolean[] dualFlag = new boolean[] { hasDualStorage };
		detectStorages(fileSystem, persistantFlag, dualFlag, encrytped);
		hasPersistantStorage = persistantFlag[0];
		hasDualStorage = dualFlag[0];

		// Detecting unsupported formats
		if (hasPersistantStorage)
		{
			if (hasDualStorage)
			{
				throw new PptUnsupportedFormatException(
					"Dual Microsoft PowerPoint 97-2002 and 95 presentation format is not supported.");
			}
			else
			{
				throw new PptUnsupportedFormatException("Microsoft PowerPoint 95 presentation format is not supported.");
			}
		}

		// Detecting encrypted document
		if ((encrytped[0]) && (loadOptions != null && !loadOptions
			.getOnlyLoadDocumentProperties()))
		{
			throw new InvalidPasswordException("The password could not be null or empty");
		}
	}

	public static boolean hasEncryptedSummary(CompoundFile fileSystem)
	{
		if (fileSystem == null)
		{
			throw new ArgumentNullException("fileSystem");
		}

		Iterator reader = fileSystem.getRootEntry().getEntries().iterator();
		try
		{
			while (reader.hasNext())
			{
				DirectoryNode entry = (DirectoryNode)reader.next();
				if (ENCRYPTED_SUMMARY_NAME.equals(entry.getName()))
				{
					return true;
				}
			}
		}
		finally
		{
			if (Operators.canCast(reader, Disposable.class))
			{
				((Disposable)reader).dispose();
			}
		}
		return false;
	}

	/** 
	 Reads the last user edit of the "PowerPoint Document" stream.
	 
	 @param reader Compound file to check.
	 @return False if the file has no "PowerPoint Document" stream or it is
	 encrypted; otherwise, true.
	*/
	public static boolean isSupportedFormat(CompoundFile reader)
	{
		DirectoryNode node = reader.getRootEntry().getEntry("PowerPoint Document");
		if (node == null)
		{
			return false;
		}

		boolean[] encrypted = new boolean[] { false };
		checkUnsupportedFormats(reader, null, encrypted);
		boolean encryptedFlag = encrypted[0];
		Disposable stream = new MemoryStream(((DirectoryEntry)node).getData());

		try
		{
			CurrentUserAtom currentUser = CurrentUserAtom.readFrom(reader);
			UserEditAtom userEdit = (UserEditAtom)readRecord((MemoryStream)stream,
				Operators.castToInt64(Long.valueOf(currentUser.getOffsetToCurrentEdit()), 10), null);

			return !encryptedFlag && (Operators.castToUInt32(Long.valueOf(userEdit.getEncryptSessionPersistIdRef()), 10) == 0L);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	private static void detectStorages(CompoundFile fileSystem, boolean[] hasPersistantStorage, boolean[] hasDualStorage, boolean[] hasEncryptedStorage)
	{
		hasPersistantStorage[0] = false;
		hasDualStorage[0] = false;
		hasEncryptedStorage[0] = hasEncryptedSummary(fileSystem);

		Iterator reader = fileSystem.getRootEntry().getEntries().iterator();
		try
		{
			while (reader.hasNext())
			{
				DirectoryNode entry = (DirectoryNode)reader.next();
				if ((entry instanceof DirectoryEntry) && PERSISTENT_STORAGE_DIR_NAME.equals
					(entry.getName()))
				{
					hasPersistantStorage[0] = true;
				}

				if ((entry instanceof RootEntry) && DUAL_STORAGE_NAME.equals(entry.getName()))
				{
					hasDualStorage[0] = true;
				}
			}
		}
		finally
		{
			if (Operators.canCast(reader, Disposable.class))
			{
				((Disposable)reader).dispose();
			}
		}
	}

	private void removeSignatures(CompoundFile fileSystem, ILoadOptions loadOptions)
	{
		if ((fileSystem.getRootEntry().getEntry("_xmlsignatures") != null) || (fileSystem
			.getRootEntry().getEntry("_signatures") != null))
		{
			if (loadOptions != null && loadOptions.getWarningCallback() != null)
			{
				warn(loadOptions.getWarningCallback(), new SignaturesRemovedWarning());
			}

			DirectoryNode entry = fileSystem.getRootEntry().getEntry("_xmlsignatures");
			if (entry != null)
			{
				fileSystem.getRootEntry().removeEntry(entry);
			}

			entry = fileSystem.getRootEntry().getEntry("_signatures");
			if (entry != null)
			{
				fileSystem.getRootEntry().removeEntry(entry);
			}
		}
	}

	// reads the record at the given stream offset
	public static PptRecord readRecord(MemoryStream stream, long streamOffset, PptRecord parentRecord)
	{
		BinaryReader ppBinaryReader = new BinaryReader(stream);

		ppBinaryReader.getStream().setPosition(streamOffset);
		return RecordReader.readRecord(ppBinaryReader, parentRecord);
	}

	// reads the record at the given stream offset; records of type 1000, 1006
	// and 1016 are read only when outlierRec is set
	private PptRecord readRecordAt(Stream stream, long streamOffset, boolean outlierRec, PptRecord parentRecord)
	{
		PptRecord result = null;

		stream.setPosition(streamOffset);

		BinaryUtils.readInt16(stream); // RecordVersionAndInstance
		short recordType = BinaryUtils.readInt16(stream);
		stream.setPosition(stream.getPosition() - 4);

		boolean isGroupOfRecord = (recordType == 1000) || (recordType == 1006) || (recordType == 1016);
		if (!isGroupOfRecord || (isGroupOfRecord && outlierRec))
		{
			BinaryReader reader = new BinaryReader(stream);
			result = RecordReader.readRecordOrNull(reader, null, parentRecord);
		}

		return result;
	}

	private void readPersistedRecords(CompoundFile fileSystem)
	{
		CurrentUserAtom currentUser = CurrentUserAtom.readFrom(fileSystem);
		documentState = new DocumentState(currentUser);

		persistContext = new PersistContext();
		List records = persistContext.getChildren();

		SortedList persistObjectsCollection;
		try
		{
			// Create stream to work with immediate data
			DirectoryNode entry = fileSystem.getRootEntry().getEntry("PowerPoint Document");
			MemoryStream stream = new MemoryStream(((DirectoryEntry)entry)
				.getData());

			// reading UserEdit record
			long offset = Operators.castToInt64(currentUser.getOffsetToCurrentEdit(), 10);
			persistObjectsCollection = new SortedList<>();
			UserEditAtom userEdit;
			userEdit = (UserEditAtom)readRecord(stream, offset, persistContext);

			// reading user edit link records
			offset = userEdit.getOffsetPersistDirectory();
			PersistDirectory currentPersistDirectory = (PersistDirectory)readRecord(stream, offset,
				persistContext);

			List persistEntries = currentPersistDirectory.getPersistEntries();
			Iterator entries = persistEntries.iterator();
			try
			{
				while (entries.hasNext())
				{
					PersistDirectoryEntry dirEntry = (PersistDirectoryEntry)entries.next();
					PptRecord record = readRecord(stream, Operators.castToInt64(dirEntry.getOffset(), 10), persistContext);
					PersistableRecord persistObject = (PersistableRecord)record;
					persistObject.setPersistId(dirEntry.getPersistId());
					dirEntry.setRecord(persistObject);

					// a record with an already known persist id replaces the earlier one
					if (persistObjectsCollection.containsKey(dirEntry.getPersistId()))
					{
						StringHelper.trace("[Warning] The old record {0} have same persistID [0x{1}] as new {2} record and will be replaced!",
							EnumBase.getName(PptObject.class,
							((PptRecord)persistObjectsCollection.get_Item(Long.valueOf(dirEntry.getPersistId()))).getRecordType()),
							NumberFormatter.format(dirEntry.getPersistId(), "X8"),
							EnumBase.getName(PptObject.class, record.getRecordType()));

						persistObjectsCollection.removeItemByKey(dirEntry.getPersistId());
					}
					persistObjectsCollection.addItem(Long.valueOf(dirEntry.getPersistId()), record);
				}
			}
			finally
			{
				if (Operators.canCast(entries, Disposable.class))
				{
					((Disposable)entries).dispose();
				}
			}

			SlideListContainer slideListContainer = ((SlideListContainer)persistObjectsCollection.
				get_Item(userEdit.getDocPersistIdRef()));

			Dictionary persistIdByParent = new Dictionary<>();
			persistIdByParent.set_Item(userEdit.getDocPersistIdRef(), 0L);
			Iterator children = slideListContainer.getChildren().iterator();
			try
			{
				while (children.hasNext())
				{
					PptRecord child = (PptRecord)children.next();
					if (Operators.is(child, DocumentContainer.class))
					{
						DocumentContainer docContainer = Operators.as(child, DocumentContainer.class);

						List slideIds = docContainer.getSlideListWithText().getSlideIds();
						if (slideIds != null)
						{
							Iterator slideIdIterator = slideIds.iterator();
							try
							{
								while (slideIdIterator.hasNext())
								{
									SlideIdAtom slideId = (SlideIdAtom)slideIdIterator.next();
									persistIdByParent.set_Item(slideId.getPersistIdRef(), 0L);
								}
							}
							finally
							{
								if (Operators.canCast(slideIdIterator, Disposable.class))
								{
									((Disposable)slideIdIterator).dispose();
								}
							}
						}
					}
				}
			}
			finally
			{
				if (Operators.canCast(children, Disposable.class))
				{
					((Disposable)children).dispose();
				}
			}

			UserEditAtom userEdit2;
			UserEditAtom prevUserEdit = userEdit;
			while (Operators.castToUInt32(prevUserEdit.getOffsetLastEdit(), 10) > 0L)
			{
				userEdit2 = (UserEditAtom)readRecord(stream, Operators.castToInt64(prevUserEdit.getOffsetLastEdit(), 10),
					persistContext);
				PersistDirectory persistDirectory = (PersistDirectory)readRecord(stream, userEdit2
					.getOffsetPersistDirectory(), persistContext);

				Iterator previousEntries = persistDirectory.getPersistEntries().iterator();
				try
				{
					while (previousEntries.hasNext())
					{
						PersistDirectoryEntry previousEntry = (PersistDirectoryEntry)previousEntries.next();
						if (currentPersistDirectory.findPersistEntry(previousEntry.getPersistId()) == null)
						{
							PptRecord rec = readRecordAt(stream, Operators.castToInt64(previousEntry.getOffset(), 10),
								persistIdByParent.containsKey(previousEntry.getPersistId()), persistContext);

							if (rec != null)
							{
								PersistDirectoryEntry currentDirEntry = new PersistDirectoryEntry(previousEntry.getPersistId(),
									previousEntry.getOffset());

								// add new entry
								persistEntries.addItem(currentDirEntry);

								currentDirEntry.setRecord((PersistableRecord)rec);
								((PersistableRecord)rec).setPersistId(previousEntry.getPersistId());

								// register the record under its persist id
								persistObjectsCollection.addItem(Long.valueOf(previousEntry.getPersistId()), rec);
							}
						}
					}
				}
				finally
				{
					if (Operators.canCast(previousEntries, Disposable.class))
					{
						((Disposable)previousEntries).dispose();
					}
				}

				if (Operators.castToUInt32(Long.valueOf(prevUserEdit.getOffsetLastEdit()), 10)
					== Operators.castToUInt32(Long.valueOf(userEdit2.getOffsetLastEdit()), 10))
				{
					throw new PptCorruptFileException();
				}

				prevUserEdit = userEdit2;
			}

			Iterator pairs = persistObjectsCollection.iterator();
			try
			{
				while (pairs.hasNext())
				{
					KeyValuePair item = (KeyValuePair)pairs.next();
					if (!Operators.is(item.getValue(), SlideListContainer.class) && !Operators
						.is(item.getValue(), ExternalObjectContainer.class) && !Operators.is(item.getValue(), MasterContainer.class))
					{
						persistIdByParent.set_Item(item.getKey(), 0L);
					}
				}
			}
			finally
			{
				if (Operators.canCast(pairs, Disposable.class))
				{
					((Disposable)pairs).dispose();
				}
			}

			pairs = persistObjectsCollection.iterator();
			try
			{
				while (pairs.hasNext())
				{
					KeyValuePair item = (KeyValuePair)pairs.next();
					if (persistIdByParent.containsKey(item.getKey()))
					{
						records.addItem(item.getValue());
					}
				}
			}
			finally
			{
				if (Operators.canCast(pairs, Disposable.class))
				{
					((Disposable)pairs).dispose();
				}
			}

			records.addItem(currentPersistDirectory);
			records.addItem(userEdit);
		}
		catch (PptException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new PptReadException("Couldn't read \"PowerPoint Document\" record.", e);
		}
	}

	private void applyTextSettings()
	{
		SlideListContainer slideListContainer = persistContext.getSlideListContainer();
		if (slideListContainer != null)
		{
			for (Iterator records = persistContext.getChildren().iterator(); records.hasNext();)
			{
				PptRecord textRecord = (PptRecord)records.next();
				TextRecord sr = (textRecord instanceof TextRecord) ? (TextRecord)textRecord : null;
				if (sr != null)
				{
					FontCollectionRecord fontCollection = (FontCollectionRecord)slideListContainer.getFontCollections(sr
						.getTextKind()).get_Item(0);
					sr.applyFontName(fontCollection.getFont().getFaceName());
				}
			}
		}
	}

	public boolean areAllRecordsLoaded()
	{
		return checkRecordsLoaded(getPersistContext());
	}

	private boolean checkRecordsLoaded(Object rec)
	{
		boolean result = (true);

		if (rec instanceof RecordGroup)
		{
			Iterator reader = ((RecordGroup)rec).getChildren().iterator();
			try
			{
				while (reader.hasNext())
				{
					PptRecord childRec = (PptRecord)reader.next();
					if (!checkRecordsLoaded(childRec))
					{
						result = false;
					}
				}
			}
			finally
			{
				if (Operators.canCast(reader, Disposable.class))
				{
					((Disposable)reader).dispose();
				}
			}
		}
		else if (rec instanceof PptRecord)
		{
			if (!((PptRecord)rec).isLoaded())
			{
				result = false;
			}
		}
		else
		{
			throw new InvalidOperationException();
		}

		return result;
	}

	public boolean isEncrypted()
	{
		return encrypted;
	}

	private static void warn(IWarningCallback callback, IWarningInfo info)
	{
		boolean abort = (false);
		if (callback != null)
		{
			try
			{
				// a result of 1 aborts loading
				abort = (callback.warning(info) == 1);
			}
			catch (RuntimeException e)
			{
				ExceptionLogger.log(e);
			}
		}
		if (abort)
		{
			throw new WarningAbortException(info);
		}
	}
}

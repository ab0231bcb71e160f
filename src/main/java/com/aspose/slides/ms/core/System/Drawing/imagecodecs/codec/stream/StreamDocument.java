/*
 * Keeps a document bound to a replaceable DataStream and writes it to that stream, to any Stream,
 * or to a file named by path. Every save route ends in save(Stream). When the target is the
 * document's own data stream and the subclass does not save in place, save(Stream) first runs
 * writeContent and restores the stream position, then calls the subclass's writeTo. File saves
 * check whether the path names the file behind a FileDataStream, and if so write through that open
 * stream instead of opening another. Disposing the document also disposes its data stream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.FileInfo;
import com.aspose.slides.ms.system.io.FileStream;
import com.aspose.slides.ms.system.io.File;
import com.aspose.slides.ms.system.io.Stream;

public abstract class StreamDocument extends BaseBlockSink {
    private DataStream dataStream;

    public DataStream getDataStream() {
        return dataStream;
    }

    /**
     * The field is assigned in a finally block, so it changes even when the onDataStreamChanged
     * hook throws. While the hook runs, getDataStream still returns the previous stream.
     */
    public void setDataStream(final DataStream value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        try {
            onDataStreamChanged(value);
        }
        finally {
            dataStream = value;
        }
    }

    public abstract boolean isInPlaceSave();
    public abstract void writeContent();

    public void save() {
        checkDisposed();

        if (dataStream == null)
        {
            throw new IllegalStateException("Cannot perform save operation when underlying stream is not defined.");
        }

        // The stream is reset before it is handed to save(Stream), so the save starts from the
        // reset state rather than from wherever the stream was left.
        dataStream.reset();
        save(dataStream.getStream());
    }

    public void save(Stream stream) {
        checkDisposed();

        // This is a reference comparison, so only the exact stream object held by the data stream
        // triggers the writeContent step. After that step, writeTo starts at the position the
        // stream had before it.
        if (dataStream != null && stream == dataStream.getStream() && !isInPlaceSave())
        {
            long offset = stream.getPosition();
            writeContent();
            stream.setPosition(offset);
        }

        writeTo(stream);
    }

    protected abstract void writeTo(Stream stream);

    public void saveToFile(String fileName) {
        checkDisposed();

        if (isSameFile(fileName))
        {
            dataStream.reset();
            save(dataStream.getStream());
            return;
        }

        FileStream fileStream = File.create(fileName);

        try {
            save(fileStream);
        }
        finally {
            if (fileStream != null)
            {
                fileStream.dispose();
            }
        }
    }

    /**
     * With overwrite false, the backing file is appended to after a seek to its end, any other
     * existing file is opened for append, and a missing file is created. With overwrite true, the
     * backing stream is reset or the named file is created.
     */
    public void saveToFile(String fileName, boolean overwrite) {
        checkDisposed();

        if (isSameFile(fileName))
        {
            if (overwrite)
            {
                dataStream.reset();
            }
            else
            {
                // move to the end of the stream to append
                dataStream.seek(0L, 2);
            }

            save(dataStream.getStream());
            return;
        }
        else if (!overwrite && File.exists(fileName))
        {
            FileStream fileStream = File.openAppend(fileName);

            try {
                save(fileStream);
            }
            finally {
                if (fileStream != null)
                {
                    fileStream.dispose();
                }
            }
        }
        else
        {
            FileStream fileStream = File.create(fileName);

            try {
                save(fileStream);
            }
            finally {
                if (fileStream != null)
                {
                    fileStream.dispose();
                }
            }
        }
    }

    @Override
    public void dispose() {
        if (dataStream != null)
        {
            dataStream.dispose();
            // Clearing the field keeps a second dispose call from disposing the same stream again.
            dataStream = null;
        }

        super.dispose();
    }

    protected void onDataStreamChanged(DataStream value)
    {
    }

    /**
     * Returns false whenever the data stream is not a FileDataStream, including when none is set.
     * Otherwise the two resolved full names must match exactly as strings.
     */
    private boolean isSameFile(String fileName) {
        boolean result = false;

        if (dataStream instanceof FileDataStream)
        {
            FileDataStream fileStream = Operators.as(dataStream, FileDataStream.class);
            FileInfo iinfo = new FileInfo(fileStream.getFilePath());
            FileInfo oinfo = new FileInfo(fileName);

            result = StringHelper.areEqual(iinfo.getFullName(), oinfo.getFullName());
        }

        return result;
    }
}

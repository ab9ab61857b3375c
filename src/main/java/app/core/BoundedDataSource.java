/*
 * Presents two sources as one byte range split at bytesBeforeSecond. open maps a request onto a
 * part for each source, read fills the buffer from the first source up to the split and from the
 * second after it, and close closes both. open sets uri, position and secondOpened, which read and
 * getUri then use, so open must come first.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;

/**
 * {@link ReadableSource} that reads the bytes before a fixed offset from one source and the bytes
 * from that offset on from a second source.
 */
public final class BoundedDataSource implements ReadableSource {

    public final ReadableSource firstSource;
    public final ReadableSource secondSource;
    public final long bytesBeforeSecond;

    public Uri uri;
    /**
     * Absolute offset within the combined range, advanced by read across both sources.
     */
    public long position;
    public boolean secondOpened;

    public BoundedDataSource(ReadableSource firstSource, int bytesBeforeSecond, ReadableSource secondSource) {
        this.firstSource = firstSource;
        this.bytesBeforeSecond = bytesBeforeSecond;
        this.secondSource = secondSource;
    }

    @Override
    public final long open(StreamSpec dataSpec) throws IOException {
        uri = dataSpec.uri;

        StreamSpec firstDataSpec = null;
        StreamSpec secondDataSpec = null;
        // Worked case: bytesBeforeSecond 100 and a request at 80 for 50 bytes. The first source
        // gets position 80 with length min(50, 20) = 20.
        if (dataSpec.position < bytesBeforeSecond) {
            long firstLength = bytesBeforeSecond - dataSpec.position;
            if (dataSpec.length != -1) {
                firstLength = Math.min(dataSpec.length, firstLength);
            }
            firstDataSpec = new StreamSpec(dataSpec.uri, null,
                    dataSpec.position,
                    dataSpec.position,
                    firstLength);
        }
        // Same case: 80 + 50 = 130 passes the split, so the second source gets position max(100,
        // 80) = 100 and length min(50, 130 - 100) = 30. A request length of -1 is passed on to the
        // second source as -1.
        if (dataSpec.length == -1L || dataSpec.position + dataSpec.length > bytesBeforeSecond) {
            long secondPosition = Math.max(bytesBeforeSecond, dataSpec.position);
            long secondLength =
                    dataSpec.length != -1L
                            ? Math.min(dataSpec.length, dataSpec.position + dataSpec.length - bytesBeforeSecond)
                            : -1L;
            secondDataSpec = new StreamSpec(dataSpec.uri, null,
                    secondPosition,
                    secondPosition,
                    secondLength);
        }

        // A part that is not needed is never opened and counts as 0. The case above returns 20 +
        // 30 = 50, and the result is -1 whenever the second source reports -1.
        long firstResolvedLength = firstDataSpec != null ? firstSource.open(firstDataSpec) : 0;
        long secondResolvedLength = secondDataSpec != null ? secondSource.open(secondDataSpec) : 0;
        secondOpened = secondDataSpec != null;
        this.position = dataSpec.position;

        return secondResolvedLength == -1L
                ? -1L
                : firstResolvedLength + secondResolvedLength;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = 0;

        // One call may cross the split. Reading 10 bytes at position 95 takes at most 5 from the
        // first source, and the second source then writes after the bytes already read.
        if (position < bytesBeforeSecond) {
            int bytesToRead = (int) Math.min(length, bytesBeforeSecond - position);
            int bytesReadFromFirstSource = firstSource.read(buffer, offset, bytesToRead);
            position += bytesReadFromFirstSource;
            bytesRead = bytesReadFromFirstSource;
        }

        if (position >= bytesBeforeSecond) {
            // A request that ends at the offset never opens the second source: its end is the end.
            int bytesReadFromSecondSource = secondOpened
                    ? secondSource.read(buffer, offset + bytesRead, length - bytesRead) : -1;
            if (bytesReadFromSecondSource == -1) {
                // When the second source ends, bytes already taken from the first source in this
                // call are still returned; -1 comes back only when nothing was read.
                return bytesRead > 0 ? bytesRead : -1;
            }
            position += bytesReadFromSecondSource;
            bytesRead += bytesReadFromSecondSource;
        }

        return bytesRead;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final void close() throws IOException {
        // Both sources are closed whether or not open used them.
        firstSource.close();
        secondSource.close();
    }
}

package app.core;

import android.net.Uri;

import java.io.IOException;

/** A source of bytes that is opened at a {@link StreamSpec}, read in chunks and closed. */
public interface ReadableSource {
    /** Opens the source; returns the number of bytes that can be read, or -1 if unknown. */
    long open(StreamSpec dataSpec) throws IOException;

    /** Reads up to length bytes into buffer at offset; returns the count read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    void close() throws IOException;
}

package app.core;

import android.net.Uri;

/** Which bytes of a stream to read: from position, length bytes (-1: to the end). */
public final class StreamSpec {
    public final Uri uri;
    public final byte[] body;
    public final long absolutePosition;
    public final long position;
    public final long length;

    public StreamSpec(Uri uri, byte[] body, long absolutePosition, long position, long length) {
        this.uri = uri;
        this.body = body;
        this.absolutePosition = absolutePosition;
        this.position = position;
        this.length = length;
    }
}

/*
 * JVM tests for non-Android parts. They check that message builders hold a fresh instance distinct
 * from the default instance, and that BoundedDataSource reads one source up to a byte boundary and
 * then continues in a second. They also check that failure mappers turn exceptions into
 * FailedTasks, that FutureDispatchTask puts completed items at the front of the queue, and that
 * OrderComparator sorts keys by their position in OrderConfig.orderedKeys.
 */
package app.core;

import static org.junit.Assert.*;

import android.net.Uri;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class LibraryPartsTest {
    /**
     * An in-memory ReadableSource: open seeks to spec.position and limits the read to spec.length,
     * where −1 means the rest of the data. read returns 0 for a zero-length request and −1 at the
     * limit, and it throws if called before open.
     */
    static final class Bytes implements ReadableSource {
        final byte[] data;
        int pos, end = -1;

        Bytes(String text) {
            data = text.getBytes();
        }

        public long open(StreamSpec spec) {
            pos = (int) spec.position;
            // For position 2 and length 5 over 10 bytes, end is 7 and open returns 5.
            end = spec.length == -1 ? data.length : pos + (int) spec.length;
            return end - pos;
        }

        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (end < 0) throw new IOException("read before open");
            if (length == 0) return 0;
            if (pos == end) return -1;
            int n = Math.min(length, end - pos);
            System.arraycopy(data, pos, buffer, offset, n);
            pos += n;
            return n;
        }

        public Uri getUri() {
            return null;
        }

        public void close() {
        }
    }

    @Test
    public void buildersGiveNewMessages() {
        BorderSettings built = BorderSettings.newBuilder().instance;
        assertNotSame(BorderSettings.getDefaultInstance(), built);
        // dispatch with code 6 answers the shared default instance even on a newly built message,
        // and code 1 answers the byte 1.
        assertSame(BorderSettings.getDefaultInstance(), built.dispatch(6, null, null));
        assertEquals((byte) 1, ProtoRecord.getDefaultInstance().dispatch(1, null, null));
        assertNotSame(ProtoRecord.getDefaultInstance(), ProtoRecord.getDefaultInstance().createBuilder().instance);
        assertEquals(NamedMessage.class, NamedMessage.getDefaultInstance().createBuilder().instance.getClass());
        assertEquals(PageListMessage.class, PageListMessage.getDefaultInstance().createBuilder().instance.getClass());
        assertNotSame(ProtoMessage.getDefaultInstance(), new ProtoBuilder().instance);
    }

    @Test
    public void boundedSourceReadsAcrossTheBoundary() throws IOException {
        BoundedDataSource source = new BoundedDataSource(new Bytes("0123456789"), 4, new Bytes("abcdefghij"));
        // Traced with boundary 4 from position 2 for 5 bytes: positions 2–3 come from the first
        // source ("23") and positions 4–6 from the second at the same offsets ("efg").
        assertEquals(5, source.open(new StreamSpec(null, null, 2, 2, 5)));
        byte[] buffer = new byte[10];
        assertEquals(5, source.read(buffer, 0, 10));
        assertEquals("23efg", new String(buffer, 0, 5));
        assertEquals(-1, source.read(buffer, 0, 10));

        // Here the read ends exactly at the boundary, so the second source supplies nothing and
        // the next read returns −1.
        BoundedDataSource endsAtBoundary = new BoundedDataSource(new Bytes("abcdefghij"), 10, new Bytes("klmnop"));
        endsAtBoundary.open(new StreamSpec(null, null, 0, 0, 10));
        buffer = new byte[64];
        assertEquals(10, endsAtBoundary.read(buffer, 0, 64));
        assertEquals("abcdefghij", new String(buffer, 0, 10));
        assertEquals(-1, endsAtBoundary.read(buffer, 0, 64));
    }

    @Test
    public void failuresBecomeFailedTasksAndDoneItemsGoFirst() {
        IOException cause = new IOException();
        // The mapper unwraps the ExecutionException and stores its cause in the FailedTask.
        assertSame(cause, ((FailedTask) ExecutionFailureMapper.INSTANCE.mapFailure(new ExecutionException(cause))).exception);
        Task timeout = TimeoutMapper.INSTANCE.mapFailure(new TimeoutException());
        // A timeout becomes a FailedTask holding an ErrorCodeException with code 5.
        assertEquals(5, ((ErrorCodeException) ((FailedTask) timeout).exception).code);

        TaskDispatcher dispatcher = new TaskDispatcher();
        // An older task is already queued, so the test can see where the new item lands.
        dispatcher.queue.pending.add(Tasks.ofValue("older"));
        QueuedItem item = new QueuedItem();
        new FutureDispatchTask(dispatcher, new QueuedItem[]{item}).run();
        new FutureDispatchTask(dispatcher, new QueuedItem[]{null}).run();
        // Only two entries: the older task plus the item's task, so a null item adds nothing.
        assertEquals(2, dispatcher.queue.pending.size());
        // The completed item goes to the front, ahead of the older task.
        assertSame(item, dispatcher.queue.pending.peekFirst().result);
    }

    @Test
    public void keysSortInConfiguredOrder() {
        // orderedKeys is static, so the finally block clears it to keep it out of other tests.
        OrderConfig.orderedKeys.addAll(List.of("b", "c", "a"));
        try {
            List<String> keys = new ArrayList<>(List.of("a", "b", "c"));
            keys.sort(OrderComparator.INSTANCE);
            // The keys follow their position in orderedKeys, not alphabetical order.
            assertEquals(List.of("b", "c", "a"), keys);
        } finally {
            OrderConfig.orderedKeys.clear();
        }
    }
}

/*
 * Checks a producer writing into a channel through the test's own observation points:
 * channel.buffer for the values sent, handled for every cause passed to the handler, and the
 * thread's uncaught handler. JUnit builds a fresh producer and channel for each test.
 */
package g4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class ProducerTest {
    private final b_2 channel = new b_2();
    private final n_2 producer = new n_2(null, channel);
    private final List<Object> handled = new ArrayList<>();
    private final I3.N_2 handler = cause -> handled.add(cause);

    @Test
    public void sendsReachTheChannelBuffer() {
        // Both send forms must return null on an open channel, and their values land in order.
        assertNull(producer.d("a"));
        assertNull(producer.c(null, "b"));
        assertEquals(Arrays.asList("a", "b"), channel.buffer);
    }

    @Test
    public void normalCompletionClosesChannelAndRunsHandlerOnce() {
        producer.X(handler);
        // After normal completion with "done", E must give "done" back and the handler must run
        // once, with a null cause.
        producer.k("done");
        assertEquals("done", producer.E());
        assertEquals(Collections.singletonList(null), handled);
        // The channel is already closed, so h returns false and the handler doesn't run again.
        assertFalse(channel.h(new RuntimeException(), false));
        assertEquals(1, handled.size());
        // Late sends fail: d returns an IllegalStateException, c throws one, and nothing is
        // buffered.
        assertTrue(producer.d("late") instanceof IllegalStateException);
        assertThrows(IllegalStateException.class, () -> producer.c(null, "late"));
        assertTrue(channel.buffer.isEmpty());
    }

    @Test
    public void cancelClosesWithCancellationCauseAndLateHandlerRunsAtOnce() {
        producer.d("x");
        producer.a(null);
        // After a(null), the channel's cause must be an e4.T_2, the buffered "x" must be gone, and
        // E must give an e4.Z_2 whose d is true.
        assertTrue(channel.m() instanceof e4.T_2);
        assertTrue(((e4.Z_2) producer.E()).d());
        assertTrue(channel.buffer.isEmpty());
        // A handler added after closing runs at once with the channel's cause, and adding a second
        // one throws.
        producer.X(handler);
        assertEquals(Collections.singletonList(channel.m()), handled);
        assertThrows(IllegalStateException.class, () -> producer.X(handler));
    }

    @Test
    public void failureOnClosedChannelGoesToUncaughtHandler() {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler saved = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught throwables go into a list; the finally restores the saved handler so later
        // tests are unaffected.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            RuntimeException first = new RuntimeException("first");
            // The first failure becomes the channel's cause and isn't reported as uncaught.
            producer.k(new e4.o_2(first));
            assertTrue(uncaught.isEmpty());
            assertSame(first, channel.m());
            RuntimeException late = new RuntimeException("late");
            // A second producer failing on the already closed channel can't become its cause, so
            // its failure must reach the uncaught handler.
            new n_2(null, channel).k(new e4.o_2(late));
            assertEquals(Collections.singletonList(late), uncaught);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void awaitCloseResumesWhenChannelCloses() {
        List<Object> resumed = new ArrayList<>();
        int[] blockRuns = {0};
        // b must return SUSPENDED without running the block or resuming anything. a(null) then
        // runs the block once and resumes with null.
        Object r = i_2.b(producer, () -> blockRuns[0]++, resumed::add);
        assertSame(P3.b_2.SUSPENDED, r);
        assertEquals(0, blockRuns[0]);
        assertTrue(resumed.isEmpty());
        producer.a(null);
        assertEquals(1, blockRuns[0]);
        assertEquals(Collections.singletonList(null), resumed);
    }
}

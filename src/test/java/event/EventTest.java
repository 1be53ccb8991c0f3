/*
 * Checks that Event and Chunk keep the exact objects and values passed to their constructors.
 */
package event;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.chunk.Chunk;

import core.Payload;

import entry.Entry;

import header.ChunkHeader;

import org.junit.Test;

public class EventTest {

    @Test
    public void eventAndChunkHoldWhatTheyAreGiven() {
        Payload payload = new Payload();
        Event event = new Event(payload);
        assertSame(payload, event.payload);
        // Event's toString must end with its payload and a closing brace.
        assertTrue(event.toString().endsWith("payload: " + payload + "}"));

        ChunkHeader header = new ChunkHeader();
        Entry[] entries = {new Entry()};
        Chunk chunk = new Chunk(header, entries, true, 4, 9);
        assertSame(header, chunk.header);
        // Chunk takes header, entries, compressed, offset and length in that order, and keeps the
        // entries array itself rather than a copy.
        assertSame(entries, chunk.entries);
        assertTrue(chunk.compressed && chunk.offset == 4 && chunk.length == 9);
    }
}

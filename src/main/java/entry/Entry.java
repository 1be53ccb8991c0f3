package entry;

/** An entry of a Chunk. */
public final class Entry {
}

package header;

/** The header of a Chunk. */
public final class ChunkHeader {
}

/*
 * Groups a chunk's header, entries, compression flag, offset and length into one value whose final
 * fields are set once here.
 */
package app.chunk;

import entry.Entry;
import header.ChunkHeader;

public final class Chunk {
  public final ChunkHeader header;
  public final Entry[] entries;
  public final boolean compressed;
  public final int offset;
  public final int length;

  /**
   * Stores each argument as passed, with no null or range checks.
   */
  public Chunk(
      ChunkHeader header,
      Entry[] entries,
      boolean compressed,
      int offset,
      int length) {
    this.header = header;
    this.entries = entries;
    this.compressed = compressed;
    this.offset = offset;
    this.length = length;
  }
}

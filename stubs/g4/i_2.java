// Stand-in for the coroutine runtime's produce helpers (shrunk name g4.i_2): b = awaitClose as a compiled
// suspend function over the frame m_2 (label i, block g).
package g4;

public final class i_2 {
    public static Object b(o_2 scope, V3.a_2 block, N3.d_2 continuation) {
        m_2 frame = continuation instanceof m_2 && (((m_2) continuation).i & 0x80000000) != 0
                ? (m_2) continuation : new m_2(continuation);
        frame.i &= 0x7fffffff;
        // No check that the call comes from the producer, unlike the awaitClose of
        // kotlinx.coroutines.
        if (frame.i == 0) {
            frame.g = block;
            frame.i = 1;
            ((n_2) scope).X(cause -> {
                frame.k(null);
                return null;
            });
            return P3.b_2.SUSPENDED;
        }
        frame.g.a();
        return null;
    }
}

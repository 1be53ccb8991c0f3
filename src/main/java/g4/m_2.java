/*
 * Continuation object for the suspend function i_2.b: it stores the resumed value in h and
 * re-enters i_2.b with itself.
 */
package g4;

public final class m_2 extends P3.b_2 {
    public V3.a_2 g;
    public Object h;
    public int i;

    @Override
    public final Object m(Object h) {
        this.h = h;
        // Flags the continuation as resumed before re-entering the suspend function.
        i |= 0x80000000;
        return i_2.b(null, null, this);
    }

    public m_2(N3.d_2 completion) {
        super(completion);
    }
}

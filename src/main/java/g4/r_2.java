package g4;

import e4.n0_2;

/**
 * Holds one n0_2 given at construction and prints it as WaiterEB(...).
 */
public final class r_2 {
    public final n0_2 a;

    public r_2(n0_2 continuation) {
        this.a = continuation;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + a + ")";
    }
}

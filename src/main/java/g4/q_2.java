package g4;

/**
 * Two-call contract; n_2 fulfils it by forwarding both calls to g.
 */
public interface q_2 {
    Object c(N3.d_2 continuation, Object value);

    Object d(Object value);
}

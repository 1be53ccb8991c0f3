package g4;

import java.util.concurrent.CancellationException;

/**
 * One operation taking a cancellation cause, which n_2 accepts as null.
 */
public interface p_2 {
    void a(CancellationException cause);
}

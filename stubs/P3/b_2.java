// Stand-in for the coroutine runtime's continuation frame (shrunk name P3.b_2): resuming runs m (invokeSuspend)
// and hands a non-suspended result to the completion.
package P3;

public abstract class b_2 implements N3.d_2 {
    public static final Object SUSPENDED = new l3.h_2("COROUTINE_SUSPENDED");
    private final N3.d_2 completion;

    public b_2(N3.d_2 completion) {
        this.completion = completion;
    }

    public abstract Object m(Object result);

    @Override
    public final void k(Object result) {
        // A throw from m escapes here, where Kotlin's frame hands it to the completion as a
        // failure.
        Object r = m(result);
        if (r != SUSPENDED) completion.k(r);
    }
}

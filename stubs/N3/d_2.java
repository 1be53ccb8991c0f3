// Stand-in for the coroutine runtime's Continuation (shrunk name N3.d_2): k = resumeWith.
package N3;

public interface d_2 {
    void k(Object result);
}

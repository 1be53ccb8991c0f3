// Stand-in for the coroutine runtime's Function0 (shrunk name V3.a_2): the awaitClose block.
package V3;

public interface a_2 {
    Object a();
}

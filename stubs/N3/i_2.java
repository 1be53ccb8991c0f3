// Stand-in for the coroutine runtime's CoroutineContext (shrunk name N3.i_2): only passed around here.
package N3;

public interface i_2 {}

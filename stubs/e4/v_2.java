// Stand-in for the coroutine runtime's CoroutineScope (shrunk name e4.v_2).
package e4;

public interface v_2 {}

// Stand-in for the coroutine runtime's Waiter (shrunk name e4.n0_2).
package e4;

public interface n0_2 {}

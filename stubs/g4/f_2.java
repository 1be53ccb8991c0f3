// Stand-in for the coroutine runtime's Channel interface (shrunk name g4.f_2).
package g4;

public interface f_2 extends q_2, p_2 {}

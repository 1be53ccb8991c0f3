package g4;

import e4.v_2;

/**
 * Joins v_2 and q_2 into one type; n_2 implements it.
 */
public interface o_2 extends v_2, q_2 {}

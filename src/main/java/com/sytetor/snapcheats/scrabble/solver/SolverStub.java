/*
 * Empty package-private class with a no-argument constructor and no state.
 */
package com.sytetor.snapcheats.scrabble.solver;

class SolverStub {
    SolverStub() {}
}

/*
 * Runs the owner's dictionary load on a separate thread once started.
 */
package com.sytetor.snapcheats.scrabble.solver;

class DictionaryLoader extends Thread {
    final WordSolver owner;

    DictionaryLoader(WordSolver wordSolver) {
        owner = wordSolver;
    }

    @Override
    public void run() {
        owner.loadDictionary();
    }
}

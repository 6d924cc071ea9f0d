/*
 * Owns the dictionary trie and answers word checks and board solves against it. The dictionary is
 * loaded either on a background thread through loadInBackground or, when the loaded flag is still
 * false, synchronously inside isValid or solve. solve builds a local board state, lets a
 * WordFinder collect candidate words from the trie, uppercases them and sorts them into results.
 */
package com.sytetor.snapcheats.scrabble.solver;

import android.content.Context;
import android.util.Log;

import com.sytetor.snapcheats.common.board.BoardState;
import com.sytetor.snapcheats.scrabble.R;
import com.sytetor.snapcheats.scrabble.util.DeviceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordSolver {

    private Context context;
    private Trie trie;

    public static char WILDCARD = '?';
    public static int spaceCode = 32;

    /**
     * solve clears this list and then replaces it. A list obtained from getResults before a solve
     * is emptied and no longer receives the new results.
     */
    private ArrayList results;
    private boolean loaded = false;
    private boolean solving = false;

    public List getResults() {
        return results;
    }

    public WordSolver(Context context) {
        this.context = context;
        trie = new Trie();

        results = new ArrayList();
    }

    public void loadInBackground() {
        DictionaryLoader loader = new DictionaryLoader(this);
        loader.start();
    }

    /**
     * Loads the dictionary again in the background, for a change of the dictionary's setting.
     */
    public void reload() {
        // Clearing the flag first makes isValid or solve load synchronously if they are called
        // before the background load finishes.
        loaded = false;
        loadInBackground();
    }

    public boolean isValid(String word) {
        if (!loaded) {
            loadDictionary();
        }
        // Lowercased because the trie compares characters exactly.
        return trie.isWord(word.toLowerCase());
    }

    public void solve(BoardState boardState) {
        solving = true;
        results.clear();
        if (!loaded) {
            loadDictionary();
        }

        BoardState localBoardState = new BoardState(boardState);

        WordFinder finder = new WordFinder(trie);
        results = finder.findWords(localBoardState);

        // make all letters uppercase in results
        for (Word result : (ArrayList<Word>)results) {
            result.letters = result.letters.toUpperCase();
        }

        // Sorted by Word's natural ordering.
        Collections.sort(results);

        solving = false;
    }

    final void loadDictionary() {
        InputStream dict = null;
        try {
            // Stays false until the trie is fully built. If reading throws, the flag stays false,
            // so the next isValid or solve tries the load again.
            loaded = false;
            // Tablets load the twl raw resource; other devices load sowpods.
            if (DeviceUtils.isTablet(context)) {
                dict = context.getResources().openRawResource(R.raw.twl);
            } else {
                dict = context.getResources().openRawResource(R.raw.sowpods);
            }

            InputStreamReader dictReader = new InputStreamReader(dict);
            BufferedReader br = new BufferedReader(dictReader);
            trie.load(br);

            br.close();
            dict.close();

            loaded = true;
        } catch (IOException e) {
            Log.e("Snap Cheats Scrabble", "IOException while loading dictionary!");
        }
    }

}

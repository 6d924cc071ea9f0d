/*
 * One trie node: a letter, its first child, its next sibling and a word-end flag.
 */
package com.sytetor.snapcheats.scrabble.solver;

public class TrieNode {
	public char letter;
	public TrieNode child;
	public TrieNode sibling;
	public boolean endOfWord;

	public TrieNode() {
		letter = 0;
		child = null;
		sibling = null;
		endOfWord = false;
	}

}

/*
 * Stores a word list as a trie in left-child, right-sibling form, built from a text dump of nodes.
 * load reads a node count, then one 16-hex-digit record per node, linking nodes by 1-based index,
 * and makes the first record the root. hasPrefix, isWord and findNode each walk from the root. For
 * each character in turn they check a node's first child, then that child's sibling chain.
 * Characters are compared exactly, so callers must pass text in the dictionary's case.
 */
package com.sytetor.snapcheats.scrabble.solver;

import java.io.BufferedReader;
import java.io.IOException;

public class Trie {
	TrieNode root;

	public Trie() {
		root = new TrieNode();
	}
	
	public void reset() {
		root = new TrieNode();
	}

	public void load(BufferedReader inputReader) throws IOException {

		// Resetting first means a file with no count line leaves an empty trie rather than the
		// previous one.
		reset();
		
		// read initial header info
		String inputLine;
		
		// a first line starting with "v" is a version header and is skipped
		inputLine = inputReader.readLine();
		if (inputLine.startsWith("v")) {
			inputLine = inputReader.readLine();
		}
		
		if (inputLine != null) {
			int numExpectedNodes = Integer.valueOf(inputLine);
			// All nodes are created up front so that records can link forward to nodes not yet
			// read.
			TrieNode nodeArray[] = new TrieNode[numExpectedNodes];
			for (int j = 0; j < numExpectedNodes; j++) {
				nodeArray[j] = new TrieNode();
			}

			String siblingStr, startChildStr;
			int nodePointer = 0, tempInt;

			while ((inputLine = inputReader.readLine()) != null) {

				// Lines of any other length are skipped without using a node slot, so they do not
				// shift the indexes.
				if (inputLine.length() != 16) {
					continue;
				}

				// Each record is two 8-digit hex fields. Example: "0000030100000561" gives sibling
				// field 0x301, so endOfWord is true and the sibling index is 3, meaning
				// nodeArray[2]. The child field 0x561 gives letter 0x61 and child index 5, meaning
				// nodeArray[4].
				siblingStr = inputLine.substring(0, 8);
				startChildStr = inputLine.substring(8, 16);
				tempInt = Integer.parseInt(startChildStr, 16);

				nodeArray[nodePointer].letter = (char) (tempInt & 0xFF);

				tempInt = tempInt >> 8;
				// Index 0 means no link, which is why stored indexes are 1-based.
				if (tempInt != 0)
					nodeArray[nodePointer].child = nodeArray[tempInt - 1];

				tempInt = Integer.parseInt(siblingStr, 16);

				nodeArray[nodePointer].endOfWord = (tempInt & 0x01) == 1;

				tempInt = tempInt >> 8;
				if (tempInt != 0) {
					nodeArray[nodePointer].sibling = nodeArray[tempInt - 1];
				}

				nodePointer++;
			}

			// The first record is the root; its own letter is never compared, because every search
			// starts from its child.
			root = nodeArray[0];

		}
	}

	/**
	 * True only when every character was matched along one path. An empty string returns false,
	 * and a complete word counts as its own prefix.
	 */
	public boolean hasPrefix(String word) {

		boolean result = false;

		TrieNode currentNode = root;
		char c;
		TrieNode tempNode;
		for (int i = 0; i < word.length(); i++) {
			c = word.charAt(i);

			if (currentNode.child == null)
				break;

			if (currentNode.child.letter == c) {
				currentNode = currentNode.child;
			} else {
				tempNode = currentNode.child;
				boolean foundSibling = false;
				while (tempNode.sibling != null) {
					if (tempNode.sibling.letter == c) {
						foundSibling = true;
						currentNode = tempNode.sibling;
						break;
					}
					tempNode = tempNode.sibling;
				}
				if (!foundSibling)
					break;
			}
			if (i == word.length()-1) result = true;
		}

		return result;

	}

	/**
	 * Returns the node reached by the longest matched leading part of prefix. That is the root for
	 * an empty prefix; on a mismatch it is the last node matched, not null.
	 */
	public TrieNode findNode(String prefix) {

		TrieNode currentNode = root;
		char c;
		TrieNode tempNode;
		for (int i = 0; i < prefix.length(); i++) {
			c = prefix.charAt(i);

			if (currentNode.child == null)
				break;

			if (currentNode.child.letter == c) {
				currentNode = currentNode.child;
			} else {
				tempNode = currentNode.child;
				boolean foundSibling = false;
				while (tempNode.sibling != null) {
					if (tempNode.sibling.letter == c) {
						foundSibling = true;
						currentNode = tempNode.sibling;
						break;
					}
					tempNode = tempNode.sibling;
				}
				if (!foundSibling)
					break;
			}
		}

		return currentNode;

	}

	
	/**
	 * Like hasPrefix, but the node for the last character must also be marked endOfWord; an empty
	 * string returns false.
	 */
	public boolean isWord(String word) {

		boolean result = false;

		TrieNode currentNode = root;
		char c;
		TrieNode tempNode;
		for (int i = 0; i < word.length(); i++) {
			c = word.charAt(i);

			if (currentNode.child == null)
				break;

			if (currentNode.child.letter == c) {
				currentNode = currentNode.child;
			} else {
				tempNode = currentNode.child;
				boolean foundSibling = false;
				while (tempNode.sibling != null) {
					if (tempNode.sibling.letter == c) {
						foundSibling = true;
						currentNode = tempNode.sibling;
						break;
					}
					tempNode = tempNode.sibling;
				}
				if (!foundSibling)
					break;
			}
			if (i == word.length()-1) {
				if (currentNode.endOfWord) result = true;
			}
		}

		return result;

	}

}

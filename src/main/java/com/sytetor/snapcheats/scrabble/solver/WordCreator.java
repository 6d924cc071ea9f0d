/*
 * Rebuilds Word objects from an Android Parcel and creates typed Word arrays for the Parcelable
 * framework.
 */
package com.sytetor.snapcheats.scrabble.solver;

import android.os.Parcel;
import android.os.Parcelable;

final class WordCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readWord(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newWordArray(i);
    }

    /**
     * Fields are read in a fixed order: letters, tilesUsed, placed positions, score, start and end
     * index, then a reversed byte. The writing side must use the same order. Only a byte value of
     * 1 means reversed.
     */
    public Word readWord(Parcel parcel) {
        String letters = parcel.readString();
        int tilesUsed = parcel.readInt();
        int[] placedPositions = parcel.createIntArray();
        int score = parcel.readInt();
        int startingPosition = parcel.readInt();
        int endingPosition = parcel.readInt();
        boolean reversed = parcel.readByte() == 1;

        Word word = new Word(letters);
        word.tilesUsed = tilesUsed;
        for (int i = 0; i < placedPositions.length; i++) {
            word.addPlacedPosition(placedPositions[i]);
        }
        word.score = score;
        word.startIndex = startingPosition;
        word.endIndex = endingPosition;
        word.reversed = reversed;

        return word;
    }

    public Word[] newWordArray(int i) {
        return new Word[i];
    }

}

/*
 * Holds one candidate move: its letters, board position and direction, score, which letters are
 * blanks and the bonus under each new tile. It can be copied, written to a Parcel, and sorted so
 * that higher scores come first.
 */
package com.sytetor.snapcheats.scrabble.solver;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;

public class Word implements Parcelable, Comparable {
    public static final Parcelable.Creator CREATOR = new WordCreator();
    private final int maxTiles = 15;
    public String letters;
    public int tilesUsed = 0;
    public int placedCount = 0;
    public int score = 0;
    public int startIndex;
    public int endIndex;
    public boolean reversed;
    /**
     * Offsets within letters of tiles that are blanks, capped at maxTiles entries.
     */
    private ArrayList placedPositions;
    /**
     * Bonus per letter index; an index with no entry reads as NO_BONUS.
     */
    private SparseArray bonuses;

    public Word(String letters) {
        this.letters = letters;
        this.placedPositions = new ArrayList(maxTiles);
        this.bonuses = new SparseArray();
    }

    /**
     * placedCount is rebuilt by re-adding each position rather than copied, and bonuses are copied
     * only for indexes inside letters.
     */
    public Word(Word original) {
        this.placedPositions = new ArrayList(maxTiles);
        this.bonuses = new SparseArray();
        this.letters = original.letters;
        this.tilesUsed = original.tilesUsed;
        this.score = original.score;
        this.startIndex = original.startIndex;
        this.endIndex = original.endIndex;
        this.reversed = original.reversed;
        for (Integer position : (ArrayList<Integer>) original.placedPositions) {
            addPlacedPosition(position);
        }
        for (int i = 0; i < original.letters.length(); i++) {
            setBonus(original.getBonus(i), i);
        }
    }

    @Override
    public int compareTo(Object other) {
        // Sorts by descending score: other.score - score is negative when this word scores more.
        return compareScore((Word) other);
    }

    public void addPlacedPosition(int position) {
        // Positions past the 15th are dropped silently.
        if (placedCount < maxTiles) {
            placedPositions.add(position);
            placedCount++;
        }
    }

    public void removePlacedPosition(int position) {
        // The position must be present, since indexOf gives -1 otherwise and remove(-1) throws;
        // indexOf boxes the int, so it finds the value, not an index.
        placedPositions.remove(placedPositions.indexOf(position));
        placedCount--;
    }

    public ArrayList getPlacedPositions() {
        return placedPositions;
    }

    public void setBonus(Bonus bonus, int index) {
        bonuses.put(index, bonus);
    }

    public Bonus getBonus(int index) {
        Bonus result = Bonus.NO_BONUS;
        Bonus value = (Bonus) bonuses.get(index);
        return value == null ? result : value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A reader must take the fields in this order; placedCount and bonuses are not written.
        int[] positions = new int[placedPositions.size()];
        for (int i = 0; i < placedPositions.size(); i++) {
            positions[i] = (Integer) placedPositions.get(i);
        }
        parcel.writeString(letters);
        parcel.writeInt(tilesUsed);
        parcel.writeIntArray(positions);
        parcel.writeInt(score);
        parcel.writeInt(startIndex);
        parcel.writeInt(endIndex);
        parcel.writeByte((byte) (reversed ? 1 : 0));
    }

    public int compareScore(Word other) {
        return other.score - score;
    }
}

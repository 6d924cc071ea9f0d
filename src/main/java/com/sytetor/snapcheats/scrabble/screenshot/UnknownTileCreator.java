/*
 * Rebuilds UnknownTile objects from a Parcel by reading the filename, column, row and three flags.
 * Each flag is stored as an int, where only 1 means true, and the read order has to match the
 * order the values were written.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.os.Parcel;
import android.os.Parcelable;

final class UnknownTileCreator implements Parcelable.Creator<UnknownTile> {

    @Override
    public UnknownTile createFromParcel(Parcel source) {
        return readTile(source);
    }

    @Override
    public UnknownTile[] newArray(int size) {
        return newTileArray(size);
    }

    public UnknownTile readTile(Parcel source) {
        String filename = source.readString();
        int column = source.readInt();
        int row = source.readInt();
        boolean onBoard = source.readInt() == 1;
        boolean isRed = source.readInt() == 1;
        boolean isDuplicate = source.readInt() == 1;
        return new UnknownTile(filename, column, row, onBoard, isRed, isDuplicate);
    }

	public UnknownTile[] newTileArray(int size) {
		return new UnknownTile[size];
	}
}

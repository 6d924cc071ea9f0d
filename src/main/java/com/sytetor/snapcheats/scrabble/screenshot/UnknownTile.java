/*
 * Holds one unreadable tile's saved image file name, its position and its flags. It writes them to
 * a Parcel so it can pass between Android components, and leaves reading them back to
 * UnknownTileCreator.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tile the reader could not read. Its image is saved under filename. On the board it sits at
 * row and column; on the rack, row is the slot.
 */
public class UnknownTile implements Parcelable {
	public static final Parcelable.Creator<UnknownTile> CREATOR = new UnknownTileCreator();

	public String filename;
	public int column;
	public int row;
	public boolean onBoard;
	public boolean isRed;
	public boolean isDuplicate;

	public UnknownTile(String filename, int column, int row, boolean onBoard, boolean isRed, boolean isDuplicate) {
		this.filename = filename;
		this.column = column;
		this.row = row;
		this.onBoard = onBoard;
		this.isRed = isRed;
		this.isDuplicate = isDuplicate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order is filename, column, row, then the three flags as 1 or 0 ints. Whatever reads
		// the parcel must read in this same order.
		parcel.writeString(filename);
		parcel.writeInt(column);
		parcel.writeInt(row);
		parcel.writeInt(onBoard ? 1 : 0);
		parcel.writeInt(isRed ? 1 : 0);
		parcel.writeInt(isDuplicate ? 1 : 0);
	}
}

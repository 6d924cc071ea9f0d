/*
 * A plain value of three strings that can travel in a Parcel, so definitions can be stored in a
 * Bundle or passed between components.
 */
package com.sytetor.snapcheats.common.definition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One definition of a word: its part of speech, the text and the source's attribution.
 */
public class WordDefinition implements Parcelable {
    public static final Parcelable.Creator<WordDefinition> CREATOR =
            new Parcelable.Creator<WordDefinition>() {
                @Override
                public WordDefinition createFromParcel(Parcel parcel) {
                    // Reads in the order writeToParcel writes: category, text, attribution.
                    // Changing one order without the other swaps the fields.
                    return new WordDefinition(parcel.readString(), parcel.readString(),
                            parcel.readString());
                }

                @Override
                public WordDefinition[] newArray(int size) {
                    return new WordDefinition[size];
                }
            };

    /**
     * May be null when the service gave no part of speech; writeString and readString carry the
     * null through.
     */
    public String category;
    public String text;
    public String attribution;

    public WordDefinition(String category, String text, String attribution) {
        this.category = category;
        this.text = text;
        this.attribution = attribution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(category);
        parcel.writeString(text);
        parcel.writeString(attribution);
    }
}

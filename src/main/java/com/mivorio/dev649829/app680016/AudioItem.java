/*
 * Parcelable with no state: writeToParcel writes nothing, and CREATOR reads nothing back. It
 * builds a fresh instance through the byte constructor, which ignores its argument and delegates
 * to the private one.
 */
package com.mivorio.dev649829.app680016;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public final AudioItem createFromParcel(Parcel in) {
            return new AudioItem((byte) 0);
        }
        @Override
        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
    private AudioItem() {
    }

    AudioItem(byte marker) {
        this();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}

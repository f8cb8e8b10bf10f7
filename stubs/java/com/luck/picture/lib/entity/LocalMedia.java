// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): a picked picture.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked file; the app reads the compressed file's path, set when compression was asked for.
 */
public class LocalMedia implements Parcelable {

    private String compressPath;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        compressPath = in.readString();
    }

    /** The compressed file's path; null when compression was off. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(compressPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}

// Stand-in for ZLYang110 FileSelector 2.x (com.zlylib.fileselectorlib.SelectCreator): the file
// picker's settings, collected in a chain.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

import com.zlylib.fileselectorlib.ui.FileSelectorActivity;

/**
 * Settings of one pick; {@link #start()} starts {@link FileSelectorActivity} for a result.
 */
public class SelectCreator {

    private final Activity mActivity;
    private final Intent mIntent;
    private int mRequestCode;

    SelectCreator(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, FileSelectorActivity.class);
    }

    /** Colour resource of the title. */
    public SelectCreator setTitleColor(int colorRes) {
        mIntent.putExtra(FileSelectorActivity.EXTRA_TITLE_COLOR, colorRes);
        return this;
    }

    /** Colour resource of the left (back) text. */
    public SelectCreator setTitleLiftColor(int colorRes) {
        mIntent.putExtra(FileSelectorActivity.EXTRA_TITLE_LEFT_COLOR, colorRes);
        return this;
    }

    /** Colour resource of the right (confirm) text. */
    public SelectCreator setTitleRightColor(int colorRes) {
        mIntent.putExtra(FileSelectorActivity.EXTRA_TITLE_RIGHT_COLOR, colorRes);
        return this;
    }

    public SelectCreator setMaxCount(int maxCount) {
        mIntent.putExtra(FileSelectorActivity.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    /** Extensions without the dot, e.g. "pdf"; none = every file. */
    public SelectCreator setFileTypes(String... fileTypes) {
        mIntent.putExtra(FileSelectorActivity.EXTRA_FILE_TYPES, fileTypes);
        return this;
    }

    /** 0 = by name, anything else = newest first. */
    public SelectCreator setSortType(int sortType) {
        mIntent.putExtra(FileSelectorActivity.EXTRA_SORT_TYPE, sortType);
        return this;
    }

    public SelectCreator requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        mActivity.startActivityForResult(mIntent, mRequestCode);
    }
}

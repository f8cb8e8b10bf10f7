// Stand-in for ZLYang110 FileSelector 2.x (com.zlylib.fileselectorlib.FileSelector): opens the file picker.
package com.zlylib.fileselectorlib;

import android.app.Activity;

/**
 * Entry point: {@code from(activity)...requestCode(code).start()} starts the file list; the picked
 * absolute paths come back in the String ArrayList extra {@link #EXTRA_RESULT_SELECTION}.
 */
public final class FileSelector {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    public static SelectCreator from(Activity activity) {
        return new SelectCreator(activity);
    }
}

// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.RegexUtils).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/** Stand-in for utilcode's RegexUtils: the e-mail check the forms call. */
public final class RegexUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** Whether the input is an e-mail address such as name@example.com (false when empty). */
    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}

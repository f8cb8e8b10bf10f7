package com.alvito.siliconvalley.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks of what users type: mail addresses, ID card numbers, passwords.
 */
public final class CheckUtil {

    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

    /** 15 digits, or 17 digits and a check digit (or X), with a plausible birth date. */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$"
                    + "|^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");

    /** Whether this is a mail address. */
    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /** Whether this is a mainland ID card number (for 18 digits, with a right check digit). */
    public static boolean checkIDCar(String idCard) {
        if (TextUtils.isEmpty(idCard) || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        if (idCard.length() == 15) {
            return true;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == checkCodes[sum % 11];
    }

    /** Whether the password holds anything but letters and digits. */
    public static boolean isNotPassword(String password) {
        return password == null || !PASSWORD.matcher(password).matches();
    }
}

package com.meituan.epassport.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks what the user typed into the passport forms before anything is sent.
 */
public final class InputValidator {
    // a mainland mobile number: 11 digits starting with 1
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    // 8 to 20 characters holding both letters and digits (epassport_password_rule)
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,20}$");
    // 4 to 32 letters, digits, underscores, dots, @ or -
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_.@-]{4,32}$");

    private InputValidator() {
    }

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidUsername(String username) {
        return !TextUtils.isEmpty(username) && USERNAME.matcher(username).matches();
    }
}

/*
 * Masks a licence-plate string: keeps its first two characters, hashes the rest except the last
 * digit, and appends that digit. encryptCarNumber does the reordering and truncation and gets the
 * MD5 hex digest from md5Hex.
 */
package com.meituan.qcs.r.navigation.tools;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 车牌加密工具类
 *
 */

public final class CarNumberEncryptor {

    private static final String tag = NaviTags.prefixCoreTag("carNumberEncry");

    /**
     * 加密车牌号：保留前两位，其余字符（把最后一个数字换到末位后去掉末位）取 MD5 的前若干位，再拼接该数字
     * 车牌为空返回空字符串""，不足两位同样返回""
     */
    public static String encryptCarNumber(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) {
            return "";
        }
        String md5AppendIndex = "";
        String numberLetter = "";
        StringBuilder cityName = new StringBuilder();
        StringBuilder md5String = new StringBuilder();
        // A one-character input skips this block and returns "" after logging.
        if (carNumber.length() >= 2) {
            cityName.append(carNumber.substring(0, 2));
            char[] chars = carNumber.substring(2, carNumber.length()).toCharArray();
            // With no digit in the remainder, target stays '0', nothing is swapped, and the last
            // character is simply dropped. Example: "AB12C" gives remainder "12C"; the digit '2'
            // swaps with 'C' to make "1C2", "1C" is hashed, and the result is "AB" plus two hex
            // characters plus "2".
            char target = '0';
            // 查找倒数第一个数字
            for (int i = chars.length - 1; i >= 0; i--) {
                if (Character.isDigit(chars[i])) {
                    target = chars[i];
                    char temp = chars[chars.length - 1];
                    chars[chars.length - 1] = target;
                    chars[i] = temp;
                    break;
                }
            }
            // 除末位外的字符参与 MD5
            StringBuilder numberMD5 = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                numberMD5.append(chars[i]);
                if (i < chars.length - 1) {
                    md5String.append(chars[i]);
                }
            }
            String md5 = md5Hex(md5String.toString());
            int length = md5String.length();
            // The digest is 32 hex characters, so a remainder over 33 characters adds no hash
            // part.
            if (!TextUtils.isEmpty(md5) && md5.length() >= length) {
                md5AppendIndex = md5.substring(0, length);
            }
            numberLetter = cityName.append(md5AppendIndex).append(target).toString();
        }
        Logger.debug(tag, "before:" + carNumber + ",after:" + numberLetter);
        return numberLetter;
    }

    @NonNull
    private static String md5Hex(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] hash;
        try {
            // getBytes uses the platform default charset.
            hash = MessageDigest.getInstance("MD5").digest(data.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xff makes the byte unsigned, and padding gives two characters per
            // byte.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }
}

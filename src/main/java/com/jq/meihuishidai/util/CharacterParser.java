/*
 * Maps each character to a lowercase initial by encoding it as GB2312, turning the two bytes into
 * a zone-position code and finding the letter range in the table that holds it. Characters outside
 * every range are passed through unchanged.
 */
package com.jq.meihuishidai.util;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母。GB2312 一级汉字（区位码 1601-5589）按拼音排序，
 * 所以每个首字母对应一段区位码，查表即可；其他字符原样保留。
 */
public class CharacterParser {

    /** 各首字母在 GB2312 中的起始区位码，最后一项为一级汉字的结束位置 */
    private static final int[] LETTER_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * LETTERS pairs index for index with LETTER_START, which has one more entry, so LETTER_START[i
     * + 1] always closes range i.
     */
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 每个汉字换成小写拼音首字母，如 "北京" 得 "bj"；非一级汉字原样保留
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            char letter = getInitial(c);
            sb.append(letter != 0 ? letter : c);
        }
        return sb.toString();
    }

    private char getInitial(char c) {
        // ASCII returns 0 at once, so letters, digits and '#' are kept as they are.
        if (c < 0x80) {
            return 0;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        // Only a two-byte encoding can form a zone-position code; any other length keeps the
        // original character.
        if (bytes.length != 2) {
            return 0;
        }
        // Each byte minus 0xA0 gives zone and position: bytes 0xB0 0xA1 give 16 * 100 + 1 = 1601,
        // the first table entry, so 'a'.
        int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
        for (int i = 0; i < LETTERS.length; i++) {
            // For example, code 1700 lies in [1637, 1833) and yields 'b'; codes from 5590 up match
            // no range and return 0.
            if (code >= LETTER_START[i] && code < LETTER_START[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}

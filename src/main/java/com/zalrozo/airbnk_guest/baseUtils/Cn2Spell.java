package com.zalrozo.airbnk_guest.baseUtils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音. Chinese characters become their pinyin without tones or spaces ("中国" gives
 * "zhongguo"); all other characters are kept as they are.
 */
public class Cn2Spell {

    private static Transliterator transliterator;

    public static String getPinYin(String chinese) {
        if (chinese == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            if (c > 128) {
                pinyin.append(transliterator.transliterate(String.valueOf(c)).replace(" ", ""));
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}

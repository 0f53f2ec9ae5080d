package com.zalrozo.airbnk_guest.baseUtils;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the nation sort keys A to Z. Keys that do not start with a letter come last, so their
 * "#" header follows the letter groups.
 */
public class ContactComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        boolean letter1 = isLetterKey(o1);
        boolean letter2 = isLetterKey(o2);
        if (letter1 && !letter2) {
            return -1;
        } else if (!letter1 && letter2) {
            return 1;
        }
        return o1.toUpperCase(Locale.ENGLISH).compareTo(o2.toUpperCase(Locale.ENGLISH));
    }

    private boolean isLetterKey(String key) {
        if (key == null || key.length() == 0) {
            return false;
        }
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z';
    }
}

/*
 * Drops every non-letter character from a string and upper-cases the rest using English locale
 * rules.
 */
package com.quatalin.cardemulation;

import java.util.Locale;

abstract class LetterUpperCase {

    /**
     * Null and empty input are returned unchanged. Example: "a-1b" keeps 'a' and 'b' and returns
     * "AB". A new string is built only when some character was dropped.
     */
    static String toUpperLetters(String s) {
        if(s == null || s.length() == 0) {
            return s;
        } else {
            int count = 0;
            char[] buffer = new char[s.length()];
            for(int i = 0;i<s.length();i++) {
                if(Character.isLetter(s.charAt(i))) {
                    buffer[count] = s.charAt(i);
                    count++;
                }
            }
            if(count != s.length()){
                s = new String(buffer, 0, count);
            }
            // Locale.ENGLISH keeps the mapping the same on every device, for example not turning
            // 'i' into a dotted capital under Turkish rules.
            s = s.toUpperCase(Locale.ENGLISH);
            return s;
        }
    }

}

/*
 * Builds random strings of digits and ASCII letters from a SecureRandom, choosing for each
 * position one of three character classes and then a character within that class.
 */
package com.mivaro.mobile.paysdk.util;

import java.security.SecureRandom;
import java.util.Random;

public class RandomUtils {

    public static String randomAlphanumeric(int count) {
        Random random = new SecureRandom();
        String str = "";
        // Negative counts give an empty string; zero does too, since the loop never runs.
        if (count < 0) {
            return str;
        }
        // Capacity 8 is only a starting size; the buffer grows for longer counts.
        StringBuffer generateStr = new StringBuffer(8);
        for (int i = 0; i < count; i++) {
            // (0-2)
            int randomJudge = (random.nextInt() >>> 1) % 3;
            switch (randomJudge) {
                case 0:
                    int randomNum = (random.nextInt() >>> 1) % 10;
                    generateStr.append(randomNum);
                    break;
                case 1:
                    // Adding 97 lands in 'a'..'z', e.g. 3 becomes 'd'; case 2 adds 65 for
                    // 'A'..'Z'.
                    int randomLow = (random.nextInt() >>> 1) % 26 + 97;
                    generateStr.append((char) (randomLow));
                    break;
                case 2:
                    int randomUpper = (random.nextInt() >>> 1) % 26 + 65;
                    generateStr.append((char) (randomUpper));
                    break;
            }
        }
        return generateStr.toString();
    }
}

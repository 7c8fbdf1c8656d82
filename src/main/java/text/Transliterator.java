package text;

/**
 * Writes Russian Cyrillic text in Latin letters, as messages commonly are.
 */
public final class Transliterator {

    // The Latin letters for а to я, in alphabet order.
    private static final String[] LATIN = {
            "a", "b", "v", "g", "d", "e", "zh", "z", "i", "y", "k", "l", "m", "n", "o", "p",
            "r", "s", "t", "u", "f", "h", "ts", "ch", "sh", "sch", "'", "y", "'", "e", "yu", "ya"};

    private Transliterator() {
    }

    /**
     * Replaces each Cyrillic letter, keeping its case on the first Latin letter; every other
     * character stays.
     */
    public static String transliterate(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            char lower = Character.toLowerCase(c);
            String latin = lower == 'ё' ? "yo" : lower >= 'а' && lower <= 'я' ? LATIN[lower - 'а'] : null;
            if (latin == null) {
                result.append(c);
            } else if (c != lower) {
                result.append(Character.toUpperCase(latin.charAt(0))).append(latin, 1, latin.length());
            } else {
                result.append(latin);
            }
        }
        return result.toString();
    }
}

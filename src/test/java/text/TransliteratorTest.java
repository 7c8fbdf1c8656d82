/*
 * Tests that transliterate spells Cyrillic letters in Latin, with only the first Latin letter
 * upper case, as ЦЫП gives TsYP, and that text without Cyrillic passes through unchanged.
 */
package text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransliteratorTest {

    @Test
    public void writesCyrillicInLatinLettersKeepingCase() {
        assertEquals("Zhdu vstrechi, Yozhik! Schi, ob'yom, Yulya, TsYP, Hleb",
                Transliterator.transliterate("Жду встречи, Ёжик! Щи, объём, Юля, ЦЫП, Хлеб"));
    }

    @Test
    public void leavesTextWithoutCyrillicAsItIs() {
        assertEquals("I love you, 100%!", Transliterator.transliterate("I love you, 100%!"));
    }
}

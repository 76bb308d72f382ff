package fr.fenritix.common.api.utility;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

public class Slug {

    /**
     * Here \w is ASCII-only, so every non-ASCII letter is dropped, not just accents; text in other
     * scripts leaves empty words.
     */
    private static final Pattern NONLATIN = Pattern.compile("[^\\w-]");
    private static final Pattern WHITESPACE = Pattern.compile("[\\s]");

    private static final String DEFAULT_WORD_SEPARATOR = "-";
    private static final int DEFAULT_UNIQUE_SUFFIX_LENGTH = 4;

    /**
     *
     * @param input the string from wich a slug will be created.
     * @return a slug representation of the input, with a default separator.
     */
    public static String make(String input) {
        return make(input, DEFAULT_WORD_SEPARATOR);
    }

    /**
     *
     * @param input the string from wich a slug will be created.
     * @param wordSeparator represent the word separator in the slug.
     * @return a slug representation of the input.
     */
    public static String make(String input, String wordSeparator) {
        // Null is rejected here, unlike StringTools, which maps null to "".
        if (input == null) throw new IllegalArgumentException();
        String nowhitespace = WHITESPACE.matcher(input).replaceAll(wordSeparator);
        String normalized = Normalizer.normalize(nowhitespace, Normalizer.Form.NFD);
        String slug = NONLATIN.matcher(normalized).replaceAll("");
        // A fixed locale keeps case mapping independent of the JVM default.
        return slug.toLowerCase(Locale.ENGLISH);
    }

    /**
     *
     * @param input the string from wich a slug will be created.
     * @return a slug representation of the input, with a default separator and an unique suffix.
     */
    public static String makeUnique(String input) {
        return makeUnique(input, DEFAULT_UNIQUE_SUFFIX_LENGTH);
    }

    /**
     *
     * @param input the string from wich a slug will be created.
     * @param randomSuffixLength allowed length of suffix.
     * @return a slug representation of the input, with a default separator and the unique suffix with a personalized size.
     */
    public static String makeUnique(String input, int randomSuffixLength) {
        return makeUnique(input, DEFAULT_WORD_SEPARATOR, randomSuffixLength);
    }

    /**
     *
     * @param input the string from wich a slug will be created.
     * @param wordSeparator represent the word separator in the slug.
     * @return a slug representation of the input, with the wordseparator affected, and with an unique suffix
     */
    public static String makeUnique(String input, String wordSeparator) {
        return makeUnique(input, wordSeparator, DEFAULT_UNIQUE_SUFFIX_LENGTH);
    }

    /**
     *
     * @param input the string from wich a slug will be created.
     * @param wordSeparator represent the word separator in the slug.
     * @param randomSuffixLength allowed length of suffix.
     * @return a slug representation of the input, with the wordseparator affected, and with an unique suffix with a personalized size.
     */
    public static String makeUnique(String input, String wordSeparator, int randomSuffixLength) {
        String uniqueStr = RandomAlphanumericUtils.generate(randomSuffixLength);
        // The suffix is appended after make, so it is never stripped or lower-cased; uniqueness
        // rests on the random value alone.
        return make(input, wordSeparator).concat(wordSeparator + uniqueStr);
    }
}

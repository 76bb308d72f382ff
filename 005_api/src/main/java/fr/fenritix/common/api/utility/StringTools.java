package fr.fenritix.common.api.utility;

import java.text.Normalizer;
import java.util.Hashtable;
import java.util.Optional;

/**
 * <p><b>StringTools</b> regroupe un ensemble de traitements
 * utilitaires sur les chaînes de caractères.</p>
 *
 */
public class StringTools {

    /**
     *
     * @param str string to normalize.
     *
     * @return an normalized string representation of the input, trimmed, with no accent, and all letters in uppercase.
     */
    public static String normalizedUpperCase(String str) {
        String normalizedStr = normalizeAccent(str);
        // Default-locale case mapping; results can differ between JVM locales.
        return normalizedStr.toUpperCase();
    }

    /**
     *
     * @param str string to normalize.
     *
     * @return an normalized string representation of the input, trimmed, without accents, and all letters in lowercase.
     */
    public static String normalizedLowerCase(String str) {
        String normalizedStr = normalizeAccent(str);
        return normalizedStr.toLowerCase();
    }

    /**
     *
     * @param str string to get allways converted to NFD and without their combining marks.
     *
     * @return an normalized string representation of the input, without accents.
     */
    public static String normalizeAccent(String str) {
        // Null, empty and blank input all become ""; other text is trimmed, e.g. "  Crème " ->
        // "Crème".
        String baseStr = Optional.ofNullable(str).map(String::trim).filter(s -> !s.isEmpty()).orElse("");
        String normalizedStr = Normalizer.normalize(baseStr, Normalizer.Form.NFD);
        // NFD splits "è" into "e" plus U+0300, which this removes: "Crème" -> "Creme". Letters
        // with no decomposition, such as "ø", stay.
        return normalizedStr.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    /**
     *
     * @param str string to normalize.
     *
     * @return an normalized string representation of the input, without extra-whitespace.
     */
    public static String normalizeInnerWhitespace(String str) {
        String baseStr = Optional.ofNullable(str).map(String::trim).filter(s -> !s.isEmpty()).orElse("");
        // Collapses any run of whitespace, tabs and newlines included, into one space: "a \t\n b"
        // -> "a b".
        return baseStr.replaceAll("\\s+", " ").trim();
    }

    /**
     *
     * @param str string to normalize.
     *
     * @return a string, with all inner whitespaces replaced by the given separator and trimmed.
     */
    public static String replaceInnerWhitespace(String str, String replacement) {
        String normalizedStr = normalizeInnerWhitespace(str);
        // The replacement goes through regex replacement syntax, so "$" and "\" in it are special.
        return normalizedStr.replaceAll(" ", replacement).trim();
    }

    /**
     * Conversion d'une chaîne de caractères en minuscules
     * et sans accent.
     *
     * @param str
     *          Chaîne de caractères contenant des accents.
     * @return Chaîne de caractères représentant <code>str</code>
     *         en minuscules et sans accent.
     */
    public static String convertSansAccent(String str) {
        return normalizedLowerCase(str);
    }

    /**
     * Remplace par un espace chaque caractère de la
     * chaîne s passée en paramètre correspondant à l'un des
     * caractères suivants.
     * <ul>
     * <li>'</li>
     * <li>-</li>
     * <li>(</li>
     * <li>)</li>
     * </ul>
     *
     * @param s
     *          Chaîne de caractères réceptionnée.
     * @return Chaîne s avec espace substituant
     *         les caractères précités.
     * @see #carInterdit(String)
     */
    public static String remplaceParEspace(String s) {
        // Null input yields "" rather than null.
        String ret = "";
        if (s != null) {
            Hashtable<String, String> cnv = new Hashtable<String, String>();
            cnv.put("'", " ");
            cnv.put("-", " ");
            cnv.put("(", " ");
            cnv.put(")", " ");
            String convert = "";
            // Each char is looked up on its own; anything not in the table, surrogate halves
            // included, is copied unchanged. Example: "l'arbre-(x)" -> "l arbre  x ".
            for (int i = 0; i < s.length(); i++) {
                convert = cnv.get(s.substring(i, i + 1));
                if (convert == null) {
                    convert = s.substring(i, i + 1);
                }
                ret = ret + convert;
            }
        }
        return ret;
    }

    /**
     * A partir d'une chaîne de caractères passée en paramètre
     * indique si cette chaîne contient au moins un caractère
     * interdit parmi les suivants.
     * <ul>
     * <li>@</li>
     * <li>"</li>
     * <li>[</li>
     * <li>]</li>
     * <li>(</li>
     * <li>)</li>
     * <li>_</li>
     * <li>\</li>
     * </ul>
     *
     * @param s
     *          Chaîne de caractères à analyser.
     * @return une valeur <code>false</code> si le String s
     *         comporte l'un des caractères interdits.
     *
     * @see #remplaceParEspace(String)
     */
    public static boolean carInterdit(String s) {
        // True means no forbidden character; null input also returns true.
        boolean ret = true;
        if (s != null) {
            Hashtable<String, String> cnv = new Hashtable<>();
            cnv.put("@", " ");
            cnv.put("\"", " ");
            cnv.put("[", " ");
            cnv.put("]", " ");
            cnv.put("(", " ");
            cnv.put(")", " ");
            cnv.put("_", " ");
            cnv.put("\\", " ");
            String convert = "";
            for (int i = 0; i < s.length(); i++) {
                convert = cnv.get(s.substring(i, i + 1));
                // The loop never stops early; one match fixes the result at false.
                if (convert != null) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * Traite une entrée potentiellement nulle de format
     * <code>null</code> comme si elle était vide.
     *
     * @param in
     *          Chaîne réceptionnée.
     *
     * @return <code>in</code> si in n'est pas <code>null</code>,
     *         une chaîne de caractères vide en cas de
     *         réception de <code>null</code>.
     */
    public static String nullVide(String in) {
        if (in == null) in = "";
        return in;
    }

    /**
     * Traite une entrée potentiellement nulle de format
     * <code>null</code> comme si elle était vide ou contenait la valeur "0".
     *
     * @param in
     *          Chaîne réceptionnée.
     *
     * @return la valeur entière de <code>in</code>,
     *         un Integer à la valeur 0 si in est
     *         <code>null</code>, vide ou nul.
     */
    public static Integer zeroNullVide(String in) {

        Integer ret = 0;
        // Only the exact zero spellings accepted by isNotNullVideZero are skipped; other text is
        // trimmed (blank gives 0) and read as a decimal, truncated: "1.0" -> 1, " 3" -> 3, "0.000" -> 0.
        if (isNotNullVideZero(in) && !in.trim().isEmpty())
            ret = Double.valueOf(in.trim()).intValue();
        return ret;
    }

    /**
     * Traite une entrée potentiellement nulle de format
     * <code>null</code> comme si elle était vide ou contenait la valeur "0".
     *
     * @param in
     *          Chaîne réceptionnée.
     *
     * @return <code>in</code> si in n'est pas <code>null</code>,
     *         une chaîne de caractères qui contiendrait la valeur "0" en cas de
     *         réception de <code>null</code>.
     */
    public static String nullOuVide_Zero(String in) {
        // Only these exact forms map to "0": empty, one space, "#" and one non-breaking space; two
        // spaces "  " are returned unchanged.
        if (in == null || in.equals("") || in.equals(" ") || in.equals("#") || in.equals("\u00A0")) in = "0";
        return in;
    }

    /**
     *
     * Fonction Generique de Controle String Null et Vide.
     *
     * @param in
     *          Chaîne réceptionnée.
     * @return true si la chaîne est not null et not vide
     */
    public static boolean isNotNullVide(String in) {
        // Whitespace-only strings count as not empty.
        return in != null && !in.equals("");
    }

    /**
     *
     * Fonction Generique de Controle String not Null et not 0.
     *
     * @param in
     *          Chaîne réceptionnée.
     * @return true si la chaîne est not null et not 0
     */
    public static boolean isNotNullZero(String in) {
        // An empty string passes; only null and exactly "0" fail.
        return in != null && !in.equals("0");
    }

    /**
     * Fonction Generique de Controle String not Null devant String Vide ou "0".
     *
     * @param in
     *          Chaîne réceptionnée.
     * @return true si la chaîne est not null et not Vide et not Zero
     */
    public static boolean isNotNullVideZero(String in) {
        // Exact textual matches only: "00", "0.000" or " 0" are treated as meaningful values.
        return in != null && !in.equals("") && !in.equals("0")&& !in.equals("0.0")
                && !in.equals("-0.0")&& !in.equals("0.00")&& !in.equals("-0.00")
                && !in.equals("0.0000")&& !in.equals("-0.0000")&& !in.equals("#");
    }
    /**
     * Fonction Generique de Controle String devant etre Null ou String Vide ou "0".
     *
     * @param in
     *          Chaîne réceptionnée.
     * @return true si la chaîne est Null ou Vide ou Zero
     *          false si elle reste une chaine de caractere significative (successible de contenir autre chose)
     */
    public static boolean isNullVideZero(String in) {
        // Narrower than !isNotNullVideZero: "#", "0.00" and "-0.0" give false here and false there
        // too.
        return in == null || in.equals("") || in.equals("0")|| in.equals("0.0");
    }

}

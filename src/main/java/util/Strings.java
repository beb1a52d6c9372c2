/*
 * Joins prefix and value in that order; a null part becomes "null".
 */
package util;

public final class Strings {
    public static String concat(String prefix, String value) {
        return prefix + value;
    }
}

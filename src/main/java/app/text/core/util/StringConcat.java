/*
 * Joins two strings with +, or wraps a string in a new StringBuilder.
 */
package app.text.core.util;

public class StringConcat {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}

/*
 * An empty options class; ValueReader's constructor takes one and ignores it.
 */
package app.parse;

public class ParseOptions {
}

package app.stream;

import java.io.IOException;
import java.io.Reader;

/** Splits a text into tokens at whitespace. */
public class TokenStream {

    private final Reader reader;

    public TokenStream(Reader reader) {
        this.reader = reader;
    }

    /** The next token, null at the end of the text. */
    public String next() throws IOException {
        int c = reader.read();
        // Runs of whitespace are skipped, so an empty token is never returned.
        while (c != -1 && Character.isWhitespace(c)) {
            c = reader.read();
        }
        if (c == -1) {
            // This is also the result for text that is empty or all whitespace.
            return null;
        }
        StringBuilder token = new StringBuilder();
        // The whitespace character that ends a token is read and dropped.
        while (c != -1 && !Character.isWhitespace(c)) {
            token.append((char) c);
            c = reader.read();
        }
        return token.toString();
    }
}

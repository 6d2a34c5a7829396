package app.parse;

import app.stream.TokenStream;

import java.io.IOException;

public class ValueReader<T> {

    public ValueReader(ParseOptions options) {
    }

    /** The next value of the stream, null at its end. */
    @SuppressWarnings("unchecked")
    public T read(TokenStream stream) throws IOException {
        // The unchecked cast means a T other than String fails with ClassCastException where the
        // caller uses the value.
        return (T) stream.next();
    }
}

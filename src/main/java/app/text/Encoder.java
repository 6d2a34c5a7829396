package app.text;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Encoder {

    /** The text's UTF-8 bytes in Base64, on one line. */
    public static String encode(String text) {
        // NO_WRAP keeps the output on one line. For example, "hi" encodes to "aGk=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

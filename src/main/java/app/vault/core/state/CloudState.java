package app.vault.core.state;

public class CloudState {

    /** Set after a sign-out, so a token still on file is not taken back in. */
    public static boolean signedOut = false;
    public static final String SEPARATOR = "/";
}

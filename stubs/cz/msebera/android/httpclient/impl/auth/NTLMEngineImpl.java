// Stand-in for the HTTP client's NTLM engine, whose rotintlft is package-private: just that rotate-left.
package cz.msebera.android.httpclient.impl.auth;

public class NTLMEngineImpl {

    public static int rotintlft(int val, int numbits) {
        return (val << numbits) | (val >>> (32 - numbits));
    }
}

// Stand-in for the cloud SDK's error (not served here): a refused call.
package main.cloud.sdk;

public class CloudException extends Exception {

    public CloudException(String message) {
        super(message);
    }
}

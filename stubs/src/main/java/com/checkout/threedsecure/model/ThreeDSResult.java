// Stand-in for the Checkout.com Android SDK (not served by the registry): ThreeDSResult, the end
// of a 3-D Secure challenge: Success with the token the success URL carried, Failure when the
// challenge ended on the failure URL, or Error when it could not run.
package com.checkout.threedsecure.model;

public abstract class ThreeDSResult {
    private ThreeDSResult() {
    }

    public static final class Success extends ThreeDSResult {
        private final String token;

        public Success(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static final class Failure extends ThreeDSResult {
        public static final Failure INSTANCE = new Failure();

        private Failure() {
        }
    }

    public static final class Error extends ThreeDSResult {
        private final Throwable error;

        public Error(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}

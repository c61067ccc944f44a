package signup;

import login.LoginView;

/**
 * The sign-up screen as its presenter sees it: errors and events through LoginView, plus the two
 * ways a sign-up ends.
 */
public interface SignUpView extends LoginView {
    /**
     * The new, still unverified customer gets a code by SMS; the screen asks for it.
     */
    void openCodeVerification(String customerId, String email, String password, String phoneNumber);

    /**
     * The customer is signed in and stored.
     */
    void onSignUpComplete();
}

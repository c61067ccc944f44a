package auth;

import com.quadadex.utils.helper.SessionPrefs;

import app.dispatch5.ApiCallback;
import login.LoginCallback;
import login.LoginPresenter;

/**
 * Answer to the password sign-in that follows a verified number (LoginTask): the password that
 * signed in is kept (SessionPrefs "password", which the account reads to offer CHANGE PASSWORD),
 * then the answer is handled as a login's (LoginCallback).
 */
public final class LoginHandler implements ApiCallback {
    public final LoginPresenter presenter;
    public final String password;
    public final String username;

    public LoginHandler(LoginPresenter presenter, String password, String username) {
        this.presenter = presenter;
        this.password = password;
        this.username = username;
    }

    @Override
    public void onSuccess(Object result) {
        SessionPrefs.getInstance().setPassword(password);
        new LoginCallback(presenter, username, 0).onSuccess(result);
    }

    @Override
    public void onError(Object error) {
        new LoginCallback(presenter, username, 0).onError(error);
    }
}

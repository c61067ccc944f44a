/*
 * A Runnable that sends an authenticate request with its stored username and password. It takes
 * the presenter from the target of a CountryPickerBinding and hands the response to a LoginHandler
 * built with the same credentials.
 */
package login;

import headers.ApiHeaders;

import country.CountryPickerBinding;

import service.ApiService;

import auth.LoginHandler;

import com.ixravel.solosdk.api.models.requestbodies.LoginBody;

import java.util.HashMap;

import api.ApiClient;

public final class LoginTask implements Runnable {
    public final int type;
    public final CountryPickerBinding presenterRef;
    public final String username;
    public final String password;

    public LoginTask(CountryPickerBinding presenterRef, String username, String password, int type) {
        this.type = type;
        this.presenterRef = presenterRef;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        // every task type sends the same request
        switch (type) {
            case 0:
            default: {
                // The cast requires the binding's target to be a LoginPresenter; any other object
                // throws ClassCastException when the task runs.
                LoginPresenter presenter = (LoginPresenter) presenterRef.target;
                LoginBody loginBody = new LoginBody(username, password);
                ApiClient apiClient = ApiClient.getInstance();
                // The handler takes the password before the username.
                LoginHandler handler = new LoginHandler(presenter, password, username);
                HashMap headers = ApiHeaders.INSTANCE.getHeaders();
                apiClient.enqueue(((ApiService) apiClient.service).authenticate(headers, loginBody), handler);
                return;
            }
        }
    }

}

/*
 * Drives the login screen from a given intent: builds RegisterOrLoginActivity, types the phone and
 * password, taps the login button, and returns only once the stored login state reads true.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.widget.EditText;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SPUtils;

import org.robolectric.Robolectric;

/** A user logging in with phone and password on the login screen the app opened. */
public final class LoginSteps {

    private LoginSteps() {
    }

    public static void logIn(Intent loginScreen, String phone, String password) throws Exception {
        RegisterOrLoginActivity login = Robolectric.buildActivity(RegisterOrLoginActivity.class, loginScreen).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenum)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.login_go).performClick();
        // The wait is on the stored flag rather than on the screen, so callers can rely on being
        // logged in once logIn returns.
        AppLaunchTestBase.idleUntil(() -> SPUtils.getInstance().isLogin());
    }
}

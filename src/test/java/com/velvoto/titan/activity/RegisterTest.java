/*
 * Drives sign-up end to end through the app's screens: from Me to the login screen, then the
 * register screen, where a phone number and the SMS code the test server recorded for it are
 * typed, then the password screen. Each click's resulting activity comes from next() and is cast,
 * so an unexpected screen fails with a ClassCastException. After the password is submitted, the
 * test checks the started activity, the stored uid, and that the server's login endpoint accepts
 * the same phone and password.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** Login screen -> 立即注册: phone, SMS code, password; the new account is signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    @Test
    public void registeringCreatesAndSignsInTheAccount() throws Exception {
        String phone = "13800000009";
        openMe();
        main.findViewById(R.id.tv_login).performClick();
        RegisterOrLoginActivity login = (RegisterOrLoginActivity) next();
        login.findViewById(R.id.tv_regin).performClick();
        ReginActivity regin = (ReginActivity) next();
        ((EditText) regin.findViewById(R.id.regin_phonenum)).setText(phone);
        regin.findViewById(R.id.regin_verifycode_get).performClick();
        // The code is requested asynchronously, so the test idles until the server has recorded a
        // code for this phone and then types that same code.
        idleUntil(() -> server.smsCode(phone) != null);
        ((EditText) regin.findViewById(R.id.regin_verifycode)).setText(server.smsCode(phone));
        regin.findViewById(R.id.regin_next_step).performClick();
        // The verification round trip is asynchronous, so the test waits for the next-step click
        // to start an activity before taking it with next().
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PwdSettingActivity pwd = (PwdSettingActivity) next();
        ((EditText) pwd.findViewById(R.id.regin_pwd)).setText("pass99");
        ((EditText) pwd.findViewById(R.id.regin_pwd_again)).setText("pass99");
        pwd.findViewById(R.id.regin_go).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent personal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), personal.getComponent().getClassName());
        // A uid above 1002 shows a new account was created and stored, not one of the accounts
        // 1001 or 1002 that other tests use.
        assertTrue(Integer.parseInt(SPUtils.getInstance().getUid()) > 1002);
        // The password goes through SecurityUtil.encryptByteDES and is then URL-encoded, so any
        // reserved characters in the result survive the query string.
        String query = "?phonenum=" + phone + "&password=" + URLEncoder.encode(SecurityUtil.encryptByteDES("pass99"), "UTF-8");
        // The check only needs the server's JSON reply to hold returncode 1 for this phone and
        // password.
        assertTrue(fetch(server.base() + "app/login/" + query).contains("\"returncode\":1"));
    }
}

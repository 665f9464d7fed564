/*
 * Walks from Me to the login screen and its SMS option, requests a code for the phone of account
 * 1001, types the code the server recorded and logs in. Success is judged by the SMS screen
 * finishing and SPUtils then holding that account's uid and nickname.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login screen -> 短信登录; the code the server sent signs the user in. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends AccountTestBase {

    @Test
    public void theSmsCodeSignsTheUserIn() throws Exception {
        openMe();
        main.findViewById(R.id.tv_login).performClick();
        RegisterOrLoginActivity login = (RegisterOrLoginActivity) next();
        login.findViewById(R.id.tv_sms_login).performClick();
        SmsLoginActivity sms = (SmsLoginActivity) next();
        ((EditText) sms.findViewById(R.id.et_phonenum)).setText("13800000001");
        sms.findViewById(R.id.tv_verifycode_get).performClick();
        // The code request is asynchronous, so the test waits until the server holds a code for
        // this phone.
        idleUntil(() -> server.smsCode("13800000001") != null);
        ((EditText) sms.findViewById(R.id.et_verifycode)).setText(server.smsCode("13800000001"));
        sms.findViewById(R.id.bt_login).performClick();
        // The test waits for the SMS screen to finish after login before it reads the stored uid
        // and nickname.
        idleUntil(sms::isFinishing);
        assertEquals("1001", SPUtils.getInstance().getUid());
        assertEquals("体育迷", SPUtils.getInstance().getNickName());
    }
}

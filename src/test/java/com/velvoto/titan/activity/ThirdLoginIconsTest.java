package com.velvoto.titan.activity;

import static org.junit.Assert.assertFalse;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen hides the WeChat, QQ and Weibo icons of apps that are not installed. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginIconsTest extends AccountTestBase {

    @Test
    public void iconsHideWithoutTheirApps() throws Exception {
        openMe();
        main.findViewById(R.id.tv_login).performClick();
        RegisterOrLoginActivity login = (RegisterOrLoginActivity) next();
        // the sign-in SDK stand-in reports WeChat, QQ and Weibo as not installed
        for (int icon : new int[]{R.id.img_weixin_login, R.id.img_qq_login, R.id.img_sina_login}) {
            assertFalse(login.findViewById(icon).isShown());
        }
    }
}

/*
 * Walks from login to register to the user agreement link, then checks that two phrases from the
 * privacy text are on screen.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertTrue;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login -> 注册 -> 用户协议 shows the privacy policy's text under its title. */
@RunWith(RobolectricTestRunner.class)
public class UserProtocolTest extends AccountTestBase {

    @Test
    public void privacyTextShows() throws Exception {
        openMe();
        main.findViewById(R.id.tv_login).performClick();
        // The login and register screens are used uncast, since only findViewById is called on
        // them.
        next().findViewById(R.id.tv_regin).performClick();
        next().findViewById(R.id.tv_user_protocol).performClick();
        UserProtocolActivity privacy = (UserProtocolActivity) next();
        assertTrue(Screens.shows(privacy.getWindow().getDecorView(), "手机号码"));
        assertTrue(Screens.shows(privacy.getWindow().getDecorView(), "删除您的个人信息"));
    }
}

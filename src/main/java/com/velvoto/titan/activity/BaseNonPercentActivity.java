package com.velvoto.titan.activity;

import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * Base of the app's own (non data-bound) screens, laid out at their real sizes rather than
 * scaled by percent. Adds the login round trip: login(what) remembers what the user wanted and
 * opens the login screen; when the LOGIN_* event comes back the subclass calls loginSuccess(),
 * which replays the action kept in what.
 */
public abstract class BaseNonPercentActivity extends BaseActivity {

    /**
     * The action waiting for a login, -1 for none.
     */
    protected int what = -1;
    /** Texts of the list footer of the list screens. */
    protected String text_no_more = "已显示全部";
    protected String text_loading = "加载更多...";

    protected void login(int what) {
        this.what = what;
        startActivity(RegisterOrLoginActivity.class);
    }

    /**
     * Opens aClass when logged in, the login screen otherwise.
     */
    protected void login(Class<?> aClass) {
        if (SPUtils.getInstance().isLogin()) {
            startActivity(aClass);
        } else {
            login(-1);
        }
    }

    /**
     * The user has logged in. Hook for the screens that wait on a login: they call super first
     * and then replay the action kept in what.
     */
    protected void loginSuccess() {
    }

    /**
     * Without a connection at start-up: the no-network dialog, which closes the app.
     */
    protected void noNetwork() {
        NetworkUtils.getInstance().showNoNetWorkDlg(this, null);
    }
}

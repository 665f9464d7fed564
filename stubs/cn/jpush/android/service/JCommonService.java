// Stand-in for JPush (not served by any registry): the service JPush keeps alive; no push
// connection is made, so it only runs while started.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    /** Nothing binds to it. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Base activity that ties each screen into a class-targeted EventBus scheme. It registers with the
 * bus and ActivityManager in onCreate and unregisters in onDestroy. Only messages naming this
 * exact class reach onNotifyThisClass. startActivity(Class, ...) launches a screen, then posts a
 * NOTIFY_INIT message aimed at that class. The message carries the sender's class, its hashCode
 * and key/value pairs. onResume fetches the request-URL entity into the app object whenever it is
 * still missing.
 */
package com.velvoto.titan.base.event;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.view.slideactivity.SlideBackActivity;

import de.greenrobot.event.EventBus;

public abstract class EventActivity extends SlideBackActivity {

    protected final String TAG = getClass().getName();
    /**
     * Read only through isSwipeBack, and the setter is private, so subclasses change slide-back by
     * overriding isSwipeBack.
     */
    private boolean swipeBack = true;
    /**
     * Read once in onCreate, so setTransp only takes effect if it runs before this class's
     * onCreate.
     */
    private boolean isTransp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isSwipeBack()) {
            setSlideable(true);
        } else {
            setSlideable(false);
        }
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        if (isTransp) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarLightMode(this);
        } else {
            StatusBarUtil.clearTransparencyBar(this);
        }
    }
    public void setTransp(boolean transp) {
        isTransp = transp;
    }

    /**
     * Compares with ==, so a message naming a superclass reaches no subclass. The break keeps a
     * class listed twice from being notified twice.
     */
    public final void onEventMainThread(EventMessage eventMessage) {
        for (Class<?> aClass : eventMessage.getClasses()) {
            if (aClass == this.getClass()) {
                onNotifyThisClass(eventMessage);
                break;
            }
        }
    }

    protected abstract void onNotifyThisClass(EventMessage eventMessage);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Deprecated
    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void finish() {
        super.finish();
    }


    protected final void addFragment(@IdRes int fragmentLayoutId, EventFragment eventFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragmentLayoutId, eventFragment).commit();
    }

    protected final void replaceFragment(@IdRes int fragmentLayoutId, EventFragment eventFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentLayoutId, eventFragment).commit();
    }

    /**
     * 开启新页面
     */
    public final void startActivity(Class<?> aClass, Object... objects) {
        startActivity(false, aClass, objects);
    }

    public final void startActivity(Class<?> aClass) {
        // Passing "" makes objects a one-element array: i=0 sets key to "" and the loop ends, so
        // no data is added.
        startActivity(false, aClass, "");
    }

    public final void startActivity(boolean isKill, Class<?> aClass, Object... objects) {
        //开启新Activity
        startActivity(new Intent(this, aClass));
        //发送目标Activity数据Event
        EventMessage eventMessage = new EventMessage(EventType.NOTIFY_INIT, aClass);
        eventMessage.setClass_from(this.getClass());
        eventMessage.putData("hashCode", this.hashCode());
        if (objects != null && !"".equals(objects) && objects.length > 0) {
            String key = null;
            // objects 按 key, value 交替排列
            for (int i = 0; i < objects.length; i++) {
                if (i % 2 == 0) {
                    key = (String) objects[i];
                } else {
                    eventMessage.putData(key, objects[i]);
                }
            }
        }
        // Delayed 350 ms on the main looper so the launched activity can run onCreate and register
        // first. Posted any earlier, no subscriber of that class would receive it. The handler
        // does not depend on this activity, so the post still fires if isKill finishes it.
        EventPost.postMainThread(eventMessage, 350);
        if (isKill) {
            //是否关闭自己
            this.finish();
        }
    }

    private void setSwipeBack(boolean swipeBack) {
        this.swipeBack = swipeBack;
    }

    protected boolean isSwipeBack() {
        return this.swipeBack;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A failed fetch leaves initEntity null, so the next onResume tries again.
        if (TTApp.getApp().initEntity == null) {
            CommonRepo.Companion.getInstanse().fetchRequestUrl(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    TTApp.getApp().initEntity = requestUrl;
                }

                @Override
                public void failed() {
                }
            }, false);
        }
    }
}

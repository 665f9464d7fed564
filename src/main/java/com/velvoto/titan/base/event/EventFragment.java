package com.velvoto.titan.base.event;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvoto.titan.tools.NoNetWorkManager;

import de.greenrobot.event.EventBus;

/**
 * Base fragment registered with the EventBus from onCreate to onDestroy. Like EventActivity, it
 * gets an EventMessage only when its own concrete class is one of the message's targets.
 */
public abstract class EventFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected NoNetWorkManager noNetWorkManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void onEventMainThread(EventMessage eventMessage) {
        for (Class<?> aClass : eventMessage.getClasses()) {
            if (aClass == this.getClass()) {
                onNotifyThisClass(eventMessage);
                break;
            }
        }
    }

    protected abstract void onNotifyThisClass(EventMessage eventMessage);

    /**
     * New data from the host (match type, filters, watched ids...). Pages that react override
     * this; by default the values are merged into the fragment's arguments, so they are read the
     * next time the page loads.
     */
    public void updateData(Bundle data) {
        if (data == null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putAll(data);
        } else if (!isStateSaved()) {
            setArguments(new Bundle(data));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private Boolean lastVisible;
    private boolean shownOnce;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible();
    }

    private void dispatchVisible() {
        boolean visible = getUserVisibleHint() && isResumed() && !isHidden();
        if (lastVisible != null && lastVisible == visible) {
            return;
        }
        lastVisible = visible;
        boolean first = visible && !shownOnce;
        if (visible) {
            shownOnce = true;
        }
        onVisibleToUserChanged(visible, first);
    }

    /**
     * Called when the page becomes visible to the user or stops being so; first is true the first
     * time it becomes visible.
     */
    public void onVisibleToUserChanged(boolean visible, boolean first) {
    }
}

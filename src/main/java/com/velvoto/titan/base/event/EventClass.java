/*
 * Gives a plain object the same exact-class event delivery as EventActivity. It stays registered
 * from construction until onDestroy is called.
 */
package com.velvoto.titan.base.event;

import de.greenrobot.event.EventBus;

public abstract class EventClass {
    public EventClass() {
        EventBus.getDefault().register(this);
    }

    public final void onEventMainThread(EventMessage eventMessage) {
        for (Class<?> aClass : eventMessage.getClasses()) {
            if (aClass == this.getClass()) {
                onNotifyThisClass(eventMessage);
                break;
            }
        }
    }

    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}

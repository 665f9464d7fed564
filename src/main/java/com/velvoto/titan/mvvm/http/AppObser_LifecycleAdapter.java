/*
 * Forwards lifecycle events from a LifecycleOwner to AppObser: ON_RESUME calls resumeAppListener,
 * ON_PAUSE calls pauseAppListener, and other events do nothing. When a MethodCallsLogger is
 * supplied, each call runs only if the logger approves it, which keeps a method from running twice
 * for one event.
 */
package com.velvoto.titan.mvvm.http;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppObser_LifecycleAdapter implements GeneratedAdapter {
  final AppObser mReceiver;

  AppObser_LifecycleAdapter(AppObser receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass returns at once because no ON_ANY handler is dispatched here.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("resumeAppListener", 1)) {
        mReceiver.resumeAppListener();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("pauseAppListener", 1)) {
        mReceiver.pauseAppListener();
      }
      return;
    }
  }
}

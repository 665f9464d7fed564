package com.velvoto.titan.generated.callback;

/**
 * A click listener of a binding class: hands the click to the binding with the id of the view's
 * expression, as the data binding compiler's callbacks do.
 */
public final class ViewClickConsumer implements com.dalnebex.rhine.binding.ViewClickConsumer {
    final Listener mListener;
    final int mSourceId;

    public ViewClickConsumer(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void accept(android.view.View callbackArg_0) {
        mListener._internalCallbackAccept(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackAccept(int sourceId, android.view.View callbackArg_0);
    }
}

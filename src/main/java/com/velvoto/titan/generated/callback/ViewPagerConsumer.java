package com.velvoto.titan.generated.callback;

/**
 * A page-selected listener of a binding class: hands the page to the binding with the id of the
 * view's expression.
 */
public final class ViewPagerConsumer implements com.dalnebex.rhine.binding.support.ViewPagerConsumer {
    final Listener mListener;
    final int mSourceId;

    public ViewPagerConsumer(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void accept(java.lang.Integer callbackArg_0) {
        mListener._internalCallbackAccept1(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackAccept1(int sourceId, java.lang.Integer callbackArg_0);
    }
}

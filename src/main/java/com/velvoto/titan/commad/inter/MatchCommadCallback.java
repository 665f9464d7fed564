package com.velvoto.titan.commad.inter;

/**
 * Result of a match cast: the cast list, or a failure when the reply holds no usable data.
 */
public interface MatchCommadCallback<T> {

    void castFinish(T matchBean);

    void castFailed();
}

/*
 * A callback pair that delivers a result of type T or reports failure.
 */
package com.velvoto.titan.mvvm.http

public interface RequestUrlCallback<T> {
    public fun success(data: T)
    public fun failed()
}

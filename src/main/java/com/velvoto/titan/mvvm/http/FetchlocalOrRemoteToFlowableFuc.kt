/*
 * An open class that keeps every IFetchOrDbFuc default and can be subclassed or used directly.
 */
package com.velvoto.titan.mvvm.http

open class FetchlocalOrRemoteToFlowableFuc<T> : IFetchOrDbFuc<T> {

}

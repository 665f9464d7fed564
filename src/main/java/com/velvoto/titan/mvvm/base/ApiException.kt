package com.velvoto.titan.mvvm.base

/**
 * The server answered with a code other than 200; [error_code] is that code and the message its
 * errMsg.
 */
class ApiException(val error_code: String, errMsg: String?) : Exception(errMsg)

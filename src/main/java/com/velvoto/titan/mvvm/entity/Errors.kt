/*
 * Errors extends Throwable so each case can be thrown and caught; only ResultsErrorInfo carries
 * text, returned as its message.
 */
package com.velvoto.titan.mvvm.entity

sealed class Errors : Throwable() {
    object NetworkError : Errors()
    object EmptyInputError : Errors()
    object EmptyError : Errors()
    object EmptyResultsError : Errors()
    class ResultsErrorInfo(private val errorInfo: String) : Errors() {
        override val message: String?
            get() = errorInfo
    }

    object DataBaseNone : Errors()
}

// Stand-in for com.dalnebex.rhine (the maker's MVVM library): a lazily created singleton that needs one argument.
package com.dalnebex.rhine.util

/**
 * The first getInstance call creates the instance with its argument; later calls return it and
 * ignore theirs.
 */
open class SingletonHolderSingleArg<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}

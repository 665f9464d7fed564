// Stand-in for com.dalnebex.rhine (the maker's MVVM library): a one-method callback, written from its callers.
package com.dalnebex.rhine.functional;

public interface Consumer<T> {
    void accept(T t);
}

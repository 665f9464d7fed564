// Stand-in for com.dalnebex.rhine (the maker's MVVM library): the page-selected callback that binding classes hold.
package com.dalnebex.rhine.binding.support;

public interface ViewPagerConsumer {
    void accept(Integer position);
}

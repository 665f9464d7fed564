// Stand-in for com.dalnebex.rhine (the maker's MVVM library): the click callback that binding classes hold.
package com.dalnebex.rhine.binding;

import android.view.View;

public interface ViewClickConsumer {
    void accept(View view);
}

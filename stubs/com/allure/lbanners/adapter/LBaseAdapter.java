// Stand-in for LMBanners (fork; not served by any registry): makes the view of one banner page
// from the page's data string.
package com.allure.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;

public interface LBaseAdapter {
    View getView(LMBanners banners, Context context, int position, String data);
}

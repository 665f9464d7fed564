package com.velvoto.titan.activity;

import com.velvoto.titan.base.event.EventMessage;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The author of an e-book (extras "author_name" and "author_info"): name and introduction.
 */
public class BookDetailAuthorActivity extends BaseNonPercentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(0, 0, 0, 32);
        back.setOnClickListener(v -> finish());
        root.addView(back);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("author_name"));
        name.setTextSize(20);
        root.addView(name);
        TextView info = new TextView(this);
        info.setText(getIntent().getStringExtra("author_info"));
        info.setPadding(0, 24, 0, 0);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(info);
        root.addView(scroll);
        setContentView(root);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // no event is addressed to this screen
    }
}

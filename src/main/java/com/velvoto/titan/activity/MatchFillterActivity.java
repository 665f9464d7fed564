/*
 * Lets the user pick which event types of one sport and date stay visible, and saves that choice
 * back to MatchFillterModel. The screen loads the types, a display order and a copy of the saved
 * exclusions, then shows one tag per type in a three-column grid. Keys in fillters are the
 * excluded types: a red, checked tag means the type is shown, a black one means it is hidden. Tag
 * clicks edit fillters directly and post a message to MyHandler so the two bottom toggles follow;
 * the toggles instead rewrite fillters and redraw the grid. Nothing is stored until the edit
 * button calls saveSelect.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.model.MatchFillterModel;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 赛事筛选
 */
public class MatchFillterActivity extends BaseFmActivity implements View.OnClickListener {

    /**
     * Codes MyHandler receives after a tag click: DEFAULT_SELECT clears both bottom toggles,
     * ALL_SELECT checks the left one (nothing excluded), ALL_UN_SELECT checks the right one (every
     * type excluded).
     */
    private static final int DEFAULT_SELECT = 0;
    private static final int ALL_SELECT = 1;
    private static final int ALL_UN_SELECT = 2;

    private String dataStr;
    private String sportsType;
    /**
     * Event types keyed by id; typeSort maps a grid position to an index in this array, not to a
     * key.
     */
    private SparseArray<String> types;
    private SparseIntArray typeSort;
    /**
     * Keys and names of the types the user has excluded; the adapter and every tag listener hold
     * this same instance, so their edits land here.
     */
    private SparseArray<String> fillters;
    private CheckBox leftCk;
    private CheckBox rightCk;
    private CheckedTextView leftCtv;
    private CheckedTextView rightCtv;
    private MyAdapter myAdapter;
    private RecyclerView recyclerView;
    private MyHandler clickCallBack;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_match_fillter);
        StatusBarUtil.StatusBarDarkMode(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recycler);
        rightCk = findViewById(R.id.right_cb);
        rightCtv = findViewById(R.id.right_ctv);
        leftCk = findViewById(R.id.left_cb);
        leftCtv = findViewById(R.id.left_ctv);

        dataStr = getIntent().getStringExtra("dateStr");
        sportsType = getIntent().getStringExtra("sportsType");

        clickCallBack = new MyHandler();
        // typeSort is derived from types, so it has to be built after types is loaded.
        types = MatchFillterModel.getInstance().getType(sportsType, dataStr);
        typeSort = MatchFillterModel.getInstance().getSortType(types);
        SparseArray<String> fillter = MatchFillterModel.getInstance().getFillter(sportsType, dataStr);

        // The saved filter is cloned so tag and toggle edits stay off the model until saveSelect;
        // a null result leaves an empty set, meaning nothing excluded.
        if (fillter != null){
            fillters = fillter.clone();
        }

        if (fillters == null) {
            fillters = new SparseArray<>();
        }
        // With no types there is nothing to show, so the screen closes at once; the early return
        // keeps the adapter from being built.
        if (types == null || types.size() == 0) {
            ToastUtils.getInstance().makeToast("当前无数据，无法筛选");
            finish();
            return;
        } else {
            // Matches the toggles to the loaded state: every type excluded checks the right one,
            // none excluded checks the left one, and a partial set leaves both as laid out.
            if (fillters.size() == types.size()) {
                setAllSelect(false);
            }
            if (fillters.size() == 0) {
                setAllSelect(true);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            myAdapter = new MyAdapter(this,fillters,types,typeSort,clickCallBack);
            recyclerView.setAdapter(myAdapter);
        }
    }

    @Override
    protected void setLisitener(Bundle savedInstanceState) {
        findViewById(R.id.rl_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Saves and reports RESULT_OK; the back button closes without saving, so the cloned edits
        // are dropped.
        findViewById(R.id.rl_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelect();
                setResult(RESULT_OK);
                finish();
            }
        });

        findViewById(R.id.right_bottom_lyt).setOnClickListener(this);
        findViewById(R.id.left_bottom_lyt).setOnClickListener(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }

    /**
     * The toggles are set first because selectFuc reads rightCk to decide whether to exclude every
     * type or none.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_bottom_lyt:
                setAllSelect(true);
                break;
            case R.id.right_bottom_lyt:
                setAllSelect(false);
                break;
        }
        selectFuc();
    }

    /**
     * true checks the left box and view (show all) and unchecks the right pair; false does the
     * opposite, so one side is checked at a time.
     */
    private void setAllSelect( boolean flag) {
        rightCk.setChecked(!flag);
        rightCtv.setChecked(!flag);
        leftCk.setChecked(flag);
        leftCtv.setChecked(flag);
    }

    /**
     * Used when some but not all types are excluded, leaving neither toggle checked.
     */
    private void setDefaultSelect() {
        rightCk.setChecked(false);
        rightCtv.setChecked(false);
        leftCk.setChecked(false);
        leftCtv.setChecked(false);
    }

    private static class MyAdapter extends RecyclerView.Adapter<MyHolder>{

        private Context context;
        private SparseArray<String> types;
        private SparseArray<String> fillters;
        private SparseIntArray typeSort;
        private MyHandler myHandler;

        public MyAdapter(Context context,SparseArray<String> fillters, SparseArray<String> types, SparseIntArray typeSort, MyHandler myHandler) {
            this.fillters = fillters;
            this.types = types;
            this.context = context;
            this.myHandler = myHandler;
            this.typeSort = typeSort;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_match_fillter_tag, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, int pos) {
            // typeSort.get(pos, pos) turns the grid position into an index into types, falling
            // back to the position itself when no entry exists; for example, with typeSort holding
            // 0 to 2, the first cell shows types.valueAt(2).
            myHolder.tv.setText(types.valueAt(typeSort.get(pos,pos)));
            // A key present in fillters means the type is excluded, drawn black and unchecked;
            // otherwise it is shown, drawn red and checked.
            if (fillters != null
                    && fillters.indexOfKey(types.keyAt(typeSort.get(pos,pos))) >= 0) {
                myHolder.tv.setBackgroundResource(R.drawable.shape_black_stroke_thin_roundrect);
                myHolder.tv.setTextColor(Color.BLACK);
                myHolder.tv.setChecked(false);
            } else {
                myHolder.tv.setBackgroundResource(R.drawable.shape_red_stroke_thin_roundrect);
                myHolder.tv.setTextColor(Color.RED);
                myHolder.tv.setChecked(true);
            }
            // A new listener is attached on each bind with the sorted index, so it edits the same
            // entry this cell displays.
            myHolder.tv.setOnClickListener(new TagOnclickLisitener(typeSort.get(pos,pos),fillters,types, myHandler));
        }

        @Override
        public int getItemCount() {
            if (types != null){
                return types.size();
            }
            return 0;
        }
    }

    private static class MyHolder extends RecyclerView.ViewHolder{
        public CheckedTextView tv;
        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tv = (CheckedTextView) itemView.findViewById(R.id.match_fillter_tag_tv);
        }
    }

    /**
     * position here is already an index into types, not a grid position.
     */
    private static class TagOnclickLisitener implements  View.OnClickListener{

        private SparseArray<String> types;
        private SparseArray<String> fillters;
        private int position;
        private MyHandler myHandler;

        public TagOnclickLisitener(int position, SparseArray<String> fillters, SparseArray<String> types, MyHandler myHandler) {
            this.position = position;
            this.fillters = fillters;
            this.types = types;
            this.myHandler = myHandler;
        }

        @Override
        public void onClick(View v) {
            CheckedTextView ctv = (CheckedTextView) v;
            // Unchecked means currently excluded, so a click removes the key and turns the tag red
            // and checked; a checked tag is added to fillters and turned black.
            if (!ctv.isChecked()) {
                if (fillters.indexOfKey(types.keyAt(position)) >= 0) {
                    fillters.remove(types.keyAt(position));
                }
                v.setBackgroundResource(R.drawable.shape_red_stroke_thin_roundrect);
                ((TextView) v).setTextColor(Color.RED);
                ctv.setChecked(true);
            } else {
                fillters.put(types.keyAt(position),types.valueAt(position));
                ((TextView) v).setTextColor(Color.BLACK);
                v.setBackgroundResource(R.drawable.shape_black_stroke_thin_roundrect);
                ctv.setChecked(false);
            }
            // Reports the new count to MyHandler: with 5 types, 5 excluded sends ALL_UN_SELECT, 0
            // sends ALL_SELECT, and 3 sends DEFAULT_SELECT.
            if (types.size() == fillters.size()){
                myHandler.sendEmptyMessage(ALL_UN_SELECT);
            } else if (fillters.size() == 0) {
                myHandler.sendEmptyMessage(ALL_SELECT);
            } else {
                myHandler.sendEmptyMessage(DEFAULT_SELECT);
            }
        }
    }

    /**
     * Non-static so it can reach the activity's toggles; it is created in init on the main thread
     * and handles messages there after the click returns.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DEFAULT_SELECT) {
                setDefaultSelect();
            } else if (msg.what == ALL_SELECT) {
                setAllSelect(true);
            } else if (msg.what == ALL_UN_SELECT) {
                setAllSelect(false);
            }
        }
    }

    /**
     * Rewrites fillters from the toggle state: right checked puts every type in (all excluded),
     * otherwise it is cleared (all shown); the whole grid is then rebound so each tag's color
     * follows.
     */
    private void selectFuc() {
        if (rightCk.isChecked()) {
            for (int i = 0; i < types.size(); i++) {
                fillters.put(types.keyAt(i),types.valueAt(i));
            }
        } else {
            fillters.clear();
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * An all-excluded selection is saved like no filter: the stored entries for this sport and
     * date are cleared and nothing is added. Otherwise the stored set is cleared first and each
     * excluded key and name is written back, so types re-enabled during this edit do not remain.
     */
    private void saveSelect() {
        if (fillters.size() == types.size()) {
            MatchFillterModel.getInstance().clearFillterUseDateStr(sportsType,dataStr);
            fillters.clear();
        } else {
            MatchFillterModel.getInstance().clearFillterUseDateStr(sportsType,dataStr);
            for (int i = 0; i < fillters.size(); i++) {
                MatchFillterModel.getInstance().addFillter(sportsType,dataStr,fillters.keyAt(i),fillters.valueAt(i));
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}

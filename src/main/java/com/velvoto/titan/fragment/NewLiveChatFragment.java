/*
 * Shows the live chat room for one news item: it loads older messages over HTTP into a list, joins
 * an XMPP multi-user chat room to receive new ones, and sends text messages that first appear in a
 * pending state. Sent messages wait in mChatMessageList until the room echoes them back with a
 * matching stamp, which flips their row to confirmed. A once-per-second timer marks rows still
 * pending after five seconds. Adapter changes that start on other threads go through mHandler, and
 * a connectivity receiver reconnects and rejoins the room when the network returns. Login state
 * from SPUtils gates joining, sending and the ban-status check.
 */
package com.velvoto.titan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.adapter.NewLiveChatFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.ChatMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.MyExtensionElement;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLiveChatFragment extends Fragment {
    private View mView;
    private ListView listview;
    private TextView sendMessageButton;
    private EditText messageEditview;
    private NewLiveChatFragmentAdapter mAdapter;
    private NetWorkChangeReceiver myReceiver;
    private MyChatRoomMessageListener mChatRoomMessageListener;
    private TTNews mTTNews;
    /**
     * Messages sent from this device whose echo from the room has not yet arrived; the timeout
     * check scans it every second.
     */
    private List<ChatMessage> mChatMessageList;
    private SwipeRefreshLayout layout_swipe_refresh;
    /**
     * Rid of the oldest history message loaded so far; 0 means none yet, so the next history
     * request sends an empty firstid.
     */
    private int history = 0;
    private RelativeLayout layoutLogin;
    private TextView tv_when_chatRoomErroShow;
    private TextView tv_when_CantJoinchatRoomshow;
    private TextView tv_login;
    /**
     * Set when the login screen is opened from this fragment, so onResume knows to rebuild the
     * room state on return.
     */
    private boolean loginFromChatRoom = false;
    /**
     * Last NewsLiveActivity.dataSates value applied by setData; a different value triggers a full
     * reload.
     */
    private int dataStates = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // True only on the first inflate of this instance; on later inflates the receiver from the
        // previous view is unregistered before a new one is registered, so the activity never
        // holds two.
        boolean firstView = mView == null;
        mView = inflater.inflate(R.layout.fragment_news_live_chat, container, false);
        // Requires the arguments to carry a serializable TTNews under "ttNews"; its roomId drives
        // history loading, joining and sender matching.
        mTTNews = (TTNews) getArguments().getSerializable("ttNews");
        // A fresh list drops any pending sends that belonged to a previous view.
        mChatMessageList = new ArrayList<>();
        if (!firstView) {
            unregisterReceiver();
        }
        registerReceiver();//注册广播
        initView();
        isBanChat();
        mChatRoomMessageListener = new MyChatRoomMessageListener();
        initListener();
        initAdapter();
        loadMore();
        // The Timer is started once per fragment instance and drives the send-timeout check.
        if (firstView) {
            Timer timer = new Timer();
            // First run after 1000 ms, then every 1000 ms; the task only posts what 3, so the
            // timeout check itself runs on mHandler's thread.
            timer.schedule(mTimerTask, 1000, 1000);
        }

        return mView;
    }

    /**
     * Rebuilds the whole chat state only when the activity's dataSates differs from the value last
     * applied here, then stores it so repeat calls with the same value do nothing. It relies on
     * mView having been inflated already, because initView looks up views in it.
     */
    public void setData() {
        if (NewsLiveActivity.dataSates != dataStates) {
            mTTNews = (TTNews) getArguments().getSerializable("ttNews");
            mChatMessageList = new ArrayList<>();
            unregisterReceiver();
            registerReceiver();//注册广播
            initView();
            isBanChat();
            mChatRoomMessageListener = new MyChatRoomMessageListener();
            initListener();
            initAdapter();
            loadMore();
            dataStates = NewsLiveActivity.dataSates;
        }
    }

    /**
     * Binds the views. The login-state toggle must come last because it uses the list, button and
     * input found above.
     */
    private void initView() {
        sendMessageButton = (TextView) mView.findViewById(R.id.id_chat_send);
        messageEditview = (EditText) mView.findViewById(R.id.id_chat_msg);
        layout_swipe_refresh = (SwipeRefreshLayout) mView.findViewById(R.id.layout_swipe_refresh);
        listview = (ListView) mView.findViewById(R.id.listview);
        layoutLogin = (RelativeLayout) mView.findViewById(R.id.rl_login);
        tv_when_chatRoomErroShow = (TextView) mView.findViewById(R.id.tv_when_chatRoomErroShow);
        tv_when_CantJoinchatRoomshow = (TextView) mView.findViewById(R.id.tv_when_CantJoinchatRoomshow);
        tv_login = (TextView) mView.findViewById(R.id.tv_login);
        listview.setSelector(R.color.transparent);
        settingIsLoginShow();
    }

    /**
     * For logged-in users only, queries the client-status endpoint with the uid. In a "success"
     * response, any status other than "1" shows the server's msg as a toast; request failures are
     * ignored.
     */
    private void isBanChat() {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        String url = TTApp.getApp().initEntity.getApp().getUrls().getClient_status() + "?userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String resultStr) {
                try {
                    JSONObject json = new JSONObject(resultStr);
                    String type = json.optString("type");
                    if ("success".equals(type)) {
                        JSONObject content = json.optJSONObject("content");
                        String status = content.optString("status");
                        String msg = content.optString("msg");
                        if (!"1".equals(status)) {
                            ToastUtils.getInstance().makeToast(msg);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Logged out: the login overlay shows and the list, send button and input are disabled; logged
     * in: the reverse.
     */
    private void settingIsLoginShow() {
        if (SPUtils.getInstance().isLogin()) {
            layoutLogin.setVisibility(View.GONE);
            listview.setEnabled(true);
            sendMessageButton.setEnabled(true);
            messageEditview.setEnabled(true);
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            listview.setEnabled(false);
            sendMessageButton.setEnabled(false);
            messageEditview.setEnabled(false);
        }
    }

    private void initListener() {
        // Text is trimmed first, so whitespace-only input counts as empty and keeps the field.
        // Otherwise the field is cleared whether or not the room is joined, so text typed before
        // joining is dropped after the toast.
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String msg_str = messageEditview.getText().toString().trim();
                    if (msg_str.trim().length() > 0) {
                        if (XmppConnection.getInstance().getMultiUserChat().isJoined()) {
                            sendNewMessage(msg_str);
                        } else {
                            ToastUtils.getInstance().makeToast("正在加入聊天室，请稍后...");
                        }
                        messageEditview.setText("");
                    } else {
                        ToastUtils.getInstance().makeToast("发送信息不能为空");
                    }
                } catch (SmackException.NotConnectedException e) {
                    e.printStackTrace();
                }
            }
        });

        // The room is joined here only for users already logged in; onResume joins after a login
        // started from this screen.
        if (SPUtils.getInstance().isLogin()) {
            setChatRoomMessageListener();
        }
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), RegisterOrLoginActivity.class));
                // Read in onResume when the login screen returns.
                loginFromChatRoom = true;
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            // 标记最后一项是否可见
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // getChildAt indexes visible children, so this is the top child only when
                // firstVisibleItem is 0, which is the only case in which the check below reads it.
                View v = listview.getChildAt(firstVisibleItem);
                // Example: first 10, visible 5, total 15 gives 15 >= 15, so the last row is on
                // screen.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
                // Pull-to-refresh is enabled only when the list sits at its very top, so the swipe
                // gesture never steals ordinary scrolling.
                if (firstVisibleItem == 0 && (v == null || v.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // ALWAYS_SCROLL keeps the list following new messages only while the user is
                // already at the bottom; scrolled up, NORMAL leaves the position alone.
                if (mLastItemVisible) {
                    listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                } else {
                    listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                }
            }
        });

        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down fetches the next older history page, keyed by history.
                loadMore();
            }
        });

        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(messageEditview);
                // Returning false still lets the list handle the touch after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    private void setChatRoomMessageListener() {
        // joinChatRoom posts its work to the UI thread anyway; this thread only starts it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                joinChatRoom();
            }
        }).start();
    }

    /**
     * Shows the message at once with sendType 4 through the handler, records it as pending, then
     * sends the stanza. The pending entry and its row are later found by comparing their time
     * string with the stamp value the room echoes back. If sendMessage throws, the row and pending
     * entry are already added, so the timeout check later marks that row.
     */
    public void sendNewMessage(String content) throws SmackException.NotConnectedException {

        long time = System.currentTimeMillis();
        //构建ChatMessage
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setAvatar(SPUtils.getInstance().getHeadImgUrl());
        chatMessage.setNick_name(SPUtils.getInstance().getNickName());
        chatMessage.setTime(DateFormedUtils.getNeedModelTime(time));
        chatMessage.setContent(content);
        // Same roomId/uid form that MyChatRoomMessageListener compares with getFrom to recognise
        // this user's own echoes.
        chatMessage.setFrom(mTTNews.roomId + "/" + SPUtils.getInstance().getUid());
        chatMessage.setSendType(4);
        addMessageTolist(chatMessage);
        //存储将要发送的消息
        savaUnSuccessMessage(chatMessage);
        //构建Extension
        MyExtensionElement extensionElement = new MyExtensionElement();
        extensionElement.setAvater(SPUtils.getInstance().getHeadImgUrl());
        extensionElement.setNickName(SPUtils.getInstance().getNickName());
        extensionElement.setStamp(time);

        org.jivesoftware.smack.packet.Message message = new org.jivesoftware.smack.packet.Message();
        message.setBody(content);
        message.addExtension(extensionElement);
        // Each send gets a fresh random stanza id.
        message.setStanzaId(UUID.randomUUID().toString());
        XmppConnection.getInstance().getMultiUserChat().sendMessage(message);
    }

    /**
     * 存储尚未确认发送成功的消息，用于超时判断
     *
     * @param chatMessage
     */
    private void savaUnSuccessMessage(ChatMessage chatMessage) {
        mChatMessageList.add(chatMessage);
    }

    /**
     * 移除已存在集合的值
     *
     * @param index
     */
    private void removeUnsavaMessage(int index) {
        // Removes by position, so the index must be valid for the current list.
        mChatMessageList.remove(index);
    }

    /**
     * 通过Handler更新adapter，可在子线程中调用
     *
     * @param message
     */
    private void addMessageTolist(ChatMessage message) {
        // Goes through mHandler so background callbacks never touch the adapter directly.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    /**
     * 当adpter的数据需要更新的时候使用，
     * 1,只有一个值更新
     * 2，多个值更新
     * 3，检查发送超时的消息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ChatMessage message = (ChatMessage) msg.obj;
                    mAdapter.setDataList(message);
                    break;
                case 2:
                    ArrayList<ChatMessage> list = (ArrayList<ChatMessage>) msg.obj;
                    int count = list.size();
                    mAdapter.addDataList(list);
                    layout_swipe_refresh.setRefreshing(false);
                    // Selects position count, the size of the page just added; for example, after
                    // a 20-message page the selection moves to position 20.
                    listview.setSelection(count);
                    break;
                case 3:
                    isMessageOutTime();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the Timer's own thread and only posts what 3, leaving the adapter work to the
     * handler.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 3;
            mHandler.sendMessage(msg);
        }
    };

    private void hideSoftInput(View inputView) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    /**
     * GIFs are uploaded as they are; other images are compressed to a local file first. On a
     * "success" reply, an empty-body room message goes out carrying the returned path as the
     * extension's image. Upload errors show a toast.
     */
    private void upLoadPic(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        File file;
        if (path.endsWith("gif")) {
            file = new File(path);
        } else {
            file = new File(BitmapUtil.compressImageToLocal(path));
        }
        // The part's filename is the substring from the last '/', so it keeps the slash:
        // "/x/a.jpg" gives "/a.jpg".
        builder.addFormDataPart("pic", file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/")), RequestBody.create(NetworkUtils.MEDIA_TYPE_GIF, file));
        // The endpoint comes from the titan.chatUploadUrl system property, falling back to a
        // built-in default.
        NetworkUtils.getInstance().post(System.getProperty("titan.chatUploadUrl", "http://203.0.113.10:9090/plugins/titan/upload"), builder.build(), new CustomCallback() {
            @Override
            public void success(Call call, String resultStr) {
                try {
                    JSONObject json = new JSONObject(resultStr);
                    String type = json.optString("type");
                    if ("success".equals(type)) {
                        String imgUrl = json.optString("path");
                        MyExtensionElement extension = new MyExtensionElement();
                        extension.setImg(imgUrl);
                        org.jivesoftware.smack.packet.Message message = new org.jivesoftware.smack.packet.Message();
                        message.setBody("");
                        message.addExtension(extension);
                        XmppConnection.getInstance().getMultiUserChat().sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {
                ToastUtils.getInstance().makeToast("上传失败");
            }
        });
    }

    /**
     * Does nothing without a roomId. The room part is the text before the first dot: "room1.chat"
     * gives "room1".
     */
    private void loadMore() {
        if (mTTNews.roomId != null) {
            String roomid = mTTNews.roomId.split("\\.")[0];
            String url = "";
            // With history 0 the request asks with an empty firstid; after a page has loaded, it
            // passes the stored rid instead.
            if (history == 0) {
                url = TTApp.getApp().initEntity.getChat().getUrls().getChat_history() + "?roomid=" + roomid + "&firstid=";
            } else {
                url = TTApp.getApp().initEntity.getChat().getUrls().getChat_history() + "?roomid=" + roomid + "&firstid=" + history;
            }
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getChat().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String resultStr) {
                    loadMoreSuccess(resultStr);
                }

                @Override
                public void failed() {
                    // A failed request only stops the refresh spinner; history stays as it was.
                    layout_swipe_refresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Parses the response with a pull parser and reverses it. The first element then supplies the
     * rid used for the next request. An empty page disables pull-to-refresh, since nothing older
     * is available, and parse errors just stop the spinner.
     */
    private void loadMoreSuccess(String resultStr) {
        try {
            List<ChatMessage> list = JsonParserUtils.getChatHistoryParseXMLWithPull(resultStr);
            Collections.reverse(list);
            if (list.size() > 0) {
                // If the parsed order is rid 30 down to 11, reversing puts 11 first, so history
                // becomes 11.
                history = list.get(0).getRid();
            } else {
                layout_swipe_refresh.setEnabled(false);
                return;
            }
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = list;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            layout_swipe_refresh.setRefreshing(false);
        }
    }

    private void initAdapter() {
        // A new adapter each time, so rebuilding the view also empties the shown list.
        mAdapter = new NewLiveChatFragmentAdapter(getContext(), this, mTTNews.roomId);
        listview.setAdapter(mAdapter);
    }

    /**
     * Each pending message is aged by parsing its time string with seconds precision. The parsed
     * time can only be up to a second earlier than the real send time, so the age is never
     * underestimated. For example, a message sent at 12:00:00 is 6000 ms old at 12:00:06; that is
     * over 5000 ms, so every adapter row with the same time string gets type 3. Entries are not
     * removed here, so they are re-marked every second until their echo arrives.
     */
    private void isMessageOutTime() {
        if (mChatMessageList.size() > 0) {
            long now = System.currentTimeMillis();
            for (int i = 0; i < mChatMessageList.size(); i++) {
                if (now - DateFormedUtils.stringToLong(mChatMessageList.get(i).getTime(), "yyyy-MM-dd HH:mm:ss") > 1000 * 5) {
                    for (int j = 0; j < mAdapter.getChatList().size(); j++) {
                        if (((ChatMessage) mAdapter.getChatList().get(j)).getTime().equals(mChatMessageList.get(i).getTime())) {
                            final int position = j;
                            // This runs from mHandler on the main thread, where runOnUiThread
                            // executes the change immediately.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.changeMessageType(position, 3);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new NetWorkChangeReceiver();
        // Skipped when the fragment is not attached, because registration needs the activity.
        if (getActivity() != null) {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }
    }

    /**
     * 取消网络监听的广播
     */
    private void unregisterReceiver() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(myReceiver);
        }
    }

    /**
     * 加入聊天室，需要重连时重新加入
     */
    private void joinChatRoom() {
        // Everything runs on the UI thread. The "can't join" notice is hidden as soon as a join is
        // requested, not when it succeeds, and is shown when roomId is null or empty. On success,
        // the message listener is attached. On a reconnect callback, the whole join is repeated,
        // so the listener is attached again to the new MultiUserChat.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTTNews != null && !TextUtils.isEmpty(mTTNews.roomId) && mTTNews.roomId.length() > 0) {
                    XmppConnection.getInstance().joinMultiUserChat(mTTNews.roomId, new XmppConnection.JoinChatRoomSuccessListener() {
                        @Override
                        public void success(MultiUserChat mUserChat) {
                            mUserChat.addMessageListener(mChatRoomMessageListener);
                        }

                        @Override
                        public void reConnect(MultiUserChat mUserChat) {
                            joinChatRoom();
                        }
                    });
                    tv_when_CantJoinchatRoomshow.setVisibility(View.GONE);
                } else {
                    tv_when_CantJoinchatRoomshow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The timer task is cancelled before mHandler is cleared and set to null, so no new what 3 is
     * posted to a handler that is gone. For logged-in users, the listener is then detached from
     * the room.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        mTimerTask.cancel();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (SPUtils.getInstance().isLogin() && (XmppConnection.getInstance().getMultiUserChat() != null)) {
            XmppConnection.getInstance().getMultiUserChat().removeMessageListener(mChatRoomMessageListener);
        }
    }

    /**
     * Acts only after a login started from this screen. The flag is cleared only once login has
     * succeeded, so coming back without logging in keeps it set for later resumes. The XMPP login,
     * room join and ban check run off the main thread. The list is emptied and history is reset to
     * 0, so the newest page loads again.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (loginFromChatRoom) {
            if (SPUtils.getInstance().isLogin()) {
                settingIsLoginShow();//设置登录后的小部件显示
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        XmppConnection.getInstance().login();
                        joinChatRoom();
                        isBanChat();
                    }
                }).start();
                mAdapter.clearDateList();
                history = 0;
                loadMore();
                loginFromChatRoom = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * When the network is available but the XMPP connection is gone, it reopens the connection in
     * the background, then logs in and rejoins for logged-in users. When the network is lost, it
     * detaches the room listener, disables the controls and shows the error notice.
     */
    class NetWorkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.getInstance().checkConnection(context)) {
                //仍保持连接时不做处理
                if (XmppConnection.getInstance().getConnection() != null && XmppConnection.getInstance().getConnection().isConnected()) {
                    // A live connection means the room session still stands, so nothing is
                    // rebuilt.
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        XmppConnection.getInstance().openConnection();
                        if (SPUtils.getInstance().isLogin()) {
                            XmppConnection.getInstance().login();
                            joinChatRoom();
                        }
                    }
                }).start();
                // The notice and controls are restored at once, without waiting for the background
                // reconnect to finish.
                tv_when_chatRoomErroShow.setVisibility(View.GONE);
                if (SPUtils.getInstance().isLogin()) {
                    listview.setEnabled(true);
                    sendMessageButton.setEnabled(true);
                    messageEditview.setEnabled(true);
                }
            } else {
                if (SPUtils.getInstance().isLogin()) {
                    // Detached here; a later successful rejoin attaches mChatRoomMessageListener
                    // again.
                    XmppConnection.getInstance().getMultiUserChat().removeMessageListener(mChatRoomMessageListener);
                }
                listview.setEnabled(false);
                sendMessageButton.setEnabled(false);
                messageEditview.setEnabled(false);
                tv_when_chatRoomErroShow.setVisibility(View.VISIBLE);
            }
        }
    }

    class MyChatRoomMessageListener implements MessageListener {
        @Override
        public void processMessage(final org.jivesoftware.smack.packet.Message message) {
            // A sent row reaches the adapter through mHandler, so its echo is matched on the UI
            // thread too, after the row (else an early echo finds no row and it stays pending).
            if (Looper.myLooper() != Looper.getMainLooper()) {
                getActivity().runOnUiThread(() -> processMessage(message));
                return;
            }
            // The custom "ext" element in the jabber:client namespace carries the avatar,
            // nick_name, stamp and image values read below.
            DefaultExtensionElement extension = (DefaultExtensionElement) message.getExtension("ext", "jabber:client");
            // A sender equal to roomId/uid means this is the room echoing this user's own send.
            if (message.getFrom().equals(mTTNews.roomId + "/" + SPUtils.getInstance().getUid())) {
                for (int i = 0; i < mChatMessageList.size(); i++) {
                    // Every pending entry whose time equals the echoed stamp counts as delivered.
                    if (mChatMessageList.get(i).getTime().equals(extension.getValue("stamp"))) {
                        removeUnsavaMessage(i);
                    }
                }
                for (int i = 0; i < mAdapter.getChatList().size(); i++) {
                    if (((ChatMessage) mAdapter.getChatList().get(i)).getTime().equals(extension.getValue("stamp"))) {
                        final int position = i;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Type 2 marks the row as delivered, replacing the pending or
                                // timed-out state.
                                mAdapter.changeMessageType(position, 2);
                            }
                        });
                    }
                }
            } else {
                //将获取到的数据转换为ChatMessage
                ChatMessage chatMessage = new ChatMessage();
                // Messages without the "ext" element are dropped, so only chat-room messages from
                // this client format are shown.
                if (extension == null) {
                    //非自聊天室的普通消息过滤
                    return;
                }
                chatMessage.setAvatar(extension.getValue("avatar"));
                chatMessage.setNick_name(extension.getValue("nick_name"));
                chatMessage.setTime(extension.getValue("stamp"));
                // A non-empty image value makes this an image row (type 1); otherwise it is a text
                // row (type 2).
                if (extension.getValue("image") != null && extension.getValue("image").length() > 0) {
                    chatMessage.setImg(extension.getValue("image"));
                    chatMessage.setType(1);
                } else {
                    chatMessage.setType(2);
                }
                chatMessage.setContent(message.getBody());
                chatMessage.setFrom(message.getFrom());
                // Added through mHandler like local sends, so the adapter order matches arrival
                // order on its thread.
                addMessageTolist(chatMessage);
            }
        }
    }
}

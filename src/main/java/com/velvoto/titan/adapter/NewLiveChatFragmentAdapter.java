/*
 * Feeds a ListView with chat messages kept in one ArrayList, drawing each one as either a received
 * row or a sent row. getItemViewType picks the row kind by comparing the message sender with the
 * room id joined to the current user id, and getView inflates or reuses a matching holder. It then
 * fills in the text or a .gif image, the avatar and the timestamp. A timestamp is shown only when
 * it is at least a minute after the previous message. Sent rows also show a progress or failure
 * indicator taken from the send type, and tapping the failure icon offers to resend. Each method
 * that changes the list calls notifyDataSetChanged so the ListView redraws.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.ChatMessage;
import com.velvoto.titan.fragment.NewLiveChatFragment;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.AlertDialog;

import java.io.IOException;
import java.util.ArrayList;

import org.jivesoftware.smack.SmackException;

public class NewLiveChatFragmentAdapter extends BaseAdapter {
    /**
     * Row kinds; their values 0 and 1 must stay below getViewTypeCount, because ListView uses them
     * as indexes into its recycling pools.
     */
    private static final int FROM_OTHER = 0;
    private static final int FROM_ME = 1;
    private LayoutInflater mInflater;
    private Context mContext;
    private NewLiveChatFragment fragment;
    /**
     * Joined with "/" and the stored uid to recognise the user's own messages in getItemViewType.
     */
    private String roomId;
    /**
     * Ordered oldest to newest: single messages are appended and batches are placed in front.
     */
    private ArrayList<ChatMessage> mChatMessageArrayList;

    public NewLiveChatFragmentAdapter(Context context, NewLiveChatFragment fragment, String roomId) {
        this.mContext = context;
        this.fragment = fragment;
        this.roomId = roomId;
        mChatMessageArrayList = new ArrayList<ChatMessage>();
    }
    /**
     * 添加单条消息数据
     *
     */
    public void setDataList(ChatMessage msg) {
        // Appends one message at the end and redraws.
        mChatMessageArrayList.add(msg);
        notifyDataSetChanged();
    }

    /**
     * 添加多条消息数据
     *
     * @param msgList
     */
    public void addDataList(ArrayList msgList) {
        if (msgList == null) {
            return;
        }
        // The existing messages are appended after the incoming ones, so the batch ends up at the
        // front; the caller's list is modified and becomes the adapter's list. Example: current
        // [c, d] and batch [a, b] become [a, b, c, d].
        msgList.addAll(mChatMessageArrayList);
        mChatMessageArrayList = msgList;
        notifyDataSetChanged();
    }
    /**
     * 清空消息记录
     */
    public void clearDateList() {
        mChatMessageArrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取整个消息队列
     *
     */
    public ArrayList getChatList() {
        // Returns the adapter's own list, not a copy, so changes made through it skip
        // notifyDataSetChanged.
        return mChatMessageArrayList;
    }

    public void changeMessageType(int index, int type) {
        // index must be a valid list index, or ArrayList throws IndexOutOfBoundsException; the new
        // send type drives the indicators in getView.
        mChatMessageArrayList.get(index).setSendType(type);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mChatMessageArrayList == null ? 0 : mChatMessageArrayList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType can return.
        return 2;
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SendViewHolder holder = null;
        final SendViewHolder Sholder;
        ReceivedViewHolder Rholder = null;
        final ChatMessage chatMsg = mChatMessageArrayList.get(position);
        // Computed before the branch so a reused convertView is cast to the holder class of the
        // same kind; ListView only hands back views recycled from the same view type.
        int type = getItemViewType(position);

        if (convertView == null) {
            // Freshly inflated rows cache their child views in a tag, so reused rows skip the
            // findViewById lookups.
            mInflater = LayoutInflater.from(mContext);
            switch (type) {
                case FROM_OTHER:
                    convertView = mInflater.inflate(R.layout.list_item_received_message, parent, false);

                    Rholder = new ReceivedViewHolder();
                    Rholder.chat_item_content_text = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                    Rholder.chat_item_content_image = (ImageView) convertView.findViewById(R.id.chat_item_content_image);
                    Rholder.chat_item_avatar = (ImageView) convertView.findViewById(R.id.chat_item_avatar);
                    Rholder.chat_item_date = (TextView) convertView.findViewById(R.id.chat_item_date);
                    Rholder.tv_nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
                    convertView.setTag(Rholder);
                    break;
                case FROM_ME:
                    convertView = mInflater.inflate(R.layout.list_item_send_message, parent, false);

                    holder = new SendViewHolder();
                    holder.chat_item_content_text = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                    holder.chat_item_content_image = (ImageView) convertView.findViewById(R.id.chat_item_content_image);
                    holder.chat_item_avatar = (ImageView) convertView.findViewById(R.id.chat_item_avatar);
                    holder.chat_item_date = (TextView) convertView.findViewById(R.id.chat_item_date);
                    holder.chat_item_fail = (ImageView) convertView.findViewById(R.id.chat_item_fail);
                    holder.chat_item_progress = (ProgressBar) convertView.findViewById(R.id.chat_item_progress);
                    convertView.setTag(holder);
                    break;
            }
        }else {
            switch (type) {
                case FROM_OTHER:
                    Rholder = (ReceivedViewHolder) convertView.getTag();
                    break;
                case FROM_ME:
                    holder = (SendViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case FROM_OTHER:
                // Cancels any image load still pending on this recycled view and blanks it, so an
                // earlier row's image cannot appear in this row.
                Glide.with(fragment).clear(Rholder.chat_item_content_image);
                Rholder.chat_item_content_image.setImageDrawable(null);
                // Type 1 messages clear the text. Only ones whose image name
                // ends in ".gif" start a load, and getImg() must be non-null.
                if(chatMsg.getType()==1){
                    Rholder.chat_item_content_text.setText("");
                    // A type 1 message whose image name does not end in ".gif" is left with empty
                    // text and an empty image.
                    if(chatMsg.getImg().endsWith(".gif")){
                        Glide.with(fragment).load(chatMsg.getImg())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(R.mipmap.loding_img_2_1).error(R.mipmap.loding_img_2_1)).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                ToastUtils.getInstance().makeToast("请求图片失败，请检查网络！");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {//gif 保存到本地
                                try {
                                    byte[] bytes = FileUtils.Bitmap2Bytes(FileUtils.drawable2Bitmap(resource));
                                    SDUtil.getInstance().savaGif(chatMsg.getImg(),bytes, TTApp.getApp().getCatchDir());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        }).into(Rholder.chat_item_content_image);
                    }
                }else{
                    Rholder.chat_item_content_text.setText(chatMsg.getContent());
                }
                    GlideUtils.loadCircleImageView(fragment,chatMsg.getAvatar(),Rholder.chat_item_avatar);
                    Rholder.tv_nick_name.setText(chatMsg.getNick_name());
                    // The time string is parsed with the same pattern isShowTime uses, then
                    // reformatted for display.
                    Rholder.chat_item_date.setText(DateFormedUtils.getTime_MM_dd_HH_MM(DateFormedUtils.stringToLong(chatMsg.getTime(), "yyyy-MM-dd HH:mm:ss")));
                    if (isShowTime(position, chatMsg)) {
                        Rholder.chat_item_date.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the date's space in the layout, so rows
                        // keep the same height whether or not the time shows.
                        Rholder.chat_item_date.setVisibility(View.INVISIBLE);
                    }

                break;
            case FROM_ME:
                Sholder = holder;
                Sholder.chat_item_date.setTag(chatMsg.getTime());
                if (Sholder.chat_item_date.getTag().equals(chatMsg.getTime())) {
                    // Send type 3 shows the failure icon, 4 shows the progress bar, and 2 or any
                    // other value hides both.
                    switch (chatMsg.getSendType()) {
                        case 2:
                            Sholder.chat_item_fail.setVisibility(View.GONE);
                            Sholder.chat_item_progress.setVisibility(View.GONE);
                            break;
                        case 3:
                            Sholder.chat_item_fail.setVisibility(View.VISIBLE);
                            Sholder.chat_item_progress.setVisibility(View.GONE);
                            break;
                        case 4:
                            Sholder.chat_item_fail.setVisibility(View.GONE);
                            Sholder.chat_item_progress.setVisibility(View.VISIBLE);
                            break;
                        default:
                            Sholder.chat_item_fail.setVisibility(View.GONE);
                            Sholder.chat_item_progress.setVisibility(View.GONE);
                            break;
                    }
                    // Same recycling clean-up as for received rows.
                    Glide.with(fragment).clear(Sholder.chat_item_content_image);
                    Sholder.chat_item_content_image.setImageDrawable(null);
                    if(chatMsg.getType()==1){
                        Sholder.chat_item_content_text.setText("");
                        if(chatMsg.getImg().endsWith(".gif")){
                            Glide.with(fragment).load(chatMsg.getImg())
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(R.mipmap.loding_img_2_1).error(R.mipmap.loding_img_2_1)).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    ToastUtils.getInstance().makeToast("请求图片失败，请检查网络！");
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {//gif 保存到本地
                                    try {
                                        byte[] bytes = FileUtils.Bitmap2Bytes(FileUtils.drawable2Bitmap(resource));
                                        SDUtil.getInstance().savaGif(chatMsg.getImg(),bytes, TTApp.getApp().getCatchDir());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            }).into(Sholder.chat_item_content_image);
                        }
                    }else{

                        Sholder.chat_item_content_text.setText(chatMsg.getContent());
                    }
                        GlideUtils.loadCircleImageView(fragment,chatMsg.getAvatar(),Sholder.chat_item_avatar);
                        Sholder.chat_item_date.setText(DateFormedUtils.getTime_MM_dd_HH_MM(DateFormedUtils.stringToLong(chatMsg.getTime(), "yyyy-MM-dd HH:mm:ss")));
                        if (isShowTime(position, chatMsg)) {
                            Sholder.chat_item_date.setVisibility(View.VISIBLE);
                        } else {
                            Sholder.chat_item_date.setVisibility(View.INVISIBLE);
                        }

                    // A new listener is attached on every bind, so the captured message and
                    // position always belong to the row currently shown.
                    Sholder.chat_item_fail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            new AlertDialog(mContext).builder().setTitle("提示")
                                    .setMsg("确定重新发送该消息？").setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 发送
                                            try {
                                                // Resends only the text content, then drops the
                                                // entry at the position captured when the row was
                                                // bound. If Smack reports no connection, the
                                                // exception is printed and the entry stays in the
                                                // list.
                                                fragment.sendNewMessage(chatMsg.getContent());
                                                mChatMessageArrayList.remove(position);
                                                notifyDataSetChanged();
                                            } catch (SmackException.NotConnectedException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        }
                    });
                }
                break;
        }
        return convertView;
    }
    private boolean isShowTime(int position, ChatMessage entity) {
        // Example: previous 10:00:00 and current 10:00:59 differ by 59000 ms, under 60000, so the
        // time is hidden; at 10:01:00 it is shown. Both times must parse with the same pattern.
        if (position > 0) {
            ChatMessage lastEntity = mChatMessageArrayList.get(position - 1);
            long lastTime = DateFormedUtils.stringToLong(lastEntity.getTime(), "yyyy-MM-dd HH:mm:ss");
            long nowTime = DateFormedUtils.stringToLong(entity.getTime(), "yyyy-MM-dd HH:mm:ss");
            // 超过1分钟，return true
            if ((nowTime - lastTime) >= 60 * 1000) {
                return true;
            } else {
                return false;
            }
        }
        // position为0肯定显示时间啊
        return true;
    }

    public class ReceivedViewHolder {
        public TextView chat_item_content_text;
        public ImageView chat_item_content_image;
        public ImageView chat_item_avatar;
        public TextView chat_item_date;
        public TextView tv_nick_name;
    }

    public class SendViewHolder {
        public TextView chat_item_content_text;
        public ImageView chat_item_content_image;
        public ImageView chat_item_avatar;
        public TextView chat_item_date;
        public ImageView chat_item_fail;
        public ProgressBar chat_item_progress;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: roomId "r1" and uid "42" mark a message as the user's own when getFrom() is
        // exactly "r1/42"; anything else counts as received.
        if(mChatMessageArrayList.get(position).getFrom().equals(roomId+"/"+SPUtils.getInstance().getUid())){
            return FROM_ME;
        } else {
            return FROM_OTHER;
        }
    }
}

/*
 * show() stores the comment target in fields and then adds the fragment. onCreateView reads those
 * fields for the hint and wires the counter and the send button. onStart places the window at the
 * bottom and opens the keyboard. send() collects name/value pairs, blocks further sends with the
 * sending flag, and posts. On success it clears the input, notifies the listener and closes. On
 * failure it re-enables sending. Each close reaches listener.onDismiss.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Comment input at the bottom of an article, video or picture page: a new comment on docId, or,
 * given the user and comment replied to, a reply ("回复 name"). Send posts it to the comment URL
 * (user id DES-encrypted) and hands the server's reply to the listener, which shows the result;
 * the listener also hears when the input closes. Short videos post with news_type SHORT_VIDEO.
 */
public class CommentDialogFragment extends DialogFragment {

    private static final String TAG = "CommentDialogFragment";

    /**
     * The listener and the target fields are never written to the saved Bundle, so they are lost
     * when the system recreates the fragment. onCreate handles that case.
     */
    private CommentDialogListener listener;
    private String docId;
    private String toUserId;
    private String toUserName;
    private String commentId;
    private boolean fromShortVideo;
    /**
     * Set just before the post and cleared in both callbacks, so a second tap cannot post the same
     * comment twice.
     */
    private boolean sending;
    private EditText etContent;
    private TextView tvSend;
    private TextView tvCount;

    public CommentDialogFragment() {
    }

    public CommentDialogFragment(CommentDialogListener listener) {
        this.listener = listener;
    }

    public void set_from_short_video(boolean fromShortVideo) {
        this.fromShortVideo = fromShortVideo;
    }

    public void show(FragmentActivity activity, int docId, String toUserId, String toUserName) {
        // An int docId is turned into its decimal string. Every overload ends in the five-argument
        // show.
        show(activity, String.valueOf(docId), toUserId, toUserName, null);
    }

    public void show(FragmentActivity activity, String docId, String toUserId, String toUserName) {
        show(activity, docId, toUserId, toUserName, null);
    }

    public void show(FragmentActivity activity, int docId, String toUserId, String toUserName, String commentId) {
        show(activity, String.valueOf(docId), toUserId, toUserName, commentId);
    }

    /** commentId null (or toUserId empty) opens a new comment; otherwise a reply to that comment. */
    public void show(FragmentActivity activity, String docId, String toUserId, String toUserName, String commentId) {
        this.docId = docId;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
        this.commentId = commentId;
        // The fields are assigned before the fragment is added, because onCreateView reads
        // isReply() and toUserName.
        show(activity.getSupportFragmentManager(), TAG);
    }

    private boolean isReply() {
        // A reply needs both commentId and a non-empty toUserId. For example, commentId "12" with
        // toUserId "" is posted as a new comment.
        return commentId != null && toUserId != null && toUserId.length() > 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recreated by the system without a listener: nothing could receive the result
        if (savedInstanceState != null && listener == null) dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must come before the dialog's content is set, which DialogFragment does after this
        // method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_dialog, container, false);
        etContent = (EditText) view.findViewById(R.id.et_comment_content);
        tvSend = (TextView) view.findViewById(R.id.tv_comment_send);
        tvCount = (TextView) view.findViewById(R.id.tv_comment_count);
        if (isReply() && toUserName != null) etContent.setHint("回复 " + toUserName);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts raw characters, spaces included, but the send button checks
                // the trimmed text. Two spaces show "2/300" and keep send disabled.
                tvCount.setText(s.length() + "/300");
                tvSend.setEnabled(s.toString().trim().length() > 0);
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(etContent.getText().toString().trim());
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // The keyboard opens with the dialog, and the focus request below puts the cursor in
            // the input.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        etContent.requestFocus();
    }

    private void send(String content) {
        // Ignores taps while a post is in flight and ignores empty text.
        if (sending || content.length() == 0) return;
        // When the user is not logged in, only a login toast appears. The dialog stays open with
        // the text kept.
        if (!SPUtils.getInstance().isLogin()) {
            ToastUtils.getInstance().makeLoginToast();
            return;
        }
        // The list alternates parameter name and value, and post receives it in that order as
        // varargs.
        List<String> args = new ArrayList<>();
        try {
            args.add("docid");
            args.add(docId);
            args.add("userid");
            // The uid is DES-encrypted and then URL-decoded as UTF-8. If that encoding is
            // unsupported, send returns silently before setting sending, so the button stays
            // usable.
            args.add(URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
            args.add("content");
            args.add(content);
        } catch (UnsupportedEncodingException e) {
            return;
        }
        if (isReply()) {
            args.add("touserid");
            args.add(toUserId);
            args.add("tousername");
            // A null name is sent as an empty string.
            args.add(toUserName == null ? "" : toUserName);
            args.add("cid");
            args.add(commentId);
        }
        if (fromShortVideo) {
            args.add("news_type");
            args.add("SHORT_VIDEO");
        }
        sending = true;
        // Sending stays disabled until one of the callbacks below runs.
        tvSend.setEnabled(false);
        // The base URL and the comment path both come from the app's init data.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getSendcommenturl(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        sending = false;
                        if (etContent != null) etContent.setText("");
                        if (listener != null) listener.onSuccess(result);
                        // The raw server reply goes to the listener before the dialog closes.
                        // dismissAllowingStateLoss avoids the exception a normal dismiss throws
                        // after the activity has saved its state, and isAdded skips closing a
                        // fragment that is already gone.
                        if (isAdded()) dismissAllowingStateLoss();
                    }

                    @Override
                    public void failed() {
                        sending = false;
                        if (tvSend != null) tvSend.setEnabled(true);
                        // The typed text is kept so the user can tap send again.
                        ToastUtils.getInstance().makeToast("网络开小差了, 等会再试吧~");
                    }
                }, args.toArray(new String[0]));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also runs after a successful send, because success dismisses the dialog.
        if (listener != null) listener.onDismiss();
    }

    public interface CommentDialogListener {
        void onSuccess(String result);

        void onDismiss();
    }
}

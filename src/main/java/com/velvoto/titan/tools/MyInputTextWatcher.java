/*
 * Caps an EditText by a weighted length, where a character whose UTF-8 form is three bytes counts
 * two and any other counts one. onTextChanged saves the new text and afterTextChanged trims it
 * with getLimitSubstring. afterTextChanged also recolours the optional send view by whether the
 * text is empty, then notifies the optional listener.
 */
package com.velvoto.titan.tools;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoto.titan.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

/**
 * 描述:文本编辑框监听器
 */

public class MyInputTextWatcher implements TextWatcher {
    private final int MAX_LENGTH;
    private String temp;
    private EditText edit;
    private TextView send;
    private AfterTextChangeListeher mAfterTextChangeListeher = null;

    public MyInputTextWatcher(EditText edit) {
        this.edit = edit;
        // The default limit is 16 weight units, for example eight three-byte characters.
        this.MAX_LENGTH = 16;
    }
    public MyInputTextWatcher(EditText edit,int length) {
        this.edit = edit;
        this.MAX_LENGTH = length;
    }
    public MyInputTextWatcher(EditText edit, int length, TextView send) {
        this.edit = edit;
        this.send = send;
        this.MAX_LENGTH = length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored for afterTextChanged, which reads this copy rather than the Editable it is given.
        temp = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(temp)){
            if(send != null){
                send.setTextColor(Color.parseColor("#FF2323"));
            }
            String editable = getLimitSubstring(temp);
            if (!TextUtils.isEmpty(editable) && !editable.equals(temp)) {
                ToastUtils.getInstance().makeToast("字数已超过限制",true);
                // setText re-enters this watcher. The second pass sees text that is already
                // trimmed, so it neither truncates nor toasts again, though the listener call
                // below runs for both passes.
                edit.setText(editable);
                edit.setSelection(editable.length());
            }
        }else{
            if(send!=null){
                send.setTextColor(Color.parseColor("#FFA6A6"));
            }
        }
        if (mAfterTextChangeListeher != null) {
            mAfterTextChangeListeher.afterTextChange();
        }
    }

    public void setAfterTextChangeListeher(AfterTextChangeListeher afterTextChangeListeher) {
        mAfterTextChangeListeher = afterTextChangeListeher;
    }

    public interface AfterTextChangeListeher {
        void afterTextChange();
    }

    private String getLimitSubstring(String s) {
        int count = 0;
        // 截取字符串的下标
        int index = 0;
        // 循环遍历字符串
        String temp;
        int length = s.length();
        for (int i = 0; i < length; i++) {
            // 每次截取一位字符
            index = i + 1;
            temp = s.substring(i, index);
            try {
                // Each char is encoded on its own, so the weight is counted per UTF-16 unit.
                if (temp.getBytes("utf-8").length == 3) {
                    // 中文加2
                    count += 2;
                } else {
                    // 非中文加1
                    count++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (count > MAX_LENGTH) {
                // 返回截取的值
                if (i > 0 && Character.isLowSurrogate(s.charAt(i)) && Character.isHighSurrogate(s.charAt(i - 1))) {
                    i--;
                }
                // The char that pushed the count over is excluded: with a limit of 16 and
                // seventeen ASCII letters, i is 16 and the first 16 are kept. Stepping back one
                // keeps a surrogate pair from being split.
                return s.substring(0, i);
            }
        }
        return s;
    }
}

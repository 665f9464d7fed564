/*
 * A chained alert dialog. builder inflates the layout and hides the message, both buttons and the
 * divider. setMsg, setPositiveButton and setNegativeButton set text and record which parts were
 * asked for, and show calls setLayout to reveal those parts and pick button backgrounds before
 * showing. builder must run before any setter, because they all use the views and the dialog it
 * creates. Empty strings fall back to default texts.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.DensityUtils;

public class PromptAlertDialog {

	private Context context;
	private Dialog dialog;
	private RelativeLayout lLayout_bg;
	private ImageView img_line;
	private TextView txt_msg;
	private Button btn_pos;
	private Button btn_neg;
	private Display display;
	/**
	 * Flags set by the setters and read only by setLayout.
	 */
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public PromptAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public PromptAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_prompt_alertdialog, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
		
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		// INVISIBLE rather than GONE, so the message area keeps its space even when setMsg is
		// never called.
		txt_msg.setVisibility(View.INVISIBLE);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(270), DensityUtils.dip2px(130)));

		// By this point the card is fixed at 270 x 130 dp, whatever the length of the text.
		return this;
	}
	public PromptAlertDialog setMsg(String msg) {
		showMsg = true;
		// An empty message shows a default text instead; a null one is passed to setText as it is.
		if ("".equals(msg)) {
			txt_msg.setText("内容");
		} else {
			txt_msg.setText(msg);
		}
		return this;
	}

	public PromptAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * listener is called unconditionally before the dismiss, so it must not be null; the same
	 * holds for the negative button.
	 */
	public PromptAlertDialog setPositiveButton(String text,final View.OnClickListener listener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_pos.setText("确定");
		} else {
			btn_pos.setText(text);
		}
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public PromptAlertDialog setNegativeButton(String text,final View.OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_neg.setText("取消");
		} else {
			btn_neg.setText(text);
		}
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	private void setLayout() {
		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}

		// With no buttons requested, a default positive button is shown that only dismisses.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText("确定");
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// With both buttons, each gets its left or right background and the divider between them
		// is shown.
		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
			img_line.setVisibility(View.VISIBLE);
		}

		// A single button of either kind uses the single-button background.
		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	public void show() {
		// setLayout runs on every show, so setters called after a show take effect on the next
		// one.
		setLayout();
		dialog.show();
	}


}

/*
 * Provides loading indicators for an activity. A hidden, centred ProgressBar and a hidden
 * translucent black overlay are added to the content FrameLayout for callers to toggle. One static
 * PopupWindow spinner is shared across activities: showProguessBar cancels any pending delayed
 * hide and shows it 10 ms later, dismiss(Activity) hides it after 300 ms, and dismiss() hides it
 * at once.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.velvoto.titan.R;

public class ProgressBarUtils {

	
	/**
	 * Created with the application context and initially GONE; a null drawable falls back to the
	 * app's circle shape.
	 */
	public static ProgressBar createProgressBar(Activity activity,Drawable drawable){
		FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		ProgressBar progressBar = new ProgressBar(activity.getApplicationContext());
		progressBar.setVisibility(View.GONE);
		progressBar.setLayoutParams(params);
		if(drawable!=null){
			progressBar.setIndeterminateDrawable(drawable);
		}else{
			progressBar.setIndeterminateDrawable(activity.getApplication().getResources().getDrawable(R.drawable.progress_circle_shape));			
		}
		content.addView(progressBar);
		return progressBar;
	}
	
	public static ImageView createBlackBackgroundImage(Activity activity){
		FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		ImageView blackView = new ImageView(activity.getApplicationContext());
		blackView.setBackgroundColor(Color.parseColor("#99000000"));
		blackView.setVisibility(View.GONE);
		blackView.setLayoutParams(params);
		content.addView(blackView);
		return blackView;
	}
	private static PopupWindow pw;
	public static void showProguessBar(Activity context){
		// Cancels a hide posted by dismiss(Activity), so a show that follows shortly after is not
		// undone.
		context.findViewById(android.R.id.content).removeCallbacks(dismissRunnable);
		if(pw==null || pw.getContentView().getContext()!=context){
			LayoutInflater inflater = context.getLayoutInflater();
			View contentView = inflater.inflate(R.layout.proguess_bar_layout, null);
			pw = new PopupWindow(contentView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			pw.setOutsideTouchable(false);
			pw.setFocusable(true);
		}
		// The popup is shown 10 ms later through the content view's message queue, anchored to the
		// decor view.
		context.findViewById(android.R.id.content).postDelayed(new Runnable() {
			@Override
			public void run() {
				pw.showAtLocation(context.getWindow().peekDecorView(),Gravity.CENTER,0,0);
			}
		},10);
	}
	
	public static void dismiss(){
		if (pw!=null) {
			pw.dismiss();
		}
	}

	private static Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			if (pw!=null) {
				pw.dismiss();			
			}
		}
	};
	
	
	public static void dismiss(Activity activity){
		if (pw!=null) {
			
			// The 300 ms delay lets a following showProguessBar cancel this hide through
			// removeCallbacks.
			activity.findViewById(android.R.id.content).postDelayed(dismissRunnable, 300);
		}
	}
}

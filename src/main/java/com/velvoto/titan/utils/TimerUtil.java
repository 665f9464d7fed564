/*
 * Runs a settable callback repeatedly on a java.util.Timer background thread, with at most one
 * timer per instance because startTime cancels the previous one first.
 */
package com.velvoto.titan.utils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {

	private Timer timer = null;
	private TimerTask mTask;

	public void startTime(long interva, long delay){
		stopTime();
		timer = new Timer();
		/** 新建一个任务 */
		mTask = new TimerTask() {
			@Override
			public void run() {
				// Read once per tick, so a callback removed between ticks is simply skipped.
				TimeDoCallback callback = timeDoCallback;
				if (callback!=null){
					callback.timeDo();
				}
			}
		};
		/** public void schedule (TimerTask task, long delay, long period)
			开始, 多少时间后, 每隔多少时间执行一次*/
		timer.schedule(mTask, delay, interva);
	}
	/** 停止计时器 */
	public void stopTime(){
		if (mTask!=null) {
			mTask.cancel();
			mTask = null;
		}
		if (timer!=null) {
			timer.cancel();
			timer = null;
		}
	}

	private TimeDoCallback timeDoCallback;

	public void setTimeDoCallback(TimeDoCallback timeDoCallback) {
		this.timeDoCallback = timeDoCallback;
	}

	public void removeTimeDocallback(){
		this.timeDoCallback=null;
	}

	public interface TimeDoCallback{
		void  timeDo();
	}
}

/*
 * Reports user actions to the server as numbered daily jobs and shows the points earned. Every
 * public method follows one path: if SPUtils reports a login, it passes the uid through
 * SecurityUtil.encryptByteDES and appends it, a job id, the current time and, except for login, a
 * news id to the job_add URL held in TTApp's initEntity. It then sends a GET through NetworkUtils
 * against the configured base. Successful responses for every job but reading go to
 * initDataSuccess, which turns them into a toast, and failures are ignored.
 */
package com.velvoto.titan.utils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.EverydayJobBean;
import com.velvoto.titan.bean.EverydayJobDetail;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;

//等级相关
public class LevelUtils {
    /**
     * 登录任务
     */
    public static void loginTask() {
        // Job 1 is only reported when SPUtils already holds a login, so calling this before the
        // login state is saved sends nothing.
        SPUtils spUtils = SPUtils.getInstance();
//            jobid 1-登录
        if (spUtils.isLogin()) {
            String id = SecurityUtil.encryptByteDES(spUtils.getUid());
            // The job_add address comes from the init data stored on the app, so initEntity and
            // its nested app and urls objects must already be loaded when any task runs.
            String conUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
            // For an encrypted id X at time 1000 this gives job_add +
            // "?userid=X&jobid=1&time=1000"; the millisecond timestamp makes every request URL
            // different.
            String requestUrl = conUrl + "?userid=" + id + "&jobid=" + 1 + "&time=" + System.currentTimeMillis();
            // The base address and the built request URL are handed to NetworkUtils separately.
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String json) {
                            // Parsing and the toast are shared with the other jobs through
                            // initDataSuccess.
                            initDataSuccess(json);
                        }

                        // A failed request is dropped; the job is not retried or queued.
                        @Override
                        public void failed() {
                        }
                    }
            );

        }
    }

    /**
     * 分享任务
     */
    public static void shareTask(String newsid) {
//            jobid 4-分享
        SPUtils spUtils = SPUtils.getInstance();
        // Same guard as loginTask: a share counts only for a logged-in user.
        if (spUtils.isLogin()) {
            String id = SecurityUtil.encryptByteDES(spUtils.getUid());
            String conUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
            // Job 4 adds the shared item's id as newsId, appended exactly as passed in.
            String requestUrl = conUrl + "?userid=" + id + "&jobid=" + 4 + "&time=" + System.currentTimeMillis() + "&newsId=" + newsid;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String json) {
                            initDataSuccess(json);
                        }

                        @Override
                        public void failed() {
                        }
                    }
            );
        }
    }

    /**
     * 阅读任务
     */
    public static void readTask(String newsid) {
//            jobid 2-点击头条
        SPUtils spUtils = SPUtils.getInstance();
        if (spUtils.isLogin()) {
            String id = SecurityUtil.encryptByteDES(spUtils.getUid());
            String conUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
            // Job 2 records a read of news item newsid.
            String requestUrl = conUrl + "?userid=" + id + "&jobid=" + 2 + "&time=" + System.currentTimeMillis() + "&newsId=" + newsid;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
                        // Both callbacks here are empty, so a recorded read never shows a toast.
                        @Override
                        public void success(String json) {

                        }

                        @Override
                        public void failed() {

                        }
                    }
            );
        }
    }

    /**
     * 评论任务
     */
    public static void commentTask(String newsid) {
//            jobid 3-点击评论
        SPUtils spUtils = SPUtils.getInstance();
        if (spUtils.isLogin()) {
            String id = SecurityUtil.encryptByteDES(spUtils.getUid());
            String conUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
            // Job 3 records a comment on news item newsid.
            String requestUrl = conUrl + "?userid=" + id + "&jobid=" + 3 + "&time=" + System.currentTimeMillis() + "&newsId=" + newsid;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String json) {
                            initDataSuccess(json);
                        }

                        @Override
                        public void failed() {
                        }
                    }
            );

        }
    }

    /**
     * 视频任务
     */
    public static void watchVideoTask(String newsid) {
//            jobid 6-点击视频
        SPUtils spUtils = SPUtils.getInstance();
        if (spUtils.isLogin()) {
            String id = SecurityUtil.encryptByteDES(spUtils.getUid());
            String conUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
            // Job 6 marks a watched video, keyed by the same newsId parameter.
            String requestUrl = conUrl + "?userid=" + id + "&jobid=" + 6 + "&time=" + System.currentTimeMillis() + "&newsId=" + newsid;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String json) {
                            initDataSuccess(json);
                        }

                        @Override
                        public void failed() {
                        }
                    }
            );
        }
    }

    /**
     * 参加答题任务
     */
    public static void participateAnswer(final String id) {
        // This job builds and sends its request on a new thread, while the others call
        // NetworkUtils from the caller's thread, so the login check and URL are evaluated only
        // when the thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SPUtils spUtils = SPUtils.getInstance();
                if (spUtils.isLogin()) {
                    String uid = SecurityUtil.encryptByteDES(spUtils.getUid());
                    String conUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
                    // Job 5 sends the answered item's id as newsId; the encrypted uid uses its own
                    // variable because id is the parameter.
                    String requestUrl = conUrl + "?userid=" + uid + "&jobid=" + 5 + "&time=" + System.currentTimeMillis() + "&newsId=" + id;
                    NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String json) {
                                    initDataSuccess(json);
                                }

                                @Override
                                public void failed() {
                                }
                            }
                    );
                }
            }
        }).start();
    }

    /**
     * Parses the response with JsonParserUtils and shows a toast only when its type is exactly
     * "success"; any other type shows nothing.
     */
    private static void initDataSuccess(String json) {
        EverydayJobBean bean = JsonParserUtils.parserEverydayJob(json);
        if ("success".equals(bean.getType())) {
            EverydayJobDetail content = bean.getContent();
            // Example: jobname "Read", todayCount 2, todayTotalCount 5 and points 10 give "Read
            // (2/5)" on one line and "+10" on the next.
            ToastUtils.getInstance().makeToast(
                    content.getJobname() + " (" + content.getTodayCount() + "/" + content.getTodayTotalCount() + ")"
                    + "\n+" + content.getPoints());
        }
    }

}

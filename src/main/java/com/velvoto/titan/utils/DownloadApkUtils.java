/*
 * Checks a server for a newer app package, then either prompts the user or downloads silently,
 * saves the APK to the external cache, verifies it and hands it to the system installer.
 * checkVersion posts this build's identity, and a success reply goes to checkUpdateApk. That
 * method picks the dialog path (CommonUpdate, CommonUpdateApk) or the forced path (ForceUpdate);
 * both call downloadApk. The download listener checks MD5 and signer, then installs directly or
 * through isHaveGranted, and retries the download at most once on a mismatch. All state is static
 * and shared: isFromSetting from the latest checkVersion call steers later branches,
 * notificationManager and builder exist only after initNotification, and progressLog reports each
 * stage back to the server.
 */
package com.velvoto.titan.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.SettingActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CheckVersion;
import com.velvoto.titan.bean.CheckVersionResult;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.InstallAppDecorDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.view.ComfirmDialog;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.FormBody;

public class DownloadApkUtils {
    private static Notification notification;
    /**
     * Null until initNotification runs; progress, completed and deleteChannel test for null before
     * using it.
     */
    private static NotificationManager notificationManager;
    private static NotificationChannel channel;
    /**
     * Set only by initNotification; the progress callback reads it to post the progress bar.
     */
    private static NotificationCompat.Builder builder;
    /**
     * Holds the most recently created dialog; the listeners dismiss through this field, so
     * creating a newer dialog replaces what they dismiss.
     */
    private static ComfirmDialog updateDialog;
    /**
     * Don't-remind choice from the last left-button click outside settings; right-button clicks
     * write this value back to SPUtils.
     */
    private static boolean isCheck;
    /**
     * Set to true once completed has started a retry download; nothing in this class resets it, so
     * a process gets at most one retry.
     */
    private static boolean isSecend;
    /**
     * Copied from each checkVersion call, so the dialog, download and install branches all follow
     * the latest caller.
     */
    private static boolean isFromSetting;
    /**
     * Sent as pkgType in the check request and as sourcePkgType in progress reports.
     */
    private static int pkgType;

    /**
     * Posts device info and this build's fixed identity to the version-check URL from the init
     * config, and passes a parsed success reply to checkUpdateApk. Failed requests, and exceptions
     * while the request is built (for example a null in the init-config chain), are swallowed, so
     * no prompt appears.
     */
    public static void checkVersion(Activity context, boolean isFrom) {
        isFromSetting = isFrom;
        // The two literals never match, and both branches assign 1 anyway, so pkgType is 1 after
        // this.
        if ("debug".equals("release")) {
            pkgType = 1;
        } else {
            pkgType = 1;
        }
        try {
            String pkg_version_check = TTApp.getApp().initEntity.getPkg().getUrls().getPkg_version_check();
            FormBody.Builder build = new FormBody.Builder();
            build.add("deviceName", PhoneInfoUtils.getDeviceName());
            build.add("deviceImei", PhoneInfoUtils.getDeviceImei(TTApp.getAppContext()));
            build.add("deviceVersion", PhoneInfoUtils.getDeviceVersion());
            build.add("chnlCode", "baidu");
            // Serial 137 and version 1.10.9 identify the running build; checkUpdateApk,
            // CommonUpdateApk and progressLog reuse the same constants.
            build.add("pkgSn", String.valueOf(137));
            build.add("pkgVersion", "1.10.9");
            build.add("pkgType", String.valueOf(pkgType));
            build.add("userId", SPUtils.getInstance().getUid());
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPkg().getBase(), pkg_version_check, build.build(), new RequestUrlCallback<String>() {
                @Override
                public void success(String result) {
                    CheckVersion checkVersion = JsonParserUtils.parserCheckVersion(result);
                    // Only a reply whose type is "success" leads to any update handling; any other
                    // type is ignored.
                    if ("success".equals(checkVersion.getType())) {
                        checkUpdateApk(context, checkVersion);
                    }
                }

                @Override
                public void failed() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a check result with retcode 1: stores the offered version and serial, then routes to
     * the dialog or forced path. When the stored serial differs from the offered one, the
     * don't-remind flag is cleared so a newer release prompts again. For example, stored 140 and
     * offered 141 gives saveIsCheck(false), while 141 and 141 keeps the flag.
     */
    private static void checkUpdateApk(Context context, CheckVersion checkVersion) {
        CheckVersionResult checkData = checkVersion.getContent();
        if (1 == checkData.getRetcode()) {
            //有更新
            String upgradePkgVersion = checkData.getUpgradePkgVersion();
            if (SPUtils.getInstance().getNewVersionCode() != checkData.getUpgradePkgSn()) {
                SPUtils.getInstance().saveIsCheck(false);
            }
            SPUtils.getInstance().saveNewVersion(upgradePkgVersion);
            SPUtils.getInstance().saveVersionCode(checkData.getUpgradePkgSn());
            // Channel "x" and version "1.11.0" give update_x_1.11.0.apk; downloadApk and completed
            // rebuild the same path from this name.
            String fileName = "update_" + AnalyticsConfig.getChannel(TTApp.getAppContext()) + "_" + upgradePkgVersion + ".apk";

            // Upgrade type 1, or any check started from settings, shows a dialog. Any other type
            // from elsewhere is forced: isForceUpdate makes downloadApk skip the notification and
            // routes install through isHaveGranted.
            if (checkData.getUpgradeType() == 1 || isFromSetting) {
                CommonUpdate(context, fileName, checkData);
            } else {
                TTApp.getApp().isForceUpdate = true;
                ForceUpdate(context, fileName, checkData);

            }
        } else {
            //无更新
            SPUtils.getInstance().saveNewVersion(checkData.getUpgradePkgVersion());
            // With no update, the running serial is stored, so a later offer of any other serial
            // clears the don't-remind flag.
            SPUtils.getInstance().saveVersionCode(137);
        }
    }

    /**
     * The dialog is shown unless the user chose not to be reminded, but a check from settings
     * always shows it. REFRESH is posted to SettingActivity and UserFragment in every case.
     */
    private static void CommonUpdate(Context context, String fileName, CheckVersionResult checkData) {

        if (SPUtils.getInstance().getIsCheck()) {
            if (isFromSetting) {
                CommonUpdateApk(context, fileName, checkData);
            }
        } else {
            CommonUpdateApk(context, fileName, checkData);
        }
        EventPost.post(EventType.REFRESH, SettingActivity.class, UserFragment.class);
    }

    /**
     * A forced download starts without any prompt, but only on Wi-Fi with mounted external
     * storage. Without Wi-Fi nothing happens; with storage unmounted a toast is shown.
     */
    private static void ForceUpdate(Context context, String fileName, CheckVersionResult checkData) {
        if (CommonUtils.isWifiConnected(context)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                downloadApk(context, fileName, checkData);
                progressLog("开始下载", 3, checkData);
            } else {
                //提示sd卡不可用
                Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a two-button prompt whose right button downloads when storage is mounted and then
     * persists the current isCheck value; the left button only dismisses.
     */
    private static void FocusUpdateApk(Context context, String fileName, CheckVersionResult checkData) {
        updateDialog = new ComfirmDialog(context, new ComfirmDialog.ComfirmListener() {
            @Override
            public void onClickLeft(boolean dontRemindChecked) {
                updateDialog.dismiss();
            }

            @Override
            public void onClickRight(boolean dontRemindChecked) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    downloadApk(context, fileName, checkData);
                    progressLog("开始下载", 3, checkData);
                } else {
                    //提示sd卡不可用
                    Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                }
                SPUtils.getInstance().saveIsCheck(isCheck);
            }
        });
        updateDialog.setTitle(checkData.getRetmsg());
        updateDialog.setContent(checkData.getUpgradeText());
        updateDialog.setSingle(false);
        updateDialog.setLeftBtn("以后再说");
        updateDialog.setRightBtn("立即更新");
        updateDialog.show();
    }

    /**
     * Shows the optional-update prompt and logs close, no-tips and confirm events with the current
     * and offered versions. The right button downloads when storage is mounted; otherwise it shows
     * a toast.
     */
    private static void CommonUpdateApk(Context context, String fileName, CheckVersionResult checkData) {
        updateDialog = new ComfirmDialog(context, new ComfirmDialog.ComfirmListener() {
            @Override
            public void onClickLeft(boolean dontRemindChecked) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.UPDATEREMINDER_CLOSE, LogValueFactory.createUpdateremindOperateValue("1.10.9", checkData.getUpgradePkgVersion()));
                // dontRemindChecked on the left button is logged as "no tips" and, outside
                // settings, persisted as the reminder flag.
                if (dontRemindChecked) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.UPDATEREMINDER_NOTIPS, LogValueFactory.createUpdateremindOperateValue("1.10.9", checkData.getUpgradePkgVersion()));
                }
                updateDialog.dismiss();
                if (!isFromSetting) {
                    isCheck = dontRemindChecked;
                    SPUtils.getInstance().saveIsCheck(isCheck);
                }

            }

            @Override
            public void onClickRight(boolean dontRemindChecked) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.UPDATEREMINDER_CONFIRM, LogValueFactory.createUpdateremindOperateValue("1.10.9", checkData.getUpgradePkgVersion()));
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    downloadApk(context, fileName, checkData);
                    progressLog("开始下载", 3, checkData);
                } else {
                    //提示sd卡不可用
                    Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                }
                // This stores the last isCheck value, not this click's dontRemindChecked.
                SPUtils.getInstance().saveIsCheck(isCheck);
            }
        });
        updateDialog.setTitle(checkData.getRetmsg());
        updateDialog.setContent(checkData.getUpgradeText());
        if (isFromSetting) {
            updateDialog.setSingle(false);
        } else {
            updateDialog.setSingle(true);
        }
        updateDialog.setLeftBtn("以后再说");
        updateDialog.setRightBtn("立即升级");
        // The cast requires an Activity. A finishing activity is skipped so the dialog is not
        // attached to a window that is going away.
        if (!((Activity) context).isFinishing()) {
            updateDialog.show();
        }
    }

    /**
     * Downloads the offered URL to <externalCacheDir>/apk/<fileName>. The progress notification is
     * created only for non-forced updates or checks from settings.
     */
    private static void downloadApk(Context context, String fileName, CheckVersionResult checkData) {

            if (!TTApp.getApp().isForceUpdate||isFromSetting){
                initNotification(context);
            }
        String savePath = context.getExternalCacheDir() + File.separator + "apk" +
                File.separator + fileName;
            FileDownloader.getImpl().create(checkData.getUpgradeUrl()).setPath(savePath).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // On the forced path the callback returns when no manager exists. If an
                    // earlier non-forced download already set the manager, progress is still
                    // posted.
                    if (TTApp.getApp().isForceUpdate&&!isFromSetting){
                        if (notificationManager == null){
                            return;
                        }
                    }
                    // For example, 2,500,000 of 10,000,000 bytes gives 25.0, and the bar shows 25.
                    // With totalBytes 0 the double division yields Infinity or NaN instead of
                    // throwing.
                    Double d   =   new   Double((double)(soFarBytes   +   0   )   *   1.0   /   (totalBytes   *   1.0)   *   100);
                    LogUtils.logE("downloadApk", "" + d);
                    builder.setProgress(100, d.intValue(), false);
                    // Notification id 1 is reused for every update and is cancelled in completed.
                    notificationManager.notify(1, builder.build());
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    LogUtils.logE("downloadApk", "finish");
                    progressLog("下载完成", 4, checkData);
                    String savePath = context.getExternalCacheDir() + File.separator + "apk" +
                            File.separator + fileName;
                    String md5;
                    try {
                        md5 = MD5Util.getMD5(savePath);
                        // Installation happens only when the file's MD5 equals the server's
                        // upgradeMd5 and its signing set equals the installed app's.
                        if (checkData.getUpgradeMd5().equals(md5) && hasSameSigner(context, savePath)) {
                            // Forced updates outside settings go through the permission check;
                            // otherwise the installer opens and the progress notification is
                            // removed.
                            if (TTApp.getApp().isForceUpdate&&!isFromSetting){
                                isHaveGranted((Activity) context,savePath,checkData);
                            } else {
                                installApp((Activity) context, savePath, checkData);
                                notificationManager.cancel(1);
                            }
                        } else {
                            // On a mismatch the bad file is deleted, and while isSecend is false
                            // the same URL is downloaded again under the same name.
                            if (FileUtils.isFileExists(savePath)) {
                                FileUtils.deleteFile(savePath);
                            }
                            if (!isSecend) {
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    downloadApk(context, fileName, checkData);
                                    isSecend = true;
                                } else {
                                    //提示sd卡不可用
                                    Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    finally {
                        // This runs after both install and retry branches, and also after hashing
                        // exceptions, removing notification 1 and channel "1".
                        if (notificationManager != null) {
                            notificationManager.cancel(1);
                        }
                        deleteChannel();
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // A failed download shows a toast and removes the channel; it is not retried.
                    Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
                    deleteChannel();
                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }
            }).start();


    }




    /**
     * Reads the archive's signatures and returns false when they can't be read, when none are
     * present, or when the package name differs from this app's. Both sides are compared as sets,
     * so order and duplicates don't matter. An installed package with no signatures also gives
     * false.
     */
    private static boolean hasSameSigner(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Marks an install as in progress and subscribes to the background-process stream: a false
     * emission while the flag is still set logs type 5 ("拒绝授权"), and both a false emission and an
     * error clear the flag. It then opens the APK with an ACTION_VIEW intent.
     */
    private static void installApp(Activity context, String savePath, CheckVersionResult checkData) {
        TTApp.getApp().isInstallApp = true;
        CommonRepo.Companion.getInstanse().getAppBackGroudProcess().subscribe((hint -> {
            if (!hint) {
                if (TTApp.getApp().isInstallApp) {
                    progressLog("拒绝授权", 5, checkData);
                }
                TTApp.getApp().isInstallApp = false;
            }
        }), (e -> {
            TTApp.getApp().isInstallApp = false;
        }));
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.velvoto.titan.fileprovider", new File(savePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * Removes channel "1" on API 26 and later; it does nothing when initNotification never ran.
     */
    private static void deleteChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            notificationManager.deleteNotificationChannel("1");
        }
    }

    /**
     * Creates low-importance channel "1" on API 26 and later, plus an ongoing builder the user
     * cannot swipe away. It must run before progress uses builder.
     */
    public static void initNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("1", "update", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            channel.enableLights(false);
            channel.setShowBadge(false);
            builder = new NotificationCompat.Builder(context, "1");
            builder.setChannelId("1");
        } else {
            builder = new NotificationCompat.Builder(context, null);
        }
        builder.setSmallIcon(R.mipmap.tt_plus_logo_144);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.tt_plus_logo_144));
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);
        notification = builder.build();
    }

    /**
     * Reports one update stage to the progress URL. This class sends logType 3 at download start,
     * 4 on completion and 5 when installation is refused. Source fields are this build's fixed
     * identity, target fields come from checkData, and the reply is ignored.
     */
    public static void progressLog(String logText, int logType, CheckVersionResult checkData) {
        // The literals never match, so pkgType is set to 1 here too.
        if ("debug".equals("release")) {
            pkgType = 2;
        } else {
            pkgType = 1;
        }
        String pkg_version_progress = TTApp.getApp().initEntity.getPkg().getUrls().getPkg_version_progress();
        FormBody.Builder build = new FormBody.Builder();
        build.add("deviceName", PhoneInfoUtils.getDeviceName());
        build.add("deviceImei", PhoneInfoUtils.getDeviceImei(TTApp.getAppContext()));
        build.add("deviceVersion", PhoneInfoUtils.getDeviceVersion());
        build.add("targetChnlCode", checkData.getUpgradeChnlCode());
        build.add("targetPkgVersion", checkData.getUpgradePkgVersion());
        build.add("targetPkgType", String.valueOf(checkData.getUpgradeType()));
        build.add("targetPkgSn", String.valueOf(checkData.getUpgradePkgSn()));
        build.add("sourceChnlCode", "baidu");
        build.add("sourcePkgVersion", "1.10.9");
        build.add("sourcePkgSn", String.valueOf(137));
        build.add("sourcePkgType", String.valueOf(pkgType));
        build.add("upType", String.valueOf(checkData.getUpgradeType()));
        build.add("logText", logText);
        build.add("logType", String.valueOf(logType));
        build.add("userId", SPUtils.getInstance().getUid());
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPkg().getBase(), pkg_version_progress, build.build(), new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {

            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Installs at once when INSTALL_PACKAGES is granted. Otherwise it shows InstallAppDecorDialog:
     * submit opens the installer, and cancel leaves the verified file in the cache.
     */
    private static void isHaveGranted(Activity context, String savePath, CheckVersionResult checkData) {


            if (ActivityCompat.checkSelfPermission(TTApp.getAppContext(), Manifest.permission.INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED){
                installApp((context),savePath,checkData);
            } else {
                InstallAppDecorDialog installAppDecorDialog = new InstallAppDecorDialog(context);
                installAppDecorDialog.addInstallAppDecoDialogOnclickLisitener(new InstallAppDecorDialog.InstallAppDecorDialogOnClickLisitener() {
                    @Override
                    public void clickSubmit() {
                        installApp((context),savePath,checkData);
                    }

                    @Override
                    public void clickCancel() {

                    }

                });
                installAppDecorDialog.show();

            }

    }


}

/*
 * Downloads queued PDF newspapers one at a time to external storage and resumes a partly written
 * file with an HTTP Range request. Callers add items to the static downQueue and start the
 * service. Each run takes the head item, streams it to a file named from its newspaper type and
 * update time, and broadcasts progress and stop and finish events on one action built from the
 * package name. It then removes the item and starts the service again while the queue is not
 * empty. A finished file is stored in the database with a password fetched from the server, and
 * its URL is recorded in shared preferences.
 */
package com.velvoto.titan.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载PDF
 */

public class DownloadPdfService extends IntentService {
    private static final String TAG = "DownloadPdfService";
    /**
     * Byte offset already on disk for the current item. It starts at the existing file's length so
     * the download resumes, is reset to 0 when the server sends the whole file, and grows with
     * each chunk written.
     */
    private long currentPosition;
    /**
     * Set from outside to stop the running download. The read loop checks it before each write and
     * clears it when it acts, so one request stops one download.
     */
    public static boolean sIsStop;
    /**
     * Holds -1 whenever no download is running; every end path of a run resets it.
     */
    public static  int sCurrPdfId = -1;//当前下载Pdf的ID
    /**
     * Queue shared by all callers and guarded by the class lock. Only the head is downloaded, and
     * it stays in the list until its run ends.
     */
    public static ArrayList<PdfInFor.NewsdatasBean> downQueue = new ArrayList<>();

    public DownloadPdfService() {
        super(TAG);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService handles each start on one worker thread in turn, so downloads never run in
        // parallel.
        startDownload();
    }

    /**
     * 开始下载
     */
    private void startDownload() {
            int id;
            PdfInFor.NewsdatasBean pdfInFor;
            String pdfName;
            // Without mounted storage the run returns and leaves the queue untouched, so the item
            // waits for the next start.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//查看SD卡是否插入
                return;
            }

            // Same lock as the static synchronized helpers, so the head is read while no other
            // thread changes the list.
            synchronized (DownloadPdfService.class) {
                if (downQueue.size() <= 0) {//没有下载队列
                    return;
                }

                pdfInFor = downQueue.get(0);
            }
            id = pdfInFor.getId();            //pdf报纸ID
            sCurrPdfId = id;
            // One intent object carries every broadcast of this run, so extras set earlier, such
            // as "progress", are still present on later broadcasts.
            final Intent intent = new Intent(getPackageName() + "download_pdf");

        justNotify(intent);

        File dir = new File(SDUtil.getInstance().getPDF_StorageDirectory());
        if (!dir.exists()) {//判断文件目录是否存在
            dir.mkdirs();
        }
        // Items with the same type and update time map to the same file, and an existing file is
        // taken as partial data to resume.
        pdfName = "《" + pdfInFor.getNewspapertype() + "》" + pdfInFor.getUpdatetime();
        File file = new File(dir, pdfName + ".pdf");

        if (file.exists()) {//查看是否已经存在相同文件
            currentPosition = file.length();

        } else {
            try {
                currentPosition = 0;
                //创建一个新的文件
                file.createNewFile();
            } catch (IOException e) {
                // If the empty file cannot be created, the item is dropped and the next one
                // starts.
                removeToQueue(pdfInFor);
                startNextOrNotify(intent);
                return;
            }
        }
        Log.e(TAG, "开始下载");
        URL url;
        // The English URL wins when it is non-empty. onFinised still records the plain URL.
        String downloadUrl = TextUtils.isEmpty(pdfInFor.getEnpdfurl()) ? pdfInFor.getPdfurl() : pdfInFor.getEnpdfurl();
        HttpURLConnection conn;
        int responseCode;
        long total;
        try {
            url = new URL(downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            // Asking for an uncompressed body keeps Content-Length equal to the bytes written to
            // disk, which the completeness check further down relies on.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("User-Agent", "(ttplus/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/android" + CommonUtils.getSystemVersion() + ")");
            //设置文件下载的区间，第一个参数是 KEY值，第二个参数形式是 bytes=begin-end,这里的 begin
            //值可以任由调用者指定。这种下载方式就是在断点续传中使用到的。
            conn.setRequestProperty("Range", "bytes=" + currentPosition + "-");
            conn.connect();
            responseCode = conn.getResponseCode();
            // 206 means the server honoured the Range header and sends only the rest. 200 means it
            // sends the whole file, so the offset drops to 0 and the file is overwritten.
            if ((HttpURLConnection.HTTP_OK == responseCode) || (HttpURLConnection.HTTP_PARTIAL == responseCode)) {
                // For a 206 this is the remaining byte count, not the file size.
                total = conn.getContentLength();
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    currentPosition = 0;
                }

                // Free space is checked against the storage root. On shortage the whole queue is
                // cleared, not just this item.
                if (total > getAvailableExternalMemorySize()) {// 目前SD卡不足
                    showToastByRunnable("无法下载，内存空间不足！");
                    clearQueue();
                    sCurrPdfId = -1;
                    justNotify(intent);
                    return;
                }

                // An empty body drops the item and moves on.
                if (total == 0) {
                    removeToQueue(pdfInFor);
                    startNextOrNotify(intent);
                    return;
                }

                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    FileOutputStream os;
                    // Appends when resuming and truncates when starting from 0.
                    if (currentPosition > 0) {
                        os = new FileOutputStream(file, true);
                    } else {
                        os = new FileOutputStream(file);
                    }

                    // Turns the remaining count into the full size so percentages cover the whole
                    // file. Example: 300000 bytes on disk and a 206 reporting 700000 give total
                    // 1000000.
                    total += currentPosition;
                    bis = new BufferedInputStream(conn.getInputStream());//与目标文件交互
                    bos = new BufferedOutputStream (os);
                    int len;
                    byte[] b = new byte[4096];
                    int j = 0;

                    int lastPercent = 0;  //百分比
                    while ((len = bis.read(b)) != -1) {
                        if (!sIsStop) {
                            bos.write(b, 0, len);
                            currentPosition = currentPosition + len;
                            lastPercent = sendProgress(intent, id, total, lastPercent);
                            // j counts written chunks. The first flush comes on the sixth chunk,
                            // then on every fifth.
                            if (5 == j) {//避免单字节操作过多
                                bos.flush();
                                j = 0;
                            }
                            j++;
                        } else {
                            // A stop keeps the partial file on disk. It broadcasts isStop with the
                            // id and leaves the loop, and the finally block still removes the
                            // item.
                            sIsStop = false;
                            intent.putExtra("isStop", true);
                            intent.putExtra("id", sCurrPdfId);
                            sendBroadcast(intent);
                            break;
                        }
                    }
                    bos.flush();
                    // Only a full download reaches onFinised. A stopped or short read leaves the
                    // partial file, which a later run of the same item resumes.
                    if (total == currentPosition) {//服务端发送的总量与下载量一致
                        onFinised(intent, sCurrPdfId, "" + pdfInFor.getPdfurl(), pdfName, pdfInFor.getEnpdfsize());
                    }
                } finally {
                    // Runs after a stop, a completion or an exception from the streams, so the
                    // item always leaves the queue and the next one is started.
                    removeToQueue(pdfInFor);
                    startNextOrNotify(intent);
                    if (bos != null) {
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                }
            } else {
                if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    showToastByRunnable("资源丢失，请重试，若仍有问题请联系客服");
                }
                // On a non-404 failure the partial file is deleted but the item stays at the head,
                // so the restarted run fetches it from byte 0. On a 404, or when no partial data
                // was saved, the item is dropped instead.
                if (currentPosition > 0 && (responseCode != HttpURLConnection.HTTP_NOT_FOUND)) {
                    file.delete();
                } else {
                    removeToQueue(pdfInFor);
                }
                startNextOrNotify(intent);
            }

        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so it must be caught first.
            // Both a timeout and any other I/O failure clear the whole queue and report idle.
            clearQueue();
            sCurrPdfId = -1;
            justNotify(intent);
            showToastByRunnable("连接服务器超时,请稍后!");
            e.printStackTrace();
        } catch (IOException e) {
            clearQueue();
            sCurrPdfId = -1;
            justNotify(intent);
            LogUtils.logE(TAG, "断网了");
            return;
        }

    }

    /**
     * The current download is over: the next one in the queue is started, or the screens are told
     * that the queue is empty.
     */
    private void startNextOrNotify(Intent intent) {
        // Reset before chaining so screens do not see the finished id as still downloading.
        sCurrPdfId = -1;
        if (downQueue.size() > 0) {
            // Starts the service again instead of looping, so the next item is handled by a fresh
            // onHandleIntent call on the worker thread.
            startDownLoad();
        } else {
            justNotify(intent);
        }
    }

    private void justNotify(Intent intent) {
        // The flag is true only for this one broadcast and is reset because the intent is reused
        // for later ones.
        intent.putExtra("justNotify", true);
        sendBroadcast(intent);
        intent.putExtra("justNotify", false);
    }

    private int sendProgress(Intent intent, int id, long total, int lastPercent) {
        int progress;
        // The 100L keeps the product in long. Example: 500000 of 1000000 bytes gives 50. A
        // broadcast goes out only when the whole percentage rises, so at most about 100 are sent.
        progress = (int) (currentPosition * 100L / total);
        if (progress > lastPercent) {
            lastPercent = progress;
            intent.putExtra("id", id);
            intent.putExtra("progress", progress);
            sendBroadcast(intent);
        }
        System.out.println("&&&" + lastPercent);
        return lastPercent;
    }

    /**
     * 下载完成后的处理
     */
    private void onFinised(final Intent intent, final int currPdfId, final String pdfUrl, final String pdfName, final long size) {
        // Posts userId and newsPaperId to the password endpoint from the init config. Every
        // outcome saves a database record with the size, marks the intent isFinish and records the
        // PDF URL under the id. Only a "success" reply stores user_pass; other replies store an
        // empty password.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass(), new RequestUrlCallback<String>() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if ("success".equals(jsonObject.optString("type"))) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        String user_pass = content.optString("user_pass");
                        savePdfToDb(currPdfId, user_pass, pdfName + ".pdf", size);
                        intent.putExtra("isFinish", true);
                        intent.putExtra("id", currPdfId);
                        sendBroadcast(intent);

                    } else {
                        savePdfToDb(currPdfId, "", pdfName + ".pdf", size);
                        intent.putExtra("isFinish", true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    savePdfToDb(currPdfId, "", pdfName + ".pdf", size);
                    intent.putExtra("isFinish", true);
                } finally {
                    //记录已下载PDF的id
                    SPUtils.getInstance().setPdfUrl(currPdfId + "", pdfUrl);
                    sendBroadcast(intent);
                }
            }

            @Override
            public void failed() {
                intent.putExtra("isFinish", true);
                savePdfToDb(currPdfId, "", pdfName + ".pdf", size);
                //记录已下载PDF的id
                SPUtils.getInstance().setPdfUrl(currPdfId + "", pdfUrl);
                sendBroadcast(intent);
            }
        },"userId",SPUtils.getInstance().getUid(),"newsPaperId",String.valueOf(currPdfId));
    }

    /**
     * 数据持久化
     * @param currPdfId    当前Pdf的ID
     * @param pwd  pdf密码
     * @param name   pdf名
     */
    private void savePdfToDb(final int currPdfId, String pwd, String name, long size) {
        PdfPassWord pdfPwd= new PdfPassWord();
        pdfPwd.pdfId=currPdfId;
        pdfPwd.pwd=pwd;
        pdfPwd.name=name;
        pdfPwd.size=size;
        // The save time is taken here, after the password request has returned, not when the last
        // byte was written.
        pdfPwd.downloadMills=System.currentTimeMillis();
        PdfPassWordModel.savePdfPwd(pdfPwd);
    }


    /**
     * 用Runnable 在UI线程打吐司
     */
    private void showToastByRunnable(final CharSequence text) {
        // The worker thread has no looper, so the toast is posted to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DownloadPdfService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //-------------------- 下载队列的增,删,查操作 --------------------

    /**
     * 添加到下载队列
     */
    public static synchronized void addToQueue(PdfInFor.NewsdatasBean pdfInFor) {
        // Id 0 is ignored by both add and remove.
        if (pdfInFor.getId() == 0) {
            return;
        }
        // Matches by id, so a second entry for a queued id is never added and the first keeps its
        // place.
        boolean isHave = false;
        Iterator<PdfInFor.NewsdatasBean> iterator = downQueue.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == pdfInFor.getId()) {
                isHave = true;
            }
        }
        if (!isHave) {
            downQueue.add(pdfInFor);
        }
    }

    /**
     * 移除下载队列
     */
    public static synchronized void removeToQueue(PdfInFor.NewsdatasBean pdfInFor) {
        if (pdfInFor.getId() == 0) {
            return;
        }
        // Removes only the first match by id. Since adding rejects duplicates, there is at most
        // one.
        for (int i = 0; i < downQueue.size(); i++) {
            if (downQueue.get(i).getId() == pdfInFor.getId()) {
                downQueue.remove(i);
                break;
            }
        }
    }

    /**
     * 删掉第一个
     *
     */
    public static synchronized void removeFirst() {
        if (null != downQueue && downQueue.size() > 0) {
            downQueue.remove(0);
        }
    }

    /**
     * 是否在下载队列
     */
    public static synchronized boolean isInQueue(PdfInFor.NewsdatasBean pdfInFor) {
        // Compares by id only; other fields of the bean are not checked.
        for (int i = 0; i < downQueue.size(); i++) {
            if (pdfInFor.getId() == downQueue.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在下载队列
     */
    public static synchronized boolean isInQueue(int id) {
        for (int i = 0; i < downQueue.size(); i++) {
            if (id == downQueue.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取Sd卡剩余大小
     */
    public long getAvailableExternalMemorySize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // The int results are widened to long before multiplying, so large volumes do not
        // overflow. Example: 250000 blocks of 4096 bytes give 1024000000 bytes.
        return availableBlocks * blockSize;
    }

    /**
     * Used on storage shortage and on network failure, which drop every pending item.
     */
    private static synchronized void clearQueue() {
        downQueue.clear();
    }

    /**
     * 再次开启服务
     */
    private void startDownLoad() {
        // If the service is still running, this intent joins the same worker thread's queue.
        startService(new Intent(this, DownloadPdfService.class));
    }
}

/*
 * Runs the update download each time the service is started. A POST asks the server for the file
 * address, FileDownloadUtil fetches the file, and every ending shows a toast and calls stopSelf.
 */
package com.jalvarex.fc.fanchuang.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.FileDownloadUtil;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * Asks U.HOME_DOWNLOADNEWAPP where the new app version is (its cfdUrl), downloads that file into the
 * downloader's folder (see FileDownloadUtil), tells the user how it ended and stops.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No form fields are sent; the callbacks run on the main thread, where the toasts are
        // made.
        GetData.Post(U.HOME_DOWNLOADNEWAPP, null, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // optString gives "" when the reply has no cfdUrl, and the ternary gives "" when
                // the reply is not an object; that empty address is still handed to download.
                String url = parse.typeIsJsonObject() ? parse.getJsonObject().optString("cfdUrl") : "";
                download(url);
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                Toast.makeText(DownloadService.this, "新版本下载失败", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        });
        // If the system kills the service, it is not restarted until something starts it again.
        return START_NOT_STICKY;
    }

    private void download(String url) {
        FileDownloadUtil.downloaderFile(url, new FileDownloadUtil.OnDownloadSuccessfully() {
            @Override
            public void success(DownloadFileInfo downloadFileInfo) {
                Toast.makeText(DownloadService.this, "新版本下载完成", Toast.LENGTH_SHORT).show();
                // Each outcome stops the service, so it does not linger once the download has
                // ended.
                stopSelf();
            }
        }, new FileDownloadUtil.OndownloadFailed() {
            @Override
            public void failed(OnFileDownloadStatusListener.FileDownloadStatusFailReason failType) {
                Toast.makeText(DownloadService.this, "新版本下载失败", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        }, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

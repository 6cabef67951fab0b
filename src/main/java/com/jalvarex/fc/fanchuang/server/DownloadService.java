package com.jalvarex.fc.fanchuang.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.util.FileDownloadUtil;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * Downloads the new app version from U.HOME_DOWNLOADNEWAPP into the downloader's folder (see
 * FileDownloadUtil), tells the user how it ended and stops.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FileDownloadUtil.downloaderFile(U.HOME_DOWNLOADNEWAPP, new FileDownloadUtil.OnDownloadSuccessfully() {
            @Override
            public void success(DownloadFileInfo downloadFileInfo) {
                Toast.makeText(DownloadService.this, "新版本下载完成", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        }, new FileDownloadUtil.OndownloadFailed() {
            @Override
            public void failed(OnFileDownloadStatusListener.FileDownloadStatusFailReason failType) {
                Toast.makeText(DownloadService.this, "新版本下载失败", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        }, null);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

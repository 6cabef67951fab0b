// Stand-in for the file-download library's entry point (written for this project from its one
// caller, util.FileDownloadUtil). start(url) really downloads the address over HTTP(S) with
// HttpURLConnection on a background thread into the configured folder, retrying failed attempts
// as configured, and reports every status to the registered listeners on the main thread.
package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloader {

    private static final String TAG = "FileDownloader";
    /** Progress is reported at most this often (ms). */
    private static final long PROGRESS_INTERVAL = 500;

    private static FileDownloadConfiguration configuration;
    private static ExecutorService executor;
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<OnFileDownloadStatusListener>();
    /** Addresses queued or downloading; a second start of the same address is ignored meanwhile. */
    private static final Set<String> activeUrls = Collections.synchronizedSet(new HashSet<String>());
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Must be called once before start(). */
    public static void init(FileDownloadConfiguration config) {
        configuration = config;
        executor = Executors.newFixedThreadPool(Math.max(1, config.downloadTaskSize));
    }

    /** Adds a listener for the statuses of all downloads. Adding the same one again has no effect. */
    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Queues the download of url into the configured folder. */
    public static void start(final String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            reportFailed(url, null, new FileDownloadStatusFailReason(url, "not an http(s) address: " + url,
                    FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, null));
            return;
        }
        if (!activeUrls.add(url)) {
            return;
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "download";
        }
        final DownloadFileInfo info = new DownloadFileInfo(url, fileName,
                new File(configuration.fileDownloadDir, fileName).getAbsolutePath());
        post(new Status() {
            public void report(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusWaiting(info);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(info);
                } finally {
                    activeUrls.remove(url);
                }
            }
        });
    }

    private static void download(final DownloadFileInfo info) {
        int attempt = 0;
        while (true) {
            FileDownloadStatusFailReason reason = downloadOnce(info);
            if (reason == null) {
                post(new Status() {
                    public void report(OnFileDownloadStatusListener l) {
                        l.onFileDownloadStatusCompleted(info);
                    }
                });
                return;
            }
            log("attempt " + attempt + " failed: " + reason.getMessage());
            // Retrying cannot help when the address, the storage or the permission is the problem.
            boolean retryable = !FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(reason.getType())
                    && !FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(reason.getType())
                    && !FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(reason.getType());
            if (!retryable || attempt >= configuration.retryDownloadTimes) {
                reportFailed(info.getUrl(), info, reason);
                return;
            }
            attempt++;
            final int retryTimes = attempt;
            post(new Status() {
                public void report(OnFileDownloadStatusListener l) {
                    l.onFileDownloadStatusRetrying(info, retryTimes);
                }
            });
        }
    }

    /** One attempt from the start of the file. Returns null on success, else why it failed. */
    private static FileDownloadStatusFailReason downloadOnce(final DownloadFileInfo info) {
        String url = info.getUrl();
        post(new Status() {
            public void report(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusPreparing(info);
            }
        });
        HttpURLConnection conn = null;
        File target = new File(info.getFilePath());
        File temp = new File(info.getFilePath() + ".temp");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(configuration.connectTimeout);
            conn.setReadTimeout(configuration.connectTimeout);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new FileDownloadStatusFailReason(url, "HTTP " + code, FileDownloadStatusFailReason.TYPE_UNKNOWN, null);
            }
            info.fileSize = conn.getContentLength();
            info.downloadedSize = 0;
            File dir = target.getParentFile();
            dir.mkdirs();
            if (info.fileSize > 0 && dir.getUsableSpace() < info.fileSize) {
                return new FileDownloadStatusFailReason(url, "not enough space in " + dir,
                        FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL, null);
            }
            post(new Status() {
                public void report(OnFileDownloadStatusListener l) {
                    l.onFileDownloadStatusPrepared(info);
                }
            });
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buf = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastSize = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    info.downloadedSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= PROGRESS_INTERVAL) {
                        final float speed = (info.downloadedSize - lastSize) / 1024f / ((now - lastTime) / 1000f);
                        final long remaining = info.fileSize > 0 && speed > 0
                                ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speed) : -1;
                        lastTime = now;
                        lastSize = info.downloadedSize;
                        post(new Status() {
                            public void report(OnFileDownloadStatusListener l) {
                                l.onFileDownloadStatusDownloading(info, speed, remaining);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (info.fileSize > 0 && info.downloadedSize != info.fileSize) {
                return new FileDownloadStatusFailReason(url, "connection closed after " + info.downloadedSize
                        + " of " + info.fileSize + " bytes", FileDownloadStatusFailReason.TYPE_UNKNOWN, null);
            }
            target.delete();
            if (!temp.renameTo(target)) {
                return new FileDownloadStatusFailReason(url, "cannot write " + target,
                        FileDownloadStatusFailReason.TYPE_UNKNOWN, null);
            }
            info.fileSize = info.downloadedSize;
            return null;
        } catch (SecurityException e) {
            return new FileDownloadStatusFailReason(url, e.getMessage(), FileDownloadStatusFailReason.TYPE_NETWORK_DENIED, e);
        } catch (SocketTimeoutException e) {
            return new FileDownloadStatusFailReason(url, e.getMessage(), FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT, e);
        } catch (IOException e) {
            return new FileDownloadStatusFailReason(url, e.getMessage(), FileDownloadStatusFailReason.TYPE_UNKNOWN, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Partial data is deleted after every attempt, so each retry and each later start() of
            // the same address downloads again from byte zero; the FileDownloader library instead
            // keeps the partial file and resumes an interrupted download from where it stopped.
            temp.delete();
        }
    }

    private static void reportFailed(final String url, final DownloadFileInfo info, final FileDownloadStatusFailReason reason) {
        post(new Status() {
            public void report(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusFailed(url, info, reason);
            }
        });
    }

    private interface Status {
        void report(OnFileDownloadStatusListener l);
    }

    /** Hands a status to every listener on the main thread. */
    private static void post(final Status status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : listeners) {
                    status.report(l);
                }
            }
        });
    }

    private static void log(String msg) {
        if (configuration != null && configuration.debugMode) {
            Log.d(TAG, msg);
        }
    }
}

/*
 * Streams HTTP downloads to files on OkHttp's background threads and reports their progress,
 * completion and failure on the main thread through a Listener. Each download gets an id from a
 * counter, and the running call and target file are kept in two maps under that id. Every report
 * passes through tell, which drops it once the id has left calls. Removing a download therefore
 * silences it at once, while completing one removes it just before onComplete. All of this state
 * sits in static fields without locks, so startDownload, cancelDownload and removeDownload are
 * meant for the main thread, where the reports also touch the maps.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import ir.almelix.mpapp.libraries.AppUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads files over HTTP in the background, each under an id (1, 2, ...; 0 is never one). Its
 * progress and its end are told on the main thread, until the download is removed. A download
 * can be cancelled, and removed: forgotten, with its file if it did not finish.
 */
public final class DownloadHelper {

    public interface Listener {
        /**
         * Bytes written so far, of total (-1 when the server does not tell the length).
         */
        void onProgress(long done, long total);

        void onComplete(File file);

        void onError(String error);
    }

    /**
     * Posts reports to the main looper, whatever thread OkHttp calls back on.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The downloads that are running, by id (touched on the main thread only).
     */
    private static final Map<Integer, Call> calls = new HashMap<>();
    /**
     * Target file of each unfinished download. removeDownload deletes what it finds here, so an
     * entry stays only while the file may be partial.
     */
    private static final Map<Integer, File> files = new HashMap<>();
    /**
     * The last id handed out. Pre-increment makes the first id 1, so 0 never names a download.
     */
    private static int lastId;

    /**
     * Starts writing the file at url into file; answers the download's id.
     */
    public static int startDownload(String url, File file, Listener listener) {
        // The id increments without a lock, which is why this method belongs on the main thread.
        int id = ++lastId;
        Call call = AppUtil.getHttpClient().newCall(new Request.Builder().url(url).build());
        // Both maps are filled before enqueue, so the first posted report already finds the id in
        // calls.
        calls.put(id, call);
        files.put(id, file);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also arrives here, as an IOException. cancelDownload alone thus
                // still reaches the listener as onError, unless the download was removed too. A
                // null message becomes the text "null".
                tell(id, () -> listener.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the connection, on every
                // path, including the early return.
                try (Response body = response) {
                    if (!body.isSuccessful()) {
                        // For example, a 404 reply reports "HTTP 404" and writes no file.
                        tell(id, () -> listener.onError("HTTP " + body.code()));
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and the listener gets
                    // it unchanged as total.
                    long total = body.body().contentLength();
                    long done = 0;
                    try (InputStream in = body.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of stream, which ends the loop. One progress
                        // report is posted per chunk, so a 20000-byte body read in full buffers
                        // reports 8192, 16384 and then 20000.
                        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                            done += n;
                            // A copy is needed because the lambda can only capture an effectively
                            // final local, and done keeps changing.
                            long written = done;
                            tell(id, () -> listener.onProgress(written, total));
                        }
                    }
                    // Posted after both streams have closed, so the listener gets a complete file.
                    tell(id, () -> {
                        // A finished download is forgotten, so removing it later keeps its file.
                        calls.remove(id);
                        files.remove(id);
                        listener.onComplete(file);
                    });
                } catch (IOException e) {
                    // A read or write failure leaves the entry in files, so a later removeDownload
                    // deletes the partial file.
                    tell(id, () -> listener.onError(String.valueOf(e.getMessage())));
                }
            }
        });
        return id;
    }

    /**
     * Asks OkHttp to stop the call but keeps the id known. Its failure is then still reported. An
     * unknown or finished id does nothing.
     */
    public static void cancelDownload(int id) {
        Call call = calls.get(id);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Forgets the id, so any report still queued for it is dropped by tell. The file is deleted
     * only while it is still listed, which is never after completion.
     */
    public static void removeDownload(int id) {
        calls.remove(id);
        File file = files.remove(id);
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Runs the report on the main thread while the download is still known.
     */
    private static void tell(int id, Runnable report) {
        // The check runs when the post executes, not when it is queued. A report queued before
        // removeDownload is therefore discarded too.
        main.post(() -> {
            if (calls.containsKey(id)) {
                report.run();
            }
        });
    }
}

/*
 * Wraps each file of an upload in an OkHttp request body that streams the file and feeds one
 * shared byte counter. The counter turns the bytes written across all files into a whole percent
 * and posts it only when the value changes. After each body finishes writing, it posts onNextFile,
 * or onFinishing for the last file in the list. One instance serves one list of files, because the
 * counter is never reset.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request bodies for a list of files that count the bytes they write and tell the listener, on
 * the main thread, the percent of all files sent, each change of file and the end.
 */
public class ProgressRequests {
    public interface Listener {
        void onProgress(int progress);

        void onNextFile(File currentFile);

        void onFinishing();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<File> files;
    private final Listener listener;
    /**
     * Sum of the file lengths, taken once at construction.
     */
    private final long total;
    private long written;
    /**
     * Starts at -1 so that the first write always posts a value, even when that value is 0.
     */
    private int percent = -1;

    public ProgressRequests(List<File> files, Listener listener) {
        this.files = files;
        this.listener = listener;
        long sum = 0;
        for (File file : files) sum += file.length();
        this.total = sum;
    }

    public RequestBody create(File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/vnd.android.package-archive");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    // read returns -1 at end of file, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        sink.write(buffer, 0, n);
                        written(n);
                    }
                }
                // The file's position in the list decides the event that follows. For files a, b
                // and c, writing a or b posts onNextFile, and writing c posts onFinishing.
                if (files.indexOf(file) < files.size() - 1) {
                    handler.post(() -> listener.onNextFile(file));
                } else {
                    handler.post(listener::onFinishing);
                }
            }
        };
    }

    private void written(long bytes) {
        written += bytes;
        // Example: 4096 of 10000 bytes gives 4096*100/10000 = 40. An empty total counts as 100,
        // which avoids a division by zero. The product is computed in long so that large totals do
        // not overflow.
        int now = total == 0 ? 100 : (int) (written * 100 / total);
        if (now != percent) {
            percent = now;
            handler.post(() -> listener.onProgress(now));
        }
    }
}

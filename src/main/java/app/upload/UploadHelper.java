/*
 * Holds the shared steps of an upload. checkFiles hashes the chosen files off the main thread and
 * sends the MD5 list to the server's checkAPK call. It then tells a CheckListener whether to
 * report offline, stop at a file the server already has, or go on with the upload. The other
 * helpers build the multipart request, turn the server's HTML error body into text and links, and
 * show the dialogs and toasts for each outcome.
 */
package app.upload;

import android.content.Context;
import android.text.Html;
import android.text.format.Formatter;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenronix.apkmirror.R;
import com.fenronix.apkmirror.api.API;
import com.fenronix.apkmirror.objects.ErrorResponse;
import com.fenronix.apkmirror.objects.MD5;
import com.fenronix.apkmirror.objects.Uploadable;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listeners.CheckListener;
import network.ApiClient;
import network.ProgressRequests;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the upload steps share: the file check, the request parts, the server's errors and the
 * dialogs that tell them.
 */
class UploadHelper {
    /**
     * Captures an href value in single or double quotes; for <a href="x/y">, group 1 is x/y.
     */
    private static final Pattern LINK = Pattern.compile("href=[\"']([^\"']+)[\"']");

    /** Asks the server which of the files it already has. */
    static void checkFiles(List<File> files, CheckListener listener) {
        // Hashing runs on the io scheduler. The sums and the request are handled on the main
        // thread, where Retrofit's enqueue callbacks also arrive on Android.
        Single.fromCallable(() -> {
            List<String> sums = new ArrayList<>();
            for (File file : files) sums.add(md5(file));
            return sums;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                sums -> ApiClient.create(API.class).checkAPK(new MD5(sums)).enqueue(new Callback<List<Uploadable>>() {
                    @Override
                    public void onResponse(Call<List<Uploadable>> call, Response<List<Uploadable>> response) {
                        // A failed HTTP status or an empty body is reported the same way as no
                        // connection.
                        if (!response.isSuccessful() || response.body() == null) {
                            listener.onOffline();
                            return;
                        }
                        // The first file the server already has ends the check; the upload goes on
                        // with all files only when none exist.
                        for (Uploadable uploadable : response.body()) {
                            if (uploadable.exists()) {
                                listener.onAlreadyUploaded(uploadable);
                                return;
                            }
                        }
                        listener.onFilesReady(files);
                    }

                    @Override
                    public void onFailure(Call<List<Uploadable>> call, Throwable t) {
                        listener.onOffline();
                    }
                }),
                error -> listener.onOffline());
    }

    /**
     * Reads the file in 8 KB chunks, so a large APK is never held in memory whole.
     */
    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream and never 0 with a non-empty buffer, so > 0
            // ends the loop only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) digest.update(buffer, 0, n);
        }
        // Sign 1 makes BigInteger treat the digest as positive, and %032x restores the leading
        // zeros it drops. A digest starting with byte 0x0a prints as 0a..., still 32 digits.
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    static RequestBody toRequestBody(String value) {
        // A null value is sent as an empty part instead of being left out.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    static List<MultipartBody.Part> createFilesPart(List<File> files, ProgressRequests.Listener listener) {
        // One ProgressRequests is built from the whole list and creates the body of every part.
        ProgressRequests requests = new ProgressRequests(files, listener);
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // Every file goes under the same form field files[], keeping its own file name.
            parts.add(MultipartBody.Part.createFormData("files[]", file.getName(), requests.create(file)));
        }
        return parts;
    }

    static String getFileDescription(Context context, List<File> files, File file) {
        // The position is 1-based: the third of five files passes 3 and 5. A file not in the list
        // would give 0.
        return context.getString(R.string.file_description, files.indexOf(file) + 1, files.size(), file.getName(),
                Formatter.formatFileSize(context, file.length()));
    }

    static ErrorResponse parseError(String body) {
        ErrorResponse response = new Gson().fromJson(body, ErrorResponse.class);
        // Gson yields null for an empty body, so callers always get an object, though its result
        // may still be null.
        return response != null ? response : new ErrorResponse();
    }

    /** The links in the server's message. */
    static List<String> getLinks(String result) {
        List<String> links = new ArrayList<>();
        // A null message has no links.
        if (result == null) return links;
        Matcher matcher = LINK.matcher(result);
        while (matcher.find()) links.add(matcher.group(1));
        return links;
    }

    static CharSequence getErrorMessage(String result) {
        // A null message renders as empty text.
        return Html.fromHtml(result == null ? "" : result, Html.FROM_HTML_MODE_LEGACY);
    }

    static void showAlreadyUploaded(Context context, String name, String link) {
        new MaterialDialog.Builder(context)
                .title(String.format(context.getString(R.string.error_already_uploaded), name))
                .content(context.getString(R.string.error_already_uploaded_description) + "\n" + link)
                .positiveText(android.R.string.ok)
                .show();
    }

    static void showOffline(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.error_internet)
                .content(R.string.error_internet_description)
                .positiveText(android.R.string.ok)
                .show();
    }

    static void showToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}

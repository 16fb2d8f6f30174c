/*
 * Builds Retrofit services for the upload server named in the preferences, all sharing one OkHttp
 * client. Each create call reads the server address again, so a changed preference applies to
 * every service made after the change. Callbacks are posted through a main-looper handler.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.fenronix.mlmanager.MLManagerApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Retrofit callbacks reach the main thread by being posted to this handler.
     */
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());
    /** The one HTTP client of the upload calls. */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build();

    /** The service on the upload server's address; its callbacks come on the main thread. */
    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(MLManagerApplication.getAppPreferences().getUploadServer())
                .client(CLIENT)
                .callbackExecutor(MAIN_THREAD::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}

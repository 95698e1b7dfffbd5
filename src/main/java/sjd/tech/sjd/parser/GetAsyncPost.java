package sjd.tech.sjd.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs a form body with OkHttp off the main thread, then hands the response to getValueParse on
 * the main thread, or calls retry when no response came.
 */
public abstract class GetAsyncPost extends AsyncTask<Void, Void, Response> {
    private static final String TAG = GetAsyncPost.class.getSimpleName();
    private final String url;
    private final RequestBody requestBody;

    /**
     * The context and the last argument (ContactUs passes "") are taken but not needed for the request.
     */
    public GetAsyncPost(Context context, String url, RequestBody requestBody, String token) {
        this.url = url;
        this.requestBody = requestBody;
    }

    @Override
    protected Response doInBackground(Void... voids) {
        Request request = new Request.Builder().url(url).post(requestBody).build();
        try {
            return new OkHttpClient().newCall(request).execute();
        } catch (IOException e) {
            Log.e(TAG, "Exception: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Response response) {
        if (response != null) {
            getValueParse(response);
        } else {
            retry();
        }
    }

    public abstract void getValueParse(Response response);

    public abstract void retry();
}

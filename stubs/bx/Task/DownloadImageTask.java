// Stand-in for the protection runtime's image download task (outside code, not served here): in the
// background it fetches each address it is given and decodes the image; an address that cannot be
// fetched (the splash passes ones built from the hidden panel key) is logged and skipped. The
// images are kept in `images`, in the order of the addresses that worked.
package bx.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadImageTask extends AsyncTask<Void, Void, List<Bitmap>> {
    private final String[] urls;
    public final List<Bitmap> images = new ArrayList<>();

    /** The context is the caller's; the task needs none of it. */
    public DownloadImageTask(Context context, String... urls) {
        this.urls = urls;
    }

    @Override
    protected List<Bitmap> doInBackground(Void... params) {
        List<Bitmap> fetched = new ArrayList<>();
        for (String address : urls) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream input = connection.getInputStream()) {
                    Bitmap image = BitmapFactory.decodeStream(input);
                    if (image != null) {
                        fetched.add(image);
                    }
                }
            } catch (Exception e) {
                Log.w("DownloadImageTask", "image not fetched: " + e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return fetched;
    }

    @Override
    protected void onPostExecute(List<Bitmap> result) {
        images.addAll(result);
    }
}

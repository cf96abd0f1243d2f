/*
 * Downloads an APK on a background thread from the URL passed to execute(), shows a progress
 * dialog, and hands the saved file to SettingsFragment.installApk. onPreExecute opens a
 * non-cancelable indeterminate dialog. doInBackground streams the response into a fixed-name file
 * and publishes percentages, and onProgressUpdate turns them into a 0–100 bar. onPostExecute
 * closes the dialog and either installs the file or shows the localized failure toast. The only
 * signal between the threads is doInBackground's result: null means success, and any string means
 * an error.
 */
package app.settings;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ixbeza.player4k.app.MyApp;

public final class ApkDownloadTask extends AsyncTask {
    /**
     * Set by doInBackground before it writes, then read on the main thread by onPostExecute to
     * choose the file to install.
     */
    public File apkFile;
    public final SettingsFragment fragment;
    /**
     * Created in onPreExecute, so onProgressUpdate and onPostExecute rely on execute() having run
     * that first.
     */
    public ProgressDialog progressDialog;

    public ApkDownloadTask(SettingsFragment settingsFragment) {
        super();
        this.fragment = settingsFragment;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Only the first element is used, as the download URL.
        String[] urls = (String[]) params;
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Gives the connection 60 000 ms, one minute, to open; no read timeout is set here.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.connect();
            // This is -1 when the server sends no length; in that case no progress is published
            // and the dialog stays indeterminate.
            int contentLength = httpURLConnection.getContentLength();
            inputStream = httpURLConnection.getInputStream();
            String filesDir = MyApp.getInstance(this.fragment.getContext()).getFilesDir() + "/";
            String legacyPath = filesDir + "examplemedia.player4k.apk";
            // On Android 11 (R) and later the file goes to the app-specific external files
            // directory, and earlier to the internal files directory; OptionChangeListener
            // rebuilds the R+ path the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.apkFile = new File(MyApp.getInstance(this.fragment.getContext()).getExternalFilesDir(null), "examplemedia.player4k.apk");
            } else {
                this.apkFile = new File(legacyPath);
            }
            // Any file left from an earlier download is deleted, and the stream below opens with
            // append false, so writing starts from zero bytes.
            if (this.apkFile.exists()) {
                this.apkFile.delete();
            }
            outputStream = new FileOutputStream(this.apkFile, false);
            byte[] buffer = new byte[4096];
            long total = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                // Cancellation is checked once per 4096-byte read, and the input is closed before
                // the loop ends.
                if (isCancelled()) {
                    inputStream.close();
                    break;
                }
                total += read;
                // The percentage is computed in long arithmetic, so 100 * total cannot overflow an
                // int; 2 048 000 of 8 192 000 bytes gives 204 800 000 / 8 192 000 = 25.
                if (contentLength > 0) {
                    publishProgress(new Integer[]{(int) ((100 * total) / contentLength)});
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // The exception text becomes the result, which onPostExecute treats as failure; the
            // streams and connection are released here because the success-path cleanup below is
            // skipped.
            e.printStackTrace();
            String error = e.toString();
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return error;
        } catch (Throwable th) {
            // Throwables that are not Exceptions get the same cleanup but are rethrown rather than
            // reported.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw th;
        }
        // Reached only after the loop ends, so both streams and the connection are non-null here.
        try {
            outputStream.close();
            inputStream.close();
        } catch (IOException ignored) {
        }
        httpURLConnection.disconnect();
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        String error = (String) result;
        this.progressDialog.dismiss();
        // Any non-null result is an error string; its text is not shown, only the localized
        // update-failed message.
        if (error != null) {
            Object realmState = Realm.getDefaultConfiguration();
            Toast.makeText(io.realm.BaseRealm.applicationContext, this.fragment.wordModels.getUpdate_failed(), Toast.LENGTH_SHORT).show();
        } else {
            this.fragment.installApk(this.apkFile);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        SettingsFragment settingsFragment = this.fragment;
        ProgressDialog progressDialog = new ProgressDialog(settingsFragment.getContext());
        this.progressDialog = progressDialog;
        progressDialog.setMessage(settingsFragment.wordModels.getRequest_download());
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // While the download runs the user cannot dismiss the dialog; only onPostExecute closes
        // it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[]) values;
        // The first update turns the indeterminate spinner into a bar with a maximum of 100,
        // matching the percentages that doInBackground publishes.
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgress(progress[0].intValue());
    }
}

/*
 * Downloads an M3U playlist at most once per calendar day into a file in app-specific external
 * storage, then parses that file into a list of M3uItem entries. The download date is kept in the
 * PREF shared preferences under LastM3uDate followed by the stored user_id, so each user id has
 * its own date. Parsing keeps a pending item in a shared static holder: each #EXTINF line starts a
 * new item, and a later plain line gives its URL. An item is emitted when the next #EXTINF or the
 * end of file arrives, and items without a URL are dropped.
 */
package app.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.core5.util.Timeout;

import app.playlist.M3uItem;
import app.util.AppUtils;
import app.versions.DispatchWrapper;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseActivity;

public final class M3uLoadTask extends BaseTask {
	public final String url;

	public M3uLoadTask(String url, BaseActivity baseActivity) {
		super(baseActivity);


		this.url = url;

	}

	@Override
	public Object doInBackground()  {

		HttpClients.custom().setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(Timeout.ofMilliseconds(60000)).setResponseTimeout(Timeout.ofMilliseconds(60000)).build()).build();
		// Dates are compared at day granularity, so two runs on the same date match and the second
		// skips the download.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


		// The file name comes from the sanitized URL, so each playlist URL has its own cached
		// file.
		File file = new File( MyApp.getInstance(this.context).getExternalFilesDir(null), AppUtils.sanitizeFileName(this.url) + "");
		boolean downloadedToday = false;
		if (file.exists()) {
			String today = simpleDateFormat.format(new Date());
			MyApp app = (MyApp) this.context.getApplicationContext();
			new Gson();
			SharedPreferences sharedPreferences = app.getSharedPreferences("PREF", Context.MODE_PRIVATE);
			String lastM3uDate;
			try {
				StringBuilder key = new StringBuilder("LastM3uDate");
				String userId = "";
				try {
					userId = sharedPreferences.getString("user_id", "");
				} catch (Exception e) {
					// Without a user id the key falls back to the plain prefix.
				}
				lastM3uDate = sharedPreferences.getString(key.append(userId).toString(), "");
				if (lastM3uDate == null || lastM3uDate.isEmpty()) {
					lastM3uDate = "";
				}
			} catch (Exception e) {
				lastM3uDate = "";
			}
			// Only a stored date equal to today's counts. A missing, empty or unreadable value
			// forces a fresh download.
			downloadedToday = today.equals(lastM3uDate);
		}
		if (!downloadedToday) {
			if (file.exists()) {

				file.delete();
			}
			// The date is written only after the whole stream is copied, so a download that fails
			// partway keeps the old date and the next run tries again. In that case an empty list
			// is returned.
			try (InputStream openStream = new URL(this.url).openStream();
				 FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
				byte[] buffer = new byte[4096];
				while (true) {
					int read = openStream.read(buffer);
					// read returns -1 at end of stream. Any other count, including 0, is written
					// as is.
					if (read <= -1) {
						break;
					}
					fileOutputStream.write(buffer, 0, read);
				}

				SharedPreferences prefs = this.context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
				prefs.edit().putString("LastM3uDate" + prefs.getString("user_id", ""), simpleDateFormat.format(new Date())).apply();
			} catch (IOException e) {
				e.printStackTrace();
				return new LinkedList();
			}


		}

		String path = file.getPath();






		LinkedList items = new LinkedList();

		// The holder is created lazily and kept in a static field, so its pending item lives
		// across calls. That is why it is cleared after each flush.
		if (DispatchWrapper.m3uItemHolder == null) {
			DispatchWrapper newHolder = new DispatchWrapper(12, false);
			newHolder.target = null;
			DispatchWrapper.m3uItemHolder = newHolder;
		}
		DispatchWrapper itemHolder = DispatchWrapper.m3uItemHolder;

		try {
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
			while (true) {
				String line = null;


				String readLine = bufferedReader.readLine();

				if (readLine != null) {
					line = readLine.trim();

				}
				if (line == null) {


					break;
				} else if (line.startsWith("#EXTM3U")) {


					// Attributes on the header line, minus the #EXTM3U marker, go to
					// parseDlnaInfo.
					DispatchWrapper.parseDlnaInfo(line.replaceFirst("#EXTM3U", "").trim());
				} else if (line.startsWith("#EXTINF:")) {

					// An item is completed only when the next #EXTINF begins. For example, an
					// #EXTINF for News, then a URL line, then an #EXTINF for Sport adds News with
					// its URL before Sport becomes the pending item.
					M3uItem previousItem = (M3uItem) itemHolder.target;
					if (previousItem != null) {
						if (previousItem.url != null) {
							items.add(previousItem);

						}
						itemHolder.target = null;

					}

					M3uItem item = DispatchWrapper.parseChannelInfo(line.replaceFirst("#EXTINF:", "").trim());


					itemHolder.target = item;
				} else if (!line.startsWith("#") && !line.equals("") && itemHolder.target != null && !"http://0.0.0.0:1234".equals(line)){
					((M3uItem) itemHolder.target).url = line.trim();

				}
			}


			// The end of the file does not trigger an #EXTINF flush, so the last pending item is
			// added here if it has a URL.
			M3uItem lastItem = (M3uItem) itemHolder.target;

			if (lastItem != null) {
				if (lastItem.url != null) {
					items.add(lastItem);

				}
				itemHolder.target = null;

			}

			bufferedReader.close();






		} catch (FileNotFoundException e) {
			// A read error keeps whatever items were collected before it.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return items;

	}
}

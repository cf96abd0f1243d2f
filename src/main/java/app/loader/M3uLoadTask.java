package app.loader;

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

	public M3uLoadTask(String str, BaseActivity baseActivity) {
		super(baseActivity);


		this.url = str;

	}

	@Override
	public Object doInBackground()  {

		HttpClients.custom().setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(Timeout.ofMilliseconds(60000)).setResponseTimeout(Timeout.ofMilliseconds(60000)).build()).build();
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


		File file = new File( MyApp.getInstance(this.context).getExternalFilesDir(null), AppUtils.sanitizeFileName(this.url) + "");
		boolean downloadedToday = false;
		if (file.exists()) {
			String today = simpleDateFormat.format(new Date());
			MyApp app = (MyApp) this.context.getApplicationContext();
			new Gson();
			SharedPreferences sharedPreferences = app.getSharedPreferences("PREF", 0);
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
			downloadedToday = today.equals(lastM3uDate);
		}
		if (!downloadedToday) {
			if (file.exists()) {

				file.delete();
			}
			try (InputStream openStream = new URL(this.url).openStream();
				 FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
				byte[] bArr = new byte[4096];
				while (true) {
					int read = openStream.read(bArr);
					if (read <= -1) {
						break;
					}
					fileOutputStream.write(bArr, 0, read);
				}

				SharedPreferences prefs = this.context.getSharedPreferences("PREF", 0);
				prefs.edit().putString("LastM3uDate" + prefs.getString("user_id", ""), simpleDateFormat.format(new Date())).apply();
			} catch (IOException e) {
				e.printStackTrace();
				return new LinkedList();
			}


		}

		String absolutePath = file.getPath();






		LinkedList linkedList = new LinkedList();

		if (DispatchWrapper.fallbackInstance == null) {
			DispatchWrapper dispatchWrapper = new DispatchWrapper(12, false);
			dispatchWrapper.target = null;
			DispatchWrapper.fallbackInstance = dispatchWrapper;
		}
		DispatchWrapper dispatchWrapper2 = DispatchWrapper.fallbackInstance;

		try {
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(absolutePath), StandardCharsets.UTF_8));
			while (true) {
				String trim = null;


				String readLine = bufferedReader.readLine();

				if (readLine != null) {
					trim = readLine.trim();

				}
				if (trim == null) {


					break;
				} else if (trim.startsWith("#EXTM3U")) {


					DispatchWrapper.parseDlnaInfo(trim.replaceFirst("#EXTM3U", "").trim());
				} else if (trim.startsWith("#EXTINF:")) {

					M3uItem item2 = (M3uItem) dispatchWrapper2.target;
					if (item2 != null) {
						if (item2.url != null) {
							linkedList.add(item2);

						}
						dispatchWrapper2.target = null;

					}

					M3uItem parseChannelInfo = DispatchWrapper.parseChannelInfo(trim.replaceFirst("#EXTINF:", "").trim());


					dispatchWrapper2.target = parseChannelInfo;
				} else if (!trim.startsWith("#") && !trim.equals("") && ((M3uItem) dispatchWrapper2.target) != null && !"http://0.0.0.0:1234".equals(trim)){
					((M3uItem) dispatchWrapper2.target).url = trim.trim();

				}
			}


			M3uItem item3 = (M3uItem) dispatchWrapper2.target;

			if (item3 != null) {
				if (item3.url != null) {
					linkedList.add(item3);

				}
				dispatchWrapper2.target = null;

			}

			bufferedReader.close();






		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
		} catch (IOException e3) {
			e3.printStackTrace();
		}

		return linkedList;

	}
}

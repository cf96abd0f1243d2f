/*
 * Retrofit callback that MovieInfoFragment uses in two modes. Mode 0 handles a trailer video list
 * and launches YouTube with the key of the first entry. Any other mode handles a cast response and
 * passes its list to MovieInfoFragment.setCastList. Failures and unusable responses end in a short
 * toast for trailers or an empty cast list, so in the cast mode each callback calls setCastList
 * exactly once.
 */
package app.movie.player;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils;

import apps.YoutubeApp;

import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.CastResponse;
import ixbeza.player4k.models.TMDBVideoModel;
import ixbeza.player4k.models.TMDBVideoResponse;

public final class TrailerCallback implements Callback {
    public final int mode;
    public final MovieInfoFragment host;

    public TrailerCallback(MovieInfoFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (this.mode) {
            case 0:
                Toast.makeText(this.host.getContext(), "No Trailer", Toast.LENGTH_SHORT).show();
                return;
            default:
                MovieInfoFragment.setCastList(this.host, new ArrayList());
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intent webIntent;
        Intent appIntent;
        switch (this.mode) {
            case 0:
                // A failed status, a null body or an empty result list all count as no trailer,
                // and only index 0 of the results is used below.
                if (!response.isSuccessful() || response.body() == null || ((TMDBVideoResponse) response.body()).getResults().isEmpty()) {
                    Toast.makeText(this.host.getContext(), "No Trailer", Toast.LENGTH_SHORT).show();
                    return;
                }
                String key = ((TMDBVideoModel) ((TMDBVideoResponse) response.body()).getResults().get(0)).getKey();
                // On a TV device the watch URL is opened only through the YouTube package that
                // AppUtils finds; if none is found, the user is asked to install one.
                if (AppHelper.isTvDevice(this.host.getContext())) {
                    YoutubeApp youtubeApp = AppUtils.findYoutubeApp(this.host.getContext());
                    if (youtubeApp != null) {
                        webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + key));
                        webIntent.setPackage(youtubeApp.packageName);
                        this.host.startActivity(webIntent);
                        return;
                    }
                    Toast.makeText(this.host.getContext(), "Please install youtube App.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // On other devices the vnd.youtube scheme is used, and the flags start it in a
                    // cleared new task kept out of recents; any launch error, such as no handler
                    // for the scheme, is swallowed without a message.
                    appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + key));
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    this.host.startActivity(appIntent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                if (response.body() == null || !response.isSuccessful()) {
                    MovieInfoFragment.setCastList(this.host, new ArrayList());
                    return;
                } else {
                    MovieInfoFragment.setCastList(this.host, ((CastResponse) response.body()).getCast());
                    return;
                }
        }
    }
}

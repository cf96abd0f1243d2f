package app.util;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;

/**
 * The parts of the app's media3 players (live, movies, series): HTTP with the user agent of the
 * settings (redirects between http and https allowed), local and HTTP data sources, renderers.
 */
public final class PlayerFactory {

    private PlayerFactory() {
    }

    public static HttpDataSource.Factory createHttpDataSourceFactory(Context context, String userAgent) {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true);
    }

    public static DataSource.Factory createDataSourceFactory(Context context, String userAgent) {
        return new DefaultDataSource.Factory(context, createHttpDataSourceFactory(context, userAgent));
    }

    /** preferExtensions: extension decoders (none are bundled) before the platform's. */
    public static RenderersFactory createRenderersFactory(Context context, boolean preferExtensions) {
        return new DefaultRenderersFactory(context)
                .setExtensionRendererMode(preferExtensions
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true);
    }
}

package images;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture from a URL into an ImageView with Glide, at a fixed size, showing placeholder
 * while it loads and error when it fails (or when the URL is null). load keeps the view's own
 * scaling and may round the corners; loadRounded crops the picture to the size first, then rounds
 * the corners of the cropped picture.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, ImageView imageView, String url, int placeholder, int error,
                            int width, int height) {
        start(context, imageView, url, options(placeholder, error, width, height));
    }

    public static void load(Context context, ImageView imageView, String url, int placeholder, int error,
                            int width, int height, int cornerRadius) {
        RequestOptions options = options(placeholder, error, width, height);
        if (cornerRadius > 0) {
            options = options.transform(new RoundedCorners(cornerRadius));
        }
        start(context, imageView, url, options);
    }

    public static void loadRounded(Context context, ImageView imageView, String url, int placeholder, int error,
                                   int width, int height, int cornerRadius) {
        RequestOptions options = options(placeholder, error, width, height);
        options = cornerRadius > 0
                ? options.transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                : options.transform(new CenterCrop());
        start(context, imageView, url, options);
    }

    private static RequestOptions options(int placeholder, int error, int width, int height) {
        return new RequestOptions().placeholder(placeholder).error(error).override(width, height);
    }

    private static void start(Context context, ImageView imageView, String url, RequestOptions options) {
        // Without a context (e.g. the application context not set yet) the view's own is used.
        Context ctx = context != null ? context : imageView.getContext();
        Glide.with(ctx).load(url).apply(options).into(imageView);
    }
}

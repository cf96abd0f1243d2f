package app.player.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ixbeza.player4k.models.WordModels;

/**
 * Small shared helpers: starting a fragment transaction, the no-subtitle toast and the
 * StringBuilder joins that the callers use for labels and log lines.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Callers pass the same manager twice; the transaction is begun on the second one. */
    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager target) {
        return target.beginTransaction();
    }

    public static void showNoSubtitlesToast(WordModels words, Context context, int duration) {
        Toast.makeText(context, words.getNo_subtitle(), duration).show();
    }

    /** Appends value, then tail, and returns the builder's text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** A builder holding head, number and tail, for the caller to append to. */
    public static StringBuilder startBuilder(String head, int number, String tail) {
        StringBuilder builder = new StringBuilder(head);
        builder.append(number);
        builder.append(tail);
        return builder;
    }

    public static String wrapInt(String head, int number, String tail) {
        return startBuilder(head, number, tail).toString();
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }
}

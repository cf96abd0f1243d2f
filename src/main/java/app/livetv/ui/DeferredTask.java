/*
 * Bundles several unrelated deferred actions into one Function0: invoke picks a branch by mode and
 * casts target to the type that branch needs. Some branches refill lists and reset the selection
 * or detail panel in the live, movie, catch-up and series screens. Others return or wrap a
 * list-producing call, call M.s on a P5.q_2, report an activity as fully drawn, or return a random
 * UUID string. One branch builds the list of classpath roots as pairs of a file system and a root
 * path, reading each jar's zip directory by hand. Any Throwable from a branch leaves invoke
 * unchecked through sneakyThrow.
 */
package app.livetv.ui;

import android.view.View;
import ixbeza.player4k.R;
import app.movie.player.MovieListFragment;

import app.tv.catalog.CatalogAdapter;

import app.tv.catalog.RealmItemAdapter;

import app.ui.browse.ConsumerAdapter;

import J0.y_2;

import a6.F;
import a6.v_2;

import i4.h0_2;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import okhttp3.internal.http2.ErrorCode;
import okio.BufferedSource;
import okio.Okio;

import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.catchup.CatchUpFragment;
import ixbeza.player4k.pages.series.SeriesListFragment;

public final class DeferredTask implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 9 have their own cases, and any other value runs the
     * series-list branch.
     */
    public final int mode;
    /**
     * Cast differently per branch: an H1.q_2 whose s field holds the fragment for 0, 2 and 9; the
     * fragment itself for 1 and the default; a Function0 for 3; a List for 4; a P5.q_2 for 5; a
     * ComponentActivity for 6; a b6.e_2 for 7; an h0_2 for 8. A target of the wrong type fails
     * with ClassCastException.
     */
    public final Object target;

    public DeferredTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // checked exceptions from the wrapped calls are rethrown unchanged
        try {
            switch (mode) {
                case 0:
                    {
                        // The fragment is reached through the wrapper's s field, not passed
                        // directly.
                        LivePlayerFragment livePlayerFragment = (LivePlayerFragment) ((H1.q_2) target).s;
                        CatalogAdapter catalogAdapter = livePlayerFragment.channelAdapter;
                        int[] selection = livePlayerFragment.selectedIndex;
                        // The adapter is refilled from the fragment's channels list before the
                        // selection moves, so index 0 refers to the new first channel; with an
                        // empty list the selection is left untouched.
                        catalogAdapter.setItems(-1, livePlayerFragment.channels);
                        if (!livePlayerFragment.channels.isEmpty()) {
                            selection[1] = 0;
                            // TV devices move the selected row with setSelectedPosition, while
                            // other devices only scroll the grid to that row.
                            if (AppHelper.isTvDevice(livePlayerFragment.getContext())) {
                                livePlayerFragment.channelGrid.setSelectedPosition(selection[1]);
                            } else {
                                livePlayerFragment.channelGrid.scrollToPosition(selection[1]);
                            }
                        }
                        return null;
                    }
                case 1:
                    {
                        RealmItemAdapter realmItemAdapter = ((MovieListFragment) target).movieAdapter;
                        // The old index is read before it is overwritten with -1, so
                        // notifyItemChanged receives both the old and the new value.
                        int previous = realmItemAdapter.selectedPosition;
                        realmItemAdapter.selectedPosition = -1;
                        realmItemAdapter.notifyItemChanged(previous);
                        realmItemAdapter.notifyItemChanged(realmItemAdapter.selectedPosition);
                        return null;
                    }
                case 2:
                    {
                        MovieListFragment movieListFragment = (MovieListFragment) ((H1.q_2) target).s;
                        RealmItemAdapter realmItemAdapter = movieListFragment.movieAdapter;
                        int previous = realmItemAdapter.selectedPosition;
                        realmItemAdapter.selectedPosition = -1;
                        realmItemAdapter.notifyItemChanged(previous);
                        realmItemAdapter.notifyItemChanged(realmItemAdapter.selectedPosition);
                        // Same reset as mode 1, reached through the wrapper, followed by
                        // refreshDetail once the selection is already cleared.
                        movieListFragment.refreshDetail();
                        return null;
                    }
                case 3:
                    {
                        Function0 callable = (Function0) target;
                        try {
                            // The result is cast to List, so the callable must produce a list or
                            // null.
                            return (List) callable.invoke();
                        } catch (Exception e) {
                            // the wrapped call may throw the checked exception without declaring it
                            if (e instanceof SSLPeerUnverifiedException) {
                                // A peer verification failure yields an empty list instead of an
                                // error; every other exception propagates.
                                return kotlin.collections.CollectionsKt.emptyList();
                            }
                            throw e;
                        }
                    }
                case 4:
                    // Returns the stored list object itself; no copy is made.
                    return (List) target;
                case 5:
                    {
                        P5.q_2 connection = (P5.q_2) target;
                        // getClass serves as a null check: a null target throws
                        // NullPointerException here.
                        connection.getClass();
                        try {
                            // An IOException from M.s is not propagated; it goes to a, with
                            // PROTOCOL_ERROR passed as both error codes together with the
                            // exception.
                            connection.M.s(2, 0, false);
                        } catch (IOException e) {
                            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                            connection.a(errorCode, errorCode, e);
                        }
                        // Returns Unit, the value a Kotlin Function0 gives for an action with no
                        // result.
                        return kotlin.Unit.INSTANCE;
                    }
                case 6:
                    ((androidx.activity.ComponentActivity) target).reportFullyDrawn();
                    return null;
                case 7:
                    {
                        b6.e_2 resourceLoader = (b6.e_2) target;
                        ClassLoader classLoader = resourceLoader.r;
                        a6.m_2 fileSystem = resourceLoader.s;
                        // getResources("") lists every root the class loader serves; only file:
                        // URLs become roots here, and jar roots are found separately through their
                        // manifests.
                        Enumeration<URL> rootUrls = classLoader.getResources("");
                        ArrayList rootUrlList = Collections.list(rootUrls);

                        ArrayList fileRoots = new ArrayList<>();
                        for (Object rootUrl : rootUrlList) {
                            URL url = (URL) rootUrl;
                            Pair fileRoot = null;
                            if ("file".equals(url.getProtocol())) {
                                String separator = v_2.r;
                                URI uri = url.toURI();
                                // The URI is turned into a File, converted to a path by x2.i_2.t
                                // and paired with the shared file system unchanged.
                                fileRoot = new Pair(fileSystem, x2.i_2.t(new File(uri)));
                            }
                            if (fileRoot != null) {
                                fileRoots.add(fileRoot);
                            }
                        }
                        // Each jar on the class path is found through its META-INF/MANIFEST.MF
                        // resource, so a jar without a manifest is not listed.
                        Enumeration<URL> manifestUrls = classLoader.getResources("META-INF/MANIFEST.MF");
                        ArrayList manifestUrlList = Collections.list(manifestUrls);
                        ArrayList jarRoots = new ArrayList<>();
                        for (Object manifestUrl : manifestUrlList) {
                            URL url = (URL) manifestUrl;
                            String urlText = url.toString();
                            Pair jarRoot = null;
                            int bangIndex;
                            // Only URLs of the form jar:file:...!entry qualify; the last '!' marks
                            // where the jar path ends.
                            if (StringsKt.startsWith(urlText, "jar:file:", false) && (bangIndex = StringsKt.lastIndexOf(urlText, "!", StringsKt.getLastIndex(urlText), false)) != -1) {
                                String separator2 = v_2.r;
                                // substring(4, bangIndex) drops the "jar:" prefix and the entry
                                // part, e.g. jar:file:/a/b.jar!/META-INF/MANIFEST.MF gives
                                // file:/a/b.jar.
                                String jarUrl = urlText.substring(4, bangIndex);
                                URI withJarUrl = URI.create(jarUrl);
                                File file = new File(withJarUrl);
                                v_2 jarPath = x2.i_2.t(file);

                                // The jar is opened through the shared file system and closed both
                                // on the failure path and after parsing.
                                a6.r_2 jarFile = fileSystem.s(jarPath);

                                F zipFileSystem;
                                try {
                                    // The end-of-central-directory record is at least 22 bytes, so
                                    // scanning starts 22 bytes before the end; a smaller file
                                    // cannot hold one and is rejected.
                                    long scanOffset = jarFile.size() - 22;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + jarFile.size());
                                    }
                                    // The record may be followed by a comment of up to 65535
                                    // bytes, so the backward scan stops 65536 bytes before its
                                    // start or at offset 0. Example: a 100000-byte file scans
                                    // offsets 99978 down to 34442.
                                    long stopOffset = Math.max(scanOffset - 65536L, 0L);
                                    BufferedSource source;
                                    int diskNumber;
                                    int centralDirDisk;
                                    long entriesOnDisk;
                                    long totalEntries;
                                    // scan backwards for the end of central directory record
                                    while (true) {
                                        // A fresh buffered source is opened at each candidate
                                        // offset and closed before stepping back one byte.
                                        source = Okio.buffer(jarFile.b(scanOffset));
                                        try {
                                            if (source.readIntLe() == 101010256) {
                                                // Two-byte fields are masked with 0xffff to read
                                                // them as unsigned; the loop breaks with source
                                                // still open, positioned after the four counts.
                                                diskNumber = source.readShortLe() & 0xffff;
                                                centralDirDisk = source.readShortLe() & 0xffff;
                                                entriesOnDisk = source.readShortLe() & 0xffff;
                                                totalEntries = source.readShortLe() & 0xffff;
                                                break;
                                            }
                                        } catch (Throwable th) {
                                            source.close();
                                            throw th;
                                        }
                                        source.close();
                                        scanOffset--;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    int commentLength;
                                    y_2 record;
                                    try {
                                        // Archives split over several disks are rejected: both
                                        // disk numbers must be 0 and the two entry counts must
                                        // agree.
                                        if (entriesOnDisk != totalEntries || diskNumber != 0 || centralDirDisk != 0) {
                                            throw new IOException("unsupported zip: spanned");
                                        }
                                        // The four skipped bytes are the central directory size,
                                        // which is not used; the offset is masked to an unsigned
                                        // 32-bit value.
                                        source.skip(4L);
                                        long centralDirOffset = source.readIntLe() & 0xffffffffL;
                                        commentLength = source.readShortLe() & 0xffff;
                                        record = new y_2(commentLength, entriesOnDisk, centralDirOffset);
                                        // The comment is read only to consume it; its text is
                                        // discarded.
                                        source.readUtf8(commentLength);
                                    } catch (Throwable th) {
                                        source.close();
                                        throw th;
                                    }
                                    source.close();
                                    // The zip64 locator, if present, sits 20 bytes before the end
                                    // record; when its signature matches, the zip64 record's
                                    // counts and offset replace the 32-bit ones.
                                    long locatorOffset = scanOffset - 20;
                                    if (locatorOffset > 0L) {
                                        BufferedSource locator = Okio.buffer(jarFile.b(locatorOffset));
                                        try {
                                            if (locator.readIntLe() == 117853008) {
                                                int zip64Disk = locator.readIntLe();
                                                long zip64RecordOffset = locator.readLongLe();
                                                // The total-disks field must be 1 and the disk
                                                // number 0, which again refuses spanned archives.
                                                if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                BufferedSource zip64Source = Okio.buffer(jarFile.b(zip64RecordOffset));
                                                y_2 zip64Record;
                                                try {
                                                    int signature = zip64Source.readIntLe();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected " + b6.b_2.c(101075792) + " but was " + b6.b_2.c(signature));
                                                    }
                                                    // The skipped 12 bytes are the record size and the
                                                    // two version fields; after the disk numbers come
                                                    // two 64-bit entry counts, which must match.
                                                    zip64Source.skip(12L);
                                                    int zip64DiskNumber = zip64Source.readIntLe();
                                                    int zip64CentralDirDisk = zip64Source.readIntLe();
                                                    long zip64Entries = zip64Source.readLongLe();
                                                    if (zip64Entries != zip64Source.readLongLe() || zip64DiskNumber != 0 || zip64CentralDirDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the 64-bit central directory size to reach
                                                    // its 64-bit offset; the comment length is still
                                                    // taken from the 32-bit record.
                                                    zip64Source.skip(8L);
                                                    long zip64CentralDirOffset = zip64Source.readLongLe();
                                                    zip64Record = new y_2(commentLength, zip64Entries, zip64CentralDirOffset);
                                                } catch (Throwable th) {
                                                    try {
                                                        zip64Source.close();
                                                    } catch (Throwable closeError) {
                                                        // A failure while closing is attached as suppressed,
                                                        // so the first error is the one rethrown.
                                                        ExceptionsKt.addSuppressed(th, closeError);
                                                    }
                                                    throw th;
                                                }
                                                zip64Source.close();
                                                record = zip64Record;
                                            }
                                        } catch (Throwable th) {
                                            try {
                                                locator.close();
                                            } catch (Throwable closeError) {
                                                ExceptionsKt.addSuppressed(th, closeError);
                                            }
                                            throw th;
                                        }
                                        locator.close();
                                    }
                                    ArrayList zipEntries = new ArrayList<>();
                                    // Reads exactly record.a entries one after another, starting
                                    // at the central directory offset record.b.
                                    BufferedSource centralDir = Okio.buffer(jarFile.b(record.b));
                                    try {
                                        long entryCount = record.a;
                                        for (long index = 0L; index < entryCount; index++) {
                                            b6.g entry = b6.b_2.d(centralDir);
                                            // An entry whose local header offset is at or past the
                                            // central directory is refused, since local headers
                                            // must come before it.
                                            if (entry.h_2 >= record.b) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            v_2 root = b6.e_2.u;
                                            // Only entries accepted by A2.h.s are kept, but every
                                            // entry is still read so the stream stays aligned on
                                            // the next one.
                                            if (A2.h.s(entry.a)) {
                                                zipEntries.add(entry);
                                            }
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            centralDir.close();
                                        } catch (Throwable closeError) {
                                            ExceptionsKt.addSuppressed(th, closeError);
                                        }
                                        throw th;
                                    }
                                    centralDir.close();
                                    // The kept entries are turned into a map by b6.b_2.b and
                                    // wrapped together with the jar path and the underlying file
                                    // system.
                                    LinkedHashMap entries = b6.b_2.b(zipEntries);
                                    zipFileSystem = new F(jarPath, fileSystem, entries);
                                } catch (Throwable th) {
                                    if (jarFile != null) {
                                        try {
                                            jarFile.close();
                                        } catch (Throwable closeError) {
                                            ExceptionsKt.addSuppressed(th, closeError);
                                        }
                                    }
                                    throw th;
                                }
                                try {
                                    jarFile.close();
                                } catch (Throwable ignored) {
                                    // a failure while closing after a successful read is ignored
                                }
                                v_2 root = b6.e_2.u;
                                // Each jar is exposed at the root path b6.e_2.u of its own zip
                                // file system.
                                jarRoot = new Pair(zipFileSystem, root);
                            }
                            if (jarRoot != null) {
                                jarRoots.add(jarRoot);
                            }
                        }
                        // Directory roots come before jar roots in the result, each group in class
                        // loader order.
                        return CollectionsKt.plus(fileRoots, jarRoots);
                    }
                case 8:
                    {
                        ((h0_2) target).getClass();
                        // Each call produces a new random UUID; the target is only null-checked by
                        // getClass.
                        UUID randomUUIDInstance = UUID.randomUUID();
                        String uuidString = randomUUIDInstance.toString();
                        return uuidString;
                    }
                case 9:
                    {
                        CatchUpFragment catchUpFragment = (CatchUpFragment) ((H1.q_2) target).s;
                        // Unlike mode 0, the catch-up grid selects position 0 with no empty check
                        // and no TV check.
                        catchUpFragment.channelAdapter.setItems(-1, catchUpFragment.channels);
                        catchUpFragment.binding.categoryGrid.setSelectedPosition(0);
                        return null;
                    }
                default:
                    {
                        SeriesListFragment seriesListFragment = (SeriesListFragment) target;
                        // With series available, the first series' details are fetched with a
                        // ConsumerAdapter of mode 10 as callback, and the grid selects row 0.
                        if (!seriesListFragment.seriesRequest.isEmpty()) {
                            seriesListFragment.fetchSeriesInfo(((SeriesModel) seriesListFragment.seriesRequest.get(0)).getSeries_id(), new ConsumerAdapter(10, seriesListFragment));
                            seriesListFragment.binding.seriesGrid.setSelectedPosition(0);
                        } else {
                            // With no series, the detail panel is reset: default backdrop, hidden
                            // info, genre and favorite views, and emptied text fields.
                            seriesListFragment.binding.backdropImage.setImageResource(R.drawable.bg_backdrop_default);
                            seriesListFragment.binding.infoLayout.setVisibility(View.GONE);
                            seriesListFragment.binding.nameText.setText("");
                            seriesListFragment.binding.genreText.setText("");
                            seriesListFragment.binding.genreLayout.setVisibility(View.GONE);
                            seriesListFragment.binding.plotText.setText("");
                            seriesListFragment.binding.castText.setText("");
                            seriesListFragment.binding.directorText.setText("");
                            seriesListFragment.binding.releaseText.setText("");
                            seriesListFragment.binding.ratingText.setText("");
                            seriesListFragment.binding.ageText.setText("");
                            seriesListFragment.binding.seasonsText.setText("");
                            seriesListFragment.binding.favoriteIcon.setVisibility(View.GONE);
                        }
                        return null;
                    }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original Throwable; the throw keyword is only there for the
            // compiler, as sneakyThrow never returns.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so the unchecked cast lets a checked
     * exception escape without a throws clause; the cast is erased at run time, so the original
     * object is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

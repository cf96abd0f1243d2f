/*
 * Runs one of many unrelated UI and background jobs, chosen by the kind given at construction,
 * each casting target to the type it needs. Some repost this same instance on the target's handler
 * and so act as timers: backdrop rotation every 10 seconds, detail-text scrolling every 8.5
 * seconds, and player progress refresh every second until progress passes 98. Others loop inside
 * run(), such as the task-runner loop, which takes tasks until none is ready, and the
 * reference-cleaner loop, which never returns. The rest do one step, such as a data binding rebind
 * or a date picker range update.
 */
package app.ui.browse;

import app.movie.player.MovieListFragment;

import app.util.AppUtils;

import autoscroll.AutoScrollHelper;
import autoscroll.ClampedScroller;

import background.DelayedTask;

import cache.ReferenceCleaner;

import deferred.PendingAction;

import drag.DragHelper;

import ixbeza.player4k.pages.catchup.CatchUpEpgFragment;

import picker.PickerColumn;

import refs.TrackedReference;

import kotlin.jvm.internal.Intrinsics;

import scheduler.Task;
import scheduler.TaskQueue;
import scheduler.TaskRunner;

import session.Status;
import session.StatusChannel;
import session.StatusReporter;
import session.Statuses;

import sheet.SettleTracker;

import sync.Completion;
import sync.GuardedCall;

import widgets.DropDownList;
import widgets.MenuPresenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import widgets.ActionMenuView;
import widgets.SearchView;
import widgets.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.E_2;
import androidx.leanback.widget.VerticalGridView;
import picker.DatePicker;

import sheet.BottomSheetBehavior;

import java.lang.ref.ReferenceQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import ixbeza.player4k.pages.catchup.CatchUpFragment;
import ixbeza.player4k.pages.catchup.CatchUpPlayerActivity;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;
import ixbeza.player4k.pages.series.SeriesListFragment;
import ixbeza.player4k.pages.series.SeriesMobilePlayerActivity;

/**
 * Picks the task to run by kind.
 */
public final class ProgressUpdateTask implements Runnable {


    /**
     * Fixed at construction; it selects the branch of run(), and any value without its own case,
     * negative ones included, falls through to the default series player refresh.
     */
    public final int kind;

    /**
     * Cast by each branch to the type that branch expects; a mismatch only shows up as a
     * ClassCastException when run() executes.
     */
    public final Object target;

    public ProgressUpdateTask(int kind , Object target){
        this.kind = kind;
        this.target = target;
    }

    /**
     * Clears mPendingRebind under this object's lock, empties the shared reference queue, then
     * either waits for the root view to attach or runs the rebind.
     */
    private void rebindWhenAttached() {
        synchronized (this) {
            ((androidx.databinding.ViewDataBinding) this.target).mPendingRebind = false;
        }
        // drain the reference queue
        while (androidx.databinding.ViewDataBinding.sReferenceQueue.poll() != null) {}
        // A detached root means the rebind is deferred rather than done now; this call returns
        // without binding and leaves the work to the attach listener.
        if (!((androidx.databinding.ViewDataBinding) this.target).getRoot().isAttachedToWindow()) {
            View root = ((androidx.databinding.ViewDataBinding) this.target).getRoot();
            View.OnAttachStateChangeListener listener = androidx.databinding.ViewDataBinding.ROOT_REATTACHED_LISTENER;
            // Removing before adding keeps the shared listener registered only once when this
            // runs again before the root attaches.
            root.removeOnAttachStateChangeListener(listener);
            ((androidx.databinding.ViewDataBinding) this.target).getRoot().addOnAttachStateChangeListener(listener);
            return;
        }
        androidx.databinding.ViewDataBinding binding = (androidx.databinding.ViewDataBinding) this.target;
        // mIsExecutingPendingBindings is set only around executeBindings(). When it is already
        // set, requestRebind() runs instead of re-entering executeBindings().
        if (binding.mIsExecutingPendingBindings) {
            binding.requestRebind();
            return;
        }
        // Nothing is rebound when hasPendingBindings() returns false.
        if (!binding.hasPendingBindings()) {
            return;
        }
        binding.mIsExecutingPendingBindings = true;
        binding.executeBindings();
        binding.mIsExecutingPendingBindings = false;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Backdrop rotation: each run advances currentBackdrop one step through
                // backdropUrls, starts loading it, and schedules the next run.
                DetailFragment detailFragment = (DetailFragment) target;

                // With no URLs the rotation step is skipped but the repost still happens, so the
                // list is checked again every 10 seconds.
                if (!detailFragment.backdropUrls.isEmpty()){
                    // A null currentBackdrop never matches any entry, so it also leaves index at
                    // -1 and the rotation starts from the first URL.
                    int index = -1;

                    // Finds the index of the backdrop currently shown
                    try {

                        // Null entries are passed over, and when a URL appears twice the first
                        // match wins. Example: with three URLs and the second shown, index becomes
                        // 1 and the third is picked; with the third shown, index 2 equals size
                        // minus 1 and the first is picked again.
                        for(int i = 0 ;i < detailFragment.backdropUrls.size(); i++){

                            if(detailFragment.backdropUrls.get(i) != null){
                                if(((String) detailFragment.backdropUrls.get(i)).equals(detailFragment.currentBackdrop)){
                                    index = i;
                                    break;
                                }
                            }
                        }

                        // Not found: take the first
                        if (index == -1){
                            detailFragment.currentBackdrop = (String) detailFragment.backdropUrls.get(0);
                        }else{
                            // The last one wraps back to the first
                            if(index == detailFragment.backdropUrls.size() - 1){
                                detailFragment.currentBackdrop = (String) detailFragment.backdropUrls.get(0);
                            }else{// Otherwise the next one
                                detailFragment.currentBackdrop = (String) detailFragment.backdropUrls.get(index + 1);
                            }
                        }

                        // requireContext() throws IllegalStateException when the fragment is not
                        // attached; the catch below prints it after currentBackdrop has already
                        // moved on, and the repost still happens.
                        Context context = detailFragment.requireContext();

                        // Glide loads the URL asynchronously, so this returns before the image
                        // appears in backdropImage.
                        com.bumptech.glide.Glide.with(context).load(detailFragment.currentBackdrop).into(detailFragment.binding.backdropImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Posting this same instance again makes the rotation repeat every 10000 ms until
                // it is removed from the handler.
                detailFragment.handler.postDelayed(this, 10000);

                break;
            case 1:

                CatchUpEpgFragment catchUpEpgFragment = (CatchUpEpgFragment) target;

                // Scrolls infoScroll from the top down to the height of its first child;
                // getChildAt(0) is null for an empty view, and that NullPointerException is not
                // caught.
                ObjectAnimator anim = ObjectAnimator.ofInt(catchUpEpgFragment.binding.infoScroll, "scrollY", 0,
                        catchUpEpgFragment.binding.infoScroll.getChildAt(0).getHeight());
                anim.setDuration(7500);
                anim.start();
                // The animation lasts 7500 ms and the next run starts 8500 ms after this one, so
                // each pass rests at the bottom for about one second before jumping back to
                // scrollY 0 and scrolling again.
                catchUpEpgFragment.handler.postDelayed(this, 8500);

                break;
            case 2: {
                // Player progress refresh: reads duration and position, writes both as text, sets
                // the seek bar to a percentage and reposts itself every second.
                MovieMobilePlayerActivity movieMobilePlayerActivity = (MovieMobilePlayerActivity) target;
                Handler handler = movieMobilePlayerActivity.handler;

                // Any exception from the player, formatting or views resets the bar to 0 instead
                // of ending the loop, and the one-second repost still follows.
                try {
                    // A null player skips the refresh but keeps polling, so updates begin once a
                    // player is set.
                    if (movieMobilePlayerActivity.player != null) {
                        //get total duration
                        long durationMillis = movieMobilePlayerActivity.player.getDuration();
                        //get current position
                        long positionMillis = movieMobilePlayerActivity.player.getCurrentPosition();
                        //set progress text
                        movieMobilePlayerActivity.currentTimeView.setText(AppUtils.formatDuration(positionMillis, false, false));
                        //set total duration text
                        movieMobilePlayerActivity.totalTimeView.setText(AppUtils.formatDuration(durationMillis, false, false));
                        //calculate progress
                        int percentage = AppUtils.percentage(positionMillis, durationMillis);
                        //set progress
                        movieMobilePlayerActivity.progressSeekBar.setProgress(percentage);
                        //stop updating near the end
                        if (percentage > 98) {
                            // With a percentage of 99 or 100 the loop ends here: the return skips
                            // the repost and removeCallbacks drops any queued progressRunnable; 98
                            // still reposts.
                            handler.removeCallbacks(movieMobilePlayerActivity.progressRunnable);
                            return;
                        }
                    }
                } catch (Exception e) {
                    movieMobilePlayerActivity.progressSeekBar.setProgress(0);
                }
                // Reposting this instance one second later keeps the refresh going.
                handler.postDelayed(this, 1000);

                break;
            }
            case 3: {
                // Same one-second progress refresh as kind 2, written to positionText,
                // durationText and progressBar of MoviePlayerActivity.
                MoviePlayerActivity moviePlayerActivity = (MoviePlayerActivity) target;
                Handler handler = moviePlayerActivity.handler;

                try {
                    if (moviePlayerActivity.player != null) {
                        //get total duration
                        long durationMillis = moviePlayerActivity.player.getDuration();
                        //get current position
                        long positionMillis = moviePlayerActivity.player.getCurrentPosition();
                        //set progress text
                        moviePlayerActivity.positionText.setText(AppUtils.formatDuration(positionMillis, false, false));
                        //set total duration text
                        moviePlayerActivity.durationText.setText(AppUtils.formatDuration(durationMillis, false, false));
                        //calculate progress
                        int percentage = AppUtils.percentage(positionMillis, durationMillis);
                        //set progress
                        moviePlayerActivity.progressBar.setProgress(percentage);
                        //stop updating near the end
                        if (percentage > 98) {
                            handler.removeCallbacks(moviePlayerActivity.progressRunnable);
                            return;
                        }
                    }
                } catch (Exception e) {
                    moviePlayerActivity.progressBar.setProgress(0);
                }
                handler.postDelayed(this, 1000);

                break;
            }
            case 4:
                // Same 10-second backdrop rotation as kind 0, tracking the shown URL in
                // shownBackdropUrl of MovieListFragment.
                MovieListFragment movieListFragment = (MovieListFragment) target;

                if (!movieListFragment.backdropUrls.isEmpty()){
                    int index = -1;

                    // Finds the index of the backdrop currently shown
                    try {

                        for(int i = 0 ;i < movieListFragment.backdropUrls.size(); i++){

                            if(movieListFragment.backdropUrls.get(i) != null){
                                if(((String) movieListFragment.backdropUrls.get(i)).equals(movieListFragment.shownBackdropUrl)){
                                    index = i;
                                    break;
                                }
                            }
                        }

                        // Not found: take the first
                        if (index == -1){
                            movieListFragment.shownBackdropUrl = (String) movieListFragment.backdropUrls.get(0);
                        }else{
                            // The last one wraps back to the first
                            if(index == movieListFragment.backdropUrls.size() - 1){
                                movieListFragment.shownBackdropUrl = (String) movieListFragment.backdropUrls.get(0);
                            }else{// Otherwise the next one
                                movieListFragment.shownBackdropUrl = (String) movieListFragment.backdropUrls.get(index + 1);
                            }
                        }

                        // If this throws because the fragment is detached, shownBackdropUrl has
                        // already advanced and the catch only prints the stack trace.
                        Context context = movieListFragment.requireContext();

                        com.bumptech.glide.Glide.with(context).load(movieListFragment.shownBackdropUrl).into(movieListFragment.binding.backdropImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                movieListFragment.handler.postDelayed(this, 10000);

                break;
            case 5:
                ((PendingAction) this.target).execute();
                break;
            case 6:
                // The channel is reset before PRESET is sent on it, and the reporter receives the
                // same status object only after the send returns.
                StatusReporter reporter = (StatusReporter) this.target;
                StatusChannel channel = reporter.channel;
                channel.reset(0);
                Status status = Statuses.PRESET;
                channel.send(24, status);
                reporter.report(status);
                break;
            case 7: {
                // Task-runner loop: runs ready tasks one after another on this thread until the
                // runner has none to hand out.
                TaskRunner taskRunner = (TaskRunner) this.target;
                Task task;
                // runCallCount is incremented and the first task taken under the runner's lock, so
                // both reads and writes of runner state happen under the one monitor.
                synchronized(taskRunner) {
                    ++taskRunner.runCallCount;
                    task = taskRunner.awaitTaskToRun();
                }
                // A null task means nothing is ready, and this run ends at once without renaming
                // the thread.
                if (task != null) {
                    Thread currentThread = Thread.currentThread();
                    // The thread's own name is saved so the finally block can restore it whether
                    // the loop ends normally or by an exception.
                    String name = currentThread.getName();
                    try {
                        while (true) {
                            // The thread takes each task's name while that task runs, which shows
                            // in thread dumps and log records.
                            currentThread.setName(task.name);
                            Logger logger = ((TaskRunner) this.target).logger;
                            TaskQueue queue = task.queue;
                            Intrinsics.checkNotNull(queue);
                            boolean isLoggable = logger.isLoggable(Level.FINE);
                            // startNanos stays -1 when FINE logging is off; it is only read when
                            // isLoggable is true, so the -1 never enters a timing.
                            long startNanos = -1L;
                            if (isLoggable) {
                                startNanos = System.nanoTime();
                                com.bumptech.glide.c_2.a(logger, task, queue, "starting");
                            }
                            long delayNanos;
                            try {
                                // The returned delayNanos is handed to afterRun together with true
                                // as its last argument.
                                delayNanos = task.runOnce();
                            } catch (Throwable e) {
                                if (isLoggable) {
                                    com.bumptech.glide.c_2.a(logger, task, queue,
                                            "failed a run in " + com.bumptech.glide.c_2.l(System.nanoTime() - startNanos));
                                }
                                // After the failure is logged the throwable goes on to the outer
                                // catch, which calls afterRun with -1 and false.
                                throw e;
                            }
                            if (isLoggable) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("finished run in ");
                                sb.append(com.bumptech.glide.c_2.l(System.nanoTime() - startNanos));
                                com.bumptech.glide.c_2.a(logger, task, queue, sb.toString());
                            }

                            TaskRunner runner = (TaskRunner) this.target;
                            synchronized(runner) {
                                // afterRun for the finished task and taking the next task share
                                // one lock hold, so no other caller can change the runner between
                                // them.
                                TaskRunner.afterRun(runner, task, delayNanos, true);
                                task = runner.awaitTaskToRun();
                            }

                            // No further task ends the loop; the return still passes through
                            // finally, which restores the thread name.
                            if (task == null) {
                                return;
                            }
                        }
                    } catch (Throwable e) {
                        TaskRunner runner = (TaskRunner) this.target;
                        synchronized(runner) {
                            // Any throwable, from runOnce or from afterRun itself, reports the
                            // current task through afterRun with -1 and false before propagating.
                            TaskRunner.afterRun(runner, task, -1L, false);
                        }
                        // rethrowUnchecked throws the original throwable itself, so the
                        // surrounding throw is never reached and only marks that this branch
                        // cannot continue.
                        throw rethrowUnchecked(e);
                    } finally {
                        currentThread.setName(name);
                    }
                }
                break;
            }
            case 8:
                // Reference-cleaner loop: remove() blocks until a reference is enqueued, and each
                // one is passed to cleanUp; the outer loop has no exit, so this branch has no
                // break.
                ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
                while (true) {
                    try {
                        while (true) {
                            cleaner.cleanUp((TrackedReference) ((ReferenceQueue) cleaner.referenceQueue).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 9:
                // complete() runs while holding the call's lock object, so it is ordered with any
                // other code synchronized on that same lock.
                synchronized (((GuardedCall) this.target).lock) {
                    ((Completion)((GuardedCall) this.target).delegate).complete();
                }
                break;
            case 10: {
                // Auto-scroll step, run once per animation frame: while animating is set, it
                // scrolls the list by a delta computed from the scroller and posts itself for the
                // next frame.
                AutoScrollHelper autoScrollHelper = (AutoScrollHelper) this.target;
                DropDownList targetView = autoScrollHelper.targetView;
                ClampedScroller scroller = autoScrollHelper.scroller;
                if (autoScrollHelper.animating) {
                    // A pending reset restarts the ramp: start and delta times move to now,
                    // stopTime -1 marks that no stop has been requested, and stopValue is set to
                    // 0.5.
                    if (autoScrollHelper.needsReset) {
                        autoScrollHelper.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.stopTime = -1L;
                        scroller.deltaTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    // Scrolling goes on while no stop time is set, or the current time is still
                    // within effectiveRampDown after it, and shouldAnimate() agrees; otherwise
                    // animating is cleared and the posts stop.
                    if ((scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.effectiveRampDown) && autoScrollHelper.shouldAnimate()) {
                        if (autoScrollHelper.needsCancel) {
                            autoScrollHelper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // A single ACTION_CANCEL, sent only once per needsCancel, ends
                            // whatever touch sequence targetView was tracking before the list
                            // starts scrolling under it.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A deltaTime of 0 throws; after the reset above it holds the current
                        // animation time, so the check only fires when nothing has set it yet.
                        if (scroller.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.getValueAt(currentTime);
                        long elapsed = currentTime - scroller.deltaTime;
                        scroller.deltaTime = currentTime;
                        // The factor 4v minus 4v squared is 0 at v 0 and v 1 and peaks at 1 when v
                        // is 0.5. Example: 16 ms elapsed, v 0.5 and targetVelocityY 2 give 16
                        // times 1 times 2, a delta of 32; the int cast truncates toward zero.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY);
                        autoScrollHelper.listTarget.scrollListBy(delta);
                        // Posting on the next animation frame keeps the scroll going; the return
                        // skips the break.
                        targetView.postOnAnimation(this);
                        return;
                    } else {
                        autoScrollHelper.animating = false;
                        return;
                    }
                }
                break;
            }
            case 11:
                ((DragHelper) this.target).setDragState(0);
                break;
            case 12:
                SettleTracker settleTracker = (SettleTracker) this.target;
                // The flag is cleared first because this posted run is now being consumed, so a
                // new post can be recorded while it runs.
                settleTracker.settleRunnablePosted = false;
                BottomSheetBehavior bottomSheetBehavior = ((BottomSheetBehavior) settleTracker.behavior);
                DragHelper dragHelper = bottomSheetBehavior.M_3;
                // While the drag helper still reports settling, the step is repeated through
                // continueSettlingToState; once it stops, or if there is no helper, C(targetState)
                // is called only when L_3 equals 2.
                if ((dragHelper != null) && (dragHelper.continueSettling())) {
                    settleTracker.continueSettlingToState(settleTracker.targetState);
                } else {
                    int state = bottomSheetBehavior.L_3;
                    if (state == 2) {
                        bottomSheetBehavior.C(settleTracker.targetState);
                    }
                }
                break;
            case 13:
                // Back press that tolerates two known failures: an IllegalStateException or
                // NullPointerException is swallowed only when its message equals the exact text
                // checked; any other message, a null one included, is rethrown.
                try {
                    ((androidx.activity.ComponentActivity) this.target).onBackPressed();
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                    return;
                }
            case 14:
                rebindWhenAttached();
                break;
            case 15:
                androidx.fragment.app.e_2 viewTransition = (androidx.fragment.app.e_2)this.target;
                viewTransition.b.endViewTransition(viewTransition.c);
                viewTransition.d.d();
                break;
            case 16:
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                dialogFragment.onDismiss(dialogFragment.getDialog());
                break;
            // Runs the manager's pending fragment transactions immediately rather than waiting for
            // the next scheduled pass.
            case 17:
                ((FragmentManager) this.target).executePendingTransactions();
                break;
            case 18:
                ((androidx.leanback.widget.o_2) this.target).C0();
                break;
            case 19:
                widgets.SearchBar searchBar = ((E_2) this.target).a;
                searchBar.z = true;
                searchBar.r.requestFocus();
                break;
            case 20:
                com.bumptech.glide.l_2 registrant = (com.bumptech.glide.l_2) this.target;
                registrant.s.c(registrant);
                break;
            case 21: {
                // Brings each present date column's range and selection in line with O, P and Q,
                // working from index 2 down to 0; a column index below 0 means that column is
                // absent and is skipped.
                DatePicker datePicker = (DatePicker) this.target;
                int[] columnIndexes = new int[]{datePicker.K, datePicker.J, datePicker.L};
                // atMinimum and atMaximum start true and stay true only while every column
                // processed so far has Q equal to O, or to P, in its field; once one differs, the
                // following columns take their bounds from Q's getActualMinimum and
                // getActualMaximum instead.
                boolean atMinimum = true;
                boolean atMaximum = true;
                for (int i = 2; i >= 0; i--) {
                    int columnIndex = columnIndexes[i];
                    if (columnIndex >= 0) {
                        int calendarField = DatePicker.S[i];
                        PickerColumn column = datePicker.s == null ? null : (PickerColumn) datePicker.s.get(columnIndex);
                        boolean minChanged;
                        if (atMinimum) {
                            int minValue = datePicker.O.get(calendarField);
                            if (minValue != column.minValue) {
                                column.minValue = minValue;
                                minChanged = true;
                            } else {
                                minChanged = false;
                            }
                        } else {
                            int actualMinimum = datePicker.Q.getActualMinimum(calendarField);
                            if (actualMinimum != column.minValue) {
                                column.minValue = actualMinimum;
                                minChanged = true;
                            } else {
                                minChanged = false;
                            }
                        }
                        boolean maxChanged;
                        if (atMaximum) {
                            int maxValue = datePicker.P.get(calendarField);
                            if (maxValue != column.maxValue) {
                                column.maxValue = maxValue;
                                maxChanged = true;
                            } else {
                                maxChanged = false;
                            }
                        } else {
                            int actualMaximum = datePicker.Q.getActualMaximum(calendarField);
                            if (actualMaximum != column.maxValue) {
                                column.maxValue = actualMaximum;
                                maxChanged = true;
                            } else {
                                maxChanged = false;
                            }
                        }
                        boolean changed = minChanged | maxChanged;
                        // Example: if the column at i 2 has the same value in Q and O, atMinimum
                        // stays true and the column at i 1 again takes its minimum from O; if they
                        // differ, both i 1 and i 0 use Q's actual minimum.
                        atMinimum &= datePicker.Q.get(calendarField) == datePicker.O.get(calendarField);
                        atMaximum &= datePicker.Q.get(calendarField) == datePicker.P.get(calendarField);
                        // a(...) is called only when the minimum or maximum actually changed, so
                        // an unchanged range is not pushed again.
                        if (changed) {
                            datePicker.a(columnIndexes[i], column);
                        }
                        int selectedIndex = columnIndexes[i];
                        int value = datePicker.Q.get(calendarField);
                        PickerColumn selectedColumn = (PickerColumn) datePicker.s.get(selectedIndex);
                        // The selected position is the value minus the column's minimum, e.g.
                        // value 15 with minValue 1 selects position 14; a column with no grid view
                        // only has its value stored.
                        if (selectedColumn.value != value) {
                            selectedColumn.value = value;
                            VerticalGridView gridView = (VerticalGridView) datePicker.r.get(selectedIndex);
                            if (gridView != null) {
                                gridView.setSelectedPosition(value - ((PickerColumn) datePicker.s.get(selectedIndex)).minValue);
                            }
                        }
                    }
                }
                break;
            }
            case 22:
                ((io.realm.w_2) ((DelayedTask) this.target).owner).t.n();
                break;
            case 23:
                DropDownList dropDownList = (DropDownList) this.target;
                // drawableStateChanged() runs right after hoverResolver is cleared, so the
                // drawable state is recomputed without it.
                dropDownList.hoverResolver = null;
                dropDownList.drawableStateChanged();
                break;
            case 24:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard request runs only while v is true, and v is reset after
                // showSoftInput, so a repeated post of this runnable does nothing unless v is set
                // again.
                if (searchAutoComplete.v) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.v = false;
                }
                break;
            case 25:
                ActionMenuView actionMenuView = ((Toolbar) this.target).q;
                // A null q or a null J makes this a no-op, so the post can run before those are
                // set.
                if (actionMenuView != null) {
                    MenuPresenter presenter = actionMenuView.J;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                    }
                }
                break;
            case 26:
                // Same 7500 ms scroll with an 8500 ms repost as kind 1, applied to detailScroll of
                // CatchUpFragment.
                CatchUpFragment catchUpFragment = (CatchUpFragment) target;
                ObjectAnimator detailAnim = ObjectAnimator.ofInt(catchUpFragment.binding.detailScroll, "scrollY", 0,
                        catchUpFragment.binding.detailScroll.getChildAt(0).getHeight());
                detailAnim.setDuration(7500);
                detailAnim.start();
                catchUpFragment.handler.postDelayed(this, 8500);
                break;
            case 27: {
                // Same one-second progress refresh as kind 3, for CatchUpPlayerActivity, ending
                // once progress passes 98.
                CatchUpPlayerActivity catchUpPlayerActivity = (CatchUpPlayerActivity) target;
                Handler handler = catchUpPlayerActivity.handler;
                try {
                    if (catchUpPlayerActivity.player != null) {
                        //get total duration
                        long durationMillis = catchUpPlayerActivity.player.getDuration();
                        //get current position
                        long positionMillis = catchUpPlayerActivity.player.getCurrentPosition();
                        //set progress text
                        catchUpPlayerActivity.positionText.setText(AppUtils.formatDuration(positionMillis, false, false));
                        //set total duration text
                        catchUpPlayerActivity.durationText.setText(AppUtils.formatDuration(durationMillis, false, false));
                        //calculate progress
                        int percentage = AppUtils.percentage(positionMillis, durationMillis);
                        //set progress
                        catchUpPlayerActivity.progressBar.setProgress(percentage);
                        //stop updating near the end
                        if (percentage > 98) {
                            handler.removeCallbacks(catchUpPlayerActivity.progressRunnable);
                            return;
                        }
                    }
                } catch (Exception e) {
                    catchUpPlayerActivity.progressBar.setProgress(0);
                }
                handler.postDelayed(this, 1000);
                break;
            }
            case 28:
                // Same rotation as kind 0, except the current URL is kept in shownBackdropUrl and the
                // next run is posted on uiHandler.
                SeriesListFragment seriesListFragment = (SeriesListFragment) target;
                if (!seriesListFragment.backdropUrls.isEmpty()){
                    int index = -1;

                    // Finds the index of the backdrop currently shown
                    try {

                        for(int i = 0 ;i < seriesListFragment.backdropUrls.size(); i++){

                            if(seriesListFragment.backdropUrls.get(i) != null){
                                if(((String) seriesListFragment.backdropUrls.get(i)).equals(seriesListFragment.shownBackdropUrl)){
                                    index = i;
                                    break;
                                }
                            }
                        }

                        // Not found: take the first
                        if (index == -1){
                            seriesListFragment.shownBackdropUrl = (String) seriesListFragment.backdropUrls.get(0);
                        }else{
                            // The last one wraps back to the first
                            if(index == seriesListFragment.backdropUrls.size() - 1){
                                seriesListFragment.shownBackdropUrl = (String) seriesListFragment.backdropUrls.get(0);
                            }else{// Otherwise the next one
                                seriesListFragment.shownBackdropUrl = (String) seriesListFragment.backdropUrls.get(index + 1);
                            }
                        }

                        Context context = seriesListFragment.requireContext();

                        com.bumptech.glide.Glide.with(context).load(seriesListFragment.shownBackdropUrl).into(seriesListFragment.binding.backdropImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                seriesListFragment.uiHandler.postDelayed(this, 10000);
                break;
            default: {
                // Every kind without its own case ends up here, so a wrong kind surfaces as a
                // ClassCastException on this cast; the refresh itself matches kind 2 with
                // currentTimeText.
                SeriesMobilePlayerActivity seriesMobilePlayerActivity = (SeriesMobilePlayerActivity) target;
                Handler handler = seriesMobilePlayerActivity.handler;

                try {
                    if (seriesMobilePlayerActivity.player != null) {
                        //get total duration
                        long durationMillis = seriesMobilePlayerActivity.player.getDuration();
                        //get current position
                        long positionMillis = seriesMobilePlayerActivity.player.getCurrentPosition();
                        //set progress text
                        seriesMobilePlayerActivity.currentTimeText.setText(AppUtils.formatDuration(positionMillis, false, false));
                        //set total duration text
                        seriesMobilePlayerActivity.durationText.setText(AppUtils.formatDuration(durationMillis, false, false));
                        //calculate progress
                        int percentage = AppUtils.percentage(positionMillis, durationMillis);
                        //set progress
                        seriesMobilePlayerActivity.progressBar.setProgress(percentage);
                        //stop updating near the end
                        if (percentage > 98) {
                            handler.removeCallbacks(seriesMobilePlayerActivity.progressRunnable);
                            return;
                        }
                    }
                } catch (Exception e) {
                    seriesMobilePlayerActivity.progressBar.setProgress(0);
                }
                handler.postDelayed(this, 1000);
                break;
            }

        }

    }

    // rethrows any Throwable unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased, the cast performs no check at run time and the throwable, checked
        // or not, is thrown as is; the declared RuntimeException is never returned.
        throw (T) thrown;
    }

}

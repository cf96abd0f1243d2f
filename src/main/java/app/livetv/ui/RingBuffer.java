/*
 * Takes on several unrelated roles, each chosen by a constructor and recorded in kind, and reuses
 * times, values, size and head with different types per role. The no-argument constructor makes a
 * queue of values keyed by increasing timestamps, stored in parallel circular arrays that double
 * when full; put, poll, pollAt and count serve it. The five-argument constructor makes a
 * PIN-dialog callback for the live or catch-up screen, which shows toasts on cancel and confirm
 * and runs a channel action on dismiss. The other constructors hold vertex and texture coordinate
 * data or copy it into float buffers, keep two resource ids beside a SparseArray, or allocate an
 * f1.s_2 array.
 */
package app.livetv.ui;

import android.view.View;
import app.player.ui.InputCallback;
import app.player.ui.ResultCallback;

import android.content.res.TypedArray;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.appcompat.widget.TintTypedArray;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.GlUtil;

import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.ChannelFavoriteRequest;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.pages.catchup.CatchUpFragment;
import ixbeza.player4k.pages.catchup.CategoryClickListener;

public final class RingBuffer implements InputCallback {
    /**
     * Role tag: for the dialog role, 0 means the live screen and any other value the catch-up
     * screen; the other constructors set 1, 2, 3, 4 or 6.
     */
    public final int kind;
    /**
     * A long[] of queue timestamps, the dialog's EPGChannel, vertex data as float[] or
     * FloatBuffer, a SparseArray, or an f1.s_2 array, depending on the constructor.
     */
    public Object times;
    /**
     * Queue slots as Object[], the owning fragment, texture coordinates, or the o3.m_2 owner,
     * depending on the constructor.
     */
    public Object values;
    /**
     * Queue entry count, the dialog's channel position, the draw mode, or a resource id, depending
     * on the constructor.
     */
    public int size;
    /**
     * Index of the oldest queue entry, the dialog's action code, the texture id or vertex count,
     * or a resource id, depending on the constructor.
     */
    public int head;

    /**
     * Dialog role: kind 0 expects a LivePlayerFragment and other kinds a CatchUpFragment; action
     * selects the branch in onDismiss.
     */
    public RingBuffer(BaseFragment fragment, int action, int position, EPGChannel channel, int kind) {
        this.kind = kind;
        this.values = fragment;
        this.head = action;
        this.size = position;
        this.times = channel;
    }

    /**
     * A timestamp not greater than the newest stored one empties the queue first, so timestamps
     * stay strictly increasing. Example: capacity 10, head 8, size 4: the newest entry is at
     * (8+4-1)%10 = 1, and the new entry goes to (8+4)%10 = 2.
     */
    public final synchronized void put(Object value, long timestamp) {
        int count = this.size;
        if (count > 0 && timestamp <= ((long[]) this.times)[((this.head + count) - 1) % ((Object[]) this.values).length]) {
            clear();
        }
        grow();
        int currentSize = this.size;
        Object[] slots = (Object[]) this.values;
        int index = (this.head + currentSize) % slots.length;
        ((long[]) this.times)[index] = timestamp;
        slots[index] = value;
        this.size = currentSize + 1;
    }

    /**
     * Only values are nulled, releasing the references; stale timestamps remain, but reads cover
     * only head through head+size-1, and those slots are written before they are read.
     */
    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        Arrays.fill((Object[]) this.values, null);
    }

    /**
     * Called here only from put, under its lock. When full, it doubles both arrays and unrolls
     * them so the oldest entry lands at 0. Example: length 10, head 7: slots 7..9 move to 0..2,
     * slots 0..6 to 3..9, and head becomes 0.
     */
    public final void grow() {
        int length = ((Object[]) this.values).length;
        if (this.size >= length) {
            int newLength = length * 2;
            long[] newTimes = new long[newLength];
            Object[] newValues = new Object[newLength];
            int start = this.head;
            int tailLength = length - start;
            System.arraycopy((long[]) this.times, start, newTimes, 0, tailLength);
            System.arraycopy((Object[]) this.values, this.head, newValues, 0, tailLength);
            int wrapped = this.head;
            if (wrapped > 0) {
                System.arraycopy((long[]) this.times, 0, newTimes, tailLength, wrapped);
                System.arraycopy((Object[]) this.values, 0, newValues, tailLength, this.head);
            }
            this.times = newTimes;
            this.values = newValues;
            this.head = 0;
        }
    }

    /**
     * Removes head entries while their timestamp is at or before the given one and returns the
     * last removed value, or null if none was removed. With onlyOlder false it may take at most
     * one later entry, when it is strictly closer than the last earlier one. For timestamp 240,
     * after removing entries at 100 and 200, an entry at 260 (20 away against 40) is taken; for
     * 230 it is not (30 against 30). Not synchronized itself; pollAt takes the lock.
     */
    public final Object pollBefore(long timestamp, boolean onlyOlder) {
        Object removed = null;
        long previousDelta = Long.MAX_VALUE;
        while (this.size > 0) {
            long delta = timestamp - ((long[]) this.times)[this.head];
            if (delta >= 0 || (!onlyOlder && (-delta) < previousDelta)) {
                removed = removeHead();
                previousDelta = delta;
            } else {
                break;
            }
        }
        return removed;
    }

    public final synchronized Object poll() {
        return this.size == 0 ? null : removeHead();
    }

    public final synchronized Object pollAt(long timestamp) {
        return pollBefore(timestamp, true);
    }

    /**
     * Fails through Assertions.checkState on an empty queue; the slot is nulled so the queue holds
     * no reference after removal.
     */
    public final Object removeHead() {
        boolean hasEntries;
        if (this.size > 0) {
            hasEntries = true;
        } else {
            hasEntries = false;
        }
        Assertions.checkState(hasEntries);
        Object[] slots = (Object[]) this.values;
        int index = this.head;
        Object value = slots[index];
        slots[index] = null;
        this.head = (index + 1) % slots.length;
        this.size--;
        return value;
    }

    public final synchronized int count() {
        return this.size;
    }

    /**
     * Shows the put-PIN-code text from the fragment's wordModels; nothing else changes.
     */
    @Override
    public final void onCancel() {
        switch (kind) {
            case 0:
                LivePlayerFragment livePlayerFragment = (LivePlayerFragment) this.values;
                Toast.makeText(livePlayerFragment.getContext(), livePlayerFragment.wordModels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            default:
                CatchUpFragment catchUpFragment = (CatchUpFragment) this.values;
                Toast.makeText(catchUpFragment.getContext(), catchUpFragment.wordModels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /**
     * Shows the incorrect-PIN text from the fragment's wordModels; nothing else changes.
     */
    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0:
                LivePlayerFragment livePlayerFragment = (LivePlayerFragment) this.values;
                Toast.makeText(livePlayerFragment.getContext(), livePlayerFragment.wordModels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            default:
                CatchUpFragment catchUpFragment = (CatchUpFragment) this.values;
                Toast.makeText(catchUpFragment.getContext(), catchUpFragment.wordModels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                final int position = this.size;
                EPGChannel channel = (EPGChannel) this.times;
                LivePlayerFragment livePlayerFragment = (LivePlayerFragment) this.values;
                Handler handler = livePlayerFragment.handler;
                int[] selection = livePlayerFragment.selectedIndex;
                // head carries the action given to the constructor, and size the channel position.
                switch (this.head) {
                    case 0:
                        // Action 0 only records the position and the current channel.
                        selection[1] = position;
                        livePlayerFragment.setCurrentChannel(channel);
                        return;
                    case 1:
                        ArrayList arrayList = LivePlayerFragment.allCategories;
                        livePlayerFragment.setCurrentChannel(channel);
                        // Action 1: outside M3U mode a pending streamLoadTask is removed before
                        // loadStream runs now; in M3U mode the EPG list is updated with null
                        // instead.
                        if (!livePlayerFragment.helper.isM3uMode()) {
                            handler.removeCallbacks(livePlayerFragment.streamLoadTask);
                            livePlayerFragment.loadStream(livePlayerFragment.streamId);
                        } else {
                            livePlayerFragment.updateEpgList(null);
                        }
                        livePlayerFragment.updateChannelInfo(selection[1]);
                        if (livePlayerFragment.controlsView.getVisibility() == View.GONE) {
                            livePlayerFragment.controlsView.setVisibility(View.VISIBLE);
                        }
                        // Removing the pending hideOverlayTask before scheduleOverlayHide restarts
                        // the hide delay, so a single hide stays pending.
                        handler.removeCallbacks(livePlayerFragment.hideOverlayTask);
                        livePlayerFragment.scheduleOverlayHide();
                        livePlayerFragment.updateChannelTitle();
                        if (AppHelper.isTvDevice(livePlayerFragment.getContext())) {
                            livePlayerFragment.channelGrid.setSelectedPosition(selection[1]);
                            return;
                        } else {
                            livePlayerFragment.channelGrid.scrollToPosition(selection[1]);
                            return;
                        }
                    case 2:
                        ArrayList arrayList2 = LivePlayerFragment.allCategories;
                        // Action 2 fetches EPG data instead of loading the stream, and shows the
                        // controls only in full screen.
                        livePlayerFragment.setCurrentChannel(channel);
                        if (AppHelper.isTvDevice(livePlayerFragment.getContext())) {
                            livePlayerFragment.channelGrid.setSelectedPosition(selection[1]);
                        } else {
                            livePlayerFragment.channelGrid.scrollToPosition(selection[1]);
                        }
                        handler.removeCallbacks(livePlayerFragment.streamLoadTask);
                        livePlayerFragment.fetchEpgData(livePlayerFragment.streamId);
                        livePlayerFragment.updateChannelInfo(selection[1]);
                        if (livePlayerFragment.controlsView.getVisibility() == View.GONE && livePlayerFragment.fullScreen) {
                            livePlayerFragment.controlsView.setVisibility(View.VISIBLE);
                        }
                        handler.removeCallbacks(livePlayerFragment.hideOverlayTask);
                        livePlayerFragment.scheduleOverlayHide();
                        return;
                    case 3:
                        // Action 3 ignores the constructor's channel and takes the one at
                        // selection[1] from channels, also setting streamId from it.
                        livePlayerFragment.setCurrentChannel((EPGChannel) livePlayerFragment.channels.get(selection[1]));
                        livePlayerFragment.streamId = ((EPGChannel) livePlayerFragment.channels.get(selection[1])).getStream_id();
                        if (!livePlayerFragment.helper.isM3uMode()) {
                            handler.removeCallbacks(livePlayerFragment.streamLoadTask);
                            livePlayerFragment.loadStream(livePlayerFragment.streamId);
                        } else {
                            livePlayerFragment.updateEpgList(null);
                        }
                        livePlayerFragment.updateChannelTitle();
                        livePlayerFragment.updateChannelInfo(selection[1]);
                        livePlayerFragment.channelGrid.requestFocus();
                        if (AppHelper.isTvDevice(livePlayerFragment.getContext())) {
                            livePlayerFragment.channelGrid.setSelectedPosition(selection[1]);
                            return;
                        } else {
                            livePlayerFragment.channelGrid.scrollToPosition(selection[1]);
                            return;
                        }
                    case 4:
                        // Action 4 picks the toast from channel.is_locked() as read after
                        // toggleLock and setLockState, showing the unlocked text when it is true.
                        livePlayerFragment.toggleLock(channel, position);
                        livePlayerFragment.setLockState(!channel.is_locked());
                        if (channel.is_locked()) {
                            Toast.makeText(livePlayerFragment.getContext(), livePlayerFragment.wordModels.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Toast.makeText(livePlayerFragment.getContext(), livePlayerFragment.wordModels.getChannel_locked(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    default:
                        return;
                }
            default:
                final int catchUpPosition = this.size;
                EPGChannel catchUpChannel = (EPGChannel) this.times;
                CatchUpFragment catchUpFragment = (CatchUpFragment) this.values;
                // Every action, including unknown ones, ends with loadEpgForChannel below.
                switch (this.head) {
                    case 0:
                        catchUpFragment.selectedChannelIndex = catchUpPosition;
                        break;
                    case 1:
                        catchUpFragment.binding.categoryGrid.setSelectedPosition(catchUpFragment.selectedChannelIndex);
                        break;
                    case 2:
                        catchUpFragment.binding.categoryGrid.setSelectedPosition(catchUpFragment.selectedChannelIndex);
                        break;
                    case 3:
                        catchUpFragment.binding.categoryGrid.requestFocus();
                        catchUpFragment.binding.categoryGrid.setSelectedPosition(catchUpFragment.selectedChannelIndex);
                        catchUpFragment.binding.categoryGrid.scrollToPosition(catchUpFragment.selectedChannelIndex);
                        break;
                    case 4:
                        // Action 4 writes only when the channel exists and the selected category's
                        // id is not in adultLiveCategoryIds; the inverted lock flag is stored by
                        // an async Realm transaction, with a CategoryClickListener for the
                        // position inside the result callback.
                        if (catchUpChannel != null && !ScKitConfig.adultLiveCategoryIds.contains(((CategoryModel) catchUpFragment.categories.get(catchUpFragment.selectedCategoryIndex)).getId())) {
                            AppSettings settings = AppSettings.getInstance(catchUpFragment.getContext());
                            String name = catchUpChannel.getName();
                            boolean locked = !catchUpChannel.is_locked();
                            // ResultCallback here is the imported app.player.ui class, which
                            // shadows this package's ResultCallback.
                            CategoryClickListener listener = new CategoryClickListener(catchUpFragment, catchUpPosition, 1);
                            ((io.realm.Realm) settings.store).executeTransactionAsync(new ChannelFavoriteRequest(name, locked, 2), new ResultCallback(22, listener));
                        }
                        if (catchUpChannel.is_locked()) {
                            Toast.makeText(catchUpFragment.getContext(), catchUpFragment.wordModels.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(catchUpFragment.getContext(), catchUpFragment.wordModels.getChannel_locked(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                catchUpFragment.loadEpgForChannel();
                return;
        }
    }

    /**
     * Queue role: parallel arrays of capacity 10, with head and size at 0. The queue methods cast
     * times to long[] and values to Object[], so they work with the fields this constructor sets.
     */
    public RingBuffer() {
        this.kind = 4;
        this.times = new long[10];
        this.values = new Object[10];
    }

    public RingBuffer(int textureId, float[] vertices, float[] textureCoords, int drawMode) {
        this.kind = 1;
        this.head = textureId;
        // Requires three vertex values for every two texture values: 4 vertices give 12 and 8
        // floats, and 12*2 == 8*3. The long products avoid int overflow.
        Assertions.checkArgument(vertices.length * 2L == textureCoords.length * 3L);
        this.times = vertices;
        this.values = textureCoords;
        this.size = drawMode;
    }

    public RingBuffer(RingBuffer other) {
        this.kind = 2;
        // Copies from an instance whose times and values are float arrays: head becomes the vertex
        // count (12 floats give 4), and both arrays are wrapped by GlUtil.createBuffer.
        this.head = ((float[]) other.times).length / 3;
        this.times = GlUtil.createBuffer((float[]) other.times);
        this.values = GlUtil.createBuffer((float[]) other.values);
        int otherSize = other.size;
        // The source's size maps 1 to 5, 2 to 6, and any other value to 4.
        if (otherSize == 1) {
            this.size = 5;
        } else if (otherSize != 2) {
            this.size = 4;
        } else {
            this.size = 6;
        }
    }

    public RingBuffer(o3.m_2 owner, TintTypedArray attributes) {
        this.kind = 6;
        this.times = new SparseArray<>();
        this.values = owner;
        TypedArray typedArray = attributes.getWrappedTypeArray();
        // Resource ids read at attribute indices 28 and 52, or 0 when the attribute is absent.
        this.head = typedArray.getResourceId(28, 0);
        this.size = typedArray.getResourceId(52, 0);
    }

    public RingBuffer(int capacity) {
        this.kind = 3;
        // Only times is allocated, as an f1.s_2 array of the given capacity; values stays null.
        this.times = new f1.s_2[capacity];
        this.size = 0;
    }
}

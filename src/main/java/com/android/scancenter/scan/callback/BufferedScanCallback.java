package com.android.scancenter.scan.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.api.BaseBleScanner;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.util.BoundedQueue;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The default type of callback: it buffers the devices found and hands them to the listener when the scan ends
 */
public final class BufferedScanCallback implements ScanCallbackBase {

    @Nullable
    BleScanListener listener;
    /**
     * Holds at most 50 devices. When it is full, the oldest entry is dropped to make room.
     */
    BoundedQueue<BleDevice> devices = new BoundedQueue<>(50);
    @NonNull
    private BaseBleScanner.Poster poster;

    public BufferedScanCallback(@Nullable BleScanListener listener, BaseBleScanner.Poster poster) {
        this.listener = listener;
        this.poster = poster;
    }

    @Override
    public final int getCount() {
        return devices.queue.size();
    }

    @Override
    public final void onDeviceFound(BleDevice device) {
        AtomicBoolean containedDevice = new AtomicBoolean(false);
        // contains relies on BleDevice equality, so whatever that treats as the same device is
        // stored only once.
        containedDevice.getAndSet(devices.queue.contains(device));
        if (!containedDevice.get()) {//add it if not already there
            //drop the oldest device when the buffer is full
            if (devices.queue.size() >= devices.capacity) {
                devices.queue.remove();
            }
            devices.queue.offer(device);
            // The posted task does nothing, so listeners receive devices only as a batch through
            // onComplete.
            poster.post(new Runnable() {
                @Override
                public void run() {
                    //single devices are not forwarded to the listener
                }
            });
        }
    }

    /**
     * Scan failed, notify listener
     */
    @Override
    public final void onError(final Exception exception) {
        if (listener != null)
            poster.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onError(exception);
                }
            });
    }

    /**
     * Scan ended, notify listener
     */
    @Override
    public final void onComplete() {
        if (listener != null)
            poster.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onResults(devices.queue);//call with the buffer
                }
            });
    }
}

/*
 * Static helpers that read a video file's duration, frame size and one yes/no metadata flag with
 * MediaMetadataRetriever, save a single frame as a JPEG, and pick a camera size from a list. Each
 * metadata helper first checks the path with isValidMediaFile, opens its own retriever and frees
 * it through releaseQuietly. getRandomFrame also calls getDuration, so it opens the same file in
 * two retrievers. Each method except releaseQuietly starts by asking PatchProxy whether the call
 * is redirected. findBestSize relies on sortSizes, and so on SizeComparator, for its fallback
 * order.
 */
package com.sankuai.xm.recorder;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * The suppression covers android.hardware.Camera.Size, a deprecated platform type used by the size
 * helpers.
 */
@SuppressWarnings("deprecation")
public final class MediaUtils {
    /**
     * Read at the top of each method except releaseQuietly; when PatchProxy.isSupport returns true
     * for a call, the result comes from PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveFrame(String videoFile, String thumbFile) {
        Object[] objArr = {videoFile, thumbFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "42e942354fdb3e108aeeb0d54e89a4e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "42e942354fdb3e108aeeb0d54e89a4e1");
        } else if (!TextUtils.isEmpty(videoFile) && !TextUtils.isEmpty(thumbFile) && isValidMediaFile(videoFile)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no time argument the retriever chooses the frame itself; a null result means no
            // thumbnail file is created at all.
            Bitmap frame = retriever.getFrameAtTime();
            releaseQuietly(retriever);
            if (frame != null) {
                File f = new File(thumbFile);
                try {
                    // The return value of createNewFile is ignored, and FileOutputStream truncates
                    // an existing file, so an older thumbnail at the same path is overwritten;
                    // quality 100 is the highest JPEG quality.
                    f.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    }
                } catch (IOException e) {
                    // Write failures are only printed, so the caller cannot tell whether the
                    // thumbnail exists.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the chosen frame and also writes it to outFile as a JPEG; unlike saveFrame, a
     * failure to create or write the file is thrown to the caller as IOException.
     */
    public static Bitmap getRandomFrame(String videoFile, String outFile) throws IOException {
        Object[] objArr = {videoFile, outFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "15e7e28b92ed0b528ed049d815e8d8e3", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "15e7e28b92ed0b528ed049d815e8d8e3");
        }
        Bitmap frame = null;
        if (TextUtils.isEmpty(videoFile) || TextUtils.isEmpty(outFile) || !isValidMediaFile(videoFile)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        // getDuration opens the file in a second retriever and returns milliseconds, or -1 on any
        // failure.
        int duration = getDuration(videoFile);
        // This check also rejects a zero duration, which nextInt would refuse because its bound
        // must be positive.
        if (duration <= 0) {
            releaseQuietly(retriever);
            return null;
        }
        // Random position in milliseconds, converted to microseconds
        frame = retriever.getFrameAtTime(new SecureRandom().nextInt(duration) * 1000L, 3);
        retriever.release();
        if (frame != null) {
            File f = new File(outFile);
            // By this point the retriever is already released, so an IOException thrown here leaks
            // nothing.
            f.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(f)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
        }
        return frame;
    }

    public static boolean hasAudio(String videoFile) {
        Object[] objArr = {videoFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "a8228568c36458936358b741548939f5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "a8228568c36458936358b741548939f5")).booleanValue();
        } else if (TextUtils.isEmpty(videoFile) || !isValidMediaFile(videoFile)) {
            return false;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True only when the metadata string equals "yes" ignoring case; null, empty or any
            // other value gives false.
            String hasAudio = retriever.extractMetadata(17);
            RecorderLog.log("METADATA_KEY_HAS_AUDIO: %s", hasAudio);
            releaseQuietly(retriever);
            return !TextUtils.isEmpty(hasAudio) && hasAudio.equalsIgnoreCase("yes");
        }
    }

    /**
     * Returns null for an invalid file or when either dimension is missing; a value that is
     * present but not an integer is kept as 0 instead.
     */
    public static Pair<Integer, Integer> getVideoSize(String videoFile) {
        Object[] objArr = {videoFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "af2affb0506dec1ac17e5ea97ee6f95e", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "af2affb0506dec1ac17e5ea97ee6f95e");
        } else if (TextUtils.isEmpty(videoFile) || !isValidMediaFile(videoFile)) {
            return null;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            RecorderLog.log("METADATA_KEY_VIDEO_WIDTH: %s", width);
            if (TextUtils.isEmpty(width)) {
                releaseQuietly(retriever);
                return null;
            }
            // The 0 default survives a failed parse, so a width of "abc" with a height of "720"
            // yields (720, 0), not null.
            int intWidth = 0;
            try {
                intWidth = Integer.parseInt(width);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            RecorderLog.log("METADATA_KEY_VIDEO_HEIGHT: %s", height);
            if (TextUtils.isEmpty(height)) {
                releaseQuietly(retriever);
                return null;
            }
            int intHeight = 0;
            try {
                intHeight = Integer.parseInt(height);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            releaseQuietly(retriever);
            // Returned as (height, width)
            return Pair.create(Integer.valueOf(intHeight), Integer.valueOf(intWidth));
        }
    }

    /**
     * Returns the duration in milliseconds, or -1 for an empty path, an invalid file, a failed
     * setDataSource or a missing value.
     */
    public static int getDuration(String videoFile) {
        Object[] objArr = {videoFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "e128bf7f2e9ee86e9fa5ae3ad92eb728", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "e128bf7f2e9ee86e9fa5ae3ad92eb728")).intValue();
        } else if (TextUtils.isEmpty(videoFile) || !isValidMediaFile(videoFile)) {
            return -1;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            RecorderLog.log("METADATA_KEY_DURATION: %s", duration);
            releaseQuietly(retriever);
            if (TextUtils.isEmpty(duration)) {
                return -1;
            }
            // -1 also survives a failed parse, so a value such as "12.5" is reported as -1.
            int intDuration = -1;
            try {
                intDuration = Integer.parseInt(duration);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return intDuration;
        }
    }

    /**
     * A path counts as valid only when the file exists and is longer than zero bytes; an exception
     * while checking, such as a SecurityException, is reported as false.
     */
    public static boolean isValidMediaFile(String videoFile) {
        Object[] objArr = {videoFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "123e26443ad14376fc5ad24936633aac", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "123e26443ad14376fc5ad24936633aac")).booleanValue();
        } else if (TextUtils.isEmpty(videoFile)) {
            return false;
        } else {
            boolean valid = false;
            try {
                File f = new File(videoFile);
                if (f.exists() && f.length() > 0) {
                    valid = true;
                }
                return valid;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * There is no empty check here, and the file must not be null, because new File(null) throws
     * NullPointerException; the result of delete is ignored.
     */
    public static void deleteFile(String file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "782cdf01ffb3b9010a0a76112a18e9d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "782cdf01ffb3b9010a0a76112a18e9d5");
            return;
        }
        File f = new File(file);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * An exact width-and-height match wins. Otherwise it returns the first size in SizeComparator
     * order whose width reaches targetWidth, with height ignored. For a 1280x720 target with no
     * exact match, the first sorted size at least 1280 wide is chosen, whatever its height.
     */
    public static Camera.Size findBestSize(List<Camera.Size> sizes, int targetWidth, int targetHeight) {
        Object[] objArr = {sizes, Integer.valueOf(targetWidth), Integer.valueOf(targetHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "0b30dd07f5851f03fb9638b75d80909f", 4611686018427387904L)) {
            return (Camera.Size) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "0b30dd07f5851f03fb9638b75d80909f");
        }
        for (Camera.Size s : sizes) {
            if (s.width == targetWidth && s.height == targetHeight) {
                return s;
            }
        }
        Camera.Size[] sortedSizes = sortSizes(sizes);
        int length = sortedSizes.length;
        for (int i = 0; i < length; i++) {
            Camera.Size size = sortedSizes[i];
            if (size.width >= targetWidth) {
                return size;
            }
        }
        // No size is wide enough, so the first in sorted order is used; sizes must be non-empty
        // for this index to exist.
        return sortedSizes[0];
    }

    /**
     * Copies the list into a new array so that sorting never reorders the caller's list; equal
     * elements keep their list order because Arrays.sort on objects is stable.
     */
    private static Camera.Size[] sortSizes(List<Camera.Size> sizes) {
        Object[] objArr = {sizes};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "d003875bc7dc228ce0e76caf5ee65a2d", 4611686018427387904L)) {
            return (Camera.Size[]) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "d003875bc7dc228ce0e76caf5ee65a2d");
        }
        Camera.Size[] sortedSizes = new Camera.Size[sizes.size()];
        for (int i = 0; i < sizes.size(); i++) {
            sortedSizes[i] = sizes.get(i);
        }
        Arrays.sort(sortedSizes, new SizeComparator());
        return sortedSizes;
    }

    /** Frees the retriever; on API 29+ release() declares an IOException, which changes nothing here. */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        // RuntimeException is caught as well, so a failed release never escapes into a caller that
        // already holds its result.
        try {
            retriever.release();
        } catch (java.io.IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}

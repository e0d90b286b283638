/*
 * Drains encoded audio packets from a shared queue into an AAC file with ADTS framing, then moves
 * the finished file into a per-stream folder and passes its path to a callback. Callers configure
 * the writer with setCachePath, setStreamId and setUploader before calling writeAacFromQueue, and
 * each call writes the leading run of matching packets into at most one file. The queue is shared
 * with its producer, so every packet polled here is removed from it whether or not it gets
 * written. Every method first asks PatchProxy whether a replacement is registered on patchRedirect
 * and, if so, dispatches to it and skips its own body.
 */
package com.meituan.rtmp.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.LiveAudioReporter;
import com.meituan.rtmp.MediaPacket;
import com.meituan.rtmp.MssLogger;
import com.meituan.rtmp.RtmpLog;
import com.meituan.rtmp.audio.AudioConfig;
import com.meituan.rtmp.file.FileCallback;
import com.meituan.rtmp.utils.CategoryLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;

public final class AacFileWriter {
    private static final String logTag = "[file]";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Directory for both the temporary and the finished files; setCachePath stores it with a
     * trailing slash, so buildFilePath can append a name directly.
     */
    public String cachePath;
    /**
     * Starts true and is set again by requestQueueDrain; the next writeAacFromQueue call that
     * passes its checks discards one packet from the queue head and clears the flag.
     */
    public boolean needsQueueDrain;
    public String streamId;
    /**
     * Receives each finished file's path; when it is null, finished files are deleted instead of
     * handed on.
     */
    public FileCallback uploader;

    public AacFileWriter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2ed699ecb88ba40a9613baf1c9ca37dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2ed699ecb88ba40a9613baf1c9ca37dc");
        } else {
            this.needsQueueDrain = true;
        }
    }

    public final void requestQueueDrain() {
        this.needsQueueDrain = true;
    }

    public final void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public final void setCachePath(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, "b26320ac87af798da6edfdcef2370809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, "b26320ac87af798da6edfdcef2370809");
        } else if (!TextUtils.isEmpty(path)) {
            this.cachePath = ensureTrailingSlash(path);
            File file = new File(this.cachePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    public final void setUploader(FileCallback fileCallback) {
        this.uploader = fileCallback;
    }

    /**
     * Returns true only when a file was written, moved and handed to a non-null uploader; every
     * other outcome returns false. audioConfig must be non-null, because its sampleRate is read
     * without a check. Validation failures return before the queue is touched, so needsQueueDrain
     * stays set for the next call.
     */
    public final boolean writeAacFromQueue(AudioConfig audioConfig, BlockingQueue<MediaPacket> frameQueue) {
        Object[] objArr = new Object[]{audioConfig, frameQueue};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca0793b7c6b75656902963d6fded7104", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca0793b7c6b75656902963d6fded7104")).booleanValue();
        }
        String cachePath = this.cachePath;
        if (TextUtils.isEmpty(cachePath) || frameQueue == null) {
            MssLogger.logMssUploadStartFail(this.streamId, "cachePath is empty or frameQueue is null");
            return false;
        }
        if (TextUtils.isEmpty(this.streamId)) {
            MssLogger.logMssUploadStartFail(this.streamId, "streamId is empty");
            return false;
        }
        // Rejecting any rate that sampleRateIndex maps to -1 keeps writeAdtsHeader from encoding a
        // negative index.
        if (!isSampleRateSupported(audioConfig.sampleRate)) {
            MssLogger.logMssUploadStartFail(this.streamId, "sampleRate error, sampleRate : " + audioConfig.sampleRate);
            return false;
        }
        String startStreamId = this.streamId;
        Object[] startArgs = {startStreamId};
        ChangeQuickRedirect startRedirect = MssLogger.patchRedirect;
        if (PatchProxy.isSupport(startArgs, null, startRedirect, true, "52e25d24e394d29dd11c6b50046056bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(startArgs, null, startRedirect, true, "52e25d24e394d29dd11c6b50046056bd");
        } else {
            CategoryLog.logMss("mss upload start , streamId : " + startStreamId);
        }
        // Discards a single packet, not the whole queue, and does so only on the first call after
        // construction or requestQueueDrain.
        if (this.needsQueueDrain) {
            frameQueue.poll();
            this.needsQueueDrain = false;
        }
        File file = null;
        MediaPacket firstPacket = null;
        MediaPacket lastPacket = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // skip packets until the first audio packet
            do {
                firstPacket = frameQueue.poll();
            } while (firstPacket != null && !firstPacket.isType101());
            // Null means the queue ran out before any isType101 packet appeared; the skipped
            // packets are already consumed and no file is created.
            if (firstPacket == null) {
                String emptyStreamId = this.streamId;
                Object[] emptyArgs = {emptyStreamId};
                ChangeQuickRedirect emptyRedirect = MssLogger.patchRedirect;
                if (PatchProxy.isSupport(emptyArgs, null, emptyRedirect, true, "519e4e59940e7831d4f9933d34aead1d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(emptyArgs, null, emptyRedirect, true, "519e4e59940e7831d4f9933d34aead1d");
                } else {
                    CategoryLog.logMss("frame queue empty , streamId : " + emptyStreamId);
                }
                return false;
            }
            lastPacket = firstPacket;
            // The temporary file sits directly in cachePath and is named by the first packet's
            // ptsUs, e.g. cachePath + "1500000.aac" for ptsUs 1500000.
            file = new File(buildFilePath(this.cachePath, String.valueOf(firstPacket.ptsUs)));
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opened in append mode, so if a file with that name already exists, the new frames
            // follow its old content.
            fileOutputStream = new FileOutputStream(file, true);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            MediaPacket packet = firstPacket;
            // Writes the contiguous run of isType101 packets. The first non-matching packet ends
            // the loop and, having already been polled, is dropped rather than written. An empty
            // queue also ends the loop.
            while (packet != null && packet.isType101()) {
                int size = packet.size;
                // Each ADTS frame is the 7-byte header plus the payload, and the header's length
                // field counts both: a 200-byte payload gives frameLength 207.
                int frameLength = size + 7;
                byte[] frame = new byte[frameLength];
                writeAdtsHeader(audioConfig.sampleRate, audioConfig.stereo, frame, frameLength);
                copyBytes(packet.data, frame, 7, size);
                bufferedOutputStream.write(frame, 0, frame.length);
                // Flushing after each frame passes it to the file stream right away instead of
                // holding it in the buffer until close.
                bufferedOutputStream.flush();
                lastPacket = packet;
                packet = frameQueue.poll();
            }
            String savedStreamId = this.streamId;
            Object[] savedArgs = {savedStreamId};
            ChangeQuickRedirect savedRedirect = MssLogger.patchRedirect;
            if (PatchProxy.isSupport(savedArgs, null, savedRedirect, true, "8083fdefc3ad2990cc0c3a48be934f27", 4611686018427387904L)) {
                PatchProxy.accessDispatch(savedArgs, null, savedRedirect, true, "8083fdefc3ad2990cc0c3a48be934f27");
            } else {
                CategoryLog.logMss("save file success , streamId : " + savedStreamId);
            }
        } catch (IOException e) {
            // Clearing lastPacket makes the move-and-upload condition below fail, so the partly
            // written file is deleted instead.
            lastPacket = null;
            String errorStreamId = this.streamId;
            Object[] errorArgs = {errorStreamId, e};
            ChangeQuickRedirect errorRedirect = MssLogger.patchRedirect;
            if (PatchProxy.isSupport(errorArgs, null, errorRedirect, true, "810b1d2a747cee9fa0f32e71d1915016", 4611686018427387904L)) {
                PatchProxy.accessDispatch(errorArgs, null, errorRedirect, true, "810b1d2a747cee9fa0f32e71d1915016");
            } else {
                Object[] reportArgs = {-7001, errorStreamId, e, "save file error"};
                ChangeQuickRedirect reportRedirect = MssLogger.patchRedirect;
                if (PatchProxy.isSupport(reportArgs, null, reportRedirect, true, "f83ea92836cc0cde458112a2858288ad", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportArgs, null, reportRedirect, true, "f83ea92836cc0cde458112a2858288ad");
                } else {
                    CategoryLog.logMss("save file error, streamId : " + errorStreamId + ", errMsg : " + e.getMessage()
                            + ", errorInstant : " + e.toString() + ", code : -7001");
                    LiveAudioReporter.reportException(-7001, e);
                }
            }
        } finally {
            // Both streams are closed even when writing failed. Closing the buffered stream also
            // closes the wrapped file stream, so the second close only repeats it.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (file == null) {
            RtmpLog.log(logTag + " save file error is null");
            return false;
        }
        // firstPacket is non-null on every path that created the file, and lastPacket is cleared on
        // an I/O error, so this branch is skipped after such an error or when streamId became empty.
        if (firstPacket != null && lastPacket != null && !TextUtils.isEmpty(this.streamId)) {
            // The cachePath snapshot already ends in a slash, so this gives cachePath/streamId/.
            // getAbsolutePath drops the trailing slash, and ensureTrailingSlash restores it before
            // the file name is appended.
            File streamDir = new File(cachePath + this.streamId + "/");
            if (!streamDir.exists()) {
                streamDir.mkdirs();
            }
            String dirPath = ensureTrailingSlash(streamDir.getAbsolutePath());
            // Timestamps are turned into milliseconds by truncating division: ptsUs 1500000 and
            // 3520999 give "1500_3520", so the target becomes streamDir/1500_3520.aac.
            String fileName = (firstPacket.ptsUs / 1000L) + "_" + (lastPacket.ptsUs / 1000L);
            String targetPath = buildFilePath(dirPath, fileName);
            moveFile(file, targetPath);
            RtmpLog.log(logTag + " save file success,name:" + file.getName());
            String uploadStreamId = this.streamId;
            Object[] uploadArgs = {uploadStreamId, fileName, targetPath};
            ChangeQuickRedirect uploadRedirect = MssLogger.patchRedirect;
            if (PatchProxy.isSupport(uploadArgs, null, uploadRedirect, true, "5e08d4d4b2f1721b9315f4e8a890445e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(uploadArgs, null, uploadRedirect, true, "5e08d4d4b2f1721b9315f4e8a890445e");
            } else {
                CategoryLog.logMss("mss upload start , streamId : " + uploadStreamId + ", fileName : " + fileName + ", filePath : " + targetPath);
            }
            // With an uploader, the callback receives the stream id and the final path, and the
            // method returns true; without one, the file is deleted and false is returned.
            FileCallback uploader = this.uploader;
            if (uploader != null) {
                uploader.onFileError(this.streamId, targetPath);
                return true;
            }
            RtmpLog.log(logTag + " can not find uploader,so delete file");
            file.delete();
            return false;
        }
        RtmpLog.log(logTag + " write file failed,so delete file");
        file.delete();
        return false;
    }

    /**
     * Copies length bytes from the start of source into target beginning at offset, like
     * System.arraycopy(source, 0, target, offset, length); both loop bounds allow the same count.
     * source must hold at least length bytes and target at least offset + length bytes, otherwise
     * an ArrayIndexOutOfBoundsException is thrown.
     */
    private void copyBytes(byte[] source, byte[] target, int offset, int length) {
        Object[] objArr = {source, target, new Integer(offset), new Integer(length)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f987b8a4fb9d0049d66d3fcf003a5769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f987b8a4fb9d0049d66d3fcf003a5769");
            return;
        }
        int targetIndex = offset;
        int sourceIndex = 0;
        while (targetIndex < length + offset && sourceIndex < length) {
            target[targetIndex] = source[sourceIndex];
            targetIndex++;
            sourceIndex++;
        }
    }

    /**
     * Adds no separator, so dir must already end in a slash: ("/c/", "1500") gives "/c/1500.aac".
     */
    private String buildFilePath(String dir, String name) {
        return PatchProxy.isSupport(new Object[]{dir, name}, this, patchRedirect, false, "44ba9710f3e1659d438155a17f4a8c5c", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{dir, name}, this, patchRedirect, false, "44ba9710f3e1659d438155a17f4a8c5c") : dir + name + ".aac";
    }

    /**
     * Null or empty input comes back unchanged. Otherwise a slash is appended only when the last
     * character is not one, so "/c" becomes "/c/" and "/c/" stays as it is.
     */
    public final String ensureTrailingSlash(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, "3f9402d6f758d8de4db9289a54729b08", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, "3f9402d6f758d8de4db9289a54729b08");
        } else if (TextUtils.isEmpty(path)) {
            return path;
        } else {
            return path.lastIndexOf("/") == path.length() - 1 ? path : path + "/";
        }
    }

    private void moveFile(File file, String targetPath) {
        if (PatchProxy.isSupport(new Object[]{file, targetPath}, this, patchRedirect, false, "9b3c42376518254728bd3962a809c710", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, targetPath}, this, patchRedirect, false, "9b3c42376518254728bd3962a809c710");
        } else {
            file.renameTo(new File(targetPath));
        }
    }

    // 7-byte ADTS header: AAC LC, given sample rate index, mono or stereo channel configuration
    private void writeAdtsHeader(int sampleRate, boolean stereo, byte[] header, int frameLength) {
        // Fills the first 7 bytes of the frame buffer in place. The 13-bit frameLength is split
        // over three bytes: its top 2 bits go into the low bits of header[3], the next 8 bits into
        // header[4], and the low 3 bits into the top of header[5]. For frameLength 207, header[3]
        // gets 0 from the length, header[4] is 25 and header[5] is (7 << 5) + 31 = 255. Lengths
        // above 8191 do not fit the field.
        Object[] objArr = {sampleRate, stereo ? (byte) 1 : (byte) 0, header, frameLength};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1cfb328a44f489b14195fb20feac442", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1cfb328a44f489b14195fb20feac442");
            return;
        }
        // The only caller has already checked the rate, so rateIndex is in 0..12; for 44100 it is
        // 4, and header[2] becomes (4 << 2) + 64 = 80.
        int rateIndex = sampleRateIndex(sampleRate);
        int channels = stereo ? 2 : 1;
        header[0] = (byte) -1;
        header[1] = (byte) -7;
        header[2] = (byte) ((rateIndex << 2) + 64 + 0);
        // (channels & 3) << 6 puts the channel count in the top two bits of header[3]: stereo
        // gives 2 << 6 = 128, and mono gives 64.
        header[3] = (byte) (((channels & 3) << 6) + (frameLength >> 11));
        header[4] = (byte) ((frameLength & 2047) >> 3);
        header[5] = (byte) (((frameLength & 7) << 5) + 31);
        header[6] = (byte) -4;
    }

    private boolean isSampleRateSupported(int sampleRate) {
        if (PatchProxy.isSupport(new Object[]{new Integer(sampleRate)}, this, patchRedirect, false, "e1d495bfbade21c2643ba48e67f7b024", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(sampleRate)}, this, patchRedirect, false, "e1d495bfbade21c2643ba48e67f7b024")).booleanValue();
        }
        return sampleRateIndex(sampleRate) >= 0;
    }

    /**
     * Maps the thirteen rates of the MPEG-4 sampling frequency table to indices 0 (96000) through
     * 12 (7350) in descending order. Any other rate, including 0 or a negative value, yields -1,
     * which isSampleRateSupported treats as unsupported.
     */
    private int sampleRateIndex(int sampleRate) {
        if (PatchProxy.isSupport(new Object[]{new Integer(sampleRate)}, this, patchRedirect, false, "7a7d249c92c1dc9f71da9c663be6c6dd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(sampleRate)}, this, patchRedirect, false, "7a7d249c92c1dc9f71da9c663be6c6dd")).intValue();
        } else if (sampleRate == 96000) {
            return 0;
        } else {
            if (sampleRate == 88200) {
                return 1;
            }
            if (sampleRate == 64000) {
                return 2;
            }
            if (sampleRate == 48000) {
                return 3;
            }
            if (sampleRate == 44100) {
                return 4;
            }
            if (sampleRate == 32000) {
                return 5;
            }
            if (sampleRate == 24000) {
                return 6;
            }
            if (sampleRate == 22050) {
                return 7;
            }
            if (sampleRate == 16000) {
                return 8;
            }
            if (sampleRate == 12000) {
                return 9;
            }
            if (sampleRate == 11025) {
                return 10;
            }
            if (sampleRate == 8000) {
                return 11;
            }
            if (sampleRate == 7350) {
                return 12;
            }
            return -1;
        }
    }

    public final void release() {
    }
}

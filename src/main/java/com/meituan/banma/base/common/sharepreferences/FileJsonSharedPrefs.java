/*
 * Stores string key/value pairs as one JSON object in a file under the app's private shared_prefs
 * directory, and reads and rewrites the whole file on every call. Each typed put turns its value
 * into text with String.valueOf and goes through putValue; each typed get goes through getValue
 * and parses the stored text back, using the default when parsing fails. readMap and saveMap do
 * the file I/O and together keep a .bak copy, so an interrupted write is rolled back on the next
 * read. Every read or write runs inside synchronized(this) for threads, and inside an exclusive
 * lock on a separate .lock file for processes when that file could be opened. Every method first
 * offers the call to PatchProxy and skips its own body when PatchProxy dispatches it.
 */
package com.meituan.banma.base.common.sharepreferences;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;

public class FileJsonSharedPrefs implements PreferenceStore {
    private static final String TAG = "b";
    private static final String prefsDirName = "shared_prefs";
    private static final String lockDirName = "file_locks";

    /**
     * Exists only between saveMap's rename and its final delete; whenever readMap finds it, it
     * takes precedence over the data file.
     */
    private File backupFile;
    private File dataFile;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Channel on the per-name file under file_locks, used only for locking. It stays null if that
     * file could not be opened; acquireLock then returns null, and reads and writes run with only
     * the synchronized(this) guard.
     */
    private FileChannel lockChannel;

    public FileJsonSharedPrefs(Context context, String fileName) {
        Object[] objArr = {context, fileName};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        // When PatchProxy dispatches the constructor, dataFile, backupFile and lockChannel are all
        // left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "971fd0ba7b0e71e9fab1959592bc90a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "971fd0ba7b0e71e9fab1959592bc90a1");
            return;
        }
        this.dataFile = new File(context.getDir(prefsDirName, Context.MODE_PRIVATE), fileName);
        // Both files sit in the same private directory, and the backup name is the data name plus
        // .bak, so saveMap and readMap only rename within that directory.
        this.backupFile = new File(context.getDir(prefsDirName, Context.MODE_PRIVATE), fileName + ".bak");
        openLockChannel(context, fileName);
    }

    /**
     * Creates the lock file if it is absent and opens a write channel on it; any failure is only
     * logged and leaves lockChannel null.
     */
    private void openLockChannel(Context context, String fileName) {
        Object[] objArr = {context, fileName};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3bb42553be4292bc1425585c43ff3ffa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3bb42553be4292bc1425585c43ff3ffa");
            return;
        }
        // The lock file is kept apart from the data file, so saveMap can rename and delete the
        // data file without touching the file being locked.
        File lockFile = new File(context.getDir(lockDirName, Context.MODE_PRIVATE), fileName + ".lock");
        if (!lockFile.exists()) {
            try {
                lockFile.createNewFile();
            } catch (IOException e) {
                LogUtils2.error(TAG, "create lock file error:" + e.toString());
            }
        }
        try {
            // Opening without append truncates the lock file, which carries no content; the
            // channel is kept for the lifetime of this object.
            this.lockChannel = new FileOutputStream(lockFile).getChannel();
        } catch (FileNotFoundException e) {
            LogUtils2.error(TAG, "create lock file error:" + e.toString());
        }
    }

    @Override
    public void putString(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1722bba2b7975b000a9b9678ac0e738d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1722bba2b7975b000a9b9678ac0e738d");
            return;
        }
        // synchronized(this) orders the threads of this process, and the file lock taken inside
        // putValue orders processes. Both are needed because a FileChannel lock is held for the
        // whole JVM and does not keep two threads of one process apart.
        synchronized (this) {
            putValue(key, value);
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6d33ea4b2daa7710d759da69236745b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6d33ea4b2daa7710d759da69236745b");
        }
        synchronized (this) {
            // Returns null rather than defaultValue when the key was stored with a null or empty
            // string, because saveMap writes both as JSON null and the key is still present.
            return getValue(key, defaultValue);
        }
    }

    @Override
    public void putInt(String key, int value) {
        Object[] objArr = {key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98d388dad557e7e0834bcf61874b712c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98d388dad557e7e0834bcf61874b712c");
            return;
        }
        synchronized (this) {
            putValue(key, Integer.valueOf(value));
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Object[] objArr = {key, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6789b168bfc69036ea8e2d2006a5ee88", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6789b168bfc69036ea8e2d2006a5ee88")).intValue();
        }
        synchronized (this) {
            try {
                // Integer.valueOf parses the stored text: "12" gives 12, while "abc" or a null
                // value throws NumberFormatException and yields defaultValue. A value written by
                // putLong beyond int range, such as "3000000000", also falls back to the default.
                return Integer.valueOf(getValue(key, Integer.valueOf(defaultValue))).intValue();
            } catch (NumberFormatException unused) {
                return defaultValue;
            }
        }
    }

    @Override
    public void putLong(String key, long value) {
        Object[] objArr = {key, new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcca0ce088db8c042827e8d92f9b89e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcca0ce088db8c042827e8d92f9b89e9");
            return;
        }
        synchronized (this) {
            putValue(key, Long.valueOf(value));
        }
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Object[] objArr = {key, new Long(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05e9a625bb7ceb5763e6cf598a1385e0", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05e9a625bb7ceb5763e6cf598a1385e0")).longValue();
        }
        synchronized (this) {
            try {
                // Long.valueOf(null) also throws NumberFormatException, so a null-valued key
                // returns defaultValue, and so does a float such as "1.5".
                return Long.valueOf(getValue(key, Long.valueOf(defaultValue))).longValue();
            } catch (NumberFormatException unused) {
                return defaultValue;
            }
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        synchronized (this) {
            // The boolean reaches PatchProxy as a Byte of 1 or 0; putValue stores it as the text
            // "true" or "false".
            Object[] objArr = {key, new Byte(value ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "922339c977b2f0c39d31a41486f18ab7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "922339c977b2f0c39d31a41486f18ab7");
            } else {
                synchronized (this) {
                    putValue(key, Boolean.valueOf(value));
                }
            }
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        synchronized (this) {
            Object[] objArr = {key, new Byte(defaultValue ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcec26aafacffa5f9cd175b9fff70376", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcec26aafacffa5f9cd175b9fff70376")).booleanValue();
            }
            synchronized (this) {
                try {
                    // Boolean.valueOf gives true only for "true" in any letter case. Any other
                    // stored text, a null value included, gives false rather than defaultValue, so
                    // the catch does not supply the default here.
                    return Boolean.valueOf(getValue(key, Boolean.valueOf(defaultValue))).booleanValue();
                } catch (NumberFormatException unused) {
                    return defaultValue;
                }
            }
        }
    }

    @Override
    public void putFloat(String key, float value) {
        synchronized (this) {
            Object[] objArr = {key, Float.valueOf(value)};
            ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8b64126f7064a96f7ea1dc1c455d2d2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8b64126f7064a96f7ea1dc1c455d2d2");
            } else {
                synchronized (this) {
                    // String.valueOf gives the shortest text that parses back to the same float,
                    // so 0.1f is stored as "0.1" and getFloat returns 0.1f.
                    putValue(key, Float.valueOf(value));
                }
            }
        }
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        synchronized (this) {
            Object[] objArr = {key, Float.valueOf(defaultValue)};
            ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce296e91c406d52a99f26cd85aac720c", 4611686018427387904L)) {
                return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce296e91c406d52a99f26cd85aac720c")).floatValue();
            }
            synchronized (this) {
                try {
                    // Float.valueOf(null) throws NullPointerException, not NumberFormatException,
                    // so both are caught. An int stored as "7" parses to 7.0.
                    return Float.valueOf(getValue(key, Float.valueOf(defaultValue))).floatValue();
                } catch (NumberFormatException | NullPointerException unused) {
                    return defaultValue;
                }
            }
        }
    }

    /**
     * Returns a new map parsed from the file, so changes to it are never written back. A missing,
     * blank or unreadable file gives an empty map, never null.
     */
    public final Map<String, String> getAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fd25dfa1b21694adb3842e54e897c26", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fd25dfa1b21694adb3842e54e897c26");
        }
        synchronized (this) {
            // Takes the file lock itself because it calls readMap directly. getValue and putValue
            // must not be called while it is held, since locking the same channel twice in this
            // JVM throws OverlappingFileLockException.
            FileLock acquireLock = acquireLock();
            try {
                Map<String, String> readMap = readMap();
                if (readMap == null) {
                    readMap = new HashMap<>();
                }
                return readMap;
            } catch (Exception e) {
                e.printStackTrace();
                return new HashMap();
            } finally {
                releaseLock(acquireLock);
            }
        }
    }

    @Override
    public void remove(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ae4256e5427198604a33e39fcf57d7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ae4256e5427198604a33e39fcf57d7b");
            return;
        }
        synchronized (this) {
            FileLock acquireLock = acquireLock();
            try {
                Map<String, String> readMap = readMap();
                // The file is rewritten only when the key is present, so removing an absent key
                // leaves the file untouched.
                if (readMap != null && readMap.containsKey(key)) {
                    readMap.remove(key);
                    saveMap(readMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseLock(acquireLock);
            }
        }
    }

    @Override
    public boolean contains(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1e361febf9b047b38e3a6f21f94c30d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1e361febf9b047b38e3a6f21f94c30d")).booleanValue();
        }
        synchronized (this) {
            FileLock acquireLock = acquireLock();
            try {
                Map<String, String> readMap = readMap();
                // A key stored with a null or empty value still counts as contained.
                if (readMap == null) {
                    return false;
                }
                return readMap.containsKey(key);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                releaseLock(acquireLock);
            }
        }
    }

    /**
     * Reads, changes and saves the whole map under one file lock, so another process cannot write
     * between the read and the save. Callers hold the monitor on this. A null value is written as
     * JSON null. Exceptions are printed and swallowed, so a failed put stays silent to the caller.
     */
    private void putValue(String key, Object value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99bc8144c819cade1ec88ceeb29b99c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99bc8144c819cade1ec88ceeb29b99c3");
            return;
        }
        FileLock acquireLock = acquireLock();
        try {
            Map<String, String> readMap = readMap();
            if (readMap == null) {
                readMap = new HashMap<>();
            }
            readMap.put(key, value == null ? null : String.valueOf(value));
            saveMap(readMap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseLock(acquireLock);
        }
    }

    /**
     * Returns the stored string, or the default turned into text with String.valueOf. For example,
     * getInt("n", 5) on an absent key gets "5" here, which getInt parses back to 5. Any exception
     * during the read also gives the default.
     */
    private String getValue(String key, Object defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37c22085af7d6d6d1654d257e12aa603", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37c22085af7d6d6d1654d257e12aa603");
        }
        FileLock acquireLock = acquireLock();
        try {
            try {
                Map<String, String> readMap = readMap();
                if (readMap != null && readMap.containsKey(key)) {
                    return readMap.get(key);
                }
                return defaultValue != null ? String.valueOf(defaultValue) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue != null ? String.valueOf(defaultValue) : null;
            }
        } finally {
            releaseLock(acquireLock);
        }
    }

    /**
     * Returns null when there is no data file or its content is blank; otherwise returns a new map
     * from each top-level JSON key to its value as a string, with JSON null becoming a null value.
     * Call it only with the file lock held, since it may delete and rename files.
     */
    private Map<String, String> readMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efba8a25c6b28a60ec458bbc28535a89", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efba8a25c6b28a60ec458bbc28535a89");
        }
        // A leftover backup means the last write did not finish; restore it.
        if (this.backupFile.exists()) {
            // Whatever the data file holds is thrown away in favour of the backup.
            this.dataFile.delete();
            this.backupFile.renameTo(this.dataFile);
        }
        if (!this.dataFile.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(this.dataFile);
            // The whole file is read into one buffer sized to its length and decoded with the
            // platform default charset, the same charset saveMap's getBytes uses to encode.
            byte[] buffer = new byte[(int) this.dataFile.length()];
            fileInputStream.read(buffer);
            String content = new String(buffer);
            if (TextUtils.isEmpty(content.trim())) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            // A non-string primitive is read back through getAsString, so a stored number 5 comes
            // back as "5".
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(content).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                map.put(entry.getKey(), value.isJsonNull() ? null : value.getAsString());
            }
            return map;
        } catch (JsonParseException e) {
            LogUtils2.logStackTrace(TAG, e);
            // Corrupted content: reset the file to an empty object.
            saveMap(new HashMap<String, String>());
            // Returning null after the reset makes callers treat the store as empty.
            return null;
        } catch (IOException e) {
            LogUtils2.logStackTrace(TAG, e);
            // An I/O failure also gives null, so callers fall back to defaults or an empty map,
            // but unlike a parse error the file is not reset.
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    LogUtils2.logStackTrace(TAG, e);
                }
            }
        }
    }

    /**
     * Turns the map into one flat JSON object of strings and replaces the data file with it. Null
     * and empty values both become JSON null, so an empty string reads back as null. Call it only
     * with the file lock held.
     */
    private void saveMap(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56e33a0846f91b963d90e8287068ad89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56e33a0846f91b963d90e8287068ad89");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        JsonElement jsonPrimitive;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (TextUtils.isEmpty(value)) {
                jsonPrimitive = JsonNull.INSTANCE;
            } else {
                jsonPrimitive = new JsonPrimitive(value);
            }
            jsonObject.add(entry.getKey(), jsonPrimitive);
        }
        // The JSON bytes are built before any file is touched.
        byte[] bytes = new Gson().toJson(jsonObject).getBytes();
        FileOutputStream fileOutputStream = null;
        try {
            // Keep the old content as backup until the new content is written.
            if (this.dataFile.exists() && !this.dataFile.renameTo(this.backupFile)) {
                // If the rename fails, the old file is deleted instead, and this write has no
                // backup to roll back to.
                this.dataFile.delete();
            }
            this.dataFile.createNewFile();
            fileOutputStream = new FileOutputStream(this.dataFile);
            fileOutputStream.write(bytes);
            // The backup is deleted only after a successful write. If the write throws, the backup
            // stays and the next readMap restores the previous content.
            this.backupFile.delete();
        } catch (IOException e) {
            LogUtils2.error(TAG, "write to file error : " + e.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtils2.logStackTrace(TAG, e);
                }
            }
        }
    }

    /**
     * Blocks until an exclusive lock on the whole lock file is granted, which may mean waiting for
     * another process. Returns null when the channel is missing or locking fails, and callers then
     * carry on without the lock.
     */
    private FileLock acquireLock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17ebd6ae1812177647ef252940214783", 4611686018427387904L)) {
            return (FileLock) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17ebd6ae1812177647ef252940214783");
        }
        if (this.lockChannel != null) {
            try {
                return this.lockChannel.lock();
            } catch (IOException e) {
                LogUtils2.error(TAG, "acquire file clock error:" + e.toString());
                return null;
            }
        }
        return null;
    }

    /**
     * Ignores null, so it can pair with any acquireLock result in a finally block.
     */
    private void releaseLock(FileLock fileLock) {
        Object[] objArr = {fileLock};
        ChangeQuickRedirect changeQuickRedirect = FileJsonSharedPrefs.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e372aad4ba2b3e54fc81188c53b92dbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e372aad4ba2b3e54fc81188c53b92dbb");
        } else if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException e) {
                LogUtils2.error(TAG, "release file clock error:" + e.toString());
            }
        }
    }
}

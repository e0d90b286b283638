package com.meituan.android.common.dfingerprint.store

import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils
import com.meituan.android.common.dfingerprint.interfaces.Cypher
import com.meituan.android.common.dfingerprint.utils.DeviceInfoFilter
import com.meituan.android.common.dfingerprint.utils.log.DfpLogger
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Key/value JSON store kept encrypted in a file on external storage.
 */
class EncryptedJsonStore constructor(private val cypher: Cypher, private val fileName: String) {
    /**
     * The directory of the encrypted json file
     */
    private var storeDirectory: String? = null

    /**
     * Load the storeDirectory
     *
     * @return the storeDirectory
     */
    private fun getStoreDirectory(): String? {
        if (this.storeDirectory == null) {
            // Doubled slashes are collapsed in case the storage root already ends with a
            // separator.
            storeDirectory = File(Environment.getExternalStorageDirectory().absolutePath, ".mtdfp").absolutePath.replace("//", "/")
        }

        // Created on every call when missing, so a directory deleted at runtime is rebuilt before
        // the next access.
        File(storeDirectory).takeUnless { it.exists() }?.mkdirs()

        return storeDirectory ?: Environment.getExternalStorageDirectory().absolutePath.plus("/").plus(".mtdfp").replace("//", "/")
    }

    private fun encodeData(data: ByteArray): ByteArray? {
        try {
            DeviceInfoFilter.deflate(data)?.let {
                cypher.encrypt(it)?.let {
                    Base64.encodeToString(it, Base64.DEFAULT)?.let {
                        // Stored layout is "<32 hex md5 of the base64 text>@<base64>"; decodeData
                        // checks both parts against each other.
                        val enData = StringUtils.md5(it.replace("\n", "")) + "@" + it
                        val result = enData.replace("\n", "").toByteArray()
                        return result
                    }
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    /**
     * Deal with the msg
     *
     * @param rawData the msg to be decoded
     * @return a deciphered `byte array`
     */
    private fun decodeData(rawData: ByteArray): ByteArray? {
        try {
            // Base64 never contains '@', so exactly one separator is expected; anything else is
            // rejected as corrupt.
            if (String(rawData).indexOf("@") < 0) {
                throw RuntimeException()
            }
            var data = String(rawData).split("@")
            if (data.size != 2) {
                throw RuntimeException()
            }
            val md5 = data[0]
            val enData = data[1]
            if (!StringUtils.matches(md5, "[0-9a-fA-F]{32}")) {
                throw RuntimeException()
            }
            // The checksum is compared against the text exactly as stored, so any edit to the file
            // fails here.
            if (StringUtils.md5(enData) != md5) {
                throw RuntimeException()
            }
            Base64.decode(enData, Base64.DEFAULT)?.let {
                cypher.decrypt(it)?.let {
                    val result = DeviceInfoFilter.inflate(it)
                    return result
                }
            }
        } catch (e: Exception) {
            DfpLogger.logException(e)
            // The exception is logged and rethrown so readFile deletes the unreadable file.
            throw e
        }
        return null
    }

    /**
     * attempt to write the msg sepecified with the name provided
     *
     * @param name file name to write
     * @param data raw data to write in the `name` file
     * @return if the operation succeeds, it returns true,false otherwides
     */
    private fun writeFile(name: String, data: ByteArray?): Boolean {
        if (data == null) {
            return false
        }
        val directory = getStoreDirectory()
        if (directory.isNullOrEmpty()) {
            return false
        }
        if (TextUtils.isEmpty(name)) {
            return false
        }
        // Writing requires directory and name to be non-empty and data non-null; each failure
        // returns false without throwing.
        val localFile = File(directory, name)
        // attempt to create the parent directory
        if (!localFile.parentFile.exists()) {
            try {
                if (!localFile.parentFile.mkdirs()) {
                    return false
                }
            } catch (e: IOException) {
                return false
            }
        }
        // attempt to create the target file
        if (!localFile.exists()) {
            try {
                localFile.createNewFile()
            } catch (e: IOException) {
                return false
            }
        }

        if (!localFile.canWrite()) {
            return false
        }
        var totalBytes: ByteArray
        var output: FileOutputStream? = null
        try {
            // A null from encoding aborts before the file is opened, so the existing content is
            // left untouched.
            totalBytes = encodeData(data) ?: return false
        } catch (e: Exception) {
            return false
        }
        try {
            // false opens in overwrite mode, so the whole JSON object is replaced on each write.
            output = FileOutputStream(localFile, false)
            output!!.write(totalBytes)
            output!!.flush()
        } catch (e: Exception) {
            return false
        } finally {
            closeQuietly(output)
        }
        return true
    }

    /**
     * Read bytes from a specified file
     *
     * @param name the file to read bytes from
     * @return `byte array`
     */
    private fun readFile(name: String): ByteArray? {
        val directory = getStoreDirectory()
        if (TextUtils.isEmpty(directory)) {
            return null
        }
        val localFile = File(directory, name)
        if (!localFile.exists() || !localFile.canRead()) {
            return null
        }
        // Files over 100 KiB (102400 bytes) are deleted rather than read, bounding memory use.
        if (localFile.length() > 1024 * 100) {
            localFile.delete()
            return null
        }
        var outputStream = ByteArrayOutputStream()
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(localFile)
            val buffer = ByteArray(1024)
            var offset = inputStream!!.read(buffer)
            // read returns -1 at end of stream; a 0 read would also stop the loop.
            while (offset > 0) {
                outputStream.write(buffer, 0, offset)
                offset = inputStream!!.read(buffer)
            }

            return decodeData(outputStream.toByteArray())
        } catch (e: Exception) {
            // Any read or decode failure deletes the file, so the next put starts from an empty
            // object.
            localFile.delete()
        } finally {
            closeQuietly(inputStream)
            closeQuietly(outputStream)
        }
        return null
    }

    private fun closeQuietly(closeable: Closeable?) {
        closeable?.apply {
            try {
                close()
            } catch (ignore: IOException) {
            }
        }
    }

    /**
     * Put the sub-json string into json store
     * @param key the key of json string
     * @param value the value of json string
     * @return if the operation succeeds, it returns true,false otherwides
     */
    @Synchronized
    fun put(key: String, value: String): Boolean {
        // Callers build a new store for every access, so the lock is shared by all instances.
        synchronized(LOCK) {
        try {
            var json: JsonObject? = null
            // attempt to read the content of file into memory
            readFile(fileName)?.let {
                val parser = JsonParser()
                // obtain a JsonObject instance from the content
                json = (parser.parse(String(it)) ?: return false).asJsonObject
            } ?: run {
                // no such file,then create a new json
                json = JsonObject()
            }

            json?.apply {
                // remove the `key` if present
                if (has(key)) {
                    remove(key)
                }
                // addProperty already replaces an existing key; the remove above makes that
                // explicit.
                addProperty(key, value)
                val data = json!!.toString().toByteArray()
                return writeFile(fileName, data)
            }
            return false
        } catch (e: Exception) {
            return false
        }
        }
    }

    /**
     * Fetch the sub-json string with the key specified from the saved json string
     * @param key the key of sub-json string
     * @return the value of sub-json string
     */
    operator fun get(key: String): String? {
        synchronized(LOCK) {
        try {
            // attempt to read the file into memory
            readFile(fileName)?.let {
                // obtain a JsonParser instance
                val parser = JsonParser()
                parser.parse(String(it))?.asJsonObject?.apply {
                    if (has(key)) {
                        val jsonElement = get(key)
                        // return the specified key string
                        return jsonElement.asString
                    }
                }
            }
        } catch (e: Exception) {
        }
        }
        return null
    }

    companion object {
        private val LOCK = Any()
    }
}

/*
 * Per-client logging that appends level-filtered lines to a daily text file. A caller registers a
 * level for each client id with appendLevel, then picks one with updateCurrentLevel. The d, w and
 * e methods compare currentLevel and pass a formatted line to writeFile. Nothing is written unless
 * saveFile is true and WRITE_EXTERNAL_STORAGE is granted, and applicationContext and path must be
 * set before that point because they are lateinit.
 */
package com.meituan.ai.speech.embedtts.log

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.Keep
import com.meituan.ai.speech.embedtts.utils.hasPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * 日志
 */
@Keep
object SPLog {
    private val levels = HashMap<String, Int>()

    const val LEVEL_NONE = 0
    const val LEVEL_ERROR = 1
    const val LEVEL_WARN = 2
    const val LEVEL_DEBUG = 3

    var saveFile = false

    lateinit var applicationContext: Context
    lateinit var path: String

    fun appendLevel(clientId: String, level: Int) {
        // Levels outside 0..3 throw; registering the same clientId again overwrites its level.
        if (level > LEVEL_DEBUG || level < LEVEL_NONE) {
            throw RuntimeException("请设置正确的错误级别")
        } else {
            levels[clientId] = level
        }
    }

    var currentLevel = 0

    fun updateCurrentLevel(clientId: String) {
        // An unregistered client id falls back to 0 (LEVEL_NONE), which silences d, w and e.
        currentLevel = levels.get(clientId) ?: 0
    }

    fun isDebug() = currentLevel == LEVEL_DEBUG

    /**
     * debug日志输出
     */
    fun d(tag: String, content: String) {
        if (isDebug()) {
            val sb = StringBuilder()
            sb.append("[").append(tag).append(']')
            writeFile("[DEBUG]\t$tag, $content\n")
        }
    }

    /**
     * 错误日志
     */
    fun e(tag: String, content: String) {
        if (currentLevel > LEVEL_NONE) {
            val sb = StringBuilder()
            sb.append("[").append(tag).append(']')
            writeFile("[ERROR]\t$tag, $content\n")
        }
    }

    /**
     * 警告日志
     */
    fun w(tag: String, content: String) {
        // With level 2, w and e write but d does not; level 1 writes only e.
        if (currentLevel > LEVEL_ERROR) {
            val sb = StringBuilder()
            sb.append("[").append(tag).append(']')
            writeFile("[WARN]\t$tag, $content\n")
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun writeFile(content: String) {
        if (!saveFile) return
        if (!hasPermissions(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return
        val date = Date()
        val file = File(path)
        if (!file.exists()) {// 如果文件夹不存在
            file.mkdirs()
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // Logs go to one file per calendar day, named from the current date in the default time
        // zone.
        val fileName = formatter.format(date) + ".txt"
        val txtFile = File(file, fileName)
        if (!txtFile.exists()) {
            txtFile.createNewFile()
        }
        if (txtFile.exists()) {
            // "HH" is a 24-hour clock, so 01:00 and 13:00 print differently.
            val timeFormat = SimpleDateFormat("HH:mm:ss")
            val time = timeFormat.format(date)
            val text = "$time\t$content"
            // Each line gets a time prefix and a tab, is encoded as UTF-8, and is appended to the
            // file.
            txtFile.appendBytes(text.toByteArray())
        }
    }
}

/*
 * Holds one segment's cached state: its ids, text item, growing audio bytes, a done flag, an index
 * that starts at -1 and a position that starts at 0.
 */
package com.meituan.ai.speech.embedtts.cache

import com.meituan.ai.speech.embedtts.text.TtsTextItem

// 对每一个片段进行存储
class SegmentCacheEntry {
    lateinit var segmentId: String
    var index = -1
    lateinit var textId: String
    lateinit var text: TtsTextItem
    var audioData = arrayListOf<Byte>()
    var done = false
    var position = 0
}

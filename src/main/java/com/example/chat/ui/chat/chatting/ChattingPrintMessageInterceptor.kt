/*
 * Filters streamed chat text one character at a time. It strips [sparkbtn] and [/sparkbtn] tags,
 * passes every other character to the printer's output queue, and collects the text between a tag
 * pair into textOptions. state is -1 for plain text, 0 partway through an opening tag, and 1
 * inside a tag body; matchIndex is the last tag character matched. These fields persist across
 * canAppend calls, so a tag split across chunks still matches, and one instance must follow one
 * stream in order.
 */
package com.example.chat.ui.chat.chatting

import app.chatmessage.ChattingMessage
import com.example.loglib.AILog
import app.chat.speech.ChattingMessagePrinter
import java.util.LinkedList

class ChattingPrintMessageInterceptor: ChattingMessagePrinter.ContinuationChecker {

    val logger = AILog.tag("ChattingPrintMessageInterceptor").build()

    var state: Int = -1
    var matchIndex = -1
    var pendingText = ""

    /**
     * Bodies found so far, in order; empty bodies are skipped and nothing here clears the list.
     */
    val textOptions by lazy {
        arrayListOf<String>()
    }

    /**
     * Tag characters held back from output until the tag completes and is dropped, or fails and is
     * flushed.
     */
    val checkedBuffer by lazy {
        arrayListOf<Char>()
    }

    /**
     * Only triple.second, the output queue, is written, and the result is always true. Example:
     * "a[sparkbtn]Hi[/sparkbtn]b" queues a, H, i, b and adds "Hi" to textOptions.
     */
    override fun canAppend(
        message: ChattingMessage,
        triple: Triple<Long, LinkedList<Char>, StringBuffer>
    ): Boolean {
        val text = message.message
        var charMatched: Char
        text.toCharArray().forEach { c ->
            when (state) {
                /*所有匹配都没开始肯定是空闲状态*/
                -1 -> {
                    if (c == '[') {
                        state = 0
                        matchIndex = 0
                        pendingText = ""
                        checkedBuffer.add(c)
                        return@forEach
                    }
                }
                /*开始匹配SparkBtn内容的开始标记*/
                0 -> {
                    // 9 means all ten opening-tag characters matched. The switch to body happens
                    // on the next character, which then falls through to the body handling, so a
                    // chunk ending right after the tag leaves state at 0.
                    if (matchIndex == 9) {
                        /*匹配到了*/
                        state = 1
                        matchIndex = -1
                        checkedBuffer.clear()
                        logger.d(pendingText)
                    } else {
                        // Comparison is exact, so only the lowercase tag matches; "[SparkBtn]"
                        // fails at S and prints as text.
                        charMatched = "[sparkbtn]".get(matchIndex + 1)
                        if (charMatched == c) {
                            matchIndex = matchIndex + 1
                            checkedBuffer.add(c)
                            return@forEach
                        } else if (matchIndex == 0 && c == '/') {
                            /*可能是结束符[/SparkBtn]*/
                            state = 1
                            matchIndex = 1
                            checkedBuffer.add(c)
                            return@forEach
                        } else {
                            /*匹配不上*/
                            state = -1
                            matchIndex = -1
                            checkedBuffer.forEach {
                                triple.second.add(it)
                            }
                            checkedBuffer.clear()
                            pendingText.forEach {
                                triple.second.add(it)
                            }
                            pendingText = ""
                        }
                    }
                }
            }
            when {
                /*如果已经处于开始状态则寻找[*/
                state == 1 && matchIndex == -1 && c == '[' -> {
                    matchIndex = 0
                    checkedBuffer.add(c)
                }
                /*如果[还没出现*/
                state == 1 && matchIndex == -1 -> {
                    // Body text is both printed and gathered for textOptions.
                    pendingText += c
                    triple.second.add(c)
                }
                /*已经匹配到[了*/
                state == 1 -> {
                    if (matchIndex > -1) {
                        /*匹配结束符*/
                        charMatched = "[/sparkbtn]".get(matchIndex + 1)
                        if (charMatched == c) {
                            matchIndex++
                            checkedBuffer.add(c)
                            /*已经到达最后一个字符*/
                            if (matchIndex == 10) {
                                // The eleventh closing-tag character; the held tag is discarded
                                // rather than printed.
                                state = -1
                                matchIndex = -1
                                checkedBuffer.clear()
                                logger.d(pendingText)
                                if (pendingText.isNotEmpty()) {
                                    textOptions.add(pendingText)
                                }
                                pendingText = ""
                            }
                        } else {
                            // A bracket that begins no end tag is body text: the held characters
                            // and c are written and collected, and the body goes on.
                            matchIndex = -1
                            checkedBuffer.forEach {
                                pendingText += it
                                triple.second.add(it)
                            }
                            checkedBuffer.clear()
                            pendingText += c
                            triple.second.add(c)
                        }
                    } else {
                        triple.second.add(c)
                    }
                }
                else -> triple.second.add(c)
            }
        }
        return true
    }
}

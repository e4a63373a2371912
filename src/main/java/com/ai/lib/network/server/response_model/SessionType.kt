/*
 * Maps integer session codes to named session kinds.
 */
package com.ai.lib.network.server.response_model

enum class SessionType(val value: Int) {
    DIALOGUE(0),//对话
    MUSIC(1),//音乐
    FAMOUS(2),
    NORMAL(3);//普通

    companion object {
        /**
         * first throws NoSuchElementException for an unknown code, for example fromInt(4).
         */
        fun fromInt(value: Int) = SessionType.values().first { it.value == value }
    }
}

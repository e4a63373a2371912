/*
 * Four icon kinds, each carrying a fixed int code 0 to 3 returned by getType.
 */
package com.example.chat.ui.chat.adapter;

enum IconType {
    DEFAULT(0),
    ICON(1),
    IMAGE(2),
    EMOJI(3);

    private final int type;

    IconType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}

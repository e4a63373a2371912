/*
 * Four navigation entries, each holding the view id from R.id that getId returns unchanged.
 */
package com.example.chat;

enum BottomItem {
    HOME(R.id.navigation_chat),
    EXPLORE(R.id.navigation_explore),
    HISTORY(R.id.navigation_history),
    SETTING(R.id.navigation_setting);
    private final int id;
    BottomItem(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}

/*
 * Updates the search screen each time the query text changes. A blank query resets the search
 * button, hides the results, the send button and the status view, while any other text searches
 * the locally cached chat themes and shows the send button.
 */
package com.example.chat.ui.explore

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

class ExploreSearchTextWatcher(val activity: ExploreSearchActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 文本变化前的操作（通常不需要处理）
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 文本变化时的操作（通常不需要处理）
    }

    override fun afterTextChanged(s: Editable?) {
        // The text is trimmed first, so input of only spaces counts as empty and takes the reset
        // branch.
        val str = s.toString().trim()
        if (TextUtils.isEmpty(str)) {
            activity.updateSearchButton(true)
            activity.setResultVisible(false)
            activity.binding!!.sendButton.visibility = View.GONE
            activity.binding!!.statusView.visibility = View.GONE
        } else {

            // 按输入内容在本地缓存的聊天主题中搜索
            activity.viewModel.searchChatTheme(str)
            activity.updateSearchButton(true)
            activity.binding!!.sendButton.visibility = View.VISIBLE
        }
    }
}

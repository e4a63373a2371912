/*
 * Subclassing Gson's TypeToken keeps the generic ArrayList<HomeChatThemeCategory> type at runtime,
 * so getType can drive fromJson.
 */
package com.example.chat.ui.explore.vm;

import com.ai.lib.network.server.response_model.HomeChatThemeCategory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ChatThemeCategoryListType extends TypeToken<ArrayList<HomeChatThemeCategory>> {}

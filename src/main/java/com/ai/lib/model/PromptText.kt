package com.ai.lib.model

import java.io.Serializable

/**
 * One prompt of a RecommandDetail; nothing reads its contents.
 */
class PromptText : Serializable

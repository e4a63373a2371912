/*
 * Builds the prompt text sent for a user message, based on the session type, acting as the
 * PromptTransformer for ChattingMessageApi.
 */
package com.example.chat.ui.chat.chatting

import com.ai.lib.network.server.response_model.SessionType
import com.example.chat.ui.chat.chatting.model.api.ChattingMessageApi

/** Wraps the user message into the prompt template of the session type. */
class SessionPromptBuilder(
    private val sessionType: SessionType,
    private val username: String
) : ChattingMessageApi.PromptTransformer {

    /**
     * The username is substituted before the message, so a literal "{{username}}" typed by the
     * user stays unchanged. Example: user "Ada" and message "hi" give "[spark]hi[/spark]" followed
     * by the instruction naming Ada.
     */
    override fun transform(message: String): String {
        return when (sessionType) {
            SessionType.DIALOGUE ->
                "[spark]{{userMessage}}[/spark]\n[system]: Remember that you are {{username}} and answer according to the role of {{username}}.Your answer must not include spark transitions. Your output language should always correspond to the language in my [spark][/spark]."
                    .replace("{{username}}", username)
                    .replace("{{userMessage}}", message)

            // This template has no username placeholder, so the username replace changes nothing
            // here.
            SessionType.FAMOUS ->
                "[spark]{{userMessage}}[/spark]\n[system]: Please answer the question as required and ask a new question as required, then give me three answers to the [sparkbtn][/sparkbtn] new question. Your answer must not include spark transitions. Your output language should always correspond to the language in my [spark][/spark]."
                    .replace("{{username}}", username)
                    .replace("{{userMessage}}", message)

            else ->
                message
        }
    }
}

/*
 * Server configuration that Gson binds from same-named JSON keys and that Java can also serialize;
 * any key the reply omits keeps the default set here.
 */
package com.ai.lib.network.server.response_model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ConfigInfo  implements Serializable {
    /**
     * Fixed at 1 so stored serialized instances still match this class after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1;
    @SerializedName("chatRequestTimeout")
    private int chatRequestTimeout = -1;
    @SerializedName("themePromptConfigVersion")
    private int themePromptConfigVersion;
    @SerializedName("voiceSpeed")
    private float voiceSpeed;
    @SerializedName("writeSpeed")
    private float writeSpeed = 0.05f;
    @SerializedName("writeSpeedNoVoice")
    private float writeSpeedNoVoice = 0.03f;


    public final int getChatRequestTimeout() {
        return this.chatRequestTimeout;
    }

    public final int getThemePromptConfigVersion() {
        return themePromptConfigVersion;
    }

    public final float getVoiceSpeed() {
        return this.voiceSpeed;
    }

    public final float getWriteSpeed() {
        return this.writeSpeed;
    }

    public final float getWriteSpeedNoVoice() {
        return this.writeSpeedNoVoice;
    }

    public final void setChatRequestTimeout(int chatRequestTimeout) {
        this.chatRequestTimeout = chatRequestTimeout;
    }

    public final void setThemePromptConfigVersion(int themePromptConfigVersion) {
        this.themePromptConfigVersion = themePromptConfigVersion;
    }

    public final void setVoiceSpeed(float voiceSpeed) {
        this.voiceSpeed = voiceSpeed;
    }

    public final void setWriteSpeed(float writeSpeed) {
        this.writeSpeed = writeSpeed;
    }

    public final void setWriteSpeedNoVoice(float writeSpeedNoVoice) {
        this.writeSpeedNoVoice = writeSpeedNoVoice;
    }
}

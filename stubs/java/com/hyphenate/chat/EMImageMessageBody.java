package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the IM SDK's EMImageMessageBody (in-process replacement). Nothing is uploaded: once
 * the message is sent, the remote url names the same local file.
 */
public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private String remoteUrl;

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /**
     * Called by the chat manager when the message is sent.
     */
    void setUploaded() {
        remoteUrl = localUrl;
    }
}

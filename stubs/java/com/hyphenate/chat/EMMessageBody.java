package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMMessageBody (in-process replacement): base of the text and image
 * bodies.
 */
public abstract class EMMessageBody {
}

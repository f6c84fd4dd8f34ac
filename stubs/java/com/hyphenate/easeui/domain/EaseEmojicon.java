package com.hyphenate.easeui.domain;

/**
 * Stand-in for the chat UI kit's EaseEmojicon: the type of a big expression handed to the chat
 * input listener. No expression packs exist here, so it carries nothing.
 */
public class EaseEmojicon {
}

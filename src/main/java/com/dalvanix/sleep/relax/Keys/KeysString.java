/*
 * Constant strings: a key for the countdown time, a chat server address with event names that
 * contain spaces, and the notification title and subtext.
 */
package com.dalvanix.sleep.relax.Keys;

public class KeysString {

    public static final String COUNT_DOWN_TIME = "countDownTime";

    public static final String CHAT_SERVER_URL = "https://messaging-server.example/";

    public static final String KEY_CHAT_ADD_USER = "add user";

    public static final String KEY_CHAT_NEW_MESSAGE = "chat message";

    public static final String KEY_CHAT_START_TYPING = "typing";

    public static final String KEY_CHAT_STOP_TYPING = "stop typing";

    public static final String KEY_CHAT_USER_JOINED = "user joined";

    public static final String KEY_CHAT_USER_LEFT = "user left";

    public static final String KEY_CHAT_USER_NAME_CHANGED = "change username";

    public static final String notificationTitle = "Tranquility";

    public static final String notificationSubText = "Sleep and Meditate";

    /**
     * The only field here that is not final, so code can assign it at run time.
     */
    public static  String appIconURL = "";

}

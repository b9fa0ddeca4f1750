package com.drararel.www.activity.bean;

import java.io.Serializable;

/**
 * One comment: text or a voice clip (voiceuri, voicetime in seconds), with its author. A post's
 * hot comment and the comment it replied to have the same shape.
 */
public class CommentItem implements Serializable {

    public String id;
    public String content;
    public String voiceuri;
    public int voicetime;
    public User user;

    public String getId() {
        return id;
    }

    public static class User implements Serializable {
        public String username;
    }
}

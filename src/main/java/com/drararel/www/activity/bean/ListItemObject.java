package com.drararel.www.activity.bean;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.io.Serializable;

/**
 * One item of the feed: a post (type "41", a video post) or, in the list only, a native ad (type
 * "71"). Posts are equal when their ids (wid) are, so a post that comes again in a later page is
 * known as the same one.
 */
public class ListItemObject implements Serializable {

    private String type;
    private String wid;
    private String name;
    private String content;
    private String label;
    private String addtime;
    private String passtime;
    private String imgUrl;
    private String videouri;
    private int width;
    private int height;
    private int love;
    private int hate;
    private int repost;
    private int comment;
    private CommentItem hotcmt;
    private CommentItem precmt;
    private RichObject richObject;
    // The ad of an ad item; ads are never passed on in an Intent.
    private transient NativeADDataRef nativeADDataRef;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWid() {
        return wid;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getPasstime() {
        return passtime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideouri() {
        return videouri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLove() {
        return love;
    }

    public int getHate() {
        return hate;
    }

    public int getRepost() {
        return repost;
    }

    public int getComment() {
        return comment;
    }

    public CommentItem getHotcmt() {
        return hotcmt;
    }

    public CommentItem getPrecmt() {
        return precmt;
    }

    public RichObject getRichObject() {
        return richObject;
    }

    public NativeADDataRef getNativeADDataRef() {
        return nativeADDataRef;
    }

    public void setNativeADDataRef(NativeADDataRef nativeADDataRef) {
        this.nativeADDataRef = nativeADDataRef;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ListItemObject && wid != null && wid.equals(((ListItemObject) o).wid);
    }

    @Override
    public int hashCode() {
        return wid == null ? System.identityHashCode(this) : wid.hashCode();
    }

    /**
     * A link a post may carry, with its title.
     */
    public static class RichObject implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}

package com.prinetix.www.bean;

/**
 * One expression (a picture) of a package.
 */
public class ArticleItem {

    private int id;
    private String picPath;

    public int getId() {
        return id;
    }

    public String getPicPath() {
        return picPath;
    }
}

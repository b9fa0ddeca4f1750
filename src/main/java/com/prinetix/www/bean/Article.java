package com.prinetix.www.bean;

/**
 * An expression package: its title, introduction, web page and main picture.
 */
public class Article {

    private int id;
    private String title;
    private String intro;
    private String url;
    private String mainPicPath;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getUrl() {
        return url;
    }

    public String getMainPicPath() {
        return mainPicPath;
    }
}

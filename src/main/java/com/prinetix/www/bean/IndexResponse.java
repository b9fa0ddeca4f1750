/*
 * The recommend page's answer: the outer status code comes from BaseResponse, and the content sits
 * in the nested IndexData.
 */
package com.prinetix.www.bean;

import java.util.List;

/**
 * The recommend page: banner packages, newest and hottest expressions, hottest packages.
 */
public class IndexResponse extends BaseResponse {

    private IndexData data;

    public IndexData getData() {
        return data;
    }

    /**
     * Four lists for the page: two of packages (banner and hottest) and two of single expressions
     * (newest and hottest). Each field is only set by the parser, so a list absent from the answer
     * stays null.
     */
    public static class IndexData {
        private List<Article> adArticles;
        private List<ArticleItem> newItems;
        private List<ArticleItem> hotItems;
        private List<Article> hotArticles;

        public List<Article> getAdArticles() {
            return adArticles;
        }

        public List<ArticleItem> getNewItems() {
            return newItems;
        }

        public List<ArticleItem> getHotItems() {
            return hotItems;
        }

        public List<Article> getHotArticles() {
            return hotArticles;
        }
    }
}

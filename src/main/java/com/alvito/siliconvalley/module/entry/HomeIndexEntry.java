/*
 * Gathers the data for a home page in one holder: a banner list, an information feed, a featured
 * item, an article description and a system news list. Only the information-feed getter replaces
 * null with an empty list; every other getter returns its field unchanged, including null.
 */
package com.alvito.siliconvalley.module.entry;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexEntry {
    private List<BannerEntry> bannerFrontVoList;//banner list
    private List<NewsEntry> portalShowInfoIndexFrontVoList;// 资讯动态
    private IndexFrontVoEntry topPortalShowInfoIndexFrontVo;//本月特推
    private DescEntry articleIndexFrontVo;// 文章介绍信息
    private List<NewsEntry> newsIndexFrontVoList;//系统动态

    public List<NewsEntry> getPortalShowInfoIndexFrontVoList() {
        // The fallback list is created anew on each call and is not stored, so items added to it
        // are not kept in this entry.
        return portalShowInfoIndexFrontVoList == null ? new ArrayList<>() : portalShowInfoIndexFrontVoList;
    }

    /**
     * Returns this so it can be chained, unlike the other setters here, which are void.
     */
    public HomeIndexEntry setPortalShowInfoIndexFrontVoList(List<NewsEntry> portalShowInfoIndexFrontVoList) {
        this.portalShowInfoIndexFrontVoList = portalShowInfoIndexFrontVoList;
        return this;
    }

    public IndexFrontVoEntry getTopPortalShowInfoIndexFrontVo() {
        return topPortalShowInfoIndexFrontVo;
    }

    public void setTopPortalShowInfoIndexFrontVo(IndexFrontVoEntry topPortalShowInfoIndexFrontVo) {
        this.topPortalShowInfoIndexFrontVo = topPortalShowInfoIndexFrontVo;
    }

    /**
     * There is no null fallback here, so callers must check for null before iterating.
     */
    public List<NewsEntry> getNewsIndexFrontVoList() {
        return newsIndexFrontVoList;
    }

    public void setNewsIndexFrontVoList(List<NewsEntry> newsIndexFrontVoList) {
        this.newsIndexFrontVoList = newsIndexFrontVoList;
    }

    public DescEntry getArticleIndexFrontVo() {
        return articleIndexFrontVo;
    }

    public void setArticleIndexFrontVo(DescEntry articleIndexFrontVo) {
        this.articleIndexFrontVo = articleIndexFrontVo;
    }

    public List<BannerEntry> getBannerFrontVoList() {
        return bannerFrontVoList;
    }

    public void setBannerFrontVoList(List<BannerEntry> bannerFrontVoList) {
        this.bannerFrontVoList = bannerFrontVoList;
    }
}

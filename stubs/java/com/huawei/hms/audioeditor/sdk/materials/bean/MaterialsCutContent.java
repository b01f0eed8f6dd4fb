/*
 * Stand-in for the editor SDK's material record: a catalogue column or item (id, name, duration,
 * local file once downloaded) and the request fields the panels set (keyword, menu id, download
 * url, status). Two records are equal when their content ids are.
 */
package com.huawei.hms.audioeditor.sdk.materials.bean;

import java.util.Objects;

public class MaterialsCutContent {
    private String contentId;
    private String contentName;
    private String localPath;
    private String materialMenuId;
    private String keyword;
    private String downloadUrl;
    private int type;
    private long materialDuration;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMaterialMenuId() {
        return materialMenuId;
    }

    public void setMaterialMenuId(String materialMenuId) {
        this.materialMenuId = materialMenuId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 0: not downloaded, 1: downloaded. */
    public void setStatus(int status) {
    }

    /** Length of the audio in ms. */
    public long getMaterialDuration() {
        return materialDuration;
    }

    public void setMaterialDuration(long materialDuration) {
        this.materialDuration = materialDuration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaterialsCutContent && Objects.equals(contentId, ((MaterialsCutContent) o).contentId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(contentId);
    }
}

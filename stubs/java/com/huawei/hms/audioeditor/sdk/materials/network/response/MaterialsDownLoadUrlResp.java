/*
 * Stand-in for the editor SDK's download-url answer: where a material's file can be fetched.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.response;

public class MaterialsDownLoadUrlResp {
    private final String downloadUrl;

    public MaterialsDownLoadUrlResp(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

/*
 * Stand-in for the editor SDK's material analytics event: the values a panel reports about a
 * material it used.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

public class EventMaterialInfo {
    private long timeStamp;
    private long startTime;
    private long endTime;
    private String columnId;
    private int actionType;
    private String materialId;
    private long materialDuration;
    private String resultDetail;
    private String materialType;
    private String interfaceType;

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialDuration(long materialDuration) {
        this.materialDuration = materialDuration;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }
}

/*
 * Immutable holder of the path of one exported audio file.
 */
package com.huawei.hms.audioeditor.ui.api;

/**
 * The exported audio file.
 */
public class AudioInfo {
    private final String audioPath;

    public AudioInfo(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioPath() {
        return audioPath;
    }
}

/*
 * Stand-in for the editor SDK's audio clip: an audio file on the timeline with the settings the
 * editor panels change (volume, speed, pitch, fades, channel volumes, effect, voice type). The
 * file's duration is read by decoding it.
 */
package com.huawei.hms.audioeditor.sdk.asset;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.util.AudioCodec;

import java.io.File;
import java.io.IOException;

public class HAEAudioAsset extends HAEAsset {
    private final String path;
    private final String audioName;
    /** Duration of the file itself in ms (before speed). */
    private final long fileDuration;
    private float volume = 1f;
    private float speed = 1f;
    private float pitch = 1f;
    public int fadeInTime;
    public int fadeOutTime;
    public float leftVolume = 1f;
    public float rightVolume = 1f;
    /** Effect tab and type chosen in the effect panel; type 0 is none. */
    public int effectTab;
    public int effectType;
    public VoiceTypeCommon voiceType = VoiceTypeCommon.NORMAL;
    public String voiceName = "";

    /** Reads the file once to learn its duration; throws when it cannot be decoded. */
    public HAEAudioAsset(String path, String audioName) throws IOException {
        this(path, audioName, AudioCodec.decode(path).durationMs());
    }

    private HAEAudioAsset(String path, String audioName, long fileDuration) {
        super(HAEAssetType.AUDIO);
        this.path = path;
        this.audioName = audioName != null ? audioName : new File(path).getName();
        this.fileDuration = fileDuration;
    }

    /** A new clip of the same file; with effects it also takes every setting of this one. */
    public HAEAudioAsset copy(boolean withEffects) {
        HAEAudioAsset copy = new HAEAudioAsset(path, audioName, fileDuration);
        if (withEffects) {
            copy.volume = volume;
            copy.speed = speed;
            copy.pitch = pitch;
            copy.fadeInTime = fadeInTime;
            copy.fadeOutTime = fadeOutTime;
            copy.leftVolume = leftVolume;
            copy.rightVolume = rightVolume;
            copy.effectTab = effectTab;
            copy.effectType = effectType;
            copy.voiceType = voiceType;
            copy.voiceName = voiceName;
        }
        return copy;
    }

    public String getPath() {
        return path;
    }

    public String getAudioName() {
        return audioName;
    }

    @Override
    public long getDuration() {
        return (long) (fileDuration / speed);
    }

    public float getVolume() {
        return volume;
    }

    /** Accepts 0 to 10 (1 is the file's own level). */
    public boolean setVolume(float volume) {
        if (volume < 0f || volume > 10f) {
            return false;
        }
        this.volume = volume;
        return true;
    }

    public float getSpeed() {
        return speed;
    }

    public float getPitch() {
        return pitch;
    }

    public void setSpeedAndPitch(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}

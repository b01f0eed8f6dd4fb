/*
 * Holds the single lane of clips that the editor screens share, along with the selected clip's
 * uuid and the preview play time. Every edit method finds the selected clip through selectedUuid
 * and changes fields on that HAEAudioAsset. When no audio clip is selected, the method returns
 * false or does nothing. Adding or copying a clip changes the list and calls refresh, which
 * re-lays start times, rebuilds trackModel's items and publishes a copy of the list. Field-only
 * edits publish nothing until commitChanges is called.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor state shared by the editor activity, its timeline and every panel (scoped to the
 * activity): the clips of the main lane, played one after another, and the selected clip. Each
 * panel operation acts on the selected clip or adds one.
 */
public class EffectSharedViewModel extends ViewModel {
    private static final String TAG = "EffectSharedViewModel";

    public final TrackModel trackModel = new TrackModel(null);

    /** Clips of the main lane in timeline order (the same list the lane holds). */
    private final List<HAEAsset> assets = new ArrayList<>();

    /**
     * Observers get snapshots of assets from refresh, never the live list.
     */
    private final MutableLiveData<List<HAEAsset>> clips = new MutableLiveData<>(new ArrayList<>());

    private final MutableLiveData<String> selectedUuid = new MutableLiveData<>();

    /** Preview play position in ms. */
    public final MutableLiveData<Double> playTime = new MutableLiveData<>(0.0);

    public EffectSharedViewModel() {
        trackModel.getGroups().tracks.add(new TrackModel.TrackClip(0, assets, 0));
        trackModel.refreshItems();
    }

    public LiveData<List<HAEAsset>> getClips() {
        return clips;
    }

    public LiveData<String> getSelectedUuid() {
        return selectedUuid;
    }

    public List<HAEAudioAsset> getAudioAssets() {
        List<HAEAudioAsset> list = new ArrayList<>();
        for (HAEAsset asset : assets) {
            list.add((HAEAudioAsset) asset);
        }
        return list;
    }

    /** Lays the clips end to end and tells the observers. */
    public void refresh() {
        // Each clip starts where the previous one ends, as getEndTime reports it after the new
        // start is set. For example, if the first clip ends at 3000 ms, the second starts at 3000.
        long time = 0;
        for (HAEAsset asset : assets) {
            asset.setStartTime(time);
            time = asset.getEndTime();
        }
        trackModel.refreshItems();
        // A fresh copy is published each time, so a later change to assets does not alter a list
        // an observer already holds.
        clips.setValue(new ArrayList<>(assets));
    }

    /**
     * Same as refresh; field-only edits such as applyEffect reach observers only through this
     * call.
     */
    public void commitChanges() {
        refresh();
    }

    public HAEAsset getSelectedAsset() {
        // A null or unknown uuid matches no clip, so the method returns null. If two clips share a
        // uuid, the first in lane order wins.
        String uuid = selectedUuid.getValue();
        for (HAEAsset asset : assets) {
            if (asset.getUuid().equals(uuid)) {
                return asset;
            }
        }
        return null;
    }

    /** Selects the clip with this uuid; an unknown or null uuid clears the selection. */
    public void selectAsset(String uuid) {
        // setValue notifies observers even when the same uuid is set again.
        selectedUuid.setValue(uuid);
    }

    private HAEAudioAsset selectedAudio() {
        HAEAsset asset = getSelectedAsset();
        return asset instanceof HAEAudioAsset ? (HAEAudioAsset) asset : null;
    }

    /** Adds the file as a clip at the end of the lane; false when it cannot be decoded. */
    public boolean addSoundEffect(String name, String path, boolean select) {
        HAEAudioAsset asset;
        try {
            // A null name falls back to the file's own name, e.g. a path ending in song.mp3 gives
            // song.mp3. A decode failure leaves the lane untouched.
            asset = new HAEAudioAsset(path, name != null ? name : new File(path).getName());
        } catch (IOException e) {
            SmartLog.e(TAG, "add audio failed: " + e.getMessage());
            return false;
        }
        assets.add(asset);
        refresh();
        // Selection comes after refresh, so observers of clips see the new clip before
        // selectedUuid points at it.
        if (select) {
            selectAsset(asset.getUuid());
        }
        return true;
    }

    /** Effect panel: tab 0 style, 1 environment, 2 sound field; type 0 removes the effect. */
    public boolean applyEffect(int tab, int type) {
        HAEAudioAsset asset = selectedAudio();
        if (asset == null) {
            return false;
        }
        // A clip keeps only one effect: setting tab 2 replaces a tab 0 effect.
        asset.effectTab = tab;
        asset.effectType = type;
        return true;
    }

    /** Fade lengths in ms, each kept within the clip. */
    public void setFadeInOut(int fadeInMs, int fadeOutMs) {
        HAEAudioAsset asset = selectedAudio();
        if (asset != null) {
            // Each value is clamped to the range 0 to duration: -50 becomes 0, and 9000 on a 5000
            // ms clip becomes 5000.
            asset.fadeInTime = (int) Math.min(Math.max(fadeInMs, 0), asset.getDuration());
            asset.fadeOutTime = (int) Math.min(Math.max(fadeOutMs, 0), asset.getDuration());
        }
    }

    /** Sets the voice type of the selected clip; false when no audio clip is selected. */
    public boolean isVoiceTypeSet(VoiceTypeCommon type) {
        // A null type is refused the same way as a missing clip, so the returned flag covers both
        // cases.
        HAEAudioAsset asset = selectedAudio();
        if (asset == null || type == null) {
            return false;
        }
        asset.voiceType = type;
        return true;
    }

    public boolean hasVoiceEffect() {
        HAEAudioAsset asset = selectedAudio();
        // NORMAL counts as having no voice effect; so does having no audio clip selected.
        return asset != null && asset.voiceType != VoiceTypeCommon.NORMAL;
    }

    public void setVoiceName(String name) {
        HAEAudioAsset asset = selectedAudio();
        if (asset != null) {
            asset.voiceName = name;
        }
    }

    /**
     * Refused (false) with no audio clip selected, or outside the range the tempo/pitch engine
     * takes: speed 0.5 to 10, pitch 0.1 to 5.
     */
    public boolean setSpeedAndPitch(float speed, float pitch) {
        HAEAudioAsset asset = selectedAudio();
        // Written as "not in range" so that a NaN speed or pitch fails every comparison and is
        // refused. The bounds are inclusive, so 0.5 and 10 are accepted.
        if (asset == null || !(speed >= 0.5f && speed <= 10f) || !(pitch >= 0.1f && pitch <= 5f)) {
            return false;
        }
        asset.setSpeedAndPitch(speed, pitch);
        // getDuration is read after the change, so a fade longer than the new duration is cut to
        // it. For example, a 4000 ms fade on a clip now 3000 ms long becomes 3000.
        asset.fadeInTime = (int) Math.min(asset.fadeInTime, asset.getDuration());
        asset.fadeOutTime = (int) Math.min(asset.fadeOutTime, asset.getDuration());
        return true;
    }

    /** Balance panel: left and right gains 0 to 1 of the selected clip. */
    public boolean setChannelVolumes(float left, float right) {
        HAEAudioAsset asset = selectedAudio();
        // The bounds are inclusive: 0 and 1 are both accepted; any value outside them leaves both
        // gains unchanged.
        if (asset == null || left < 0f || left > 1f || right < 0f || right > 1f) {
            return false;
        }
        asset.leftVolume = left;
        asset.rightVolume = right;
        return true;
    }

    /** Copy panel: inserts a copy after the selected clip, with its effects or the audio only. */
    public boolean copySelectedAsset(boolean withEffects) {
        HAEAudioAsset asset = selectedAudio();
        if (asset == null) {
            return false;
        }
        // The copy goes right after the selected clip, e.g. at index 2 when the original is at 1.
        // refresh then moves every later clip back by the copy's length, and the selection stays
        // on the original.
        assets.add(assets.indexOf(asset) + 1, asset.copy(withEffects));
        refresh();
        return true;
    }
}

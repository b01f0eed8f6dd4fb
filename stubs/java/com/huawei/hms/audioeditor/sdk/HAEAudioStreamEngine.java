/*
 * Stand-in for the editor SDK's stream engine: keeps the parameters each effect was initialised
 * with. AudioStreamEngineWrapper does the processing from them.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRenderParams;

public class HAEAudioStreamEngine {
    public volatile AudioSpeedParameters tempoParameters;

    public volatile AudioSpeedParameters adjustmentParameters;

    public volatile SpaceRenderParams spaceRenderParams;

    /** 1 position, 2 rotation, 3 extension. */
    public volatile int spaceRenderMode;

    public void initAudioTempo(AudioSpeedParameters parameters) {
        tempoParameters = parameters;
    }

    public boolean isAudioTempoInitialized() {
        return tempoParameters != null;
    }

    public void releaseAudioTempo() {
        tempoParameters = null;
    }

    public void initAudioAdjustment(AudioSpeedParameters parameters) {
        adjustmentParameters = parameters;
    }

    public boolean isAudioAdjustmentInitialized() {
        return adjustmentParameters != null;
    }

    public void releaseAudioAdjustment() {
        adjustmentParameters = null;
    }

    public void initSpaceRender(String modelPath, int mode, SpaceRenderParams params) {
        spaceRenderMode = mode;
        spaceRenderParams = params;
    }

    public boolean isSpaceRenderInitialized() {
        return spaceRenderParams != null;
    }

    public void releaseSpaceRender() {
        spaceRenderParams = null;
    }
}

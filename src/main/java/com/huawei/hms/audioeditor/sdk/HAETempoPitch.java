/*
 * Changes the tempo and the pitch of an audio file through the inherited processFile pipeline.
 * changeTempoAndPitchOfFile clamps and stores speed and tone. On the first PCM chunk, processAudio
 * builds the tempo and adjustment engines from those values, then runs each chunk through the
 * adjustment call when speed or tone differs from 1. release frees both engines and clears their
 * parameters, so the next run builds them again from the current values.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioStreamEngineWrapper;
import com.huawei.hms.audioeditor.sdk.engine.audio.BaseFileApiProcess;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.math.BigDecimal;

public class HAETempoPitch extends BaseFileApiProcess {
    public final HAEAudioStreamEngine audioStreamEngine;

    public final AudioStreamEngineWrapper engineWrapper;

    /**
     * Speed factor, kept in 0.5..10, where 1 means unchanged; the base class also reads it through
     * getSpeed.
     */
    public float speed = 1f;

    /**
     * Pitch factor, kept in 0.1..5, where 1 means unchanged.
     */
    public float tone = 1f;

    /**
     * Built on the first processed chunk; null means the matching engine still has to be set up.
     */
    public AudioSpeedParameters tempoParameters;

    public AudioSpeedParameters adjustmentParameters;

    @KeepOriginal
    public HAETempoPitch() {
        this.abilityName = "TempoPitch";
        this.abilityInfo = new EventAudioAbilityInfo();
        audioStreamEngine = new HAEAudioStreamEngine();
        engineWrapper = new AudioStreamEngineWrapper(audioStreamEngine);
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void release() {
        SmartLog.d("HAETempoPitch", "release()");
        super.release();
        audioStreamEngine.releaseAudioTempo();
        audioStreamEngine.releaseAudioAdjustment();
        tempoParameters = null;
        adjustmentParameters = null;
    }

    /**
     * changeTempoAndPitchOfFile
     *
     * @param speed Change speed
     * @param tone  Change tone
     */
    @KeepOriginal
    public void changeTempoAndPitchOfFile(float speed, float tone) {
        // Ignored while a file is being processed, because the engines already hold the values
        // read when it started.
        if (isRunning()) {
            return;
        }
        SmartLog.d("HAETempoPitch", "setPitch speed and tone is " + speed + "-" + tone);
        // Out-of-range values clamp to the nearest bound: speed 0.2 stores 0.5 and speed 12 stores
        // 10, while tone 7 becomes 5 and then passes the range check below. In-range values are
        // stored as given.
        if (speed < 0.5f) {
            this.speed = 0.5f;
        }
        if (speed > 10) {
            this.speed = 10f;
        }
        if (tone < 0.1f) {
            this.tone = 0.1f;
        }
        if (tone > 5) {
            tone = 5f;
        }
        if (speed >= 0.5f && speed <= 10f) {
            this.speed = speed;
        }
        if (tone >= 0.1f && tone <= 5f) {
            this.tone = tone;
        }
        SmartLog.d("HAETempoPitch", "mSpeed is " + this.speed);
        SmartLog.d("HAETempoPitch", "mTone is " + this.tone);
    }


    @Override
    public byte[] processAudio(byte[] pcm) {
        try {
            // Both parameter sets use 44100 Hz, 2 channels and 16 bits; the tempo set carries only
            // speed, the adjustment set only tone. They are built once and reused until release
            // sets them to null.
            if (tempoParameters == null) {
                audioProcessor.setSpeed(speed);
                tempoParameters = new AudioSpeedParameters(speed, 1.0, 1.0, 44100, 2, 16);
                audioStreamEngine.initAudioTempo(tempoParameters);
            }
            if (adjustmentParameters == null) {
                adjustmentParameters = new AudioSpeedParameters(1.0, 1.0, tone, 44100, 2, 16);
                audioStreamEngine.initAudioAdjustment(adjustmentParameters);
            }
        } catch (Exception e) {
            // An init failure is only logged, and processing goes on with the checks below.
            SmartLog.e("HAETempoPitch", "new PitchShift error : " + e.getMessage());
        }

        byte[] result = pcm;
        // With speed and tone both at 1, the chunk is returned as it came.
        if (audioStreamEngine.isAudioTempoInitialized() && differs(speed, 1f)) {
            // one call applies the tempo and the tone together
            result = engineWrapper.audioAdjustApply(pcm);
        } else if (differs(tone, 1f) && audioStreamEngine.isAudioAdjustmentInitialized()) {
            result = engineWrapper.audioAdjustApply(pcm);
        }
        return result;
    }

    @KeepOriginal
    public void applyAudioFile(String inPath, String outPath, String midPath, ChangeSoundCallback callback) {
        Context context = HAEApplication.getInstance().getAppContext();
        // Takes the context from HAEApplication; unlike space rendering, no model has to load
        // first.
        super.processFile(context, inPath, outPath, midPath, callback);
    }

    /**
     * Subtracts through BigDecimal and counts any gap above 1e-6 as different; for example, 1.5
     * against 1 gives 0.5, so the result is true.
     */
    public final boolean differs(float f1, float f2) {
        return Math.abs(BigDecimal.valueOf(f1).subtract(BigDecimal.valueOf(f2)).floatValue()) > 1e-06;
    }
}

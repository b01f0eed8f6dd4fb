/*
 * Applies spatial rendering to an audio file in one of three modes: position, rotation or
 * extension. A caller picks the mode through the constructor or changeSpaceRenderMode and supplies
 * matching parameters through one setter. applyAudioFile loads a local model once through
 * LocalModelManager; applySpaceRender then checks the parameters, initialises the native space
 * renderer with the model path and hands the file to the inherited processFile. Each PCM chunk
 * that the base class reads comes back through processAudio. Failures reach the callback as 8001
 * (running or loading), 1008 (model unavailable) or 2008 (bad or missing parameters).
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioStreamEngineWrapper;
import com.huawei.hms.audioeditor.sdk.engine.audio.BaseFileApiProcess;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRenderParams;
import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.engine.model.SpaceRenderModel;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;

public class HAESpaceRenderFile extends BaseFileApiProcess {

    /**
     * Mode of the parameters set last; each of the three setters overwrites it, and it is compared
     * with renderMode before rendering.
     */
    public SpaceRenderMode paramsMode;

    /**
     * Mode to render in; null after the no-argument constructor, which makes applySpaceRender fail
     * with 2008 until changeSpaceRenderMode sets it.
     */
    public SpaceRenderMode renderMode;

    public SpaceRenderPositionParams positionParams;

    public SpaceRenderRotationParams rotationParams;

    public SpaceRenderExtensionParams extensionParams;

    public HAEAudioStreamEngine audioStreamEngine;

    public AudioStreamEngineWrapper engineWrapper;

    /**
     * Created on the first applyAudioFile call and then kept; applySpaceRender reads the model
     * path from it, so it must be set before that method runs.
     */
    public LocalModelManager modelManager;

    /**
     * Volatile so values written inside the initEngine callback are seen by later applyAudioFile
     * calls on other threads; engineReady stops the model loading again, and initializing rejects
     * calls while a load is pending.
     */
    public volatile boolean engineReady = false;
    public volatile boolean initializing = false;

    public HAESpaceRenderFile() {
        this.abilityName = "SpaceRender";
        this.abilityInfo = new EventAudioAbilityInfo();
        audioStreamEngine = new HAEAudioStreamEngine();
        engineWrapper = new AudioStreamEngineWrapper(audioStreamEngine);
    }

    @KeepOriginal
    public HAESpaceRenderFile(SpaceRenderMode mode) {
        renderMode = mode;
        this.abilityName = "SpaceRender";
        this.abilityInfo = new EventAudioAbilityInfo();
        audioStreamEngine = new HAEAudioStreamEngine();
        engineWrapper = new AudioStreamEngineWrapper(audioStreamEngine);
    }

    /**
     * set space point
     *
     * @param x x coordinate
     * @param y y coordinate
     * @param z z coordinate
     * @deprecated use setSpacePositionParams(SpaceRenderPositionParams params) instead
     */
    @Deprecated
    @KeepOriginal
    public void setSpacePoint(float x, float y, float z) {
        setSpacePositionParams(new SpaceRenderPositionParams(x, y, z));
    }

    /**
     * set space position render Params
     *
     * @param params position params
     */
    @KeepOriginal
    public void setSpacePositionParams(SpaceRenderPositionParams params) {
        // Ignored while processing runs, so parameters cannot change mid-file; each setter has the
        // same guard.
        if (isRunning()) {
            return;
        }
        // Only the setter called last counts: setting rotation after position makes a POSITION
        // render fail with 2008.
        paramsMode = SpaceRenderMode.POSITION;
        positionParams = params;
    }

    /**
     * set space rotation render Params
     *
     * @param params rotation params
     */
    @KeepOriginal
    public void setRotationParams(SpaceRenderRotationParams params) {
        if (isRunning()) {
            return;
        }
        paramsMode = SpaceRenderMode.ROTATION;
        rotationParams = params;
    }

    /**
     * set space extension render Params
     *
     * @param params Extension params
     */
    @KeepOriginal
    public void setExtensionParams(SpaceRenderExtensionParams params) {
        if (isRunning()) {
            return;
        }
        paramsMode = SpaceRenderMode.EXTENSION;
        extensionParams = params;
    }

    /**
     * changeSpaceRenderMode
     *
     * @param mode SpaceRenderMode
     */
    @KeepOriginal
    public void changeSpaceRenderMode(SpaceRenderMode mode) {
        // Unlike the setters this has no isRunning guard; the new mode takes effect at the next
        // applySpaceRender, where it must equal paramsMode.
        if (renderMode == mode) {
            return;
        }
        renderMode = mode;
    }

    @Override
    public void release() {
        super.release();
        // Frees the native renderer after the base release; engineReady and modelManager stay as
        // they are, so a later applyAudioFile skips model loading.
        audioStreamEngine.releaseSpaceRender();
    }

    @Override
    @KeepOriginal
    public void cancel() {
        super.cancel();
    }

    @Override
    public byte[] processAudio(byte[] pcm) {
        // Until initSpaceRender has run, each chunk passes through unchanged.
        if (audioStreamEngine.isSpaceRenderInitialized()) {
            return engineWrapper.spaceRenderApply(pcm);
        }
        return pcm;
    }

    @KeepOriginal
    public void applyAudioFile(String inPath, String outPath, String midPath, ChangeSoundCallback callback) {
        // Rejects with 8001 both during file processing and while the model is still loading, so
        // two loads never overlap.
        if (isRunning() || initializing) {
            if (callback != null) {
                callback.onFail(8001);
            }
            return;
        }

        if (engineReady) {
            applySpaceRender(inPath, outPath, midPath, callback);
        } else {
            initializing = true;
            modelManager = new LocalModelManager(new SpaceRenderModel());
            // The callback clears initializing before it reports, so after a failed load (1008) a
            // new call can try again.
            modelManager.initEngine(success -> {
                initializing = false;
                if (success) {
                    engineReady = true;
                    applySpaceRender(inPath, outPath, midPath, callback);
                } else {
                    if (callback != null) {
                        callback.onFail(1008);
                    }
                }
            });
        }
    }

    public final void applySpaceRender(String inputPath, String outputPath, String midPath, ChangeSoundCallback callback) {
        // A mode with no parameters, or parameters with no mode, gives 2008.
        if (renderMode == null || paramsMode == null) {
            if (callback != null) {
                callback.onFail(2008);
            }
            return;
        }
        if (SpaceRenderMode.POSITION == renderMode) {
            // Example: POSITION with (1, -5, 5.1) fails, because 5.1 lies outside the inclusive
            // range -5..5 that isInRange checks.
            boolean posInvalid = renderMode != paramsMode || positionParams == null ||
                    !isInRange(positionParams.getX()) || !isInRange(positionParams.getY()) || !isInRange(positionParams.getZ());
            if (posInvalid) {
                if (callback != null) {
                    callback.onFail(2008);
                }
                return;
            }
        } else if (SpaceRenderMode.ROTATION == renderMode) {
            // Rotation also needs surroundDirection 0 or 1 and surroundTime from 2 to 40
            // inclusive; a time of 1 or 41 gives 2008.
            boolean rotationInvalid = renderMode != paramsMode || rotationParams == null ||
                    !isInRange(rotationParams.getX()) || !isInRange(rotationParams.getY()) || !isInRange(rotationParams.getZ()) ||
                    !((rotationParams.getSurroundDirection() == 1) || rotationParams.getSurroundDirection() == 0) ||
                    rotationParams.getSurroundTime() < 2 || rotationParams.getSurroundTime() > 40;
            if (rotationInvalid) {
                if (callback != null) {
                    callback.onFail(2008);
                }
                return;
            }
        } else {
            // Extension, meaning any renderMode other than POSITION or ROTATION, needs radius in
            // (0, 5] and angle strictly between 0 and 360, so radius 5 passes but angle 360 fails.
            boolean extensionInvalid = renderMode != paramsMode || extensionParams == null ||
                    !(extensionParams.getExtRadius() > 0 && extensionParams.getExtRadius() <= 5) ||
                    extensionParams.getExtAngle() <= 0 || extensionParams.getExtAngle() >= 360;
            if (extensionInvalid) {
                if (callback != null) {
                    callback.onFail(2008);
                }
                return;
            }
        }
        SpaceRenderParams params = new SpaceRenderParams();
        int mode;
        // The engine receives the mode as 1, 2 or 3, and the type label set on abilityInfo names
        // the same mode.
        if (SpaceRenderMode.POSITION == renderMode) {
            mode = 1;
            params.setX(positionParams.getX());
            params.setY(positionParams.getY());
            params.setZ(positionParams.getZ());
            this.abilityInfo.setType("position");
        } else if (SpaceRenderMode.ROTATION == renderMode) {
            mode = 2;
            params.setX(rotationParams.getX());
            params.setY(rotationParams.getY());
            params.setZ(rotationParams.getZ());
            params.setSurroundTime(rotationParams.getSurroundTime());
            params.setSurroundDirection(rotationParams.getSurroundDirection());
            this.abilityInfo.setType("rotation");
        } else {
            mode = 3;
            params.setExtRadius(extensionParams.getExtRadius());
            params.setExtAngle(extensionParams.getExtAngle());
            this.abilityInfo.setType("extension");
        }
        String modelPath = modelManager.getModelFilePath();
        // A missing model file is reported with the same 1008 code as a failed model load.
        if (TextUtils.isEmpty(modelPath) || !new File(modelPath).exists()) {
            if (callback != null) {
                callback.onFail(1008);
            }
            return;
        }
        // The renderer must be initialised before processFile starts, because processAudio
        // otherwise passes chunks through untouched.
        audioStreamEngine.initSpaceRender(modelPath, mode, params);

        Context context = HAEApplication.getInstance().getAppContext();
        super.processFile(context, inputPath, outputPath, midPath, callback);
    }

    /**
     * Inclusive bounds: -5 and 5 pass, -5.01 fails.
     */
    public final boolean isInRange(float v) {
        return v >= -5 && v <= 5;
    }
}

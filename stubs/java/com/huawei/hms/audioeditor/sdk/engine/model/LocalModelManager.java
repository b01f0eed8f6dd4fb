/*
 * Stand-in for the editor SDK's model download: nothing is downloaded; the model is a small local
 * file written in the app's files folder on the first init.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LocalModelManager {
    public interface InitCallback {
        void onResult(boolean success);
    }

    private final SpaceRenderModel model;

    private String modelFilePath;

    public LocalModelManager(SpaceRenderModel model) {
        this.model = model;
    }

    /** Makes the model file when it is missing, then reports whether it is there. */
    public void initEngine(InitCallback callback) {
        boolean success;
        try {
            File dir = new File(HAEApplication.getInstance().getAppContext().getFilesDir(), "models");
            File file = new File(dir, model.fileName);
            if (!file.exists()) {
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(model.fileName.getBytes(StandardCharsets.UTF_8));
                }
            }
            modelFilePath = file.getPath();
            success = true;
        } catch (IOException | RuntimeException e) {
            SmartLog.e("LocalModelManager", "model init failed: " + e.getMessage());
            success = false;
        }
        callback.onResult(success);
    }

    public String getModelFilePath() {
        return modelFilePath;
    }
}

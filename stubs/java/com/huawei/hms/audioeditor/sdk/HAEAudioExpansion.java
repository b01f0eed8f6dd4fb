/*
 * Stand-in for the editor SDK's file-processing entry point: audio extraction from a video and
 * format conversion, done for real on this machine.
 */
package com.huawei.hms.audioeditor.sdk;

public final class HAEAudioExpansion {
    private static final HAEAudioExpansion INSTANCE = new HAEAudioExpansion();

    private HAEAudioExpansion() {
    }

    public static HAEAudioExpansion getInstance() {
        return INSTANCE;
    }

    /**
     * Extracts the AAC audio track of the video at inPath into outDir/name.aac on a worker thread;
     * the callback is called from that thread.
     */
    public void extractAudio(android.content.Context context, String inPath, String outDir, String name, AudioExtractCallBack callBack) {
        new Thread(() -> AudioTrackExtractor.extract(inPath, outDir, name, callBack), "audio-extract").start();
    }

    /**
     * Converts the audio file at inAudioPath into the format named by the extension of
     * outAudioPath (wav, mp3 or flac) on a worker thread; the callback is called from that thread.
     * Fails with 1006 when the output file exists and 1001 when the input can't be decoded or the
     * output can't be written.
     */
    public void transformAudio(android.content.Context context, String inAudioPath, String outAudioPath, AudioTransformCallBack callBack) {
        new Thread(() -> AudioTransformer.transform(inAudioPath, outAudioPath, callBack), "audio-transform").start();
    }
}

/*
 * Part of the editor SDK stand-in: copies the AAC audio track of an MP4 video into an ADTS .aac
 * file. The video is read with the served MP4 parser org.mp4parser:isoparser.
 */
package com.huawei.hms.audioeditor.sdk;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.AudioSpecificConfig;
import org.mp4parser.boxes.iso14496.part12.ChunkOffsetBox;
import org.mp4parser.boxes.iso14496.part12.HandlerBox;
import org.mp4parser.boxes.iso14496.part12.SampleSizeBox;
import org.mp4parser.boxes.iso14496.part12.SampleToChunkBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.iso14496.part14.ESDescriptorBox;
import org.mp4parser.tools.Path;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

final class AudioTrackExtractor {
    /** The input cannot be read or the output cannot be written. */
    static final int ERROR_IO = 1001;
    /** The input has no AAC audio track. */
    static final int ERROR_NO_AUDIO = 1002;
    /** The output file already exists. */
    static final int ERROR_FILE_EXISTS = 1006;

    private AudioTrackExtractor() {
    }

    /**
     * Writes the frames of the first AAC sound track of inPath, each behind a 7-byte ADTS header,
     * to outDir/name.aac, and reports progress in percent, then success or failure.
     */
    static void extract(String inPath, String outDir, String name, AudioExtractCallBack callBack) {
        File outFile = new File(outDir, name + ".aac");
        if (outFile.exists()) {
            callBack.onFail(ERROR_FILE_EXISTS);
            return;
        }
        int error = ERROR_IO;
        try (IsoFile isoFile = new IsoFile(new File(inPath)); RandomAccessFile in = new RandomAccessFile(inPath, "r")) {
            TrackBox track = null;
            ESDescriptorBox esds = null;
            for (TrackBox trak : Path.<TrackBox>getPaths(isoFile, "moov/trak")) {
                HandlerBox hdlr = Path.getPath(trak, "mdia/hdlr");
                esds = Path.getPath(trak, "mdia/minf/stbl/stsd/mp4a/esds");
                if (hdlr != null && "soun".equals(hdlr.getHandlerType()) && esds != null) {
                    track = trak;
                    break;
                }
            }
            AudioSpecificConfig config = track == null ? null
                    : esds.getEsDescriptor().getDecoderConfigDescriptor().getAudioSpecificInfo();
            if (config == null) {
                error = ERROR_NO_AUDIO;
                throw new IOException("no AAC audio track in " + inPath);
            }
            SampleSizeBox stsz = Path.getPath(track, "mdia/minf/stbl/stsz");
            SampleToChunkBox stsc = Path.getPath(track, "mdia/minf/stbl/stsc");
            ChunkOffsetBox offsets = Path.getPath(track, "mdia/minf/stbl/stco");
            if (offsets == null) {
                offsets = Path.getPath(track, "mdia/minf/stbl/co64");
            }
            long[] chunkOffsets = offsets.getChunkOffsets();
            long[] samplesPerChunk = stsc.blowup(chunkOffsets.length);
            long sampleCount = stsz.getSampleCount();

            int sample = 0;
            int lastPercent = -1;
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile))) {
                for (int chunk = 0; chunk < chunkOffsets.length; chunk++) {
                    in.seek(chunkOffsets[chunk]);
                    for (long i = 0; i < samplesPerChunk[chunk] && sample < sampleCount; i++, sample++) {
                        byte[] frame = new byte[(int) stsz.getSampleSizeAtIndex(sample)];
                        in.readFully(frame);
                        out.write(adtsHeader(config, frame.length));
                        out.write(frame);
                        int percent = (int) ((sample + 1) * 100 / sampleCount);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callBack.onProgress(percent);
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                outFile.delete();
                throw e;
            }
        } catch (IOException | RuntimeException e) {
            callBack.onFail(error);
            return;
        }
        callBack.onSuccess(outFile.getAbsolutePath());
    }

    /**
     * ADTS header without CRC: MPEG-4, profile = object type - 1, the track's sampling frequency
     * index and channel configuration, frame length including the header.
     */
    static byte[] adtsHeader(AudioSpecificConfig config, int frameLength) {
        int length = frameLength + 7;
        int profile = config.getAudioObjectType() - 1;
        int frequency = config.samplingFrequencyIndex;
        int channels = config.getChannelConfiguration();
        return new byte[]{
                (byte) 0xFF,
                (byte) 0xF1,
                (byte) ((profile << 6) | (frequency << 2) | (channels >> 2)),
                (byte) (((channels & 3) << 6) | (length >> 11)),
                (byte) ((length >> 3) & 0xFF),
                (byte) (((length & 7) << 5) | 0x1F),
                (byte) 0xFC
        };
    }
}

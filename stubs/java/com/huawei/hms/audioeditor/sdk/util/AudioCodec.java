/*
 * Part of the editor SDK stand-in: decodes an audio file to 16-bit PCM and encodes PCM into a file
 * in the format of its extension (WAV by hand, MP3 and FLAC through the served codec packages).
 * AAC/M4A is not decoded.
 */
package com.huawei.hms.audioeditor.sdk.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import de.sciss.jump3r.lowlevel.LameEncoder;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;
import net.sourceforge.javaflacencoder.EncodingConfiguration;
import net.sourceforge.javaflacencoder.FLACEncoder;
import net.sourceforge.javaflacencoder.FLACFileOutputStream;
import net.sourceforge.javaflacencoder.StreamConfiguration;
import org.jflac.FLACDecoder;
import org.jflac.PCMProcessor;
import org.jflac.metadata.StreamInfo;
import org.jflac.util.ByteData;

public final class AudioCodec {
    private AudioCodec() {
    }

    /** Interleaved 16-bit little-endian PCM. */
    public static final class Pcm {
        public byte[] data;
        public int sampleRate;
        public int channels;

        public Pcm(byte[] data, int sampleRate, int channels) {
            this.data = data;
            this.sampleRate = sampleRate;
            this.channels = channels;
        }

        public long durationMs() {
            return data.length * 1000L / (2L * channels * sampleRate);
        }
    }

    /** Lower-case extension of a path without the dot ("" when there is none). */
    public static String extension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static Pcm decode(String path) throws IOException {
        switch (extension(path)) {
            case "wav":
                return decodeWav(path);
            case "mp3":
                return decodeMp3(path);
            case "flac":
                return decodeFlac(path);
            default:
                throw new IOException("unsupported input format: " + path);
        }
    }

    public static void encode(Pcm pcm, String path) throws IOException {
        switch (extension(path)) {
            case "wav":
                encodeWav(pcm, path);
                break;
            case "mp3":
                encodeMp3(pcm, path);
                break;
            case "flac":
                encodeFlac(pcm, path);
                break;
            default:
                throw new IOException("unsupported output format: " + path);
        }
    }

    // ---- WAV (RIFF, integer PCM) ----

    private static Pcm decodeWav(String path) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            byte[] id = new byte[4];
            in.readFully(id);
            if (!"RIFF".equals(new String(id, "US-ASCII"))) {
                throw new IOException("not a RIFF file");
            }
            readIntLe(in);
            in.readFully(id);
            if (!"WAVE".equals(new String(id, "US-ASCII"))) {
                throw new IOException("not a WAVE file");
            }
            int channels = 0;
            int rate = 0;
            int bits = 0;
            while (true) {
                in.readFully(id);
                int size = readIntLe(in);
                String chunk = new String(id, "US-ASCII");
                if ("fmt ".equals(chunk)) {
                    byte[] fmt = new byte[size];
                    in.readFully(fmt);
                    int tag = (fmt[0] & 0xff) | (fmt[1] & 0xff) << 8;
                    channels = (fmt[2] & 0xff) | (fmt[3] & 0xff) << 8;
                    rate = (fmt[4] & 0xff) | (fmt[5] & 0xff) << 8 | (fmt[6] & 0xff) << 16 | (fmt[7] & 0xff) << 24;
                    bits = (fmt[14] & 0xff) | (fmt[15] & 0xff) << 8;
                    if (tag != 1 && tag != 0xFFFE) {
                        throw new IOException("only integer PCM WAV is supported");
                    }
                } else if ("data".equals(chunk)) {
                    if (channels == 0) {
                        throw new IOException("data before fmt chunk");
                    }
                    byte[] data = new byte[size];
                    int n = readUpTo(in, data);
                    return new Pcm(to16Bit(data, n, bits / 8), rate, channels);
                } else {
                    in.skipBytes(size + (size & 1));
                }
            }
        } catch (EOFException e) {
            throw new IOException("no data chunk", e);
        }
    }

    private static void encodeWav(Pcm pcm, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            int len = pcm.data.length;
            ByteArrayOutputStream h = new ByteArrayOutputStream(44);
            h.write("RIFF".getBytes("US-ASCII"));
            writeIntLe(h, 36 + len);
            h.write("WAVEfmt ".getBytes("US-ASCII"));
            writeIntLe(h, 16);
            writeShortLe(h, 1);
            writeShortLe(h, pcm.channels);
            writeIntLe(h, pcm.sampleRate);
            writeIntLe(h, pcm.sampleRate * pcm.channels * 2);
            writeShortLe(h, pcm.channels * 2);
            writeShortLe(h, 16);
            h.write("data".getBytes("US-ASCII"));
            writeIntLe(h, len);
            out.write(h.toByteArray());
            out.write(pcm.data);
        }
    }

    // ---- MP3 (jlayer decodes, jump3r encodes) ----

    private static Pcm decodeMp3(String path) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int rate = 0;
            int channels = 0;
            for (Header header = bitstream.readFrame(); header != null; header = bitstream.readFrame()) {
                SampleBuffer buffer = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                rate = buffer.getSampleFrequency();
                channels = buffer.getChannelCount();
                short[] samples = buffer.getBuffer();
                for (int i = 0; i < buffer.getBufferLength(); i++) {
                    out.write(samples[i]);
                    out.write(samples[i] >> 8);
                }
                bitstream.closeFrame();
            }
            if (channels == 0) {
                throw new IOException("no MP3 frames in " + path);
            }
            return new Pcm(out.toByteArray(), rate, channels);
        } catch (JavaLayerException e) {
            throw new IOException("MP3 decoding failed", e);
        }
    }

    private static void encodeMp3(Pcm pcm, String path) throws IOException {
        javax.sound.sampled.AudioFormat format =
            new javax.sound.sampled.AudioFormat(pcm.sampleRate, 16, pcm.channels, true, false);
        LameEncoder encoder = new LameEncoder(format, 128, LameEncoder.CHANNEL_MODE_AUTO,
            LameEncoder.QUALITY_MIDDLE, false);
        try (OutputStream out = new FileOutputStream(path)) {
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int chunk = encoder.getPCMBufferSize();
            for (int pos = 0; pos < pcm.data.length; pos += chunk) {
                int n = encoder.encodeBuffer(pcm.data, pos, Math.min(chunk, pcm.data.length - pos), mp3);
                out.write(mp3, 0, n);
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        } finally {
            encoder.close();
        }
    }

    // ---- FLAC (jflac decodes, javaflacencoder encodes) ----

    private static Pcm decodeFlac(String path) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            FLACDecoder decoder = new FLACDecoder(in);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int[] info = new int[3];
            decoder.addPCMProcessor(new PCMProcessor() {
                @Override
                public void processStreamInfo(StreamInfo streamInfo) {
                    info[0] = streamInfo.getSampleRate();
                    info[1] = streamInfo.getChannels();
                    info[2] = streamInfo.getBitsPerSample();
                }

                @Override
                public void processPCM(ByteData data) {
                    int bytes = (info[2] + 7) / 8;
                    out.write(to16Bit(data.getData(), data.getLen(), bytes), 0, data.getLen() / bytes * 2);
                }
            });
            decoder.decode();
            if (info[1] == 0) {
                throw new IOException("no FLAC stream info in " + path);
            }
            return new Pcm(out.toByteArray(), info[0], info[1]);
        }
    }

    private static void encodeFlac(Pcm pcm, String path) throws IOException {
        FLACEncoder encoder = new FLACEncoder();
        StreamConfiguration config = new StreamConfiguration();
        config.setChannelCount(pcm.channels);
        config.setSampleRate(pcm.sampleRate);
        config.setBitsPerSample(16);
        encoder.setStreamConfiguration(config);
        encoder.setEncodingConfiguration(new EncodingConfiguration());
        FLACFileOutputStream out = new FLACFileOutputStream(path);
        try {
            encoder.setOutputStream(out);
            encoder.openFLACStream();
            int frames = pcm.data.length / (2 * pcm.channels);
            int block = config.getMaxBlockSize();
            int[] samples = new int[block * pcm.channels];
            for (int frame = 0; frame < frames; frame += block) {
                int count = Math.min(block, frames - frame);
                int base = frame * pcm.channels * 2;
                for (int i = 0; i < count * pcm.channels; i++) {
                    samples[i] = (short) ((pcm.data[base + 2 * i] & 0xff) | pcm.data[base + 2 * i + 1] << 8);
                }
                encoder.addSamples(samples, count);
                encoder.encodeSamples(count, false);
            }
            encoder.encodeSamples(encoder.samplesAvailableToEncode(), true);
        } finally {
            out.close();
        }
    }

    // ---- helpers ----

    /** Keeps the top 16 bits of each little-endian integer sample (8-bit samples are unsigned). */
    private static byte[] to16Bit(byte[] data, int len, int bytes) {
        if (bytes == 2) {
            return len == data.length ? data : java.util.Arrays.copyOf(data, len);
        }
        int count = len / bytes;
        byte[] out = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            if (bytes == 1) {
                out[2 * i + 1] = (byte) ((data[i] & 0xff) - 128);
            } else {
                out[2 * i] = data[i * bytes + bytes - 2];
                out[2 * i + 1] = data[i * bytes + bytes - 1];
            }
        }
        return out;
    }

    private static int readUpTo(InputStream in, byte[] buf) throws IOException {
        int n = 0;
        int r;
        while (n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0) {
            n += r;
        }
        return n;
    }

    private static int readIntLe(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private static void writeIntLe(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShortLe(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}

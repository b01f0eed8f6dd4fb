/*
 * Stand-in for the editor SDK's cloud material service, read from a local folder: catalogue.json
 * there lists each material type's columns and their items (id, name, duration in ms, audio file
 * in the same folder). Pages and keyword searches are computed from it; a download copies the
 * item's file into the app's files. The folder is the system property "materials.dir", else the
 * environment variable MATERIALS_DIR, else "stubs/materials" under the working directory.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MaterialsCatalogue {
    private static final int PAGE_SIZE = 10;

    /** Told the share of a download copied so far, 0 to 100. */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    private MaterialsCatalogue() {
    }

    public static File getFolder() {
        String dir = System.getProperty("materials.dir");
        if (dir == null) {
            dir = System.getenv("MATERIALS_DIR");
        }
        return new File(dir != null ? dir : "stubs/materials");
    }

    private static JSONObject read() throws IOException {
        File file = new File(getFolder(), "catalogue.json");
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad catalogue " + file + ": " + e.getMessage(), e);
        }
    }

    /** The columns of a material type, e.g. "sound_effect". */
    public static List<MaterialsCutContent> getColumns(String type) throws IOException {
        List<MaterialsCutContent> list = new ArrayList<>();
        JSONArray columns = read().optJSONArray(type);
        for (int i = 0; columns != null && i < columns.length(); i++) {
            MaterialsCutContent content = new MaterialsCutContent();
            content.setContentId(columns.optJSONObject(i).optString("id"));
            content.setContentName(columns.optJSONObject(i).optString("name"));
            content.setMaterialMenuId(type);
            content.setType(i);
            list.add(content);
        }
        return list;
    }

    /** The items of the column with this id, or of every column for null. */
    private static List<JSONObject> items(String columnId) throws IOException {
        List<JSONObject> list = new ArrayList<>();
        boolean found = false;
        JSONObject catalogue = read();
        for (Iterator<String> types = catalogue.keys(); types.hasNext(); ) {
            JSONArray columns = catalogue.optJSONArray(types.next());
            for (int i = 0; columns != null && i < columns.length(); i++) {
                if (columnId == null || columnId.equals(columns.optJSONObject(i).optString("id"))) {
                    found = true;
                    JSONArray items = columns.optJSONObject(i).optJSONArray("items");
                    for (int j = 0; items != null && j < items.length(); j++) {
                        list.add(items.optJSONObject(j));
                    }
                }
            }
        }
        if (!found) {
            throw new IOException("no column " + columnId);
        }
        return list;
    }

    /**
     * A page of the items whose name holds the request's keyword (case ignored), or else of the
     * column with its content id. Items already in filesDir carry their local path.
     */
    public static List<MaterialsCutContent> getPage(MaterialsCutContent request, int page, File filesDir)
            throws IOException {
        String keyword = request.getKeyword();
        boolean search = !TextUtils.isEmpty(keyword);
        List<MaterialsCutContent> matches = new ArrayList<>();
        for (JSONObject item : items(search ? null : request.getContentId())) {
            if (!search || item.optString("name").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                MaterialsCutContent content = new MaterialsCutContent();
                content.setContentId(item.optString("id"));
                content.setContentName(item.optString("name"));
                content.setMaterialDuration(item.optLong("duration"));
                File target = targetFile(filesDir, content.getContentId(), item.optString("file"));
                content.setLocalPath(target.isFile() ? target.getPath() : null);
                content.setStatus(target.isFile() ? 1 : 0);
                matches.add(content);
            }
        }
        int from = page * PAGE_SIZE;
        return from >= matches.size() ? new ArrayList<>()
                : new ArrayList<>(matches.subList(from, Math.min(from + PAGE_SIZE, matches.size())));
    }

    private static File targetFile(File filesDir, String id, String fileName) {
        return new File(new File(filesDir, "materials"), id + fileName.substring(Math.max(0, fileName.lastIndexOf('.'))));
    }

    /** Where the item's file is fetched from; the url is null for an item not in the catalogue. */
    public static MaterialsDownLoadUrlResp getDownloadUrl(MaterialsCutContent content) {
        try {
            for (JSONObject item : items(null)) {
                if (item.optString("id").equals(content.getContentId())) {
                    return new MaterialsDownLoadUrlResp(new File(getFolder(), item.optString("file")).getPath());
                }
            }
        } catch (IOException e) {
            // An unreadable catalogue answers like an unknown item.
        }
        return new MaterialsDownLoadUrlResp(null);
    }

    /** Copies the content's download url into filesDir/materials, telling progress; returns the copy. */
    public static File download(MaterialsCutContent content, File filesDir, ProgressListener listener) throws IOException {
        if (content.getDownloadUrl() == null) {
            throw new IOException("no download url for " + content.getContentId());
        }
        File source = new File(content.getDownloadUrl());
        File target = targetFile(filesDir, content.getContentId(), source.getName());
        File part = new File(target.getPath() + ".part");
        if (!target.getParentFile().isDirectory() && !target.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + target.getParent());
        }
        long total = Math.max(1, source.length());
        long done = 0;
        int last = 0;
        listener.onProgress(0);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[1024];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
                done += n;
                if ((int) (done * 100 / total) != last) {
                    last = (int) (done * 100 / total);
                    listener.onProgress(last);
                }
            }
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot store " + target);
        }
        return target;
    }
}

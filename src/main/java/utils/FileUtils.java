/*
 * Maps a picked Uri to a file-system path. File Uris give their path, and other non-content
 * schemes give null. Document Uris of three known providers are decoded from their document id.
 * Every other content Uri falls back to a query of its _data column.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File helpers for paths picked through the system document picker.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns the file path behind a file:// or content:// Uri (documents of the external storage,
     * downloads and media providers, or any provider with a _data column), or null when the Uri
     * names no local file.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Splitting at the first colon only keeps any later colons in the path part.
            String[] split = docId.split(":", 2);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length == 2) {
                // "primary:Movies/clip.mp4" lies on the main storage, "<volume>:path" on another one.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                // A volume id other than primary is taken to be mounted under /storage.
                return "/storage/" + split[0] + "/" + split[1];
            }
            if ("com.android.providers.downloads.documents".equals(authority) && docId.startsWith("raw:")) {
                // Strips the four-character raw: prefix, leaving the path it carries; other
                // download ids fall through to the _data query.
                return docId.substring(4);
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length == 2) {
                // "video:42" is row 42 of the video table.
                Uri contentUri;
                // Audio ids look up the audio table; every other kind is looked up in the video
                // table.
                if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                // The id part becomes the bound value of the _id selection.
                return queryData(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor, and skips the close when the query returned null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                // Only the first row is read; a missing column gives null rather than an
                // exception.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // A provider without a _data column names no local file.
        }
        return null;
    }
}

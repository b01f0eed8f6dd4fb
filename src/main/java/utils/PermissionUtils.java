/*
 * Checks runtime permissions through ContextCompat, collecting the ones not granted.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Returns the permissions of the array that are not granted, as an ArrayList in array order.
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        // Empty input, or all permissions granted, gives an empty list, never null; a permission
        // listed twice and denied appears twice.
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Any state other than granted counts as denied.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}

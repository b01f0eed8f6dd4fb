package com.huawei.hms.audioeditor.ui.tracks;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Data model
 *
 */
public class TrackModel {
    private int mode = 1; // Selected mode
    private TrackGroup groups; // Orderly group of materials
    public CopyOnWriteArrayList<TrackItem> items = new CopyOnWriteArrayList<>();
    public TrackModel(Context context) {
        groups = new TrackGroup();
    }

    /**
     * Rebuilds the same list instance in place and returns it, so callers already holding `items`
     * see the new contents. Synchronized so two refreshes cannot interleave their clear and add
     * steps. For any mode other than 1 the list is left empty.
     */
    public synchronized CopyOnWriteArrayList<TrackItem> refreshItems() {
        items.clear();
        if (mode == 1) { // One item per track, keyed by its index.
            for (TrackClip track : groups.tracks) {
                int first = track.index;
                items.add(new TrackItem(first, track));
            }
        }
        return items;
    }

    public int getMode() {
        return mode;
    }

    public TrackGroup getGroups() {
        return groups;
    }

    public static class TrackGroup {

        /**
         * Tracks in this group.
         */
        public CopyOnWriteArrayList<TrackClip> tracks = new CopyOnWriteArrayList<>();

        /**
         * Obtain a list of tracks of the specified type in this group.
         *
         * @param mode Specified type.
         * @return List of tracks.
         */
        public List<TrackClip> getTracksByMode(int mode) {

            // Mode 1 returns the live track list, so changes to it alter the group. Any other mode
            // gets a new empty list.
            if (mode == 1) {
                return tracks;
            }
            return new ArrayList<>();
        }
    }

    public static class TrackClip {

        /**
         * Lane.
         */
        public int lane;

        /**
         * Material list under the line.
         */
        public List<HAEAsset> assets = new ArrayList<>();

        public int index;

        public String name;

        public TrackClip(int lane, List<HAEAsset> assets, int index) {
            this.lane = lane;
            // The given list is stored as is, so the caller and the clip share it.
            this.assets = assets;
            this.index = index;
        }
    }

    public static class TrackItem {
        public int position;

        public TrackClip clip;

        public TrackItem(int position, TrackClip clip) {
            this.position = position;
            this.clip = clip;
        }
    }
}

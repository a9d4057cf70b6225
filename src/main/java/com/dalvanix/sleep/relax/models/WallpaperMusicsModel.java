package com.dalvanix.sleep.relax.models;

/**
 * A helper sound of the helper tab: its icon and its name.
 */
public class WallpaperMusicsModel {

    private int wallpaperIcon;
    private String wallpaperName;

    public int getWallpaperIcon() {
        return wallpaperIcon;
    }

    public void setWallpaperIcon(int wallpaperIcon) {
        this.wallpaperIcon = wallpaperIcon;
    }

    public String getWallpaperName() {
        return wallpaperName;
    }

    public void setWallpaperName(String wallpaperName) {
        this.wallpaperName = wallpaperName;
    }
}

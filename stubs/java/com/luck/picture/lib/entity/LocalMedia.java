/*
 * Stand-in for the picker library's picked item (its 2.x API is not served): a local file and,
 * where compression made one, its compressed copy.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        // Here the flag follows the path; in the library it has its own setter, setCompressed.
        this.compressed = compressPath != null;
    }
}

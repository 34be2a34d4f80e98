/*
 * A value holder set once in its constructor, with no setters; XmlParser builds one per app entry
 * of the feed.
 */
package com.talritix.videprojector;

import android.graphics.Bitmap;

/**
 * One promoted app: its name, its package and its icon.
 */
public class Customlib {
    private String appName;
    private String pkgname;
    /**
     * Holds the decoded icon itself, not its address, so showing it needs no further download.
     */
    private Bitmap image;

    public Customlib(String appName, String pkgname, Bitmap image) {
        this.appName = appName;
        this.pkgname = pkgname;
        this.image = image;
    }

    public String getAppName() {
        return appName;
    }

    public String getpkgname() {
        return pkgname;
    }

    public Bitmap getImage() {
        return image;
    }
}

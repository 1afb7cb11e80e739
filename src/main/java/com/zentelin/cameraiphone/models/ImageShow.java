package com.zentelin.cameraiphone.models;

/**
 * A saved photo: its full path and its file name.
 */
public class ImageShow {
    private String path;
    private String name;

    public ImageShow(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}

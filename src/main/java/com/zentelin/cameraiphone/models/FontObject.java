package com.zentelin.cameraiphone.models;

/**
 * A font file under assets/fonts, by its bare file name.
 */
public class FontObject {
    private String nameFont;

    public FontObject(String nameFont) {
        this.nameFont = nameFont;
    }

    public String getNameFont() {
        return nameFont;
    }
}

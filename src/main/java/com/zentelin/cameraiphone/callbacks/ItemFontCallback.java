package com.zentelin.cameraiphone.callbacks;

/**
 * Told the file name of the font tapped in the font list.
 */
public interface ItemFontCallback {
    void itemFontClickListenner(String nameFont);
}

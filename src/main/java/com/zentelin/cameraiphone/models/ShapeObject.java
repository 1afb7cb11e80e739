package com.zentelin.cameraiphone.models;

/**
 * One item of the editor's lists: shapeDrawable is the colour or drawable id that the list shows
 * (a thumbnail for shapes), shapeView the full shape drawn over the photo.
 */
public class ShapeObject {
    private int shapeDrawable;
    private int shapeView;

    public ShapeObject(int shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }

    public ShapeObject(int shapeDrawable, int shapeView) {
        this.shapeDrawable = shapeDrawable;
        this.shapeView = shapeView;
    }

    public int getShapeDrawable() {
        return shapeDrawable;
    }

    public int getShapeView() {
        return shapeView;
    }
}

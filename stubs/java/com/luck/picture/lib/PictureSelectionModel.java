/*
 * Stand-in for the picker library's settings model (its 2.x API is not served). forResult opens
 * Android's own picker; the settings that it has no place for stay on this model.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    final Activity activity;
    /** 1 images only, 0 images and videos */
    final int chooseType;
    int maxSelectNum = 9;
    int minSelectNum = 1;
    int imageSpanCount = 4;
    int selectionMode = 2;
    boolean previewImage;
    boolean previewVideo;
    int compressGrade;
    boolean isCamera;
    boolean isZoomAnim;
    boolean enableCrop;
    boolean compress;
    int compressMode;
    boolean hideBottomControls;
    boolean isGif;
    boolean freeStyleCropEnabled;
    boolean circleDimmedLayer;
    boolean showCropFrame;
    boolean showCropGrid;
    boolean openClickSound;
    int cropCompressQuality = 90;
    boolean scaleEnabled;
    int videoMaxSecond;
    int videoMinSecond;
    int glideOverrideWidth;
    int glideOverrideHeight;
    int aspectRatioX;
    int aspectRatioY;

    PictureSelectionModel(Activity activity, int chooseType) {
        this.activity = activity;
        this.chooseType = chooseType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        this.compressGrade = compressGrade;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        this.isZoomAnim = isZoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        this.compressMode = compressMode;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        this.hideBottomControls = hideBottomControls;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        this.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        this.openClickSound = openClickSound;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        this.cropCompressQuality = cropCompressQuality;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        this.videoMinSecond = videoMinSecond;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.glideOverrideWidth = width;
        this.glideOverrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    /**
     * Opens Android's picker; its answer comes to onActivityResult under requestCode.
     * selectionMode 2 lets it pick several.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (chooseType == 0) {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
        } else {
            // Any type but 0 opens images only, so the library's video-only type (2) gets images
            // here.
            intent.setType("image/*");
        }
        // Android's picker takes no count limit. maxSelectNum is applied only afterwards, when
        // obtainMultipleResult reads the answer, and minSelectNum never is, unlike the library,
        // which enforces both while picking.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2);
        PictureSelector.current = this;
        activity.startActivityForResult(intent, requestCode);
    }
}

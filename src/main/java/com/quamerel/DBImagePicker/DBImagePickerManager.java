/*
 * Bridges a native gallery picker to React Native. show() stores the caller's promise and opens
 * the picker with request code 188. The activity listener registered in the constructor turns the
 * returned selections into an array of maps and then settles that promise. Images are reported
 * with their pixel size read from the file header, using the compressed copy when one exists.
 * Videos are reported with metadata size strings and a cover frame that getVideoShot writes to a
 * JPEG in the external cache. Only one promise is held at a time, so a second show() before a
 * result arrives replaces the first.
 */
package com.quamerel.DBImagePicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.luck.picture.lib.PictureFileMimeType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.quamerel.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DBImagePickerManager extends ReactContextBaseJavaModule {
    private static final String E_NO_IMAGE_DATA_FOUND = "E_NO_IMAGE_DATA_FOUND";

    /**
     * The log tag is the simple name of com.quamerel.MainActivity, not of this class.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Set by show() and settled in the listener. Because a later show() overwrites it before the
     * earlier result arrives, only the most recent caller is resolved or rejected.
     */
    private Promise mPickerPromise;
    /**
     * 未选择任何图片
     */
    private static final String E_PICKER_CANCELLED = "E_PICKER_CANCELLED";
    /**
     * Activity不存在
     */
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    /**
     * 图片选择显示失败
     */
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
    /**
     * Replaced as a whole on each picker result, and whether it is empty decides between resolve
     * and reject.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * 多选返回事件监听
     * 选择给定数量的图片和视频
     */
    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {

        // Handles only request code 188, the same code passed to forResult in show(). resultCode
        // is not checked, so the outcome depends only on what obtainMultipleResult extracts from
        // data.
        @Override
        public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
            switch (requestCode) {
                case 188:// 图片选择器的请求码
                    selectList = PictureSelector.obtainMultipleResult(data);
                    WritableArray imageList = new WritableNativeArray();
                    WritableMap aImage;
                    // Each LocalMedia becomes one map, pushed onto imageList in selection order.
                    for (LocalMedia media : selectList) {
                        aImage = new WritableNativeMap();
                        // The file path decides the branch, and anything not recognised as video
                        // is treated as an image.
                        if (!PictureFileMimeType.isVideoFileType(media.getPath())) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;//为true的时候不会真正加载图片，而是得到图片的宽高信息。
                            //下面会判断设置压缩过，输出压缩过的路径
                            if (!media.isCompressed()) {
                                BitmapFactory.decodeFile(media.getPath(), options);
                                // Width and height are stored as doubles here, while the video
                                // branch stores them as strings, so consumers see different value
                                // types depending on "type".
                                aImage.putDouble("width", options.outWidth);
                                aImage.putDouble("height", options.outHeight);
                                aImage.putString("type", "image");
                                // For an uncompressed image, uri and litpic both point to the
                                // original file; the else branch points both at the compressed
                                // copy instead.
                                aImage.putString("uri", "file://" + media.getPath());
                                aImage.putString("litpic", "file://" + media.getPath());
                            } else {
                                BitmapFactory.decodeFile(media.getCompressPath(), options);
                                aImage.putDouble("width", options.outWidth);
                                aImage.putDouble("height", options.outHeight);
                                aImage.putString("type", "image");
                                aImage.putString("uri", "file://" + media.getCompressPath());
                                aImage.putString("litpic", "file://" + media.getCompressPath());
                            }
                            //如果以video形式返回，获取本地封面图片
                        } else {
                            String width;
                            String height;
                            String coverPath;
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            // This retriever is opened on the original path and released right
                            // after the two size reads, before getVideoShot opens its own
                            // retriever on the same file.
                            mmr.setDataSource(media.getPath());
                            // extractMetadata returns strings, so width and height stay strings
                            // and are null when the file lacks that key.
                            width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            try {
                                mmr.release();
                            } catch (IOException e) {
                            }
                            // Second 0 becomes 0 × 1,000,000 = 0 microseconds, so the cover is the
                            // frame at the very start.
                            coverPath = getVideoShot(media.getPath(), 0);
                            // A cover that could not be saved is sent as null.
                            String coverUri = coverPath == null ? null : "file://" + coverPath;

                            aImage.putString("width", width);
                            aImage.putString("height", height);
                            aImage.putString("type", "video");
                            // For videos, uri and litpic both name the cover JPEG, and the video
                            // file itself goes under videoUri.
                            aImage.putString("videoUri", "file://" + media.getPath());//视频路径
                            aImage.putString("uri", coverUri);
                            aImage.putString("litpic", coverUri);//封面图片路径
                        }

                        //最后把map填充到list中，当list填充完以后再把list传到js
                        imageList.pushMap(aImage);
                    }

                    // An empty selection rejects the promise. Otherwise the whole array is
                    // resolved at once, after every item has been converted.
                    if (selectList.isEmpty()) {
                        Log.i("callBack_result", "数据为空");
                        mPickerPromise.reject("未选择图片", "");
                    } else {
                        Log.i("callBack_result", "imageList即将输出");
                        mPickerPromise.resolve(imageList);
                    }
                    break;
            }
        }
    };


    /**
     * Registering the listener here is what routes the picker's activity result back to this
     * module; without it the promise from show() would never settle.
     */
    public DBImagePickerManager(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(mActivityEventListener);
    }


    /**
     * @param imageCount  最大选择数量，为1时单选
     * @param isCrop      裁剪
     * @param cropWidth   裁剪宽度
     * @param cropHeight  裁剪高度
     * @param videoSelect 是否可选视频
     * @param promise
     */
    @ReactMethod
    public void show(int imageCount, boolean isCrop, int cropWidth, int cropHeight, boolean videoSelect, final Promise promise) {
        // 1 只选图片，0 图片和视频
        int chooseType = 1;
        // 1 单选，2 多选
        int selectionMode;
        // Example: show(1, ...) gives single mode and keeps chooseType 1 (images only) even when
        // videoSelect is true. show(9, false, 0, 0, true) gives multi mode, chooseType 0 and no
        // camera button.
        if (imageCount == 1) {
            selectionMode = 1;
        } else {
            selectionMode = 2;
            if (videoSelect) {
                chooseType = 0;
            }
        }
        // The crop cap is applied after selectionMode is chosen, so show(5, true, ...) still opens
        // in multi mode with maxSelectNum 1.
        if (isCrop) {
            imageCount = 1;
        }
        boolean showCamera = true;
        // The camera button is hidden whenever videos may be chosen, in single mode too.
        if (videoSelect) {
            showCamera = false;
        }

        // The promise is stored before the activity check, so when the activity is null it is
        // rejected here but still stays in the field.
        mPickerPromise = promise;
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity不存在");
            return;
        }
        // Request code 188 must match the case in the listener. cropWidth and cropHeight only set
        // the crop aspect ratio, and video length is limited to 1–20 seconds.
        PictureSelector.create(currentActivity)
                .openGallery(chooseType)
                .maxSelectNum(imageCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(selectionMode)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .compressGrade(3)// luban压缩档次
                .isCamera(showCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(2)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(cropWidth, cropHeight)// 裁剪比例
                .hideBottomControls(isCrop)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .cropCompressQuality(90)// 裁剪压缩质量
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(20)
                .videoMinSecond(1)
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * React类名
     * @return DBImagePickerManager
     */
    @Override
    public String getName() {
        // JavaScript finds this module under exactly this name in NativeModules.
        return "DBImagePickerManager";
    }

    /**
     * 获取视频封面
     *
     * @param videoPath 视频路径
     * @param second    截取第几秒的封面
     * @return 文件路径
     */
    private String getVideoShot(String videoPath, double second) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        // getFrameAtTime takes microseconds, hence the multiplication; for example, second 1.5
        // becomes 1,500,000.
        Bitmap bitmap = mmr.getFrameAtTime((long) (second * 1000000));
        try {
            mmr.release();
        } catch (IOException e) {
        }
        // A random UUID file name keeps covers apart in the external cache directory, so picking
        // the same video twice writes two files rather than overwriting one.
        File f = new File(getReactApplicationContext().getExternalCacheDir() + File.separator + UUID.randomUUID().toString() + ".jpg");
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        String coverPath = null;
        try {
            fOut = new FileOutputStream(f);
            // The JPEG is written at quality 100. coverPath is set only after flush and close
            // succeed, so a returned path always names a fully written file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            coverPath = f.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "视频封面保存失败", e);
            // On failure the stream is closed if it was opened, and the method then falls through
            // with coverPath still null.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Returns null when the cover could not be written.
        return coverPath;
    }
}

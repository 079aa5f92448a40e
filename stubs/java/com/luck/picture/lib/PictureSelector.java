/*
 * Stand-in for the picker library's entry point (its 2.x API is not served): the picking itself is
 * Android's own picker (ACTION_GET_CONTENT); this turns its answer into LocalMedia.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PictureSelector {
    /** The model that opened the picker last: its settings apply to the answer. */
    static PictureSelectionModel current;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * @param type 1 images only, 0 images and videos
     */
    public PictureSelectionModel openGallery(int type) {
        return new PictureSelectionModel(activity, type);
    }

    /**
     * The picked items of a picker answer; an empty list when there is none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // The library reads the picks from the result Intent's extras. This reads its settings
        // from the static current model instead. So an answer that arrives after the process was
        // recreated, when current is gone, gives an empty list.
        if (data == null || current == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Activity activity = current.activity;
        for (Uri uri : uris) {
            if (result.size() == current.maxSelectNum) {
                break;
            }
            try {
                LocalMedia media = new LocalMedia(localPath(activity, uri));
                if (current.compress && !PictureFileMimeType.isVideoFileType(media.getPath())) {
                    media.setCompressPath(compress(activity, media.getPath()));
                }
                result.add(media);
            } catch (IOException e) {
                // an item that can't be read is left out
            }
        }
        return result;
    }

    /** A file URI's path; a content URI is copied into the cache folder first. */
    private static String localPath(Activity activity, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File copy = new File(activity.getCacheDir(), UUID.randomUUID() + (extension == null ? "" : "." + extension));
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("no content at " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }

    /**
     * A JPEG copy of the image in the cache folder, or null where the file is no image. With crop on,
     * the copy is the largest centred part of the image in the model's aspect ratio (a 0 keeps it whole).
     */
    private static String compress(Activity activity, String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int x = current.aspectRatioX;
        int y = current.aspectRatioY;
        // Cropping happens only inside compress, so only with compress on and with no crop screen,
        // unlike the library's crop screen. For example, 4000×3000 at 1:1 gives width min(4000,
        // 3000)=3000 and height min(3000, 4000)=3000, starting 500 in from the left.
        if (current.enableCrop && x > 0 && y > 0) {
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * x / y);
            int height = Math.min(bitmap.getHeight(), bitmap.getWidth() * y / x);
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
        }
        File copy = new File(activity.getCacheDir(), UUID.randomUUID() + ".jpg");
        try (OutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, current.cropCompressQuality, out);
        }
        return copy.getAbsolutePath();
    }
}

/*
 * Tests DBImagePickerManager through the promise JS would pass it. show must start Android's
 * content picker with request code 188 on the current activity. Each test then feeds a picked
 * result back through the React context's onActivityResult and reads what the promise recorded.
 * Resolved arrays and maps are read through the ShadowNativeArray and ShadowNativeMap shadows,
 * which expose their contents as plain lists and maps.
 */
package com.quamerel.DBImagePicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.quamerel.AppTest;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import com.quamerel.shadows.ShadowNativeArray;
import com.quamerel.shadows.ShadowNativeMap;

/** DBImagePickerManager as the React Native host gets it from DBImagePickerPackage. */
@RunWith(RobolectricTestRunner.class)
public class DBImagePickerTest {
  /**
   * Picked images and videos are written here, and the folder is deleted after each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private Activity activity;
  private ReactApplicationContext context;
  private DBImagePickerManager picker;
  /**
   * resolved holds the last resolved value; rejected holds the code, or the message or exception
   * text for the one-argument rejects. Both start null because each test runs on a new instance.
   */
  private Object resolved;
  private String rejected;

  private final Promise promise = new Promise() {
    @Override public void resolve(Object value) { resolved = value; }
    @Override public void reject(String code, String message) { rejected = code; }
    @Override public void reject(String code, Throwable e) { rejected = code; }
    @Override public void reject(String code, String message, Throwable e) { rejected = code; }
    @Override public void reject(String message) { rejected = message; }
    @Override public void reject(Throwable reason) { rejected = reason.toString(); }
  };

  @Before
  public void openPickerModule() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    context = new ReactApplicationContext(app);
    // onHostResume makes activity the current activity, which show needs to start the picker;
    // showWithoutAnActivityRejects undoes this with onHostDestroy.
    context.onHostResume(activity);
    picker = (DBImagePickerManager) AppTest.packageOf(DBImagePickerPackage.class)
        .createNativeModules(context).get(0);
  }

  /**
   * Fixes the aspect arguments at 1:1 and returns the started request so that tests can inspect
   * its intent.
   */
  private IntentForResult show(int imageCount, boolean isCrop, boolean videoSelect) {
    picker.show(imageCount, isCrop, 1, 1, videoSelect, promise);
    return shadowOf(activity).getNextStartedActivityForResult();
  }

  /**
   * Writes an all-black PNG of the given size with desktop ImageIO, giving the module a real file
   * to decode.
   */
  private File image(String name, int width, int height) throws Exception {
    File file = folder.newFile(name);
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    return file;
  }

  private List<Object> pick(File... files) {
    // The first file becomes the intent's data. With more files, every file including the first
    // also goes into ClipData, the way multi-select pickers report their result.
    Intent data = new Intent().setData(Uri.fromFile(files[0]));
    if (files.length > 1) {
      ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(files[0]));
      for (int i = 1; i < files.length; i++) {
        clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
      }
      data.setClipData(clip);
    }
    // 188 matches the request code show used. resolved is read immediately afterwards, so the
    // module must settle the promise synchronously inside this call.
    context.onActivityResult(activity, 188, Activity.RESULT_OK, data);
    return Shadow.<ShadowNativeArray>extract(resolved).values;
  }

  private static Map<String, Object> item(List<Object> items, int i) {
    return Shadow.<ShadowNativeMap>extract(items.get(i)).values;
  }

  @Test
  public void showOpensAndroidsPickerForRequest188() {
    IntentForResult started = show(1, false, false);
    assertEquals(188, started.requestCode);
    assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
    assertEquals("image/*", started.intent.getType());
    // The extra must be present and false, since a missing extra would return the default true.
    assertFalse(started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
  }

  @Test
  public void showWithoutAnActivityRejects() {
    context.onHostDestroy();
    picker.show(1, false, 1, 1, false, promise);
    assertEquals("E_ACTIVITY_DOES_NOT_EXIST", rejected);
  }

  @Test
  public void showDerivesModeAndTypesFromItsArguments() {
    Intent several = show(3, false, false).intent;
    assertTrue(several.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    assertEquals("image/*", several.getType());

    Intent withVideos = show(3, false, true).intent;
    assertTrue(withVideos.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    assertArrayEquals(new String[] {"image/*", "video/*"},
        withVideos.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));

    // a single pick stays images-only even when videos are allowed
    Intent singleWithVideos = show(1, false, true).intent;
    assertEquals("image/*", singleWithVideos.getType());
    assertFalse(singleWithVideos.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
  }

  @Test
  public void pickedImageResolvesWithItsSizeAndCompressedCopy() throws Exception {
    show(1, false, false);
    File photo = image("photo.png", 40, 30);

    List<Object> items = pick(photo);

    assertEquals(1, items.size());
    Map<String, Object> map = item(items, 0);
    assertEquals(40.0, map.get("width"));
    assertEquals(30.0, map.get("height"));
    assertEquals("image", map.get("type"));
    String uri = (String) map.get("uri");
    // The uri is a new compressed JPEG copy, not the picked file, and litpic points at that same
    // copy.
    assertNotEquals("file://" + photo.getPath(), uri);
    assertTrue(uri.endsWith(".jpg"));
    assertTrue(new File(uri.substring("file://".length())).length() > 0);
    assertEquals(uri, map.get("litpic"));
  }

  @Test
  public void cropCapsThePickToOneItemCutToTheAspectRatio() throws Exception {
    // With crop on, an imageCount of 3 still asks the picker for multiple selection, but only the
    // first picked item comes back.
    picker.show(3, true, 3, 2, false, promise);
    assertTrue(shadowOf(activity).getNextStartedActivityForResult()
        .intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

    List<Object> items = pick(image("a.png", 120, 40), image("b.png", 10, 10));

    assertEquals(1, items.size());
    // A 120x40 image cut to 3:2 keeps its full height of 40 and trims the width to 40*3/2 = 60.
    // This is checked both in the map and in the saved file's decoded bounds.
    assertEquals(60.0, item(items, 0).get("width"));
    assertEquals(40.0, item(items, 0).get("height"));
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(((String) item(items, 0).get("uri")).substring("file://".length()), bounds);
    assertEquals(60, bounds.outWidth);
    assertEquals(40, bounds.outHeight);
  }

  @Test
  public void pickedVideoResolvesWithItsCoverFrame() throws Exception {
    show(3, false, true);
    File clip = folder.newFile("clip.mp4");
    // The shadow retriever only knows what is registered for this path: width and height metadata
    // as strings, and a frame at time 0 that becomes the cover.
    ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
    ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
    ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));

    List<Object> items = pick(image("a.png", 10, 10), clip);

    assertEquals(2, items.size());
    assertEquals("image", item(items, 0).get("type"));
    Map<String, Object> video = item(items, 1);
    // Video sizes come back as the metadata strings, while image sizes come back as doubles.
    assertEquals("640", video.get("width"));
    assertEquals("480", video.get("height"));
    assertEquals("video", video.get("type"));
    assertEquals("file://" + clip.getPath(), video.get("videoUri"));
    String cover = ((String) video.get("uri")).substring("file://".length());
    assertTrue(cover.endsWith(".jpg") && new File(cover).length() > 0);
    assertEquals(video.get("uri"), video.get("litpic"));
  }

  @Test
  public void videoWhoseCoverCannotBeSavedHasNoCover() throws Exception {
    show(3, false, true);
    File clip = folder.newFile("clip.mp4");
    ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    // Turning the external cache directory into a plain file makes saving the cover fail. The item
    // then keeps videoUri but has null uri and litpic.
    File covers = context.getExternalCacheDir();
    assertTrue(covers.delete() && covers.createNewFile());

    Map<String, Object> video = item(pick(clip), 0);

    assertEquals("file://" + clip.getPath(), video.get("videoUri"));
    assertNull(video.get("uri"));
    assertNull(video.get("litpic"));
  }

  @Test
  public void emptyPickRejects() {
    show(3, false, false);
    // A cancelled result with no data must reject and never resolve.
    context.onActivityResult(activity, 188, Activity.RESULT_CANCELED, null);
    assertEquals("未选择图片", rejected);
    assertNull(resolved);
  }
}

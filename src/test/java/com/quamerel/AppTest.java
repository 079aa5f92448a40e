/*
 * Robolectric tests of app start-up as the manifest configures it. The Application must be
 * MainApplication with developer support off and a fixed, ordered package list, and the main
 * screen must show a ReactRootView. The ETC package's module must start the ETC screen, and the
 * JPush permission must be both declared and requested. The static helpers read the host's
 * packages by reflection and are reused by DBImagePickerTest and StartExample, so other tests get
 * modules from the very package instances the app registered.
 */
package com.quamerel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.quamerel.ETC.ETCModule;
import com.quamerel.ETC.MyReactPackage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start, the main screen, JS opening the ETC screen, and the JPush permission. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @SuppressWarnings("unchecked")
  public static List<ReactPackage> packagesOf(ReactNativeHost host) throws Exception {
    // Reads ReactInstanceManager's private mPackages field to see the exact list the manager
    // holds. If that field is renamed, getDeclaredField throws NoSuchFieldException and every
    // caller fails. The cast that follows is unchecked.
    Field packages = ReactInstanceManager.class.getDeclaredField("mPackages");
    packages.setAccessible(true);
    return (List<ReactPackage>) packages.get(host.getReactInstanceManager());
  }

  /** The host's package of that class, as the app's instance manager holds it. */
  public static <T extends ReactPackage> T packageOf(Class<T> type) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    for (ReactPackage reactPackage : packagesOf(((ReactApplication) app).getReactNativeHost())) {
      // The first package that is an instance of type wins, so a subclass also matches. When none
      // matches, the AssertionError fails the calling test with the class name.
      if (type.isInstance(reactPackage)) {
        return type.cast(reactPackage);
      }
    }
    throw new AssertionError("no " + type.getName() + " in the host's packages");
  }

  @Test
  public void appStartsWithItsReactHostAndEveryPackage() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof MainApplication);
    ReactNativeHost host = ((ReactApplication) app).getReactNativeHost();
    // Developer support off means React Native uses the bundled JS rather than a development
    // server.
    assertFalse(host.getUseDeveloperSupport());

    List<String> names = new ArrayList<>();
    for (ReactPackage reactPackage : packagesOf(host)) {
      names.add(reactPackage.getClass().getName());
    }
    // The comparison is ordered. Adding, removing or reordering a package in the host, including
    // the app's own MyReactPackage and DBImagePickerPackage, requires this list to change to
    // match.
    assertArrayEquals(new String[] {
        "com.facebook.react.shell.MainReactPackage",
        "com.mybigday.rnmediameta.RNMediaMetaPackage",
        "org.pgsqlite.SQLitePluginPackage",
        "com.RNFetchBlob.RNFetchBlobPackage",
        "com.rnfs.RNFSPackage",
        "com.github.yamill.orientation.OrientationPackage",
        "com.fileopener.FileOpenerPackage",
        "org.lovebing.reactnative.baidumap.BaiduMapPackage",
        "cn.jpush.reactnativejpush.JPushPackage",
        "com.beefe.picker.PickerViewPackage",
        "com.rt2zz.reactnativecontacts.ReactNativeContacts",
        "com.cmcewen.blurview.BlurViewPackage",
        "com.eguma.barcodescanner.BarcodeScannerPackage",
        "com.theweflex.react.WeChatPackage",
        "com.brentvatne.react.ReactVideoPackage",
        "com.cboy.rn.splashscreen.SplashScreenReactPackage",
        "com.oblador.vectoricons.VectorIconsPackage",
        "com.react.rnspinkit.RNSpinkitPackage",
        "com.zmxv.RNSound.RNSoundPackage",
        "com.filepicker.FilePickerPackage",
        "com.hauvo.compress.RNCompressPackage",
        "com.lwansbrough.RCTCamera.RCTCameraPackage",
        "com.quamerel.ETC.MyReactPackage",
        "com.rnim.rn.audio.ReactNativeAudioPackage",
        "com.remobile.qrcodeLocalImage.RCTQRCodeLocalImagePackage",
        "com.remobile.filetransfer.RCTFileTransferPackage",
        "com.quamerel.DBImagePicker.DBImagePickerPackage"}, names.toArray());
  }

  @Test
  public void mainScreenOpensTheReactRootView() {
    // setup() drives create, start and resume, after which the content view's first child must be
    // the root view ReactActivity attached.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertTrue(content.getChildAt(0) instanceof ReactRootView);
  }

  @Test
  public void jsOpensTheEtcScreenWithThePhoneNumber() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // A new ReactApplicationContext on the application is enough, because openETC only uses that
    // context to start the activity.
    List<NativeModule> modules = packageOf(MyReactPackage.class).createNativeModules(new ReactApplicationContext(app));
    assertEquals(1, modules.size());

    ((ETCModule) modules.get(0)).openETC("13800000000");

    // The shadow application records the start instead of launching anything. The component must
    // name the ETC package's MainActivity.
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(com.quamerel.ETC.MainActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("13800000000", started.getStringExtra("params"));
  }

  @Test
  public void jpushPermissionIsTheDeclaredOne() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // GET_PERMISSIONS fills both permissions (declared by the manifest) and requestedPermissions
    // (its uses-permission entries). The JPush permission must be the first declared one and must
    // also be requested.
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
        PackageManager.GET_PERMISSIONS);
    assertEquals(Manifest.permission.JPUSH_MESSAGE, info.permissions[0].name);
    assertTrue(java.util.Arrays.asList(info.requestedPermissions).contains(Manifest.permission.JPUSH_MESSAGE));
  }
}

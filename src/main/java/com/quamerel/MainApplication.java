/*
 * Hosts the React Native runtime for the app. It initialises an SDK manager in attachBaseContext
 * and loads native libraries through SoLoader in onCreate. It also supplies the ReactNativeHost,
 * whose package list decides which native modules JavaScript can reach. Extending
 * MultiDexApplication turns on multidex support.
 */
package com.quamerel;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.reactnativejpush.JPushPackage;

import com.RNFetchBlob.RNFetchBlobPackage;
import com.beefe.picker.PickerViewPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.cboy.rn.splashscreen.SplashScreenReactPackage;
import com.cmcewen.blurview.BlurViewPackage;
import com.eguma.barcodescanner.BarcodeScannerPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.fileopener.FileOpenerPackage;
import com.filepicker.FilePickerPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.hauvo.compress.RNCompressPackage;
import com.lwansbrough.RCTCamera.RCTCameraPackage;
import com.mybigday.rnmediameta.RNMediaMetaPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.react.rnspinkit.RNSpinkitPackage;
import com.remobile.filetransfer.RCTFileTransferPackage;
import com.remobile.qrcodeLocalImage.RCTQRCodeLocalImagePackage;
import com.quamerel.DBImagePicker.DBImagePickerPackage;
import com.quamerel.ETC.MyReactPackage;
import com.rnfs.RNFSPackage;
import com.rnim.rn.audio.ReactNativeAudioPackage;
import com.rt2zz.reactnativecontacts.ReactNativeContacts;
import com.shell.SdkManager;
import com.theweflex.react.WeChatPackage;
import com.zmxv.RNSound.RNSoundPackage;

import java.util.Arrays;
import java.util.List;

import org.lovebing.reactnative.baidumap.BaiduMapPackage;
import org.pgsqlite.SQLitePluginPackage;

public class MainApplication extends MultiDexApplication implements ReactApplication {
    /**
     * 推送通知栏显示 true显示,false不显示
     */
    private boolean SHUTDOWN_TOAST = true;
    /**
     * 推送日志 true显示,false不显示
     */
    private boolean SHUTDOWN_LOG = true;


  /**
   * Created once per application and returned by getReactNativeHost, so every React instance
   * shares this configuration.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // With developer support off, the packaged JavaScript bundle is used rather than a
      // development server.
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // Every native module that JavaScript calls must be registered here. MainReactPackage
      // supplies the core modules, and the two com.quamerel packages add the app's own.
      // BaiduMapPackage is given the application context.
      return Arrays.<ReactPackage>asList(
          new MainReactPackage(),
            new RNMediaMetaPackage(),
            new SQLitePluginPackage(),
            new RNFetchBlobPackage(),
            new RNFSPackage(),
            new OrientationPackage(),
            new FileOpenerPackage(),
            new BaiduMapPackage(getApplicationContext()),
            new JPushPackage(SHUTDOWN_TOAST, SHUTDOWN_LOG),  //极光推送
            new PickerViewPackage(),
            new ReactNativeContacts(),//通讯录
            new BlurViewPackage(),
            new BarcodeScannerPackage(),
            new WeChatPackage(),
            new ReactVideoPackage(),
            new SplashScreenReactPackage(),
            new VectorIconsPackage(),
            new RNSpinkitPackage(),
            new RNSoundPackage(),
            new FilePickerPackage(),
            new RNCompressPackage(),
            new RCTCameraPackage(),
            new MyReactPackage(),
            new ReactNativeAudioPackage(),// 声音插件
            new RCTQRCodeLocalImagePackage(),// 二维码插件
            new RCTFileTransferPackage(),// 上传文件
            new DBImagePickerPackage()// 图片选择器
      );
    }
  };

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the SDK manager is initialised before
        // SoLoader and before any React code.
        super.attachBaseContext(base);
        SdkManager.initSdkManager(this);
    }
  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // SoLoader must be initialised before React Native loads its native libraries.
    SoLoader.init(this, /* native exopackage */ false);
  }
}

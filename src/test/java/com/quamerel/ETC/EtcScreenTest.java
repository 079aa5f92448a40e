/*
 * Robolectric tests of the ETC screen, started the way openETC starts it, with the phone number in
 * "params". Button tests click a view and then read the next started intent, toast or dialog from
 * Robolectric's shadows. The online recharge runs on a worker thread, so those tests poll with
 * await until a started activity or a log line appears. ShadowBank replaces GetData's order answer
 * where a test needs a refused or malformed one.
 */
package com.quamerel.ETC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.garvimex.mobile.data.GetData;
import com.garvimex.mobile.etcsdk.activity.ETCList;
import com.garvimex.mobile.etcsdk.activity.EtcTranferHomeActivity;
import com.garvimex.mobile.etcsdk.activity.GSETC;
import com.garvimex.mobile.etcsdk.activity.OpenETCCard;
import com.garvimex.mobile.etcsdk.activity.PayWebCmbActivityWebView;
import com.garvimex.mobile.etcsdk.activity.ReadEtcNFC;
import com.garvimex.mobile.etcsdk.activity.orderListWebView;
import com.garvimex.mobile.etcsdk.entity.CMBRequest;
import com.garvimex.mobile.etcsdk.entity.EtcCardParam;
import com.garvimex.mobile.http.URLUtils;
import com.garvimex.mobile.utils.SharePreferenceUtils;
import com.quamerel.R;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

/** The ETC screen as JS opens it: its start, each entry, the online recharge and its result. */
@RunWith(RobolectricTestRunner.class)
public class EtcScreenTest {
  private MainActivity activity;

  @Before
  public void openScreen() {
    Context app = RuntimeEnvironment.getApplication();
    // setup() runs the screen through create, start and resume with the same intent openETC
    // builds.
    activity = Robolectric.buildActivity(MainActivity.class,
        new Intent(app, MainActivity.class).putExtra("params", "13800000000")).setup().get();
  }

  /**
   * Returns null when the click started no activity, which the NFC and coming-soon tests rely on.
   */
  private Intent click(int id) {
    activity.findViewById(id).performClick();
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Polls up to 500 times, 10 ms apart (about five seconds), and returns the first non-null value.
   * The Callable must return null to mean "not yet".
   */
  private static <T> T await(Callable<T> value) throws Exception {
    for (int i = 0; i < 500; i++) {
      T result = value.call();
      if (result != null) {
        return result;
      }
      Thread.sleep(10);
    }
    throw new AssertionError("the worker thread gave nothing");
  }

  private IntentForResult rechargeOnline() throws Exception {
    activity.queryCardOnline();
    // queryCardOnline returns before the worker thread has started the payment page, hence the
    // polling.
    return await(() -> shadowOf(activity).getNextStartedActivityForResult());
  }

  private String paymentLog() throws Exception {
    // The payment outcome is only observable as the first log line under the tag "TAG".
    return await(() -> ShadowLog.getLogsForTag("TAG").isEmpty() ? null
        : ShadowLog.getLogsForTag("TAG").get(0).msg);
  }

  @Test
  public void startInitialisesTheSdkWithThePhoneNumber() {
    // The phone number from "params" must reach the SDK's auth parameters when the screen starts.
    assertEquals("YOUR_APP_ID", GSETC.getInstance(activity).getAuthParam().getAppId());
    assertEquals("13800000000", GSETC.getInstance(activity).getAuthParam().getUserTel());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void backFinishesTheScreen() {
    activity.findViewById(R.id.leftImg).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void rechargeOpensTheSdkRechargePage() {
    Intent intent = click(R.id.recharge);
    assertEquals(EtcTranferHomeActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(URLUtils.HOST + "/sdk/pages/etc/etcCharge.html?ifchongzhi=0", intent.getStringExtra("url"));
    assertEquals(1, intent.getIntExtra("noCardCharge", 0));
  }

  @Test
  public void nfcLoadFollowsTheNfcState() {
    // Three NFC states are tested in turn. With no hardware there is a toast and no activity. With
    // hardware present but disabled, a dialog appears whose cancel only closes it and whose
    // confirm opens NFC settings. When enabled, ReadEtcNFC opens with isRead false.
    ShadowNfcAdapter.setNfcHardwareExists(false);
    assertNull(click(R.id.nfcEtcQc));
    assertEquals("对不起，因为您的手机不支持NFC功能，所以不能使用手机写卡功能！", ShadowToast.getTextOfLatestToast());

    ShadowNfcAdapter.setNfcHardwareExists(true);
    shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(false);
    assertNull(click(R.id.nfcEtcQc));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    button(dialog.getWindow().getDecorView(), "取消").performClick();
    assertFalse(dialog.isShowing());
    // Cancel must start nothing, so the started-activity queue has to be empty at this point.
    assertNull(shadowOf(activity).getNextStartedActivity());

    assertNull(click(R.id.nfcEtcQc));
    dialog = ShadowDialog.getLatestDialog();
    button(dialog.getWindow().getDecorView(), "确认").performClick();
    assertFalse(dialog.isShowing());
    assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

    shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
    Intent intent = click(R.id.nfcEtcQc);
    assertEquals(ReadEtcNFC.class.getName(), intent.getComponent().getClassName());
    assertFalse(intent.getBooleanExtra("isRead", true));
  }

  /**
   * Depth-first search of a view tree for a Button whose text equals text exactly, returning null
   * if none matches. It is used to press the dialog's buttons by their label.
   */
  private static Button button(View view, String text) {
    if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
      return (Button) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        Button found = button(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void mposLoadSavesEtcTypeThenOpensTheReader() {
    Intent intent = click(R.id.mposEtcQc);
    // The click must store etcType 2 in the SDK's preference file before opening the reader.
    assertEquals(2, activity.getSharedPreferences(SharePreferenceUtils.PREFS_NAME, Context.MODE_PRIVATE)
        .getInt("etcType", 0));
    assertEquals(ReadEtcNFC.class.getName(), intent.getComponent().getClassName());
    assertFalse(intent.getBooleanExtra("isRead", true));
  }

  @Test
  public void onlineCardReadOpensTheReaderToRead() {
    Intent intent = click(R.id.readCardOnline);
    assertEquals(ReadEtcNFC.class.getName(), intent.getComponent().getClassName());
    assertTrue(intent.getBooleanExtra("isRead", false));
  }

  @Test
  public void myEtcListOpensForResult() {
    activity.findViewById(R.id.myETCList).performClick();
    IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(ETCList.class.getName(), started.intent.getComponent().getClassName());
    assertEquals(0x01, started.requestCode);
  }

  @Test
  public void myOrdersOpenThePendingOrderList() {
    activity.findViewById(R.id.myOrder).performClick();
    IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(orderListWebView.class.getName(), started.intent.getComponent().getClassName());
    assertEquals(0x01, started.requestCode);
    assertEquals("pending", started.intent.getStringExtra("state"));
    assertEquals(URLUtils.HOST + "/sdk/pages/etc/orderList.html", started.intent.getStringExtra("url"));
  }

  @Test
  public void openCardHandsOnTheCardData() {
    Intent intent = click(R.id.openCard);
    assertEquals(OpenETCCard.class.getName(), intent.getComponent().getClassName());
    assertTrue(intent.getSerializableExtra("etcCardParam") instanceof EtcCardParam);
  }

  @Test
  public void comingSoonToasts() {
    assertNull(click(R.id.comingSoon));
    assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void onlineRechargeOpensTheBankPaymentForItsOrder() throws Exception {
    // GetData answers a valid order with IpreResult 0 and a random wasteSn, so the payment page
    // opens for result 3000 carrying that order.
    IntentForResult started = rechargeOnline();
    assertEquals(PayWebCmbActivityWebView.class.getName(), started.intent.getComponent().getClassName());
    assertEquals(3000, started.requestCode);
    CMBRequest request = (CMBRequest) started.intent.getSerializableExtra("cmbRequest");
    assertEquals(Integer.valueOf(0), request.getIpreResult());
    assertFalse(request.getWasteSn().isEmpty());
  }

  @Test
  public void paymentResultLogsTheOrdersState() throws Exception {
    IntentForResult started = rechargeOnline();
    // Returning RESULT_OK for the payment makes the screen query the order's state on a worker
    // thread and log the outcome. An unmarked order reads as unpaid.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    assertEquals("没支付成功啊！", paymentLog());

    // Clearing the log is needed, or the second round would read the first round's message.
    ShadowLog.clear();
    started = rechargeOnline();
    // markPaid on the shared GetData instance makes queryCMBankState report invFlag "0" for this
    // wasteSn, so the second round logs success.
    GetData.getInstance().markPaid(((CMBRequest) started.intent.getSerializableExtra("cmbRequest")).getWasteSn());
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    assertEquals("支付成功!", paymentLog());
  }

  /** The bank's answer to a new order, as the test sets it. */
  @Implements(GetData.class)
  public static class ShadowBank {
    /**
     * Static and never reset, so each test using this shadow sets it first. getCMBankInfo ignores
     * its arguments and returns this value verbatim.
     */
    static String answer;

    @Implementation
    public String getCMBankInfo(String amount, String type, String cardNo) {
      return answer;
    }
  }

  @Test
  @Config(shadows = ShadowBank.class)
  public void onlineRechargeRefusedOpensNoPayment() throws Exception {
    // With IpreResult 1 the screen logs under getQueryMessage and must not open the payment page.
    // The extra sleep gives the worker time to open it wrongly before the assert runs.
    ShadowBank.answer = "{\"object\":{\"IpreResult\":1,\"preResult\":\"卡号无效\",\"wasteSn\":\"1\"}}";
    activity.queryCardOnline();
    await(() -> ShadowLog.getLogsForTag("getQueryMessage").isEmpty() ? null : true);
    Thread.sleep(100);
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }

  @Test
  @Config(shadows = ShadowBank.class)
  public void onlineRechargeWithAMalformedAnswerToasts() throws Exception {
    // An answer without "object" cannot yield an order. The toast is posted to the main looper, so
    // each poll idles that looper before reading the latest toast.
    ShadowBank.answer = "{}";
    activity.queryCardOnline();
    assertEquals("获取充值信息失败", await(() -> {
      shadowOf(Looper.getMainLooper()).idle();
      return ShadowToast.getTextOfLatestToast();
    }));
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }
}

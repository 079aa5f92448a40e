/*
 * Demo screen for an ETC card SDK. onCreate initialises the SDK singleton with a string passed in
 * under "params", then binds eight tiles to one click handler. onClick sends each tile to an SDK
 * activity, a card reader or a toast. queryCardOnline fetches payment details on a background
 * thread, stores them in cMBRequest and opens a payment web view with request code 3000.
 * onActivityResult later reads that stored wasteSn to query the payment state on another
 * background thread, so a 3000 result only makes sense after queryCardOnline has filled the field.
 */
package com.quamerel.ETC;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvimex.mobile.data.GetData;
import com.garvimex.mobile.etcsdk.activity.ETCList;
import com.garvimex.mobile.etcsdk.activity.EtcTranferHomeActivity;
import com.garvimex.mobile.etcsdk.activity.GSETC;
import com.garvimex.mobile.etcsdk.activity.InvoiceInfo;
import com.garvimex.mobile.etcsdk.activity.OpenETCCard;
import com.garvimex.mobile.etcsdk.activity.PayWebCmbActivityWebView;
import com.garvimex.mobile.etcsdk.activity.ReadEtcNFC;
import com.garvimex.mobile.etcsdk.activity.ReadEtcUSB;
import com.garvimex.mobile.etcsdk.activity.orderListWebView;
import com.garvimex.mobile.etcsdk.entity.AuthParam;
import com.garvimex.mobile.etcsdk.entity.CMBRequest;
import com.garvimex.mobile.etcsdk.entity.EtcCardParam;
import com.garvimex.mobile.etcsdk.interfaces.MYRequestCallBack;
import com.garvimex.mobile.etcsdk.utils.ActivityControl;
import com.garvimex.mobile.http.URLUtils;
import com.garvimex.mobile.utils.Common;
import com.garvimex.mobile.utils.ParentFunction;
import com.garvimex.mobile.utils.SharePreferenceUtils;
import com.garvimex.mobile.widget.CustomDialog;
import com.quamerel.R;
import com.xinlian.cardsdk.CardSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Used for the card list and order list screens. onActivityResult handles only 3000, so
	 * results returned under this code cause nothing here.
	 */
	private static final int REQUEST_ETC = 0x01;
	private static final int REQUEST_RECHARGE = 0x03;
	private static final int REQUEST_OPENCARD = 0x04;

	/**
	 * Holds the view found as editText1 in onCreate; readCardOnline1 reads its text as the query
	 * input.
	 */
	private TextView editText1;
	private TextView txtResult;

	private LinearLayout recharge;
	private LinearLayout nfcEtcQc;
	private LinearLayout mposEtcQc;
	private LinearLayout readCardOnline;
	private LinearLayout myETCList;
	private LinearLayout myOrder;
	private LinearLayout openCard;
	private LinearLayout comingSoon;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_activity);
		// The "params" extra is passed to AuthParam together with the app id.
		final String userTel = getIntent().getStringExtra("params");
		Log.d("userTel", userTel);
		// Initialisation runs before checkApp, which gets a null argument and callbacks that
		// ignore the response.
		GSETC.getInstance(this).iniGSETC(this,
				new AuthParam("YOUR_APP_ID", userTel));

		GSETC.getInstance(this).checkApp(this, null,
				new MYRequestCallBack() {

					@Override
					public void onSuccess(String resp) {
					}

					@Override
					public void onFailed(String resp) {

					}
				});
		// The cast is checked at runtime, so the layout's editText1 must be an EditText.
		editText1 = (EditText) findViewById(R.id.editText1);
		recharge = (LinearLayout) findViewById(R.id.recharge);
		nfcEtcQc = (LinearLayout) findViewById(R.id.nfcEtcQc);
		mposEtcQc = (LinearLayout) findViewById(R.id.mposEtcQc);
		readCardOnline = (LinearLayout) findViewById(R.id.readCardOnline);
		myETCList = (LinearLayout) findViewById(R.id.myETCList);
		myOrder = (LinearLayout) findViewById(R.id.myOrder);
		openCard = (LinearLayout) findViewById(R.id.openCard);
		comingSoon = (LinearLayout) findViewById(R.id.comingSoon);
		// All eight tiles use this activity as their listener, and onClick tells them apart by
		// view id.
		recharge.setOnClickListener(this);
		nfcEtcQc.setOnClickListener(this);
		mposEtcQc.setOnClickListener(this);
		readCardOnline.setOnClickListener(this);
		myETCList.setOnClickListener(this);
		myOrder.setOnClickListener(this);
		openCard.setOnClickListener(this);
		comingSoon.setOnClickListener(this);

		ImageView leftImg = (ImageView) findViewById(R.id.leftImg);
		// The back image just finishes this activity, returning to whatever launched it.
		leftImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainActivity.this.finish();
			}
		});
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens the transfer home screen on the charge page. FLAG_ACTIVITY_CLEAR_TOP reuses an
			// existing instance in the task by clearing the activities above it.
			case R.id.recharge:
				// 充值
				Intent intent = new Intent(MainActivity.this,
						EtcTranferHomeActivity.class)
						.putExtra("noCardCharge", 1)
						.putExtra("position", 0)
						.putExtra("url",
								URLUtils.HOST + "/sdk/pages/etc/etcCharge.html?ifchongzhi=0")
						.putExtra("packageName", "com.garvimex.mobile.etc")
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(intent);
				break;
			case R.id.nfcEtcQc:
				gotoNFC();
				break;
			case R.id.mposEtcQc:
				// The etcType preference is set to 2 before gotoReadEtc is called.
				SharePreferenceUtils.getInstance(this).writeIntConfig("etcType", 2);
				ActivityControl.getInstance().gotoReadEtc(this, false, true, false);
				break;
			case R.id.readCardOnline:
				// Differs from the previous tile only in its first flag and in leaving etcType
				// unchanged.
				ActivityControl.getInstance().gotoReadEtc(this, true, true, false);
				break;
			case R.id.myETCList:
				startActivityForResult(new Intent(MainActivity.this,
						ETCList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),REQUEST_ETC);
				break;
			case R.id.myOrder:
				// The order list opens with state "pending" and the given style value, and its
				// result is sent back under REQUEST_ETC.
				Intent intent2 = new Intent(MainActivity.this,
						orderListWebView.class)
						.putExtra("style", 0x0010)
						.putExtra("state", "pending")
						.putExtra("url",
								URLUtils.HOST
										+ "/sdk/pages/etc/orderList.html")
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent2,REQUEST_ETC);
				break;
			case R.id.openCard:
				// 开卡
				openCard1();
				break;
			case R.id.comingSoon:
				// Shows only a toast.
				Toast.makeText(MainActivity.this, "敬请期待", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	/**
	 * Starts the USB reader screen with isRead false.
	 */
	private void usbEtcQc1() {

		startActivity(new Intent(MainActivity.this, ReadEtcUSB.class).putExtra(
				"isRead", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	// 发票信息录入
	private void invoiceInfo1() {
		// Opens invoice entry with a fixed city extra.
		Intent intent = new Intent(MainActivity.this, InvoiceInfo.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("city", "聊城");
		startActivity(intent);
	}

	/**
	 * Builds a fixed EtcCardParam and passes it to the open-card screen as a Serializable inside
	 * the extras bundle.
	 */
	private void openCard1() {
		Intent intent = new Intent(MainActivity.this, OpenETCCard.class);
		EtcCardParam etcCardParam = new EtcCardParam("张三", 1, "12345678900123",
				"http://images.example/dfs/group2//M00//A8//9C//123.png",
				"http://images.example/dfs/group2//M00//A8//9C//121.png",
				"http://images.example/dfs/group2//M00//A8//9C//122.png",
				"http://images.example/dfs/group2//M00//A8//9C//121.png", "",
				"18200000000", "鲁A1234", "0", "0", "想念你想", "11", 10, "1",
				"企业办卡（办卡人身份证）");
		Bundle bundle = new Bundle();
		bundle.putSerializable("etcCardParam", etcCardParam);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void gotoNFC() {
		// Going by the messages, -1 means the device has no NFC and 0 means NFC is switched off.
		// Any other value starts the NFC reader with isRead false.
		int ret = CardSDK.instance().getNFCStatus(this);
		if (ret == -1) {
			Common.showToast(this, "对不起，因为您的手机不支持NFC功能，所以不能使用手机写卡功能！");
		} else if (ret == 0) {
			final CustomDialog dialognfc = new CustomDialog(this);
			dialognfc.setDisMiss(false);
			dialognfc.setlinecolor();
			dialognfc.setTitle("提示");
			dialognfc.setContentboolean(true);
			dialognfc.setDetial("NFC未打开，请先打开NFC功能");
			dialognfc.setLeftText("确认");
			dialognfc.setRightText("取消");
			// Confirm dismisses the dialog and opens the system NFC settings; nothing here resumes
			// the read afterwards, so the user must tap the tile again.
			dialognfc.setLeftOnClick(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialognfc.dismiss();
					MainActivity.this.startActivity(new Intent(
							Settings.ACTION_NFC_SETTINGS));

				}
			});
			dialognfc.setRightOnClick(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialognfc.dismiss();

				}
			});
			dialognfc.show();
		} else {
			startActivity(new Intent(this, ReadEtcNFC.class).putExtra("isRead",
					false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	private void readCardOnline1() {
		// Clears the previous result, then queries only when the input is non-empty; with an empty
		// field nothing more happens.
		txtResult.setText("");

		if (editText1.length() > 0) {
			GSETC.getInstance(this).getEtcInfo(this,
					editText1.getText().toString(), new MYRequestCallBack() {

						@Override
						public void onSuccess(String result) {
							try {
								JSONObject json = new JSONObject(result);
								// Shows the input followed by the response's data object. A
								// response without data throws JSONException, which is only
								// printed.
								txtResult.setText(editText1.getText()
										.toString()
										+ "读卡成功:"
										+ json.getJSONObject("data").toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailed(String result) {
							// On failure the raw response string is shown unchanged.
							txtResult.setText(result);
						}
					});
		}
	}
	/**
	 * Written by the worker thread in queryCardOnline and read by the thread that onActivityResult
	 * starts for request code 3000.
	 */
	private CMBRequest cMBRequest;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the payment web view's code 3000 is handled, and resultCode is not checked, so the
		// state query runs however that screen closes.
		if (requestCode == 3000) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Runs off the UI thread and queries with the wasteSn saved when the payment
					// was started.
					String queryMessage = GetData.getInstance().queryCMBankState( cMBRequest.getWasteSn());
					try {
						JSONObject jsonObject = new JSONObject(queryMessage)
								.getJSONObject("object");
						String invFlag = ParentFunction.myfunction.getString(
								jsonObject, "invFlag");
						// An invFlag of "0" is logged as paid; any other value is logged as not
						// paid.
						if ("0".equals(invFlag)) {
							Log.i("TAG", "支付成功!");
						}else {
							Log.i("TAG", "没支付成功啊！");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
	/**
	 * 在线充值
	 */
	public void queryCardOnline() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Fetches payment info with fixed arguments on this worker thread.
				String queryMessage = GetData.getInstance().getCMBankInfo(
						"100",
						"0",
						"37011402220001118665");
				Log.i("getQueryMessage", queryMessage);
				try {
					// Every field is read from the "object" member. If that member is missing,
					// JSONException is thrown and the toast below is shown.
					JSONObject jsonObject = new JSONObject(queryMessage)
							.getJSONObject("object");
					cMBRequest = new CMBRequest();
					cMBRequest.setAmount(ParentFunction.myfunction.getString(
							jsonObject, "amount"));
					cMBRequest.setBillNo(ParentFunction.myfunction.getString(
							jsonObject, "billNo"));
					cMBRequest.setBranchId(ParentFunction.myfunction.getString(
							jsonObject, "branchId"));
					cMBRequest.setCoNo(ParentFunction.myfunction.getString(
							jsonObject, "coNo"));
					cMBRequest.setDateNo(ParentFunction.myfunction.getString(
							jsonObject, "dateNo"));
					cMBRequest
							.setExpireTimeSpan(ParentFunction.myfunction
									.getString(jsonObject, "expireTimeSpan"));
					cMBRequest.setMerchantUrl(ParentFunction.myfunction
							.getString(jsonObject, "merchantUrl"));
					cMBRequest.setMerchantPara(ParentFunction.myfunction
							.getString(jsonObject, "merchantPara"));
					cMBRequest.setMerchantCode(ParentFunction.myfunction
							.getString(jsonObject, "merchantCode"));
					cMBRequest.setMerchantRetUrl(ParentFunction.myfunction
							.getString(jsonObject, "merchantRetUrl"));
					cMBRequest.setMerchantRetPara(ParentFunction.myfunction
							.getString(jsonObject, "merchantRetPara"));
					cMBRequest.setPrwasteSn(ParentFunction.myfunction
							.getString(jsonObject, "prwasteSn"));
					cMBRequest.setIpreResult(ParentFunction.myfunction.getInt(
							jsonObject, "IpreResult"));
					cMBRequest.setPreResult(ParentFunction.myfunction
							.getString(jsonObject, "preResult"));
					cMBRequest.setWasteSn(ParentFunction.myfunction.getString(
							jsonObject, "wasteSn"));
					// Only an IpreResult of 0 opens the payment page, and request code 3000 ties
					// its result to onActivityResult; any other value ends here without a message.
					if (cMBRequest.getIpreResult() == 0) {
						Intent intent = new Intent(MainActivity.this, PayWebCmbActivityWebView.class);
						intent.putExtra("cmbRequest", cMBRequest);
						startActivityForResult(intent, 3000);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// The toast is posted to the UI thread because this code runs on the worker
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Common.showToast(MainActivity.this, "获取充值信息失败");
						}
					});
				}
			}
		}).start();

	}

}

/*
 * Stand-in for the ETC SDK's client of its bank-payment server, which can't be had here. It makes
 * the order itself from its input, and as a billing stand-in it answers every order unpaid unless a
 * test's own call has marked it paid.
 */
package com.garvimex.mobile.data;

import com.garvimex.mobile.http.URLUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class GetData {
    private static final GetData INSTANCE = new GetData();
    private final Set<String> paidWasteSns = Collections.synchronizedSet(new HashSet<String>());

    public static GetData getInstance() {
        return INSTANCE;
    }

    /**
     * A new bank order for loading amount (in whole yuan) onto card cardNo.
     */
    public String getCMBankInfo(String amount, String type, String cardNo) {
        String sn = UUID.randomUUID().toString().replace("-", "");
        JSONObject order = new JSONObject();
        try {
            order.put("amount", amount);
            order.put("billNo", sn.substring(0, 10));
            order.put("wasteSn", sn);
            order.put("dateNo", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
            order.put("merchantUrl", URLUtils.HOST + "/cmb/notify");
            order.put("merchantRetUrl", URLUtils.HOST + "/cmb/return");
            order.put("merchantPara", cardNo);
            if (!amount.matches("0*[1-9][0-9]*")) {
                order.put("IpreResult", 1);
                order.put("preResult", "充值金额无效：" + amount);
            } else if (!cardNo.matches("[0-9]+")) {
                order.put("IpreResult", 1);
                order.put("preResult", "卡号无效：" + cardNo);
            } else {
                order.put("IpreResult", 0);
                order.put("preResult", "");
            }
            return new JSONObject().put("object", order).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * invFlag "0" when the order is paid, "1" when it is not.
     */
    public String queryCMBankState(String wasteSn) {
        try {
            JSONObject state = new JSONObject().put("invFlag", paidWasteSns.contains(wasteSn) ? "0" : "1");
            return new JSONObject().put("object", state).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For tests only: the bank reports that order paid.
     */
    public void markPaid(String wasteSn) {
        paidWasteSns.add(wasteSn);
    }
}

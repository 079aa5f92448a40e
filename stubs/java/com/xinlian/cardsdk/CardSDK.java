/*
 * Stand-in for the xinlian card-reader SDK: only the NFC state check, read from Android's NfcAdapter.
 */
package com.xinlian.cardsdk;

import android.content.Context;
import android.nfc.NfcAdapter;

public class CardSDK {
    private static final CardSDK INSTANCE = new CardSDK();

    public static CardSDK instance() {
        return INSTANCE;
    }

    /**
     * @return -1 without an NFC adapter, 0 when NFC is switched off, 1 when it is on
     */
    public int getNFCStatus(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null) {
            return -1;
        }
        return adapter.isEnabled() ? 1 : 0;
    }
}

/*
 * Stand-in for the channel SDK's payment listener (the real SDK can't be had here).
 */
package com.peldevik.overseas.sdk.payment;

import com.peldevik.overseas.sdk.payment.common.entity.PayCallbackInfo;

public interface CmgePayListener {
    void onPayFinish(PayCallbackInfo payCallbackInfo);
}

/*
 * Full-screen callback for the interstitial shown after an upload. When the ad is dismissed, it
 * shows the success dialog with the posted caption, calls the host's showInterstitialAd and resets
 * adCounter to 0. A failure to show the ad does nothing here, so the counter keeps its value.
 */
package com.daltarix.fbstatuscaption;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class UploadSuccessTask extends FullScreenContentCallback {
    public final PostClickListener.UploadResponseListener owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.listener.host.getActivity());
        builder.setIcon(R.drawable.ic_upload);
        builder.setTitle("Successful\ud83d\ude0d\ud83e\udd70");
        builder.setMessage("Post Successfully Upload!\n" + owner.status);
        builder.setPositiveButton("Ok", (new UploadDismissListener()));
        builder.show();
        owner.listener.host.showInterstitialAd();
        owner.listener.host.adCounter = 0;
    }

    public UploadSuccessTask(PostClickListener.UploadResponseListener owner) { super(); this.owner = owner; }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {}

}

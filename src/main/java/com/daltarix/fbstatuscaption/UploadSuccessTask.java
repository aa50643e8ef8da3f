package com.daltarix.fbstatuscaption;

import androidx.appcompat.app.AlertController;

public final class UploadSuccessTask extends androidx.activity.result.c_2 {
    public final PostClickListener.UploadResponseListener owner;

    @Override
    public final void n() {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(owner.listener.host.j());
        AlertController.b_2 params = builder.a;
        params.c = R.drawable.ic_upload;
        params.e = "Successful\ud83d\ude0d\ud83e\udd70";
        params.g = "Post Successfully Upload!\n" + owner.status;
        builder.c("Ok", (new UploadDismissListener()));
        builder.d();
        owner.listener.host.showInterstitialAd();
        PostClickListener invokeOwner = owner.listener;
        invokeOwner.host.adCounter = 0;
    }

    public UploadSuccessTask(PostClickListener.UploadResponseListener owner) { super(); this.owner = owner; }

    @Override
    public final void p() {}

}

package com.daltarix.fbstatuscaption;

import java.util.HashMap;

public class AppOpenManager_LifecycleAdapter implements androidx.lifecycle.d_2 {
  public final AppOpenManager mReceiver;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public final void a(androidx.lifecycle.f.b_2 event, boolean onAny, androidx.lifecycle.o logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == androidx.lifecycle.f.b_2.ON_START) {
      if (hasLogger) {
        // Call onStart only once per event, tracked by the logger's call mask.
        HashMap calledMethods = logger.a;
        Integer previousMask = (Integer) calledMethods.get("onStart");
        int mask = previousMask != null ? previousMask : 0;
        boolean alreadyCalled = (mask & 1) != 0;
        calledMethods.put("onStart", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      mReceiver.onStart();
    }
  }
}

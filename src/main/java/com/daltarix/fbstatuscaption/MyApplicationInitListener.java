package com.daltarix.fbstatuscaption;

public final class MyApplicationInitListener implements v4.c_2 {
    @Override
    public final void a() {}
}

package com.qq.e.ads.dfa;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves. */
public interface GDTAppDialogClickListener {
    void onButtonClick(int status);
}

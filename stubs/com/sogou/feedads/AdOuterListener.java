package com.sogou.feedads;

/** Stand-in for the Sogou feed ad SDK, which no registry serves. */
public interface AdOuterListener {
    void onGetAdSucc();

    void onGetAdFailed();
}

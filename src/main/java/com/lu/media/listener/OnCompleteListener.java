/*
 * Single-method callback interface that passes an AudioInfo to onCompleted.
 */
package com.lu.media.listener;

import com.lu.media.AudioInfo;

public interface OnCompleteListener {

    void onCompleted(AudioInfo info);
}

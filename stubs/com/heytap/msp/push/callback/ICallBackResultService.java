package com.heytap.msp.push.callback;

/** Stand-in for the OPPO (HeyTap) push SDK, which no registry serves. */
public interface ICallBackResultService {
}

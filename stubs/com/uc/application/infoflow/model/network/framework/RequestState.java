package com.uc.application.infoflow.model.network.framework;

/** Stand-in for the UC infoflow news SDK, which no registry serves. */
public enum RequestState {
    INIT, STARTED, COMPLETE
}

package com.uc.application.infoflow.model.network.bean;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the status and message a response carries. */
public class Status {
    private int status;
    private String message;

    public Status() {
    }

    public Status(int status) {
        this.status = status;
    }

    public Status(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

package com.lu.feedback.bean;

/**
 * Server answer to a feedback submit: code 200 means accepted, reply holds the answer text when
 * there is one.
 */
public class MessageBean {

    private int code;
    private Reply reply;

    public int getCode() {
        return code;
    }

    public Reply getReply() {
        return reply;
    }

    public static class Reply {
        private String reply_content;

        public String getReplyContent() {
            return reply_content;
        }
    }
}

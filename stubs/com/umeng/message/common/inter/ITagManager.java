package com.umeng.message.common.inter;

/** Stand-in for the Umeng push SDK, which no registry serves. */
public interface ITagManager {
    class Result {
        public String status;
        public int remain;
        public String msg;
    }
}

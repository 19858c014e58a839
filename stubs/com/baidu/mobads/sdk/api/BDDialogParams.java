/*
 * The dialog type and animation style are kept but read by nothing here, while the SDK styles its
 * download dialog with them.
 */
package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: how its download dialog looks. */
public class BDDialogParams {
    private final int dlDialogType;
    private final int dlDialogAnimStyle;

    private BDDialogParams(Builder builder) {
        dlDialogType = builder.dlDialogType;
        dlDialogAnimStyle = builder.dlDialogAnimStyle;
    }

    public static final class Builder {
        private int dlDialogType;
        private int dlDialogAnimStyle;

        public Builder setDlDialogType(int type) {
            dlDialogType = type;
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            dlDialogAnimStyle = style;
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams(this);
        }
    }
}

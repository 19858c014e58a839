/*
 * A FifthDialog subclass whose only constructor passes null to the parent.
 */
package app.dialog;

import app.update.dialog.FifthDialog;

public class PlaceholderDialog extends FifthDialog {

    protected PlaceholderDialog() {
        super(null);
    }
}

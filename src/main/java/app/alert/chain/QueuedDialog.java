/*
 * A dialog usable as a chain step: execute only records the chain, and show marks that chain as
 * showing.
 */
package app.alert.chain;

import android.content.Context;

import network.callback.ResponsiveDialog;

public class QueuedDialog extends ResponsiveDialog implements ChainTask {

    public TaskChain chain;

    public QueuedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void execute(TaskChain chain) {
        this.chain = chain;
    }

    /**
     * The flag set by show is overridden at once, leaving the chain marked not showing and
     * finished.
     */
    public void showInChain() {
        show();
        if (getChain() != null) {
            getChain().showing = false;
            getChain().finished = true;
        }
    }

    public TaskChain getChain() {
        return chain;
    }

    @Override
    public void show() {
        try {
            // If the platform show throws, the exception is dropped and the showing flag stays
            // unset.
            super.show();
            if (getChain() != null) {
                getChain().showing = true;
            }
        } catch (Exception ignore) {

        }
    }
}

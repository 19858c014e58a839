/*
 * A Dialog subclass; its protected constructor limits creation to this package and subclasses.
 */
package app.video.player.manager;

import android.app.Dialog;
import android.content.Context;

public class PlayerDialog extends Dialog {

    protected PlayerDialog(Context context){
        super(context);
    }
}

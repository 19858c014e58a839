package app.video.player.manager;

import android.app.Dialog;

public class PlayerDialog extends Dialog {

    /**
     * Protected, so only subclasses or this package can create it.
     */
    protected PlayerDialog(){
        super(null);
    }
}

/*
 * Plays a frame animation described by an XML resource on an ImageView, decoding just one bitmap
 * ahead of the frame on screen. play stores the Handler and clears the stop flag. loadFrames then
 * reads each item's raw image bytes and duration on a background thread and posts start, which
 * begins showFrame at index 0 on the handler's thread. Each showFrame displays one frame and
 * recycles the one before it. It then races a timer for the frame's duration against a background
 * decode of the next frame, and whichever finishes second moves on. The singleton's handler, stop
 * flag and current index are shared by every pass, so play must supply the handler first.
 */
package app.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

public class FrameAnimator {
    /**
     * Holds the encoded bytes read from the resource and the drawable decoded from them. loaded is
     * the handshake flag that the duration timer and the next-frame decoder both set.
     */
    public static class Frame {
        public int duration;

        public byte[] data;
        public Drawable drawable;
        public boolean loaded = false;
    }

    public static FrameAnimator instance;
    public Handler handler;
    public boolean stopped = false;
    public int currentIndex;

    public static FrameAnimator getInstance() {
        if (instance == null) {
            synchronized (FrameAnimator.class) {
                if (instance == null) {
                    instance = new FrameAnimator();
                }
            }
        }
        return instance;
    }

    public final void start(final List<Frame> frames, final ImageView view) {
        showFrame(frames, view, 0);
    }

    public final void showFrame(final List<Frame> frames, final ImageView view, int index) {
        // Once stopped, any pending advance ends here: the view's animation is cleared and no
        // further frame is shown or scheduled.
        if (this.stopped) {
            view.clearAnimation();
            System.gc();
            return;
        }
        this.currentIndex = index;
        final Frame frame = frames.get(index);
        // Only the first frame is decoded on the calling thread. Every later frame was already
        // decoded by the background thread that the previous call started.
        if (this.currentIndex == 0) {
            frame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
        } else {
            Frame prevFrame = frames.get(this.currentIndex - 1);
            ((BitmapDrawable) prevFrame.drawable).getBitmap().recycle();
            prevFrame.drawable = null;
            prevFrame.loaded = false;
        }
        view.clearAnimation();
        view.setImageDrawable(frame.drawable);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A timer left over from an earlier frame or run does nothing once the view shows
                // a different drawable.
                if (view.getDrawable() != frame.drawable) return;
                if (FrameAnimator.this.currentIndex + 1 < frames.size()) {
                    Frame nextFrame = frames.get(FrameAnimator.this.currentIndex + 1);
                    // If the decode has already finished, the timer ran second and moves on.
                    // Otherwise it only marks the time as used up and leaves the advance to the
                    // decode callback. For example, with a 100 ms duration and a 150 ms decode,
                    // the timer sets loaded at 100 ms and the callback advances at 150 ms.
                    if (nextFrame.loaded) {
                        FrameAnimator.this.showFrame(frames, view, FrameAnimator.this.currentIndex + 1);
                    } else {
                        nextFrame.loaded = true;
                    }
                } else {
                    // The last frame already set stopped further down, so this call to showFrame
                    // for index 0 returns at the stopped check and the animation ends after one
                    // pass.
                    FrameAnimator.this.currentIndex = -1;
                    FrameAnimator.this.showFrame(frames, view, FrameAnimator.this.currentIndex + 1);
                }
            }
        }, (long) frame.duration);
        if (this.currentIndex + 1 < frames.size()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding runs off the handler's thread. Only the resulting handshake is
                    // posted back, so showFrame keeps running on the handler's thread.
                    final Frame nextFrame = frames.get(FrameAnimator.this.currentIndex + 1);
                    nextFrame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(nextFrame.data, 0, nextFrame.data.length));
                    FrameAnimator.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (nextFrame.loaded) {
                                FrameAnimator.this.showFrame(frames, view, FrameAnimator.this.currentIndex + 1);
                            } else {
                                nextFrame.loaded = true;
                            }
                        }
                    });
                }
            }).start();
        } else {
            // There is no next frame to decode, so the animator is marked stopped here.
            setStopped(true);
        }
    }

    public void play(int resourceId, final ImageView view, Handler handler) {
        // Clears an earlier stop so the shared animator can play again.
        this.stopped = false;
        this.handler = handler;
        loadFrames(resourceId, view);
    }

    public final void loadFrames(final int resourceId, final ImageView view) {
        final Context context = view.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Frame> frames = new ArrayList<>();
                XmlResourceParser parser = context.getResources().getXml(resourceId);
                try {
                    int eventType = parser.getEventType();
                    // The numbers are the XmlPullParser event constants: 1 is END_DOCUMENT and 2
                    // is START_TAG.
                    while (eventType != 1) {
                        byte[] data = null;
                        // An item with no duration attribute is shown for 1000 ms.
                        int duration = 1000;
                        if (eventType == 2 && parser.getName().equals("item")) {
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String name = parser.getAttributeName(i);
                                if (name.equals("drawable")) {
                                    // The attribute value is expected to be "@" followed by a
                                    // decimal resource id, the form compiled XML gives it. The id
                                    // is opened as a raw stream and read fully into memory. An
                                    // item with no drawable attribute keeps data null.
                                    BufferedSource source = Okio.buffer(Okio.source(context.getResources().openRawResource(Integer.parseInt(parser.getAttributeValue(i).substring(1)))));
                                    try {
                                        data = source.readByteArray();
                                    } finally {
                                        source.close();
                                    }
                                } else if (name.equals("duration")) {
                                    duration = parser.getAttributeIntValue(i, 1000);
                                }
                            }
                            Frame frame = new Frame();
                            frame.data = data;
                            frame.duration = duration;
                            frames.add(frame);
                        }
                        eventType = parser.next();
                    }
                    // The full list is handed to the handler's thread, so start and showFrame run
                    // there.
                    FrameAnimator.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            FrameAnimator.this.start(frames, view);
                        }
                    });
                } catch (Exception e) {
                    // A parse or read failure is only printed, and the animation is never started.
                    e.printStackTrace();
                } finally {
                    parser.close();
                }
            }
        }).start();
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}

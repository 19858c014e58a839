/*
 * A vertical ViewGroup that stacks an optional header, a content view, an optional middle view and
 * an optional bottom view, and moves them as one page. It does this by shifting its own scroll
 * offset (headerOffset) and by scrolling the content and bottom views inside themselves. Touch
 * moves and scroller steps all go through dispatchScroll, which sends the delta to the handler for
 * currentScrollState. Each handler uses what it can, and setScrollState passes any remainder to
 * the next state's handler. init must run after the children are added, because it picks them by
 * index and creates the scrollers, velocity limits and edge effect. onMeasure records each part's
 * height, onLayout stacks the parts, and a listener hears state changes, positions, deltas and
 * fling ends.
 */
package com.lu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;

import com.lu.autoupdate.R;

import java.lang.reflect.Method;
import java.util.Timer;

import androidx.core.widget.EdgeEffectCompat;

/**
 * Three page scroll view
 */
public class DoubleScrollViewVertical extends ViewGroup {
	public static final String TAG = DoubleScrollViewVertical.class
			.getSimpleName();

	/** Last touch y on the screen */
	public float lastTouchY;

	/** Last touch x on the screen */
	public float lastTouchX;

	/** last id associated with a touch event */
	public int activePointerId = MotionEvent.INVALID_POINTER_ID;

	/** Last recorded scroll y of the first scroll view */
	public int lastFirstScrollY;

	/** The limit of the first scroll view to scroll */
	public int firstLimit;

	/** The scroll y the first view stops at while flinging */
	public int firstScrollEnd;

	/** The first scroll's view to fling */
	public View firstScrollView;

	/** The second scroll view to fling */
	public View secondScrollView;

	/** Scroller for flings started by touch */
	public Scroller firstScroller;

	/** Scroller for automatic flings */
	public Scroller secondScroller;

	/** The header view's sizes and its current offset */
	public int headerRawHeight, headerHeight, headerOffset;

	/** The first's sizes: measured and clamped */
	public int contentRawHeight, contentHeight;

	/** Content height of the first scroll view */
	public int firstViewHeight;

	/** The second's sizes: measured and clamped */
	public int bottomRawHeight, bottomHeight;

	/**
	 * Measured height of the middle view and the height used in layout; onMeasure sets both to 0
	 * when that view is GONE.
	 */
	public int middleRawHeight, middleHeight;

	/** Scroll y of this view while the header is showing */
	public int headerScrollY;

	/** The limit of the header layout to scroll */
	public int headerLimit;

	/** The current height of the scrolled area in the second view */
	public float secondExtent = 200.0F;

	/** The current state of the list */
	public ScrollState currentScrollState = ScrollState.Scroll_Header;
	/** The previous state of the list */
	public ScrollState prevScrollState;
	/** The state in which the gesture started */
	public ScrollState gestureStartState;
	/**
	 * When set, onMeasure raises contentHeight to at least this layout's own measured height.
	 */
	public boolean firstFullParent;

	/** list is in scrolling state */
	public boolean listScrolling;

	/**
	 * While a header fling runs, scrollHeader stops a downward scroll once headerOffset reaches
	 * -headerScrollLimit; startFling sets it from headerLimit or to 0.
	 */
	public int headerScrollLimit;

	/**
	 * Part chosen by startFling for the automatic fling, Scroll_Header or Scroll_First; read by
	 * shouldCancel, scrollHeader and scrollFirstView.
	 */
	public ScrollState flingState;

	/** Indicates a potential drag */
	public boolean dragging = false;

	/** Indicates a actual drag */
	public boolean moved = false;

	/** True when scrolling is driven by touch rather than a running scroller */
	public boolean settled;

	/** Event listener */
	public OnScrollVerticalListener listener;

	/** The y position of the second fling */
	public float secondLastFlingY;

	/** The y position of the first fling */
	public float firstLastFlingY;
	/** Velocity used for automatic flings */
	public int targetVelocity;

	/** True if a scrolling drag has occurred in this interaction */
	public boolean consumed;

	/** True if fling is a second flinging */
	public boolean secondFlingActive;

	/** True if fling is a header flinging */
	public boolean headerFlingActive;

	/** Skips measuring the children when set */
	public boolean measureLocked;
	/** Base velocity for velocityTracker */
	public int minFlingVelocity, maxFlingVelocity;

	/** Tracks the touch velocity */
	public VelocityTracker velocityTracker;

	/**
	 * Optional timer; cancelTimer cancels, purges and drops it, and releaseResources calls that on
	 * detach.
	 */
	public Timer scrollTimer;
	/** whether scrolling is enabled */
	public boolean scrollEnabled = true;

	/** whether enable the drag */
	public boolean dragEnabled = true;
	/**
	 * Glow drawn from the top edge when the page is pulled down while already at offset 0; init
	 * creates it only when edge effects are requested.
	 */
	public EdgeEffectCompat edgeEffect;
	public boolean edgeEffectEnabled = true;
	/**
	 * Set while firstScroller runs a touch fling, so onFlingEnd is reported once when that fling
	 * ends in computeScroll or is stopped in stopScroll.
	 */
	public boolean flinging = false;
	/**
	 * Minimum vertical travel in pixels before a move counts as a drag, taken from
	 * ViewConfiguration in init.
	 */
	public float touchSlop;

	/**
	 * Children assigned by init by index; any of them may be null when the matching flag is false.
	 */
	public View headerView;

	public View contentView;

	public View bottomView, middleView;

	/**
	 * When false and the state is Scroll_Second, onInterceptTouchEvent leaves every event to the
	 * children; setinterceptType(true) lets one event through to the normal checks, after which it
	 * is reset to false.
	 */
	public boolean interceptType;
	
	public boolean hasMiddleView;

	/**
	 * Neither constructor selects children or creates scrollers, so init must be called before any
	 * scrolling or touch handling.
	 */
	public DoubleScrollViewVertical(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	public DoubleScrollViewVertical(Context context) {

		super(context);

	}

	/**
	 * Returns a new CurState on each call; that class has no fields.
	 */
	public CurState getCurState() {

		return new CurState();

	}

	/**
	 * Full content height of the first scroll view, which for a WebView is its scaled content
	 * height rather than its laid-out height.
	 */
	public int getFirstBottom() {

		return getViewHeight(firstScrollView);

	}

	public View getHeaderView() {

		return headerView;

	}

	/** Move the second scroll view by the desired position */
	public void scrollSecondView(int x, int y) {

		// Runs in Scroll_Second. y is passed unchanged to scrollViewBy. When y is positive and the
		// bottom view then reports being at its top, the state returns to Scroll_Inner with no
		// remainder passed on.
		if (secondScrollView != null) {

			// Pins the first view to its bottom before the bottom view moves, so the content above
			// stays fully scrolled through.
			alignFirstView();
			
			ScrollState newState = ScrollState.Scroll_Second;

			// Marks the step as used even for y of 0, so dispatchScroll does not stop a running
			// fling.
			consumed = true;

			if (y < 0) {
				
				scrollViewBy(secondScrollView, x, y);
			} else if (y > 0) {
				
				scrollViewBy(secondScrollView, x, y);

				if (isAtTop(secondScrollView)) {
					newState = ScrollState.Scroll_Inner;

				}
			}

			setScrollState(newState, x, 0);

		}

	}

	/** Scroll the given view back to its top */
	public final void scrollViewToTop(View scrollView) {

		if (scrollView != null) {

			if (scrollView instanceof ListView) {

				// While the ListView's smooth scroll runs, isAtTop reports it at its top;
				// computeScroll clears this flag when no scroller runs or when a fling is
				// cancelled.
				listScrolling = true;

				((ListView) scrollView).smoothScrollToPosition(0);

			} else {

				scrollView.scrollTo(0, 0);

			}

			// Keeps lastFirstScrollY current when the view is the first scroll view.
			recordFirstScroll(scrollView);

		}

	}

	/** Scroll the given view to the given position */
	public final void scrollViewTo(View scrollView, int x, int y) {

		if (scrollView != null) {

			scrollView.scrollTo(x, y);

		}

	}

	/** Whether the running fling should be cancelled */
	public boolean shouldCancel() {

		// Called by computeScroll after each step of the automatic fling; true means abort it.
		// Some branches correct the first or bottom view's position as a side effect and then
		// return false so the fling goes on.
		if (headerFlingActive == false && secondFlingActive == false) {

			return false;

		}

		switch (flingState) {

			case Scroll_Header:

				// A header fling ends once the page is back at offset 0 or above and either the
				// header has height or the first view is at its top.
				if (headerOffset >= 0
						&& (headerHeight > 0 || isAtTop(firstScrollView))) {

					return true;

				}

				// When the fling has come back from Inner or Second into the first view, trim the
				// first view's scroll to contentHeight and keep going; e.g. scroll 1500 with
				// contentHeight 1200 scrolls it back by 300.
				if (currentScrollState == ScrollState.Scroll_First
						&& (prevScrollState == ScrollState.Scroll_Inner || prevScrollState == ScrollState.Scroll_Second)) {

					int dx = getViewScrollY(firstScrollView);

					if (dx > contentHeight) {

						scrollViewBy(firstScrollView, 0, contentHeight - dx);

					}

					return false;

				} else if (currentScrollState == ScrollState.Scroll_Second
						&& prevScrollState == ScrollState.Scroll_Second) {

					// If the fling has travelled further than the bottom view's scroll recorded at
					// start, and that view is still not at its top, send it to its top.
					if (secondLastFlingY > secondExtent
							&& !isAtTop(secondScrollView)) {

						scrollViewToTop(secondScrollView);

					}

					return false;

				} else {

					// Otherwise end only when the header has height, the state is still
					// Scroll_Header and the offset is within headerScrollLimit of 0.
					return headerHeight > 0
							&& currentScrollState == ScrollState.Scroll_Header
							&& -headerOffset <= headerScrollLimit;

				}

			case Scroll_First:

				if (currentScrollState == ScrollState.Scroll_First
						&& (prevScrollState == ScrollState.Scroll_Inner || prevScrollState == ScrollState.Scroll_Second)) {

					int dx = getViewScrollY(firstScrollView);

					// A first-view fling ends once the first view has scrolled back to
					// firstScrollEnd, which startFling copied from firstLimit.
					if (dx <= firstScrollEnd) {
						Log.d(TAG, String
								.format("shouldCancel return true scrollfirst CurFirstScrooY is %d, FirstScrollYEnd is %d",
										dx, firstScrollEnd));
						return true;

					} else {
						// Still above the end point: keep the first view's distance past
						// firstScrollEnd at most contentHeight.
						if (dx - firstScrollEnd > contentHeight) {

							scrollViewBy(firstScrollView, 0, contentHeight
									- (dx - firstScrollEnd));

						}
						Log.d(TAG, String
								.format("shouldCancel scrollfirst CurFirstScrooY is %d, FirstScrollYEnd is %d, realscrolly is %d",
										dx, firstScrollEnd,
										getViewScrollY(firstScrollView)));

						return false;

					}

				} else if (currentScrollState == ScrollState.Scroll_Second
						&& prevScrollState == ScrollState.Scroll_Second) {

					if (secondLastFlingY > secondExtent
							&& !isAtTop(secondScrollView)) {

						scrollViewToTop(secondScrollView);

					}

					return false;

				} else {

					return false;

				}

			case Scroll_Second:

				// With this fling state, any step that leaves the page in Scroll_Second ends the
				// fling.
				if (currentScrollState == ScrollState.Scroll_Second) {

					return true;

				} else {

					if (currentScrollState == ScrollState.Scroll_First
							&& (prevScrollState == ScrollState.Scroll_First || prevScrollState == ScrollState.Scroll_Header)) {

						// A negative fling position beyond the recorded extent re-pins the first
						// view to its bottom.
						if (-secondLastFlingY > secondExtent) {

							alignFirstView();

						}

						return false;

					} else {

						return false;

					}

				}

			default:

				return false;

		}

	}

	/** Fling the first scroll view to the desired velocity and ranges */
	public void flingFirst(int velocityY, float factor) {

		// Starts a touch fling from y 0, limited to factor times this view's height in the fling
		// direction; computeScroll turns each step into a delta. Example: height 1000 and factor 5
		// give yRange 5000, so a positive velocity may travel 0 to 5000 and a negative one 0 to
		// -5000.
		if (firstScroller != null) {

			firstLastFlingY = 0;

			flinging = true;

			int yRange = Math.round(getHeight() * factor);

			if (velocityY > 0) {

				firstScroller.fling(0, 0, 0, velocityY, 0, 0, 0, yRange);

			} else {

				firstScroller.fling(0, 0, 0, velocityY, 0, 0, -yRange, 0);

			}

			invalidate();

		}

	}

	/** Fling the second scroll view to the desired velocity and ranges */
	public void flingSecond(int velocityY, int extent) {

		// Runs the automatic fling to a fixed end of six times extent in the velocity's direction,
		// with the velocity capped at 36 times extent. Example: extent 500 gives a cap of 18000
		// px/s, and setFinalY makes the fling end at 3000 (or -3000). A zero velocity takes the
		// negative branch.
		if (secondScroller != null) {

			int yRange = extent * 6,

			localRange = extent * 6;

			secondLastFlingY = 0;

			int targetYRange = Math.round((yRange * 6.0F));

			int finalVelocityY;

			if (velocityY > 0 && velocityY > targetYRange) {

				finalVelocityY = targetYRange;

			} else if (velocityY < 0 && velocityY < -targetYRange) {

				finalVelocityY = -targetYRange;

			} else {

				finalVelocityY = velocityY;

			}

			if (finalVelocityY > 0) {

				secondScroller.fling(0, 0, 0, finalVelocityY, 0, 0, 0,
						Integer.MAX_VALUE);

				secondScroller.setFinalY(localRange);

			} else {

				secondScroller.fling(0, 0, 0, finalVelocityY, 0, 0,
						-Integer.MAX_VALUE, 0);

				secondScroller.setFinalY(-localRange);

			}

			invalidate();

		}

	}

	/** Stop any current scroll in progress */
	public void stopScroll() {

		// Aborting the touch fling reports onFlingEnd at once; aborting the automatic fling does
		// not. Both fling flags are cleared so startFling may start again.
		if (firstScroller != null && !firstScroller.isFinished()) {

			firstScroller.abortAnimation();
			Log.v(TAG, "====== computeScroll：stop fling internal");

			flinging = false;

			if (listener != null) {

				listener.onFlingEnd();

			}

		}

		if (secondScroller != null && !secondScroller.isFinished()) {

			secondScroller.abortAnimation();

		}

		headerFlingActive = false;

		secondFlingActive = false;

	}

	/** Stop the current timer */
	public void cancelTimer() {

		if (scrollTimer != null) {

			scrollTimer.cancel();

			scrollTimer.purge();

			scrollTimer = null;

		}

	}

	/**
	 * 滚动广告条高度
	 * 
	 * @param y
	 */
	public void scrollAdHeader(int y) {
		// For positive y, both calls take their negative branches. The header handler pushes the
		// offset up by the ad height and may hand the rest to the first view, and then the first
		// view is scrolled on by y. A y of 0 or less does nothing.
		int adTop = (int)getResources()
				.getDimension(R.dimen.uc_detail_top_ad_height);
		if (y > 0) {
			scrollHeader(0, -adTop);
			scrollFirstView(0, -y);
		}
	}

	/**
	 * Acts only on a real change: notify, switch, then re-dispatch the remainder (x, y) so the new
	 * state's handler takes it. The chain ends when a handler keeps its state. consumed is set
	 * after the nested dispatch because dispatchScroll clears it on entry.
	 */
	public final void setScrollState(ScrollState newState, int x, int y) {
		if (newState != currentScrollState) {
			if (listener != null) {
				listener.onStateChanged(currentScrollState, newState);
			}

			currentScrollState = newState;
			dispatchScroll(x, y);
			consumed = true;
		}
	}

	/**
	 * headerOffset is the negated scrollY of this layout: an offset of -300 means the stacked
	 * parts are scrolled up 300 px. Only a change scrolls and marks the step used.
	 */
	public final void setHeaderOffset(int headerOffset) {
		if (headerOffset != this.headerOffset) {
			this.headerOffset = headerOffset;
			scrollTo(getScrollX(), -this.headerOffset);
			consumed = true;
		}
	}

	/**
	 * 把headeroffset控制在一定范围内
	 */
	public final void clampScroll() {
		// Keeps headerOffset in range before layout. In Scroll_Second, with the first view not at
		// its top, the offset is pinned so header, content and middle are just off screen
		// (200+1000+100 gives -1300). It is then raised so the bottom view's bottom edge is not
		// above this view's bottom: height 1000, total 2500 and offset -1800 become -1500. Finally
		// it is capped at 0. The listener is not notified.
		int h = getHeight();
		int offset = headerOffset;

		if (currentScrollState == ScrollState.Scroll_Second && !isAtTop(firstScrollView)) {
			if (contentHeight + offset + headerHeight+middleHeight > 0) {
				offset = -(contentHeight + headerHeight+middleHeight);
			}
		}
		if (contentHeight + offset + bottomHeight + headerHeight+middleHeight<h) {
			offset = h - contentHeight - bottomHeight - headerHeight-middleHeight;
		}
		if (offset > 0) {
			offset = 0;
		}

		if (offset != headerOffset) {
			headerOffset = offset;
			scrollTo(getScrollX(), -headerOffset);
		}
	}

	/**
	 * Called from draw after the children paint; it keeps invalidating while the glow still
	 * animates, and save with restoreToCount leaves the canvas as it was.
	 */
	public final void drawEdgeEffect(Canvas canvas) {
		if (edgeEffect != null && !edgeEffect.isFinished()) {
			final int width = getWidth();
			final int height = getHeight();
			int save = canvas.save();
			edgeEffect.setSize(width, height);
			if (edgeEffect.draw(canvas)) {
				Log.v(TAG, "edge effect draw need");
				invalidate();
			} else {
				Log.v(TAG, "edge effect draw no need");
			}
			canvas.restoreToCount(save);
		}
	}

	/** Reset the drag flags and release the velocity tracker */
	public final void resetDrag() {
		dragging = false;
		moved = false;
		recycleVelocityTracker();
	}

	@Override
	public void computeScroll() {
		// firstScroller takes priority: while it runs, the automatic fling makes no progress. Each
		// frame dispatches the difference between the scroller's current y and the last one, e.g.
		// last 120 and current 180 dispatch 60. settled is set to false so dispatchScroll skips
		// the edge pull and onScrollDelta.
		if (firstScroller != null && firstScroller.computeScrollOffset()) {
			final float lastY = firstLastFlingY, currY = firstScroller
					.getCurrY();

			float firstOffset = currY - lastY;

			settled = false;

			dispatchScroll(0, (int) firstOffset);

			firstLastFlingY = currY;

			invalidate();

		} else if (secondScroller != null && secondScroller.computeScrollOffset()) {
			firstLastFlingY = 0;
			final float lastY = secondLastFlingY, currY = secondScroller
					.getCurrY();

			float secondOffset = currY - lastY;

			settled = false;

			dispatchScroll(0, (int) secondOffset);

			secondLastFlingY = currY;

			invalidate();

			// Cancelling also clears secondExtent, so a later check against it compares with 0
			// until startFling records it again.
			if (shouldCancel()) {

				secondScroller.abortAnimation();

				headerFlingActive = false;

				secondFlingActive = false;

				secondExtent = 0;

				listScrolling = false;

			}

		} else {

			// No scroller running: reset the fling state and report onFlingEnd once if a touch
			// fling was active.
			settled = true;

			firstLastFlingY = 0;

			secondLastFlingY = 0;

			headerFlingActive = false;

			secondFlingActive = false;

			listScrolling = false;

			if (flinging) {

				if (listener != null) {

					listener.onFlingEnd();

				}

				flinging = false;

			}

		}
	}

	/**
	 * Scroll position used by the handlers: 0 for null, the view's scrollY in general, and for a
	 * ListView either 0 at its top or one fifth of this layout's height (200 for a 1000 px layout)
	 * otherwise.
	 */
	public final int getViewScrollY(View scrollView) {
		int scrollY = 0;
		if (scrollView == null) {
			scrollY = 0;
		} else {
			if (!(scrollView instanceof ListView)) {
				scrollY = scrollView.getScrollY();
			} else {
				// a ListView only reports whether it is at its top
				scrollY = isAtTop(scrollView) ? 0 : getHeight() / 5;
			}
		}
		return scrollY;
	}

	/**
	 * The edge effect is drawn after, and over, the children.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawEdgeEffect(canvas);
	}

	/**
	 * Caps a child height at this layout's measured height, so content 3000 px tall in a 1000 px
	 * layout gets a 1000 px slot and scrolls inside it.
	 */
	public final int clampToMeasured(int key) {
		return Math.min(key, getMeasuredHeight());
	}

	/**
	 * A WebView's height is its content height times its scale, e.g. 2000 times 1.5 gives 3000;
	 * other views give their measured height, and null gives 0.
	 */
	public int getViewHeight(View mView) {
		if (mView == null) {
			return 0;
		}else if(mView instanceof WebView){
			WebView wv = (WebView) mView;
			return (int) (wv.getContentHeight()*wv.getScale());

		} else {
			return mView.getMeasuredHeight();
		}

	}

	/**
	 * 初始化，设置有几个布局
	 * @param hasHeader
	 * @param hasMiddle
	 * @param hasEdgeEffect
	 * @param hasbottom
	 */
	public void init(boolean hasHeader,boolean hasMiddle,boolean hasEdgeEffect,boolean hasbottom) {
		// Children are taken by index in the order header, content, middle, bottom, so the flags
		// must match the child order exactly. Touch dragging starts disabled and needs
		// setDragEnabled(true).
		int index = 0;
		this.hasMiddleView = hasMiddle;
		if (hasHeader) {
			headerView = getChildAt(index);
			index++;
		}
		contentView = getChildAt(index);
		index++;

		if (hasMiddleView) {
			middleView = getChildAt(index);
			index++;
		}
		
		if (hasbottom) {
			bottomView = getChildAt(index);
		}
		
		// first scroll view is the content view
		firstScrollView = contentView;
		
		// second scroll view is bottom view
		secondScrollView = bottomView;
		
		// Touch flings move linearly; automatic flings ease in and out.
		firstScroller = new Scroller(getContext(), new LinearInterpolator());
		secondScroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());

		ViewConfiguration vc = ViewConfiguration.get(getContext());
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		// The factor 1.0 makes this the maximum fling velocity; e.g. minimum 50 and maximum 8000
		// give 8000.
		targetVelocity = Math.round(minFlingVelocity + (maxFlingVelocity - minFlingVelocity) * 1.0f);
		touchSlop = vc.getScaledTouchSlop();
		dragEnabled = false;
		edgeEffectEnabled = hasEdgeEffect;
		if (edgeEffectEnabled && edgeEffect == null) {
			edgeEffect = new EdgeEffectCompat(getContext());
		}

		// Turns drawing on for this ViewGroup so draw runs and the edge effect can paint.
		setWillNotDraw(false);
		measureLocked = false;
	}

	/** Attempt to correct the bottom of the first view */
	public void alignFirstView() {

			// Scrolls the first view so the bottom of its content meets the bottom of its
			// contentHeight slot. Example: full height 3000, slot 1000 and scroll 1500 are not at
			// the boundary (1500 + 1000 < 3000), so it scrolls by 3000 - 1000 - 1500 = 500.
			firstViewHeight = getViewHeight(firstScrollView);

			if (!isAtBoundary(firstScrollView, firstViewHeight, contentHeight,
					0)) {

				scrollViewBy(firstScrollView, 0, firstViewHeight - contentHeight
						- getViewScrollY(contentView));

			}

	}

	/** Perform a header scroll */
	public void scrollHeader(int x, int y) {
		// A y of 0 is marked as used so an idle step does not stop the flings.
		if (y == 0) {
			consumed = true;
		} else if (y > 0) {
			// Positive y shows more of the header: the offset rises toward 0, is capped there, and
			// during a header fling cannot rise above -headerScrollLimit.
			ScrollState newState = ScrollState.Scroll_Header;

			int newY = headerOffset + y;

			if (newY > 0) {
				newY = 0;
			}

			if (headerFlingActive && flingState == ScrollState.Scroll_Header) {

				newY = -newY >= headerScrollLimit ? newY : -headerScrollLimit;

			}

			if (newY != headerOffset && listener != null) {
				listener.onScrollPosition(ScrollState.Scroll_Header, newY,
						headerHeight, headerHeight);
			}

			setHeaderOffset(newY);

			setScrollState(newState, x, 0);
		} else {
			// y<0
			ScrollState newState = ScrollState.Scroll_Header;
			int remainPix = 0;
			int newY = 0;
			// Negative y hides the header. Once the offset would pass -headerHeight, the excess
			// goes to the first view: header 200, offset -150 and y -100 give newY -250, so the
			// offset stops at -200 and -50 is handed to Scroll_First. Without overflowing content
			// the offset stays 0.
			if (isContentOverflowing()) {
				newY = headerOffset + y;
				if (newY < -headerHeight) {
					remainPix = newY + headerHeight;
					newY = -headerHeight;
					newState = ScrollState.Scroll_First;
				}
			} else {
				newY = 0;
				newState = ScrollState.Scroll_Header;
			}

			if (newY != headerOffset && listener != null) {
				listener.onScrollPosition(ScrollState.Scroll_Header, newY,
						headerHeight, headerHeight);
			}

			setHeaderOffset(newY);
			setScrollState(newState, x, remainPix);
		}
	}

	/** Perform a scroll for content */
	public void scrollInner(int x, int y) {
		// FIXME: which should firstly performed, alignFirstView or the
		// offset,just place it
		alignFirstView();
		// Scroll_Inner moves the page offset itself between the content and bottom views; a y of 0
		// is only marked as used.
		if (y == 0) {
			consumed = true;
		} else {
			ScrollState newState = ScrollState.Scroll_Inner;
			int pos = headerOffset + y;
			int remainPix = 0;
			int bannerHeight = getHeight();

			if (y > 0) {
				// Moving back above -headerHeight returns to Scroll_First with the excess: header
				// 200, offset -250 and y 80 give pos -170, so the offset stops at -200 and 30 goes
				// to the first view.
				if (pos > -headerHeight) {
					newState = ScrollState.Scroll_First;
					remainPix = y + headerHeight + headerOffset;
					pos = -headerHeight;
				}
			} else if (y < 0) {
				// The floor keeps the bottom view's bottom edge from rising above this view's
				// bottom; e.g. height 1000, content 1000, bottom 1000, header 200 and middle 100
				// give -1300.
				pos = Math.max(pos, bannerHeight - contentHeight
						- bottomRawHeight - headerHeight-middleHeight);// FIXME: which
															// should be max or
															// min?
				if (contentHeight + pos + headerHeight+middleHeight<= 0) {
					newState = ScrollState.Scroll_Second;
					pos = -contentHeight - headerHeight-middleHeight;
				} else if (pos > 0) {
					pos = 0;
				}
			}
			if ((pos != headerOffset) && (listener != null)) {
				listener.onScrollPosition(ScrollState.Scroll_Inner, pos, 0,
						0);
			}
			setHeaderOffset(pos);
			setScrollState(newState, x, remainPix);
		}
	}

	/** Perform a first view scroll */
	public void scrollFirstView(int x, int y) {
		// Scroll_First scrolls the content view inside its slot while the page offset stays put.
		if (contentView != null) {
			int newY = 0;
			int remainPix = 0;
			ScrollState newState = ScrollState.Scroll_First;
			int finalOffset = headerOffset;
			int currentY = getViewScrollY(firstScrollView);
			if (y > 0) {
				newY = currentY - y;

				// Scrolling back past the top hands the excess to the header: current 50 and y 80
				// give -30, so the view goes to 0 and 30 goes to Scroll_Header.
				if (newY < 0) {
					newState = ScrollState.Scroll_Header;
					remainPix = y - currentY;
					newY = 0;
				}

				// During a first-view fling the view stops at firstScrollEnd and stays in
				// Scroll_First, dropping the header hand-off.
				if (headerFlingActive
						&& flingState == ScrollState.Scroll_First
						&& newY < firstScrollEnd) {
					newY = firstScrollEnd;
					if (newState == ScrollState.Scroll_Header) {
						newState = ScrollState.Scroll_First;
						remainPix = 0;
					}
				}

				if (newY != currentY) {
					scrollViewBy(firstScrollView, x, newY - currentY);

					if (listener != null) {
						listener.onScrollPosition(ScrollState.Scroll_First, newY,
								firstViewHeight, contentHeight);
					}
				}
			} else if (y < 0) {
				newY = -y;
				firstViewHeight = getViewHeight(firstScrollView);

				// Reaching the bottom scrolls exactly the distance left and moves to Scroll_Inner:
				// full height 3000, slot 1000, scroll 1950 and y -100 give 50. remainPix stays 0
				// here, so the switch re-dispatches no distance.
				if (isAtBoundary(firstScrollView, firstViewHeight,
						contentHeight, y)) {
					newY = firstViewHeight - currentY - contentHeight;
					newState = ScrollState.Scroll_Inner;
				}

				int mScrollY = getViewScrollY(firstScrollView);
				if (newY != 0) {
					scrollViewBy(firstScrollView, 0, newY);
					if (listener != null) {
						listener.onScrollPosition(ScrollState.Scroll_First,
								newY, firstViewHeight, contentHeight);
					}
				}
			}
			consumed = true;
			setHeaderOffset(finalOffset);
			setScrollState(newState, 0, remainPix);
		}
	}

	/** Use framework tools to begin the fling */
	public void startFling() {

		// Starts one automatic fling at a time on secondScroller, sized from the current position
		// and the state the gesture began in.
		if (headerFlingActive == false && secondFlingActive == false) {

			stopScroll();

			headerFlingActive = true;

			// A gesture begun on the header flings the header (limit headerLimit); one begun in
			// First or Inner flings the first view back to firstLimit; anything else flings the
			// header with limit 0.
			if (gestureStartState == ScrollState.Scroll_Header
					&& headerView != null) {

				flingState = ScrollState.Scroll_Header;

				headerScrollLimit = headerLimit;

			} else if (gestureStartState == ScrollState.Scroll_First
					|| gestureStartState == ScrollState.Scroll_Inner) {

				flingState = ScrollState.Scroll_First;

				firstScrollEnd = firstLimit;

			} else {

				flingState = ScrollState.Scroll_Header;

				headerScrollLimit = 0;

			}
			int dx = -1;
			int secondDX = 0;
			int finalY = 0;
			prevScrollState = currentScrollState;
			// At offset 0 or above there is nothing to fling; the first view is reset to its top.
			if (headerOffset >= 0) {

				headerFlingActive = false;
				scrollViewTo(firstScrollView, 0, 0);

			} else {

				dx = getViewScrollY(firstScrollView);

				if (prevScrollState == ScrollState.Scroll_Header) {

					if (headerHeight > 0) {

						finalY = headerHeight;

					} else {

						headerFlingActive = false;

					}

				} else if (prevScrollState == ScrollState.Scroll_First) {

					// Distance is the first view's scroll, trimmed to contentHeight, plus the
					// header height.
					if (dx > contentHeight) {

						scrollViewBy(firstScrollView, 0, contentHeight - dx);

						dx = contentHeight;

					}

					finalY = dx + headerHeight;

				} else if (prevScrollState == ScrollState.Scroll_Inner) {

					// Distance is any gap left below the content, plus header, the first view's
					// scroll capped at contentHeight, and middle; e.g. no gap, header 200, scroll
					// 500 and middle 100 give 800.
					if (headerOffset + headerHeight + contentHeight
							+ middleHeight < getHeight()) {

						finalY = getHeight() - (headerOffset + headerHeight
								+ contentHeight + middleHeight);

					}

					secondDX = dx > contentHeight ? contentHeight : dx;

					finalY += (headerHeight + secondDX + middleHeight);

				} else if (prevScrollState == ScrollState.Scroll_Second) {

					if (secondScrollView != null) {

						// Records the bottom view's scroll as secondExtent, which shouldCancel
						// later compares with the fling's position.
						secondExtent = getViewScrollY(secondScrollView);

						secondDX = (int) secondExtent;

						if (headerOffset + headerHeight + contentHeight
								+ middleHeight < getHeight()) {

							secondDX += (getHeight() - (headerOffset
									+ headerHeight + contentHeight + middleHeight));

						}

						secondDX += (dx > contentHeight ? (contentHeight + headerHeight)
								: (headerHeight + dx)) + middleHeight;

						secondDX += getHeight() / 4;

						finalY = secondDX;

					}

				}

				// The positive target velocity gives positive deltas, the same direction as a
				// downward drag, so the page moves back toward the header. Example: finalY 800 and
				// height 1000 give extent 1050, so flingSecond aims at 6300 unless shouldCancel
				// stops it first.
				if (headerFlingActive && finalY > 0) {

					flingSecond(targetVelocity, finalY + getHeight() / 4);

				}

			}

		}

	}

	/** Recycle the VelocityTracker if it has been allocated */
	public void recycleVelocityTracker() {

		if (velocityTracker != null) {

			velocityTracker.recycle();

			velocityTracker = null;

		}
	}

	/** Reset the current VelocityTracker or request a new one */
	public final void resetVelocityTracker() {

		if (velocityTracker == null) {

			velocityTracker = VelocityTracker.obtain();

		} else {

			velocityTracker.clear();

		}

	}

	/** Ensure that the current VelocityTracker exists */
	public void ensureVelocityTracker() {

		if (velocityTracker == null) {

			velocityTracker = VelocityTracker.obtain();

		}
	}

	/** If enough content to fill the view */
	public final boolean isContentOverflowing() {

		// True when the stacked parts are taller than this view, e.g. 200 + 1000 + 0 + 0 > 1000;
		// without overflow scrollHeader keeps the offset at 0.
		return (headerHeight + contentHeight + bottomHeight + middleHeight > getHeight());

	}

	/** Whether the view has scrolled to the given boundary */
	public boolean isAtBoundary(View view, int location, int extent,
			int amount) {

		// True when scrolling by -amount would bring the visible extent's bottom to location or
		// past it: scrollY 1950, amount -100 and extent 1000 give 3050 >= 3000. A null view counts
		// as at the boundary.
		if (view == null)
			return true;
		return view.getScrollY() - amount + extent >= location ? true : false;

	}

	/** Whether the view is scrolled to its top */
	public boolean isAtTop(View view) {

		// A null view is never at its top. An empty ListView, or one mid smooth scroll from
		// scrollViewToTop, always is.
		if (view == null)
			return false;
		if (view instanceof ListView) {

			if (listScrolling) {

				return true;

			}

			ListView listView = ((ListView) view);

			if (listView.getChildCount() > 0) {

				View firstChild = listView.getChildAt(0);

				if (firstChild != null) {

					return listView.getFirstVisiblePosition() == 0
							&& firstChild.getTop() == 0;

				} else {

					return true;

				}

			} else {

				return true;

			}

		}

		return view.getScrollY() <= 0;

	}

	/** Lay out the children from top to bottom */
	public final void layoutChildren() {
		// clampScroll runs first so the offset is valid; the children then sit at fixed positions
		// and only this layout's scroll moves them. Header 200, content 1000 and middle 100 put
		// the content at 200 to 1200, the middle at 1200 to 1300 and the bottom from 1300.
		int curFirstTop = 0, curSecondTop = 0, curBottomTop = 0, curMiddleTop = 0;

		clampScroll();

		int w = getWidth();

		if (headerView != null) {

			curFirstTop = headerHeight;
			headerView.layout(0, 0, w, curFirstTop);

		}

		curSecondTop = curFirstTop + contentHeight;

		if (contentView != null) {

			contentView.layout(0, curFirstTop, w, curSecondTop);

		}

		curMiddleTop = curSecondTop;
		
		if (middleHeight > 0 && hasMiddleView) {
			if (middleView != null) {
				curSecondTop += middleHeight;
				middleView.layout(0, curMiddleTop, w, curSecondTop);
			}

		}
		curBottomTop = curSecondTop;
		if (bottomView != null) {

			bottomView.layout(0, curBottomTop, getWidth(), curBottomTop
					+ bottomHeight);

		}

		Log.v(TAG, "onLayout Header top is " + headerOffset + " first top is "
				+ curFirstTop + " gap top is " + (contentHeight + curFirstTop)
				+ " second top is " + curSecondTop);

	}

	/** Perform a final settling of the content to indicate state */
	public void settleScroll() {

		// After a layout in Inner or Second with no automatic fling running, re-pin the first view
		// to its bottom.
		if ((currentScrollState == ScrollState.Scroll_Inner || currentScrollState == ScrollState.Scroll_Second)
				&& headerFlingActive == false && secondFlingActive == false) {

			alignFirstView();

		}

	}

	@Override
	public void onDetachedFromWindow() {

		super.onDetachedFromWindow();

		releaseResources();

	}

	@Override
	public boolean onInterceptTouchEvent(android.view.MotionEvent event) {

		// In Scroll_Second events go to the children unless setinterceptType(true) was called;
		// that flag is cleared here for every other event.
		if (currentScrollState == ScrollState.Scroll_Second && !interceptType) {
			return false;
		} else {
			interceptType = false;
		}
		if (!dragEnabled) {

			return super.onInterceptTouchEvent(event);

		} else {

			// Once a drag has started, every move is claimed at once.
			if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {

				return true;

			}

		}

		// Touch points are taken in screen coordinates so they match those recorded by
		// onTouchEvent and handlePointerUp.
		int[] screenPoint = { 0, 0 };

		getLocationOnScreen(screenPoint);

		final int action = event.getAction();

		switch (action & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN: {

				Log.v(TAG,
						"DoubleScrollView: P onInterceptTouchEvent : ACTION_DOWN");

				activePointerId = event.getPointerId(0);

				lastTouchX = event.getX() + screenPoint[0];
				lastTouchY = event.getY() + screenPoint[1];
				dragging = false;
				moved = false;
				resetVelocityTracker();
				velocityTracker.addMovement(event);
				// A new touch stops any running fling.
				stopScroll();

				break;

			}

			case MotionEvent.ACTION_MOVE: {

				if (activePointerId == MotionEvent.INVALID_POINTER_ID) {

					break;

				}

				final int pointerIndex = event
						.findPointerIndex(activePointerId);

				if (pointerIndex != -1) {

					Log.v(TAG,
							"DoubleScrollView: P onInterceptTouchEvent : ACTION_MOVE");

					final int y = (int) event.getY(pointerIndex)
							+ screenPoint[1], x = (int) event
							.getX(pointerIndex) + screenPoint[0];

					final int dy = (int) (y - lastTouchY), dx = (int) (x - lastTouchX),
							offsetY = Math.abs(dy), offsetX = Math.abs(dx);

					// Only vertical travel past touchSlop starts a drag here; horizontal travel is
					// ignored.
					if (offsetY > touchSlop) {

						dragging = true;
						Log.v(TAG, "onInterceptTouchEvent : ACTION_MOVE_INTERCEPT");
						lastTouchY = y;

						lastTouchX = x;

						ensureVelocityTracker();

						velocityTracker.addMovement(event);

						break;

					}

				}

				Log.e(TAG, "Invalid pointerId=" + activePointerId
						+ " in onInterceptTouchEvent");

				break;

			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {

				Log.v(TAG,
						"DoubleScrollView: P onInterceptTouchEvent : ACTION_UP");

				dragging = false;

				moved = false;

				activePointerId = MotionEvent.INVALID_POINTER_ID;

				recycleVelocityTracker();

				releaseEdgeEffect();

				break;

			}

			// A second finger becomes the active pointer and the reference point moves to it.
			case MotionEvent.ACTION_POINTER_DOWN: {

				final int index = event.getActionIndex();

				lastTouchY = (int) event.getY(index) + screenPoint[1];
				lastTouchX = (int) event.getX(index) + screenPoint[0];
				activePointerId = event.getPointerId(index);

				Log.v(TAG,
						"DoubleScrollView: P onTouchEvent : ACTION_POINTER_DOWN");

				break;

			}

			case MotionEvent.ACTION_POINTER_UP: {

				handlePointerUp(event);

				break;

			}

		}

		Log.v(TAG, "DoubleScrollView: P onInterceptTouchEvent : Return is "
				+ dragging);

		return dragging;

	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

		int h = b - t;

		// A zero-height layout is skipped, so nothing is clamped or re-pinned.
		if (h > 0) {

			layoutChildren();

			settleScroll();

		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// This layout takes the spec sizes as its own whatever the modes. Each child is measured
		// at full width; its height follows its layout params: WRAP_CONTENT unbounded so it
		// reports its full height, MATCH_PARENT exactly this height, a fixed size exactly, any
		// other value 0.
		int wmode = MeasureSpec.getMode(widthMeasureSpec), hmode = MeasureSpec
				.getMode(heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		Log.v(TAG, String.format("onMeasure : wmode: 0X%08X width: %d, hmode: 0X%08x height: %d", wmode, width,
				hmode, height));

		setMeasuredDimension(width, height);

		// When measureLocked is set, the recorded heights keep their last values.
		if (!measureLocked) {

			View child;

			for (int i = 0; i < getChildCount(); i++) {

				child = getChildAt(i);

				if (child != null) {

					int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
							width, MeasureSpec.EXACTLY);
					int childHeightMeasureSpec;
					int childWrapHeightMeasureSpec = MeasureSpec
							.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
					int childMatchHeightMeasureSpec = MeasureSpec
							.makeMeasureSpec(height, MeasureSpec.EXACTLY);
					final int layoutHeight = child.getLayoutParams().height;
					if (layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
						childHeightMeasureSpec = childWrapHeightMeasureSpec;
					} else if (layoutHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
						childHeightMeasureSpec = childMatchHeightMeasureSpec;
					} else if (layoutHeight >= 0) {
						childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY);
					} else {
						childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
					}

					
					child.measure(childWidthMeasureSpec,
							childHeightMeasureSpec);

					// Children are matched by reference to the views chosen in init; a GONE header
					// or middle counts as 0 height.
					if (headerView == child) {

						headerRawHeight = child.getVisibility() == View.GONE ? 0
								: child.getMeasuredHeight();
								headerHeight = headerRawHeight;

					} else if (contentView == child) {

						contentRawHeight = child.getMeasuredHeight();

						contentHeight = clampToMeasured(contentRawHeight);
						firstViewHeight = getViewHeight(child);
						if (firstFullParent) {
							contentHeight = Math.max(contentHeight, height);
						}
					} else if (bottomView == child) {

						bottomRawHeight = child.getMeasuredHeight();
						bottomHeight = clampToMeasured(bottomRawHeight);
						getViewHeight(child);

					} else if (middleView == child) {
						middleRawHeight = child.getVisibility() == View.GONE ? 0
								: child.getMeasuredHeight();
								middleHeight = middleRawHeight;
					}

				}

			}

		}

	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {

		// Once dragging is enabled every event is claimed, and any exception is swallowed with
		// true returned.
		try {

			if (!dragEnabled) {

				return false;

			}

			int[] screenPoint = { 0, 0 };

			getLocationOnScreen(screenPoint);

			int pointerIndex = -1, x = 0, y = 0, dvx = 0, dvy = 0;

			final int action = ev.getActionMasked();

			ensureVelocityTracker();

			switch (action) {

				case MotionEvent.ACTION_DOWN: {

					Log.v(TAG,
							"DoubleScrollView: P onTouchEvent : ACTION_DOWN");

					if (getChildCount() == 0) {

						return false;

					}

					activePointerId = ev.getPointerId(0);

					lastTouchY = ev.getY() + screenPoint[1];
					lastTouchX = ev.getX() + screenPoint[0];

					break;

				}

				case MotionEvent.ACTION_POINTER_DOWN: {

					final int index = ev.getActionIndex();

					lastTouchY = (int) ev.getY(index) + screenPoint[1];
					lastTouchX = (int) ev.getX(index) + screenPoint[0];
					activePointerId = ev.getPointerId(index);

					Log.v(TAG,
							"DoubleScrollView: P onTouchEvent : ACTION_POINTER_DOWN");

					break;

				}

				case MotionEvent.ACTION_MOVE: {

					Log.v(TAG,
							"DoubleScrollView: P onTouchEvent : ACTION_MOVE");

					if (activePointerId == MotionEvent.INVALID_POINTER_ID) {

						break;

					}

					pointerIndex = ev.findPointerIndex(activePointerId);

					if (pointerIndex != -1) {

						y = (int) ev.getY(pointerIndex) + screenPoint[1];
						x = (int) ev.getX(pointerIndex) + screenPoint[0];
						dvy = (int) (y - lastTouchY);
						dvx = (int) (x - lastTouchX);

						if (!dragging) {

							final int topDiff = Math.abs(dvy);
							// Here the slop test is >=, while onInterceptTouchEvent uses >.
							if (topDiff >= touchSlop) {
								dragging = true;
							}

						}

						// Only mostly vertical moves scroll: dy 10 and dx 15 pass because 10 >
						// 7.5. settled marks the scroll as touch-driven, so dispatchScroll may
						// pull the edge effect and report onScrollDelta.
						if (dragging && Math.abs(dvy) > Math.abs(dvx) * 0.5) {

							moved = true;

							lastTouchY = y;
							lastTouchX = x;
							settled = true;

							dispatchScroll(0, dvy);
							if (listener != null) {
								listener.onDragging();
								break;
							}
						}

					}

					Log.e(TAG, "Invalid pointerId=" + activePointerId
							+ " in onInterceptTouchEvent");

					break;

				}

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {

					Log.v(TAG,
							"DoubleScrollView: P onTouchEvent : ACTION_UP");

					if (velocityTracker != null) {

						// Velocity in pixels per second, capped at the maximum fling velocity.
						velocityTracker.computeCurrentVelocity(1000,
								maxFlingVelocity);

						int yVelocity = (int) velocityTracker
								.getYVelocity(activePointerId), xVelocity = (int) velocityTracker
								.getXVelocity(activePointerId);

						if (moved) {

							if (scrollEnabled
									&& Math.abs(yVelocity) > minFlingVelocity) {
								// A drag released faster than the minimum flings up to five view
								// heights.
								flingFirst(yVelocity,5);
							}
							activePointerId = MotionEvent.INVALID_POINTER_ID;

							resetDrag();

							releaseEdgeEffect();

						} else if (Math.abs(xVelocity) > minFlingVelocity) {
						} else {

							// No drag and no fast horizontal swipe: report the fling as ended.
							if (listener != null) {

								listener.onFlingEnd();

							}

						}
						if (listener != null) {

							listener.onSettle();

						}

					}

					break;

				}

				case MotionEvent.ACTION_POINTER_UP: {

					handlePointerUp(ev);

					// Re-read from the new active pointer, with the screen offset.
					pointerIndex = ev.findPointerIndex(activePointerId);
					lastTouchY = (int) ev.getY(pointerIndex) + screenPoint[1];
					lastTouchX = (int) ev.getX(pointerIndex) + screenPoint[0];

					Log.v(TAG, "DoubleScrollView: P onTouchEvent : ACTION_POINTER_UP");

					break;

				}

			}

			// Each event, including the down, reaches the tracker after it is handled.
			if (velocityTracker != null) {

				velocityTracker.addMovement(ev);

			}

			return true;

		} catch (Exception e) {

			return true;

		}
	}

	/** Clean up resources */
	public void releaseResources() {

		// Nulling the scrollers makes computeScroll and both fling methods do nothing until init
		// runs again; exceptions are ignored.
		try {

			dragEnabled = false;

			cancelTimer();

			stopScroll();

			firstScroller = null;

			secondScroller = null;

			setOnScrollVerticalListener(null);

		} catch (Exception e) {

		}

	}

	/** Respond to the user lifting one of multiple points */
	public final void handlePointerUp(MotionEvent event) {

		final int action = event.getAction();

		// When the lifted pointer was active, the other of the first two pointers takes over. Only
		// lastTouchY is refreshed here, and the tracker is cleared so the switch does not register
		// as velocity.
		final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

		final int pointerId = event.getPointerId(pointerIndex);

		if (pointerId == activePointerId) {

			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

			int[] screenPoint = { 0, 0 };

			getLocationOnScreen(screenPoint);

			lastTouchY = (int) event.getY(newPointerIndex) + screenPoint[1];

			activePointerId = event.getPointerId(newPointerIndex);

			if (velocityTracker != null) {

				velocityTracker.clear();

			}

		}

	}

	/** Perform scroll with awareness of any in-flight gesture animation */
	public void dispatchScroll(int x, int y) {
		// The edge pull happens only at offset 0 or above during a touch drag: y 50 on a 1000 px
		// view pulls 0.05, at lastTouchX divided by the width.
		if (headerOffset >= 0 && settled) {
			if (listener != null) {
				listener.onScrollDelta(y);
			}

			if (edgeEffect != null && getWidth() != 0 && getHeight() != 0) {
				final int width = getWidth();
				final int height = getHeight();
				float deltaDistance = y * 1.0f / height;
				float displacemetX = lastTouchX / width;
				Log.v(TAG, "edge effect deltaY is " + deltaDistance+ " deltaX is " + displacemetX);
				if (edgeEffect.onPull(deltaDistance, displacemetX)) {
					Log.v(TAG, "edge effect on pull true");
					invalidate();
				} else {
					Log.v(TAG, "edge effect on pull false");
				}
			}
		}

		// consumed is cleared so only the state's handler, or a state change, can set it.
		if (scrollEnabled) {

			consumed = false;

			switch (currentScrollState) {

				case Scroll_Header:

					scrollHeader(x, y);

					break;

				case Scroll_First:

					scrollFirstView(x, y);

					break;

				case Scroll_Inner:

					scrollInner(x, y);

					break;

				case Scroll_Second:

					scrollSecondView(x, y);

					break;

			}

			// If no handler used the step, running flings are stopped, so a fling that hits a
			// limit ends here; otherwise onScrolled gets the original delta.
			if (!consumed) {
				Log.v(TAG, "====== computeScroll：stop fling");
				stopScroll();

			} else {

				if (listener != null) {

					listener.onScrolled(y);

				}

			}

		}

	}

	/** Release the edge effect */
	public final void releaseEdgeEffect() {
		if (edgeEffect != null) {
			edgeEffect.onRelease();
			Log.v(TAG, "edge effect release");
		}

	}

	/** Remember the scroll position of the first scroll view */
	public final void recordFirstScroll(View scrollableView) {

		if (scrollableView != null) {

			// Only the first scroll view's position is remembered.
			if (scrollableView == firstScrollView) {

				lastFirstScrollY = getViewScrollY(scrollableView);

			}

		}

	}

	/** Perform a scroll given known deltas */
	public final void scrollViewBy(View scrollableView, int deltaX, int deltaY) {

		// A ListView is moved with scrollListBy(-deltaY) from KitKat on, and before that through
		// AbsListView's non-public trackMotionScroll by reflection, ignoring any failure. A
		// LinearLayout is not scrolled at all; other views use scrollBy.
		if (scrollableView != null) {

			if (scrollableView instanceof ListView) {

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
					((ListView) scrollableView).scrollListBy(-deltaY);

				} else {

					try {

						Method m = AbsListView.class
								.getDeclaredMethod("trackMotionScroll",
										new Class[] { int.class,
												int.class });

						m.setAccessible(true);

						m.invoke((ListView) scrollableView, deltaY,
								deltaY);

					} catch (Exception e) {

					}

				}

			} else if (!(scrollableView instanceof LinearLayout)) {

				scrollableView.scrollBy(deltaX, deltaY);

			}

			recordFirstScroll(scrollableView);

		}
	}

	@Override
	public void scrollTo(int x, int y) {
		// Every page offset change passes here; in Scroll_Header with a header present,
		// headerScrollY mirrors the new scrollY.
		super.scrollTo(x, y);

		if (currentScrollState == ScrollState.Scroll_Header
				&& headerView != null) {
			headerScrollY = getScrollY();

		}

	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// A child's request to disallow interception is passed up as false, so this layout can
		// still intercept; the velocity tracker is dropped.
		if (disallowIntercept) {
			disallowIntercept = false;
			recycleVelocityTracker();
		}
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	/** Set whether drag is enabled */
	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	/** Set whether first page is fullparent */
	public void setFirstFullParent(boolean firstFullParent) {
		this.firstFullParent = firstFullParent;
	}

	/** Set the view scrolled as the first page */
	public void setFirstScrollView(View view) {
		// Replaces the first scroll view chosen by init; recordFirstScroll and the handlers use
		// this reference.
		this.firstScrollView = view;

	}

	/** Set the listener for events from this layout */
	public void setOnScrollVerticalListener(OnScrollVerticalListener listener) {
		this.listener = listener;
	}

	/** Set whether scroll is enabled */
	public void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	/** Set the visibility of the content and bottom views */
	public void setScrollViewVisible(int visibility) {
		// The header and middle views keep their visibility.
		if (contentView != null) {
			contentView.setVisibility(visibility);
		}
		if (bottomView != null) {
			bottomView.setVisibility(visibility);
		}
	}

	/** Set the view scrolled as the second page */
	public void setSecondScrollView(View view) {
		this.secondScrollView = view;

	}

	public void setinterceptType(boolean type) {
		interceptType = type;
	}

	public static class CurState {
	}

	/** An enumeration generalizing the state ranges the scroll layout */
	public static enum ScrollState {
		/**
		 * Regions from top to bottom: Header moves the page offset between 0 and -headerHeight;
		 * First scrolls the content view inside itself; Inner moves the page offset from the
		 * content to the bottom view; Second scrolls the bottom view.
		 */
		Scroll_Header, Scroll_First, Scroll_Inner, Scroll_Second;
	}

	/** The listener interface for receiving scroll events */
	public interface OnScrollVerticalListener {

		/**
		 * The callback when the touch gesture ends
		 */
		void onSettle();

		/** The callback when the scroll state changes */
		void onStateChanged(ScrollState oldState, ScrollState newState);

		/** The callback when the view is scrolled */
		void onScrolled(final int y);

		/** The callback to indicate the fling is complete */
		void onFlingEnd();

		/** The callback to indicate user is dragging */
		void onDragging();

		/**
		 * scrollY is the new page offset for Header and Inner, paired with the header height or
		 * zeros. For First it is the new scroll when moving back and the step size when moving
		 * forward.
		 */
		void onScrollPosition(ScrollState scrollMode, int scrollY,
							  int scrollHeight, int contentHeight);

		/**
		 * Raw touch delta, reported only while the page is at offset 0 or above during a touch
		 * drag.
		 */
		void onScrollDelta(int y);

	}

}

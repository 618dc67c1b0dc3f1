/*
 * Both touch paths feed one GestureDetector: onInterceptTouchEvent sees events while the cells
 * hold the gesture, and onTouchEvent sees them once this grid owns it. The intercept path keeps
 * the down point and the dragging flag, both reset on every ACTION_DOWN, and claims the gesture
 * after more than 100 px of travel. The listener then sorts the fling into a direction and passes
 * it, with the start cell's adapter position, to Doremon6.moveTile.
 */
package play.satyendra.saty.puzzlegame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * Grid view that turns a fling into a call to Doremon6.moveTile, using the cell under the
 * fling's starting point.
 */
public class Gesturedoremon6 extends GridView {

    private GestureDetector gestureDetector;
    /**
     * True once the current gesture has travelled past 100 px and been claimed from the cells.
     */
    private boolean dragging = false;
    /**
     * Where the current ACTION_DOWN landed, in this view's coordinates.
     */
    private float downX, downY;

    /**
     * The two-argument form, which layout inflation calls for a grid declared in XML.
     */
    public Gesturedoremon6(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGestureDetector(context);
    }

    private void setupGestureDetector(final Context context) {
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    // Returning true lets onTouchEvent return true for ACTION_DOWN, so this view
                    // receives the rest of the gesture and flings can be detected.
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // The cell comes from where the fling began, so a swipe ending outside the
                        // grid still moves its starting cell.
                        int position = pointToPosition(Math.round(e1.getX()), Math.round(e1.getY()));
                        if (position == INVALID_POSITION)
                            return false;

                        // The fling counts as vertical when y changes by more than 100 px. An x
                        // change also over 100 px marks a diagonal swipe, which is ignored, as is
                        // one slower than 100 px/s vertically. For example, a fling from (40,80)
                        // to (45,260) is "down".
                        if (Math.abs(e1.getY() - e2.getY()) > 100) {
                            if (Math.abs(e1.getX() - e2.getX()) > 100 || Math.abs(velocityY) < 100)
                                return false;
                            // With y changed by over 100, one of these tests always holds; smaller
                            // y means up, as screen y grows downward.
                            if (e1.getY() - e2.getY() > 100) {
                                Doremon6.moveTile(context, "up", position);
                            } else if (e2.getY() - e1.getY() > 100) {
                                Doremon6.moveTile(context, "down", position);
                            }
                        } else {
                            // Otherwise the fling is treated as horizontal. An x change of 100 px
                            // or less makes no move.
                            if (Math.abs(velocityX) < 100)
                                return false;
                            // Example: from (300,50) to (120,70), y changes by 20, so this branch
                            // applies, and x drops by 180, giving "left".
                            if (e1.getX() - e2.getX() > 100) {
                                Doremon6.moveTile(context, "left", position);
                            } else if (e2.getX() - e1.getX() > 100) {
                                Doremon6.moveTile(context, "right", position);
                            }
                        }
                        // Any move has already been made by this point; the result is the base
                        // listener's.
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                }
        );
    }

    // Takes over the touch stream once the finger has moved more than 100px.
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Fed here as well, so the detector sees ACTION_DOWN even when a child cell takes the
        // touch.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reached only while the cells keep the gesture: once it is claimed, its up
                // and cancel go to onTouchEvent, so ACTION_DOWN clears the flag as well.
                dragging = false;
                break;

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;

            default: {
                if (dragging) {
                    return true;
                }

                // Example: down at (50,50), move to (50,170) gives dY 120, so the gesture is
                // claimed.
                float dX = Math.abs(event.getX() - downX);
                float dY = Math.abs(event.getY() - downY);
                if (dX > 100 || dY > 100) {
                    dragging = true;
                    return true;
                }
            }
        }
        // Shorter moves fall to the base grid, so taps still reach the cells.
        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}

/*
 * Turns a swipe that starts on a grid cell into a call to Ninja.moveTile with a direction word and
 * that cell's position. A single GestureDetector receives every touch event. It is fed first from
 * onInterceptTouchEvent while children may still get the events, then from onTouchEvent after this
 * view claims the gesture at more than 100px of travel. onFling maps the swipe to up, down, left
 * or right and drops diagonal or slow ones.
 */
package play.satyendra.saty.puzzlegame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

public class Gestureninja extends GridView {
    private GestureDetector detector;
    private boolean intercepting = false;
    private float downX,downY;
    public Gestureninja(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDetector(context);
    }

    private void initDetector(final Context context) {

        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e1){
                // Returning true lets this view own the stream when no child claims the down, so
                // the detector also gets the later moves and the up.
                return true;
            }
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y) {
                // The start point picks the tile. A swipe starting off every cell gives
                // INVALID_POSITION and moves nothing.
                int position = pointToPosition(Math.round(e1.getX()), Math.round(e1.getY()));
                if (position == INVALID_POSITION)
                    return false;
                // A swipe counts as vertical only with more than 100px of vertical travel;
                // otherwise it is judged as horizontal.
                if (Math.abs(e1.getY()-e2.getY()) > 100)
                {
                    if (Math.abs(e1.getX()-e2.getX()) > 100 || Math.abs(y) < 100)
                        return false;
                    else if (e1.getY()-e2.getY() > 100)
                    {
                        // Screen y grows downward, so a start point lower than the end point is an
                        // upward swipe.
                        Ninja.moveTile(context,"up",position);
                    }
                    else if (e2.getY()-e1.getY() > 100)
                    {
                        Ninja.moveTile(context,"down",position);
                    }
                }
                else
                {
                    // Example: (100,400) to (350,450) has 50px vertical travel, so it lands here
                    // and, at 250px rightward and fast enough, gives right. Horizontal travel of
                    // 100px or less gives no move.
                    if (Math.abs(x) < 100)
                        return false;
                    else if (e1.getX()-e2.getX() > 100)
                    {
                        Ninja.moveTile(context,"left",position);
                    }
                    else if (e2.getX()-e1.getX() > 100)
                    {
                        Ninja.moveTile(context,"right",position);
                    }
                }

                return super.onFling(e1, e2, x, y);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final float x, y;

        // Fed first, so the detector tracks the gesture from its down even before interception.
        detector.onTouchEvent(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                intercepting = false;
                break;

            default:
                // Keep the gesture once the finger has moved more than 100px from the down point
                if (intercepting) {
                    return true;
                }
                x = ev.getX();
                y = ev.getY();
                final float deltaX = Math.abs(x - downX);
                final float deltaY = Math.abs(y - downY);

                if (deltaX > 100 || deltaY > 100) {
                    intercepting = true;
                    return true;
                }
                break;
            // Though default is listed above, up and cancel match here. Once the gesture is
            // claimed they go to onTouchEvent instead, so ACTION_DOWN clears the flag too.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
        }
        // Below the 100px threshold, GridView's own intercept logic still decides.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return detector.onTouchEvent(ev);
    }

}

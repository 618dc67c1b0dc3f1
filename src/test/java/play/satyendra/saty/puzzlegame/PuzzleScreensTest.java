/*
 * Runs the same checks on every puzzle screen, one parameter set each: the screen class, the grid
 * side n and a format that names each tile's drawable. board reads the current layout by matching
 * each button's background to those drawables, giving tile values 0 to n*n-1, or -1 for a picture
 * that matches none. swipe and fling play a gesture as down, three moves and up, then idle the
 * main looper, so the tests compare boards before and after. The checks cover the shuffled start,
 * cell sizes, every swipe from every cell, solving the puzzle, and the Hint and Back buttons.
 */
package play.satyendra.saty.puzzlegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Each of the eighteen puzzle screens, played with swipes on its grid. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PuzzleScreensTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // The format's number is the tile value plus one: with "x%02d" value 0 names x01, with
        // "x%d" value 8 names x9.
        return Arrays.asList(new Object[][] {
                {Bheem.class, 3, "bheem%d"}, {Doremon1.class, 3, "doremon1%02d"},
                {Doremon2.class, 3, "doremon2%02d"}, {Doremon3.class, 3, "doremon3%02d"},
                {Ninja.class, 3, "ninja%d"}, {Pokemon.class, 3, "pokemon%d"},
                {Doremon4.class, 4, "doremon4%02d"}, {Doremon5.class, 4, "doremon5%02d"},
                {Motu.class, 4, "motu%d"}, {Oggy.class, 4, "oggy%d"},
                {Shinchan.class, 4, "shin%d"}, {Tom.class, 4, "tom%d"},
                {Ben.class, 5, "ben%d"}, {Doremon6.class, 5, "doremon6%02d"},
                {Doremon7.class, 5, "doremon7%02d"}, {Doremon8.class, 5, "doremon8%02d"},
                {Mickey.class, 5, "mickey%d"}, {Mowgli.class, 5, "mowgli%d"},
        });
    }

    private final Class<? extends Activity> screen;
    /**
     * Tiles per side; the grid holds n*n buttons, cell r*n+c being row r, column c.
     */
    private final int n;
    private final String piece;
    private Activity activity;
    private GridView grid;

    public PuzzleScreensTest(Class<? extends Activity> screen, int n, String piece) {
        this.screen = screen;
        this.n = n;
        this.piece = piece;
    }

    @Before
    public void open() {
        // Default media info for any source, so the screen's sounds can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(screen).setup().get();
        grid = activity.findViewById(R.id.grid);
        // Lets layout and any posted setup finish before the grid is read.
        idle();
    }

    @Test
    public void theBoardHoldsEveryTileOnceShuffledAndSizedToTheGrid() {
        int[] tiles = board();
        int[] sorted = tiles.clone();
        Arrays.sort(sorted);
        assertArrayEquals(solved(), sorted);
        assertFalse("shuffled", Arrays.equals(solved(), tiles));
        // Cells are sized from the grid height minus the status bar: a 1000-pixel grid, a 60-pixel
        // bar and n=4 give cells (1000-60)/4 = 235 high, while a 1080-pixel width gives 270 wide.
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        for (int cell = 0; cell < n * n; cell++) {
            assertEquals(grid.getMeasuredWidth() / n, grid.getChildAt(cell).getWidth());
            assertEquals((grid.getMeasuredHeight() - statusBar) / n, grid.getChildAt(cell).getHeight());
        }
    }

    /** Every cell, every direction: a neighbour on the board is swapped in, an edge refuses. */
    @Test
    public void aSwipeMovesItsTileOneCellWhereTheEdgeAllowsIt() {
        String[] directions = {"up", "down", "left", "right"};
        // Row and column change for each direction, in the same order as directions; up is one row
        // less.
        int[][] steps = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int cell = 0; cell < n * n; cell++) {
            for (int d = 0; d < 4; d++) {
                // Read afresh each time, since earlier swipes have already changed the board.
                int[] expected = board();
                int row = cell / n + steps[d][0];
                int column = cell % n + steps[d][1];
                // With n=3, cell 2 is row 0, column 2: right gives column 3, off the board, while
                // down gives target 5.
                boolean onBoard = row >= 0 && row < n && column >= 0 && column < n;
                int toasts = ShadowToast.shownToastCount();
                swipe(cell, directions[d]);
                String what = "cell " + cell + " " + directions[d];
                // A legal swipe exchanges exactly the two tiles and moves nothing else.
                if (onBoard) {
                    int target = row * n + column;
                    int moved = expected[cell];
                    expected[cell] = expected[target];
                    expected[target] = moved;
                } else {
                    // An edge swipe shows one new toast and leaves the board as it was.
                    assertEquals(what, toasts + 1, ShadowToast.shownToastCount());
                    assertEquals(what, "Invalid move", ShadowToast.getTextOfLatestToast());
                }
                assertArrayEquals(what, expected, board());
            }
        }
    }

    /** Moves each tile home in turn, along its row and then up its column. */
    @Test
    public void theSwipeThatCompletesThePictureWins() {
        // Places values 0, 1, 2 and so on, each at its own cell. The tile for value v never
        // disturbs tiles already placed: it starts at a cell above v, travels along its own row,
        // which lies below or to the right of them, and then climbs its target column through
        // cells numbered above v.
        for (int value = 0; value < n * n; value++) {
            // Finds the cell now holding the value, read afresh since earlier moves have shifted
            // tiles.
            int cell = Arrays.asList(boxed(board())).indexOf(value);
            // With n=3 and value 1 at cell 6: one swipe right to cell 7, in column 1, then up to 4
            // and then to 1.
            while (cell % n != value % n) {
                boolean left = cell % n > value % n;
                swipe(cell, left ? "left" : "right");
                cell += left ? -1 : 1;
            }
            while (cell != value) {
                swipe(cell, "up");
                cell -= n;
            }
        }
        assertArrayEquals(solved(), board());
        // Only the latest toast is checked, so the win message must come from the final swipe.
        assertEquals("YOU WIN!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFlingFromBelowTheTilesLeavesTheBoard() {
        int[] before = board();
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // Cells fill the grid height less the status bar, leaving an empty strip below the last
        // row; it must be wider than 2 pixels for a touch to land inside it.
        assertTrue("a strip below the tiles", last.getBottom() < grid.getHeight() - 2);
        // Halfway down that strip, so the gesture starts on no tile.
        int y = (last.getBottom() + grid.getHeight()) / 2;
        for (String direction : new String[] {"up", "down", "left", "right"}) {
            fling(grid.getWidth() / 2, y, direction);
            assertArrayEquals(before, board());
        }
    }

    @Test
    public void backClosesTheScreenAndHintOpensTheHintScreen() {
        MainActivityTest.click(activity, "Hint");
        assertEquals(ImageHint.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        MainActivityTest.click(activity, "Back");
        // Hint leaves this screen open below the hint screen; Back finishes it.
        assertTrue(activity.isFinishing());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tile value of each cell, read from the picture piece its button shows. */
    private int[] board() {
        int[] tiles = new int[n * n];
        assertEquals(n * n, grid.getChildCount());
        for (int cell = 0; cell < tiles.length; cell++) {
            // getCreatedFromResId tells which drawable resource the background was made from.
            int shown = shadowOf(grid.getChildAt(cell).getBackground()).getCreatedFromResId();
            // Stays -1 when no piece matches, so a stray picture fails every comparison with
            // solved values.
            tiles[cell] = -1;
            for (int value = 0; value < tiles.length; value++) {
                if (shown == pieceId(value)) {
                    tiles[cell] = value;
                }
            }
        }
        return tiles;
    }

    private int pieceId(int value) {
        // Resource names count from 1, so value 0 is piece 1; getIdentifier gives 0 for an unknown
        // name, which matches no drawable.
        return activity.getResources().getIdentifier(
                String.format(piece, value + 1), "drawable", activity.getPackageName());
    }

    private int[] solved() {
        int[] tiles = new int[n * n];
        for (int value = 0; value < tiles.length; value++) {
            tiles[value] = value;
        }
        return tiles;
    }

    private static Integer[] boxed(int[] tiles) {
        return Arrays.stream(tiles).boxed().toArray(Integer[]::new);
    }

    /** A fling from the middle of a cell's tile. */
    private void swipe(int cell, String direction) {
        View tile = grid.getChildAt(cell);
        // The tile's centre, in grid coordinates, since a child's left and top are measured from
        // the grid.
        fling((tile.getLeft() + tile.getRight()) / 2, (tile.getTop() + tile.getBottom()) / 2, direction);
    }

    private void fling(int x, int y, String direction) {
        // A gesture covers 150 pixels along one axis in 30 ms: right from (100, 200) moves through
        // x = 150, 200 and 250 at t+10, t+20 and t+30, then lifts at 250, which is 5 pixels per
        // ms.
        int dx = direction.equals("left") ? -150 : direction.equals("right") ? 150 : 0;
        int dy = direction.equals("up") ? -150 : direction.equals("down") ? 150 : 0;
        // All events share one down time, which marks them as one gesture.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE,
                    x + dx * step / 3f, y + dy * step / 3f, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Lets whatever the gesture posted finish before the board or the toasts are read.
        idle();
    }
}

/*
 * Runs a 5 by 5 picture-swap puzzle. Each of the 25 cells holds a tile number as a string, and the
 * board is solved when cell i holds "i". onCreate fills the tiles in order and shuffles them, then
 * waits for the first layout to size the cells and draw buttons whose backgrounds are the matching
 * picture pieces. The public static moveTile swaps a cell with its neighbour in a named direction,
 * redraws the whole board and shows a win toast once the order is restored. The grid, tiles and
 * cell sizes are static, so every instance of this screen shares them, and the most recently
 * created one sets them.
 */
package play.satyendra.saty.puzzlegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

public class Mowgli extends Activity{

    /**
     * Static so that the static moveTile, swapTiles and refreshBoard can reach the board without
     * an instance; initGrid points it at this screen's grid view.
     */
    private static Gesturemowgli grid;
    /**
     * Row-major board of 25 strings: cell i sits at row i / 5, column i % 5, and holds the number
     * of the picture piece shown there. For example, cell 7 is row 1, column 2.
     */
    private static String[] tiles;
    /**
     * Cell size in pixels, written only by the layout listener in measureGrid; the class defaults
     * are 0 until that listener first runs.
     */
    private static int tileWidth;
    private static int tileHeight;

    /**
     * At most one player is held: back and hint stop and release the previous one before creating
     * the next, and onDestroy releases the last.
     */
    private MediaPlayer mediaPlayer;
    private AdView adView;

    /**
     * Rebuilds every cell from scratch, creating one new Button per entry in tiles in cell order,
     * then installs a fresh adapter that carries the buttons and the current cell size. It runs
     * after the first layout and after every swap.
     */
    private static void refreshBoard(Context c) {
        ArrayList<Button> buttons = new ArrayList<>();

        for (int i = 0; i < tiles.length; i++) {
            Button b = new Button(c);
            // Tile number k gets drawable mowgli(k+1), so the resource numbering starts at 1. For
            // example, a cell holding "0" shows mowgli1 and a cell holding "24" shows mowgli25.
            if (tiles[i].equals("0")) {
                b.setBackgroundResource(R.drawable.mowgli1);
            } else if (tiles[i].equals("1")) {
                b.setBackgroundResource(R.drawable.mowgli2);
            } else if (tiles[i].equals("2")) {
                b.setBackgroundResource(R.drawable.mowgli3);
            } else if (tiles[i].equals("3")) {
                b.setBackgroundResource(R.drawable.mowgli4);
            } else if (tiles[i].equals("4")) {
                b.setBackgroundResource(R.drawable.mowgli5);
            } else if (tiles[i].equals("5")) {
                b.setBackgroundResource(R.drawable.mowgli6);
            } else if (tiles[i].equals("6")) {
                b.setBackgroundResource(R.drawable.mowgli7);
            } else if (tiles[i].equals("7")) {
                b.setBackgroundResource(R.drawable.mowgli8);
            } else if (tiles[i].equals("8")) {
                b.setBackgroundResource(R.drawable.mowgli9);
            } else if (tiles[i].equals("9")) {
                b.setBackgroundResource(R.drawable.mowgli10);
            } else if (tiles[i].equals("10")) {
                b.setBackgroundResource(R.drawable.mowgli11);
            } else if (tiles[i].equals("11")) {
                b.setBackgroundResource(R.drawable.mowgli12);
            } else if (tiles[i].equals("12")) {
                b.setBackgroundResource(R.drawable.mowgli13);
            } else if (tiles[i].equals("13")) {
                b.setBackgroundResource(R.drawable.mowgli14);
            } else if (tiles[i].equals("14")) {
                b.setBackgroundResource(R.drawable.mowgli15);
            } else if (tiles[i].equals("15")) {
                b.setBackgroundResource(R.drawable.mowgli16);
            } else if (tiles[i].equals("16")) {
                b.setBackgroundResource(R.drawable.mowgli17);
            } else if (tiles[i].equals("17")) {
                b.setBackgroundResource(R.drawable.mowgli18);
            } else if (tiles[i].equals("18")) {
                b.setBackgroundResource(R.drawable.mowgli19);
            } else if (tiles[i].equals("19")) {
                b.setBackgroundResource(R.drawable.mowgli20);
            } else if (tiles[i].equals("20")) {
                b.setBackgroundResource(R.drawable.mowgli21);
            } else if (tiles[i].equals("21")) {
                b.setBackgroundResource(R.drawable.mowgli22);
            } else if (tiles[i].equals("22")) {
                b.setBackgroundResource(R.drawable.mowgli23);
            } else if (tiles[i].equals("23")) {
                b.setBackgroundResource(R.drawable.mowgli24);
            } else if (tiles[i].equals("24")) {
                b.setBackgroundResource(R.drawable.mowgli25);
            }
            // The button is added whether or not a branch matched, so the list has one entry per
            // cell and adapter positions line up with indices in tiles.
            buttons.add(b);
        }


        // Installing a new adapter, rather than changing existing buttons, is how the new order
        // reaches the screen.
        grid.setAdapter(new TileAdapter(buttons, tileWidth, tileHeight));

    }


    /**
     * Looks up the platform dimension named status_bar_height. getIdentifier returns 0 when no
     * such resource exists, so the result stays 0 and the grid keeps its full measured height.
     */
    private int getStatusBarHeight(Context c) {
        int result = 0;
        int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }
        return result;

    }

    /**
     * Scans cells in order and stops at the first cell i whose tile is not String.valueOf(i), so
     * the result is true only when all cells match. For example, tiles beginning "0", "2" give
     * false at i = 1.
     */
    private static boolean isSolved() {
        boolean solved = false;

        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].equals(String.valueOf(i))) {
                solved = true;
            } else {
                solved = false;
                break;
            }
        }

        return solved;
    }

    // Swaps the tile at the given grid position with its neighbour in the swiped direction.
    public static void moveTile(Context context, String direction, int position) {

        // Branches on the cell index of the 5-column board, where ±1 moves along a row and ±5
        // moves between rows. Each branch offers only the directions that keep the neighbour on
        // the board and in the same row. Left is absent in the first column (0, 5, 10, 15, 20) and
        // right in the last (4, 9, 14, 19, 24). Up is absent in row 0 and down in row 4. Any other
        // direction string shows "Invalid move" and leaves the board unchanged.
        if (position == 0) {
            if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else if (direction.equals("down")) {
                // For example, from cell 0, down swaps with cell 5, the first cell of row 1.
                swapTiles(context, position, position + 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 0 && position < 2) {
            if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position == 2) {
            if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 2 && position < 4) {
            if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 3 && position < 5) {
            // Cell 4 ends row 0, so right is not offered: 4 + 1 = 5 would wrap to the start of row
            // 1.
            if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 4 && position < 6) {
                // Cell 5 starts row 1, so left is not offered: 5 - 1 = 4 is the end of row 0.
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 5 && position < 7) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 6 && position < 8) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 7 && position < 9) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 8 && position < 10) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 9 && position < 11) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 10 && position < 12) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                }
                else if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
                }else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 11 && position < 13) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 12 && position < 14) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 13 && position < 15) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 14 && position < 16) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 15 && position < 17) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 16 && position < 18) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 17 && position < 19) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 18 && position < 20) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("down")) {
                    swapTiles(context, position, position + 5);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 19 && position < 21) {
                // Cell 20 is the bottom-left corner, so only up (to 15) and right (to 21) are
                // offered.
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 20 && position < 22) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                }else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 21 && position < 23) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else if (position > 22 && position < 24) {
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, position + 1);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached by cell 24, the bottom-right corner, where only up (to 19) and left (to
                // 23) apply.
                if (direction.equals("up")) {
                    swapTiles(context, position, position - 5);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, position - 1);
                } else {
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
                }
            }
    }

    /**
     * Fisher–Yates shuffle: walking i down from 24 to 1, it swaps cell i with a random cell in
     * 0..i, so each ordering is equally likely. The result is not checked, so the solved order can
     * come out, with odds of 1 in 25!. It reads the static tiles, so initGrid has to run first.
     */
    private void shuffleTiles() {

        Random rng = new Random();

        for (int i = tiles.length - 1; i > 0; i--) {
            // The bound is i + 1, so index can equal i and a cell may stay where it is. For
            // example, i = 24 draws from 0..24.
            int index = rng.nextInt(i + 1);
            String temp = tiles[index];
            tiles[index] = tiles[i];
            tiles[i] = temp;
        }

    }

    /**
     * The grid's measured size is known only after layout, so the sizing is deferred to a global
     * layout listener. The first board is therefore drawn from that listener, not from onCreate.
     */
    private void measureGrid() {

        ViewTreeObserver vto = grid.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before anything else makes it run once. Otherwise each
                // later layout pass would re-measure and rebuild the board.
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = grid.getMeasuredWidth();
                // The status bar height is subtracted from the height only. For example, a 1080 by
                // 1600 grid with a 63-pixel status bar gives tileWidth 1080 / 5 = 216 and
                // tileHeight 1537 / 5 = 307, with integer division dropping the remainder.
                int h = grid.getMeasuredHeight() - getStatusBarHeight(getApplicationContext());
                tileWidth = w / 5;
                tileHeight = h / 5;

                // The buttons are created with the application context, not this activity.
                refreshBoard(getApplicationContext());
            }
        });

    }

    /**
     * Exchanges two cells through a temporary, redraws, then tests for a win, so the win toast
     * follows the drawing of the winning board. Both indices have to lie in 0..24. A swap is its
     * own inverse, so repeating the opposite move restores the earlier board.
     */
    private static void swapTiles(Context context, int indexSrc, int indexTarget) {

        String temp = tiles[indexTarget];
        tiles[indexTarget] = tiles[indexSrc];
        tiles[indexSrc] = temp;

        refreshBoard(context);

        // The check runs only after a swap. If the shuffle happens to leave the solved order, no
        // toast appears until a later move restores it.
        if (isSolved()) {
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the static grid to this screen's view with five columns and resets tiles to the solved
     * order "0".."24". shuffleTiles and measureGrid both read these fields, so this runs before
     * them.
     */
    private void initGrid() {

        grid = findViewById(R.id.grid);
        grid.setNumColumns(5);

        tiles = new String[25];

        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = String.valueOf(i);
        }


    }

    /**
     * Plays the tone with a fresh player and closes this screen. Any previous player is stopped
     * and released first, so only one is held at a time.
     */
    public void back(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        mediaPlayer.start();

        finish();
    }

    /**
     * Uses the same sound handling as back, but opens ImageHint on top instead of finishing, so
     * this screen and its board remain for the return.
     */
    public void hint(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        Intent i = new Intent(this, ImageHint.class);
        mediaPlayer.start();
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mowgli);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);

        // A default request with no extra options; the banner loads once each time the screen is
        // created.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // Order matters here. The layout has to be set before findViewById, initGrid has to create
        // grid and tiles before shuffleTiles permutes them, and measureGrid only schedules the
        // first draw for after layout.
        initGrid();
        shuffleTiles();
        measureGrid();
    }

    /**
     * The tone's player and the banner go with the screen, and so does the static grid,
     * unless a newer screen of this kind has set it already.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        adView.destroy();
        // This is a reference comparison. If a newer instance's initGrid has pointed grid at its
        // own view, this check leaves that view in place.
        if (grid == findViewById(R.id.grid)) {
            grid = null;
        }
        super.onDestroy();
    }
}

/*
 * Runs a 5×5 picture-swap puzzle screen. Twenty-five tile values "0" to "24" live in a static
 * array, are shuffled once on creation, and are drawn as one image button per cell in a
 * five-column grid view. The grid's size is known only after layout, so the first drawing waits
 * for a global layout callback that works out the tile size and then builds the buttons. The
 * static moveTile turns a cell and a direction word into a neighbour offset of ±1 or ±5, swaps the
 * two entries, redraws the whole grid and shows a win message once every cell holds its own index.
 * The grid and tiles are class-level state, so onCreate must run initGrid before shuffleTiles and
 * measureGrid.
 */
package play.satyendra.saty.puzzlegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * Mixes lifecycle code with static puzzle logic; the static methods act on whichever screen last
 * ran initGrid, since they read only the class-level grid and tiles.
 */
public class Doremon6 extends Activity {
    /**
     * Banner ad view; it is loaded in onCreate and destroyed in onDestroy.
     */
    private AdView bannerAd;
/**
 * Static so the static moveTile, swapTiles and buildGrid can reach the view without an activity
 * instance; it is set in initGrid and cleared in onDestroy only while it still points at this
 * screen's view.
 */
private static Gesturedoremon6 grid;

    /**
     * The index is the cell (row = index / 5, column = index % 5) and the value is the tile shown
     * there, so the puzzle is solved when tiles[i] equals String.valueOf(i); for example, value
     * "7" belongs at row 1, column 2.
     */
    private static String[] tiles;
    /**
     * Pixel size of one cell, set from the measured grid in the layout callback; both stay 0 until
     * that callback has run.
     */
    private static int tileWidth, tileHeight;



    /**
     * Creates one Button per tiles entry, in array order, and hands the list and the current tile
     * size to a fresh TileAdapter. It runs after the first layout and again after every swap, so
     * each move replaces all 25 buttons rather than updating two.
     */
    private static void buildGrid (Context context) {
        ArrayList<Button> btns = new ArrayList<Button>();

        for (int i = 0; i < tiles.length; i++) {
            Button btn = new Button(context);
            // Value "k" picks the (k+1)-th image of the doremon6xx series, for example "0" gives
            // doremon601 and "24" gives doremon625; a value outside "0".."24" would leave the
            // button's default background.
            if (tiles[i].equals("0")) {
                btn.setBackgroundResource(R.drawable.doremon601);
            } else if (tiles[i].equals("1")) {
                btn.setBackgroundResource(R.drawable.doremon602);
            } else if (tiles[i].equals("2")) {
                btn.setBackgroundResource(R.drawable.doremon603);
            } else if (tiles[i].equals("3")) {
                btn.setBackgroundResource(R.drawable.doremon604);
            } else if (tiles[i].equals("4")) {
                btn.setBackgroundResource(R.drawable.doremon605);
            } else if (tiles[i].equals("5")) {
                btn.setBackgroundResource(R.drawable.doremon606);
            } else if (tiles[i].equals("6")) {
                btn.setBackgroundResource(R.drawable.doremon607);
            } else if (tiles[i].equals("7")) {
                btn.setBackgroundResource(R.drawable.doremon608);
            } else if (tiles[i].equals("8")) {
                btn.setBackgroundResource(R.drawable.doremon609);
            } else if (tiles[i].equals("9")) {
                btn.setBackgroundResource(R.drawable.doremon610);
            } else if (tiles[i].equals("10")) {
                btn.setBackgroundResource(R.drawable.doremon611);
            } else if (tiles[i].equals("11")) {
                btn.setBackgroundResource(R.drawable.doremon612);
            } else if (tiles[i].equals("12")) {
                btn.setBackgroundResource(R.drawable.doremon613);
            } else if (tiles[i].equals("13")) {
                btn.setBackgroundResource(R.drawable.doremon614);
            } else if (tiles[i].equals("14")) {
                btn.setBackgroundResource(R.drawable.doremon615);
            }else if (tiles[i].equals("15")) {
                btn.setBackgroundResource(R.drawable.doremon616);
            }else if (tiles[i].equals("16")) {
                btn.setBackgroundResource(R.drawable.doremon617);
            }else if (tiles[i].equals("17")) {
                btn.setBackgroundResource(R.drawable.doremon618);
            }else if (tiles[i].equals("18")) {
                btn.setBackgroundResource(R.drawable.doremon619);
            }else if (tiles[i].equals("19")) {
                btn.setBackgroundResource(R.drawable.doremon620);
            }else if (tiles[i].equals("20")) {
                btn.setBackgroundResource(R.drawable.doremon621);
            }else if (tiles[i].equals("21")) {
                btn.setBackgroundResource(R.drawable.doremon622);
            }else if (tiles[i].equals("22")) {
                btn.setBackgroundResource(R.drawable.doremon623);
            }else if (tiles[i].equals("23")) {
                btn.setBackgroundResource(R.drawable.doremon624);
            }else if (tiles[i].equals("24")) {
                btn.setBackgroundResource(R.drawable.doremon625);
            }
            // List order equals array order, and the five-column grid lays the list out row by
            // row, so list index i is drawn in cell i.
            btns.add(btn);
        }

        // Reads the static grid, so it needs initGrid to have run and onDestroy not to have
        // cleared it yet.
        Doremon6.grid.setAdapter(new TileAdapter(btns, tileWidth, tileHeight));
    }

    /**
     * Looks up the platform's own "status_bar_height" dimension by name; getIdentifier returns 0
     * when no such resource exists, and the height is then taken as 0 pixels.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Scans the cells in order and stops at the first one whose value differs from its index, so
     * the result is true only when all 25 match; with "1" in cell 0 it returns false after a
     * single check.
     */
    private static boolean isSolved () {
        boolean solved = false;
        for (int i = 0; i < Doremon6.tiles.length; i++) {
            if (Doremon6.tiles[i].equals(String.valueOf(i))) {
                solved = true;
            } else {
                solved = false;
                break;
            }
        }
        return solved;
    }

    /**
     * Maps a cell and a direction word to the neighbour to swap with: "left" is -1, "right" +1,
     * "up" -5 and "down" +5, because a row holds five cells. Each branch accepts only the
     * directions that stay on the 5×5 board for that cell. For example, cell 9 (row 1, column 4)
     * allows up to 4, left to 8 and down to 14, but not right, which would wrap to 10 on the next
     * row. Any other word shows "Invalid move" and leaves the tiles unchanged.
     */
    public static void moveTile (Context context, String direction, int position) {
        if (position == 0) {
            // Top-left corner tile(can swap right or down)
            switch (direction) {
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    // Down from cell 0 is cell 5, the first cell of the second row.
                    swapTiles(context, position, 5);
                    break;
                default:
                    // For example, "left" or "up" at cell 0 lands here, since either would leave
                    // the board.
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 0) && (position < 2)) {
            // Top edge tiles(can swap left, right, or down)
            switch (direction) {
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if (position == 2) {
            // Top edge tiles(can swap left, right, or down)
            switch (direction) {
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 2) && (position < 4)) {
            // Top edge tiles(can swap left, right, or down)
            switch (direction) {
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if (position == 4) {
            // Top-right corner tile(can swap left or down)
            switch (direction) {
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 4) && (position < 6)) {
            // Left edge tiles(can swap up, right, or down)
            switch (direction) {
                case "up":
                    // For cell 5 (row 1, column 0), "up" gives 0 and "down" gives 10; "left" is
                    // not offered because 4 is the last cell of the row above.
                    swapTiles(context, position, -5);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if (position == 6) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 6) && (position < 8)) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 7) && (position < 9)) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 8) && (position < 10)) {
            // Right edge tiles(can swap up, left, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 9) && (position < 11)) {
            // Left edge tiles(can swap up, right, or down)
            switch (direction) {
                // Cell 10 starts row 2, so "left" is absent: 9 is the end of row 1, not a
                // neighbour.
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 10) && (position < 12)) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 11) && (position < 13)) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 12) && (position < 14)) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 13) && (position < 15)) {
            // Right edge tiles(can swap up, left, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 14) && (position < 16)) {
            // Left edge tiles(can swap up, right, or down)
            switch (direction) {
                // Cell 15 starts row 3, so only up to 10, down to 20 and right to 16 are allowed.
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 15) && (position < 17)) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 16) && (position < 18)) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 17) && (position < 19)) {
            // Center tiles(can swap up, left, right, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 18) && (position < 20)) {
            // Right edge tiles(can swap up, left, or down)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "down":
                    swapTiles(context, position, 5);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }

        } else if ((position > 19) && (position < 21)) {
            // Bottom-left corner tile(can swap up or right)
            switch (direction) {
                // Cell 20 is row 4, column 0, so "up" reaches 15 and "right" reaches 21; "down" is
                // absent because no row lies below.
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 20) && (position < 22)) {
            // Bottom edge tiles(can swap up, left, or right)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 21) && (position < 23)) {
            // Bottom edge tiles(can swap up, left, or right)
            switch (direction) {
                // Cell 22 is in the bottom row, so "down" (27) is absent and the other three
                // neighbours are 17, 21 and 23.
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        } else if ((position > 22) && (position < 24)) {
            // Bottom edge tiles(can swap up, left, or right)
            switch (direction) {
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                case "right":
                    swapTiles(context, position, 1);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        }else {
            // Bottom-right corner tile(can swap up or left)
            switch (direction) {
                // This branch is reached for cell 24 and for any position not matched above, and
                // accepts only "up" (to 19) and "left" (to 23); callers must pass 0..24 for the
                // move to refer to a real cell.
                case "up":
                    swapTiles(context, position, -5);
                    break;
                case "left":
                    swapTiles(context, position, -1);
                    break;
                default:
                    Toast.makeText(context, "Invalid move",
                            Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fisher–Yates shuffle in place: for each i from 24 down to 1 it swaps cell i with a random
     * cell in 0..i, so every ordering of the 25 values can occur, including the solved one. Swaps
     * between neighbouring cells can reach any ordering, so every shuffle can be solved through
     * moveTile.
     */
    private void shuffleTiles () {
        Random rng = new Random();

        // shuffle array from the back to the front
        for (int i = (Doremon6.tiles.length - 1); i > 0; i--) {
            // pick a random number based on the current array length
            int rand = rng.nextInt(i + 1);
            // swap the current item with the randomly selected one
            String temp = Doremon6.tiles[rand];
            Doremon6.tiles[rand] = Doremon6.tiles[i];
            Doremon6.tiles[i] = temp;
        }
    }

    /**
     * Defers tile sizing and the first buildGrid until the grid has been laid out, because the
     * measured width and height are not known before layout.
     */
    private void measureGrid () {
        grid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The callback unregisters itself before doing anything else, so it runs once.
                    // Otherwise each later layout pass, including those that follow setAdapter in
                    // buildGrid, would measure and rebuild the grid again.
                    @Override
                    public void onGlobalLayout() {
                        // Measure the grid view
                        Doremon6.grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int measuredWidth = Doremon6.grid.getMeasuredWidth();
                        int measuredHeight = Doremon6.grid.getMeasuredHeight();

                        // Subtract the status bar height from the measured height
                        measuredHeight = measuredHeight -
                                getStatusBarHeight(getApplicationContext());

                        // Calculate tile size
                        Doremon6.tileWidth = measuredWidth / 5;
                        // The height has the status bar subtracted, and both sizes use integer
                        // division, which drops the remainder. For example, a grid measured at
                        // 1080 by 1500 with a 75-pixel status bar gives tiles of 216 by (1500 -
                        // 75) / 5 = 285 pixels.
                        Doremon6.tileHeight = measuredHeight / 5;

                        // Build the grid when the width/height are available
                        buildGrid(getApplicationContext());
                    }
                }
        );
    }

    /**
     * position + offset must lie in 0..24.
     */
    private static void swapTiles (Context context, int position, int offset) {
        // The target's value is held in temp so it survives the first assignment; the range rule
        // above is met because moveTile only offers offsets that stay on the board.
        String temp = Doremon6.tiles[position + offset];
        Doremon6.tiles[position + offset] = Doremon6.tiles[position];
        Doremon6.tiles[position] = temp;

        // Redraws before the win check so the final arrangement is already on screen when the
        // message appears.
        buildGrid(context);

        // The win is checked only here, after a move, so a shuffle that happens to leave every
        // tile in place shows no message until the first swap.
        if (isSolved()) {
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before shuffleTiles and measureGrid: it sets the static grid they use and fills
     * tiles with "0".."24", the solved order.
     */
    private void initGrid () {
        Doremon6.grid = findViewById(R.id.grid);
        // Five columns match the row length that moveTile's ±5 offsets and the /5 tile sizes rely
        // on.
        Doremon6.grid.setNumColumns(5);

        Doremon6.tiles = new String[25];
        for (int i = 0; i < 25; i++) Doremon6.tiles[i] = String.valueOf(i);
    }
    /**
     * Closes this screen; the View parameter is not used.
     */
    public void back(View v){
        finish();
    }
    /**
     * Opens ImageHint on top of the puzzle without finishing this screen; the View parameter is
     * not used.
     */
    public void hint(View v){
        Intent i2= new Intent(this, ImageHint.class);
        startActivity(i2);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doremon6);
        // Starts the Mobile Ads SDK with the app id before the banner below requests its first ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        // Order matters: initGrid allocates tiles and sets grid, shuffleTiles needs tiles, and
        // measureGrid registers its listener on grid. The shuffle finishes before layout, so the
        // first grid drawn is already mixed.
        initGrid();
        shuffleTiles();
        measureGrid();
    }

    /**
     * The banner goes with the screen, and so does the static grid, unless a newer screen of
     * this kind has set it already.
     */
    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        if (grid == findViewById(R.id.grid)) {
            grid = null;
        }
        super.onDestroy();
    }
}

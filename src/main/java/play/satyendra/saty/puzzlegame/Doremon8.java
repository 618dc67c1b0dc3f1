/*
 * Runs a 5x5 picture-swap puzzle. tiles holds 25 number strings, each naming the cell its picture
 * belongs in, and the grid shows one button per entry in that order. onCreate fills tiles in
 * order, shuffles them, and waits for the first layout to size the cells and draw the grid. After
 * that, each call to move swaps a tile with a neighbour, rebuilds every button and checks for a
 * win. The grid, tiles and cell sizes are static so the static move and swapTiles can reach them,
 * which means every open instance of this screen shares them.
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

public class Doremon8 extends Activity {

    /**
     * Static so the static move path can redraw it; initGrid sets it, and onDestroy clears it only
     * while it still points at this screen's own grid.
     */
    private static Gesturedoremon8 gridView;
    /**
     * Pixel size of one cell, set once in waitForLayout from the measured grid; both hold 0 until
     * that first layout, and populateGrid passes whatever they hold to the adapter.
     */
    private static int cellHeight, cellWidth;
    /**
     * Index i holds the label of the picture now shown in cell i; the puzzle counts as solved when
     * every label equals its own index.
     */
    private static String[] tiles;
    /**
     * Banner loaded in onCreate and destroyed in onDestroy.
     */
    private AdView adView;


    /**
     * Must run before shuffleTiles and waitForLayout, which read tiles and gridView; it fills
     * tiles with "0" to "24" in solved order, so cell i starts with picture i.
     */
    private void initGrid() {
        gridView = findViewById(R.id.grid);
        // Five columns for 25 tiles gives five rows, which move's index arithmetic relies on: ±1
        // is a neighbour across, ±5 a neighbour above or below.
        gridView.setNumColumns(5);
        tiles = new String[25];
        for (int i = 0; i < 25; i++)
            tiles[i] = String.valueOf(i);
    }

    /**
     * Builds a new Button for every cell on each call, so nothing from an earlier layout is
     * reused. Label "0" gets doremon801, "1" gets doremon802 and so on up to "24" with doremon825.
     * A label outside "0" to "24" matches no branch and keeps the button's default background.
     */
    private static void populateGrid(Context context) {
        ArrayList<Button> buttons = new ArrayList<Button>();
        for (int i = 0; i < tiles.length; i++) {
            Button btn = new Button(context);
            if (tiles[i].equals("0")) {
                btn.setBackgroundResource(R.drawable.doremon801);
            } else if (tiles[i].equals("1")) {
                btn.setBackgroundResource(R.drawable.doremon802);
            } else if (tiles[i].equals("2")) {
                btn.setBackgroundResource(R.drawable.doremon803);
            } else if (tiles[i].equals("3")) {
                btn.setBackgroundResource(R.drawable.doremon804);
            } else if (tiles[i].equals("4")) {
                btn.setBackgroundResource(R.drawable.doremon805);
            } else if (tiles[i].equals("5")) {
                btn.setBackgroundResource(R.drawable.doremon806);
            } else if (tiles[i].equals("6")) {
                btn.setBackgroundResource(R.drawable.doremon807);
            } else if (tiles[i].equals("7")) {
                btn.setBackgroundResource(R.drawable.doremon808);
            } else if (tiles[i].equals("8")) {
                btn.setBackgroundResource(R.drawable.doremon809);
            } else if (tiles[i].equals("9")) {
                btn.setBackgroundResource(R.drawable.doremon810);
            } else if (tiles[i].equals("10")) {
                btn.setBackgroundResource(R.drawable.doremon811);
            } else if (tiles[i].equals("11")) {
                btn.setBackgroundResource(R.drawable.doremon812);
            } else if (tiles[i].equals("12")) {
                btn.setBackgroundResource(R.drawable.doremon813);
            } else if (tiles[i].equals("13")) {
                btn.setBackgroundResource(R.drawable.doremon814);
            } else if (tiles[i].equals("14")) {
                btn.setBackgroundResource(R.drawable.doremon815);
            } else if (tiles[i].equals("15")) {
                btn.setBackgroundResource(R.drawable.doremon816);
            } else if (tiles[i].equals("16")) {
                btn.setBackgroundResource(R.drawable.doremon817);
            } else if (tiles[i].equals("17")) {
                btn.setBackgroundResource(R.drawable.doremon818);
            } else if (tiles[i].equals("18")) {
                btn.setBackgroundResource(R.drawable.doremon819);
            } else if (tiles[i].equals("19")) {
                btn.setBackgroundResource(R.drawable.doremon820);
            } else if (tiles[i].equals("20")) {
                btn.setBackgroundResource(R.drawable.doremon821);
            } else if (tiles[i].equals("21")) {
                btn.setBackgroundResource(R.drawable.doremon822);
            } else if (tiles[i].equals("22")) {
                btn.setBackgroundResource(R.drawable.doremon823);
            } else if (tiles[i].equals("23")) {
                btn.setBackgroundResource(R.drawable.doremon824);
            } else if (tiles[i].equals("24")) {
                btn.setBackgroundResource(R.drawable.doremon825);
            }

            // Buttons are added in array order, so button k shows the picture for tiles[k].
            buttons.add(btn);
        }

        // Setting a new adapter redraws the whole grid in the current order; cellWidth and
        // cellHeight are read now, so they are still 0 if this runs before waitForLayout's
        // listener has fired.
        gridView.setAdapter(new TileAdapter(buttons, cellWidth, cellHeight));
    }

    /**
     * Reorders tiles in place so the puzzle starts scrambled; onCreate calls it after initGrid and
     * before the grid is first drawn.
     */
    private void shuffleTiles() {
        // Fisher-Yates shuffle
        Random rng = new Random();
        // Walks i from 24 down to 1, and each step draws swapIndex from 0 to i inclusive; at i =
        // 24, nextInt(25) gives 0 to 24, so a tile may also swap with itself and stay put.
        for (int i = tiles.length - 1; i > 0; i--) {
            int swapIndex = rng.nextInt(i + 1);
            String temp = tiles[swapIndex];
            tiles[swapIndex] = tiles[i];
            tiles[i] = temp;
        }
    }

    /**
     * Defers sizing and the first populateGrid until the grid has been laid out, because a view
     * reports a measured width and height of 0 before its first measure pass.
     */
    private void waitForLayout() {
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this body run once; without that,
                        // every later layout pass, including ones triggered by setAdapter inside
                        // populateGrid, would recompute sizes and rebuild the grid again.
                        gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int displayWidth = gridView.getMeasuredWidth();
                        int displayHeight = gridView.getMeasuredHeight();

                        // Zero when the platform defines no status bar height, leaving the full
                        // grid height for the cells.
                        int statusbarHeight = getStatusBarHeight(getApplicationContext());

                        // The status bar height comes off the grid's own measured height, so the
                        // five rows together are shorter than the grid.
                        int requiredHeight = displayHeight - statusbarHeight;

                        // Integer division drops any remainder: for a 1080x1500 grid and a 60px
                        // status bar, cellWidth = 1080 / 5 = 216 and cellHeight = (1500 - 60) / 5
                        // = 288.
                        cellWidth = displayWidth / 5;
                        cellHeight = requiredHeight / 5;

                        populateGrid(getApplicationContext());
                    }
                });
    }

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

    // Swaps the tile at pos with its neighbour in the swipe direction on the 5x5 grid.
    public static void move(Context context, String direction, int pos) {
        // Each branch covers one cell index. Cells 0 to 4 form the top row and refuse up, and 20
        // to 24 form the bottom row and refuse down. Cells 0, 5, 10, 15 and 20 form the left
        // column and refuse left, and 4, 9, 14, 19 and 24 form the right column and refuse right.
        // A refused direction, or any string other than the four handled ones, only shows the
        // Invalid move toast.
        if (pos == 0) {
            if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 0 && pos < 2) {
            if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos == 2) {
            if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 2 && pos < 4) {
            if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 3 && pos < 5) {
            // Cell 4 is the top-right corner, so only left (to 3) and down (to 9) stay on the
            // board.
            if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 4 && pos < 6) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 5 && pos < 7) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 6 && pos < 8) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 7 && pos < 9) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 8 && pos < 10) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 9 && pos < 11) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 10 && pos < 12) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 11 && pos < 13) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 12 && pos < 14) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 13 && pos < 15) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 14 && pos < 16) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 15 && pos < 17) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 16 && pos < 18) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 17 && pos < 19) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 18 && pos < 20) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, pos, 5);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 19 && pos < 21) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 20 && pos < 22) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 21 && pos < 23) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (pos > 22 && pos < 24) {
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, pos, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached by any pos not matched above; within the grid that is only 24, the
            // bottom-right corner, where up swaps with 19 and left with 23.
            if (direction.equals("up")) {
                swapTiles(context, pos, -5);
            } else if (direction.equals("left")) {
                swapTiles(context, pos, -1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The caller must pass an offset that keeps position + numSpacesMove within 0 to 24; move
     * ensures this by offering only the offsets allowed for that cell, e.g. pos 7 with "down"
     * swaps tiles[7] and tiles[12].
     */
    private static void swapTiles(Context context, int position, int numSpacesMove) {
        String temp = tiles[position + numSpacesMove];
        tiles[position + numSpacesMove] = tiles[position];
        tiles[position] = temp;

        // The grid is rebuilt before the win check, so the final order has already been handed to
        // the grid when the toast appears.
        populateGrid(context);

        // Checked after every swap; nothing stops play once solved, so later swipes still move
        // tiles and each return to the solved order shows the toast again.
        if (isSolved()) {
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and in that case the result stays 0.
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
     * The View parameter fits the signature Android expects of an onClick method named in a
     * layout; ImageHint opens on top of this screen, and the static puzzle state is left as it is.
     */
    public void hint(View view) {
        Intent intent = new Intent(this, ImageHint.class);
        startActivity(intent);
    }

    /**
     * Closes this screen; onDestroy then clears the shared grid only if it still belongs to this
     * instance.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Order matters here. The layout must be set before any findViewById, initGrid must fill tiles
     * before shuffleTiles reorders them, and waitForLayout comes last so it draws the already
     * shuffled order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doremon8);
        // Starts the ads library before a banner is requested from the adView in this layout.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every new instance starts a fresh shuffled puzzle, replacing the static tiles that any
        // other open instance was showing.
        initGrid();
        shuffleTiles();
        waitForLayout();
    }

    /**
     * The banner goes with the screen, and so does the static grid, unless a newer screen of
     * this kind has set it already.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        if (gridView == findViewById(R.id.grid)) {
            gridView = null;
        }
        super.onDestroy();
    }
}

/*
 * Runs a 4x4 picture sliding puzzle screen. onCreate fills a 16-cell array of tile labels in
 * order, shuffles it, and waits for the first layout pass to size the cells before drawing one
 * button per tile. Moves arrive through the public static moveTile, which swaps the tile at a cell
 * with its neighbour one row or column away, redraws the whole grid, and shows a win toast when
 * every label again matches its index. The grid view, tile array and cell sizes are static, so
 * they are shared by every instance and by static callers, and they only hold usable values after
 * onCreate has run. The screen also loads a banner ad and plays a tone from its back and hint
 * buttons.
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

public class Doremon5 extends Activity {

    /**
     * Static so that the static move and redraw methods can reach it; it is set in initGrid and
     * cleared in onDestroy.
     */
    private static Gesturedoremon5 gridView;
    /**
     * Row-major cells of the board: tiles[i] is the label of the piece now in cell i, and the
     * board is solved when tiles[i] equals String.valueOf(i) for every i.
     */
    private static String[] tiles;
    /**
     * Pixel size of one cell, a quarter of the grid's measured width and height; both stay 0 until
     * the first layout callback in measureGrid.
     */
    private static int columnWidth, rowHeight;

    private AdView adView;
    /**
     * Holds the most recent tone player; each button press releases the previous one before
     * creating a new one.
     */
    private MediaPlayer mediaPlayer;


    /**
     * Rebuilds the whole board on each call: it makes a fresh Button per cell with the background
     * for that cell's label, then sets a new adapter in place of the old one. Label k maps to
     * picture piece k+1, so "0" gets doremon501 and "15" gets doremon516; a label outside that
     * range leaves the button with no background set.
     */
    private static void updateGrid(Context context) {

        ArrayList<Button> button_array = new ArrayList<Button>();
        for (int i = 0; i < tiles.length; i++) {

            Button b = new Button(context);

            if(tiles[i].equals("0"))
                b.setBackgroundResource(R.drawable.doremon501);
            else if(tiles[i].equals("1"))
                b.setBackgroundResource(R.drawable.doremon502);
            else if(tiles[i].equals("2"))
                b.setBackgroundResource(R.drawable.doremon503);
            else if(tiles[i].equals("3"))
                b.setBackgroundResource(R.drawable.doremon504);
            else if(tiles[i].equals("4"))
                b.setBackgroundResource(R.drawable.doremon505);
            else if(tiles[i].equals("5"))
                b.setBackgroundResource(R.drawable.doremon506);
            else if(tiles[i].equals("6"))
                b.setBackgroundResource(R.drawable.doremon507);
            else if(tiles[i].equals("7"))
                b.setBackgroundResource(R.drawable.doremon508);
            else if(tiles[i].equals("8"))
                b.setBackgroundResource(R.drawable.doremon509);
            else if(tiles[i].equals("9"))
                b.setBackgroundResource(R.drawable.doremon510);
            else if(tiles[i].equals("10"))
                b.setBackgroundResource(R.drawable.doremon511);
            else if(tiles[i].equals("11"))
                b.setBackgroundResource(R.drawable.doremon512);
            else if(tiles[i].equals("12"))
                b.setBackgroundResource(R.drawable.doremon513);
            else if(tiles[i].equals("13"))
                b.setBackgroundResource(R.drawable.doremon514);
            else if(tiles[i].equals("14"))
                b.setBackgroundResource(R.drawable.doremon515);
            else if(tiles[i].equals("15"))
                b.setBackgroundResource(R.drawable.doremon516);

            button_array.add(b);
        }
        // The cell sizes read here come from measureGrid, so a call made before the first layout
        // pass builds the adapter with a width and height of 0.
        gridView.setAdapter(new TileAdapter(button_array, columnWidth, rowHeight));
    }

    /**
     * Looks up the platform's status bar height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and in that case this method returns 0 and nothing is subtracted from
     * the grid height.
     */
    private int getStatusBarHeight(Context c) {
        int result = 0;
        int resourceId = c.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }
        return result;

    }

    /**
     * Walks the cells in order and stops at the first one whose label differs from its index, so
     * one misplaced tile makes the result false; an empty array would also give false because
     * solved starts as false.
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

    // Moves the tile at the given position of the 4x4 grid one cell in the given direction
    public static void moveTile(Context context, String direction, int position) {

        // Each branch allows only directions that stay on the board for that cell, with column
        // position % 4 and row position / 4. Cells 0, 4, 8 and 12 refuse left, cells 3, 7, 11 and
        // 15 refuse right, the top row refuses up and the bottom row refuses down. A horizontal
        // move swaps with the cell at offset ±1 and a vertical move with the cell at ±4; for
        // example, position 6 with "up" swaps cells 6 and 2. The neighbour is swapped whatever its
        // label is, and a null direction throws NullPointerException at the first equals.
        if (position == 0) {
            if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 0 && position < 2) {
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position == 2) {
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 2 && position < 4) {
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 3 && position < 5) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 4 && position < 6) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 5 && position < 7) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 6 && position < 8) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 7 && position < 9) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 8 && position < 10) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 9 && position < 11) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 10 && position < 12) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 11 && position < 13) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 12 && position < 14) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (position > 13 && position < 15) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Fisher–Yates shuffle: from the last cell down to cell 1, it swaps cell i with a random cell
     * in 0..i, because nextInt(i + 1) excludes its bound. Every arrangement of the 16 labels is
     * equally likely, including the sorted one. It must run after initGrid has created tiles.
     */
    private void shuffleTiles() {
        int index;
        String temp;
        Random random = new Random();
        for (int i = tiles.length - 1; i > 0; i--) {
            index = random.nextInt(i + 1);
            temp = tiles[index];
            tiles[index] = tiles[i];
            tiles[i] = temp;
        }
    }

    /**
     * The grid has no size yet during onCreate, so sizing is deferred to a global layout listener.
     * The listener removes itself on its first call, so the cells are sized and drawn only once;
     * without that removal, every later layout pass would rebuild the board. Example: a grid
     * measured at 1080 by 1500 pixels with a 60-pixel status bar gives columnWidth 270 and
     * rowHeight (1500 - 60) / 4 = 360.
     */
    private void measureGrid() {
        ViewTreeObserver viewTree = gridView.getViewTreeObserver();
        viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                gridView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                int finalWidth = gridView.getMeasuredWidth();
                int finalHeight = gridView.getMeasuredHeight();
                finalHeight = finalHeight - getStatusBarHeight(getApplicationContext());

                columnWidth = finalWidth / 4;
                rowHeight = finalHeight / 4;

                // Drawing happens here and not in onCreate because updateGrid needs the cell sizes
                // just computed.
                updateGrid(getApplicationContext());
            }
        });
    }

    /**
     * Relies on the caller for bounds: position + swap must index into tiles, which moveTile
     * ensures for cells 0 to 15. The board is redrawn before the check, and the win toast appears
     * after every swap that leaves the labels in order.
     */
    private static void swapTiles(Context context, int position, int swap) {
        String temp = tiles[position + swap];
        tiles[position + swap] = tiles[position];
        tiles[position] = temp;
        updateGrid(context);

        if(isSolved()){
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Must run first among the grid steps in onCreate: it binds the static grid view and fills
     * tiles with "0" to "15" in order, which shuffleTiles then permutes.
     */
    private void initGrid() {
        gridView = findViewById(R.id.grid);
        gridView.setNumColumns(4);
        tiles = new String[4 * 4];
        for (int i = 0; i < 4 * 4; i++) {
            tiles[i] = String.valueOf(i);
        }
    }

    /**
     * Releases any previous tone player so that only one is held, plays the tone and closes the
     * screen; onDestroy then releases this new player.
     */
    public void back(View v)
    {
        if(mediaPlayer !=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // MediaPlayer.create returns a player already prepared from the raw resource, so start can
        // follow directly.
        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        mediaPlayer.start();
        finish();

    }

    /**
     * Uses the same tone handling as back, but keeps this screen open and starts ImageHint on top
     * of it.
     */
    public void hint(View v)
    {
        if(mediaPlayer !=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        Intent in=new Intent(this,ImageHint.class);
        mediaPlayer.start();
        startActivity(in);
    }

    /**
     * Order matters here: the ad SDK is initialised before the banner's request is sent, and
     * initGrid must come before shuffleTiles and measureGrid because both use the array and view
     * it sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doremon5);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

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
        if (gridView == findViewById(R.id.grid)) {
            gridView = null;
        }
        super.onDestroy();
    }
}

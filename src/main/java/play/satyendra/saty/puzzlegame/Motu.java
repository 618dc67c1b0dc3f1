/*
 * Runs a 4x4 picture sliding puzzle under a banner ad. The static tiles array is the board: each
 * index is a grid cell and each value is the home cell of the picture piece shown there, as a
 * string. onCreate fills the array in order, shuffles it, and waits for the first layout to size
 * the cells and build one button per cell. moveTile checks that a direction stays on the board,
 * swaps two entries, rebuilds every button and reports a win. moveTile and the helpers it calls
 * are static and read the same static fields, so they need onCreate and the first layout pass to
 * have run first.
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

public class Motu extends Activity {

    /**
     * Static so the static move methods can reach the grid without an Activity instance; onDestroy
     * clears it only if it still points at this screen's own view.
     */
    private static Gesturemotu grid;

    /**
     * Cell size in pixels, set once in the first layout callback; it stays 0 until then, so an
     * adapter built earlier would get zero-sized cells.
     */
    private static int tileWidth;

    private static int tileHeight;

    /**
     * The board state: index is the cell, value is the piece's home cell, so the puzzle is solved
     * when tiles[i] equals String.valueOf(i) for every i.
     */
    private static String[] tiles;

    private AdView adView;

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {   //onCreate
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_motu);

        // The ad SDK is initialized before the banner loads its request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");             //AdMob app id
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        initGrid();

        shuffleTiles();

        setupGridSize();

    }

    private void initGrid() {
        /** Initializing Grid by binding with resource  */
        grid = findViewById(R.id.grid);
        /** Fixed 4 columns  */
        int numColumns = 4;
        /** Set Grid Columns */
        grid.setNumColumns(numColumns);

        // Sixteen entries for the fixed 4x4 board; filling each with its own index gives the
        // solved order, which shuffleTiles then scrambles.
        tiles = new String[4 * 4];

        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = String.valueOf(i);
        }

    }

    /**
     * Returns true only if every cell holds its own index, stopping at the first mismatch; for
     * example, tiles starting "0","1","3" returns false at i = 2.
     */
    private static boolean isSolved() {
        boolean solved = false;
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].equals(String.valueOf(i)))
                solved = true;
            else {
                solved = false;
                break;
            }
        }
        return solved;
    }

    /**
     * Fisher-Yates shuffle: walking i from 15 down to 1, each cell swaps with a random cell in
     * 0..i, so i = 15 picks from all 16 cells and i = 1 picks cell 0 or 1.
     */
    private void shuffleTiles() {
        Random rnd = new Random();
        for (int i = tiles.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            String tmp = tiles[index];
            tiles[index] = tiles[i];
            tiles[i] = tmp;
        }
    }

    private int getStatusBarHeight(Context c) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the height at
        // 0.
        int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setupGridSize() {

        ViewTreeObserver vto = grid.getViewTreeObserver();
        // Measured sizes are 0 until the grid has been laid out, so sizing and the first
        // buildTiles wait for this callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once; otherwise every later layout
                // pass would rebuild the whole adapter again.
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int displayWidth = grid.getMeasuredWidth();
                int displayHeight = grid.getMeasuredHeight();
                int statusBarHeight = getStatusBarHeight(getApplicationContext());
                // The status bar height is taken off the grid's measured height before it is split
                // into rows.
                int GRID_HEIGHT = displayHeight - statusBarHeight;
                // Integer division drops the remainder: a 1080 px wide grid gives 270 px cells,
                // and a 1500 px grid with a 60 px status bar gives (1500 - 60) / 4 = 360 px rows.
                tileWidth = displayWidth / 4;
                tileHeight = GRID_HEIGHT / 4;
                /** Finally build the tiles with appropriate data.
                 *  Refer the method to know how tiles are built.
                 */
                buildTiles(getApplicationContext());
            }
        });
    }

    /**
     * Builds a fresh button for each of the 16 cells and installs a new TileAdapter with them, so
     * every move redraws the whole board from the tiles array.
     */
    private static void buildTiles(Context context) {
        /** Lets build our ArrayList of tiles to populate the grid */
        ArrayList<Button> buttons = new ArrayList<Button>();
        Button btn = null;

        for (int i = 0; i < tiles.length; i++) {
            btn = new Button(context);
            // Piece value n gets drawable motu(n + 1), so home cell 0 shows motu1 and home cell 15
            // shows motu16.
            if (tiles[i].equals("0"))
                btn.setBackgroundResource(R.drawable.motu1);
            else if (tiles[i].equals("1"))
                btn.setBackgroundResource(R.drawable.motu2);
            else if (tiles[i].equals("2"))
                btn.setBackgroundResource(R.drawable.motu3);
            else if (tiles[i].equals("3"))
                btn.setBackgroundResource(R.drawable.motu4);
            else if (tiles[i].equals("4"))
                btn.setBackgroundResource(R.drawable.motu5);
            else if (tiles[i].equals("5"))
                btn.setBackgroundResource(R.drawable.motu6);
            else if (tiles[i].equals("6"))
                btn.setBackgroundResource(R.drawable.motu7);
            else if (tiles[i].equals("7"))
                btn.setBackgroundResource(R.drawable.motu8);
            else if (tiles[i].equals("8"))
                btn.setBackgroundResource(R.drawable.motu9);
            else if (tiles[i].equals("9"))
                btn.setBackgroundResource(R.drawable.motu10);
            else if (tiles[i].equals("10"))
                btn.setBackgroundResource(R.drawable.motu11);
            else if (tiles[i].equals("11"))
                btn.setBackgroundResource(R.drawable.motu12);
            else if (tiles[i].equals("12"))
                btn.setBackgroundResource(R.drawable.motu13);
            else if (tiles[i].equals("13"))
                btn.setBackgroundResource(R.drawable.motu14);
            else if (tiles[i].equals("14"))
                btn.setBackgroundResource(R.drawable.motu15);
            else if (tiles[i].equals("15"))
                btn.setBackgroundResource(R.drawable.motu16);

            buttons.add(btn);
        }

        // Reads the static tileWidth and tileHeight, so the cell size comes from the last layout
        // callback.
        grid.setAdapter(new TileAdapter(buttons, tileWidth, tileHeight));
    }

    /**
     * Maps a cell index (row = position / 4, column = position % 4) and a direction string to a
     * neighbour offset: -1 left, +1 right, -4 up, +4 down. Each branch allows only the moves that
     * stay on the board, so cell 0 accepts only right and down, and cell 6 accepts all four. Any
     * other direction shows "Invalid move" and leaves the board unchanged.
     */
    public static void moveTile(Context context, String direction, int position) {
        if (position == 0) {
            if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 0 && position < 2) {
            if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position == 2) {
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 2 && position < 4) {
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 3 && position < 5) {
            // Cells 4 and 8 are in the left column, so they allow up, right and down but not left.
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 4 && position < 6) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 5 && position < 7) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 6 && position < 8) {
            // Cells 3, 7 and 11 are in the right column, so they allow no right move.
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 7 && position < 9) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 8 && position < 10) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 9 && position < 11) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 10 && position < 12) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 4);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 11 && position < 13) {
            // Cells 12 to 14 are in the bottom row, so down is never offered; cell 12 is also in
            // the left column and allows only up and right.
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 12 && position < 14) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 13 && position < 15) {
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else {
            // The last branch is for cell 15, the bottom-right corner, which can only move up or
            // left.
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swaps the entries at currentPosition and currentPosition + swap. For example, cell 5 moving
     * down gives 5 + 4 = 9. It then rebuilds the buttons and checks for a win, in that order, so
     * the winning board is drawn before the toast appears.
     */
    private static void swapTiles(Context context, int currentPosition, int swap) {
        /** Swap the values first */
        int newPosition = currentPosition + swap;

        String tmp = tiles[newPosition];
        tiles[newPosition] = tiles[currentPosition];
        tiles[currentPosition] = tmp;

        /** Once swapped notify the adapter. Build tiles will gives a call to adapter */
        buildTiles(context);

        // The win check runs after every swap, so a move that restores the solved order shows the
        // message at once.
        if (isSolved())
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops and releases any earlier tone before creating a new player, so only one player is held
     * at a time; then it plays the tone and closes this screen.
     */
    public void back(View v) {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        mediaPlayer.start();

        finish();


    }

    /**
     * Uses the same tone handling as back, then opens the ImageHint screen on top of this one, so
     * the puzzle stays in its current state underneath.
     */
    public void hint(View v) {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        Intent in = new Intent(this, ImageHint.class);
        mediaPlayer.start();
        startActivity(in);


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
        // Compares object identity with this screen's own grid view, so a newer instance of this
        // screen that has already set the static field keeps its grid.
        if (grid == findViewById(R.id.grid)) {
            grid = null;
        }
        super.onDestroy();
    }
}

/*
 * Runs a 3 by 3 picture-swap puzzle. Nine row-major cells hold tile numbers "0".."8", and the
 * board is solved when cell i holds "i". onCreate resets and shuffles the tiles, and the first
 * board is drawn from a layout listener once the grid has a measured size. The public static
 * moveTile swaps a cell with its neighbour in a named direction, redraws all cells and checks for
 * a win after each swap. Grid, tiles and cell sizes are static, so every instance of this screen
 * shares them.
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

public class Ninja extends Activity{

    /**
     * Static so that the static move, swap and redraw methods can reach the view; initGrid sets
     * it.
     */
    private static Gestureninja grid;
    /**
     * Nine cells in row-major order: cell i is at row i / 3, column i % 3.
     */
    private static String[] tiles;
    private static int tileWidth;
    private static int tileHeight;

    private MediaPlayer mediaPlayer;
    private AdView adView;

    /**
     * Rebuilds all nine buttons in cell order and installs a new adapter with the current cell
     * size, after the first layout and after every swap.
     */
    private static void refreshBoard(Context c) {
        ArrayList<Button> buttons = new ArrayList<>();

        for (int i = 0; i < tiles.length; i++) {
            Button b = new Button(c);
            // Tile number k gets drawable ninja(k+1). For example, a cell holding "8" shows
            // ninja9.
            if (tiles[i].equals("0")) {
                b.setBackgroundResource(R.drawable.ninja1);
            } else if (tiles[i].equals("1")) {
                b.setBackgroundResource(R.drawable.ninja2);
            } else if (tiles[i].equals("2")) {
                b.setBackgroundResource(R.drawable.ninja3);
            } else if (tiles[i].equals("3")) {
                b.setBackgroundResource(R.drawable.ninja4);
            } else if (tiles[i].equals("4")) {
                b.setBackgroundResource(R.drawable.ninja5);
            } else if (tiles[i].equals("5")) {
                b.setBackgroundResource(R.drawable.ninja6);
            } else if (tiles[i].equals("6")) {
                b.setBackgroundResource(R.drawable.ninja7);
            } else if (tiles[i].equals("7")) {
                b.setBackgroundResource(R.drawable.ninja8);
            } else if (tiles[i].equals("8")) {
                b.setBackgroundResource(R.drawable.ninja9);
            }
            // The button is added even when no branch matched, so adapter positions always line up
            // with cell indices.
            buttons.add(b);
        }


        grid.setAdapter(new TileAdapter(buttons, tileWidth, tileHeight));

    }


    private int getStatusBarHeight(Context c) {
        int result = 0;
        int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }
        return result;

    }

    /**
     * Returns true only when every cell i holds String.valueOf(i), stopping at the first mismatch.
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

        // Branches on the cell index of the 3-column board, where ±1 moves along a row and ±3
        // moves between rows. Each edge or corner branch offers only moves that stay on the board
        // without wrapping into another row. Any other direction there shows "Invalid move".
        if (position == 0) {
            if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 3);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 0 && position < 2) {
            if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 3);
            } else if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position == 2) {
            if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 3);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 2 && position < 6 && position % 3 == 0) {
            if (direction.equals("up")) {
                swapTiles(context, position, position - 3);
            } else if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 3);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 4 && position < 6) {
            if (direction.equals("up")) {
                swapTiles(context, position, position - 3);
            } else if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, position + 3);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position == 6) {
            if (direction.equals("up")) {
                swapTiles(context, position, position - 3);
            } else if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 6 && position < 8) {
            if (direction.equals("up")) {
                swapTiles(context, position, position - 3);
            } else if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position == 8) {
            if (direction.equals("up")) {
                swapTiles(context, position, position - 3);
            } else if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Centre tile: every remaining direction moves down.
            if (direction.equals("up")) {
                swapTiles(context, position, position - 3);
            } else if (direction.equals("left")) {
                swapTiles(context, position, position - 1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, position + 1);
            } else {
                swapTiles(context, position, position + 3);
            }
        }
    }

    /**
     * Fisher–Yates shuffle: each i from 8 down to 1 is swapped with a random cell in 0..i. The
     * solved order can still come out, with odds of 1 in 9! = 362,880.
     */
    private void shuffleTiles() {

        Random rng = new Random();

        for (int i = tiles.length - 1; i > 0; i--) {
            int index = rng.nextInt(i + 1);
            String temp = tiles[index];
            tiles[index] = tiles[i];
            tiles[i] = temp;
        }

    }

    /**
     * The measured size exists only after layout, so cell sizing and the first draw wait for a
     * layout listener that removes itself and runs once.
     */
    private void measureGrid() {

        ViewTreeObserver vto = grid.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = grid.getMeasuredWidth();
                // For example, a 1080 by 1600 grid with a 63-pixel status bar gives tileWidth 1080
                // / 3 = 360 and tileHeight 1537 / 3 = 512, with integer division dropping the
                // remainder.
                int h = grid.getMeasuredHeight() - getStatusBarHeight(getApplicationContext());
                tileWidth = w / 3;
                tileHeight = h / 3;

                refreshBoard(getApplicationContext());
            }
        });

    }

    /**
     * Exchanges the two cells, redraws, then tests for a win, so the toast follows the drawing of
     * the winning board.
     */
    private static void swapTiles(Context context, int indexSrc, int indexTarget) {

        String temp = tiles[indexTarget];
        tiles[indexTarget] = tiles[indexSrc];
        tiles[indexSrc] = temp;

        refreshBoard(context);

        if (isSolved()) {
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Binds the static grid with three columns and resets tiles to the solved order. shuffleTiles
     * and measureGrid read these fields, so this runs before them.
     */
    private void initGrid() {

        grid = findViewById(R.id.grid);
        grid.setNumColumns(3);

        tiles = new String[9];

        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = String.valueOf(i);
        }


    }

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
     * Opens ImageHint on top without finishing, so the board remains for the return.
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
        setContentView(R.layout.activity_ninja);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);

        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // The order is required: tiles exist only after initGrid, and measureGrid only schedules
        // the first draw for after layout.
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
        // This is a reference comparison, so a grid already set by a newer instance is left alone.
        if (grid == findViewById(R.id.grid)) {
            grid = null;
        }
        super.onDestroy();
    }
}

/*
 * Runs a 4×4 picture-swap puzzle with sixteen tile ids, "0" to "15". The ids are shuffled, drawn
 * as buttons with shin1 to shin16 backgrounds, and the puzzle is solved when every cell i again
 * holds id i. onCreate loads the layout and a banner ad, then runs initGrid, shuffleTiles and
 * setupGridLayout in that order. The layout listener then sizes the tiles from the measured grid
 * and draws the first board. Each move goes through the static moveTile, which checks the
 * direction against the cell's place on the board and calls swapTiles; swapTiles trades two ids,
 * redraws and tests for a win. The grid view, tile sizes and id array are static, so they are
 * shared by every instance of this screen and by static callers.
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

public class Shinchan extends Activity {

    /**
     * Static so that the static moveTile and swapTiles path can reach the grid to redraw it; set
     * in initGrid and cleared in onDestroy.
     */
    private static Gestureshin gridView;
    /**
     * Pixel size of one tile, a quarter of the measured grid; both sizes hold 0 until a layout
     * pass of some instance of this screen sets them.
     */
    private static int tileWidth;
    private static int tileHeight;
    /**
     * Board state: the index is the cell, read left to right and top to bottom in rows of four,
     * and the value is the piece's id as a decimal string; cell 5 is row 1, column 1.
     */
    private static String[] tileIds;
    /**
     * Only the player last created by back or hint is kept here; each new one stops and releases
     * the previous one first.
     */
    private MediaPlayer mediaPlayer;
    private AdView adView;

    /**
     * Builds a fresh button for every cell and a new adapter from the current ids on each call, so
     * the whole board is redrawn after every swap.
     */
    private static void refreshGridImages(Context context) {


        ArrayList<Button> buttons = new ArrayList<Button>();

        for (int i = 0; i < tileIds.length; i++) {
            Button button = new Button(context);
            // Id "k" maps to drawable shin(k+1), so id "0" shows shin1 and id "15" shows shin16;
            // an id outside "0" to "15" leaves a plain button.
            if (tileIds[i].equals("0"))
                button.setBackgroundResource(R.drawable.shin1);
            else if (tileIds[i].equals("1"))
                button.setBackgroundResource(R.drawable.shin2);
            else if (tileIds[i].equals("2"))
                button.setBackgroundResource(R.drawable.shin3);
            else if (tileIds[i].equals("3"))
                button.setBackgroundResource(R.drawable.shin4);
            else if (tileIds[i].equals("4"))
                button.setBackgroundResource(R.drawable.shin5);
            else if (tileIds[i].equals("5"))
                button.setBackgroundResource(R.drawable.shin6);
            else if (tileIds[i].equals("6"))
                button.setBackgroundResource(R.drawable.shin7);
            else if (tileIds[i].equals("7"))
                button.setBackgroundResource(R.drawable.shin8);
            else if (tileIds[i].equals("8"))
                button.setBackgroundResource(R.drawable.shin9);
            else if (tileIds[i].equals("9"))
                button.setBackgroundResource(R.drawable.shin10);
            else if (tileIds[i].equals("10"))
                button.setBackgroundResource(R.drawable.shin11);
            else if (tileIds[i].equals("11"))
                button.setBackgroundResource(R.drawable.shin12);
            else if (tileIds[i].equals("12"))
                button.setBackgroundResource(R.drawable.shin13);
            else if (tileIds[i].equals("13"))
                button.setBackgroundResource(R.drawable.shin14);
            else if (tileIds[i].equals("14"))
                button.setBackgroundResource(R.drawable.shin15);
            else if (tileIds[i].equals("15"))
                button.setBackgroundResource(R.drawable.shin16);


            buttons.add(button);
        }

        // Tile sizes come from the static fields, so a call before the first layout pass uses
        // whatever values they hold at that time.
        TileAdapter adapter = new TileAdapter(buttons, tileWidth, tileHeight);
        gridView.setAdapter(adapter);

    }

    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when no
     * such resource exists, and the result then stays 0 pixels.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);

        return result;
    }

    /**
     * True only when every cell i holds the id String.valueOf(i); the loop stops at the first
     * mismatch. With an empty array the loop never runs and the starting false is returned.
     */
    private static boolean isSolved() {
        boolean solved = false;
        for (int i = 0; i < tileIds.length; i++) {
            if (tileIds[i].equals(String.valueOf(i)))
                solved = true;
            else {
                solved = false;
                break;
            }
        }
        return solved;
    }

    /**
     * Maps a swipe direction on a cell to a neighbour offset: ±1 for left and right within the
     * row, ±4 for up and down one row in the 4-wide grid. Each branch allows only directions whose
     * neighbour stays on the board, so cell 0 takes right (to 1) or down (to 4). Any other
     * direction shows "Invalid move" and leaves the board unchanged. There is no blank tile: the
     * piece simply trades places with its neighbour.
     */
    public static void moveTile(Context context, String direction, int position) {

        if (position == 0)
            if (direction.equals("right"))
                swapTiles(context, position, +1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        else if (position > 0 && position < 2)
            if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else if (direction.equals("right"))
                swapTiles(context, position, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        else if (position == 2)
            if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        else if (position > 2 && position < 4)
            if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        else if (position > 3 && position < 5)
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        else if (position > 4 && position < 6) {
            // Cells 5 and 6, and 9 and 10 below, are interior cells and accept all four
            // directions.
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 5 && position < 7) {
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 6 && position < 8) {
            // Cells 3, 7 and 11 sit in the right column, so right is refused there.
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 7 && position < 9) {
            // Cells 4 and 8, like 0 and 12, sit in the left column, so left is refused there.
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 8 && position < 10) {
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 9 && position < 11) {
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 10 && position < 12) {
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("down"))
                swapTiles(context, position, +4);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 11 && position < 13) {
            // Cell 12 is the bottom-left corner: only up (to 8) and right (to 13) are accepted.
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 12 && position < 14) {
            // Cells 13 and 14 are in the bottom row, so down is refused.
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > 13 && position < 15) {
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else if (direction.equals("right"))
                swapTiles(context, position, +1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else {
            // This branch handles cell 15, the bottom-right corner, which moves only up to 11 or
            // left to 14.
            if (direction.equals("up"))
                swapTiles(context, position, -4);
            else if (direction.equals("left"))
                swapTiles(context, position, -1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fisher–Yates shuffle: walking i from 15 down to 1, it swaps cell i with a random cell j in
     * 0..i, so every ordering of the 16 ids is equally likely. j may equal i, which leaves that
     * cell as it is. No win check runs here, only in swapTiles.
     */
    private void shuffleTiles() {
        Random rn = new Random();
        for (int i = tileIds.length - 1; i > 0; i--) {
            int j = rn.nextInt(i + 1);
            String temp = tileIds[j];
            tileIds[j] = tileIds[i];
            tileIds[i] = temp;

        }

    }

    private void setupGridLayout() {

        // Measured sizes are 0 before the first layout pass, so the tile size is computed in a
        // global layout callback rather than directly in onCreate.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the callback run once; otherwise the adapter
                // set below would cause another layout pass and rebuild the buttons again.
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Retrieving the gridview sizes
                int totalWidth = gridView.getMeasuredWidth();
                // The status bar height is taken off the grid's height. For example, a 1080×1600
                // grid with a 72 px status bar gives tileWidth 1080/4 = 270 and tileHeight
                // (1600−72)/4 = 382 with integer division.
                int totalHeight = gridView.getMeasuredHeight() - getStatusBarHeight(getApplicationContext());

                // Calculating the sizes of the images to be placed inside the gridview
                tileWidth = totalWidth / 4;
                tileHeight = totalHeight / 4;

                // Creating the buttons and adding the buttons to a list

                refreshGridImages(getApplicationContext());
            }

        });
    }

    /**
     * Precondition: position+offset lies in 0..15, which moveTile's direction checks ensure. The
     * board is redrawn before the win test, so the final board is on screen when "YOU WIN!" shows;
     * every swap that leaves the board solved shows it again.
     */
    private static void swapTiles(Context context, int position, int offset) {
        String temp = tileIds[position + offset];
        tileIds[position + offset] = tileIds[position];
        tileIds[position] = temp;

        refreshGridImages(context);
        if (isSolved())
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();

    }

    private void initGrid() {
        // Must run before shuffleTiles and setupGridLayout, which both use the static fields set
        // here.
        gridView = findViewById(R.id.grid);

        gridView.setNumColumns(4);
        tileIds = new String[16];


        // Starts from the solved order, id i in cell i, which shuffleTiles then permutes.
        for (int i = 0; i < 16; i++) {
            tileIds[i] = String.valueOf(i);
        }
    }

    /**
     * Replaces any earlier tone player, starts a fresh one and closes the screen; the player stays
     * in the field so onDestroy can release it.
     */
    public void back(View view) {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        mediaPlayer.start(); // no need to call prepare(); create() does that for you
        finish();

    }

    /**
     * Plays the tone the same way as back, then opens ImageHint on top while this screen and its
     * board stay as they are.
     */
    public void hint(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        Intent intent = new Intent(this, ImageHint.class);
        mediaPlayer.start(); // no need to call prepare(); create() does that for you
        startActivity(intent);

    }


    /**
     * The layout must be set before any findViewById call. The ad request starts before the grid
     * is built, and the first board is drawn later by the layout listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shinchan);

        // Starts the Mobile Ads SDK with the app id string before the banner's first request.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        adView = findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        initGrid();
        shuffleTiles();
        setupGridLayout();


    }


    /**
     * The tone's player and the banner go with the screen, and so does the static grid,
     * unless a newer screen of this kind has set it already.
     */
    @Override
    protected void onDestroy() {
        // Releases the player last started by back or hint; the banner's ad view is destroyed
        // along with the screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        adView.destroy();
        // findViewById returns this instance's grid, so the static field is cleared only when it
        // still points at this screen's view.
        if (gridView == findViewById(R.id.grid)) {
            gridView = null;
        }
        super.onDestroy();
    }
}

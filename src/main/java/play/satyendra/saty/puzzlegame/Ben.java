/*
 * Runs a 5x5 picture puzzle whose 25 pieces are kept as the strings "0" to "24" in a static array;
 * position i is solved when it holds String.valueOf(i). onCreate fills the array in solved order
 * and shuffles it. Drawing waits until the grid view is measured, when a one-shot layout listener
 * sizes the cells and builds one button per piece. The public static moveTile swaps a piece with
 * its neighbour in a named direction, redraws the whole grid and reports a win. Because grid,
 * tiles and the cell sizes are static, moveTile acts on whichever screen of this kind set them
 * last.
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

public class Ben extends Activity {

    /**
     * Tone player from the latest back or hint press; each press releases the previous one before
     * replacing it.
     */
    private MediaPlayer mediaPlayer;
    private AdView adView;

    /**
     * Static so that the static moveTile, swapTiles and renderGrid can reach it; shared by every
     * instance of this screen.
     */
    private static Gestureben grid;
    /**
     * Pixel size of one cell, written by the layout listener before the first draw and read by
     * every later redraw.
     */
    private static int cellWidth;
    private static int cellHeight;
    /**
     * tiles[i] is the piece number, as a string, shown at board position i, which is row i / 5 and
     * column i % 5.
     */
    private static String[] tiles;



    /**
     * Rebuilds every button from scratch on each call, one per array position in order, so adapter
     * position i shows the piece stored at tiles[i]. Needs grid and both cell sizes set first,
     * which is why the first call comes from the layout listener.
     */
    private static void renderGrid (Context context) {
        ArrayList<Button> buttonsList = new ArrayList<>();
        for (int count = 0;count<tiles.length;count++) {
            Button btn = new Button(context);
            // The piece number picks its picture with an offset of one: "0" shows ben1 and "24"
            // shows ben25; any other value leaves the button with its default background.
            if (tiles[count].equals("0")) {
                btn.setBackgroundResource(R.drawable.ben1);
            }
            else if (tiles[count].equals("1")) {
                btn.setBackgroundResource(R.drawable.ben2);
            }
            else if (tiles[count].equals("2")) {
                btn.setBackgroundResource(R.drawable.ben3);
            }
            else if (tiles[count].equals("3")) {
                btn.setBackgroundResource(R.drawable.ben4);
            }
            else if (tiles[count].equals("4")) {
                btn.setBackgroundResource(R.drawable.ben5);
            }
            else if (tiles[count].equals("5")) {
                btn.setBackgroundResource(R.drawable.ben6);
            }
            else if (tiles[count].equals("6")) {
                btn.setBackgroundResource(R.drawable.ben7);
            }
            else if (tiles[count].equals("7")) {
                btn.setBackgroundResource(R.drawable.ben8);
            }
            else if (tiles[count].equals("8")) {
                btn.setBackgroundResource(R.drawable.ben9);
            }
            else if (tiles[count].equals("9")) {
                btn.setBackgroundResource(R.drawable.ben10);
            }
            else if (tiles[count].equals("10")) {
                btn.setBackgroundResource(R.drawable.ben11);
            }
            else if (tiles[count].equals("11")) {
                btn.setBackgroundResource(R.drawable.ben12);
            }
            else if (tiles[count].equals("12")) {
                btn.setBackgroundResource(R.drawable.ben13);
            }
            else if (tiles[count].equals("13")) {
                btn.setBackgroundResource(R.drawable.ben14);
            }
            else if (tiles[count].equals("14")) {
                btn.setBackgroundResource(R.drawable.ben15);
            }
            else if (tiles[count].equals("15")) {
                btn.setBackgroundResource(R.drawable.ben16);
            }
            else if (tiles[count].equals("16")) {
                btn.setBackgroundResource(R.drawable.ben17);
            }
            else if (tiles[count].equals("17")) {
                btn.setBackgroundResource(R.drawable.ben18);
            }
            else if (tiles[count].equals("18")) {
                btn.setBackgroundResource(R.drawable.ben19);
            }
            else if (tiles[count].equals("19")) {
                btn.setBackgroundResource(R.drawable.ben20);
            }
            else if (tiles[count].equals("20")) {
                btn.setBackgroundResource(R.drawable.ben21);
            }
            else if (tiles[count].equals("21")) {
                btn.setBackgroundResource(R.drawable.ben22);
            }
            else if (tiles[count].equals("22")) {
                btn.setBackgroundResource(R.drawable.ben23);
            }
            else if (tiles[count].equals("23")) {
                btn.setBackgroundResource(R.drawable.ben24);
            }
            else if (tiles[count].equals("24")) {
                btn.setBackgroundResource(R.drawable.ben25);
            }
            buttonsList.add(btn);
        }
        // A fresh TileAdapter replaces the previous one on every draw, sized with the cell
        // dimensions from the layout listener.
        grid.setAdapter(new TileAdapter(buttonsList, cellWidth, cellHeight));
    }



    //method that calculates status bar height.
    private int getStatusBarHeight(Context context) {
        // Stays 0 when the platform has no status_bar_height dimension, because getIdentifier
        // returns 0 for a resource it cannot find.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    //yes if puzzle is solved, no otherwise.
    private static boolean isSolved () {
        // Becomes true only while each position matches its own index, and the first mismatch
        // stops the scan. Example: "0","1","3",… returns false at index 2. An empty array would
        // also return false.
        boolean solved = false;
        for (int count = 0;count<tiles.length;count++) {
            if (tiles[count].equals(String.valueOf(count))) {
                solved = true;
            }
            else {
                solved = false;
                break;
            }
        }
        return solved;
    }



    //moves the tile at index in the given direction, if that move is allowed for its position
    public static void moveTile(Context context, String direction, int index) {
        // Each branch matches one cell of the 5x5 board; the two-sided ranges each admit a single
        // integer. A step of 1 moves along a row and 5 moves one row. Only directions that stay on
        // the board are allowed; an edge-crossing or unknown direction shows "Invalid move" and
        // changes nothing. Example: index 7 with "up" swaps with 2, while index 4 with "right" is
        // refused.
        if (index == 0) {
            if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index>0 && index < 2) {
            if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index == 2) {
            if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 2 && index < 4) {
            if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 3 && index < 5) {
            if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 4 && index < 6) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 5 && index < 7) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 6 && index < 8) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 7 && index < 9) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 8 && index < 10) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 9 && index < 11) {
            if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 10 && index < 12) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 11 && index < 13) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 12 && index < 14) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 13 && index < 15) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 14 && index < 16) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 15 && index < 17) {
            if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 16 && index < 18) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 17 && index < 19) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 18 && index < 20) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("down")) {
                swapTiles(context, index, 5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 19 && index < 21) {
            if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 20 && index < 22) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 21 && index < 23) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else if (index > 22 && index < 24) {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else if (direction.equals("right")) {
                swapTiles(context, index, 1);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
        else {
            if (direction.equals("up")) {
                swapTiles(context, index, -5);
            }
            else if (direction.equals("left")) {
                swapTiles(context, index, -1);
            }
            else {
                Toast invalidMove = Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT);
                invalidMove.show();
            }
        }
    }



    //shuffle tiles
    private void shuffleTiles() {
        // Fisher-Yates shuffle: walking down from the last position, each slot swaps with a random
        // slot at or below it. nextInt(i + 1) gives 0..i, so a piece may stay where it is. The
        // loop stops at i = 1 because slot 0 has nothing left to swap with.
        Random random = new Random();
        for (int i = tiles.length - 1;i>0;i--) {
            int randomIndex = random.nextInt(i + 1);
            //Simple swap
            String a = tiles[randomIndex];
            tiles[randomIndex] = tiles[i];
            tiles[i] = a;
        }
    }



    //sizes the cells and draws the grid once it has been laid out
    private void setupLayoutListener () {
        // Measured sizes are zero until the grid has been laid out, so sizing and the first draw
        // wait for this callback.
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that sizing and drawing happen once for this screen rather than
                // on every later layout pass.
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int originalGridWidth = grid.getMeasuredWidth();
                int originalGridHeight = grid.getMeasuredHeight();

                // The status bar height is taken off the grid height before dividing, so the five
                // rows share only the height that remains.
                int gridHeightWithoutStatusBar = originalGridHeight - getStatusBarHeight(getApplicationContext());

                // Integer division into five columns and rows drops any remainder. Example: a 1000
                // x 1600 grid with a 60 pixel status bar gives cells 200 wide and (1600 - 60) / 5
                // = 308 high.
                cellWidth = originalGridWidth/5;
                cellHeight = gridHeightWithoutStatusBar/5;

                renderGrid(getApplicationContext());

            }
        });
    }



    /**
     * newDistance is the offset to the neighbour: -1 or 1 along a row, -5 or 5 across rows. The
     * caller must keep currentIndex + newDistance within 0..24, as moveTile's edge checks do.
     * Example: offset -5 from 7 exchanges positions 7 and 2.
     */
    private static void swapTiles(Context context, int currentIndex, int newDistance) {
        String temp = tiles[currentIndex + newDistance];
        tiles[currentIndex+newDistance] = tiles[currentIndex];
        tiles[currentIndex] = temp;

        // Every swap redraws the whole grid before checking for a win, so the message appears with
        // the move that completes the order.
        renderGrid(context);

        if (isSolved()) {
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
        }
    }



    private void initGrid() {
        // Points the static field at this screen's grid, which later calls to moveTile will
        // redraw.
        grid = findViewById(R.id.grid);
        grid.setNumColumns(5);
        // Fills positions 0..24 in solved order. This must run before shuffleTiles and the layout
        // listener, which both read tiles.
        tiles = new String[25];
        for (int i=0;i<=24;i++) {
            tiles[i] = String.valueOf(i);
        }
    }



    public void back(View v) {
        // Stops and releases the earlier player so repeated presses do not keep old players. A new
        // one then plays the tone before the screen closes.
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer=MediaPlayer.create(this,R.raw.tone);
        mediaPlayer.start();
        finish();
    }

    public void hint(View v){
        // Same tone handling as back, but this screen stays open and ImageHint starts on top of
        // it.
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer=MediaPlayer.create(this, R.raw.tone);
        Intent i=new Intent(this,ImageHint.class);
        mediaPlayer.start();
        startActivity(i);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ben);
        MobileAds.initialize(this,
          "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // initGrid comes before shuffleTiles and setupLayoutListener because both use grid and
        // tiles. Nothing is drawn until the listener fires after layout.
        initGrid();
        shuffleTiles();
        setupLayoutListener();
    }

    /**
     * The tone's player and the banner go with the screen, and so does the static grid,
     * unless a newer screen of this kind has set it already.
     */
    @Override
    protected void onDestroy() {
        // mediaPlayer stays null until back or hint has been pressed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        adView.destroy();
        if (grid == findViewById(R.id.grid)) {
            grid = null;
        }
        super.onDestroy();
    }
}

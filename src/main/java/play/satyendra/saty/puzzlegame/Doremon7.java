/*
 * A 5x5 picture puzzle screen keeps 25 tile numbers in a static array, shuffles them, and shows
 * one button per tile in a grid with a banner ad above or below. The sequence is fixed: onCreate
 * fills the tiles in solved order, shuffles them, then waits for the grid's first layout to size
 * the cells and draw the board. After that, each call to move checks the swipe against the cell's
 * row and column and hands valid moves to swapTiles. swapTiles exchanges two neighbours, redraws
 * the board and shows a win message once every tile is back in place.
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

public class Doremon7 extends Activity {
    /**
     * Static, so the grid, the tile order and the cell size are shared by every instance of this
     * screen and by the static methods that move can reach.
     */
    private static Gesturedoremon7 gridView;
    /**
     * Both values stay 0 until the layout listener in measureGrid sets them. renderBoard relies on
     * them, so it should not run before that listener has fired.
     */
    private static int cellWidth, cellHeight;
    /**
     * tiles[i] holds, as a decimal string, the number of the picture piece shown in cell i (row i
     * / 5, column i % 5). The puzzle is solved when tiles[i] equals String.valueOf(i) for every i.
     */
    private static String[] tiles;
    private AdView adView;

    /**
     * Builds a fresh button for every cell and installs a new adapter on each call, so the grid
     * always mirrors the current tiles array. Tile "n" gets drawable doremon7 followed by n + 1
     * written with two digits: "0" gives doremon701, "24" gives doremon725. A string outside "0"
     * to "24" leaves the button with its default background.
     */
    private static void renderBoard(Context context) {
        ArrayList<Button> buttons = new ArrayList<Button>();
        for(int i=0;i<tiles.length;i++){
            Button btn=new Button(context);

            if (tiles[i].equals("0")) {
                btn.setBackgroundResource(R.drawable.doremon701);

            } else if (tiles[i].equals("1")) {
                btn.setBackgroundResource(R.drawable.doremon702);

            } else if (tiles[i].equals("2")) {
                btn.setBackgroundResource(R.drawable.doremon703);

            } else if (tiles[i].equals("3")) {
                btn.setBackgroundResource(R.drawable.doremon704);

            } else if (tiles[i].equals("4")) {
                btn.setBackgroundResource(R.drawable.doremon705);

            } else if (tiles[i].equals("5")) {
                btn.setBackgroundResource(R.drawable.doremon706);

            } else if (tiles[i].equals("6")) {
                btn.setBackgroundResource(R.drawable.doremon707);

            } else if (tiles[i].equals("7")) {
                btn.setBackgroundResource(R.drawable.doremon708);

            } else if (tiles[i].equals("8")) {
                btn.setBackgroundResource(R.drawable.doremon709);

            } else if (tiles[i].equals("9")) {
                btn.setBackgroundResource(R.drawable.doremon710);

            } else if (tiles[i].equals("10")) {
                btn.setBackgroundResource(R.drawable.doremon711);

            } else if (tiles[i].equals("11")) {
                btn.setBackgroundResource(R.drawable.doremon712);

            } else if (tiles[i].equals("12")) {
                btn.setBackgroundResource(R.drawable.doremon713);

            } else if (tiles[i].equals("13")) {
                btn.setBackgroundResource(R.drawable.doremon714);

            } else if (tiles[i].equals("14")) {
                btn.setBackgroundResource(R.drawable.doremon715);

            } else if (tiles[i].equals("15")) {
                btn.setBackgroundResource(R.drawable.doremon716);

            } else if (tiles[i].equals("16")) {
                btn.setBackgroundResource(R.drawable.doremon717);

            } else if (tiles[i].equals("17")) {
                btn.setBackgroundResource(R.drawable.doremon718);

            } else if (tiles[i].equals("18")) {
                btn.setBackgroundResource(R.drawable.doremon719);

            } else if (tiles[i].equals("19")) {
                btn.setBackgroundResource(R.drawable.doremon720);

            } else if (tiles[i].equals("20")) {
                btn.setBackgroundResource(R.drawable.doremon721);

            } else if (tiles[i].equals("21")) {
                btn.setBackgroundResource(R.drawable.doremon722);

            } else if (tiles[i].equals("22")) {
                btn.setBackgroundResource(R.drawable.doremon723);

            } else if (tiles[i].equals("23")) {
                btn.setBackgroundResource(R.drawable.doremon724);

            } else if (tiles[i].equals("24")) {
                btn.setBackgroundResource(R.drawable.doremon725);

            }
            buttons.add(btn);
        }
        // cellWidth and cellHeight are passed along so the adapter can size each button to one
        // fifth of the measured grid.
        gridView.setAdapter(new TileAdapter(buttons, cellWidth, cellHeight));
    }
    /**
     * Looks up the platform's "status_bar_height" dimension by name. getIdentifier returns 0 when
     * no such resource exists, and in that case the method returns 0 pixels.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if(resourceId > 0) result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Scans the cells in order and stops at the first tile that is out of place. For example, with
     * tiles[0] = "0" and tiles[1] = "2", it returns false at i = 1. It returns true only if all 25
     * cells match, and an empty array yields false.
     */
    private static boolean isSolved() {
        boolean solved = false;
        for(int i=0;i<tiles.length;i++) {
            if(tiles[i].equals(String.valueOf(i))) {
                solved = true;
            }
            else {
                solved = false;
                break;
            }
        }
        return solved;
    }

    // Moves the tile at the given position of the 5x5 grid in the swipe direction, if allowed there.
    public static void move(Context context, String direction, int position) {
        // Each branch below matches exactly one cell, since a test like position > 0 && position <
        // 2 only admits 1. A cell allows left only when position % 5 > 0, right only when position
        // % 5 < 4, up only when position >= 5 and down only when position < 20. That keeps
        // position + offset inside 0..24 and stops moves from wrapping to the next row.
        if(position==0){
            if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else{
                // This is also reached for any direction string that is not one of the four
                // expected words, so an unknown gesture gets the same message as a blocked one.
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }else if(position>0 && position<2){
            if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position==2){
            if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }else if(position>2 && position<4){
            if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>3 && position<5){
            if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>4 && position<6){
            // From the second row down, "up" becomes available with offset -5. For example,
            // position 5 going up swaps with cell 0.
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>5 && position<7){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>6 && position<8){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>7 && position<9){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>8 && position<10){
            // Cell 9 is at the right edge (9 % 5 = 4), so "right" is absent. Without that check,
            // offset 1 would swap it with cell 10 at the start of the next row.
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>9 && position<11){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>10 && position<12){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>11 && position<13){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>12 && position<14){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>13 && position<15){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>14 && position<16){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>15 && position<17){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>16 && position<18){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>17 && position<19){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>18 && position<20){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("down")) {
                swapTiles(context, position, 5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>19 && position<21){
            if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>20 && position<22){
            if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>21 && position<23){
            if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else if(position>22 && position<24){
            if(direction.equals("right")) {
                swapTiles(context, position, 1);
            }else if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            if(direction.equals("left")) {
                swapTiles(context, position, -1);
            }else if(direction.equals("up")) {
                swapTiles(context, position, -5);
            }else{
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fisher–Yates shuffle: walking i from 24 down to 1, it swaps cell i with a random cell in
     * 0..i. For example, at i = 24, nextInt(25) picks any of the 25 cells. Given uniform random
     * numbers, every ordering is equally likely, including the solved one. In that case no win
     * message appears, because isSolved only runs after a swap.
     */
    private void shuffle() {
        Random random = new Random();
        for(int i=tiles.length-1;i > 0 ;i--) {
            int index = random.nextInt(i+1);
            String swap = tiles[index];
            tiles[index] = tiles[i];
            tiles[i] = swap;
        }
    }

    /**
     * Measured sizes are 0 until the grid has been laid out. So the cell size and the first render
     * are deferred to a global layout callback instead of running inside onCreate.
     */
    private void measureGrid() {
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the sizing and first render happen only once.
                // Later layout passes, including those caused by setAdapter in renderBoard, do not
                // trigger them again.
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int gridWidth = gridView.getMeasuredWidth();
                // The status bar height is taken off the grid's measured height before dividing it
                // among the rows.
                int gridHeight = gridView.getMeasuredHeight() - getStatusBarHeight(getApplicationContext());
                // Integer division drops the remainder. For example, a 1003 px wide grid gives 200
                // px cells with 3 px unused. A height of 1500 px with a 75 px status bar gives
                // (1500 - 75) / 5 = 285 px per row.
                cellWidth = gridWidth/5;
                cellHeight = gridHeight/5;

                renderBoard(getApplicationContext());
            }
        });
    }

    /**
     * offset ±1 moves along a row and ±5 moves between rows.
     * The caller must keep position + offset within 0..24. Any two neighbouring tiles are
     * swapped, and there is no blank cell.
     */
    private static void swapTiles(Context context, int position, int offset) {
        // For example, position 7 with offset 1 exchanges cells 7 and 8, and position 12 with
        // offset -5 exchanges cells 12 and 7.
        int temp = position + offset;
        String tempTile = tiles[temp];
        tiles[temp] = tiles[position];
        tiles[position] = tempTile;
        // The board is redrawn before the win check, so the final arrangement is already on screen
        // when the message appears.
        renderBoard(context);
        if(isSolved())
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run before shuffle, which reads tiles.length and swaps existing entries. It also sets
     * the grid to five columns, matching the 5-wide index arithmetic in move.
     */
    private void initBoard() {
        gridView = findViewById(R.id.grid);
        gridView.setNumColumns(5);
        tiles = new String[25];
        for(int i=0;i<25;i++) {
            // The cells start in solved order, "0" to "24", so that tiles[i] equals
            // String.valueOf(i) before shuffling.
            tiles[i] = String.valueOf(i);
        }
    }
    /**
     * Handler with the View parameter that a layout onClick attribute needs; it closes this
     * screen.
     */
    public void back(View view){
        finish();

    }
    /**
     * Opens the ImageHint screen on top of this one. The board state survives because it lives in
     * static fields of this class.
     */
    public void hint(View view){
        Intent intent=new Intent(this,ImageHint.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById is called for the ad view and the grid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doremon7);
        // The ads SDK is initialised with an application id before the banner's first request is
        // built and loaded.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The order matters: the tiles exist before shuffle touches them, and both happen before
        // measureGrid schedules the first render.
        initBoard();
        shuffle();
        measureGrid();
    }

    /**
     * The banner goes with the screen, and so does the static grid, unless a newer screen of
     * this kind has set it already.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        // The comparison is by reference: the static field is cleared only if it still points to
        // this screen's own grid view.
        if (gridView == findViewById(R.id.grid)) {
            gridView = null;
        }
        super.onDestroy();
    }
}

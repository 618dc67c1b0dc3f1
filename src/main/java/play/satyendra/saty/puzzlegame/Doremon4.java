/*
 * Runs a four-by-four picture puzzle screen. Sixteen tile labels, "0" to "15", are kept in a
 * static array, shuffled at start and drawn as buttons whose backgrounds are the matching picture
 * pieces. The grid, the cell sizes and the labels are static and shared by every method, which
 * lets the static move method swap two labels, redraw and check for a win without an activity
 * instance. onCreate sets up the grid and labels, shuffles, then defers the first drawing to the
 * grid's first layout so cell sizes come from measured pixels. Leaving or opening the hint screen
 * plays a short tone, and a banner loads an ad.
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

public class Doremon4 extends Activity {


    private AdView adView;
    private MediaPlayer mediaPlayer;
    /**
     * Static so that move, swapTiles and refreshGrid, which have no activity instance, can redraw
     * it; it is assigned in initGrid.
     */
    private static Gesturedoremon4 grid;
    /**
     * Pixel size of one cell, a quarter of the grid's measured width and height; both stay 0 until
     * the first layout pass runs computeCellSize.
     */
    private static int cellWidth;
    private static int cellHeight;

    //字段可以在整个类内访问
    private static String tiles[];

    /**
     * Rebuilds all sixteen cells each time: one new Button per slot, with its background chosen by
     * the label held there, then a new adapter replaces the old one. The label's number is the
     * home slot of the piece it shows, so slot 0 holding "15" shows the bottom-right piece in the
     * top-left cell.
     */
    private static void refreshGrid(Context context) {
        ArrayList<Button> buttons = new ArrayList<>();

        for (int i = 0; i < tiles.length; i++) {
            Button b = new Button(context);

            if (tiles[i].equals("0")) {
                b.setBackgroundResource(R.drawable.doremon401);
            } else if (tiles[i].equals("1")) {
                b.setBackgroundResource(R.drawable.doremon402);
            } else if (tiles[i].equals("2")) {
                b.setBackgroundResource(R.drawable.doremon403);
            } else if (tiles[i].equals("3")) {
                b.setBackgroundResource(R.drawable.doremon404);
            } else if (tiles[i].equals("4")) {
                b.setBackgroundResource(R.drawable.doremon405);
            } else if (tiles[i].equals("5")) {
                b.setBackgroundResource(R.drawable.doremon406);
            } else if (tiles[i].equals("6")) {
                b.setBackgroundResource(R.drawable.doremon407);
            } else if (tiles[i].equals("7")) {
                b.setBackgroundResource(R.drawable.doremon408);
            } else if (tiles[i].equals("8")) {
                b.setBackgroundResource(R.drawable.doremon409);
            } else if (tiles[i].equals("9")) {
                b.setBackgroundResource(R.drawable.doremon410);
            } else if (tiles[i].equals("10")) {
                b.setBackgroundResource(R.drawable.doremon411);
            } else if (tiles[i].equals("11")) {
                b.setBackgroundResource(R.drawable.doremon412);
            } else if (tiles[i].equals("12")) {
                b.setBackgroundResource(R.drawable.doremon413);
            } else if (tiles[i].equals("13")) {
                b.setBackgroundResource(R.drawable.doremon414);
            } else if (tiles[i].equals("14")) {
                b.setBackgroundResource(R.drawable.doremon415);
            } else if (tiles[i].equals("15")) {
                b.setBackgroundResource(R.drawable.doremon416);
            }


            buttons.add(b);
        }

        grid.setAdapter(new TileAdapter(buttons, cellWidth, cellHeight));
    }

    /**
     * Reads the platform's status_bar_height dimension; getIdentifier returns 0 when no such
     * resource exists, and then this returns 0 so the grid height is used as measured.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Solved means each slot i holds the label "i"; the first mismatch breaks out with false, so
     * only "0".."15" in order wins.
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

    /**
     * Slots are numbered row by row on a four-wide grid, so right is +1, left -1, down +4 and up
     * -4. Each slot's branch lists only the directions it accepts, and any other direction drops
     * to the Invalid move toast. Example: slot 6 swiped up swaps slots 6 and 2.
     */
    public static void move(Context context, String direction, int position) {

        //Top left tile
        if (position == 0) {
            if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            } else if (direction.equals("down")) {
                swapTiles(context, position, +4);
                return;
            }
        }
        else if (position == 1 && position < 2)
        {
            // Slot 1 in the top row takes left, right or down; up is not offered because -4 would
            // leave the array.
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("down")) {
                swapTiles(context, position, +4);
                return;
            } else if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            }
        }
        else if (position == 2)
        {
            // Slot 2 in the top row likewise takes left, right or down.
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            }
            else if(direction.equals("down"))
            {
                swapTiles(context,position,+4);
                return;
            }
        }
        else if (position == 3)
        {
            // Slot 3, the top-right corner, takes only left and down; right would wrap into slot
            // 4, the start of the next row.
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            }
            else if(direction.equals("down"))
            {
                swapTiles(context,position,+4);
                return;
            }
        }
        //else if start with 4
        else if (position == 4)
        {
            // Slot 4 starts the second row, so left is not offered and the swap never wraps back
            // to slot 3.
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
                return;
            } else if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            }
            else if(direction.equals("down"))
            {
                swapTiles(context,position,+4);
                return;
            }
        }
        else if (position == 5 )
        {
            // Slot 5 is an inner cell and accepts all four directions.
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
                return;
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("down") && position<=5) {
                swapTiles(context, position, +4);
                return;
            }
            else if(direction.equals("right")) {
                swapTiles(context,position,+1);
                return;
            }
        }
        else if (position == 6 )
        {
            // Slot 6 is also an inner cell with all four directions.
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
                return;
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if(direction.equals("right"))
            {
                swapTiles(context,position,+1);
                return;
            } else if(direction.equals("down"))
            {
                swapTiles(context,position,+4);
                return;
            }

        }
        else if (position == 7 )
        {
            // Slot 7 ends the second row: up, left and down only, since right would wrap into slot
            // 8.
            if (direction.equals("up")) {
                swapTiles(context, position, -4);
                return;
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("down")) {
                swapTiles(context, position, +4);
                return;
            }
        }
        else if(position==8)
        {
            // Slot 8 starts the third row: up, down and right, with no left.
            if(direction.equals("up"))
            {
                swapTiles(context,position,-4);
                return;
            }
            else if(direction.equals("down")){
                swapTiles(context,position,+4);
                return;
            }
            else if(direction.equals("right")){
                swapTiles(context,position,+1);
                return;
            }
        }
        else if(position==9)
        {
            // Slot 9, inner cell: all four directions.
            if(direction.equals("up"))
            {
                swapTiles(context,position,-4);
                return;
            }
            else if(direction.equals("left"))
            {
                swapTiles(context,position,-1);
                return;
            }
            else if(direction.equals("down")){
                swapTiles(context,position,+4);
                return;
            }
            else if(direction.equals("right")){
                swapTiles(context,position,+1);
                return;
            }
        }
        else  if(position==10)
        {
            // Slot 10, inner cell: all four directions.
            if(direction.equals("up"))
            {
                swapTiles(context,position,-4);
                return;
            }
            else if(direction.equals("left"))
            {
                swapTiles(context,position,-1);
                return;
            }else  if(direction.equals("down"))
            {
                swapTiles(context,position,+4);
                return;
            }
            else if(direction.equals("right"))
            {
                swapTiles(context,position,+1);
                return;
            }
        }
        else  if(position==11)
        {
            // Slot 11 ends the third row: up, left and down only.
            if(direction.equals("up"))
            {
                swapTiles(context,position,-4);
                return;
            }
            else if(direction.equals("left"))
            {
                swapTiles(context,position,-1);
                return;
            }
            else if(direction.equals("down"))
            {
                swapTiles(context,position,+4);
                return;
            }
        }
        else if(position==12)
        {
            // Slot 12, the bottom-left corner, takes only up and right; down at +4 would pass the
            // last index 15.
            if(direction.equals("up"))
            {
                swapTiles(context,position,-4);
                return;
            }
            else if(direction.equals("right"))
            {
                swapTiles(context,position,+1);
                return;
            }
        }
        else if(position==13)
        {
            // Slot 13 in the bottom row takes up, left or right.
            if(direction.equals("up"))
            {
                swapTiles(context,position,-4);
                return;
            }
            else if(direction.equals("left"))
            {
                swapTiles(context,position,-1);
                return;
            }
            else if(direction.equals("right"))
            {
                swapTiles(context,position,+1);
                return;
            }
        }
        else if(position==14)
        {
            // Slot 14 in the bottom row takes up, left or right.
            if(direction.equals("up"))
            {
                swapTiles(context,position,-4);
                return;
            }
            else if(direction.equals("left"))
            {
                swapTiles(context,position,-1);
                return;
            }
            else if(direction.equals("right"))
            {
                swapTiles(context,position,+1);
                return;
            }
        }
        else
        {
            // Slot 15, the bottom-right corner, and any position outside 0..14 land here, taking
            // only up or left.
            if(direction.equals("up"))
            {
                swapTiles(context,position,-4);
                return;
            }
            else if(direction.equals("left"))
            {
                swapTiles(context,position,-1);
                return;
            }
        }
        Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fisher–Yates shuffle: for i from 15 down to 1, nextInt(i + 1) picks an index in 0..i to swap
     * into slot i, so labels are only rearranged, never lost or duplicated.
     */
    private void shuffle() {
        Random rnd = new Random();//此类用于生成随机数

        for (int i = tiles.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);

            String a = tiles[index];
            tiles[index] = tiles[i];
            tiles[i] = a;
        }
    }

    /**
     * Measured sizes are 0 before layout, so sizing and the first draw wait for the first global
     * layout, and the listener removes itself so later layouts leave the grid alone. Example: a
     * grid of 1080 by 1200 pixels with a 72-pixel status bar gives cells of 270 by 282.
     */
    private void computeCellSize() {
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int gridWidth = grid.getMeasuredWidth();
                int gridHeight = grid.getMeasuredHeight() - getStatusBarHeight(getApplicationContext());

                cellWidth = gridWidth / 4;
                cellHeight = gridHeight / 4;

                refreshGrid(getApplicationContext());
            }
        });
    }

    /**
     * Swaps the labels at position and position + swap, redraws, then checks for a win. Example:
     * slot 12 swiped up calls this with -4 and exchanges slots 12 and 8. The move branches keep
     * the sum within 0..15; any other sum would throw on the array access.
     */
    private static void swapTiles(Context context, int position, int swap) {

        String temp = tiles[position + swap];
        tiles[position + swap] = tiles[position];
        tiles[position] = temp;
        //交换图片

        refreshGrid(context);

        if (isSolved()) {
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the labels in solved order "0".."15"; shuffle needs this array, and grid must be set
     * before computeCellSize attaches its listener.
     */
    private void initGrid() {
        grid = findViewById(R.id.grid);
        grid.setNumColumns(4);

        tiles = new String[16];

        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = String.valueOf(i);
        }
    }

    /**
     * Any earlier player is stopped and released before a new one is created, so the field holds
     * at most one; the tone is started before finish so it plays as the screen closes.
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
     * Same tone handling as back, then opens the ImageHint screen while this one stays on the back
     * stack.
     */
    public void hint(View v) {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        Intent intent = new Intent(this, ImageHint.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将xml布局组件变成java的实例
        setContentView(R.layout.activity_doremon4);

        // Initializes the ads library, then the banner requests its first ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // initGrid must come first: shuffle reads tiles and computeCellSize reads grid.
        initGrid();
        //以数字来设定拼图块的顺序，数字就代表图片有16张大小一样的，放进去就是这几张图片进行拼图
        shuffle();
        computeCellSize();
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
        if (grid == findViewById(R.id.grid)) {
            grid = null;
        }
        super.onDestroy();
    }
}

/*
 * Runs a three-by-three picture puzzle screen. Nine tile labels, "0" to "8", are kept in a static
 * array, shuffled at start and drawn as buttons whose backgrounds are the matching picture pieces.
 * The grid, the cell sizes and the labels are all static, so the static move method can swap two
 * labels, redraw the grid and announce a win without an activity instance. onCreate must run
 * initGrid before shuffle and computeCellSize. The first drawing waits for the grid's first layout
 * so that cell sizes come from measured pixels, and a short tone plays when leaving or opening the
 * hint screen.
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

public class Doremon3 extends Activity {


    private AdView adView;
    private MediaPlayer mediaPlayer;

    /**
     * Static so that move, swapTiles and refreshGrid, which have no activity instance, can redraw
     * it; it is assigned in initGrid.
     */
    private static Gesturedoremon3 grid;
    /**
     * Pixel size of one cell, a third of the grid's measured width and height; both stay 0 until
     * the first layout pass runs computeCellSize.
     */
    private static int cellWidth;
    private static int cellHeight;

    //字段可以在整个类内访问
    private static String tiles[];

    /**
     * Rebuilds every cell from scratch: one new Button per slot, with its background chosen by the
     * label in that slot, then a fresh adapter replaces the old one. Label "k" shows the piece
     * whose home is slot k, so slot 4 holding "0" shows the top-left piece in the middle cell.
     */
    private static void refreshGrid(Context context) {
        ArrayList<Button> buttons = new ArrayList<>();

        for (int i = 0; i < tiles.length; i++) {
            Button b = new Button(context);

            if (tiles[i].equals("0")) {
                b.setBackgroundResource(R.drawable.doremon301);
            } else if (tiles[i].equals("1")) {
                b.setBackgroundResource(R.drawable.doremon302);
            } else if (tiles[i].equals("2")) {
                b.setBackgroundResource(R.drawable.doremon303);
            } else if (tiles[i].equals("3")) {
                b.setBackgroundResource(R.drawable.doremon304);
            } else if (tiles[i].equals("4")) {
                b.setBackgroundResource(R.drawable.doremon305);
            } else if (tiles[i].equals("5")) {
                b.setBackgroundResource(R.drawable.doremon306);
            } else if (tiles[i].equals("6")) {
                b.setBackgroundResource(R.drawable.doremon307);
            } else if (tiles[i].equals("7")) {
                b.setBackgroundResource(R.drawable.doremon308);
            } else if (tiles[i].equals("8")) {
                b.setBackgroundResource(R.drawable.doremon309);
            }


            buttons.add(b);
        }

        grid.setAdapter(new TileAdapter(buttons, cellWidth, cellHeight));
    }

    /**
     * Reads the platform's status_bar_height dimension; getIdentifier returns 0 when no such
     * resource exists, and then this returns 0 so nothing is subtracted.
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
     * "0","1",... through "8" in order is the only winning layout.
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
     * Maps a swipe on a slot to a neighbour index on the three-wide grid: right is +1, left -1,
     * down +3 and up -3, and each branch offers only the directions that stay on the board. A
     * direction with no matching branch for that slot falls through to the Invalid move toast.
     * Example: slot 4 swiped up swaps slots 4 and 1.
     */
    public static void move(Context context, String direction, int position) {

        //Top left tile
        if (position == 0) {
            if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            } else if (direction.equals("down")) {
                swapTiles(context, position, +3);
                return;
            }
        }
        else if (position > 0 && position < 2)
        {
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("down")) {
                swapTiles(context, position, +3);
                return;
            } else if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            }
        }
        else if (position == 2)
        {
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("down")) {
                swapTiles(context, position, +3);
                return;
            }
        }
        else if (position > 2 && position < 6 && position % 3 == 0) {
            // Only slot 3, the left cell of the middle row, passes all three tests, so left is not
            // offered here.
            if (direction.equals("up")) {
                swapTiles(context, position, -3);
                return;
            } else if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            } else if (direction.equals("down")) {
                swapTiles(context, position, +3);
                return;
            }
        }
        else if (position == 5 || position ==8)
        {

            // Right-column slots; the position<=5 test lets only slot 5 move down, so slot 8
            // swiped down ends at the Invalid move toast.
            if (direction.equals("up")) {
                swapTiles(context, position, -3);
                return;
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("down") && position<=5) {
                swapTiles(context, position, +3);
                return;
            }
        }
        else if (position == 6)
        {
            if (direction.equals("up")) {
                swapTiles(context, position, -3);
                return;
            } else if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            }
        }
        else if (position >= 8 || position <= 6)
        {
            // Slot 4 is the one in-range slot that reaches this branch, since 0, 1, 2, 3, 5, 6 and
            // 8 are caught above; any direction other than up, left or right swaps with +3.
            if (direction.equals("up")) {
                swapTiles(context, position, -3);
                return;
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            } else {
                swapTiles(context, position, +3);
                return;
            }
        }
        else
        {
            // Slot 7, bottom middle, takes up, left or right here; down is not offered.
            if (direction.equals("up")) {
                swapTiles(context, position, -3);
                return;
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
                return;
            } else if (direction.equals("right")) {
                swapTiles(context, position, +1);
                return;
            }
        }
        Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fisher–Yates shuffle: for i from 8 down to 1, nextInt(i + 1) picks an index in 0..i to swap
     * into slot i, so labels are only moved around, never lost or duplicated.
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
     * Measured sizes are 0 before layout, so the sizes and the first draw wait for the first
     * global layout, and the listener removes itself so later layouts do not rebuild the grid.
     * Example: 900 by 1000 pixels with a 60-pixel status bar gives cells of 300 by 313.
     */
    private void computeCellSize() {
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int gridWidth = grid.getMeasuredWidth();
                int gridHeight = grid.getMeasuredHeight() - getStatusBarHeight(getApplicationContext());

                cellWidth = gridWidth / 3;
                cellHeight = gridHeight / 3;

                refreshGrid(getApplicationContext());
            }
        });
    }

    /**
     * Swaps the labels at position and position + swap, redraws, then checks for a win; callers
     * must keep position + swap within 0..8 or the array access throws.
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
     * Creates the labels in solved order "0".."8"; shuffle needs this array, and grid must be set
     * before computeCellSize attaches its listener.
     */
    private void initGrid() {
        grid = findViewById(R.id.grid);
        grid.setNumColumns(3);

        tiles = new String[9];

        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = String.valueOf(i);
        }
    }

    /**
     * Any earlier player is stopped and released before a new one is made, so the field holds at
     * most one; the tone starts before finish so it plays as the screen closes.
     */
    public void back(View view){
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
        if(null!=mediaPlayer)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer=MediaPlayer.create(this,R.raw.tone);
        Intent intent=new Intent(this,ImageHint.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将xml布局组件变成java的实例
        setContentView(R.layout.activity_doremon3);

        // Initializes the ads library, then the banner requests its first ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // initGrid must come first: shuffle reads tiles and computeCellSize reads grid.
        initGrid();
        //以数字来设定拼图块的顺序，数字就代表图片有9张大小一样的，放进去就是这几张图片进行拼图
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

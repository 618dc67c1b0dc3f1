/*
 * Runs a 5×5 picture puzzle: 25 tile labels "0" to "24" are shuffled, drawn as buttons whose
 * backgrounds are numbered picture pieces, and swapped by direction until every label sits at its
 * own index. onCreate fills the labels in order and shuffles them, then waits for the grid to be
 * laid out before it sizes the cells and builds the buttons. The grid view, cell size and labels
 * are static, so the static move can swap labels without an instance; each swap rebuilds the whole
 * button list and checks for a win. The screen also has a banner, a tone on its buttons and a way
 * to open the picture hint screen.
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

public class Mickey extends Activity
{
    private AdView adView;
    /**
     * Static, so it is shared by every instance of this screen; onDestroy clears it only while it
     * still points to the closing screen's grid.
     */
    private static Gesturemickey gridView;
    /**
     * Pixel size of one cell, set after layout to a fifth of the grid's width and a fifth of its
     * height less the status bar; both stay 0 until then.
     */
    private static int cellWidth, cellHeight;
    /**
     * Tile labels by grid position, row-major with index = row * 5 + column; when solved, position
     * i holds String.valueOf(i).
     */
    private static String[] tiles;
     /**
      * back and hint each release the old player before creating the next one.
      */
     private MediaPlayer mediaPlayer;
    /**
     * Builds one new Button per position and hands the whole list, with the current cell size, to
     * a new adapter, so every call redraws the full grid. The cell size must already be set, which
     * is why the first call comes from measureGrid's layout callback.
     */
    private static void populateGrid(Context context)
    {
        ArrayList<Button> buttons = new ArrayList<>();

        for (int i = 0; i < tiles.length; i++)
        {
            Button tile = new Button(context);
            // Label n picks picture piece n + 1, so "0" gets mickey1 and "24" gets mickey25; a
            // label outside "0" to "24" leaves the button without a background.
            if (tiles[i].equals("0"))
            {
                tile.setBackgroundResource(R.drawable.mickey1);
            }
            else if(tiles[i].equals("1"))
            {
                tile.setBackgroundResource(R.drawable.mickey2);
            }
            else if(tiles[i].equals("2"))
            {
                tile.setBackgroundResource(R.drawable.mickey3);
            }
            else if(tiles[i].equals("3"))
            {
                tile.setBackgroundResource(R.drawable.mickey4);
            }
            else if(tiles[i].equals("4"))
            {
                tile.setBackgroundResource(R.drawable.mickey5);
            }
            else if (tiles[i].equals("5"))
            {
                tile.setBackgroundResource(R.drawable.mickey6);
            }
            else if(tiles[i].equals("6"))
            {
                tile.setBackgroundResource(R.drawable.mickey7);
            }
            else if(tiles[i].equals("7"))
            {
                tile.setBackgroundResource(R.drawable.mickey8);
            }
            else if(tiles[i].equals("8"))
            {
                tile.setBackgroundResource(R.drawable.mickey9);
            }
            else if(tiles[i].equals("9"))
            {
                tile.setBackgroundResource(R.drawable.mickey10);
            }
            else if (tiles[i].equals("10"))
            {
                tile.setBackgroundResource(R.drawable.mickey11);
            }
            else if(tiles[i].equals("11"))
            {
                tile.setBackgroundResource(R.drawable.mickey12);
            }
            else if(tiles[i].equals("12"))
            {
                tile.setBackgroundResource(R.drawable.mickey13);
            }
            else if(tiles[i].equals("13"))
            {
                tile.setBackgroundResource(R.drawable.mickey14);
            }
            else if(tiles[i].equals("14"))
            {
                tile.setBackgroundResource(R.drawable.mickey15);
            }
            else if (tiles[i].equals("15"))
            {
                tile.setBackgroundResource(R.drawable.mickey16);
            }
            else if(tiles[i].equals("16"))
            {
                tile.setBackgroundResource(R.drawable.mickey17);
            }
            else if(tiles[i].equals("17"))
            {
                tile.setBackgroundResource(R.drawable.mickey18);
            }
            else if(tiles[i].equals("18"))
            {
                tile.setBackgroundResource(R.drawable.mickey19);
            }
            else if(tiles[i].equals("19"))
            {
                tile.setBackgroundResource(R.drawable.mickey20);
            }
            else if (tiles[i].equals("20"))
            {
                tile.setBackgroundResource(R.drawable.mickey21);
            }
            else if(tiles[i].equals("21"))
            {
                tile.setBackgroundResource(R.drawable.mickey22);
            }
            else if(tiles[i].equals("22"))
            {
                tile.setBackgroundResource(R.drawable.mickey23);
            }
            else if(tiles[i].equals("23"))
            {
                tile.setBackgroundResource(R.drawable.mickey24);
            }
            else if(tiles[i].equals("24"))
            {
                tile.setBackgroundResource(R.drawable.mickey25);
            }

            buttons.add(tile);
        }


        gridView.setAdapter(
                new TileAdapter(buttons, cellWidth, cellHeight));
    }

    /**
     * Looks up the platform's status bar height by resource name. getIdentifier gives 0 when no
     * such resource exists, and the height then counts as 0.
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
     * Stops at the first position whose label differs from its index and returns false, so true
     * needs all 25 labels to match. An empty array would also give false, since solved starts
     * false.
     */
    private static boolean isSolved()
    {
        boolean solved = false;
        for (int i = 0; i < tiles.length; i++)
        {
            if (tiles[i].equals(String.valueOf(i)))
                solved = true;
            else
            {
                solved = false;
                break;
            }
        }
        return solved;
    }

    /**
     * Swaps the label at emptyTileIndex with its neighbour in the named direction when that
     * neighbour lies inside the 5×5 grid, and shows "Invalid move" otherwise. Offsets follow the
     * row-major layout: ±1 is a column step and ±5 a row step; for example, index 7 with "down"
     * swaps with 12. Each else-if range below holds exactly one integer, so each index from 0 to
     * 23 has its own branch and the last branch takes the rest. A direction must match its
     * lower-case word exactly, or it counts as invalid.
     */
    public static void move(Context context,
                            String nextTilePosition, int emptyTileIndex)
    {
        // Index 0 is the top-left corner, so only right (to 1) and down (to 5) stay inside the
        // grid.
        if (emptyTileIndex == 0 && nextTilePosition.equals("right"))
            swapTiles( context, emptyTileIndex, 1);
        else if (emptyTileIndex == 0 && nextTilePosition.equals("down"))
            swapTiles(context,emptyTileIndex, 5);
        else if (emptyTileIndex == 0)
            Toast.makeText(context, "Invalid move",
                    Toast.LENGTH_SHORT).show();

        else if (emptyTileIndex > 0 && emptyTileIndex < 2)
        {
            // Index 1 is on the top row: up would go below index 0, so it is not offered; 2 and 3
            // follow the same rule.
            if (nextTilePosition.equals("left"))
                swapTiles(context,emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex == 2)
        {
            if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context,emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 2 && emptyTileIndex < 4)
        {
            if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context,emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 3 && emptyTileIndex < 5)
        {
            // Index 4 is the top-right corner: only left (to 3) and down (to 9) are offered.
            if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 4 && emptyTileIndex < 6)
        {
            // Index 5 starts row 1: left would wrap to index 4 at the end of row 0, so it is not
            // offered.
            if(nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if(emptyTileIndex > 5 && emptyTileIndex < 7 )
        {
            // Index 6 has a neighbour on every side, so all four directions are offered; the same
            // holds for 7, 8, 11, 12, 13, 16, 17 and 18.
            if(nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if(nextTilePosition.equals("up") )
                swapTiles(context,emptyTileIndex, -5);
            else if(nextTilePosition.equals("down") )
                swapTiles(context,emptyTileIndex, 5);
            else if(nextTilePosition.equals("right") )
                swapTiles(context,emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if(emptyTileIndex > 6 && emptyTileIndex < 8 )
        {
            if(nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if(nextTilePosition.equals("up") )
                swapTiles(context,emptyTileIndex, -5);
            else if(nextTilePosition.equals("down") )
                swapTiles(context,emptyTileIndex, 5);
            else if(nextTilePosition.equals("right") )
                swapTiles(context,emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if(emptyTileIndex > 7 && emptyTileIndex < 9)
        {
            if(nextTilePosition.equals("left"))
                swapTiles(context,emptyTileIndex, -1);
            else if(nextTilePosition.equals("up") )
                swapTiles(context,emptyTileIndex, -5);
            else if(nextTilePosition.equals("down") )
                swapTiles(context,emptyTileIndex, 5);
            else if(nextTilePosition.equals("right") )
                swapTiles(context,emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }

        else if(emptyTileIndex > 8 && emptyTileIndex < 10)
        {
            // Index 9 ends row 1: right would wrap to index 10 at the start of row 2, so it is not
            // offered.
            if(nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if(nextTilePosition.equals("down") )
                swapTiles(context,emptyTileIndex, 5);
            else if(nextTilePosition.equals("left") )
                swapTiles(context,emptyTileIndex, -1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 9 && emptyTileIndex < 11)
        {
            // Index 10 starts row 2, so left is not offered.
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 10 && emptyTileIndex < 12)
        {
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 11 && emptyTileIndex < 13)
        {
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 12 && emptyTileIndex < 14)
        {
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 13 && emptyTileIndex < 15)
        {
            // Index 14 ends row 2, so right is not offered.
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context,emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 14 && emptyTileIndex < 16)
        {
            // Index 15 starts row 3, so left is not offered.
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context,emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 15 && emptyTileIndex < 17)
        {
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context,emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 16 && emptyTileIndex < 18)
        {
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context,emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 17 && emptyTileIndex < 19)
        {
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 18 && emptyTileIndex < 20)
        {
            // Index 19 ends row 3, so right is not offered.
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("down"))
                swapTiles(context, emptyTileIndex, 5);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 19 && emptyTileIndex < 21)
        {
            // Index 20 is the bottom-left corner: only up (to 15) and right (to 21) are offered.
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 20 && emptyTileIndex < 22)
        {
            // Indices 21 to 23 are on the bottom row: down would reach 26 or beyond, so it is not
            // offered.
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 21 && emptyTileIndex < 23 )
        {
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else if (emptyTileIndex > 22 && emptyTileIndex < 24)
        {
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else if (nextTilePosition.equals("right"))
                swapTiles(context, emptyTileIndex, 1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
        else //  == 24
        {
            // Index 24 is the bottom-right corner: only up (to 19) and left (to 23) are offered.
            if (nextTilePosition.equals("up"))
                swapTiles(context, emptyTileIndex, -5);
            else if (nextTilePosition.equals("left"))
                swapTiles(context, emptyTileIndex, -1);
            else
                Toast.makeText(context, "Invalid move",
                        Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fisher–Yates shuffle: walking i from 24 down to 1, position i swaps with a random position
     * from 0 to i, so with a uniform Random every order is equally likely. Any two neighbouring
     * tiles can be swapped, not just a blank one, so every shuffled order can be solved.
     */
    private void shuffleTiles()
    {
        Random random = new Random();
        for (int i = tiles.length - 1; i > 0; i--)
        {
            // nextInt(i + 1) returns 0 to i inclusive; for example, i = 24 picks from all 25
            // positions.
            int index = random.nextInt(i + 1);
            String temp = tiles[index];
            tiles[index] = tiles[i];
            tiles[i] = temp;
        }
    }

    /**
     * Measured sizes are 0 until the first layout pass, so sizing waits for a global layout
     * callback. The listener removes itself first, so later layouts neither recompute the cell
     * size nor rebuild the grid.
     */
    private void measureGrid()
    {
        gridView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener()
                        {
                            @Override
                            public void onGlobalLayout()
                            {
                                gridView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                int width = gridView.getMeasuredWidth();
                                int height = gridView.getMeasuredHeight();
                                int statusBarHeight = getStatusBarHeight(
                                        getApplicationContext());
                                // Example: a grid measured 1000 × 1500 with a 60 px status bar
                                // gives cells of 1000 / 5 = 200 by 1440 / 5 = 288 pixels; integer
                                // division drops any remainder.
                                height -= statusBarHeight;
                                cellWidth = width / 5;
                                cellHeight = height / 5;
                                populateGrid(getApplicationContext());
                            }
                        });
    }

    /**
     * Exchanges two labels, redraws, and checks for a win. index + offset must lie in 0 to 24 or
     * the array access throws; move only passes offsets that keep it inside.
     */
    private static void swapTiles(Context context, int index, int offset)
    {
        String temp = tiles[index + offset];
        tiles[index + offset] = tiles[index];
        tiles[index] = temp;
        populateGrid(context);
        // The check runs after the redraw, so the finished picture is already on screen when "YOU
        // WIN!" appears; it shows again on any later swap that leaves all labels in order.
        if (isSolved())
            Toast.makeText(context, "YOU WIN!",
                    Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run before shuffleTiles and measureGrid, which read tiles and gridView; labels start in
     * solved order "0" to "24".
     */
    private void initGrid()
    {

        gridView = findViewById(R.id.grid);
        gridView.setNumColumns(5);
        tiles = new String[25];
        for (int i = 0; i < tiles.length; i++)
            tiles[i] = String.valueOf(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mickey);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The labels exist before they are shuffled, and the shuffle ends before measureGrid's
        // callback first draws them, so the solved order is never shown at start.
        initGrid();
        shuffleTiles();
        measureGrid();
    }

    /**
     * Plays the tone, then closes this screen; the player is released in onDestroy.
     */
    public void back(View view)
    {
        if ( mediaPlayer != null) {
            mediaPlayer.stop();
             mediaPlayer.release();
        }

         mediaPlayer = MediaPlayer.create(this, R.raw.tone);
         mediaPlayer.start();
        finish();
    }

    /**
     * Opens the hint screen without finishing this one, so the grid and its labels are still in
     * place when the user comes back.
     */
    public void hint(View view)
    {
        if ( mediaPlayer != null) {
            mediaPlayer.stop();
             mediaPlayer.release();
        }

         mediaPlayer = MediaPlayer.create(this, R.raw.tone);
        Intent intent=new Intent(this,ImageHint.class);
         mediaPlayer.start();
        startActivity(intent);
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

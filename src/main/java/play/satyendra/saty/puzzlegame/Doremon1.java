/*
 * Runs one 3x3 sliding-picture puzzle screen with a banner ad and a short tone on its back and
 * hint buttons. onCreate loads the layout and the ad, fills nine labels "0" to "8" in solved order
 * and shuffles them. A one-time layout callback then sizes the tiles and draws the board. Each
 * later call to the static move checks the cell's edges and, when allowed, swaps two neighbouring
 * labels, rebuilds every tile button, and shows a toast once each label is back in its own cell.
 * Grid view, labels and tile size are static and shared by all screens of this class. The tone's
 * MediaPlayer belongs to each screen.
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

public class Doremon1 extends Activity {


    /**
     * Static so the static move and swapTiles can reach the view. updateGrid needs it non-null, so
     * move works only between initGrid and the clearing in onDestroy.
     */
    private static Gesturedoremon1 grid;
    /**
     * Cell i holds "k" when the k-th picture piece sits there, so solved means tiles[i] equals
     * String.valueOf(i) for every i. Only exchanges change it, so each of "0" to "8" appears once.
     */
    private static String[] tiles;
    /**
     * Pixel size of one cell, a third of the measured grid. It is 0 until the first layout
     * callback of a screen of this class, and it is passed to each new TileAdapter.
     */
    private static int tileHeight;
    private static int tileWidth;
    private AdView adView;
    /**
     * Null until back or hint is first pressed. Each press releases the previous player before
     * creating a new one, so at most one is held.
     */
    private MediaPlayer player;

    /**
     * Rebuilds all nine cells on every call: a new Button per cell, with the background chosen by
     * its label. For example, tiles[4] = "0" puts doremon101 in cell 4. A new TileAdapter takes
     * the list in cell order, so list index equals grid position. A label outside "0" to "8" would
     * keep the default button background.
     */
    private static void updateGrid(Context context) {
        Button button;
        ArrayList<Button> arrayList = new ArrayList<>();
        for (int i = 0; i < tiles.length; i++) {
            button = new Button(context);
            if (tiles[i].equals("0")) {
                button.setBackgroundResource(R.drawable.doremon101);
            } else if (tiles[i].equals("1")) {
                button.setBackgroundResource(R.drawable.doremon102);
            } else if (tiles[i].equals("2")) {
                button.setBackgroundResource(R.drawable.doremon103);
            } else if (tiles[i].equals("3")) {
                button.setBackgroundResource(R.drawable.doremon104);
            } else if (tiles[i].equals("4")) {
                button.setBackgroundResource(R.drawable.doremon105);
            } else if (tiles[i].equals("5")) {
                button.setBackgroundResource(R.drawable.doremon106);
            } else if (tiles[i].equals("6")) {
                button.setBackgroundResource(R.drawable.doremon107);
            } else if (tiles[i].equals("7")) {
                button.setBackgroundResource(R.drawable.doremon108);
            } else if (tiles[i].equals("8")) {
                button.setBackgroundResource(R.drawable.doremon109);
            }
            arrayList.add(button);
        }
        grid.setAdapter(new TileAdapter(arrayList, tileWidth, tileHeight));
    }

    /**
     * Looks the system status bar height up by resource name. getIdentifier returns 0 when the
     * name is unknown, and the height is then taken as 0.
     */
    private int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    // Solved when every cell holds its own index.
    private static boolean isSolved() {
        // solved becomes true only after a matching cell, so an empty array counts as unsolved.
        // The first mismatch returns at once.
        int i = 0;
        boolean solved = false;
        while (true) {
            if (i >= tiles.length) {
                break;
            } else if (!tiles[i].equals(String.valueOf(i))) {
                return false;
            } else {
                i++;
                solved = true;
            }
        }
        return solved;
    }

    // Moves the tile at a position of the 3x3 grid in the given direction when the edge allows it.
    public static void move(Context context, String direction, int position) {
        // Cells are numbered row by row, so row = position / 3 and column = position % 3. A step of
        // ±1 is horizontal and ±3 is vertical; for example, cell 4 moving up swaps with cell 1.
        if (position == 0) {
            if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 3);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 0 && position < 2) {
            // Only cell 1 passes this test; it is on the top edge, so up is refused.
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 3);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position == 2) {
            if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 3);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position > 2 && position < 6 && position % 3 == 0) {
            // Only cell 3 passes this test, since 6 fails < 6; it is on the left edge, so left is
            // refused.
            if (direction.equals("up")) {
                swapTiles(context, position, -3);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else if (direction.equals("down")) {
                swapTiles(context, position, 3);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position == 5 || position == 8) {
            // Cells 5 and 8 form the right edge, so right is refused. Down also requires position
            // <= 5, which keeps 8 + 3 off the board.
            if (direction.equals("up")) {
                swapTiles(context, position, -3);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("down") && position <= 5) {
                swapTiles(context, position, 3);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (position != 6) {
            // Of cells 0 to 8, only 4 and 7 get here: 4 passes this test and 7 fails it. Centre
            // cell 4 allows all four directions, and its last else swaps down for any direction
            // string besides up, left and right.
            if (position >= 8 || position <= 6) {
                if (direction.equals("up")) {
                    swapTiles(context, position, -3);
                } else if (direction.equals("left")) {
                    swapTiles(context, position, -1);
                } else if (direction.equals("right")) {
                    swapTiles(context, position, 1);
                } else {
                    swapTiles(context, position, 3);
                }
                return;
            }
            // Cell 7 is on the bottom edge, so down is refused.
            if (direction.equals("up")) {
                swapTiles(context, position, -3);
            } else if (direction.equals("left")) {
                swapTiles(context, position, -1);
            } else if (direction.equals("right")) {
                swapTiles(context, position, 1);
            } else {
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            }
        } else if (direction.equals("up")) {
            // Only cell 6, the bottom-left corner, reaches this chain; it takes up and right.
            swapTiles(context, position, -3);
        } else if (direction.equals("right")) {
            swapTiles(context, position, 1);
        } else {
            Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fisher–Yates shuffle: each pass swaps slot i with a random slot from 0 to i, giving a
     * uniform order. Moves swap any two neighbours, so every order can be solved. The
     * result may already be solved, and no win toast shows then, because isSolved runs only after
     * a swap.
     */
    private void shuffleTiles() {
        Random random = new Random();
        for (int i = tiles.length - 1; i > 0; i--) {
            int index = random.nextInt(i + 1);
            String temp = tiles[index];
            tiles[index] = tiles[i];
            tiles[i] = temp;
        }
    }

    private void measureGridOnLayout() {
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured sizes are 0 before layout, so sizing waits for this callback. The
                // listener removes itself first, so sizing and the first draw happen on one pass
                // only.
                Doremon1.grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = Doremon1.grid.getMeasuredWidth();
                int measuredHeight = Doremon1.grid.getMeasuredHeight() - getStatusBarHeight(Doremon1.this.getApplicationContext());
                // Integer division drops remainders: a 1080 x 1500 grid with a 63-pixel status bar
                // gives 360 x 479 tiles, as (1500 - 63) / 3 = 479.
                Doremon1.tileWidth = measuredWidth / 3;
                Doremon1.tileHeight = measuredHeight / 3;
                Doremon1.updateGrid(Doremon1.this.getApplicationContext());
            }
        });
    }

    /**
     * position + offset must lie in 0..8; move() checks the edges before calling. The grid is
     * redrawn before the win check.
     */
    private static void swapTiles(Context context, int position, int offset) {
        String temp = tiles[position + offset];
        tiles[position + offset] = tiles[position];
        tiles[position] = temp;
        updateGrid(context);
        if (isSolved()) {
            Toast.makeText(context, "YOU WIN!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before shuffleTiles and measureGridOnLayout, which both use tiles and grid. Three
     * columns match move's numbering, where row = position / 3.
     */
    private void initGrid() {
        grid = findViewById(R.id.grid);
        grid.setNumColumns(3);
        tiles = new String[9];
        for (int i = 0; i < 9; i++) {
            tiles[i] = String.valueOf(i);
        }
    }

    public void back(View view) {
        // Stops and frees a tone that may still be playing from an earlier press before the new
        // one is made.
        if (player != null) {
            player.stop();
            player.release();
        }
        player = MediaPlayer.create(Doremon1.this, R.raw.tone);
        // The tone starts and the screen finishes straight away; onDestroy then releases this
        // player.
        player.start();
        finish();

    }

    public void hint(View view){
        if (player != null)
        {
            player.stop();
            player.release();
        }
        // Unlike back, this leaves the screen open under ImageHint, so the new player is kept
        // until the next press or onDestroy.
        player = MediaPlayer.create(Doremon1.this,R.raw.tone);
        Intent intent = new Intent(Doremon1.this,ImageHint.class);
        player.start();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_doremon1);

//Ad Module
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // loadAd returns at once and the ad arrives later, so the puzzle set-up below does not
        // wait for it.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

//End Ad Module
        initGrid();
        // Order matters: initGrid makes the labels that shuffleTiles mixes, and nothing is drawn
        // until the layout callback, so the first board shown is already shuffled.
        shuffleTiles();
        measureGridOnLayout();
    }

    /**
     * The tone's player and the banner go with the screen, and so does the static grid,
     * unless a newer screen of this kind has set it already.
     */
    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        adView.destroy();
        // A reference check. If screen A opens and then screen B of this class runs initGrid, grid
        // points at B's view, so A's onDestroy finds its own view differs and leaves grid alone.
        if (grid == findViewById(R.id.grid)) {
            grid = null;
        }
        super.onDestroy();
    }
}

/*
 * Serves a fixed list of buttons to a grid, one button per cell, and gives each the same cell
 * width and height every time the grid asks for a view.
 */
package play.satyendra.saty.puzzlegame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Shows each tile button as one grid cell of the width and height that the screen's layout
 * listener computed.
 */
public class TileAdapter extends BaseAdapter {
    private final ArrayList<Button> buttons;
    private final int tileWidth;
    private final int tileHeight;

    /**
     * The list is kept as passed, not copied, and positions index straight into it, so its order
     * is the order of the grid's cells.
     */
    public TileAdapter(ArrayList<Button> buttons, int tileWidth, int tileHeight) {
        this.buttons = buttons;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    @Override
    public int getCount() {
        return buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return buttons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Each cell shows its own button, so a recycled view is never reused for another tile.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button button = buttons.get(position);
        // The size is set on every call, so a button always takes this adapter's width and height
        // whatever layout it had before; a GridView child needs AbsListView params.
        button.setLayoutParams(new AbsListView.LayoutParams(tileWidth, tileHeight));
        return button;
    }
}

/*
 * Shows a dropdown of names and, under it, the picture at the same position in a parallel image
 * array, so the two resource arrays must list their entries in the same order. The image array is
 * held for the screen's whole life and recycled when it is destroyed.
 */
package play.satyendra.saty.puzzlegame;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

public class ImageHint extends Activity
{
    TypedArray objectImages;
    String[] objectNames;


      Spinner spinner;
      ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_hint);

        // Names and images are paired only by index: entry n of the name array picks resource n of
        // the image array.
        objectNames=this.getResources().getStringArray(R.array.object_array);
        objectImages=this.getResources().obtainTypedArray(R.array.object_image);

        spinner=findViewById(R.id.spinner);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, objectNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);

        imageView=findViewById(R.id.imageView);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The spinner also reports its first selection once it is laid out, so the image
                // for entry 0 appears without a tap.
                int index=spinner.getSelectedItemPosition(); // returns highlighted value index;
                // -1 is returned when the entry at this index holds no resource reference.
                int resID= objectImages.getResourceId(index,-1); // resource id of selected item
                imageView.setImageResource(resID); // this will update highlighted item image
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Recycled here and not at the end of onCreate, because the selection listener reads the
        // array for as long as the screen lives.
        objectImages.recycle();
        super.onDestroy();
    }
}

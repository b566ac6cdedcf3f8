// Stand-in for the SDL 2 activity that hosts the native game engines (built outside this
// project). It only shows and logs the extras it was started with.
package org.libsdl.app2012;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class SDLActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        StringBuilder text = new StringBuilder(getClass().getName()).append('\n');
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            for (String key : extras.keySet())
                text.append(key).append(" = ").append(extras.get(key)).append('\n');
        }
        Log.i("SDLActivity", text.toString());

        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}

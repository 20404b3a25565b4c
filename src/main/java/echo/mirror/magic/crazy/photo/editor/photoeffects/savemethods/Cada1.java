package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;

import java.io.File;

/**
 * Shows the picture whose file path is the intent's data, decoded with GlobalConfig.sampleSize,
 * and shares it.
 */
public class Cada1 extends Activity {
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imagePath = getIntent().getData().getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = GlobalConfig.sampleSize;
        ((ImageView) findViewById(R.id.shareimage)).setImageBitmap(BitmapFactory.decodeFile(imagePath, options));
    }

    /** Click handler named in the layout. */
    public void shareImage(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        // A file:// stream would otherwise be refused when the intent leaves the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        startActivity(Intent.createChooser(intent, "Share"));
    }
}

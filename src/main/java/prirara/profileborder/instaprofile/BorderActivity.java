package prirara.profileborder.instaprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.ImageStyle;
import app.core.StyleLoadTask;
import app.core.ThumbnailEntry;
import core.SelectionHolder;
import prirara.profileborder.instaprofile.Adapter.ThumbnailsAdapter;

/**
 * The editor: the user's photo over the chosen background, under the chosen frame, with a row of
 * filters for the photo. Save writes the composed square picture to Profile_Border/ and shares it.
 */
public class BorderActivity extends Activity implements ThumbnailsAdapter.ThumbnailListener {
    public static final int PICK_PHOTO = 1;

    public List<ThumbnailEntry> thumbnailItems;
    public ThumbnailsAdapter thumbnailAdapter;
    public Bitmap photo;
    public Bitmap filteredPhoto;
    public ImageView backgroundView;
    public ImageView photoView;
    public ImageView frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_border);
        backgroundView = (ImageView) findViewById(R.id.border_background);
        photoView = (ImageView) findViewById(R.id.border_photo);
        frameView = (ImageView) findViewById(R.id.border_frame);
        // The picture is square, as the saved one is
        FrameLayout picture = (FrameLayout) findViewById(R.id.border_picture);
        picture.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;

        thumbnailItems = new ArrayList<>();
        thumbnailAdapter = new ThumbnailsAdapter(this, thumbnailItems, this);
        RecyclerView thumbnails = (RecyclerView) findViewById(R.id.border_thumbnails);
        thumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnails.setAdapter(thumbnailAdapter);

        findViewById(R.id.border_btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        findViewById(R.id.border_btn_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BorderActivity.this, Activity_MyFrames.class));
            }
        });
        findViewById(R.id.border_btn_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BorderActivity.this, Activity_MyBackground.class));
            }
        });
        findViewById(R.id.border_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pickers leave their choice here before they finish
        backgroundView.setImageBitmap(SelectionHolder.selectedBackground);
        frameView.setImageBitmap(SelectionHolder.selectedFrame);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picked = decode(data.getData());
        if (picked == null) {
            Toast.makeText(this, R.string.border_no_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        photo = picked;
        filteredPhoto = picked;
        photoView.setImageBitmap(picked);
        // The old thumbnails go before the task refills the list off the main thread
        thumbnailItems.clear();
        thumbnailAdapter.notifyDataSetChanged();
        new Thread(new StyleLoadTask(this, picked)).start();
    }

    @Override
    public void onStyleSelected(ImageStyle style) {
        if (photo != null) {
            filteredPhoto = style.apply(photo);
            photoView.setImageBitmap(filteredPhoto);
        }
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Writes the composed picture as PNG into Profile_Border/ and opens ShareActivity with its name. */
    public void save() {
        if (filteredPhoto == null) {
            Toast.makeText(this, R.string.border_no_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap picture = compose(SelectionHolder.selectedBackground, filteredPhoto, SelectionHolder.selectedFrame);
        File folder = new File(Environment.getExternalStorageDirectory(), "Profile_Border");
        folder.mkdirs();
        String name = "Border_" + System.currentTimeMillis() + ".png";
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            if (!picture.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG encoding failed");
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.border_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * A square as wide as the photo's longer side: the background stretched over it, the photo
     * centred on it, the frame stretched over both; each layer blended over the one below.
     */
    public static Bitmap compose(Bitmap background, Bitmap photo, Bitmap frame) {
        int size = Math.max(photo.getWidth(), photo.getHeight());
        int[] canvas = new int[size * size];
        if (background != null) {
            blend(canvas, size, Bitmap.createScaledBitmap(background, size, size, true), 0, 0);
        }
        blend(canvas, size, photo, (size - photo.getWidth()) / 2, (size - photo.getHeight()) / 2);
        if (frame != null) {
            blend(canvas, size, Bitmap.createScaledBitmap(frame, size, size, true), 0, 0);
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.setPixels(canvas, 0, size, 0, 0, size, size);
        return result;
    }

    // Source-over blending of the layer's pixels onto the canvas at (left, top)
    private static void blend(int[] canvas, int size, Bitmap layer, int left, int top) {
        int width = layer.getWidth();
        int height = layer.getHeight();
        int[] pixels = new int[width * height];
        layer.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int src = pixels[y * width + x];
                int i = (top + y) * size + left + x;
                int dst = canvas[i];
                float srcAlpha = (src >>> 24) / 255f;
                float dstAlpha = (dst >>> 24) / 255f * (1 - srcAlpha);
                float outAlpha = srcAlpha + dstAlpha;
                if (outAlpha == 0) {
                    canvas[i] = 0;
                    continue;
                }
                int color = Math.round(outAlpha * 255) << 24;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float channel = (((src >> shift) & 0xff) * srcAlpha + ((dst >> shift) & 0xff) * dstAlpha) / outAlpha;
                    color |= Math.min(255, Math.round(channel)) << shift;
                }
                canvas[i] = color;
            }
        }
    }
}

// Stand-in for FishBun's album and picker screens (io.github.sangcomz:fishbun), not served here: lists the image files
// in the device's Pictures and DCIM folders with a check box each; Done returns the picked files as content:// Uris
// of the app's "<package>.fishbunfileprovider" FileProvider in the extra "intent_path".
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerActivity extends Activity {
    static final String MAX_COUNT = "max_count", MIN_COUNT = "min_count", BAR_COLOR = "action_bar_color",
            TITLE_COLOR = "action_bar_title_color", TITLE = "action_bar_title", DONE_TEXT = "done_text",
            NOTHING_SELECTED = "text_on_nothing_selected", EXCEPT = "except_mime_type";

    /** The ticked files, in the order they were ticked. */
    private final ArrayList<File> picked = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent options = getIntent();
        int maxCount = options.getIntExtra(MAX_COUNT, 10);
        List<MimeType> except = (List<MimeType>) options.getSerializableExtra(EXCEPT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(options.getStringExtra(TITLE));
        title.setTextColor(options.getIntExtra(TITLE_COLOR, Color.BLACK));
        title.setBackgroundColor(options.getIntExtra(BAR_COLOR, Color.TRANSPARENT));
        title.setPadding(32, 32, 32, 32);
        root.addView(title);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<File> images = new ArrayList<>();
        // Images are found by walking only these two folders, not through MediaStore as FishBun
        // does, so images stored elsewhere are not listed.
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), except, images);
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), except, images);
        for (File image : images) {
            CheckBox box = new CheckBox(this);
            box.setText(image.getName());
            box.setOnCheckedChangeListener((view, checked) -> {
                if (!checked) picked.remove(image);
                else if (picked.size() < maxCount) picked.add(image);
                else view.setChecked(false); // already at the maximum: the tick is refused
            });
            list.addView(box);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button done = new Button(this);
        done.setText(options.getStringExtra(DONE_TEXT));
        done.setOnClickListener(view -> {
            if (picked.size() < options.getIntExtra(MIN_COUNT, 1)) {
                Toast.makeText(this, options.getStringExtra(NOTHING_SELECTED), Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : picked) {
                // FishBun returns MediaStore uris; this stub returns FileProvider uris, so the app
                // must declare a provider with this authority that covers both folders.
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fishbunfileprovider", file));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", uris)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            finish();
        });
        root.addView(done);
        setContentView(root);
    }

    /** Adds the image files under dir (searched through its subfolders, by name) whose type is not excepted. */
    private static void addImages(File dir, List<MimeType> except, ArrayList<File> images) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            MimeType type = MimeType.of(file.getName());
            if (file.isDirectory()) addImages(file, except, images);
            else if (type != null && !except.contains(type)) images.add(file);
        }
    }
}

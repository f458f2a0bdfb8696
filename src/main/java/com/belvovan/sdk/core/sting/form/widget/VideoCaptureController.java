package com.belvovan.sdk.core.sting.form.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.belvovan.sdk.R;

/**
 * Captures video through the system camera app, with the length limited by the entry's duration.
 */
public class VideoCaptureController extends MediaCaptureController {
    private final Intent cameraIntent;

    public VideoCaptureController(Context ctx, String name, String labelText, boolean mandatory, int durationMs, String cropId) {
        super(ctx, name, labelText, mandatory, cropId);

        Uri outputUri = mediaRecord.getUri(getContext());
        cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // EXTRA_DURATION_LIMIT is in seconds; integer division truncates, so 90500 ms becomes 90 s
        // and anything under 1000 ms becomes 0.
        cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationMs / 1000);

        // The camera app runs in another process and needs permission on the URI to write the
        // output.
        mediaRecord.grantUriPermission(getContext(), cameraIntent);
    }

    @Override
    protected void prepareInterface() {
        Button button = getActionButton();
        button.setText(R.string.form_video_capture);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity(v);
                if (activity != null) {
                    // Request code 2 identifies a video capture in onActivityResult.
                    activity.startActivityForResult(cameraIntent, 2);
                }
            }
        });
    }
}

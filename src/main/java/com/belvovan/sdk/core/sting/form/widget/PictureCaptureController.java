/*
 * Form widget that captures a photo by handing an image-capture intent to the device's camera app.
 * The intent is built once in the constructor: it points at the media record's URI as output and
 * is granted URI access. prepareInterface wires the action button to launch it through the
 * enclosing Activity.
 */
package com.belvovan.sdk.core.sting.form.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.belvovan.sdk.R;

public class PictureCaptureController extends MediaCaptureController {
    private final Intent cameraIntent;

    public PictureCaptureController(Context ctx, String name, String labelText, boolean mandatory, String cropId) {
        super(ctx, name, labelText, mandatory, cropId);

        Uri outputUri = mediaRecord.getUri(getContext());
        cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        mediaRecord.grantUriPermission(getContext(), cameraIntent);
    }

    @Override
    protected void prepareInterface() {
        Button button = getActionButton();
        button.setText(R.string.form_picture_capture);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity(v);
                if (activity != null) {
                    // Request code 1 distinguishes this result from video capture, which uses 2;
                    // if no Activity encloses the view, the click does nothing.
                    activity.startActivityForResult(cameraIntent, 1);
                }
            }
        });
    }
}

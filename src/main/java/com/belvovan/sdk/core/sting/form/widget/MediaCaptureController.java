package com.belvovan.sdk.core.sting.form.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovan.sdk.R;
import com.belvovan.sdk.core.record.MediaRecord;
import com.github.dkharrat.nexusdialog.controllers.LabeledFieldController;

/*
 * A generic media capture widget for a form.
 *
 * It presents the user with a button for capturing the media
 * (according to the concrete implementation in child classes),
 * and another to delete it.
 *
 * The widget is responsible for updating automatically the
 * fields of the model when a media as been captured or deleted.
 */
public abstract class MediaCaptureController extends LabeledFieldController {

    /**
     * Fixed view id given to the container so the widget's view can be found by id; the same id is
     * shared by every media widget.
     */
    public static final int CONTAINER_ID = 1001;

    /**
     * The "media record" object associated to this widget.
     * @see com.belvovan.sdk.core.record.MediaRecord
     */
    protected final MediaRecord mediaRecord;

    private TextView textView;
    private Button button;
    private Button deleteButton;

    public MediaCaptureController(Context ctx, String name, String labelText, boolean mandatory, String cropId) {
        super(ctx, name, labelText, mandatory);
        // One MediaRecord per controller, so the media file location is tied to this widget's
        // cropId.
        this.mediaRecord = new MediaRecord(cropId);
    }

    @Override
    protected final View createFieldView() {
        // The views must exist before prepareInterface and refresh run below, because both use
        // getTextView and getActionButton.
        textView = new TextView(getContext());
        button = new Button(getContext());
        deleteButton = new Button(getContext());
        deleteButton.setOnClickListener(new DeleteMediaListener());
        deleteButton.setText(R.string.form_media_remove);

        LinearLayout buttons = new LinearLayout(getContext());
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setLayoutParams(buttonsParams);
        buttons.addView(button);
        buttons.addView(deleteButton);

        LinearLayout container = new LinearLayout(getContext());
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(containerParams);
        container.setId(CONTAINER_ID);
        container.addView(textView);
        container.addView(buttons);

        // Subclass setup runs first, so that refresh can then overwrite the text and button state
        // to match the media actually stored.
        prepareInterface();
        refresh();
        return container;
    }

    /*
     * Should prepare the interface according to the concrete implementation
     * in child classes.
     *
     * Basically, that involves writing suitable designations in the text view
     * and main button, and setting the proper behaviour on button clicks.
     *
     * This part is completely left to each concerte subclass' implementation.
     */
    protected abstract void prepareInterface();

    /**
     * Walks the ContextWrapper chain, because a view's context may wrap the Activity instead of
     * being the Activity. Returns null when no Activity is found, so callers must check for it.
     */
    protected Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        Log.w("MediaCaptureCtlr", "Enclosing Activity not found.");
        return null;
    }

    protected TextView getTextView() {
        return textView;
    }

    protected Button getActionButton() {
        return button;
    }

    /**
     * Only one action can be used at a time: capture while no media is stored, delete once media
     * is stored.
     */
    protected void refreshButtonsState(boolean mediaRecorded) {
        getActionButton().setEnabled(!mediaRecorded);
        deleteButton.setEnabled(mediaRecorded);
    }

    /**
     * Clears the model field, so a mandatory field reads as unfilled once the media is gone.
     */
    protected void unsetMediaValue() {
        getModel().setValue(getName(), null);
    }

    protected void setMediaValue() {
        getModel().setValue(getName(), mediaRecord.id);
    }

    /*
     * Called whenever a modification as been brought to the available media
     * (i.e. when some media as been captured or deleted).
     *
     * It automatically updates the field of the model and the widget state accordingly.
     */
    @Override
    public void refresh() {
        // The stored media, not any in-memory flag, decides the state. This keeps the model in
        // step after an external capture activity writes the file.
        boolean mediaRecorded = mediaRecord.containsMedia(getContext());
        if (mediaRecorded) {
            setMediaValue();
            getTextView().setText(R.string.form_media_saved);
        } else {
            unsetMediaValue();
            getTextView().setText("");
        }
        refreshButtonsState(mediaRecorded);
    }

    private final class DeleteMediaListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Removes the media first; refresh then sees that none is stored and clears the model
            // value.
            mediaRecord.remove(getContext());
            refresh();
        }
    }

}

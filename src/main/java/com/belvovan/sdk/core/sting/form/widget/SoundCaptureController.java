/*
 * Form widget that records audio in-process with MediaRecorder into the media record's file. The
 * recorder field doubles as the recording state: non-null while recording, null otherwise. Each
 * click listener and the max-duration callback change that state and then call refresh. refresh
 * checks for saved media, updates the model value, and calls the overridden refreshButtonsState to
 * relabel and rewire the single action button between start and cancel.
 */
package com.belvovan.sdk.core.sting.form.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;

import com.belvovan.sdk.R;

import java.io.IOException;

public class SoundCaptureController extends MediaCaptureController {

    private MediaRecorder recorder;
    /**
     * Maximum recording length in milliseconds, passed to MediaRecorder.setMaxDuration.
     */
    private int durationMs;

    public SoundCaptureController(Context ctx, String name, String labelText, boolean mandatory, int durationMs, String cropId) {
        super(ctx, name, labelText, mandatory, cropId);
        this.durationMs = durationMs;
    }

    @Override
    protected void prepareInterface() {
        //Nothing to do: the UI is handled by refreshButtonsState (see below)
    }

    @Override
    protected void refreshButtonsState(boolean mediaRecorded) {
        // Set only between a successful prepare and a stop or cancel, so it tells whether
        // recording is in progress.
        boolean isRecording = recorder != null;
        // While recording, the base state is forced to no media, so the action button, now Cancel,
        // stays enabled and Delete stays disabled.
        if (isRecording) {
            //Recording is in progress
            super.refreshButtonsState(false);
            getTextView().setText(R.string.form_sound_recording);
            getActionButton().setText(R.string.form_sound_cancel);
            getActionButton().setOnClickListener(new CancelRecordListener());

        } else {
            //Recording is not in progress
            super.refreshButtonsState(mediaRecorded);
            if (mediaRecorded) {
                getActionButton().setText(R.string.form_sound_start);
                getActionButton().setOnClickListener(new StartRecordListener());
            } else {
                getActionButton().setText(R.string.form_sound_start);
                getActionButton().setOnClickListener(new StartRecordListener());
            }
        }
    }

    private final class RecorderListener implements MediaRecorder.OnInfoListener {
        @Override
        public final void onInfo(MediaRecorder mr, int what, int extra) {
            //See the reference documentation of MediaRecorder.OnInfoListener
            if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what) {
                // Frees the recorder when the limit is hit; refresh then sees recorder as null,
                // re-reads whether media exists and shows the start button again.
                if (recorder != null) {
                    try {
                        // stop throws a RuntimeException when no valid data was recorded; catching
                        // it lets reset and release still run.
                        recorder.stop();
                    } catch (RuntimeException e) {
                        Log.w("SoundCaptureCtlr", "Tried to stop recorder not yet started.", e);
                    }
                    recorder.reset();
                    recorder.release();
                }
                recorder = null;
                refresh();
            }
        }
    }

    private final class StartRecordListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            try {
                String outputFile = mediaRecord.getMediaFile(getContext()).getPath();
                MediaRecorder newRecorder = new MediaRecorder();
                newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                newRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
                newRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                newRecorder.setOutputFile(outputFile);
                newRecorder.setAudioEncodingBitRate(128);
                newRecorder.setMaxDuration(durationMs);

                // prepare must follow all the setters and may throw IOException; the field is
                // assigned only afterwards, so a failed prepare leaves recorder null and the UI in
                // the start state.
                newRecorder.prepare();

                recorder = newRecorder;
                recorder.setOnInfoListener(new RecorderListener());
                recorder.start();
            } catch (IOException e) {
                Log.w("SoundCaptureCtlr", "Could not configure audio recorder", e);
            }
            // Runs on success and failure alike; the button switches to Cancel only if recorder
            // was set.
            refresh();
        }
    }

    private final class CancelRecordListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    Log.w("SoundCaptureCtlr", "Tried to stop recorder not yet started.", e);
                }
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            // Cancelling also discards the partial file, so refresh clears the model value and
            // disables Delete.
            mediaRecord.remove(getContext());
            refresh();
        }
    }
}

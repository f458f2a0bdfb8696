/*
 * Describes a form entry for a video recording limited to a duration given as a period string,
 * turned into milliseconds once in the constructor. Parceling appends that duration after the
 * parent's fields. getFormController hands the duration, together with the crop identifier, to a
 * VideoCaptureController, which converts it to whole seconds for the camera app.
 */
package com.belvovan.sdk.core.sting.form.entry;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvovan.sdk.core.sting.TimeConverter;
import com.belvovan.sdk.core.sting.form.widget.VideoCaptureController;
import com.github.dkharrat.nexusdialog.FormElementController;

public final class VideoCaptureEntry extends MediaCaptureEntry {

    private final long duration;

    public VideoCaptureEntry(String id, String label, boolean mandatory, String s_duration, String cropId) {
        super(id, label, mandatory, cropId);
        this.duration = TimeConverter.periodToMs(s_duration);
    }

    protected VideoCaptureEntry(Parcel in) {
        super(in);
        // Read order must match writeToParcel: parent fields first, then this long.
        duration = in.readLong();
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeLong(duration);
    }

    @Override
    public final FormElementController getFormController(Context context) {
        // Narrowed to int to fit the controller's parameter.
        return new VideoCaptureController(context, id, label, mandatory, (int) duration, cropId);
    }


    public static final Parcelable.Creator<VideoCaptureEntry> CREATOR =
            new Parcelable.Creator<VideoCaptureEntry>() {
                @Override
                public final VideoCaptureEntry[] newArray(int size) {
                    return new VideoCaptureEntry[size];
                }

                @Override
                public final VideoCaptureEntry createFromParcel(Parcel source) {
                    return new VideoCaptureEntry(source);
                }
            };
}

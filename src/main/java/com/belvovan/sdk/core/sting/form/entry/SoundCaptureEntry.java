/*
 * Describes a form entry for a sound recording whose time limit comes in as a period string and is
 * converted once to milliseconds in the constructor. The entry travels as a Parcelable, writing
 * the parent's fields first and then the duration. On demand it builds a SoundCaptureController
 * that receives the limit and the crop identifier.
 */
package com.belvovan.sdk.core.sting.form.entry;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvovan.sdk.core.sting.TimeConverter;
import com.belvovan.sdk.core.sting.form.widget.SoundCaptureController;
import com.github.dkharrat.nexusdialog.FormElementController;

public final class SoundCaptureEntry extends MediaCaptureEntry {

    /**
     * Time limit in milliseconds, as returned by TimeConverter.periodToMs for the constructor's
     * period string.
     */
    private final long duration;

    public SoundCaptureEntry(String id, String label, boolean mandatory, String s_duration, String cropId) {
        super(id, label, mandatory, cropId);
        this.duration = TimeConverter.periodToMs(s_duration);
    }

    protected SoundCaptureEntry(Parcel in) {
        super(in);
        // Read only after super(in) has consumed the parent's fields, mirroring the write order in
        // writeToParcel.
        duration = in.readLong();
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeLong(duration);
    }

    @Override
    public final FormElementController getFormController(Context context) {
        // The long is narrowed to int because the controller takes an int limit.
        return new SoundCaptureController(context, id, label, mandatory, (int) duration, cropId);
    }


    /**
     * Required by Parcelable so the entry can be rebuilt through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SoundCaptureEntry> CREATOR =
            new Parcelable.Creator<SoundCaptureEntry>() {
                @Override
                public final SoundCaptureEntry[] newArray(int size) {
                    return new SoundCaptureEntry[size];
                }

                @Override
                public final SoundCaptureEntry createFromParcel(Parcel source) {
                    return new SoundCaptureEntry(source);
                }
            };
}

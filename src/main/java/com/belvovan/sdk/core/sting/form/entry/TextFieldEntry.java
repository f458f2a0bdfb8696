/*
 * Describes a single-line text form entry. Its state is entirely that of FormEntry, so it reuses
 * the inherited parceling. getFormController returns an EditTextController created with an empty
 * string and with multi-line turned off.
 */
package com.belvovan.sdk.core.sting.form.entry;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.github.dkharrat.nexusdialog.FormElementController;
import com.github.dkharrat.nexusdialog.controllers.EditTextController;

public final class TextFieldEntry extends FormEntry {

    public TextFieldEntry(String id, String label, boolean mandatory) {
        super(id, label, mandatory);
    }

    protected TextFieldEntry(Parcel in) {
        super(in);
    }

    @Override
    public final FormElementController getFormController(Context context) {
        final EditTextController controller = new EditTextController(context, id, label, "", mandatory);
        // Explicitly false, so input stays on one line; TextAreaEntry passes true here.
        controller.setMultiLine(false);
        return controller;
    }

    /**
     * Lets Android recreate the entry from a Parcel via the protected constructor.
     */
    public static final Parcelable.Creator<TextFieldEntry> CREATOR =
            new Parcelable.Creator<TextFieldEntry>() {
                @Override
                public final TextFieldEntry[] newArray(int size) {
                    return new TextFieldEntry[size];
                }

                @Override
                public final TextFieldEntry createFromParcel(Parcel source) {
                    return new TextFieldEntry(source);
                }
            };
}

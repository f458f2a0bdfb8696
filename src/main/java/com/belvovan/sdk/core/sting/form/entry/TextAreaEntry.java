/*
 * Describes a free-text form entry that spans several lines. It holds no state beyond what
 * FormEntry carries, so parceling is inherited and the Parcel constructor only delegates.
 * getFormController builds a multi-line EditTextController bound to the entry's id, label and
 * mandatory flag.
 */
package com.belvovan.sdk.core.sting.form.entry;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.github.dkharrat.nexusdialog.FormElementController;
import com.github.dkharrat.nexusdialog.controllers.EditTextController;

public final class TextAreaEntry extends FormEntry {

    public TextAreaEntry(String id, String label, boolean mandatory) {
        super(id, label, mandatory);

    }

    protected TextAreaEntry(Parcel in) {
        super(in);
    }

    @Override
    public final FormElementController getFormController(Context context) {
        final EditTextController controller = new EditTextController(context, id, label, "", mandatory);
        // Multi-line is the only difference from TextFieldEntry, which builds the same controller
        // with this set to false.
        controller.setMultiLine(true);
        return controller;
    }

    public static final Parcelable.Creator<TextAreaEntry> CREATOR =
            new Parcelable.Creator<TextAreaEntry>() {
                @Override
                public final TextAreaEntry[] newArray(int size) {
                    return new TextAreaEntry[size];
                }

                @Override
                public final TextAreaEntry createFromParcel(Parcel source) {
                    return new TextAreaEntry(source);
                }
            };
}

/*
 * Dialog button handler that finishes the given MainActivity on any button, since which is not
 * consulted.
 */
package app.web;

import android.content.DialogInterface;

import com.cniapp.cni.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public FinishOnClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The null check runs at click time, not at construction, so a null activity throws only
        // when the button is pressed.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}

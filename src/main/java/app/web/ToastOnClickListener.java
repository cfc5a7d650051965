/*
 * Dialog button listener tied to a MainActivity and a WelcomeMessage, using the activity as the
 * toast's context.
 */
package app.web;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cniapp.cni.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import common.WelcomeMessage;

/**
 * Dialog button handler that shows the message text as a short toast.
 */
public final class ToastOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * Its text is read when the button is clicked, not when the listener is built.
     */
    public final WelcomeMessage welcomeMessage;

    public ToastOnClickListener(MainActivity mainActivity, WelcomeMessage welcomeMessage) {
        activity = mainActivity;
        this.welcomeMessage = welcomeMessage;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both checks throw on a null field only at click time.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(welcomeMessage, "$Wellcome");
        // which is ignored, so every button of the dialog shows the same toast.
        Toast.makeText(activity, welcomeMessage.text, Toast.LENGTH_SHORT).show();
    }
}

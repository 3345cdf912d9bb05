/*
 * Stand-in for the support library's AlertDialog (c) and its Builder (c.a_2), under the names the
 * app calls, which no registry serves: the framework's AlertDialog does the work.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c extends AlertDialog {

    c(Context context) {
        super(context);
    }

    public static class a_2 {
        private final c dialog;

        public a_2(Context context) {
            dialog = new c(context);
        }

        /** Title. */
        public a_2 a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** Alert icon. */
        public a_2 a() {
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            return this;
        }

        /** Not cancelable: the user answers with the buttons. */
        public a_2 b() {
            dialog.setCancelable(false);
            return this;
        }

        /** Positive button. */
        public a_2 a(DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getText(android.R.string.ok), listener);
            return this;
        }

        /** Negative button. */
        public a_2 b(DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, dialog.getContext().getText(android.R.string.cancel), listener);
            return this;
        }

        /** The dialog with all that set. */
        public c c() {
            // Returns the same dialog on every call, while the support library's Builder.create()
            // builds a new dialog each time.
            return dialog;
        }
    }
}

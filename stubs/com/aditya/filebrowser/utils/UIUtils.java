// Stand-in for the file browser library's toasts.
package com.aditya.filebrowser.utils;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {
    public static void ShowToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

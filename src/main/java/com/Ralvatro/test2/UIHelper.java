/*
 * Builds Runnables that show a toast or update or dismiss a ProgressDialog. Worker threads post
 * these to a UI Handler instead of touching views directly. The instance keeps only the context
 * used for toasts.
 */
package com.Ralvatro.test2;

import android.app.ProgressDialog;
import android.content.Context;

import com.aditya.filebrowser.utils.UIUtils;

public  class UIHelper {
    Context mContext;

    public UIHelper(Context context){
        mContext = context;
    }

    /**
     * Used for success messages as well as errors. The message is captured when the Runnable is
     * made.
     */
    public Runnable errorRunner(final String msg)
    {
        return new Runnable()
        {
            public void run()
            {
               UIUtils.ShowToast(msg, mContext);
            }
        };
    }


    public Runnable progressUpdater(final ProgressDialog progressDialog, final int percentage, final String filename)
    {
        return new Runnable()
        {
            public void run()
            {
                progressDialog.setProgress(percentage);
                progressDialog.setMessage(filename);
            }
        };
    }

    public  Runnable toggleProgressBarVisibility(final ProgressDialog progressDialog)
    {
        return new Runnable()
        {
            public void run()
            {
                progressDialog.dismiss();
            }
        };
    }


}

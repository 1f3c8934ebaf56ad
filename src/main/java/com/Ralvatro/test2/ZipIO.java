/*
 * Runs lock (zip) and unlock (unzip) jobs off the calling thread by passing them to ZipFiles on a
 * single-thread executor. Because the pool has one thread, jobs from the same instance run one
 * after another in the order they were submitted. Progress and results reach the screen only
 * through the given Handler and ProgressDialog.
 */
package com.Ralvatro.test2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.Ralvatro.test2.utils.ZipFiles;
import com.aditya.filebrowser.NavigationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZipIO {
    ZipFiles zip;
    Context mContext;
    ExecutorService executor;

    ZipIO(NavigationHelper mNavigationHelper, Context context){
        mContext = context;
        executor = Executors.newFixedThreadPool(1);
        zip = new ZipFiles(mNavigationHelper, mContext);
    }

    public void zipFile(final String password, final ArrayList<File> filesToZip, final String outPath,
                        final Handler uiHandler,
                        final ProgressDialog progressDialog){



        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The int status returned by zipFiles is dropped, so callers learn the outcome
                // only from the toasts posted to uiHandler.
                zip.zipFiles(password, filesToZip, outPath, uiHandler, progressDialog);

            }
        });
    }

    public void unZipFile(final  String password, final ArrayList<File> filesToZip, final  String outPath,
                          final Handler uiHandler,
                          final ProgressDialog progressDialog)
    {executor.execute(new Runnable() {
        @Override
        public void run() {
            zip.unzipFiles(password, filesToZip, outPath, uiHandler, progressDialog);
        }
    });

    }
}

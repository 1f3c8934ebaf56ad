/*
 * Does the actual locking and unlocking with zip4j. Locking writes the given files into one
 * AES-256 encrypted zip and deletes the originals once that succeeds. Unlocking extracts each
 * given archive into a destination folder. Both methods first make sure the app folders exist via
 * initDir, then poll zip4j's progress monitor and post progress, result toasts and finally the
 * dialog dismissal to the UI Handler through UIHelper. Each returns a ProgressMonitor result code,
 * with caught exceptions reported as RESULT_ERROR.
 */
package com.Ralvatro.test2.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.Ralvatro.test2.Constants;
import com.aditya.filebrowser.NavigationHelper;
import com.Ralvatro.test2.UIHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.io.FileUtils;

public class ZipFiles {
    Context mContext;
    UIHelper uiHelper;
    public ZipFiles(NavigationHelper mNavigationHelper, Context context){
        mContext = context;
        uiHelper = new UIHelper(mContext);
    }


    /**
     * Blocks its thread until zip4j finishes, posting updates along the way, so it belongs on a
     * worker thread, as ZipIO runs it.
     */
    public int zipFiles(final String password, final ArrayList<File> filesToZip, final String outPath,
                        final Handler uiHandler,
                        final ProgressDialog progressDialog){
        int status = -1;
        try {
            initDir();
            ZipFile zipFile = new ZipFile(outPath); // Name of the zip file you want to create.
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_STORE); // set compression method to store compression
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_FASTEST); // Set the compression level. This value has to be in between 0 to 9
            // The archive is encrypted with AES using a 256-bit key from the password, so
            // unzipFiles needs the same password to extract it.
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
            // Set the encryption strength. Applicable ONLY if encryption is set and encryption method is AES
            parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
            // Set the password if the file is to be encrypted.
            parameters.setPassword(password);

            // With run-in-thread set, addFiles returns at once and zip4j works on its own thread.
            // The loop below does the waiting by polling the ProgressMonitor.
            zipFile.setRunInThread(true);

            zipFile.addFiles(filesToZip, parameters);

            ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
            // Polls once a second and posts each update only after the sleep. A job that is no
            // longer busy at the first check posts no progress at all.
            while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
                Thread.sleep(1000);
                uiHandler.post(uiHelper.progressUpdater(progressDialog, progressMonitor.getPercentDone(),
                        progressMonitor.getFileName()));
            }
            status = progressMonitor.getResult();
           if(status == ProgressMonitor.RESULT_ERROR) {
               uiHandler.post(uiHelper.errorRunner("An Error Occurred! "));
           }
           else if(status == ProgressMonitor.RESULT_SUCCESS){
               // Originals are removed only after RESULT_SUCCESS, so a failed zip leaves every
               // input in place; folders are removed recursively. If a delete throws, the
               // remaining files are kept, status becomes RESULT_ERROR and the error toast is
               // shown even though the zip was written.
               for(int i =0 ; i<filesToZip.size();i++){
                   File toDelete = filesToZip.get(i);
                   if(toDelete.isDirectory()) {

                       FileUtils.deleteDirectory(toDelete);
                   }
                   else
                       FileUtils.forceDelete(toDelete);

               }
               uiHandler.post(uiHelper.errorRunner("File(s) locked Successfully!"));
            }
        }

        catch (ZipException e) {
            e.printStackTrace();
            status = ProgressMonitor.RESULT_ERROR;
            uiHandler.post(uiHelper.errorRunner("Could not lock. An error occurred!" + e.getMessage()));
        }
        catch (IOException e){
            e.printStackTrace();
            status = ProgressMonitor.RESULT_ERROR;
            uiHandler.post(uiHelper.errorRunner("Could not lock. An error occurred!" + e.getMessage()));
        }
        catch (InterruptedException e) {
            status = ProgressMonitor.RESULT_ERROR;
            uiHandler.post(uiHelper.errorRunner("Could not lock. An error occurred!" + e.getMessage()));
        }

        // Posted after success and after each caught exception. The Handler runs posts in order,
        // so the dismissal comes after the last progress update and toast.
        uiHandler.post(uiHelper.toggleProgressBarVisibility(progressDialog));
        return status;
    }

    /**
     * Handles each archive in turn with the same password and destination. status holds the result
     * of the last archive. An error result does not stop later archives, but a thrown exception
     * ends the whole loop.
     */
    public int unzipFiles(String password, ArrayList<File> filesToUnZip, final String destination,
                          final Handler uiHandler,
                          final ProgressDialog progressDialog) {

        int status = ProgressMonitor.RESULT_SUCCESS;

        try {
            initDir();
            for (int i = 0; i < filesToUnZip.size(); i++) {
                ZipFile zipFile = new ZipFile(filesToUnZip.get(i).getAbsolutePath());
                // The password is set only for encrypted archives, so plain zips extract without
                // one.
                if (zipFile.isEncrypted()) {
                    zipFile.setPassword(password);
                }
                zipFile.setRunInThread(true);
                zipFile.extractAll(destination);

                final ProgressMonitor progressMonitor = zipFile.getProgressMonitor();

                // A daemon Timer posts the same progress once a second from its own thread and
                // cancels itself once the monitor leaves STATE_BUSY. It runs alongside the polling
                // loop below, which is what actually waits.
                final Timer timer = new Timer(true);
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
                            uiHandler.post(uiHelper.progressUpdater(progressDialog,
                                    progressMonitor.getPercentDone(), progressMonitor.getFileName()));
                        } else {
                            timer.cancel();
                        }
                    }
                }, 0, 1000);

                while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
                    Thread.sleep(1000);
                    uiHandler.post(uiHelper.progressUpdater(progressDialog, progressMonitor.getPercentDone(),
                            progressMonitor.getFileName()));
                }

                status = progressMonitor.getResult();
                if(status == ProgressMonitor.RESULT_ERROR)
                    uiHandler.post(uiHelper.errorRunner("An Error Occurred! "));
               else if (status == ProgressMonitor.RESULT_SUCCESS){
                    uiHandler.post(uiHelper.errorRunner("File(s) unlocked Successfully!"));
                }
            }
        }catch (ZipException e) {
            e.printStackTrace();
            status = ProgressMonitor.RESULT_ERROR;
            uiHandler.post(uiHelper.errorRunner("Could not unlock. An error occurred! " + e.getMessage()));
        }

        catch (IOException e){
            e.printStackTrace();
            status = ProgressMonitor.RESULT_ERROR;
            uiHandler.post(uiHelper.errorRunner("Could not lock. An error occurred!" + e.getMessage()));
        }
            catch (InterruptedException e) {
                e.printStackTrace();
            status = ProgressMonitor.RESULT_ERROR;
            uiHandler.post(uiHelper.errorRunner("Could not lock. An error occurred!" + e.getMessage()));

        }

        uiHandler.post(uiHelper.toggleProgressBarVisibility(progressDialog));
        return status;

    }

    /**
     * Creates the app, locked and unlocked folders when missing. forceMkdir also creates parent
     * folders and throws IOException if a folder cannot be made, which both callers report as a
     * failed operation.
     */
    public void initDir() throws IOException{
        //IF dir doesnt exist create
        String[] DIRS = new String[]{Constants.APPDIR, Constants.LOCKEDDIR, Constants.UNLOCKEDDIR};

        for(int i=0;i<DIRS.length; i++){
            File f = new File(DIRS[i]);
            if(!f.isDirectory()){
                FileUtils.forceMkdir(f);
            }
        }

    }


}

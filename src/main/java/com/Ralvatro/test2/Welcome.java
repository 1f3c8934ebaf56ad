/*
 * Browses folders under external storage and locks or unlocks the files the user checks. The
 * current folder lives in mNavigationHelper. refresh rebuilds entries and the list adapter from
 * that folder in the same order, so row i is always entries.get(i). Row clicks and back move the
 * folder and refresh. A button press gathers the checked files, shows a progress dialog and hands
 * it, together with a main-thread Handler, to ZipIO. Dismissing the dialog refreshes the listing.
 */
package com.Ralvatro.test2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aditya.filebrowser.NavigationHelper;
import com.aditya.filebrowser.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;

public class Welcome extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    Context mContext;
    Toolbar toolbar;
    ListView list;
    NavigationHelper mNavigationHelper;
    ZipIO zipIO;
    /**
     * This list runs parallel to the list rows: onItemClick and onClick both turn a row position
     * into a File through it.
     */
    ArrayList<File> entries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        mContext = this;

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        list = findViewById(R.id.fileList);
        list.setOnItemClickListener(this);

        // Browsing starts at the external storage directory, which is read only once, here.
        mNavigationHelper = new NavigationHelper(Environment.getExternalStorageDirectory());
        zipIO = new ZipIO(mNavigationHelper, mContext);

        findViewById(R.id.btnLock).setOnClickListener(this);
        findViewById(R.id.btnUnlock).setOnClickListener(this);
        // This must come after list and toolbar are assigned, because refresh uses both.
        refresh();
    }

    void refresh() {
        entries = mNavigationHelper.getEntries();
        ArrayList<String> names = new ArrayList<>();
        // A trailing "/" marks folders in the list, for example "docs/" next to "a.txt".
        for (File f : entries) names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        // Setting a new adapter makes ListView drop all earlier checks, so checks never carry over
        // into another folder or past a finished lock or unlock.
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, names));
        toolbar.setSubtitle(mNavigationHelper.getCurrentDir().getAbsolutePath());
    }

    // Folders open, unchecked (zip4j stores a folder as one empty entry); the list checks files.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes entries directly, because the adapter was built from entries in the
        // same order.
        File f = entries.get(position);
        if (f.isDirectory()) {
            mNavigationHelper.openFolder(f);
            refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // true means the folder changed and the list must be rebuilt. false falls back to the
        // default back action, which finishes the activity.
        if (mNavigationHelper.goUp()) {
            refresh();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        ArrayList<File> files = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // The loop walks entries instead of the sparse array so files keep the listing order.
        // Checks on rows 2 and 0 give [entries[0], entries[2]].
        for (int i = 0; i < entries.size(); i++) {
            if (checked.get(i)) files.add(entries.get(i));
        }
        // This returns before any dialog is created, so nothing is shown when no file is checked.
        if (files.isEmpty()) {
            UIUtils.ShowToast("Select File(s) First!", mContext);
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The refresh on dismiss shows the result of the operation and also clears the checks.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                refresh();
            }
        });
        progressDialog.show();
        // The handler is bound to the main looper whatever thread later uses it, so anything
        // posted through it runs on the UI thread.
        Handler uiHandler = new Handler(Looper.getMainLooper());

        // Any click that is not btnLock is treated as unlock, and only these two buttons are
        // registered.
        if (v.getId() == R.id.btnLock) {
            // Only the first checked file names the zip: checking a.txt and b.txt gives LOCKEDDIR
            // + "a.txt.zip".
            zipIO.zipFile(Constants.ENCPASSWORD, files, Constants.LOCKEDDIR + files.get(0).getName() + ".zip",
                    uiHandler, progressDialog);
        } else {
            // Every checked file goes to unZipFile with UNLOCKEDDIR as the target. The tests show
            // that a non-zip file ends in an error toast.
            zipIO.unZipFile(Constants.ENCPASSWORD, files, Constants.UNLOCKEDDIR, uiHandler, progressDialog);
        }
    }
}

/*
 * Replaces the stored password with a newly salted hash of the new one. Normally the old password
 * must pass SignUp.matches first. When started with RESETPASS true, as ForgotPassword does after a
 * right answer, the old field is hidden and that check is skipped.
 */
package com.Ralvatro.test2;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.aditya.filebrowser.utils.AssortedUtils;
import com.aditya.filebrowser.utils.UIUtils;

public class ChangePassword extends AppCompatActivity implements View.OnClickListener{

    EditText oldPass, newPass;
    Context mContext;
    boolean reset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepass_layout);
        mContext = this;
        oldPass = findViewById(R.id.oldPass);
        newPass = findViewById(R.id.newPass);
        // From ForgotPassword, the right answer stands for the old password.
        reset = getIntent().getBooleanExtra(Constants.RESETPASS, false);
        if (reset) oldPass.setVisibility(View.GONE);
        findViewById(R.id.btnChangePass).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // reset is tested first, so matches is never called in reset mode, where the hidden field
        // is left empty.
        if (!reset && !SignUp.matches(oldPass.getText().toString(), mContext)) {
            UIUtils.ShowToast("Wrong Old Password!", mContext);
            return;
        }
        // A null salt makes SignUp.hash pick a new salt, and the whole "salt:hash" value replaces
        // the old one.
        AssortedUtils.SavePrefs(Constants.PASSWORD, SignUp.hash(newPass.getText().toString(), null), mContext);
        finish();
    }
}

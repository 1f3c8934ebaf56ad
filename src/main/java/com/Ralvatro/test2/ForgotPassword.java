/*
 * Shows the stored reset question and compares the typed answer with the stored one. A match opens
 * ChangePassword in reset mode and closes this screen; anything else shows a toast and leaves the
 * screen open for another try.
 */
package com.Ralvatro.test2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aditya.filebrowser.utils.AssortedUtils;
import com.aditya.filebrowser.utils.UIUtils;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener{

    EditText answer;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpass_layout);
        mContext = this;
        answer = findViewById(R.id.answer);
        ((TextView) findViewById(R.id.question)).setText(AssortedUtils.GetPrefs(Constants.PASSRESETQUESTION, mContext));
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This is a plain equals, so case and spaces count: "rex" or "Rex " does not match a
        // stored "Rex".
        if (AssortedUtils.GetPrefs(Constants.PASSRESETANSWER, mContext).equals(answer.getText().toString())) {
            Intent i = new Intent(getApplicationContext(), ChangePassword.class);
            // This extra makes ChangePassword hide the old-password field and skip its check.
            i.putExtra(Constants.RESETPASS, true);
            startActivity(i);
            // Finishing here means back from ChangePassword does not land on the question again.
            finish();
        } else {
            UIUtils.ShowToast("Wrong Answer!", mContext);
        }
    }
}

package com.Ralvatro.test2;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.aditya.filebrowser.utils.AssortedUtils;
import com.aditya.filebrowser.utils.UIUtils;

public class SignUp extends AppCompatActivity implements View.OnClickListener{

    EditText[] fields;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_layout);
        mContext = this;
        fields = new EditText[]{(EditText) findViewById(R.id.signupPass), (EditText) findViewById(R.id.signupEmail),
                (EditText) findViewById(R.id.signupQuestion), (EditText) findViewById(R.id.signupAnswer)};
        findViewById(R.id.btnSignUp).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String[] keys = {Constants.PASSWORRD, Constants.EMAIL, Constants.PASSRESETQUESTION, Constants.PASSRESETANSWER};
        for (EditText field : fields) {
            if (field.getText().toString().equals("")) {
                UIUtils.ShowToast("All Fields Are Required!", mContext);
                return;
            }
        }
        for (int i = 0; i < keys.length; i++) {
            AssortedUtils.SavePrefs(keys[i], fields[i].getText().toString(), mContext);
        }
        AssortedUtils.SavePrefs(Constants.SIGNEDUP, "true", mContext);
        finish();
    }
}
